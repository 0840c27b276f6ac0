/*
 * Supplies Italian display text for the widget set as a ListResourceBundle, pairing each lookup
 * key with an Italian label, prompt or message in one static table. ResourceBundle.getBundle picks
 * this class for an Italian locale. The first lookup on an instance calls getContents and loads
 * the pairs into that instance's map, and all later lookups use the map. The static table is the
 * only shared state and is built once at class initialization.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

/**
 * Lookup is by exact key only. A key not found here goes to the parent bundle when one has been
 * set, and otherwise getString throws MissingResourceException. For example,
 * getString("PUSHBUTTON_NAME") returns "Pulsante" and getString("FMT_HEX") returns "esa".
 */
public class BeanBoxStrBundle_it extends ListResourceBundle
{
   /**
    * The resource bundle strings.
    */
   static final private Object[][] strings;

   /**
    * Gets the resource bundle strings.
    *
    * @return the strings
    */
   public Object[][] getContents()
   {
      // Hands back the static array itself, not a copy, so all instances share the same rows and
      // an edit made through the returned array would reach every one of them. ListResourceBundle
      // calls this only while building its lookup map, once per instance. A null key or value in
      // any row makes that build throw NullPointerException, and a key that is not a String fails
      // its cast.
      return strings;
   }

   /**
    * Executes a single time during class initialization, before any getContents call can run, so
    * the final field is never seen unassigned and gets no other value.
    */
   static
   {
      // Index 0 of each row is the key and index 1 is the Italian text. Values need not be unique:
      // FORMAT_PROP and VALUEFONT_PROP both map to "Formato del valore", because lookup goes from
      // key to value only. If a key appeared in two rows, the later row's value would replace the
      // earlier one, since the rows are loaded in order. Labels such as the update period in
      // seconds, the reset delay and flash interval in ms, and the deadband in percent carry the
      // unit the matching property is measured in.
      strings = new Object[][] {
         { "ENTER_VALS_PROMPT", "Immettere i valori di seguito (uno per riga)"},
         { "ENTER_CHOICES_PROMPT", "Immettere le scelte di seguito (una per riga)"},
         { "ENTER_MESSAGES_PROMPT", "Immettere i messaggi di seguito (uno per riga)"},
         { "VSLIDER_NAME", "Cursore verticale"},
         { "VSELECTOR_NAME", "Selettore verticale"},
         { "VINDICATOR_NAME", "Indicatore verticale"},
         { "RSLIDER_NAME", "Cursore rotatorio"},
         { "RSELECTOR_NAME", "Selettore rotatorio"},
         { "PUSHBUTTON_NAME", "Pulsante"},
         { "METER_NAME", "Contatore analogico"},
         { "MINDICATOR_NAME", "Schermata messaggio"},
         { "HSLIDER_NAME", "Cursore orizzontale"},
         { "HSELECTOR_NAME", "Selettore orizzontale"},
         { "HINDICATOR_NAME", "Indicatore orizzontale"},
         { "DINDICATOR_NAME", "Indicatore digitale"},
         { "CHART_NAME", "Registratore di tendenza"},
         { "DISPLAYLINK_NAME", "Collegamento di visualizzazione"},
         { "INDICATORLT_NAME", "Spia indicatore"},
         { "MOTORCONTROL_NAME", "Stazione di controllo motore"},
         { "DIRECTOUT_NAME", "Stazione di uscita diretta"},
         { "NAME_PROP", "Nome"},
         { "BACKGROUND_PROP", "Sfondo"},
         { "MINORTICS_PROP", "Scala a graduazione minima"},
         { "MAJORTICS_PROP", "Scala a graduazione massima"},
         { "SCALECOLOR_PROP", "Colore scala"},
         { "SCALEFONT_PROP", "Formato scala"},
         { "LABEL_PROP", "Etichetta"},
         { "LABELCOLOR_PROP", "Colore dell'etichetta"},
         { "LABELFONT_PROP", "Formato indicatore"},
         { "BORDERWIDTH_PROP", "Larghezza del bordo"},
         { "BORDERCOLOR_PROP", "Colore del bordo"},
         { "MINIMUM_PROP", "Valore minimo EU"},
         { "MAXIMUM_PROP", "Valore massimo EU"},
         { "MAXVALUE_PROP", "Valore massimo"},
         { "MINVALUE_PROP", "Valore minimo"},
         { "SCALEPRECISION_PROP", "Tolleranza scala"},
         { "VALUEPRECISION_PROP", "Precisione del valore"},
         { "BLOCKINCREMENT_PROP", "Incremento dei blocchi"},
         { "UNITINCREMENT_PROP", "Incremento di unità"},
         { "ADDRESS_PROP", "Indirizzo"},
         { "UNITID_PROP", "Unit ID"},
         { "STATION_PROP", "Station Address"},
         { "ACCURACY_PROP", "Accuracy"},
         { "DATATYPE_PROP", "Tipo dati"},
         { "SCALEVISIBLE_PROP", "Scala visibile"},
         { "SELECTOR_CHOICES_PROP", "Scelte"},
         { "MESSAGE_CHOICES_PROP", "Messaggi"},
         { "BARFOREGROUND_PROP", "Colore della barra"},
         { "BARBACKGROUND_PROP", "Sfondo della barra"},
         { "CHARTFOREGROUND_PROP", "Colore della penna"},
         { "CHARTBACKGROUND_PROP", "Sfondo del diagramma"},
         { "GRIDCOLOR_PROP", "Colore della griglia"},
         { "PEN_LABEL_PROP", "Indicatore penna"},
         { "UPDATEINTERVAL_PROP", "Periodo di aggiornamento (secondi)"},
         { "GRIDDIVISIONS_PROP", "Divisioni verticali della griglia"},
         { "TIMEDIVISIONS_PROP", "Divisioni scala in base tempo"},
         { "LIMITLOLO_PROP", "Valore limite basso basso"},
         { "COLORLOLO_PROP", "Colore limite basso basso"},
         { "LIMITLO_PROP", "Valore limite basso"},
         { "COLORLO_PROP", "Colore limite basso"},
         { "LIMITHI_PROP", "Valore limite alto"},
         { "COLORHI_PROP", "Colore limite alto"},
         { "LIMITHIHI_PROP", "Valore limite alto alto"},
         { "COLORHIHI_PROP", "Colore limite alto alto"},
         { "DEADBAND_PROP", "Limite banda morta(%)"},
         { "DEGSWEEP_PROP", "Componi scansione gradi"},
         { "DIALCOLOR_PROP", "Componi il colore"},
         { "KNOBCOLOR_PROP", "Colore manopola"},
         { "POINTERTYPE_PROP", "Tipo di puntatore"},
         { "POINTERCOLOR_PROP", "Colore del puntatore"},
         { "BTNLABEL_PROP", "Indicatore pulsante"},
         { "BTNBACKGROUND_PROP", "Sfondo del pulsante"},
         { "BTNFOREGROUND_PROP", "Colore indicatore pulsante"},
         { "BTNFONT_PROP", "Formato indicatore pulsante"},
         { "VALUES_PROP", "Valori"},
         { "RESETVALUES_PROP", "Valori di Reset"},
         { "RESETDELAY_PROP", "Ritardo (ms) reset"},
         { "MSGFOREGROUND_PROP", "Colore del messaggio"},
         { "MSGBACKGROUND_PROP", "Sfondo del messaggio"},
         { "MSGFONT_PROP", "Formato messaggio"},
         { "FORMAT_PROP", "Formato del valore"},
         { "VALUEFOREGROUND_PROP", "Colore del valore"},
         { "VALUEBACKGROUND_PROP", "Sfondo del valore"},
         { "VALUEFONT_PROP", "Formato del valore"},
         { "VALUEVISIBLE_PROP", "Valore visibile"},
         { "UNITS_PROP", "Unità"},
         { "PLCVALUE_PROP", "Valore"},
         { "LINK_PROP", "Nome della schermata di collegamento"},
         { "OFF_WORD_PROP", "Parola off"},
         { "OFF_BACKGROUND_PROP", "Sfondo parola off"},
         { "OFF_FOREGROUND_PROP", "Colore parola off"},
         { "OFF_FONT_PROP", "Formato parola off"},
         { "ON_WORD_PROP", "Parola on"},
         { "ON_BACKGROUND_PROP", "Sfondo parola on"},
         { "ON_FOREGROUND_PROP", "Colore parola on"},
         { "ON_FONT_PROP", "Formato parola on"},
         { "FLASHING_PROP", "Intervallo (ms) flash"},
         { "SHAPE_PROP", "Forma"},
         { "INVERTED_PROP", "Ingresso invertito"},
         { "VALUE_PROP", "Valore"},
         { "RESETVALUE_PROP", "Valore di Reset"},
         { "MININPUTVALUE_PROP", "Ingresso min. (EU)"},
         { "MAXINPUTVALUE_PROP", "Ingresso max. (EU)"},
         { "FMT_DEC", "decimale"},
         { "FMT_HEX", "esa"},
         { "FMT_BIN", "binario"},
         { "FMT_TIME", "orario"},
         { "FMT_ASCII", "ASCII"},
         { "NEEDLE_PTR", "ago"},
         { "ARROW_PTR", "punta della freccia"},
         { "HAND_PTR", "lancetta"},
         { "RECT_LIGHT", "rettangolo"},
         { "RNDRECT_LIGHT", "rettangolo arrotondato"},
         { "OVAL_LIGHT", "ovale"},
         { "CIRCLE_LIGHT", "cerchio"},
         { "MCC_GEN_TAB", "Generale"},
         { "MCC_LIGHT_TAB", "Spia"},
         { "MCC_TOPPB_TAB", "Pulsante superiore"},
         { "MCC_BTMPB_TAB", "Pulsante inferiore"},
         { "CC_GEN_TAB", "Generale"},
         { "CC_PENS1", "Penne 1 - 3"},
         { "CC_PENS2", "Penne 4 - 6"},
         { "CHART_HISTO_NAME", "DataLogging history"},
         { "CSVFILENAME_PROP", "CSV Filename"},
         { "ZOOMCOEFF_PROP", "Zoom coefficient"},
         { "Zoom_must_be_between_1_and_3", "Zoom must be a value between 1 and 3"},
         { "CC_APPLY", "Apply"},
         { "GENERICBITMAP_NAME", "Generic Bitmap"},
         { "EXTVALVE_NAME", "Valve"},
         { "EXTPIPE_NAME", "Pipe"},
         { "EXTMOTOR_NAME", "Motor"},
         { "EXTBARGRAPH_NAME", "BarGraph"},
         { "STATIC_NAME", "Bitmap"},
         { "TEXTDISPLAY_NAME", "ASCII Text Writer"},
         { "EXTDISPLAYLINK_NAME", "Graphic Link"},
         { "OFFBITMAP_CHOICES_PROP", "Off Bitmap Choice"},
         { "ONBITMAP_CHOICES_PROP", "On Bitmap Choice"},
         { "BITMAP_CHOICES_PROP", "Bitmap Choice"},
         { "DEFAULTBITMAP_CHOICES_PROP", "Default Bitmap Choice"},
         { "DEFAULT_WORD_PROP", "Default Word"},
         { "DEFAULT_FONT_PROP", "Default Word Font"},
         { "DEFAULT_FOREGROUND_PROP", "Default Word Color"},
      };
   }
}
