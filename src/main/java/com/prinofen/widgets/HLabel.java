/*
 * Holds one line of text with a colour and font, reports the size needed to show it, and paints it
 * centred horizontally at the top of the bounds given by setBounds. Empty text has a zero minimum
 * size and paints nothing.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;

//Linear Labels component
public class HLabel implements Serializable {

	static final long serialVersionUID = -3911231404699806850L;
	private String text = "";
    private Color  foreground = Color.black;
    private Font   font = new Font("SansSerif", Font.PLAIN, 12);
    private Rectangle box = new Rectangle();

    public Dimension getMinimumSize() {
        Dimension size = new Dimension(0,0);
        if (text.length() > 0) {
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            size.height = fm.getHeight();
            size.width  = fm.stringWidth(text);
        }
        return size;
    }

    /**
     * The rectangle is stored by reference, so later changes to the caller's Rectangle move the
     * label.
     */
    public void setBounds(Rectangle bounds) { box = bounds; }

    public void setText(String s)     { text = s; }
    public String getText()           { return text; }
    public void setForeground(Color color) { foreground = color; }
    public Color getForeground()           { return foreground; }
    public void setFont(Font f)            { font = f; }
    public Font getFont()                  { return font; }

    public void paint(Graphics g) {
        if (text.length() > 0) {
            FontMetrics fm = g.getFontMetrics(font);
            int stringwidth  = fm.stringWidth(text);
            int ascent       = fm.getAscent();
            // With box width 100 and text width 40, x is box.x + 30; text wider than the box
            // starts left of it.
            int x            = box.x + (box.width - stringwidth)/2;
            // drawString takes the baseline, so adding the ascent puts the top of the text at
            // box.y.
            int y            = box.y + ascent;
            g.setColor(foreground);
            g.setFont(font);
            g.drawString(text,x,y);
        }
    }
}
