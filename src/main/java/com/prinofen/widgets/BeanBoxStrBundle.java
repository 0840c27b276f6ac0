/*
 * Supplies English display text as a fixed key-to-string table. Keys fall into groups: edit
 * prompts, widget names ending in _NAME, and property labels mostly ending in _PROP. The rest are
 * format names starting with FMT_, pointer and light shape names, tab captions, and a zoom range
 * message. Lookups go through ListResourceBundle, which reads the table from getContents.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; the base class builds
 * the key lookup from the returned pairs. ResourceBundle.getBundle can load this class by name as
 * the base bundle of its family. A locale bundle in that family would be a class with a locale
 * suffix returning the same keys, and any key it lacks falls back to this table.
 */
public class BeanBoxStrBundle extends ListResourceBundle
{
  /**
   * Each row is {key, text}. ListResourceBundle puts the rows into a map, so a null key or text
   * throws when the table is first loaded, and a repeated key keeps only its later row. Different
   * keys may share text, as CC_GEN_TAB and MCC_GEN_TAB both give General, and PLCVALUE_PROP and
   * VALUE_PROP both give Value. Asking getString for a key absent from every bundle in the family
   * throws MissingResourceException, so each key a caller uses needs a row here.
   */
  static private final Object[][] strings = {{"ENTER_VALS_PROMPT",   "Enter values below (one value per line)"}, 
                                             {"ENTER_CHOICES_PROMPT","Enter choices below (one choice per line)"}, 
                                             {"ENTER_MESSAGES_PROMPT","Enter messages below (one message per line)"}, 

                                             {"VSLIDER_NAME",        "Vertical Slider"}, 
                                             {"VSELECTOR_NAME",      "Vertical Selector"}, 
                                             {"VINDICATOR_NAME",     "Vertical Indicator"}, 
                                             {"RSLIDER_NAME",        "Rotary Slider"}, 
                                             {"RSELECTOR_NAME",      "Rotary Selector"}, 
                                             {"PUSHBUTTON_NAME",     "Push Button"}, 
                                             {"METER_NAME",          "Analog Meter"}, 
                                             {"MINDICATOR_NAME",     "Message Display"}, 
                                             {"HSLIDER_NAME",        "Horizontal Slider"}, 
                                             {"HSELECTOR_NAME",      "Horizontal Selector"}, 
                                             {"HINDICATOR_NAME",     "Horizontal Indicator"}, 
                                             {"DINDICATOR_NAME",     "Digital Indicator"}, 
                                             {"CHART_NAME",          "Trend Recorder"}, 
                                             {"DISPLAYLINK_NAME",    "Display Link"},
                                             {"INDICATORLT_NAME",    "Indicator Light"}, 
                                             {"MOTORCONTROL_NAME",   "Motor Control Station"}, 
                                             {"DIRECTOUT_NAME",      "Direct Output Station"}, 
                                             
                                             {"NAME_PROP",           "Name"}, 
                                             {"BACKGROUND_PROP",     "Background"}, 
                                             {"MINORTICS_PROP",      "Minor Scale Divisions"}, 
                                             {"MAJORTICS_PROP",      "Major Scale Divisions"}, 
                                             {"SCALECOLOR_PROP",     "Scale Color"}, 
                                             {"SCALEFONT_PROP",      "Scale Font"}, 
                                             {"LABEL_PROP",          "Label"}, 
                                             {"LABELCOLOR_PROP",     "Label Color"}, 
                                             {"LABELFONT_PROP",      "Label Font"}, 
                                             {"BORDERWIDTH_PROP",    "Border Width"}, 
                                             {"BORDERCOLOR_PROP",    "Border Color"}, 
                                             {"MINIMUM_PROP",        "Minimum EU Value"}, 
                                             {"MAXIMUM_PROP",        "Maximum EU Value"}, 
                                             {"MAXVALUE_PROP",       "Maximum Value"}, 
                                             {"MINVALUE_PROP",       "Minimum Value"}, 
                                             {"SCALEPRECISION_PROP", "Scale Precision"}, 
                                             {"VALUEPRECISION_PROP", "Value Precision"}, 
                                             {"BLOCKINCREMENT_PROP", "Block Increment"}, 
                                             {"UNITINCREMENT_PROP",  "Unit Increment"}, 
                                             {"ADDRESS_PROP",        "Address"}, 
                                             {"UNITID_PROP",         "Unit ID"},
                                             {"STATION_PROP",        "Station Address"}, 
                                             {"ACCURACY_PROP",       "Accuracy"}, 
                                             {"DATATYPE_PROP",       "Data Type"}, 
                                             {"SCALEVISIBLE_PROP",   "Scale Visible"}, 
                                             {"SELECTOR_CHOICES_PROP","Choices"},
                                             {"MESSAGE_CHOICES_PROP","Messages"},
                                             {"BARFOREGROUND_PROP",  "Bar Color"}, 
                                             {"BARBACKGROUND_PROP",  "Bar Background"}, 
                                             {"CHARTFOREGROUND_PROP","Pen Color"}, 
                                             {"CHARTBACKGROUND_PROP","Chart Background"}, 
                                             {"GRIDCOLOR_PROP",      "Grid Color"}, 
                                             {"PEN_LABEL_PROP",      "Pen Label"},                                             
                                             {"UPDATEINTERVAL_PROP", "Update Period (seconds)"}, 
                                             {"GRIDDIVISIONS_PROP",  "Vertical Grid Divisions"}, 
                                             {"TIMEDIVISIONS_PROP",  "Time Scale Divisions"}, 
                                             {"LIMITLOLO_PROP",      "Low Low Limit Value"}, 
                                             {"COLORLOLO_PROP",      "Low Low Limit Color"}, 
                                             {"LIMITLO_PROP",        "Low Limit Value"}, 
                                             {"COLORLO_PROP",        "Low Limit Color"}, 
                                             {"LIMITHI_PROP",        "High Limit Value"}, 
                                             {"COLORHI_PROP",        "High Limit Color"}, 
                                             {"LIMITHIHI_PROP",      "High High Limit Value"}, 
                                             {"COLORHIHI_PROP",      "High High Limit Color"}, 
                                             {"DEADBAND_PROP",       "Limit Deadband (%)"}, 
                                             {"DEGSWEEP_PROP",       "Dial Degrees Sweep"}, 
                                             {"DIALCOLOR_PROP",      "Dial Color"}, 
                                             {"KNOBCOLOR_PROP",      "Knob Color"}, 
                                             {"POINTERTYPE_PROP",    "Pointer Type"}, 
                                             {"POINTERCOLOR_PROP",   "Pointer Color"}, 
                                             {"BTNLABEL_PROP",       "Button Label"}, 
                                             {"BTNBACKGROUND_PROP",  "Button Background"}, 
                                             {"BTNFOREGROUND_PROP",  "Button Label Color"}, 
                                             {"BTNFONT_PROP",        "Button Label Font"}, 
                                             {"VALUES_PROP",         "Values"}, 
                                             {"RESETVALUES_PROP",    "Reset Values"}, 
                                             {"RESETDELAY_PROP",     "Reset Delay (ms)"}, 
                                             {"MSGFOREGROUND_PROP",  "Message Color"}, 
                                             {"MSGBACKGROUND_PROP",  "Message Background"}, 
                                             {"MSGFONT_PROP",        "Message Font"}, 
                                             {"FORMAT_PROP",         "Value Format"}, 
                                             {"VALUEFOREGROUND_PROP","Value Color"}, 
                                             {"VALUEBACKGROUND_PROP","Value Background"}, 
                                             {"VALUEFONT_PROP",      "Value Font"}, 
                                             {"VALUEVISIBLE_PROP",   "Value Visible"}, 
                                             {"UNITS_PROP",          "Units"}, 
                                             {"PLCVALUE_PROP",       "Value"}, 
                                             {"LINK_PROP",           "Link Display Name"}, 
                                             {"OFF_WORD_PROP",       "Off Word"}, 
                                             {"OFF_BACKGROUND_PROP", "Off Word Background"}, 
                                             {"OFF_WORD_BITMAP",     "Off Word Bitmap"},
                                             {"OFF_FOREGROUND_PROP", "Off Word Color"}, 
                                             {"OFF_FONT_PROP",       "Off Word Font"}, 
                                             {"ON_WORD_PROP",        "On Word"}, 
                                             {"ON_BACKGROUND_PROP",  "On Word Background"}, 
                                             {"ON_WORD_BITMAP",      "On Word Bitmap"},   
                                             {"ON_FOREGROUND_PROP",  "On Word Color"}, 
                                             {"ON_FONT_PROP",        "On Word Font"}, 
                                             {"FLASHING_PROP",       "Flash Interval (ms)"}, 
                                             {"SHAPE_PROP",          "Shape"}, 
                                             {"INVERTED_PROP",       "Input Inverted"}, 
                                             {"VALUE_PROP",          "Value"}, 
                                             {"RESETVALUE_PROP",     "Reset Value"}, 
                                             {"MININPUTVALUE_PROP",  "Minimum Input (EU)"}, 
                                             {"MAXINPUTVALUE_PROP",  "Maximum Input (EU)"}, 

                                             {"FMT_DEC",             "decimal"}, 
                                             {"FMT_HEX",             "hex"}, 
                                             {"FMT_BIN",             "binary"}, 
                                             {"FMT_TIME",            "time"}, 
                                             {"FMT_ASCII",           "ASCII"}, 

                                             {"NEEDLE_PTR",          "needle"}, 
                                             {"ARROW_PTR",           "arrow head"}, 
                                             {"HAND_PTR",            "clock hand"}, 

                                             {"RECT_LIGHT",          "rectangle"}, 
                                             {"RNDRECT_LIGHT",       "rounded rectangle"}, 
                                             {"OVAL_LIGHT",          "oval"}, 
                                             {"CIRCLE_LIGHT",        "circle"}, 

                                             {"MCC_GEN_TAB",         "General"}, 
                                             {"MCC_LIGHT_TAB",       "Light"}, 
                                             {"MCC_TOPPB_TAB",       "Top Button"}, 
                                             {"MCC_BTMPB_TAB",       "Bottom Button"}, 

                                             {"CC_GEN_TAB",          "General"}, 
                                             {"CC_PENS1",            "Pens 1 - 3"}, 
                                             {"CC_PENS2",            "Pens 4 - 6"}, 
                                             {"CHART_HISTO_NAME",    "DataLogging history"}, 
                                             {"CSVFILENAME_PROP",    "CSV Filename"}, 
                                             {"ZOOMCOEFF_PROP",      "Zoom coefficient"},
                                             {"Zoom_must_be_between_1_and_3"  ,"Zoom must be a value between 1 and 3"},  
                                             {"CC_APPLY",        "Apply"}, 
                                             {"GENERICBITMAP_NAME", "Generic Bitmap"},                              
                                             {"EXTVALVE_NAME",     "Valve"},
                                             {"EXTPIPE_NAME",     "Pipe"},
                                             {"EXTMOTOR_NAME",     "Motor"},
                                             {"EXTBARGRAPH_NAME",     "BarGraph"},
                                             {"STATIC_NAME",     "Bitmap"},
                                             {"TEXTDISPLAY_NAME",     "ASCII Text Display"},  
                                             {"EXTDISPLAYLINK_NAME",     "Graphic Link"},  
                                             {"OFFBITMAP_CHOICES_PROP","Off Bitmap Choice"},
                                             {"ONBITMAP_CHOICES_PROP","On Bitmap Choice"},
                                             {"BITMAP_CHOICES_PROP","Bitmap Choice"},
                                             {"DEFAULTBITMAP_CHOICES_PROP","Default Bitmap Choice"},
                                             {"DEFAULT_WORD_PROP", "Default Word"},
                                             {"DEFAULT_FONT_PROP", "Default Word Font"}, 
                                             {"DEFAULT_FOREGROUND_PROP", "Default Word Color"}};


  /**
   * ListResourceBundle calls this on the first lookup and caches the map it builds, so the table
   * is read once per bundle instance.
   */
  public Object[][] getContents()
  {
    return strings;
  }
}
