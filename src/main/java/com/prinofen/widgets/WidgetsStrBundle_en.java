/*
 * English bundle, selected when the configured language is "en". Its rows are identical to the
 * base bundle's, so English lookups return the same text as the base. A change in one of the two
 * bundles has to be made in the other as well, or the English and fallback text will differ.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

public class WidgetsStrBundle_en extends ListResourceBundle {
    /** The resource strings (keyed by string constants). */
    private final static Object[][] strings = {
        {"BAD_SELECTOR_INIT","Selector could not be set with value of {0}"},
        {"SETBTN_LBL","Set"},
        {"SETSTRING", "set"},
        {"ERR_COULD_NOT_LOAD_FILE","Error : could not loaded file :"},
        {"ERR_FTP_CONNECTION_ON","Error when connecting by FTP on "},
        {"DATALOGGING_DAY_TIME_FORMAT", "dd/MM/yy HH:mm:ss"},
        {"DATALOGGING_SIMPLE_DATE_FORMAT", "dd/MM/yy"},
        {"DATALOGGING_SIMPLE_TIME_FORMAT", "HH:mm:ss"},
        {"DATALOGGING_DATE_FILE_PATTERN0", "dd MMM yyyy HH:mm:ss"},
        {"DATALOGGING_DATE_FILE_PATTERN1", "dd MM yyyy HH:mm:ss"},
        {"DATALOGGING_USERDATA_FOLDER","USERDATA"},
        {"MAX_ZOOM_REACHED", "Max Zoom level reached !!"},
        {"MAX_ZOOM_REACHED_OUT_OF_MEMORY", "OutOfMemory: Max Zoom level reached !!"},
        {"DATALOGGING_RELOAD", "Reload"},
        {"ERR_NO_CSV_FILE","Error : No csv file '"},
        {"ERR_NO_VARIABLE","Error : no variable '"},
        {"ERR_IN_FILE"," in file"},
        {"ERR_VARIABLE","Error : variable "},
        {"ERR_NOT_BOOLEAN"," is not boolean (value = "},
        {"ERR_OUT_OF_BOUNDS"," has been drawed out of visible bounds ("},
        {"ERROR_NO_HORODATAGE","Error : no horodatage while performing datalogging ! Found in place: "},
        {"ERR_DATA_PARSING","Error : Impossible to parse "},
        {"ERR_USING_PATTERN"," using pattern '"}
    };

  /**
   * getBundle needs this public no-argument constructor to create the class reflectively.
   */
  public WidgetsStrBundle_en(){
  }

  /**
   * ListResourceBundle turns these rows into its key lookup the first time a key is requested, so
   * the keys must stay unique.
   */
  public Object[][] getContents() {
      return strings;
  }


}
