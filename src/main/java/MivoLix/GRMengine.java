package MivoLix;

import java.util.Arrays;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

/* Class : GRMengine 
 * Preformes GRM calculations
 */
public class GRMengine {

	String sSequence;
	int iNoLettersInKS;// number of letters in keystring
	int	iMaxDistance;// maximum Distance between 2 keystrings
	int	iMinDistance;//  minimum distance between 2 keystrings
	int	iEnd;//end position for GRMcalculation in the sequence
	/**
	 * Index p holds the keystring starting at sequence index p-1; index 0 is a placeholder with ID
	 * -1.
	 */
	KSdata [] aKSdata;
	int [] aiFreq;
	
		
	public GRMengine(JTextArea ta, JProgressBar progressBar, String sSequence, int iNoLettersInKS, int	iMaxDistance, int	iMinDistance){
		
		this.sSequence = sSequence;
		this.iNoLettersInKS = iNoLettersInKS;
		this.iMaxDistance = iMaxDistance;
		this.iMinDistance = iMinDistance;
		iEnd = sSequence.length()-iNoLettersInKS;
		aKSdata = new KSdata[iEnd+1];
		aiFreq = new int[iMaxDistance];
		ta.append("\nCreating array of GRM vectors...\n");
		ta.paintImmediately(ta.getBounds());
		progressBar.setValue(10);
		progressBar.paintImmediately(progressBar.getBounds());
		MakeKeyStringFragmentArray();
		// Shallow copy in position order; the sort below reorders only aKSdata, and both arrays
		// share the KSdata objects.
		KSdata[] store =  aKSdata.clone();
		ta.append("Sorting array of GRM vectors...\n");
		ta.paintImmediately(ta.getBounds());
		progressBar.setValue(40);
		progressBar.paintImmediately(progressBar.getBounds());
		// Arrays.sort on objects is stable, so equal IDs end up adjacent and still in ascending
		// position.
		Arrays.sort(aKSdata, (a,b)-> a.iSeqID -b.iSeqID);
		ta.append("Calculating fragments' fequecies ...\n");
		ta.paintImmediately(ta.getBounds());
		progressBar.setValue(80);
		progressBar.paintImmediately(progressBar.getBounds());
		CalculateFragmentsFrequences();
		// restore position order; the elements keep the fragment lengths set above
		aKSdata = store;
	}
	
	
	/* Function MakeKeyStringFragmentArray()
	 * here we calculate the ID of every keystring and store it with its position.
	 * In first step we calculate the ID of the first keystring in sequence, then every next ID is made from
	 * the previous one with << and % (max value of keystring ID) and adding the last letter.
	 * Keystrings touching an N block get ID -1.
	 */
	private void MakeKeyStringFragmentArray(){
		long MaxIndex = (long)Math.pow(4, iNoLettersInKS); 
		int iIndex;
		char cBase;
		iIndex = GetInitialIndex(0);
		aKSdata[0] = new KSdata(0,-1);
		aKSdata[1] = new KSdata(1,iIndex);
		for(int i=1;i<iEnd;i++){

			// With 3 letters: ACG is 6; shifting gives 24, mod 64 keeps 24, and adding T (3) gives
			// 27, the ID of CGT.
			iIndex<<=2;
			if(iIndex>=MaxIndex || iIndex<0) iIndex = (int)Math.floorMod(iIndex, MaxIndex);// << overflows int with 15 letters
			cBase = sSequence.charAt(i+iNoLettersInKS-1);// last letter of the current keystring
			if (cBase=='N'){
				int iLengthOfNblock = CheckLengthOfNblock(i+iNoLettersInKS-1);
				// An N block of L letters lies inside L+iNoLettersInKS-1 consecutive keystrings;
				// all of them up to iEnd get ID -1.
				for (int j=0;j<iLengthOfNblock+iNoLettersInKS-1 && i+1+j<=iEnd;j++) aKSdata[i+1+j] = new KSdata(i+1+j,-1); 
				i=i+iLengthOfNblock+iNoLettersInKS-1;// after this i moves to end of N fragment
				if(i<iEnd){ //if at the end
					iIndex = GetInitialIndex(i);  // case when evolution crosses N field and start again
					aKSdata[i+1] = new KSdata(i+1,iIndex);
				}
			} else {
				iIndex+=CharToInt(cBase);
				aKSdata[i+1] = new KSdata(i+1,iIndex);
			}
			
		}
	}
	
	
	/*Function Get initialIndex for calculation of first keystring ID
	 * id start is start position at which GetInitialIndex calculate initial ID
	 */
	private int GetInitialIndex(int iStart){
		int iPow=1; 
		int iID=0;
		for(int i=iStart+iNoLettersInKS-1;i>=iStart;i--){
			// The first letter is most significant, as a base-4 number with A=0, C=1, G=2, T=3.
			iID += CharToInt(sSequence.charAt(i)) * iPow;
			iPow *= 4;
		}
		return(iID);
	}
	
	
	
	private int CharToInt(char c){
		switch (c){
		case 'A': return(0);
		case 'C': return(1);
		case 'G': return(2);
		case 'T': return(3);
		default: return(0);
		}
	}
	
	private int CheckLengthOfNblock(int iN){
		int iNno=0;
		while(sSequence.charAt(iN)=='N'&&iN<iEnd) {
			iNno++;
			iN++;
		}
		return(iNno);
	}
	

	/*  function CalculateFragmentsFrequence;
	 *  fills FragLen in KSdata
	 */
	private void CalculateFragmentsFrequences(){
		int iFragment=0;
		for(int i=0;i<iEnd;i++){
			iFragment = aKSdata[i+1].iPosition-aKSdata[i].iPosition;
			// After the stable sort, adjacent equal IDs are consecutive occurrences of one
			// keystring, so their position gap is the fragment length.
			if (aKSdata[i].iSeqID != -1 && iFragment<iMaxDistance && iFragment >0 && iFragment>=iMinDistance && aKSdata[i+1].iSeqID==aKSdata[i].iSeqID){
				aiFreq[iFragment]++;
				aKSdata[i].iFragLen=iFragment; //this is for visual represetation later
			}
		}
	}
	
	
}
