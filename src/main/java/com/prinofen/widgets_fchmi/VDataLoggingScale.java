/*
 * Provides the vertical value axis of the data logging chart as an AWT component that wraps an
 * InternalScale, a subclass of the shared Scale. The outer component holds the color and bounds;
 * doLayout copies its foreground and bounds into the inner scale, and paint draws the component
 * and then the scale. The inner scale lays out major tic labels from the maximum at the top down
 * to the minimum at the bottom. It then draws minor tics and a vertical axis line on the side
 * chosen by its orientation.
 */
package com.prinofen.widgets_fchmi;

import com.prinofen.widgets.Scale;
import com.prinofen.widgets.WidgetStrings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 *  This class define a dedicated vertical scale for the data logging widget
 * <br>It wraps an internal scale drawn within the bounds of this component.
 */
class VDataLoggingScale extends Component implements Serializable
{
    static final long serialVersionUID = -3254352023764454737L;
    private InternalScale scale = null;
    /**
     * Kept apart from the component foreground because InternalScale.paint reads it through
     * VDataLoggingScale.this to set its drawing color.
     */
    private Color myForeground = Color.black;

    /**
     * Dedicated scale for the component.
     * @param centerEndLabels passed to the internal scale
     * @param min minimum of the scale
     * @param max maximum of the scale
     */
    VDataLoggingScale(boolean centerEndLabels, float min, float max)
    {
        super();
        scale = new InternalScale(centerEndLabels);
        scale.setMinimum(min);
        scale.setMaximum(max);
    }

    /**
     * Dedicated scale for the component :
     * <br>orientation = left | right
     * @param centerEndLabels passed to the internal scale
     * @param orientation one of LEFT RIGHT
     */
    VDataLoggingScale(boolean centerEndLabels, int orientation)
    {
        super();
        scale = new InternalScale(centerEndLabels);
        // The outer class can write the inner class's private field directly; the other
        // constructor leaves the default RIGHT.
        scale.orientation = orientation;
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        myForeground = c;
        scale.setForeground(c);
    }

    public void doLayout()
    {
        // Runs before painting so the inner scale draws with the component's current color and
        // within its current bounds.
        scale.setForeground(getForeground());
        scale.setBounds(this.getBounds());
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        scale.paint(g);
    }

    public InternalScale getScale() 
    {
        return scale;
    }

    public Dimension getMinimumSize()
    {
        return scale.getMinimumSize();
    }

    public Dimension getPreferredSize()
    {
        return getMinimumSize();
    }
    
    class InternalScale extends Scale
    {
        static final long serialVersionUID = -3254352023764454737L;
        /** Scale orientation : left | right */
        final static int LEFT = 0;
        final static int RIGHT = 1;
        /**
         * With RIGHT, tics start at the left edge of the box and labels follow them; with LEFT,
         * tics end at the right edge and labels are right-aligned before them.
         */
        private int orientation = RIGHT;

        /**
         * @param centerEndLabels passed to the parent scale
         */
        public InternalScale(boolean centerEndLabels)
        {
            super(centerEndLabels);
        }

        public Dimension getMinimumSize() {
            Dimension dim = new Dimension (0, 0);
            if (majorTics>0) {
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            int wid = 0;
            for (int i = 0; i <= majorTics; i++) {
                // Tic i is labelled from maximum (i = 0) down to minimum (i = majorTics); e.g. min
                // 0, max 100, 4 tics gives 100, 75, 50, 25, 0, and the widest label sets the
                // width.
                int w = fm.stringWidth(formatValue(((maxval - minval) * (majorTics - i)) / majorTics + minval));
                if (w > wid)
                    wid = w;
            }
            //with spacing
            dim.width = wid + majorTicSize;
            // One font ascent of height for each of the majorTics + 1 labels.
            dim.height = fm.getAscent() * (majorTics+1);
            
        }
            else if (minorTics>0) {
                dim.width = minorTicSize;
                // With only minor tics there are no labels, so one pixel per tic line is enough.
                dim.height = minorTics+1;
    }
            //room for the reload label
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            String s;

            s = WidgetStrings.getString("DATALOGGING_RELOAD"); //$NON-NLS-1$
            // The width is widened to fit the reload label plus 5 pixels, even when no tics are
            // shown.
            dim.width = Math.max(dim.width, fm.stringWidth(s) + 5);
            return dim;
        }

