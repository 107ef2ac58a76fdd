/*
 * Builds the diagram from 100 frequencies cycling 0 to 6. It checks that the dataset leaves out
 * index 0, that setting the frame's slider to 50 shows x from 40 to 50, and that a click on a
 * point writes its coordinates as an annotation.
 */
package MivoLix;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.junit.Test;

public class GRMdiagramGUITest {

	@Test
	public void showsFrequenciesSliderMovesRangeClickWritesPoint(){
		int[] aiFreq = new int[100];
		for(int i=0;i<aiFreq.length;i++) aiFreq[i] = i%7;
		GRMdiagramGUI gui = new GRMdiagramGUI(aiFreq, 6, "test");
		assertEquals(99, gui.grmDataset.getItemCount(0));
		for(int i=1;i<aiFreq.length;i++){
			assertEquals(i, gui.grmDataset.getXValue(0, i-1), 0);
			assertEquals(aiFreq[i], gui.grmDataset.getYValue(0, i-1), 0);
		}

		// The frame is reached through the chart panel's window, and the slider is found among its
		// content pane's components.
		JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(gui.chartPanel);
		for(Component component : ((Container)frame.getContentPane()).getComponents()){
			if(component instanceof JSlider) ((JSlider)component).setValue(50);
		}
		assertEquals(40, gui.xAxis.getLowerBound(), 0);
		assertEquals(50, gui.xAxis.getUpperBound(), 0);

		// Item 9 of series 0 is x = 10, and aiFreq[10] = 10 % 7 = 3.
		XYItemEntity item = new XYItemEntity(new Rectangle(1, 1), gui.grmDataset, 0, 9, null, null);
		gui.chartMouseClicked(new ChartMouseEvent(gui.chartPanel.getChart(), new MouseEvent(gui.chartPanel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false), item));
		XYPlot plot = (XYPlot)gui.chartPanel.getChart().getPlot();
		assertEquals("10, 3", ((XYTextAnnotation)plot.getAnnotations().get(0)).getText());
		frame.dispose();
	}
}
