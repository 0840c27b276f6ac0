package com.prinofen.widgets;

import com.prinofen.misc.GlobalConfig;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The <code>BeanBoxStrings</code> class provides a simple API to access the
 * bean box resource bundles (property names, tab names, bean names).
 */
public class BeanBoxStrings {
  private final static String NOTLOADED = "<string resources not loaded>";
  private final static String bundle = "com.prinofen.widgets.BeanBoxStrBundle";
  private final static String language = GlobalConfig.getLanguage();
  private final static ResourceBundle strings = ResourceBundle.getBundle(bundle, new Locale(language,""));

  public final static String getString(String key) {
    String text = NOTLOADED;

    try {
      text = strings != null ? strings.getString(key) : NOTLOADED;
    }
    catch(MissingResourceException mre) {
      text = "<"+key+">";
    }

    return text;
  }
}
