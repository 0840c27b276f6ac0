/*
 * Draws a horizontal bar filled from the left in proportion to value within minimum..maximum, with
 * the rest in the background colour, and can overlay the formatted value. The formatter is created
 * lazily and is transient, so it is rebuilt after deserialization. setPrecision updates the
 * formatter only once it exists, and a negative precision shows the raw value.
 */
package com.prinofen.widgets;

import com.prinofen.gde.Wrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class HBar extends Bar implements Serializable {

	static final long serialVersionUID = 1070459861958715838L;
	private transient DecimalFormat formatter;
    private boolean valueVisible = false;
    private int precision = 0;
    private Font font = new Font("SansSerif", Font.PLAIN, 18);

    // Override superclass
    public Dimension getMinimumSize() {
        // The minimum is 8 by 8, made taller to fit one line of text when the value is shown.
        Dimension size = new Dimension(8, 8);
        if (valueVisible) {
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            size.height = fm.getHeight();
        }
        return size;
    }

    // Accessor methods
    void setPrecision(int p) {
        precision = p;
        // Before the first painted value the formatter is null; formattedValue applies the stored
        // precision when it creates it.
        if (formatter != null && precision >= 0) {
            formatter.setMaximumFractionDigits(precision);
            formatter.setMinimumFractionDigits(precision);
        }
    }

    void setFont(Font f) { font = f; }

    Font getFont() { return font; }

    boolean isValueVisible() { return valueVisible; }

    void setValueVisible(boolean visible) { valueVisible = visible; }

    // Override superclass
    public void paint(Graphics graphics) {

        // Compute gradient point
        int marker = (int)(box.width * ((value - minimum)/(maximum - minimum)));

        // First we paint the bar
        graphics.setColor(barColor());
        // marker is the filled width: with box width 200, minimum 0, maximum 100 and value 25 it
        // is 50, and the background covers the other 150 pixels.
        graphics.fillRect(box.x, box.y, marker, box.height);

        // Paint the rest of the background
        graphics.setColor(background);
        graphics.fillRect(box.x+marker, box.y, box.width-marker, box.height);

        // Paint the value if desired
        if (valueVisible) {
            FontMetrics fm = graphics.getFontMetrics(font);
            String  s = formattedValue();
            int     x = box.x + ((box.width - fm.stringWidth(s))/2);
            // Text wider than the box is aligned to the box's left edge instead of starting left
            // of it.
            if (x < box.x) x = box.x;
            // The baseline is placed so the text's line height is centred vertically in the box.
            int     y = box.y + ((box.height + fm.getHeight())/2) - fm.getDescent();
            graphics.setColor(Color.black);
            // XOR mode makes the text colour depend on the pixels beneath it, so it shows over
            // both the bar and the background.
            graphics.setXORMode(Color.white);
            graphics.setFont(font);
            graphics.drawString(s,x,y);
            graphics.setPaintMode();
            // Painting with the value shown also sets Wrapper's shared border width to 4 and its
            // doubled value.
            if(Wrapper.BORDER_WIDTH != 4){
				Wrapper.BORDER_WIDTH = 4;
				Wrapper.BORDER_WIDTH_X2 = Wrapper.BORDER_WIDTH * 2;
			}
        }
    }

    // Utility functions
    private String formattedValue() {
        if (formatter == null && precision >= 0) {
            // Uses the default locale's number format, cast to DecimalFormat so the fraction
            // digits can be fixed.
            formatter = (DecimalFormat)NumberFormat.getInstance();
            formatter.setMaximumFractionDigits(precision);
            formatter.setMinimumFractionDigits(precision);
        }
        if (precision < 0)
            return String.valueOf(value);
        else
            return formatter.format(value);
    }
}
