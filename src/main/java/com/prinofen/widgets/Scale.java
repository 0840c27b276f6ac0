package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

/**
 * Base for scales: value range, tick counts and sizes, font and label formatting. Subclasses paint
 * inside box.
 */
public abstract class Scale
    implements Serializable
{
    static final long serialVersionUID = 3788899871686348269L;

    protected boolean fCenterEndLabels;
    protected float minval;
    protected float maxval;
    protected int minorTics = 5;
    protected int majorTics = 1;
    protected int minorTicSize = 8;
    protected int majorTicSize = 12;
    protected int precision = 0;
    protected Color foreground = Color.black;		// color escala
    protected Font font = new Font("SansSerif", Font.PLAIN, 12);
    protected Rectangle box = new Rectangle(); // es la region de la escala
    /**
     * Not serialized; formatValue rebuilds it on first use after deserialization.
     */
    protected transient NumberFormat format; 	// define el tipo decimal especificado para la escala.

    public Scale()
    {
    }

    public Scale(boolean c)
    {
        fCenterEndLabels = c;
    } //Scale

    public abstract void paint(Graphics g);

    public abstract Dimension getMinimumSize();

    public void setBounds(Rectangle r) // define la region de la escala.
    {
        // Keeps the caller's Rectangle itself, so later changes to it move the scale.
        box = r;
    } //setBounds

    public void setMinimum(float min) //  Override if underlying objects handle change specially...
    {
        minval = min;
    } //setMinimum

    public void setMaximum(float max) //  Override if underlying objects handle change specially...
    {
        maxval = max;
    } //setMaximum

//  Sets the precision of this scale in terms of decimal places (-1..6). A value of -1 specifies that the scale label will be determined solely by String.valueOf().
    public void setPrecision(int etp)
    {
        // Clamped to -1..6: 9 gives 6 and -3 gives -1.
        precision = Math.min(Math.max(etp, -1), 6);

        // At precision -1 an existing format is left unchanged, because formatValue does not use
        // it then.
        if (format != null && precision >= 0)
        {
            format.setMaximumFractionDigits(precision);
            format.setMinimumFractionDigits(precision);
        }
    } //setPrecision

    public int getPrecision()
    {
        return precision;
    } //getPrecision

    public void setForeground(Color color)
    {
        foreground = color;
    } //setForeground

    public Color getForeground() 
    {
        return foreground;
    } //getForeground

    public void setFont(Font f)
    {
        font = f;
    } //setFont

    public Font getFont()
    {
        return font;
    } //getFont

/*
  Control for major/minor tick marks, limited to 0..100.
*/
    public void setMinorTics(int ti)
    {
        // Clamped to 0..100: 250 gives 100 and -1 gives 0.
        minorTics = Math.min(Math.max(ti, 0), 100);
    } //setMinorTics

    public int getMinorTics()
    {
        return minorTics;
    } //getMinorTics

    public void setMajorTics(int ti)
    {
        majorTics = Math.min(Math.max(ti, 0), 100);
    } //setMajorTics

    public int getMajorTics()
    {
        return majorTics;
    } //getMajorTics

/*
  Control for major/minor tick size. Negative sizes become 0.
*/
    public void setMinorTicSize(int size)
    {
        if (size < 0)
            size = 0;
        minorTicSize = size;
    } //setMinorTicSize

    public int getMinorTicSize()
    {
        return minorTicSize;
    } //getMinorTicSize

    public void setMajorTicSize(int size)
    {
        if (size < 0)
            size = 0;
        majorTicSize = size;
    } //setMajorTicSize

    public int getMajorTicSize()
    {
        return majorTicSize;
    } //getMajorTicSize

/*-------------------------------------------------------------------------------
Genera una String con la cantidad de decimales especificado en su propiedad de formateo.
-------------------------------------------------------------------------------*/
    public String formatValue(float val)
    {
    	// crea el formato la primera vez que se necesita, si la precision es mayor o igual a cero
        if (format == null && precision >= 0)
        {
            format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(precision);
            format.setMinimumFractionDigits(precision);
        }

        // Precision 2 formats 3.14159 as 3.14 in the default locale's style. At -1 it is shown as
        // 3.14159.
        if (precision < 0)
            return String.valueOf(val);
        else
            return format.format(val);

    } //formatValue

} //class Scale
