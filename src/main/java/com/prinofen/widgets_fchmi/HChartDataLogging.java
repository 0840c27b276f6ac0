package com.prinofen.widgets_fchmi;

import com.prinofen.gde.GdeApplet;
import com.prinofen.widgets.Bar;
import com.prinofen.widgets.WidgetStrings;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.SwingUtilities;

class HChartDataLogging implements Runnable, Serializable,
		MouseMotionListener, MouseListener {
	static final long serialVersionUID = 5378265025541520019L;

	static final Color[] defaultColors = { Color.black, Color.red, Color.green,
			Color.blue, Color.orange, Color.lightGray };
	static final int MAX_PENS = defaultColors.length;

	static final int XGRID_WIDTH = 10;

	private transient Thread engine;

	private transient int nUpdate;
	private transient boolean isMultiTooltipModeActive = false;
	private transient int nbTooltips = 0;
	private transient Map finalData = new TreeMap();

	private Color[] penColors = new Color[MAX_PENS];
	private Vector csvFileNames = new Vector(MAX_PENS);
	private Vector adresses = new Vector(MAX_PENS);
	private Vector dataTypes = new Vector(MAX_PENS);
	private Object updateControl = new Integer(0);
	private float minimum = 0.0f;
	private float maximum = 100.0f;
	private int updateInterval = 1000;
	private int gridDivisions = 0;
	private Color background = Color.white;
	private Color gridColor = Color.lightGray;
	private Component parent;
	private transient Date minDate = null;
	private transient Date maxDate = null;
	private transient Date minDateInit;
	private transient Date maxDateInit;
	private String minValue = "-100";
	private String maxValue = "100";
	private transient TDataLoggingScale scale;
	private Rectangle box = new Rectangle();
	private transient TreeSet currentToolTipsTimeValues = new TreeSet();
	private volatile boolean isShowingToolTip = false;

	private Color foreground;
	private transient Map mapOfPointTimeValue = new HashMap();
	private boolean isBooleanMode = false;
	transient private Dimension size = new Dimension(10, 10);
	private static final int DXY = 2;

	HChartDataLogging(Component parent, TDataLoggingScale scale) {
		this.parent = parent;
		this.scale = scale;
		System.arraycopy(defaultColors, 0, penColors, 0, penColors.length);

		// Six channels, indices 0 to 5, one per default pen color. The vectors are prefilled so
		// set(i) works; any other index throws.
		for (int i = 0; i <= 5; i++) {
			csvFileNames.add("");
			adresses.add("");
			dataTypes.add(new Short((short) 0));
		}

		Date today = new Date();

		minDateInit = today;
		Calendar calendar = new GregorianCalendar();

		// Using GregorianCalendar to get a precise minimum (set hours to 0:00)
		calendar.setTime(today);
		// AM_PM 0 with the 12-hour HOUR field gives midnight of the current day. Milliseconds are
		// not cleared, e.g. 15:42:10.345 becomes 00:00:00.345.
		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		this.minDateInit = calendar.getTime();
		this.maxDateInit = new Date();

		this.minDate = minDateInit;
		this.maxDate = maxDateInit;

		this.currentToolTipsTimeValues = new TreeSet();
	}

	void start() {
		synchronized (updateControl) {
			if (engine == null) {
				engine = new Thread(this);
				engine.start();
			}
		}
	}

	void stop() {
		synchronized (updateControl) {
			// Clearing engine lets the next start create a fresh thread.
			engine = null;
			updateControl.notify();
		}
	}

	public void run() {
		// Loading holds updateControl, so start and stop wait for a running load to
		// finish. The thread does one pass and ends. engine stays non-null until stop, so start
		// does not launch another thread before then.
		synchronized (updateControl) {
			loadDatalogging();

			parent.doLayout();
			parent.repaint();

		}
	}

	Dimension getMinimumSize() {
		return new Dimension(10, 10);
	}

	Dimension getSize() {
		return size;
	}

	synchronized void update(Graphics gr) {
		updateChart(gr);
	}

	void setBounds(Rectangle r) {
		box = r;
		size = new Dimension(r.width, r.height);
		reset(false);
	}

	synchronized void reset(boolean notify) {
	}

	void setCsvFileName(int ichannel, String adresse) {
		csvFileNames.set(ichannel, adresse);
	}

	String getCsvFileName(int ichannel) {
		return (String) csvFileNames.get(ichannel);
	}

	String getAddress(int i) {
		return (String) adresses.get(i);
	}

	void setAddress(int ichannel, String adresse) {
		adresses.set(ichannel, adresse);
	}

	public Short getDataTypes(int i) {
		Short res;
		try {
			// Returns null, after printing the trace, when the index is out of range or the
			// element is not a Short.
			res = (Short) dataTypes.get(i);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setDataTypes(int ichannel, Short dataTypes) {
		this.dataTypes.set(ichannel, dataTypes);
	}

	void setPenColor(int penNum, Color c) {
		penColors[penNum] = c;
		reset(true);
	}

	Color getPenColor(int penNum) {
		return penColors[penNum];
	}

	void setBackground(Color c) {
		background = c;
		reset(true);
	}

	Color getBackground() {
		return background;
	}

	void setGridColor(Color c) {
		gridColor = c;
		reset(true);
	}

	Color getGridColor() {
		return gridColor;
	}

	void setGridDivisions(int n) {
		// Clamped to 0..100. At 0 no grid is drawn at all, neither horizontal nor vertical lines.
		gridDivisions = Math.min(Math.max(n, 0), 100);
		reset(true);
	}

	int getGridDivisions() {
		return gridDivisions;
	}

	void setMinimum(float min) {
		min = Bar.limitFloat(min);

		// Clamped to the current maximum. Example: with maximum 100, setMinimum(150) stores 100,
		// so raise the maximum first.
		if (min > maximum)
			min = maximum;
		minimum = min;
	}

	float getMinimum() {
		return minimum;
	}

	void setMaximum(float max) {
		max = Bar.limitFloat(max);

		// Clamped to the current minimum, so lower the minimum before the maximum.
		if (max < minimum)
			max = minimum;
		maximum = max;
	}

	float getMaximum() {
		return maximum;
	}

	protected boolean isBooleanMode() {
		return isBooleanMode;
	}

	protected void setBooleanMode(boolean isBooleanMode) {
		this.isBooleanMode = isBooleanMode;
	}

	public synchronized void loadDatalogging() {
		Map variablesHistoriesByFile = new TreeMap();
		boolean isBooleanMode = true;

		// Constructing lists of variables for each csv file
		Map optimizedCsvFileNamesAndTheirVariablesNames = new TreeMap();
		for (int i = 0; i <= 5; i++) {
			try {
				String csvFileName = getCsvFileName(i);
				String adress = (String) adresses.get(i);
				if (csvFileName == null || "".equals(csvFileName))
					continue;

				// If this CSV file not in the variable table yet, add key
				if (!variablesHistoriesByFile.containsKey(csvFileName)) {
					try {
						Set variableNames = new TreeSet();
						DataLoggingVariableHistory lVariableHistory;

						lVariableHistory = new DataLoggingVariableHistory(
								adress.toLowerCase());

						// if the short is not found, let the default value (=0)
						// be in place
						short datatype = 0;
						try {
							datatype = getDataTypes(i);
						} catch (Exception e1) {
							System.err.println("Unable to retrieve the datatype !");
						}
						// only data types 1 and 25 keep the chart in boolean mode
						isBooleanMode = isBooleanMode
								&& (datatype == 1 || datatype == 25);
						variableNames.add(lVariableHistory);
						variablesHistoriesByFile.put(csvFileName, variableNames);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					DataLoggingVariableHistory lVariableHistory;

					lVariableHistory = new DataLoggingVariableHistory(adress);
					// if we can't find the type, the default (0) will be used
					short datatype = 0;
					try {
						datatype = getDataTypes(i);
					} catch (Exception e1) {
						System.err.println("Unable to retrieve the datatype !");
					}
					isBooleanMode = isBooleanMode
							&& (datatype == 1 || datatype == 25);
					((Set) variablesHistoriesByFile.get(csvFileName))
							.add(lVariableHistory);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setBooleanMode(isBooleanMode);

		ChartDataloggingCSVParser csvFileReader = new ChartDataloggingCSVParser();

		Iterator iter = variablesHistoriesByFile.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			try {
				/*
				 * create a vector containing dataloggingfile in text format
				 */
				Vector vector = new Vector();
				String fileName = (String) entry.getKey();

				// Tells the loader whether any file remains after this one.
				boolean lastFile = !iter.hasNext();
				if (ChartDataloggingUtils.loadDatalogging(fileName, vector,
						lastFile)) {
					csvFileReader.parseDataBuffer(vector,
							(Set) entry.getValue());
					csvFileReader.optimizeData();
					// Each file keeps its own variables; the parser then starts empty for the next
					// file, while its min and max go on across the files.
					Map finalDataTemp = new TreeMap(csvFileReader.getDataList());
					csvFileReader.getDataList().clear();

					if (finalData == null) {
						finalData = new TreeMap();
					}
					finalData.put(fileName, finalDataTemp);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		minValue = csvFileReader.getMinOfMins().getValue();
		maxValue = csvFileReader.getMaxOfMaxs().getValue();

		// The X axis runs from the earliest to the latest time stamp of the numeric values, as the
		// parser tracks them apart from the values after every file has been read.
		this.minDate = csvFileReader.getMinOfMins().getTimeStamp();
		this.maxDate = csvFileReader.getMaxOfMaxs().getTimeStamp();

	}

	private static void printSummary(Map finalData2) {
	}

	private synchronized void updateChart(Graphics g) {

		// The point map is cleared on every repaint, so tooltips only match points drawn in the
		// latest pass.
		initValueArrays();

		if (null == g) {
			return;
		}
		g.setColor(background);
		g.fillRect(0, 0, box.width, box.height);

		if (gridDivisions > 0) {
			int xMax = box.width - 1;

			// draw grid
			g.setColor(gridColor);
			for (int i = 0; i < gridDivisions; ++i) {
				int y = (box.height * i) / gridDivisions;

				g.drawLine(0, y, xMax, y);
			}

			// Vertical lines start at the right edge and step left every 10 px, so the right edge
			// always gets one.
			for (int x = xMax; x >= 0; x -= XGRID_WIDTH)
				g.drawLine(x, 0, x, box.height - 1);
		}

		if (null == finalData)
			return;

		float min = getMinimum();
		float max = getMaximum();

		for (int ichannel = 0; ichannel <= 5; ichannel++) {
			boolean isFirstPoint = true;
			String nameAddressC = null;
			String csvFileName = null;
			try {
				nameAddressC = (String) adresses.get(ichannel);
				csvFileName = getCsvFileName(ichannel);
			} catch (Exception e) {
				e.printStackTrace();
				System.err
						.println("Unable to get csvFileName for pen number "
								+ ichannel);
				continue;
			}
			if (nameAddressC == null || nameAddressC.equals("")
					|| csvFileName == null || csvFileName.equals(""))
				continue;

			Map mapVariableHistories = null;

			// Checking if we can find the good
			// DatalogginVariableHistory
			// by looking for it from the CSV File we just discovered inside the
			// hashmap mapVariableHistories
			try {
				// finalData maps each CSV file name to that file's variable histories.
				mapVariableHistories = (Map) finalData.get(csvFileName);
			} catch (Exception e) {
				GdeApplet.logMessage(WidgetStrings.getString("ERR_NO_CSV_FILE")
						+ csvFileName + "' !");
				e.printStackTrace();
			}

			if (mapVariableHistories == null) // no data loaded for this file
				continue;
			DataLoggingVariableHistory variableHistory = null;
			try {
				// Looks up the variable by its lowercased address within that file's data.
				variableHistory = (DataLoggingVariableHistory) mapVariableHistories
						.get(nameAddressC.toLowerCase());

			} catch (Exception e) {
				String msg = WidgetStrings.getString("ERR_NO_VARIABLE")
						+ nameAddressC + WidgetStrings.getString("ERR_IN_FILE")
						+ " " + csvFileName + "' !";
				System.err.println(msg);
				e.printStackTrace();
			}

			if (variableHistory == null) {
				String msg = WidgetStrings.getString("ERR_NO_VARIABLE")
						+ nameAddressC + WidgetStrings.getString("ERR_IN_FILE")
						+ " " + csvFileName + "' !";
				System.err.println(msg);
				GdeApplet.logMessage(msg);
			}
			if (variableHistory == null)
				continue;

			boolean booleanMode = (isBooleanMode());
			long millisScale = maxDate.getTime() - minDate.getTime();

			// Coefficient to multiply the different time values with
			double timeScale = ((double) box.width) / millisScale;
			int currentX = 0;
			int currentY = 0;
			int previousX = 0;
			int previousY = 0;
			int beforeRelocatedMin = Integer.MAX_VALUE;
			int beforeRelocatedMax = Integer.MIN_VALUE;

			for (Iterator iterator2 = variableHistory.getTimeValues()
					.iterator(); iterator2.hasNext();) {
				DataLoggingTimeValue tr = (DataLoggingTimeValue) iterator2
						.next();

				g.setColor(penColors[ichannel]);

				currentX = (int) ((tr.getTimeStamp().getTime() - minDate
						.getTime()) * timeScale);

				boolean isCorrectValue = true;
				double point = 0;
				try {
					point = Double.parseDouble(tr.getValue());
				} catch (NumberFormatException e) {
					point = 0;
					isCorrectValue = false;
					// A non-numeric value collapses the tracked range to 0 and is not plotted; the
					// curve joins the numeric points around it.
					beforeRelocatedMax = beforeRelocatedMin = 0;
				}

				if (isCorrectValue) {
					currentY = 0;

					// 0 maps to the top edge and 1 to the bottom edge. Any other value stays at y
					// = 0, is logged, and is still plotted.
					if (booleanMode) {
						// Cas des values vrai / faux
						if (point == 0)
							currentY = 0;
						else if (point == 1)
							currentY = box.height;
						else {
							String msg = WidgetStrings
									.getString("ERR_VARIABLE")
									+ nameAddressC
									+ WidgetStrings.getString("ERR_IN_FILE")
									+ csvFileName
									+ WidgetStrings.getString("ERR_IN_FILE")
									+ WidgetStrings
											.getString("ERR_NOT_BOOLEAN")
									+ point + ") !";
							GdeApplet.logMessage(msg);
						}
					} else {
						// Maps maximum to y = 0 and minimum to y = box.height. Example: minimum 0,
						// maximum 100, height 200, value 25 gives (75/100)*200 = 150. Values above
						// maximum give negative y and are still drawn.
						currentY = (int) (((max - point) / (max - min)) * box.height);
					}

					// The ceil/floor bounds feed only the out-of-range message logged after the
					// loop.
					if (beforeRelocatedMin > point)
						beforeRelocatedMin = (int) Math.ceil(point);
					if (beforeRelocatedMax < point)
						beforeRelocatedMax = (int) Math.floor(point);
					if (isFirstPoint) {
						previousX = currentX;
						previousY = currentY;
						isFirstPoint = false;
					}

					// adding all point/TV to map to enable tooltips
					if (mapOfPointTimeValue == null) {
						mapOfPointTimeValue = new HashMap();
					}
					TimeValueColor timevalue = new TimeValueColor(tr,
							penColors[ichannel], new Point(currentX, currentY));
					synchronized (mapOfPointTimeValue) {
						mapOfPointTimeValue.put(new Point(currentX, currentY),
								timevalue);
					}

					((Graphics2D) g).setRenderingHint(
							RenderingHints.KEY_ANTIALIASING,
							RenderingHints.VALUE_ANTIALIAS_ON);

					// Dessin des points
					if (previousY <= box.height && currentY <= box.height) {
						g.drawLine(previousX, previousY, currentX, currentY);
						// (int)(2*2*1.414) = 5, so the oval spans currentX-2 to currentX+2 and
						// stays centred on the point.
						int ovalSize = ((int) (2 * DXY * Math.sqrt(2)));
						// subtract 2 because the center is currentX, currentY
						// (+/- DXY pixels on both axis then one diagonal)
						g.fillOval(currentX - DXY, currentY - DXY, ovalSize,
								ovalSize);

					} else if ((previousY < box.height && currentY > box.height)
							|| (previousY > box.height && currentY < box.height)) {

						// the segment crosses the bottom edge: draw only the
						// visible part
						int crossingY = box.height;
						int crossingX = currentX;
						if (currentX != previousX) {
							double slope = ((double) currentY - previousY)
									/ (currentX - previousX);
							// Solves the segment's line for y = box.height: intercept = currentY -
							// slope*currentX, so x = (height - intercept) / slope. Example:
							// previous (0,100), current (10,300), height 200 gives slope 20,
							// intercept 100, crossingX 5.
							crossingX = (int) ((crossingY - (currentY - (slope * currentX))) / slope);
						}
						if (currentY < box.height) {
							g.drawLine(crossingX, crossingY, currentX, currentY);
							int ovalSize = ((int) (2 * DXY * Math.sqrt(2)));
							// subtract 2 because the center is currentX,
							// currentY
							// (+/- DXY pixels on both axis then one diagonal)
							g.fillOval(currentX - DXY, currentY - DXY,
									ovalSize, ovalSize);

						} else {
							g.drawLine(previousX, previousY, crossingX,
									crossingY);
						}
					}
					// elsewhere (both y > box.height), all is hidden ! (no
					// drawing)
					previousX = currentX;
					previousY = currentY;

				}
			}
			// Fires when every numeric sample lies below minimum or above maximum. It also fires
			// when no numeric sample was seen, because the bounds then keep their Integer
			// sentinels.
			if (min > beforeRelocatedMax || max < beforeRelocatedMin)
				GdeApplet.logMessage(WidgetStrings.getString("ERR_VARIABLE")
						+ nameAddressC
						+ WidgetStrings.getString("ERR_OUT_OF_BOUNDS")
						+ beforeRelocatedMin + ", " + beforeRelocatedMax
						+ ") !");

		}

		// draw the tooltips currently shown over the new points
		if (currentToolTipsTimeValues != null) {
			for (Iterator iter = currentToolTipsTimeValues.iterator(); iter
					.hasNext();) {
				TimeValueColor element = (TimeValueColor) iter.next();
				showTooltip(element, g);
			}
		}

		Graphics scaleGraphics = parent.getGraphics();
		if (scale != null && scaleGraphics != null) {
			scale.updateTime(scaleGraphics);
			scale.paint(scaleGraphics);
		}
		if (scaleGraphics != null)
			scaleGraphics.dispose();
	}

	/**
	 * @return the time value on or near the given point that is not already
	 *         shown as a tooltip, or null if there is none
	 */
	private TimeValueColor findTimeValue(int x, int y) {
		// we want to find the timevalue on this point, or near to this point.

		Point point = new Point(x, y);
		TimeValueColor tvc = null;
		if (tvc == null && mapOfPointTimeValue != null) {
			synchronized (mapOfPointTimeValue) {
				// Points are keyed by their exact drawn pixel, so this scans a 5x5 window (DXY =
				// 2) around the cursor. It returns the first hit not already shown as a tooltip.
				for (int xdec = -DXY; tvc == null && xdec <= DXY; xdec++) {
					for (int ydec = -DXY; tvc == null && ydec <= DXY; ydec++) {
						point.setLocation(x + xdec, y + ydec);
						tvc = (TimeValueColor) mapOfPointTimeValue.get(point);
						if (currentToolTipsTimeValues == null)
							currentToolTipsTimeValues = new TreeSet();
						if (tvc != null
								&& !currentToolTipsTimeValues.contains(tvc))
							return tvc;
					}
				}
				return null;
			}
		}
		return null;

	}

	private final void initValueArrays() {
		if (csvFileNames == null) {
			csvFileNames = new Vector(MAX_PENS);
			for (int i = 0; i <= 5; i++) {
				csvFileNames.add(i, "");
			}
		}
		if (adresses == null) {
			adresses = new Vector(MAX_PENS);
			for (int i = 0; i <= 5; i++) {
				adresses.add(i, "");
			}
		}
		if (dataTypes == null) {
			dataTypes = new Vector(MAX_PENS);
			for (int i = 0; i <= 5; i++) {
				dataTypes.add(i, new Short((short) i));
			}
		}

		if (mapOfPointTimeValue != null)
			mapOfPointTimeValue.clear();
	}

	/**
	 * Transient fields skip their initializers on deserialization and arrive null. This is why
	 * finalData, mapOfPointTimeValue, currentToolTipsTimeValues and scale are null-checked before
	 * use.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		try {
			s.defaultReadObject();

			// When the stream carries no pen colors, the defaults are used and pen 0 takes the
			// serialized foreground.
			if (penColors == null) {
				penColors = new Color[MAX_PENS];
				System.arraycopy(defaultColors, 0, penColors, 0,
						penColors.length);
				penColors[0] = foreground;
				updateControl = new Integer(0);
			}
			initValueArrays();
		} catch (ClassNotFoundException e) {
			System.err
					.println("ClassNotFoundException reading HDataloggingChart object: "
							+ e.getMessage());
		}
	}

	public Date getMaxTime() {
		return maxDate;
	}

	public Date getMinTime() {
		return minDate;

	}

	private void showTooltip(TimeValueColor tv, MouseEvent event) {
		Component component = (Component) event.getSource();

		// pour ne réinitialiser QUE si on a plus de CTRL / Pas en mode multi
		// Tooltips
		if (nbTooltips <= 1 && !isMultiTooltipModeActive)
			resetTooltips();

		if (isMultiTooltipModeActive)
			nbTooltips++;

		// In single mode nbTooltips is 0 right after the reset, so the new tooltip is always
		// shown.
		if (isMultiTooltipModeActive || nbTooltips == 0) {

			isShowingToolTip = true;
			if (nbTooltips == 0)
				nbTooltips = 1;
			this.currentToolTipsTimeValues.add(tv);

			component.repaint();

		}
	}

	private boolean showTooltip(TimeValueColor tv, Graphics graphics) {
		Point point = tv.point;
		int width = size.width;
		int height = size.height;

		String tvString = tv.toString();

		Color color = tv.color;
		Font font = graphics.getFont();
		// Tooltip text is drawn at 10 pt; the caller's font is restored before returning.
		graphics.setFont(font.deriveFont(10.0f));

		FontMetrics fm = graphics.getFontMetrics();
		int textHeight;

		int tooltipWidth = fm.stringWidth(tvString);

		// add for margins
		tooltipWidth += 6;
		textHeight = fm.getHeight();
		// Example: a font height of 12 gives a 19 px tall box.
		int tooltipHeight = (int) (textHeight * 1.5 + 1.0);

		// show to the left of the point when it would overflow on the right
		int x = (point.x + tooltipWidth > width ? point.x - tooltipWidth
				: point.x);
		// show above the point when it would overflow at the bottom
		int y = (point.y + tooltipHeight > height ? point.y - tooltipHeight
				: point.y);

		boolean showed = showToolTip(graphics, x, y, tooltipWidth,
				tooltipHeight, textHeight, tvString, color);

		graphics.setFont(font);
		return showed;
	}

	/**
	 * Shows the tooltip.
	 * 
	 * @param graphics
	 * @param xpos
	 * @param ypos
	 * @param width
	 * @param height
	 * @return true if it has been displayed
	 */
	private boolean showToolTip(Graphics graphics, int xpos, int ypos,
			int width, int height, int textHeight, String valueText, Color foreground) {

		// Drawing is clipped to the tooltip box, one pixel taller so the bottom border is kept.
		graphics.setClip(xpos, ypos, width, height + 1);
		graphics.setColor(new Color(230, 230, 230));
		Composite oldComposite = ((Graphics2D) graphics).getComposite();
		// The background is 75 % opaque so the curve under it stays faintly visible.
		if (graphics instanceof Graphics2D)
			((Graphics2D) graphics).setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 0.75f));
		graphics.fillRoundRect(xpos, ypos, width, height, 3, 3);

		if (graphics instanceof Graphics2D)
			((Graphics2D) graphics).setComposite(oldComposite);
		graphics.setColor(foreground);
		graphics.drawRoundRect(xpos + 2, ypos + 2, width - 4, height - 5, 3, 3);

		graphics.setColor(Color.BLACK);
		graphics.drawString(valueText, xpos + 2, ypos + textHeight);

		return true;
	}

	public void resetTooltips() {
		// do not show tooltip anymore
		isShowingToolTip = false;

		if (currentToolTipsTimeValues != null)
			this.currentToolTipsTimeValues.clear();
		Graphics g = parent.getGraphics();
		updateChart(g);
		if (g != null)
			g.dispose();

		nbTooltips = 0;
		isMultiTooltipModeActive = false;
	}

	public void mouseDragged(MouseEvent e) {
		if (isMultiTooltipModeActive)
			mouseMoved(e);

	}

	public void mouseMoved(MouseEvent event) {

		Point point = event.getPoint();
		TimeValueColor tv = findTimeValue(point.x, point.y);
		if (tv != null) {
			showTooltip(tv, event);
		}
	}

	public void mouseClicked(MouseEvent e) {

		if (SwingUtilities.isLeftMouseButton(e)) {

			mouseMoved(e);

		} else if (SwingUtilities.isMiddleMouseButton(e)) {
			// the middle button is ignored
		} else if (SwingUtilities.isRightMouseButton(e)) {
			// when pressing right button, hide tooltips
			resetTooltips();
		}
	}

	/**
	 * Clears the tooltip list without repainting; the tooltips disappear at the next paint.
	 */
	public void mouseEntered(MouseEvent e) {
		nbTooltips = 0;

		if (currentToolTipsTimeValues != null)
			this.currentToolTipsTimeValues.clear();

	}

	public void mouseExited(MouseEvent e) {

	}

	/**
	 * Holding the left button switches to multi-tooltip mode; dragging then adds tooltips through
	 * mouseMoved, and release ends the mode.
	 */
	public void mousePressed(MouseEvent event) {

		if (SwingUtilities.isLeftMouseButton(event)) {
			isMultiTooltipModeActive = true;
			nbTooltips++; // mode multi tooltips, stop reseting

		}
	}

	public void mouseReleased(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			isMultiTooltipModeActive = false;
			nbTooltips = 0;
		}
	}

	private class TimeValueColor implements Comparable, Serializable {
		transient DataLoggingTimeValue timeValue;
		transient Point point;
		transient Color color;
		static final long serialVersionUID = 1L;

		/**
		 * @param color
		 * @param point
		 */
		public TimeValueColor(DataLoggingTimeValue timeValue, Color color,
				Point point) {
			super();
			this.timeValue = timeValue;
			this.color = color;
			this.point = point;
		}

		public int compareTo(Object o) {
			if (!(o instanceof TimeValueColor))
				throw new ClassCastException();
			// Orders by timestamp first, then by value, so the tooltip TreeSet keeps one entry per
			// time/value pair.
			int r = (int) ((double) timeValue.getTimeStamp().getTime() - ((TimeValueColor) o).timeValue
					.getTimeStamp().getTime());
			if (r != 0)
				return r;
			return timeValue.getValue().compareTo(((TimeValueColor) o).timeValue
					.getValue());
		}

		public boolean equals(Object obj) {
			return (this.compareTo(obj)) == 0;
		}

		/**
		 * To print what we want on tooltips when clicking on points
		 */
		public String toString() {

			if (timeValue != null) {

				return timeValue.toString();
			}
			return " !!! value is null !!!";

		}
	}

}
