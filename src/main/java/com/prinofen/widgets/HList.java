package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * Text labels spread evenly across the width, each with a tick below it.
 */
class HList extends ListScale implements Serializable {

	static final long serialVersionUID = -2520407879696165933L;

	private final static int TIC_SIZE = 12;

    // Override superclass
    public Dimension getMinimumSize() {
        Dimension size = new Dimension(0,0);
        if (visible) {
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            // Height is one text line plus the tick; width is the sum of all label widths.
            size.height = fm.getHeight() + TIC_SIZE;
            for (int i=0; i<labels.length; i++)
                size.width += fm.stringWidth(labels[i]);
        }
        return size;
    }

    // Override superclass
    public void paint(Graphics g) {
        if (visible) {
            FontMetrics fm = g.getFontMetrics(font);
            g.setColor(foreground);
            g.setFont(font);

            int y = box.y + fm.getHeight();
            for (int i=0; i<labels.length; i++) {
                // Label i sits at width * i / (n - 1), so the first and last labels fall on the
                // box edges. With 3 labels and width 100, x is 0, 50 and 100. A single label sits
                // on the left edge.
                int x = box.x + ((box.width*i)/Math.max(labels.length-1, 1));
                // Each label is centred on its tick.
                int xStart = x - (fm.stringWidth(labels[i])/2);
                int yStart = y - fm.getDescent();
                g.drawString(labels[i],xStart,yStart);
                g.drawLine(x,y,x,y + TIC_SIZE);
            }
        }
    }
}
