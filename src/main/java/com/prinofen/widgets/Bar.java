/*
 * Holds the shared state of a bar widget: a value, a minimum-to-maximum range, four limit values
 * each paired with a color, and a deadband clamped to 0..10. Subclasses supply painting and
 * sizing. barColor picks the fill color by passing the value through a lazily made DeadbandFilter
 * and testing it against the limits, low limits first. Changing the minimum, maximum or deadband
 * pushes the new range into that filter once it exists.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

public abstract class Bar implements Serializable
{
  static final long                 serialVersionUID = -5543615966263683005L;

  protected float                   value            = 0.0F;
  protected float                   minimum          = 0.0F;
  protected float                   maximum          = 100.0F;
  protected int                     deadband         = 0;
  protected Color                   foreground       = Color.blue;
  protected Color                   background       = Color.cyan;
  protected Rectangle               box              = new Rectangle();
  /**
   * Built from the field defaults, so it starts as {0, 0, 100, 100}; setMinimum and setMaximum
   * later pull entries back inside the range.
   */
  protected float[]                 limits           = {minimum, minimum,
          maximum, maximum};
  protected Color[]                 colors           = {Color.red, Color.yellow,
          Color.yellow, Color.red};

  /**
   * Transient, so it is null after deserialization and the next barColor call rebuilds it from the
   * current value.
   */
  transient private DeadbandFilter dbfilter;

  public abstract void paint(Graphics g);

  public abstract Dimension getMinimumSize();

  public void setBounds(Rectangle r)
  {
    box = r;
  }

  public void setValue(float v)
  {
    value = v;
  }

  public float getValue()
  {
    return value;
  }

  public void setForeground(Color c)
  {
    foreground = c;
  }

  public Color getForeground()
  {
    return foreground;
  }

  public void setBackground(Color c)
  {
    background = c;
  }

  public Color getBackground()
  {
    return background;
  }

  public void setDeadband(int d)
  {
    // Clamped to 0..10; for example, 25 becomes 10 and -3 becomes 0.
    deadband = Math.min(Math.max(d, 0), 10);
    if (dbfilter != null)
      dbfilter.setDeadband(minimum, maximum, deadband);
  }

  public int getDeadband()
  {
    return deadband;
  }

  public void setLimitColor(int limit, Color c)
  {
    colors[limit] = c;
  }

  public Color getLimitColor(int limit)
  {
    return colors[limit];
  }

  public void setLimitValue(int limit, float limitValue)
  {
    // Kept inside the current range; an index outside 0..3 makes the array access throw.
    limits[limit] = Math.min(Math.max(limitValue, minimum), maximum);
  }

  public float getLimitValue(int limit)
  {
    return limits[limit];
  }

  public void setMinimum(float min)
  {
    float newMin = limitFloat(min);
    // A minimum above the maximum is pinned to the maximum, so minimum never exceeds maximum; any
    // limit below the new minimum is then raised to it.
    if (newMin > maximum) newMin = maximum;
    minimum = newMin;
    for (int i = 0; i < limits.length; i++)
    {
      limits[i] = Math.max(limits[i], minimum);
    }
    if (dbfilter != null)
      dbfilter.setDeadband(minimum, maximum, deadband);
  }

  public float getMinimum()
  {
    return minimum;
  }

  public void setMaximum(float max)
  {
    float newMax = limitFloat(max);
    if (newMax < minimum) newMax = minimum;
    maximum = newMax;
    for (int i = 0; i < limits.length; i++)
    {
      limits[i] = Math.min(limits[i], maximum);
    }
    if (dbfilter != null)
      dbfilter.setDeadband(minimum, maximum, deadband);
  }

  public float getMaximum()
  {
    return maximum;
  }

  protected Color barColor()
  {
    if (dbfilter == null)
    {
      dbfilter = new DeadbandFilter(value);
      dbfilter.setDeadband(minimum, maximum, deadband);
    } else
      dbfilter.newValue(value);

    // Low limits are tested before high ones. With limits {10, 20, 80, 90}, a filtered low of 15
    // gives colors[1] even when the filtered high is past 80.
    if (dbfilter.lowValue() < limits[0])
      return colors[0];
    else if (dbfilter.lowValue() < limits[1])
      return colors[1];
    else if (dbfilter.highValue() > limits[3])
      return colors[3];
    else if (dbfilter.highValue() > limits[2])
      return colors[2];
    else
      return foreground;
  }

  /**
   * Keeps infinities finite: positive infinity becomes Float.MAX_VALUE and negative infinity
   * becomes -Float.MAX_VALUE. Zeros come back unchanged, and so does NaN, which fails both tests.
   */
  final static public float limitFloat(float num)
  {
    if (num > 0f)
      return Math.min(Math.max(num, Float.MIN_VALUE), Float.MAX_VALUE);
    else if (num < 0f)
      return Math.min(Math.max(num, -Float.MAX_VALUE), -Float.MIN_VALUE);
    else
      return num;
  }
}
