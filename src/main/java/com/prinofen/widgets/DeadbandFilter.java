package com.prinofen.widgets;

/**
 * Hysteresis for the limit colours. lowValue follows a falling value at once but rises only when
 * the value goes more than the band above it; highValue is the mirror image. The band is a
 * percentage of the range.
 */
class DeadbandFilter
{
  private float low;
  private float high;
  private float band;

  DeadbandFilter(float value)
  {
    low = value;
    high = value;
  }

  void setDeadband(float min, float max, int deadbandPercent)
  {
    band = (max - min) * deadbandPercent / 100;
  }

  void newValue(float value)
  {
    if (value < low || value > low + band)
      low = value;
    if (value > high || value < high - band)
      high = value;
  }

  float lowValue()
  {
    return low;
  }

  float highValue()
  {
    return high;
  }
}
