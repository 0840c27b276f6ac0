package com.prinofen.widgets_fchmi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 *  This class define the Legend associated with a data logging chart
 */
class PenDataLoggingLegend implements Serializable
{
    /**
     * Fixed serial version, so legends serialized earlier still deserialize.
     */
    static final long serialVersionUID = 6447213522502255332L;

    /** default space */
    private static final int SPACING = 10;

    /** value for unknown address */
    private static final String UNKNOWN = "???";

    /** label for th pens */
    private String[] penLabels = new String[HChartDataLogging.MAX_PENS];

    /** colors for the pens */
    private Color[] penColors = new Color[HChartDataLogging.MAX_PENS];

    /** pen activation status */
    private boolean[] activePens = new boolean[HChartDataLogging.MAX_PENS];

    /** font used */
    private Font font = new Font("SansSerif", Font.PLAIN, 12);

    /** background color of the chart legend */
    private Color background;

    /** Shape of the widget */
    private Rectangle box = new Rectangle();

    /**
     * Labels start as empty strings, never null, because sizing and painting call trim() on every
     * active label.
     */
    PenDataLoggingLegend()
    {
        for (int i = 0; i < penLabels.length; i++) {
            penLabels[i] = "";
        }
        // HChartDataLogging.defaultColors must hold at least MAX_PENS colors, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(HChartDataLogging.defaultColors, 0, penColors, 0, penColors.length);
    }

    /* Access methods */

    /**
     * Save the background color
     */
    void setBackground(Color bg)
    {
        background = bg;
    }

    /**
     * Save the pen color
     *
     * @param index pen number
     * @param penColor pen's color
     */
    void setPenColor(int index, Color penColor)
    {
        // Index must be within 0..MAX_PENS-1; the same holds for the other per-pen accessors.
        penColors[index] = penColor;
    }

    /**
     * Set the pen active flag
     *
     * @param index number of the pen
     * @param active boolean falg for pen activity
     */
    void setPenActive(int index, boolean active)
    {
        activePens[index] = active;
    }

    /**
     * Get the pen active flag
     *
     * @param index number of the pen
     * @return boolean flag for pen activity
     */
    boolean isPenActive(int index)
    {
        return activePens[index];
    }

    /* Access methods (end) */

    /**
     * Sets the label of a pen
     * @param index index of the pen
     * @param label new label
     */
    void setPenLabel(int index, String label)
    {
        // The label must not be null, since it is trimmed when the legend is sized and painted.
        penLabels[index] = label;
    }

    /**
     * Returns the label of a pen
     * @param index the pen index
     * @return the pen's label
     */
    String getPenLabel(int index)
    {
        return penLabels[index];
    }

    /**
     * Size of the component to display correctly
     *
     * @return Dimension of the component
     */
    Dimension getMinimumSize()
    {
        FontMetrics fm;

        int x, y;
        int count, w;
        Toolkit toolkit = Toolkit.getDefaultToolkit();

        fm = toolkit.getFontMetrics(font);
        y = x = w = count = 0;
        // Each active pen adds its label width plus SPACING; blank labels are measured as "???",
        // the same text paint draws.
        for (x = 0; x < penLabels.length; x++)
            if (activePens[x]) {
                String label = penLabels[x].trim();
                if (label.length() == 0) {
                    label = UNKNOWN;
                }
                count++;
                w += fm.stringWidth(label) + SPACING;
            }
        // With zero or one active pen the legend takes no space, matching paint, which draws only
        // for two or more. E.g. two labels 7 and 8 pixels wide give 7+10+8+10 = 35.
        if (count <= 1) {
            w = 0;
        }
        if (w > 0) {
            y = fm.getHeight();
        }
        return new Dimension(w, y);
    }

    /**
     * Paint the Chart
     *
     * @param g the graphics context
     */
    void paint(Graphics g)
    {
        int x, fontHeight, count;
        FontMetrics current;
        count = 0;
        // Counting stops at the second active pen, which is enough to decide whether to draw.
        for (x = 0; x < activePens.length; x++)
            if (activePens[x]) {
                if (++count > 1) {
                    break;
                }
            }
        if (count > 1) {
            current = g.getFontMetrics(font);
            g.setFont(font);
            int widEnd = box.x + box.width - 1;
            int heightEnd = box.y + box.height - 1;

            //x-axis
            g.setColor(Color.lightGray);
            g.drawLine(box.x, heightEnd, widEnd, heightEnd);
            // The fill stops one row short so the light gray line just drawn on the bottom row
            // stays visible.
            g.setColor(this.background);
            g.fillRect(box.x, box.y, box.width, box.height - 1);

            // fill the labels
            fontHeight = current.getHeight();
            x = box.x + SPACING;
            // Baseline is box.y plus the midpoint of (box.height + fontHeight), minus the descent.
            // E.g. y 0, height 20, font height 14, descent 3 gives 34 / 2 - 3 = 14.
            int y = 2 * box.y + box.height + fontHeight;
            y /= 2;
            y -= current.getDescent();
            for (int i = 0; i < activePens.length; i++) {
                if (activePens[i]) {
                    String label = penLabels[i].trim();
                    if (label.length() == 0) {
                        label = UNKNOWN;
                    }
                    g.setColor(penColors[i]);
                    g.drawString(label, x, y);
                    x += current.stringWidth(label) + SPACING;
                }
            }
        }
    }

    /**
     * Set the bounding box of the legend
     *
     * @param r shape of the component
     */
    void setBounds(Rectangle r)
    {
        // The rectangle is stored by reference, so later changes to r by the caller move the
        // legend too.
        box = r;
    }
}
