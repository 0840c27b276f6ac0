/*
 * A scale whose tick labels are fixed strings instead of computed numbers. majorTics is kept at
 * the label count minus one, so each label falls on a major tick, and there are no minor ticks.
 * When not visible, it paints nothing and reports a zero minimum size so layout gives it no room.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * Escala con etiquetas de texto.
 */
class RList
    extends MScale
    implements ListScaleInterface, Serializable
{
    static final long serialVersionUID = 4105724035031739798L;
    private boolean visible;
    private String[] labels;

    RList()
    {
        visible = true;
        // Three default labels give majorTics = 2.
        labels = new String[] { "A", "B", "C"};
        majorTicSize = 8;
        minorTics = 0;
        majorTics = labels.length - 1;
    } //Constructor

    public void setFont(Font font)
    {
        super.setFont(font);
    } //setFont

    public Font getFont()
    {
        return super.getFont();
    } //getFont

    public void setForeground(Color color)
    {
        super.setForeground(color);
    } //setForeground

    public Color getForeground()
    {
        return super.getForeground();
    } //getForeground

    public void setLabels(String[] labels)
    {
        this.labels = labels;
        // The array is kept by reference; an empty array gives majorTics = -1.
        majorTics = labels.length - 1;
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

    /**
     * Returns the larger of the font height and the widest label in pixels: with height 15 and
     * widest label 22, the result is 22.
     */
    int getLabelLength()
    {
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
        int length = fm.getHeight();
        int width = 0;
        for (int i = 0; i < labels.length; i++)
        {
            int l = fm.stringWidth(labels[i]);
            if (l > width)
                width = l;
        }
        length = width > length ? width : length;
        return length;
    } //getLabelLength

    String getLabel(int value)
    {
        // Tick values count from the other end of the array: with labels A, B, C, value 0 gives C
        // and value 2 gives A. Values outside 0..length-1 throw ArrayIndexOutOfBoundsException.
        value = labels.length -1 - value;
        return labels[value];
    } //getLabel

    public Dimension getMinimumSize()
    {
        return visible ? super.getMinimumSize() : new Dimension(0, 0);
    } //getMinimumSize

    public void paint(Graphics g)
    {
        if (visible)
        {
            super.paint(g);
        }
    } //void paint(Graphics g)

} //class RList
