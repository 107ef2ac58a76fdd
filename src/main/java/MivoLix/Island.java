package MivoLix;

/* Class : Island
 * One block of positions: its first and last position, its middle (x of its point) and its average fragment length (y)
 */
public class Island {

	int iStart;
	int iEnd;
	int iPosX;
	int iAverage;

	public Island(int iStart, int iEnd, int iAverage){
		this.iStart = iStart;
		this.iEnd = iEnd;
		this.iPosX = (iStart + iEnd)/2;
		this.iAverage = iAverage;
	}
}
