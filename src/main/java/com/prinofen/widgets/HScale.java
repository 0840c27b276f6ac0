/*
 * Draws a horizontal linear scale: numbered major ticks from minval to maxval, unlabelled minor
 * ticks and a base line. For TOP the labels sit above the ticks; for BOTTOM they sit below them.
 * getMinimumSize reserves room for one label row and the two end labels.
 */
package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;

//Linear scale

class HScale extends Scale implements Serializable {

	static final long serialVersionUID = -2734843248260141503L;
	/**
	 * Any orientation value other than TOP is drawn as BOTTOM.
	 */
	final static int TOP    = 0;
    final static int BOTTOM = 1;
    private int orientation = TOP;

    HScale(boolean centerEndLabels) { super(centerEndLabels); }

    HScale(boolean centerEndLabels, int orientation) {
        super(centerEndLabels);
        this.orientation = orientation;
    }

    // Override superclass
    public Dimension getMinimumSize() {
        Dimension size = new Dimension(0,0);
        if (majorTics > 0) {
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            // The width covers only the minval and maxval labels.
            size.height = fm.getHeight() + majorTicSize;
            size.width  = fm.stringWidth(formatValue(minval)) +
                    fm.stringWidth(formatValue(maxval));
        }
        else if (minorTics > 0) {
            size.height = minorTicSize;
            // Without major ticks, one pixel is reserved per minor interval, plus one.
            size.width  = minorTics+1;
        }
        return size;
    }

    // Override superclass
    public void paint(Graphics g) {

        g.setColor(foreground);
        // If we're painting major tics, draw the corresponding line
        // this also implies that we have numeric tic labels
        if (majorTics > 0) {

            FontMetrics fm = g.getFontMetrics(font);
            g.setFont(font);
            // For TOP, ticks run from below the label row to the bottom edge. For BOTTOM, they
            // start at the top edge and are majorTicSize long, with labels at the box's bottom.
            int yStart = (orientation == TOP ? box.y + fm.getHeight() : box.y);
            int yTick = yStart;
            int yEnd = (orientation == TOP ? box.y + box.height - 1 :
                                          box.y + majorTicSize - 1);

            // Draw the first tic and label
            int xStart = 0;
            String s = formatValue(minval);
            int w = fm.stringWidth(s);
            int x = box.x;
            int y = (orientation == TOP ? yTick - fm.getDescent()
                                        : (box.y + box.height - fm.getDescent()));
            xStart = box.x;
            // With centred end labels, the first label is centred on the left edge and may extend
            // left of the box; otherwise it starts at the edge.
            if (fCenterEndLabels) xStart -= (w/2);
            g.drawString(s,xStart,y);
            g.drawLine(x,yTick,x,yEnd);

            // Now iterate over interior points
            double range = (double)maxval - minval;
            for (int i=1; i<majorTics; i++) {
                // With minval 0, maxval 100 and 4 major ticks, the interior values are 25, 50 and
                // 75, at box.x plus width/4, width/2 and 3*width/4.
                double value = (range * ((double)i / majorTics)) + minval;
                s = formatValue((float)value);
                w = fm.stringWidth(s);
                x = box.x + ((box.width * i) / majorTics);
                g.drawString(s,x - (w/2),y);
                g.drawLine(x,yTick,x,yEnd);
            }

            // Do last tic separately to center it
            s = formatValue(maxval);
            w = fm.stringWidth(s);
            x = box.x + box.width - 1;
            // The last tick sits on the rightmost pixel; its label is either centred on it or
            // right-aligned inside the box.
            int xEnd = (fCenterEndLabels ? x-(w/2) : box.x+box.width-w);
            g.drawString(s,xEnd,y);
            g.drawLine(x,yTick,x,yEnd);
        }

        // If we're painting minor tics, draw all of them
        if (minorTics > 0) {
            int yStart = (orientation == TOP ?
                          box.y + box.height - minorTicSize : box.y);
            int yEnd = yStart + minorTicSize - 1;
            for (int i=0; i<minorTics; i++) {
                // Ticks fall at i*width/minorTics for i below minorTics; the closing tick at the
                // right edge is drawn separately after the loop.
                int x = box.x + ((box.width * i) / minorTics);
                g.drawLine(x,yStart,x,yEnd);
            }
            g.drawLine(box.x+box.width-1,yStart,box.x+box.width-1,yEnd);
        }

        // Draw a base line if there are any tics
        if (majorTics > 0 || minorTics > 0) {
            // The base line runs along the bottom for TOP and along the top for BOTTOM.
            int y = (orientation == TOP ? box.y + box.height - 1 : box.y);
            g.drawLine(box.x,y,box.x+box.width-1,y);
        }
    }
}
