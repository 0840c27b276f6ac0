package com.prinofen.widgets;

import com.prinofen.gde.Wrapper;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

class VBar
    extends Bar
    implements Serializable
{
    static final long serialVersionUID = -7121870466158640132L;

    public Dimension getMinimumSize()
    {
        return new Dimension(4, 8); // por omision
    } //getMinimumSize


    public void paint(Graphics g)
    {
        // b0 = altura de la barra, b1 = altura del fondo por encima de la barra
        int b0 = (int)((value - minimum) / (maximum - minimum) * box.height);
        int b1 = box.height - b0;

        // The background fills the top and the bar the bottom, so the bar grows upward. Value 25
        // in 0..100 with a height of 200 gives 50 px of bar under 150 px of background.
        g.setColor(background);
        g.fillRect(box.x, box.y, box.width, b1);
        g.setColor(barColor());
        g.fillRect(box.x, box.y + b1, box.width, b0);
        // Sets the shared Wrapper border width to 4 and keeps its doubled value at 8.
        if (Wrapper.BORDER_WIDTH != 4)
        {
        	Wrapper.BORDER_WIDTH = 4;
			Wrapper.BORDER_WIDTH_X2  = ( Wrapper.BORDER_WIDTH * 2);
        }
    } //paint

} //class VBar
