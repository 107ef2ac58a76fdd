/*
 * Plots fragment lengths against their positions along a sequence, one window of positions at a
 * time, in a frame whose closing exits the program. createDataset builds three series for the
 * current window: dots from the position array, connected block averages, and special islands.
 * setMyPlotAxesRender styles those series and sets the axes, and it must run again whenever a new
 * chart replaces the old one. Arrow keys move the window by rebuilding dataset and chart, and
 * other keys resize the dots. Clicking an average or special-island point passes one special
 * island and the sequence to PrintingOffice.
 */
package MivoLix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Ellipse2D;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.border.Border;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.TextAnchor;

public class GRMpositionGUI implements ChartMouseListener,KeyListener{

	XYDataset grmDataset;
	ChartPanel chartPanel;
	NumberAxis xAxis;
	KSdata [] aKSdata;
	Archipelago archipelago;
	ReadFasta GENOM;
	/**
	 * Width of the series 0 dots in chart units; it carries over when the window moves because
	 * setMyPlotAxesRender reads it each time.
	 */
	double dotSize=0.1;
	/**
	 * The window spans iXstart to the exclusive iXend = iXstart + iXlen, so the first view covers
	 * 4,000,000 to 6,000,000.
	 */
	int iXlen =2000000;
	int iXstart = 4000000;
	int iXend;
	int iAverageBlock;	
	int	iMaxDistance;
	
