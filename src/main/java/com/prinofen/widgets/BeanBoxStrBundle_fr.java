/*
 * Supplies French display text for the widget set as a ListResourceBundle, where one static table
 * pairs each lookup key with a French label, prompt or message. ResourceBundle.getBundle selects
 * this class for a French locale. On the first lookup the bundle calls getContents and copies the
 * pairs into its own map, so later getString calls read that map rather than the table. The only
 * shared state is the static table, filled once when the class is initialized and returned by
 * every instance.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

/**
 * Keys are plain strings matched exactly and case-sensitively. A key not in the table is looked up
 * in the parent bundle when one has been set, and otherwise getString throws
 * MissingResourceException. For example, getString("VSLIDER_NAME") on this bundle returns "Curseur
 * vertical".
 */
public class BeanBoxStrBundle_fr extends ListResourceBundle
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
      // Returns the static array itself rather than a copy, so every instance hands out the same
      // rows, and a caller that changed a row would change the text for all of them.
      // ListResourceBundle reads it once per instance, when its lookup map is first built. Each
      // row must be a key string followed by a non-null value, since a null in either position
      // makes that build throw NullPointerException.
      return strings;
   }

   /**
    * Runs once, when the class is initialized, which happens before any instance exists, so
    * strings is always assigned by the time getContents can be called. As the field is final, this
    * block is its only assignment.
    */
   static
   {
      // Each row holds the key at index 0 and the French text at index 1. Row order does not
      // matter for lookup, but a key listed in two rows keeps the value from the later row,
      // because each row is put into the map in turn. Values include widget names, property
      // labels, choice texts for formats, pointer styles and indicator shapes, tab titles, and
      // prompts telling the user to enter one item per line. Units in labels such as seconds, ms
      // or % tell the user how the matching property is measured.
      strings = new Object[][] {
         { "ENTER_VALS_PROMPT", "Entrez les valeurs ci-dessous (une valeur par ligne)"},
         { "ENTER_CHOICES_PROMPT", "Entrez les choix ci-dessous (un choix par ligne)"},
         { "ENTER_MESSAGES_PROMPT", "Entrez les messages ci-dessous (un message par ligne)"},
         { "VSLIDER_NAME", "Curseur vertical"},
         { "VSELECTOR_NAME", "Sélecteur vertical"},
         { "VINDICATOR_NAME", "Indicateur vertical"},
         { "RSLIDER_NAME", "Curseur rotatif"},
         { "RSELECTOR_NAME", "Sélecteur rotatif"},
         { "PUSHBUTTON_NAME", "Bouton-poussoir"},
         { "METER_NAME", "Compteur analogique"},
         { "MINDICATOR_NAME", "Affichage de messages"},
         { "HSLIDER_NAME", "Curseur horizontal"},
         { "HSELECTOR_NAME", "Sélecteur horizontal"},
         { "HINDICATOR_NAME", "Indicateur horizontal"},
         { "DINDICATOR_NAME", "Indicateur numérique"},
         { "CHART_NAME", "Enregistreur de tendances"},
         { "DISPLAYLINK_NAME", "Liaison d'affichage"},
         { "INDICATORLT_NAME", "Témoin lumineux"},
         { "MOTORCONTROL_NAME", "Station de commande du moteur"},
         { "DIRECTOUT_NAME", "Station de sortie directe"},
         { "NAME_PROP", "Nom"},
         { "BACKGROUND_PROP", "Fond"},
         { "MINORTICS_PROP", "Divisions d'échelle mineures"},
         { "MAJORTICS_PROP", "Divisions d'échelle majeures"},
         { "SCALECOLOR_PROP", "Couleur d'échelle"},
         { "SCALEFONT_PROP", "Police d'échelle"},
         { "LABEL_PROP", "Etiquette"},
         { "LABELCOLOR_PROP", "Couleur d'étiquette"},
         { "LABELFONT_PROP", "Police d'étiquette"},
         { "BORDERWIDTH_PROP", "Largeur de bordure"},
         { "BORDERCOLOR_PROP", "Couleur de bordure"},
         { "MINIMUM_PROP", "Valeur EU minimale"},
         { "MAXIMUM_PROP", "Valeur EU maximale"},
         { "MAXVALUE_PROP", "Valeur maximale"},
         { "MINVALUE_PROP", "Valeur minimale"},
         { "SCALEPRECISION_PROP", "Précision de l'échelle"},
         { "VALUEPRECISION_PROP", "Précision de valeur"},
         { "BLOCKINCREMENT_PROP", "Incrément de bloc"},
         { "UNITINCREMENT_PROP", "Incrément d'unité"},
         { "ADDRESS_PROP", "Adresse"},
         { "UNITID_PROP", "Unit ID"},
         { "STATION_PROP", "Adresse Station"},
         { "ACCURACY_PROP", "Précision"},
         { "DATATYPE_PROP", "Type de données"},
         { "SCALEVISIBLE_PROP", "Echelle visible"},
         { "SELECTOR_CHOICES_PROP", "Choix"},
         { "BITMAP_CHOICES_PROP", "Choix du Bitmap "},
         { "MESSAGE_CHOICES_PROP", "Messages"},
         { "BARFOREGROUND_PROP", "Couleur de la barre"},
         { "BARBACKGROUND_PROP", "Fond de la barre"},
         { "CHARTFOREGROUND_PROP", "Couleur du stylo"},
         { "CHARTBACKGROUND_PROP", "Fond du graphique"},
         { "GRIDCOLOR_PROP", "Couleur de la grille"},
         { "PEN_LABEL_PROP", "Etiquette du stylo"},
         { "UPDATEINTERVAL_PROP", "Intervalle de mise à jour (secondes)"},
         { "GRIDDIVISIONS_PROP", "Divisions de grille verticales"},
         { "TIMEDIVISIONS_PROP", "Divisions d'échelle temporelle"},
         { "LIMITLOLO_PROP", "Valeur de limite très basse"},
         { "COLORLOLO_PROP", "Couleur de limite très basse"},
         { "LIMITLO_PROP", "Valeur de limite basse"},
         { "COLORLO_PROP", "Couleur de limite basse"},
         { "LIMITHI_PROP", "Valeur de limite haute"},
         { "COLORHI_PROP", "Couleur de limite haute"},
         { "LIMITHIHI_PROP", "Valeur de limite très haute"},
         { "COLORHIHI_PROP", "Couleur de limite très haute"},
         { "DEADBAND_PROP", "Limite bande morte (%)"},
         { "DEGSWEEP_PROP", "Balayage des degrés du cadran"},
         { "DIALCOLOR_PROP", "Couleur du cadran"},
         { "KNOBCOLOR_PROP", "Couleur du bouton rond"},
         { "POINTERTYPE_PROP", "Type de pointeur"},
         { "POINTERCOLOR_PROP", "Couleur du pointeur"},
         { "BTNLABEL_PROP", "Etiquette du bouton"},
         { "BTNBACKGROUND_PROP", "Fond du bouton"},
         { "BTNFOREGROUND_PROP", "Couleur de l'étiquette du bouton"},
         { "BTNFONT_PROP", "Police de l'étiquette du bouton"},
         { "VALUES_PROP", "Valeurs"},
         { "RESETVALUES_PROP", "RAZ des valeurs"},
         { "RESETDELAY_PROP", "RAZ du délai (ms)"},
         { "MSGFOREGROUND_PROP", "Couleur des messages"},
         { "MSGBACKGROUND_PROP", "Fond de messages"},
         { "MSGFONT_PROP", "Police des messages"},
         { "FORMAT_PROP", "Format des valeurs"},
         { "VALUEFOREGROUND_PROP", "Couleur des valeurs"},
         { "VALUEBACKGROUND_PROP", "Fond des valeurs"},
         { "VALUEFONT_PROP", "Police des valeurs"},
         { "VALUEVISIBLE_PROP", "Valeur visible"},
         { "UNITS_PROP", "Unités"},
         { "PLCVALUE_PROP", "Valeur"},
         { "LINK_PROP", "Nom d'affichage de liaison"},
         { "OFF_WORD_PROP", "Mot Off"},
         { "OFF_BACKGROUND_PROP", "Fond de mot Off"},
         { "OFF_FOREGROUND_PROP", "Couleur de mot Off"},
         { "OFF_FONT_PROP", "Police de mot Off"},
         { "ON_WORD_PROP", "Mot On"},
         { "ON_BACKGROUND_PROP", "Fond de mot On"},
         { "ON_FOREGROUND_PROP", "Couleur de mot On"},
         { "ON_FONT_PROP", "Police de mot On"},
         { "FLASHING_PROP", "Intervalle flash (ms)"},
         { "SHAPE_PROP", "Forme"},
         { "INVERTED_PROP", "Entrée inversée"},
         { "VALUE_PROP", "Valeur"},
         { "RESETVALUE_PROP", "RAZ de la valeur"},
         { "MININPUTVALUE_PROP", "Entrée minimale (EU)"},
         { "MAXINPUTVALUE_PROP", "Entrée maximale (EU)"},
         { "FMT_DEC", "décimal"},
         { "FMT_HEX", "hexadécimal"},
         { "FMT_BIN", "binaire"},
         { "FMT_TIME", "heure"},
         { "FMT_ASCII", "ASCII"},
         { "NEEDLE_PTR", "aiguille"},
         { "ARROW_PTR", "tête fléchée"},
         { "HAND_PTR", "aiguille d'horloge"},
         { "RECT_LIGHT", "rectangle"},
         { "RNDRECT_LIGHT", "rectangle arrondi"},
         { "OVAL_LIGHT", "ovale"},
         { "CIRCLE_LIGHT", "cercle"},
         { "MCC_GEN_TAB", "Général"},
         { "MCC_LIGHT_TAB", "Témoin"},
         { "MCC_TOPPB_TAB", "Bouton supérieur"},
         { "MCC_BTMPB_TAB", "Bouton inférieur"},
         { "CC_GEN_TAB", "Général"},
         { "CC_PENS1", "Stylos 1 à 3"},
         { "CC_PENS2", "Stylos 4 à 6"},
         { "CSVFILENAME_PROP", "Nom du fichier CSV"},
         { "CHART_HISTO_NAME", "Historique de datalogging"},
         { "ZOOMCOEFF_PROP", "Coefficient de zoom"},
         { "Zoom_must_be_between_1_and_3", "Le zoom doit être une valeur comprise entre 1 et 3"},
         { "CC_APPLY", "Appliquer"},
         { "GENERICBITMAP_NAME", "Generic Bitmap"},
         { "EXTVALVE_NAME", "Valve"},
         { "EXTPIPE_NAME", "Pipe"},
         { "EXTMOTOR_NAME", "Motor"},
         { "EXTBARGRAPH_NAME", "BarGraph"},
         { "STATIC_NAME", "Bitmap"},
         { "TEXTDISPLAY_NAME", "ASCII Text Writer"},
         { "OFFBITMAP_CHOICES_PROP", "Off Bitmap Choice"},
         { "ONBITMAP_CHOICES_PROP", "On Bitmap Choice"},
         { "BITMAP_CHOICES_PROP", "Choix du Bitmap "},
         { "DEFAULTBITMAP_CHOICES_PROP", "Default Bitmap Choice"},
         { "DEFAULT_WORD_PROP", "Default Word"},
         { "DEFAULT_FONT_PROP", "Default Word Font"},
         { "DEFAULT_FOREGROUND_PROP", "Default Word Color"},
      };
   }
}
