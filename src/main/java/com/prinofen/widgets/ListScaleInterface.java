package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Font;

/**
 * Accessors shared by the scales that show text labels instead of numbers.
 */
interface ListScaleInterface
{
    void setFont(Font font);

    Font getFont();

    void setForeground(Color color);

    Color getForeground();

    void setLabels(String[] labels);

    String[] getLabels();

    void setVisible(boolean b);

    boolean isVisible();
} //interface ListScaleInterface
