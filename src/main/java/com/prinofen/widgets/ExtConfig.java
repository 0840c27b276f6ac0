package com.prinofen.widgets;

/**
 * Library-wide settings.
 */
public class ExtConfig {
  /** Classpath folder of the toolbar icons. */
  public final static String TB_ROOT = "/com/prinofen/widgets/images/";
}
