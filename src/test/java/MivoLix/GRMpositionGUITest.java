/*
 * Runs the whole pipeline on a generated genome and checks the position view: its fragment,
 * block-average and special-island series, the printout for a clicked special island, and the
 * window after an arrow key. A second test uses short data to check that the window stays inside
 * it.
 */
package MivoLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class GRMpositionGUITest {

	private static final int REPEAT_START = 4100000, REPEAT_END = 5900000;

	@Test
	public void showsFragmentsAveragesSpecialIslandsMovesAndPrintsClickedIsland() throws Exception{
		Random random = new Random(1);
		char[] acBases = new char[8000100];
		for(int i=0;i<acBases.length;i++) acBases[i] = "ACGT".charAt(random.nextInt(4));
		// Every base in the range copies one of the range's first 171 bases, so each 12-letter
		// keystring there recurs 171 bases later, well under the 7000 limit.
		for(int i=REPEAT_START;i<REPEAT_END;i++) acBases[i] = acBases[REPEAT_START + (i-REPEAT_START)%171];// one unit copied many times
		File file = File.createTempFile("genome", ".fa");
		file.deleteOnExit();
		Files.writeString(file.toPath(), ">genome\n"+new String(acBases)+"\n");
		ReadFasta GENOM = new ReadFasta(file.getPath());
		GRMengine engine = new GRMengine(new JTextArea(), new JProgressBar(), GENOM.sSequence, 12, 7000, 0);
		Archipelago archipelago = new Archipelago(engine.aKSdata, 10000);
		GRMpositionGUI gui = new GRMpositionGUI(GENOM, engine.aKSdata, archipelago, 7000, 10000);

		XYDataset dataset = gui.grmDataset;
		int iFragments = 0;
		for(int i=4000000;i<6000000;i++) if(engine.aKSdata[i].iFragLen != 0) iFragments++;
		// Most positions of the repeat must carry a fragment, with a margin of 1000 for those that
		// do not.
		assertTrue(iFragments > REPEAT_END-REPEAT_START-1000);
		assertEquals(iFragments, dataset.getItemCount(0));
		assertEquals(200, dataset.getItemCount(1));
		// Of the 200 blocks of 10,000 in view, the 180 inside the repeat, (5,900,000 − 4,100,000)
		// / 10,000, are special, and each averages the unit length 171.
		assertEquals(180, dataset.getItemCount(2));
		for(int i=0;i<dataset.getItemCount(2);i++){
			assertTrue(dataset.getXValue(2, i) > REPEAT_START && dataset.getXValue(2, i) < REPEAT_END);
			assertEquals(171, dataset.getYValue(2, i), 0);
		}

		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output is captured to compare the printed record and restored in finally so a failing
		// click cannot leave it redirected.
		System.setOut(new PrintStream(buffer, true));
		try{
			XYItemEntity item = new XYItemEntity(new Rectangle(1, 1), dataset, 2, 5, null, null);
			gui.chartMouseClicked(new ChartMouseEvent(gui.chartPanel.getChart(), new MouseEvent(gui.chartPanel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false), item));
		} finally {
			System.setOut(out);
		}
		String[] asLines = buffer.toString().split("\n");
		assertEquals("Index: 5", asLines[0]);
		// Special island 5 is the sixth block of the repeat: 4,100,000 + 5 × 10,000 = 4,150,000 to
		// 4,159,999, with middle 4,154,999.
		assertEquals(">island 4150000-4159999 average 171", asLines[1]);
		// Position p is the keystring at sequence index p − 1, so the first line holds indexes
		// 4,149,999 to 4,150,058.
		assertEquals(GENOM.sSequence.substring(4149999, 4150059), asLines[2]);
		XYPlot plot = (XYPlot)gui.chartPanel.getChart().getPlot();
		assertEquals("4154999,171", ((XYTextAnnotation)plot.getAnnotations().get(0)).getText());

		gui.keyPressed(new KeyEvent(gui.chartPanel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		// The right arrow moves the window from 4,000,000–6,000,000 to 6,000,000–8,000,000, past
		// the repeat, so no special island is left in view.
		assertEquals(6000000, gui.xAxis.getLowerBound(), 0);
		assertEquals(8000000, gui.xAxis.getUpperBound(), 0);
		dataset = ((XYPlot)gui.chartPanel.getChart().getPlot()).getDataset();
		assertEquals(0, dataset.getItemCount(2));
		assertEquals(200, dataset.getItemCount(1));
		// The first block in view spans 6,000,000 to 6,009,999, giving middle 6,004,999.
		assertEquals(6004999, dataset.getXValue(1, 0), 0);
		assertTrue(dataset.getItemCount(0) > 0 && dataset.getXValue(0, 0) >= 6000000);
	}

	@Test
	public void keepsTheWindowInsideShortData(){
		GRMengine engine = new GRMengine(new JTextArea(), new JProgressBar(), "ACGT".repeat(5000), 12, 7000, 0);
		GRMpositionGUI gui = new GRMpositionGUI(null, engine.aKSdata, new Archipelago(engine.aKSdata, 10000), 7000, 10000);
		assertEquals(0, gui.grmDataset.getItemCount(0));
		for(int iKey : new int[]{KeyEvent.VK_LEFT, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT}) gui.keyPressed(new KeyEvent(gui.chartPanel, KeyEvent.KEY_PRESSED, 0, 0, iKey, KeyEvent.CHAR_UNDEFINED));
		assertEquals(0, gui.xAxis.getLowerBound(), 0);
		assertEquals(19984, gui.grmDataset.getItemCount(0));
	}
}
