package MivoLix;

import static org.junit.Assert.assertEquals;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.junit.Test;

public class GRMengineTest {

	private GRMengine run(String sSequence, int iMaxDistance){
		return new GRMengine(new JTextArea(), new JProgressBar(), sSequence, 4, iMaxDistance, 0);
	}

	@Test
	public void countsEveryPairOfARepeatInPositionOrder(){
		GRMengine engine = run("ACGTACGTACGTACGT", 10);
		assertEquals(8, engine.aiFreq[4]);
		assertEquals(4, engine.aKSdata[8].iFragLen);// last pair of the highest keystring ID
		assertEquals(0, engine.aKSdata[12].iFragLen);
		for(int i=0;i<engine.aKSdata.length;i++) assertEquals(i, engine.aKSdata[i].iPosition);
		assertEquals(0, run("ACGTACGTACGTACGT", 4).aKSdata[1].iFragLen);// fragments must be shorter than maxDistance
		assertEquals(0, new GRMengine(new JTextArea(), new JProgressBar(), "ACGTACGTACGTACGT", 4, 10, 5).aiFreq[4]);// and at least minDistance
		assertEquals(5, new GRMengine(new JTextArea(), new JProgressBar(), "GAAGTGTTTCCACGTCAGATGGAAGTGTTTCCACGTCAGAT", 15, 30, 0).aiFreq[21]);
	}

	@Test
	public void keystringsTouchingNblockGetNoIdAndNoFragment(){
		GRMengine engine = run("ACGTACGTNNACGTACGTACGT", 20);
		for(int i=6;i<=10;i++){
			assertEquals(-1, engine.aKSdata[i].iSeqID);
			assertEquals(0, engine.aKSdata[i].iFragLen);
		}
		assertEquals(engine.aKSdata[1].iSeqID, engine.aKSdata[11].iSeqID);
		assertEquals(6, engine.aKSdata[5].iFragLen);// ACGT at 5 pairs with ACGT after the N block
		engine = run("ACGTACGTACGTACGTNA", 10);// N among the last letters
		assertEquals(-1, engine.aKSdata[14].iSeqID);
		assertEquals(9, engine.aiFreq[4]);
	}
}
