/*
 * Takes a FASTA file and four integers from the command line, shows progress in a small window,
 * runs the engine over the sequence, then opens the frequency diagram and the position view. The
 * steps run in a fixed order: the engine fills aiFreq and aKSdata, which the diagram, Archipelago
 * and the position view all read.
 */
package MivoLix;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/* Class : GRMmain
 * Start of the program: java -jar grm.jar FASTA letters maxDistance minDistance averageBlock
 */
public class GRMmain {

	public static void main(String[] args) throws Exception{
		if(args.length != 5){
			System.out.println("Usage: java -jar grm.jar FASTA letters maxDistance minDistance averageBlock");
			return;
		}
		// Integer.parseInt throws NumberFormatException on a non-numeric argument; averageBlock
		// must be positive because Archipelago divides by it.
		int iNoLettersInKS = Integer.parseInt(args[1]);
		int iMaxDistance = Integer.parseInt(args[2]);
		int iMinDistance = Integer.parseInt(args[3]);
		int iAverageBlock = Integer.parseInt(args[4]);

		JFrame frame = new JFrame("GRM");
		JTextArea ta = new JTextArea(10, 40);
		JProgressBar progressBar = new JProgressBar(0, 100);
		frame.add("Center", new JScrollPane(ta));
		frame.add("South", progressBar);
		frame.pack();
		frame.setVisible(true);

		ta.append("Reading "+args[0]+"...");
		ReadFasta GENOM = new ReadFasta(args[0]);
		GRMengine engine = new GRMengine(ta, progressBar, GENOM.sSequence, iNoLettersInKS, iMaxDistance, iMinDistance);
		progressBar.setValue(100);
		int iMaxPeak = 0;
		for(int i=0;i<engine.aiFreq.length;i++) if(engine.aiFreq[i] > iMaxPeak) iMaxPeak = engine.aiFreq[i];
		new GRMdiagramGUI(engine.aiFreq, iMaxPeak, "GRM of "+args[0]);
		Archipelago archipelago = new Archipelago(engine.aKSdata, iAverageBlock);
		new GRMpositionGUI(GENOM, engine.aKSdata, archipelago, iMaxDistance, iAverageBlock);
	}
}