        public void paint(Graphics g)
        {
            g.setColor(VDataLoggingScale.this.myForeground);
            int xRef, xleft, xright, yt, yb, yLine;
            if (majorTics>0) {
                FontMetrics fm = g.getFontMetrics(font);
                g.setFont(font);
                yLine = box.y;
                // The top label's baseline is centred on the top line when end labels are centred;
                // otherwise it sits fully below the line.
                yt = fCenterEndLabels ? yLine + fm.getAscent() / 2 : yLine + fm.getAscent() - 1;
                xRef = xleft = orientation == RIGHT ? box.x : box.x + box.width - majorTicSize - 1;
                // xRef is reassigned here, so labels start at the tic's right end for RIGHT
                // orientation.
                xRef = xright = orientation == RIGHT ? box.x + majorTicSize : box.x + box.width - 1;
                String hdrLabel = formatValue(maxval);
                if (orientation == RIGHT) { //with spacing
                    g.drawString(hdrLabel, xRef, yt - 1);
                    // The tic stops 2 pixels short of the label for spacing.
                    g.drawLine(xleft, yLine, xright - 2, yLine); //with spacing
                } else {
                    g.drawString(hdrLabel, xleft - fm.stringWidth(hdrLabel), yt - 1);
                    g.drawLine(xleft + 2, yLine, xright, yLine); //with spacing
                }
                double range = maxval - minval;
                for (int i = 1; i < majorTics; i++) {
                    float value = (float) (range * ( (double) (majorTics - i) / majorTics) + minval) ;
                    yLine = box.y + ((box.height * i) / majorTics);
                    yt = yLine + fm.getAscent() / 2;
                    hdrLabel = formatValue(value);
                    if (orientation == RIGHT) { //with spacing
                        g.drawString(hdrLabel, xRef, yt - 1);
                        g.drawLine(xleft, yLine, xright - 2, yLine); //with spacing
                    } else {
                        g.drawString(hdrLabel, xleft - fm.stringWidth(hdrLabel), yt - 1);
                        g.drawLine(xleft + 2, yLine, xright, yLine); //with spacing
                    }
                }

                yLine = box.y + box.height - 1;
                // The bottom label is centred on the last line or placed 2 pixels below it.
                yb = fCenterEndLabels ? yLine + fm.getAscent() / 2 : yLine + 2;
                hdrLabel = formatValue(minval);
                if (orientation == RIGHT) { //with spacing
                    g.drawString(hdrLabel, xRef, yb - 1);
                    g.drawLine(xleft, yLine, xright - 2, yLine); //with spacing
                } else {
                    g.drawString(hdrLabel, xleft - fm.stringWidth(hdrLabel), yb - 1);
                    g.drawLine(xleft + 2, yLine, xright, yLine); //with spacing
                }

            }
            if (minorTics>0) {
                xleft = orientation == RIGHT ? box.x : box.x + box.width - minorTicSize - 1;
                xright = orientation == RIGHT ? box.x + minorTicSize : box.x + box.width - 1;
                for (int i = 0; i < minorTics; i++) {
                    // The loop stops before minorTics, so the tic on the bottom edge is drawn
                    // separately afterwards.
                    yt = box.y + ((box.height * i) / minorTics);
                    g.drawLine(xleft, yt, xright, yt);
                }
                // count end of bounding box
                yb = box.y + box.height - 1;
                g.drawLine(xleft, yb, xright, yb);
            }
            //initial bound
            if (majorTics>0 || minorTics>0) {
                // The axis line is drawn on the same edge the tics start from.
                xRef = orientation == RIGHT ? box.x : box.x + box.width - 1;
                g.drawLine(xRef, box.y, xRef, box.y + box.height - 1);
            }
        }

        /**
         * These are aliases so callers can set the range with the same names used by HistoPen.
         */
        public void setMaxValue (float value) {
            setMaximum(value);
        }

        public void setMinValue (float value) {
            setMinimum(value);
        }
    }
}
