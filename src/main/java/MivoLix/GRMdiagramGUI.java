/*
 * Shows a histogram of fragment-length counts in its own window. The constructor turns the count
 * array into a one-series dataset, styles a line chart with small dots, and adds a slider that
 * pans the x axis in windows one tenth of the array length wide. Clicking a plotted point adds a
 * label with its x and y values. The stored dataset and axis fields are what the click handler and
 * the slider listener read after construction.
 */
package MivoLix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Ellipse2D;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.TextAnchor;

public class GRMdiagramGUI implements ChartMouseListener{

	/**
	 * Kept so the click handler can read the clicked item's values back by series and item index.
	 */
	XYDataset grmDataset;
	ChartPanel chartPanel;
	/**
	 * Held as a field so the slider listener can change the visible range after the constructor
	 * returns.
	 */
	NumberAxis xAxis;
	
	
	public GRMdiagramGUI(int [] aiFreq, int iMaxPeak, String Title){
		int iXlen = aiFreq.length;
		grmDataset = createDataset(aiFreq);
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		Font font1 = new Font("Helvetica",Font.PLAIN,15);
		Font font2 = new Font("Helvetica",Font.PLAIN,20);
		Font font3 = new Font("Helvetica",Font.PLAIN,15);
		   JFreeChart chart = ChartFactory.createXYLineChart(Title, "Fragment lenght", "Frequency", grmDataset, PlotOrientation.VERTICAL, true, true, false);
		    chart.getTitle().setFont(font1);
		    chart.removeLegend();
		    
		    XYPlot plot = (XYPlot)chart.getPlot();
		    plot.setBackgroundPaint(Color.WHITE);
		    plot.setRangeGridlinesVisible(true);
		    plot.setRangeGridlinePaint(Color.BLACK);
		    plot.setDomainGridlinesVisible(true);
		    plot.setDomainGridlinePaint(Color.BLACK);
	    	XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
	    	renderer.setSeriesItemLabelsVisible(0, true);
	    	renderer.setSeriesPaint(0,Color.BLACK);
	    	renderer.setSeriesStroke(0, new BasicStroke(0.5f));
	    	renderer.setSeriesShape(0, new Ellipse2D.Double(-1.5,-1.5,3,3));
	    
	        plot.setRenderer(renderer);
	    
		    xAxis = (NumberAxis)plot.getDomainAxis();
		    // The first view is fixed at -50 to 1000; the slider only sets the range once it is
		    // moved.
		    xAxis.setRange(-50, 1000);
		    xAxis.setLabelFont(font2);
		    xAxis.setTickUnit(new NumberTickUnit(iXlen/10));
		    xAxis.setNumberFormatOverride(new DecimalFormat("0"));
		    xAxis.setTickLabelFont(font3);
		    
		    NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
		    yAxis.setLabelFont(font2);
		    yAxis.setTickUnit(new NumberTickUnit(getYunit(iMaxPeak)));
		    yAxis.setNumberFormatOverride(new DecimalFormat("0"));
		    yAxis.setTickLabelFont(font3);
		    
		    
		    Border border= BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4,4,4,4), BorderFactory.createEtchedBorder());
		    chartPanel = new ChartPanel(chart);
		    chartPanel.setHorizontalAxisTrace(true);
		    chartPanel.setVerticalAxisTrace(true);
		    chartPanel.setMouseWheelEnabled(true);
		    chartPanel.setRefreshBuffer(true);
		    chartPanel.setDoubleBuffered(true);
		    chartPanel.addChartMouseListener(this);
		    chartPanel.setBorder(border);

		    
		    // All slider values are x units: with 1000 entries it runs from 100 to 1000, starts at
		    // 100 and snaps in steps of 100.
		    JSlider slider=new JSlider(iXlen/10, iXlen, iXlen/10); 
		    slider.setMajorTickSpacing(iXlen/10);
		    slider.setPaintLabels(true);  
		    slider.setPaintTicks(true);
		    slider.setSnapToTicks(true);   // slider jumps from tick to tick while sliding
		    // the visible x range is the window of one tick width ending at the slider value
		    slider.addChangeListener(new ChangeListener() {
		        public void stateChanged(ChangeEvent  e) {
		            JSlider s = (JSlider)e.getSource();
		           xAxis.setRange(s.getValue()-(iXlen/10), s.getValue());
		           
		      }
		    });
		    
		    frame.add("South", slider);
		    frame.add("Center", chartPanel);
		    frame.setSize(1200, 700);
		    frame.setVisible(true); 
	}
	
	/**
	 * Picks the y tick step from the highest count with strict thresholds: a peak of 5000 gives
	 * 1000, a peak of exactly 1000 still gives 100, and 100 or less gives 10.
	 */
	private int getYunit(int iMaxPeak){
		int unit = 10;
		
		if(iMaxPeak > 100) unit = 100;
		if(iMaxPeak > 1000) unit = 1000;
		if(iMaxPeak > 10000) unit = 10000;
		
		
		return unit;
	}
	
	
    private XYDataset createDataset(int[] aiFreq) {
    	XYSeriesCollection dataset = new XYSeriesCollection(); 
    	XYSeries series = new  XYSeries("grm");
    
    	// Starts at index 1, so the count for length 0 is never plotted; each index becomes x and
    	// its count y.
    	for(int i=1;i<aiFreq.length;i++){
    		series.add(i,aiFreq[i]);
    	}
  
    	dataset.addSeries(series);
    	return dataset;
    }
    @Override
	public void chartMouseClicked(ChartMouseEvent e) {
		
		// A click that misses a point gives a null or non-item entity, so the cast or a later call
		// throws, and the empty catch turns the click into a no-op.
		try{
		XYItemEntity xyitem = (XYItemEntity) e.getEntity();
		int x = (int)grmDataset.getXValue(xyitem.getSeriesIndex(), xyitem.getItem());
		int y = (int)grmDataset.getYValue(xyitem.getSeriesIndex(), xyitem.getItem());
		// The label values are truncated to int. The bottom-centre anchor puts the text above the
		// point. Each click adds another label and never removes the earlier ones.
		XYTextAnnotation annotation = new XYTextAnnotation(x+", "+y,x,y);
					   annotation.setFont(new Font("helvetica",Font.PLAIN,15));
					   annotation.setTextAnchor(TextAnchor.BOTTOM_CENTER);
		XYPlot xyplot = (XYPlot) chartPanel.getChart().getPlot();
		
		xyplot.addAnnotation(annotation);
		
		}catch(Exception ecx){}
		
	}

    

	@Override
	public void chartMouseMoved(ChartMouseEvent event) {
	}
}
