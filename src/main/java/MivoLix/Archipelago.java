package MivoLix;

import java.util.ArrayList;

/* Class : Archipelago
 * Cuts the positions into blocks of iAverageBlock positions (allIslands) and keeps the blocks
 * holding more than twice the mean number of fragments (specIslands)
 */
public class Archipelago {

	ArrayList<Island> allIslands = new ArrayList<Island>();
	ArrayList<Island> specIslands = new ArrayList<Island>();

	public Archipelago(KSdata[] aKSdata, int iAverageBlock){
		int [] aiFragments = new int[(aKSdata.length+iAverageBlock-1)/iAverageBlock];// number of fragments in each island
		int iAllFragments = 0;
		for(int iIsland=0;iIsland<aiFragments.length;iIsland++){
			int iStart = iIsland*iAverageBlock;
			int iEnd = Math.min(iStart+iAverageBlock, aKSdata.length)-1;
			long lSum = 0;
			int iCount = 0;
			for(int i=iStart;i<=iEnd;i++){
				if(aKSdata[i].iFragLen != 0){
					lSum += aKSdata[i].iFragLen;
					iCount++;
				}
			}
			allIslands.add(new Island(iStart, iEnd, iCount == 0 ? 0 : (int)(lSum/iCount)));
			aiFragments[iIsland] = iCount;
			iAllFragments += iCount;
		}
		double dMean = (double)iAllFragments/aiFragments.length;
		for(int i=0;i<allIslands.size();i++){
			if(aiFragments[i] > 2*dMean) specIslands.add(allIslands.get(i));
		}
	}

	/* Function findIndexInIslandList
	 * index in specIslands of the special island whose middle is nearest to x
	 */
	public int findIndexInIslandList(int x){
		int iIndex = 0;
		for(int i=1;i<specIslands.size();i++){
			if(Math.abs(specIslands.get(i).iPosX - x) < Math.abs(specIslands.get(iIndex).iPosX - x)) iIndex = i;
		}
		return iIndex;
	}
}
