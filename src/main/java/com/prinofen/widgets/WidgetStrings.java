/*
 * Looks up localized widget strings in the WidgetsStrBundle family, which is loaded once at class
 * initialization for the language GlobalConfig reports. A missing key comes back as the key in
 * angle brackets, for example "<SETBTN_LBL>", instead of throwing. getFormattedString also fills
 * {0}-style placeholders through MessageFormat.
 */
package com.prinofen.widgets;

import com.prinofen.misc.GlobalConfig;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The <code>WidgetStrings</code> class provides a simple API to access the
 * resource bundles for internationalization support.
 */
public class WidgetStrings {
  private final static String NOTLOADED = "<string resources not loaded>";
  private final static String bundle = "com.prinofen.widgets.WidgetsStrBundle";
  private final static String language = GlobalConfig.getLanguage();
  /**
   * getBundle throws MissingResourceException when no bundle in the family can be found, which
   * fails class initialization. Otherwise it falls back to less specific or default bundles.
   */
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

  public final static String getFormattedString(String key, Object[] arguments) {
    String text = NOTLOADED;

    try {
      // For example, BAD_SELECTOR_INIT with arguments {42} gives "Selector could not be set with
      // value of 42" from the base bundle.
      text = strings != null ?  MessageFormat.format(strings.getString(key),arguments): NOTLOADED;
    }
    catch(MissingResourceException mre) {
      text = "<"+key+">";
    }

    return text;
  }
}
