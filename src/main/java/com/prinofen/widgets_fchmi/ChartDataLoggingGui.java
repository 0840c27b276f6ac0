/*
 * Places and paints the data-logging chart's parts by hand under a null layout. The border
 * surrounds the whole panel, the label and legend are stacked on top, and the vertical scale with
 * the Reload button below it sits on the left. A ScrollPane holding the zone fills the right. Pen
 * and range settings go to the chart inside the zone, with the legend and vertical scale kept in
 * step. The mouse wheel widens or narrows the zone by powers of zoomCoeff, and doLayout reads
 * zoomLevel to either fit the zone to the view or keep its zoomed width.
 */
package com.prinofen.widgets_fchmi;

import com.prinofen.gde.GdeApplet;
import com.prinofen.widgets.Border;
import com.prinofen.widgets.HLabel;
import com.prinofen.widgets.WidgetStrings;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.Serializable;

/**
 * Drawing part of the data logging chart: border, label on top, legend, vertical scale on the
 * left with the Reload button under it, and the scrollable zone (chart over time scale) beside it.
 */
public class ChartDataLoggingGui extends Panel
      implements ActionListener, MouseWheelListener, Serializable {
   static final long serialVersionUID = 1L;
   static final int MAX_PENS = HChartDataLogging.MAX_PENS;

   private Border border = new Border();
   private HLabel label = new HLabel();
   private PenDataLoggingLegend legend = new PenDataLoggingLegend();
   private VDataLoggingScale vScale = new VDataLoggingScale(false, VDataLoggingScale.InternalScale.LEFT);
   Button reload = new Button(WidgetStrings.getString("DATALOGGING_RELOAD"));
   ScrollPane scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
   ScrollableZone zone = new ScrollableZone();
   /** The chart: its run() rereads the files and redraws. */
   HChartDataLogging scroll = zone.getChart();
   /**
    * Indexed by pen number, so nAxe must lie in 0..MAX_PENS-1.
    */
   private float[] values = new float[MAX_PENS];
   private float zoomCoeff = 2.0f;
   /** 0 fits the view, each level widens the zone by zoomCoeff. */
   private int zoomLevel = 0;

   public ChartDataLoggingGui() {
      setLayout(null);
      setBackground(Color.lightGray);
      vScale.setForeground(Color.black);
      // The scale starts from the chart's own range, so the two agree from the start.
      vScale.getScale().setMinimum(scroll.getMinimum());
      vScale.getScale().setMaximum(scroll.getMaximum());
      zone.getTmScale().manageNbMajorTics(zoomCoeff, 0);
      scrollPane.add(zone);
      add(scrollPane);
      add(reload);
      reload.addActionListener(this);
      // Listening on the zone rather than the scroll pane makes e.getX() a position within the
      // whole zone, which the zoom arithmetic relies on.
      zone.addMouseWheelListener(this);
   }

   public void start() {
      scroll.start();
   }

   public void doLayout() {
      int bw = border.getWidth();
      border.setBounds(new Rectangle(0, 0, getWidth(), getHeight()));
      // r is the area inside the border; the label and then the legend each take their minimum
      // height off its top.
      Rectangle r = new Rectangle(bw, bw, getWidth() - 2 * bw, getHeight() - 2 * bw);
      int h = label.getMinimumSize().height;
      label.setBounds(new Rectangle(r.x, r.y, r.width, h));
      r.y += h;
      r.height -= h;
      h = legend.getMinimumSize().height;
      legend.setBounds(new Rectangle(r.x, r.y, r.width, h));
      r.y += h;
      r.height -= h;
      // the zone fills the view, less the horizontal scroll bar once zoomed
      Insets in = scrollPane.getInsets();
      // The left column is as wide as the wider of the scale and the button.
      int sw = Math.max(vScale.getMinimumSize().width, reload.getPreferredSize().width);
      // Example: with 300 rows left, insets of 2 and a 16-pixel scroll bar while zoomed, the zone
      // gets 300 - 4 - 16 = 280 rows; at level 0 no bar height is reserved.
      int zh = r.height - 2 * in.top - (zoomLevel > 0 ? scrollPane.getHScrollbarHeight() : 0);
      // ch is the zone height above the time scale. The vertical scale gets the same height,
      // offset by the inset, so its range lines up with the chart, and the button fills the
      // remaining zh - ch under it.
      int ch = zh - zone.getTmScale().getMinimumHeight();
      vScale.setBounds(r.x, r.y + in.top, sw, ch);
      vScale.doLayout();
      reload.setBounds(r.x, r.y + in.top + ch, sw, zh - ch);
      scrollPane.setBounds(r.x + sw, r.y, r.width - sw, r.height);
      // At level 0 the zone is exactly the view's inner width; when zoomed it keeps the width
      // mouseWheelMoved gave it.
      zone.setSize(zoomLevel > 0 ? zone.getWidth() : r.width - sw - 2 * in.left, zh);
      zone.doLayout(0);
      scrollPane.doLayout();
   }

   public void paint(Graphics g) {
      border.paint(g);
      label.paint(g);
      legend.paint(g);
      vScale.paint(g);
      // Border, label, legend and scale are never added to this panel, so they are drawn here;
      // super.paint then paints the added scroll pane and button.
      super.paint(g);
   }

   /** Reload button: rereads the files. */
   public void actionPerformed(ActionEvent e) {
      scroll.run();
   }

   /** Zooms in (wheel up) or out by zoomCoeff, keeping the time under the mouse in place. */
   public void mouseWheelMoved(MouseWheelEvent e) {
      // Wheel up has a negative rotation and raises the level; a zero rotation leaves the level
      // unchanged, which returns at once.
      int level = zoomLevel - Integer.signum(e.getWheelRotation());
      if (level < 0 || level == zoomLevel)
         return;
      // The step is one level, so width is multiplied or divided by zoomCoeff: zooming in with the
      // default 2 turns 600 into 1200.
      double width = zone.getWidth() * Math.pow(zoomCoeff, level - zoomLevel);
      // Beyond Short.MAX_VALUE the zoom is refused and logged, with nothing changed.
      if (width > Short.MAX_VALUE) {
         GdeApplet.logMessage(WidgetStrings.getString("MAX_ZOOM_REACHED"));
         return;
      }
      try {
         // The scroll pane shifts the zone left as it scrolls, so zone.getX() is zero or negative
         // and viewX is the mouse position within the visible view.
         int viewX = e.getX() + zone.getX();
         int x = (int) (e.getX() * width / zone.getWidth());
         zoomLevel = level;
         zone.setWidth((int) width);
         zone.getTmScale().manageNbMajorTics(zoomCoeff, level);
         doLayout();
         // Example: mouse at zone x 300 with no scroll, width 600 to 1200: viewX 300, x 600,
         // scrolled to 300, so the same time stays under the mouse. doLayout runs first so the
         // pane knows the new size.
         scrollPane.setScrollPosition(x - viewX, 0);
         repaint();
         zone.repaint();
      }
      catch (OutOfMemoryError oom) {
         GdeApplet.logMessage(WidgetStrings.getString("MAX_ZOOM_REACHED_OUT_OF_MEMORY"));
      }
   }

   public void resetChart() {
      scroll.reset(true);
   }

   //---------------------------------------------------------------------------------
   // Pens
   //---------------------------------------------------------------------------------
   public String getCSVFileName(int nAxe) {
      return scroll.getCsvFileName(nAxe);
   }

   public void setCSVFileName(int nAxe, String name) {
      scroll.setCsvFileName(nAxe, name);
   }

   public String getAddress(int nAxe) {
      return scroll.getAddress(nAxe);
   }

   public void setAddress(int nAxe, String address) {
      scroll.setAddress(nAxe, address);
   }

   public Short getDataType(int nAxe) {
      return scroll.getDataTypes(nAxe);
   }

   public void setDataType(int nAxe, Short type) {
      scroll.setDataTypes(nAxe, type);
   }

   public void setPenActive(int nAxe, boolean active) {
      legend.setPenActive(nAxe, active);
   }

   public boolean isPenActive(int nAxe) {
      return legend.isPenActive(nAxe);
   }

   public String getPenLabel(int nAxe) {
      return legend.getPenLabel(nAxe);
   }

   public void setPenLabel(int nAxe, String s) {
      legend.setPenLabel(nAxe, s);
   }

   public Color getPenColor(int nAxe) {
      return scroll.getPenColor(nAxe);
   }

   public void setPenColor(int nAxe, Color c) {
      scroll.setPenColor(nAxe, c);
      // Set on both so the legend swatch matches the drawn pen; getPenColor reads the chart's
      // copy.
      legend.setPenColor(nAxe, c);
   }

   public void setValue(int nAxe, float v) {
      values[nAxe] = v;
   }

   //---------------------------------------------------------------------------------
   // General settings
   //---------------------------------------------------------------------------------
   public float getMinimum() {
      return scroll.getMinimum();
   }

   public void setMinimum(float min) {
      scroll.setMinimum(min);
      // The scale reads the minimum back from the chart instead of using min, so it shows whatever
      // the chart kept.
      vScale.getScale().setMinimum(scroll.getMinimum());
   }

   public float getMaximum() {
      return scroll.getMaximum();
   }

   public void setMaximum(float max) {
      scroll.setMaximum(max);
      vScale.getScale().setMaximum(scroll.getMaximum());
   }

   public void setBackground(Color c) {
      super.setBackground(c);
      legend.setBackground(c);
   }

   public String getLabel() {
      return label.getText();
   }

   public void setLabel(String s) {
      label.setText(s);
   }

   public Color getLabelColor() {
      return label.getForeground();
   }

   public void setLabelColor(Color c) {
      label.setForeground(c);
   }

   public Font getLabelFont() {
      return label.getFont();
   }

   public void setLabelFont(Font f) {
      label.setFont(f);
   }

   public int getMajorTics() {
      return vScale.getScale().getMajorTics();
   }

   public void setMajorTics(int n) {
      vScale.getScale().setMajorTics(n);
   }

   public int getMinorTics() {
      return vScale.getScale().getMinorTics();
   }

   public void setMinorTics(int n) {
      vScale.getScale().setMinorTics(n);
   }

   public Color getScaleColor() {
      return vScale.getForeground();
   }

   public void setScaleColor(Color c) {
      vScale.setForeground(c);
   }

   public Font getScaleFont() {
      return vScale.getScale().getFont();
   }

   public void setScaleFont(Font f) {
      vScale.getScale().setFont(f);
   }

   public int getPrecision() {
      return vScale.getScale().getPrecision();
   }

   public void setPrecision(int n) {
      vScale.getScale().setPrecision(n);
   }

   public int getTimeDivisionsInit() {
      return zone.getTmScale().getMajorTicsInit();
   }

   public void setTimeDivisionsInit(int n) {
      // the zoom goes back to fit the view with the new divisions
      zone.getTmScale().setMajorTicsInit(n);
      // Resets zoomLevel to 0 in the same call, so the next doLayout fits the zone to the view
      // again.
      zone.getTmScale().manageNbMajorTics(zoomCoeff, zoomLevel = 0);
   }

   public Color getChartBackground() {
      return scroll.getBackground();
   }

   public void setChartBackground(Color c) {
      scroll.setBackground(c);
   }

   public Color getGridColor() {
      return scroll.getGridColor();
   }

   public void setGridColor(Color c) {
      scroll.setGridColor(c);
   }

   public int getGridDivisions() {
      return scroll.getGridDivisions();
   }

   public void setGridDivisions(int n) {
      scroll.setGridDivisions(n);
   }

   public int getBorderWidth() {
      return border.getWidth();
   }

   public void setBorderWidth(int n) {
      border.setWidth(n);
   }

   public Color getBorderColor() {
      return border.getColor();
   }

   public void setBorderColor(Color c) {
      border.setColor(c);
   }

   public float getZoomCoeff() {
      return zoomCoeff;
   }

   public void setZoomCoeff(float f) {
      zoomCoeff = f;
   }
}
