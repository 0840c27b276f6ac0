/*
 * Holds the state that every text-label scale shares: the labels, font, foreground colour,
 * visibility and the box to paint in. The defaults are labels A, B, C in 12-point plain SansSerif
 * and black. Subclasses supply paint and getMinimumSize and read these fields directly.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Base for the linear scales with text labels. Subclasses paint inside box.
 */
abstract class ListScale
    implements ListScaleInterface, Serializable
{
    static final long serialVersionUID = 6283705139274581150L;

    protected boolean visible = true;
    protected String[] labels = new String[] { "A", "B", "C"};
    protected Font font = new Font("SansSerif", Font.PLAIN, 12);
    protected Color foreground = Color.black;
    protected Rectangle box = new Rectangle();

    public abstract void paint(Graphics g);

    public abstract Dimension getMinimumSize();

    public void setBounds(Rectangle r)
    {
        // The rectangle is kept by reference, not copied, so changing it later moves the area the
        // next paint uses.
        box = r;
    } //setBounds

    public void setFont(Font font)
    {
        this.font = font;
    } //setFont

    public Font getFont()
    {
        return font;
    } //getFont

    public void setForeground(Color color)
    {
        foreground = color;
    } //setForeground

    public Color getForeground()
    {
        return foreground;
    } //getForeground

    public void setLabels(String[] labels)
    {
        // The array is stored as given, so editing it later changes the labels painted next.
        this.labels = labels;
    } //setLabels

    public String[] getLabels()
    {
        return labels;
    } //getLabels

    public void setVisible(boolean b)
    {
        visible = b;
    } //setVisible

    public boolean isVisible()
    {
        return visible;
    } //isVisible

} //class ListScale
