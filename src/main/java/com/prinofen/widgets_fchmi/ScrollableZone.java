package com.prinofen.widgets_fchmi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 *  This class defines a panel containing a chart and a time scale
 * to have a common scroll zone.
 */
class ScrollableZone extends Component implements Serializable
{
    /**
     * Fixed serial version, so zones serialized earlier still deserialize.
     */
    static final long serialVersionUID = -642136683;
    private TDataLoggingScale tmScale = null;
    private HChartDataLogging chart = null;

    /**
     * This component is created with the parent.
     */
    ScrollableZone()
    {
        // The scale is created first because the chart constructor receives it.
        tmScale = new TDataLoggingScale(TDataLoggingScale.BOTTOM);
        chart = new HChartDataLogging(this, tmScale);
    }

    /**
     * Compute the minimum size of the component, iterating all components.
     *
     * @see java.awt.Component#getMinimumSize()
     */
    public Dimension getMinimumSize()
    {
        Dimension d0 = tmScale.getMinimumSize();
        Dimension d1 = chart.getMinimumSize();
        int width = Math.max(d0.width, d1.width);
        // The scale and the chart are stacked vertically: the widest width, with heights added.
        int height = d0.height + d1.height;
        return new Dimension(width, height);
    }

    /**
     * Set the width of this component.
     *
     * @param width The width to set.
     */
    public void setWidth(int width)
    {
        // Only the width changes; the current height is kept.
        super.setSize(width, this.getHeight());
    }

    /**
     * Set the layout.
     */
    public void doLayout(int macroScaleWidth)
    {
        int totalWidth = this.getWidth();
        int zoneHeight = this.getHeight();
        tmScale.getMinimumWidth();
        int macroScaleHeight = tmScale.getMinimumHeight();
        // The time scale sits along the bottom of the zone, offset by macroScaleWidth; the chart
        // takes all the height above it. Both keep the rest of the width.
        tmScale.setBounds(macroScaleWidth, zoneHeight - macroScaleHeight, totalWidth - macroScaleWidth, macroScaleHeight);
        tmScale.setBackground(Color.yellow);
        chart.setBounds(new Rectangle(macroScaleWidth, 0, totalWidth - macroScaleWidth, zoneHeight - macroScaleHeight));

        //mouse listener management
        initChartListeners();
    }

    /**
     * Mouse listeners are only initialized on chart.
     */
    private void initChartListeners()
    {
        // Removing before adding keeps the chart registered only once however many times layout
        // runs.
        removeMouseMotionListener(chart);
        addMouseMotionListener(chart);
        removeMouseListener(chart);
        addMouseListener(chart);
    }

    /**
     * Paint the widget in the graphics context. <br>
     * And update the end time scale of the chart.
     *
     * @param g the graphics context
     */
    public void paint(java.awt.Graphics g)
    {
        // The scale is painted before the chart.
        tmScale.setBegDate(chart.getMinTime());
        tmScale.setEndDate(chart.getMaxTime());
        tmScale.paint(g);
        chart.update(g);
    }

    public Dimension getPreferredSize()
    {
        Dimension d0 = tmScale.getMinimumSize();
        // Unlike getMinimumSize, this uses the chart's current size rather than its minimum.
        Dimension d1 = chart.getSize();
        int width = Math.max(d0.width, d1.width);
        int height = d0.height + d1.height;
        return new Dimension(width, height);
    }

    /**
     * Returns the chart.
     *
     * @return the chart ref
     */
    public HChartDataLogging getChart()
    {
        return chart;
    }

    /**
     * Returns the scale.
     *
     * @return the tmScale ref
     */
    public TDataLoggingScale getTmScale()
    {
        return tmScale;
    }
}