	public GRMpositionGUI(ReadFasta GENOM,KSdata[] aKSdata, Archipelago archipelago,int	iMaxDistance, int iAverageBlock){
		this.aKSdata = aKSdata;
		this.archipelago = archipelago;
		this.iMaxDistance = iMaxDistance;
		this.iAverageBlock = iAverageBlock;
		this.GENOM = GENOM;
		iXend = iXstart + iXlen;
		grmDataset = createDataset();
		System.out.println("Ploting GRM positions...");
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    // Built as a line chart; setMyPlotAxesRender then turns lines off for series 0 and 2, so
	    // only the averages stay connected.
	    JFreeChart chart = ChartFactory.createXYLineChart("GRM positions", "Position", "Fragment", grmDataset, PlotOrientation.VERTICAL, true, true, false);
	    setMyPlotAxesRender(chart);
		Border border= BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4,4,4,4), BorderFactory.createEtchedBorder());
	    chartPanel = new ChartPanel(chart);
	    chartPanel.setHorizontalAxisTrace(true);
	    chartPanel.setVerticalAxisTrace(true);
	    chartPanel.setMouseWheelEnabled(true);
	    chartPanel.setRefreshBuffer(true);
	    chartPanel.setDoubleBuffered(true);
	    chartPanel.addChartMouseListener(this);
	    // Key events reach whichever of panel or frame has focus, so both get the listener.
	    chartPanel.addKeyListener(this);
	    chartPanel.setBorder(border);
	    chartPanel.setPreferredSize(new Dimension(1500,800));
	    frame.add("Center", chartPanel);
	    frame.addKeyListener(this);
	    frame.pack();
	    frame.setVisible(true);
	}
	
	private void setMyPlotAxesRender(JFreeChart chart){
		Font font1 = new Font("Helvetica",Font.PLAIN,15);
		Font font2 = new Font("Helvetica",Font.PLAIN,20);
		Font font3 = new Font("Helvetica",Font.PLAIN,15);
		
		    chart.getTitle().setFont(font1);
		    chart.removeLegend();
		    XYPlot plot = (XYPlot)chart.getPlot();
		    plot.setBackgroundPaint(Color.WHITE);
		    plot.setRangeGridlinesVisible(true);
		    plot.setRangeGridlinePaint(Color.BLACK);
		    plot.setDomainGridlinesVisible(true);
		    plot.setDomainGridlinePaint(Color.BLACK);
	    	// The cast holds because createXYLineChart and createScatterPlot both give the plot an
	    	// XYLineAndShapeRenderer, so the first chart and every rebuilt one can pass through
	    	// here.
	    	XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)plot.getRenderer();
	    	renderer.setBaseItemLabelsVisible(true);
	    			
	    	renderer.setSeriesPaint(0,Color.BLACK);
	    	renderer.setSeriesShape(0, new Ellipse2D.Double(0,0,dotSize,dotSize));
	    	renderer.setSeriesShapesVisible(0, true);
	    	renderer.setSeriesLinesVisible(0, false);
	    	renderer.setSeriesPaint(1,Color.RED);
	    	renderer.setSeriesStroke(1, new BasicStroke(1.0f));
	    	renderer.setSeriesShape(1, new Ellipse2D.Double(-1.5,-1.5,3,3));
	    	renderer.setSeriesShapesVisible(1, true);
	    	renderer.setSeriesLinesVisible(1, true);
	    	
	    	renderer.setSeriesPaint(2,Color.GREEN);
	    	renderer.setSeriesShape(2, new Ellipse2D.Double(-3,-3,6,6));
	    	renderer.setSeriesShapesVisible(2, true);
	    	renderer.setSeriesLinesVisible(2, false);
	    	
		    // Rebinds the xAxis field to this chart's axis, so after a rebuild it refers to the
		    // new chart.
		    xAxis = (NumberAxis)plot.getDomainAxis();
		    xAxis.setRange(iXstart, (iXstart + iXlen)); //setRange(double lowerBound, double upperBound)
		    xAxis.setLabelFont(font2);
		    xAxis.setTickUnit(new NumberTickUnit(iXlen/10));
		    xAxis.setNumberFormatOverride(new DecimalFormat("0"));
		    xAxis.setTickLabelFont(font3);
		    
		    NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
		    yAxis.setRange(0, 7000);
		    yAxis.setTickUnit(new NumberTickUnit(1000));
		    yAxis.setLabelFont(font2);	
		    yAxis.setNumberFormatOverride(new DecimalFormat("0"));
		    yAxis.setTickLabelFont(font3);
	}
	
	
    private XYDataset createDataset() {
    	XYSeriesCollection dataset = new XYSeriesCollection(); 
    	XYSeries grmSeries = new  XYSeries("grm");
  	
    	// The array index is taken as the position, so the window edges index it directly. Entries
    	// whose fragment length was never set stay 0 and are skipped.
    	for(int i=iXstart;i<iXend && i<aKSdata.length;i++)  if(aKSdata[i].iFragLen != 0){grmSeries.add(aKSdata[i].iPosition,aKSdata[i].iFragLen);}
        dataset.addSeries(grmSeries);
        // average of each block
        XYSeries averageSeries = new  XYSeries("average");
        // Island entries are chosen by dividing the window edges by the block size: with a block
        // of 10,000, the first view plots entries 400 to 599.
        for(int i=iXstart/iAverageBlock;i<iXend/iAverageBlock && i<archipelago.allIslands.size();i++){
        	averageSeries.add(archipelago.allIslands.get(i).iPosX,archipelago.allIslands.get(i).iAverage);
        }
        dataset.addSeries(averageSeries);
        // special islands in the visible range
        XYSeries specIslandsSeries = new XYSeries("special islands");
        for(int i=0;i<archipelago.specIslands.size();i++){
        	Island island = archipelago.specIslands.get(i);
        	
        	// Special islands are filtered by their own position instead, with both window edges
        	// excluded.
        	if(island.iPosX > iXstart && island.iPosX < iXend){
        		specIslandsSeries.add(island.iPosX, island.iAverage);
        	}
        }
        
        // Series order (dots 0, averages 1, special islands 2) must match the renderer settings
        // and the series checks in chartMouseClicked.
        dataset.addSeries(specIslandsSeries);
        
    	
    	return dataset;
    }

    
    @Override
	public void chartMouseClicked(ChartMouseEvent e) {
		
		ChartEntity entity = e.getEntity();
		XYPlot xyplot = (XYPlot) chartPanel.getChart().getPlot();
		int x=0, y=0;
		if(entity != null && entity instanceof XYItemEntity){
			XYItemEntity xyitem = (XYItemEntity) entity;
			x = (int)grmDataset.getXValue(xyitem.getSeriesIndex(), xyitem.getItem());
			y = (int)grmDataset.getYValue(xyitem.getSeriesIndex(), xyitem.getItem());
			XYTextAnnotation annotation = new XYTextAnnotation(x+","+y,x,y);
			annotation.setPaint(Color.RED);
			annotation.setFont(new Font("helvetica",Font.PLAIN,15));
			annotation.setTextAnchor(TextAnchor.BOTTOM_CENTER);
			
			
			xyplot.addAnnotation(annotation);
			
			
			// For either series the clicked x is truncated to int and looked up with
			// findIndexInIslandList. The result then indexes specIslands.
			if (xyitem.getSeriesIndex() == 2 || xyitem.getSeriesIndex() == 1){
				int index = archipelago.findIndexInIslandList(x);
				System.out.println("Index: " +index);
				Island island = archipelago.specIslands.get(index);
				new PrintingOffice(GENOM.sSequence,island,true,false);
			}
		
		}
		
	}

	@Override
	public void chartMouseMoved(ChartMouseEvent event) {
	}
	
	// arrows right/left move the window, up/down change the dot size, M resets it, N reapplies the plot settings
	@Override
	public void keyPressed(KeyEvent e) {
		// Right advances one full width while the window end is inside the array, e.g.
		// 4,000,000–6,000,000 becomes 6,000,000–8,000,000. Left steps back only while the start is
		// above 0.
		if(e.getKeyCode()==KeyEvent.VK_RIGHT && iXend < aKSdata.length){
			iXstart +=iXlen;
			iXend +=iXlen;
			// The dataset field is replaced so that clicks read the data the new chart shows. The
			// fresh chart needs restyling because it comes with default fonts, legend, renderer
			// and axis ranges.
			grmDataset = createDataset();
			JFreeChart chart = ChartFactory.createScatterPlot("GRM positions", "Position", "Fragment", grmDataset, PlotOrientation.VERTICAL, true, true, false);
			chartPanel.setChart(chart);
			setMyPlotAxesRender(chart);
			
			
		} else if(e.getKeyCode()==KeyEvent.VK_LEFT && iXstart > 0){
			iXstart -=iXlen;
			iXend -=iXlen;
			grmDataset = createDataset();
			
			
			JFreeChart chart = ChartFactory.createScatterPlot("GRM positions", "Position", "Fragment", grmDataset, PlotOrientation.VERTICAL, true, true, false);
			chartPanel.setChart(chart);
			setMyPlotAxesRender(chart);
			
			
			}else if(e.getKeyCode()==KeyEvent.VK_UP) {
				// Up doubles and down halves the dot size on the current renderer; the new size
				// also carries into later rebuilds.
				dotSize *=2;
				XYItemRenderer renderer = ((XYPlot) chartPanel.getChart().getPlot()).getRenderer(); 
				
				renderer.setSeriesShape(0, new Ellipse2D.Double(0,0,dotSize,dotSize));
				
				
			} else if (e.getKeyCode()== KeyEvent.VK_DOWN) {
				
				dotSize /=2;
				XYItemRenderer renderer = ((XYPlot) chartPanel.getChart().getPlot()).getRenderer(); 
	
				renderer.setSeriesShape(0, new Ellipse2D.Double(0,0,dotSize,dotSize));
			} else if(e.getKeyCode() == KeyEvent.VK_M){
				// M restores the starting dot size. N reapplies every style and axis setting,
				// which also resets the view to the current window.
				dotSize = 0.1;
				XYItemRenderer renderer = ((XYPlot) chartPanel.getChart().getPlot()).getRenderer(); 
				
				renderer.setSeriesShape(0, new Ellipse2D.Double(0,0,dotSize,dotSize));
			} else if(e.getKeyCode() == KeyEvent.VK_N){
				setMyPlotAxesRender(chartPanel.getChart());
			}
			
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
	
}
