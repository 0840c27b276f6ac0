/*
 * A dial scale drawn along a swept arc. Before the base class paints, it fills a coloured band
 * split into up to five sections by four limit values: colors[0] up to limits[0], colors[1] up to
 * limits[1], dialColor up to limits[2], colors[2] up to limits[3], and colors[3] above that.
 * setLimitValue clamps each limit into the range, and changing the minimum or maximum pulls
 * existing limits inside it.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * Escala r/linear.
 *
 */
class RScale
    extends MScale
    implements Serializable
{
    static final long serialVersionUID = -3722513086817433983L;
    private Color ptrBkgrnd = Color.white;	// default color para el fondo de la aguja
    private Color dialColor = Color.blue;	// default blue: color de la banda entre los limites.
    // variables para los color band.
    private float[] limits = new float[] {minval, minval, maxval, maxval};
    private Color[] colors = new Color[] {Color.red, Color.yellow, Color.yellow, Color.red};

    RScale()
    {
        minorTics = 4;
        majorTics = 2;
    } // RScale


    /**
     * The larger of the font height and the wider of the formatted minimum and maximum labels.
     */
    int getLabelLength()
    {
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
        int length = fm.getHeight();
        int width = fm.stringWidth(formatValue(minval));
        int temp = fm.stringWidth(formatValue(maxval));

        width = width > temp ? width : temp;
        length = width > length ? width : length;
        return length;
    } //getLabelLength


    String getLabel(int value)
    {
        // Index 0 gives the maximum and index majorTics gives the minimum, which is returned
        // directly without any arithmetic. With min 0, max 100 and majorTics 2, the labels are
        // 100, 50, 0.
        if (value == majorTics)
        {
            return formatValue(minval);
        }
        else
        {
            double vr = (double)maxval - minval;
            double vi = (double)value / majorTics;

            return formatValue((float)(maxval - (vi * vr)));
        }
    } //String getLabel(int value)


/*-------------------------------------------------------------------------------

  El usuario cambia el valor minimo de la escala.
  
-------------------------------------------------------------------------------*/
    public void setMinimum(float min)
    {
        super.setMinimum(min);
        // Raising the minimum pushes lower limits up to it; lowering it leaves the limits where
        // they are.
        for (int i = 0; i < limits.length; i++)
        {
            limits[i] = Math.max(limits[i], minval);
        }
    } //setMinimum

/*-------------------------------------------------------------------------------

  El usuario cambia el valor maximo de la escala.
  
-------------------------------------------------------------------------------*/
    public void setMaximum(float max)
    {
        super.setMaximum(max);
        for (int i = 0; i < limits.length; i++)
        {
            limits[i] = Math.min(limits[i], maxval);
        }
    } //setMaximum


    void setPointerBackground(Color color)
    {
        ptrBkgrnd = color;
    } //setPointerBackground

    void setDialColor(Color color)
    {
        dialColor = color;
    } //setDialColor

    Color getDialColor()
    {
        return dialColor;
    } //getDialColor

    void setLimitColor(int i, Color color)
    {
        colors[i] = color;
    } //setLimitColor

    Color getLimitColor(int i)
    {
        return colors[i];
    } //getLimitColor

    void setLimitValue(int i, float value)
    {
        // The value is clamped into the current range, and i must be 0..3.
        limits[i] = Math.min(Math.max(value, minval), maxval);
    } //setLimitValue

    float getLimitValue(int i)
    {
        return limits[i];
    } //getLimitValue

    public void paint(Graphics g)
    {
        // The band is drawn only when there are ticks. The clip is limited to box while drawing
        // and then restored, so super.paint is not clipped.
        if ((majorTics > 0 || minorTics > 0))
        {
            Shape clip = g.getClip();
            g.setClip(box); // se aplica el rectangulo.
            drawColorBand(g);
            g.setClip(clip);
        }

        super.paint(g);
    } //paint

    private void drawColorBand(Graphics g)
    {
        double radsweep = (double)degSweep * Math.PI / 180.0;
        // Values per radian: a range of 0..100 over 180° gives 100/π, about 31.8.
        double rperv = (maxval - minval) / radsweep; // valores por radian
        // Centres the sweep on the vertical: a 270° sweep gives -π/4, so the arc runs from -45° to
        // 225°.
        double startAngle = (Math.PI - radsweep) / 2.0;
        
        // limites ordenados y acotados al rango de la escala
        float g1 = (limits[3] > maxval ? maxval : limits[3]);
        // These three passes sort the limits into g3 ≥ r3 ≥ g2 ≥ y2 within minval..maxval, even if
        // the limits were set out of order, so no segment gets a negative sweep.
        float r1 = (limits[2] > g1 ? g1 : limits[2]);
        float y1 = (limits[1] > r1 ? r1 : limits[1]);
        float r2 = (limits[0] > y1 ? y1 : limits[0]);
		
        float y2 = (limits[0] < minval ? minval : limits[0]);
        float g2 = (limits[1] < y2 ? y2 : limits[1]);
        float r3 = (limits[2] < g2 ? g2 : limits[2]);
        float g3 = (limits[3] < r3 ? r3 : limits[3]);
		
        y2 = (y2 > r2 ? r2 : y2);
        g2 = (g2 > y1 ? y1 : g2);
        r3 = (r1 > r3 ? r3 : r1);
        g3 = (g1 > g3 ? g3 : g1);
		
        // Graphics angles grow counterclockwise from 3 o'clock, so the first segment, maxval down
        // to g3, lies at the right end. With range 0..100, limits {10, 20, 80, 90} and a 180°
        // sweep, the segments are 18°, 18°, 108°, 18° and 18°.
        double dofs = startAngle;
        double dth = (maxval - g3) / rperv;
        g.setColor(colors[3]);
        fillArc(g, ticRadius, dofs, dth);
        
        dofs += dth;
        dth = (g3 - r3) / rperv;
        g.setColor(colors[2]);
        fillArc(g, ticRadius, dofs, dth);
		
        dofs += dth;
        dth = (r3 - g2) / rperv;
        g.setColor(dialColor);
        fillArc(g, ticRadius, dofs, dth);
		
        dofs += dth;
        dth = (g2 - y2) / rperv;
        g.setColor(colors[1]);
        fillArc(g, ticRadius, dofs, dth);
		
        dofs += dth;
        dth = (y2 - minval) / rperv;
        g.setColor(colors[0]);
        fillArc(g, ticRadius, dofs, dth);

        // Filling the inner circle in the pointer background leaves the band as a ring between
        // colorRadius and ticRadius; both edges are then outlined.
        g.setColor(ptrBkgrnd);
        fillCircle(g, colorRadius);
        g.setColor(foreground);
        drawArc(g, colorRadius);
        drawArc(g, ticRadius);
		
    } //drawColorBand(Graphics g)

    private void drawArc(Graphics g, double r)
    {
        int di = (int)(r * 2.0 + 0.5);
        // Uses di - 1 so the outline stays within the filled extent, and starts at (180 -
        // degSweep) / 2 in whole degrees.
        g.drawArc((int)(cx - r + 0.5), (int)(cy - r + 0.5), di - 1, di - 1, (180 - degSweep) / 2, degSweep);
    } //drawArc

    private void fillArc(Graphics g, double r, double sa, double sw)
    {
        int di = (int)(r * 2.0 + 0.5);
        // Radians are rounded to whole degrees, so touching segments can be off by about one
        // degree.
        g.fillArc((int)(cx - r + 0.5), (int)(cy - r + 0.5), di, di, (int)(sa * 180.0 / Math.PI + 0.5), (int)(sw * 180.0 / Math.PI + 0.5));
    } //fillArc

    private void fillCircle(Graphics g, double r)
    {
        int di = (int)(r * 2.0 + 0.5);
        g.fillOval((int)(cx - r + 0.5), (int)(cy - r + 0.5), di, di);
    } //fillCircle

} //class RScale
