package MivoLix;

/* Class : KSdata
 * One keystring: its position in the sequence, its ID and the length of the fragment to its next occurrence
 */
public class KSdata {

	int iPosition;
	int iSeqID;// keystring ID, -1 when the keystring touches an N block
	int iFragLen;// distance to the next equal keystring, 0 when there is none

	public KSdata(int iPosition, int iSeqID){
		this.iPosition = iPosition;
		this.iSeqID = iSeqID;
	}
}
