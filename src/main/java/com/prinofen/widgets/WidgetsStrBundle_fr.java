/*
 * Supplies the French text for the widgets' messages, button labels and datalogging settings as
 * key/value pairs. ResourceBundle lookup picks this class over the base bundle when the requested
 * locale is French, and falls back to the base bundle for any key not listed here, so keys must
 * match the other bundles exactly.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

public class WidgetsStrBundle_fr extends ListResourceBundle {
   /**
    * Values that begin or end with a space or an open quote read as fragments, so translations
    * must keep those edge characters. The date entries use SimpleDateFormat pattern letters, where
    * MMM gives a month abbreviation in the formatter's locale.
    */
   private static final Object[][] strings = {
      { "BAD_SELECTOR_INIT", "Le s\u00e9lecteur n''a pas pu \u00eatre r\u00e9gl\u00e9 \u00e0 la valeur de {0}" },
      { "SETBTN_LBL", "Param\u00e9trer" },
      { "SETSTRING", "set" },
      { "ERR_COULD_NOT_LOAD_FILE", "Erreur : Impossible de charger le fichier :" },
      { "ERR_FTP_CONNECTION_ON", "Erreur de connection FTP sur " },
      // strings for chart datalogging
      //------------------------------
      { "DATALOGGING_DAY_TIME_FORMAT", "dd/MM/yy HH:mm:ss" },
      { "DATALOGGING_SIMPLE_DATE_FORMAT", "dd/MM/yy" },
      { "DATALOGGING_SIMPLE_TIME_FORMAT", "HH:mm:ss" },
      { "DATALOGGING_DATE_FILE_PATTERN0", "dd MMM yyyy HH:mm:ss" },
      { "DATALOGGING_DATE_FILE_PATTERN1", "dd MM yyyy HH:mm:ss" },
      { "DATALOGGING_USERDATA_FOLDER", "USERDATA" },
      { "MAX_ZOOM_REACHED", "Niveau de Zoom maximum atteint !!" },
      { "MAX_ZOOM_REACHED_OUT_OF_MEMORY", "OutOfMemory: Niveau de Zoom maximum atteint !!" },
      { "DATALOGGING_RELOAD", "Rafraichir" },
      { "ERR_NO_CSV_FILE", "Erreur : Pas de fichier csv '" },
      { "ERR_NO_VARIABLE", "Erreur : La variable '" },
      { "ERR_IN_FILE", " ne se trouve pas dans le fichier " },
      { "ERR_VARIABLE", "Erreur : La variable " },
      { "ERR_NOT_BOOLEAN", " n\'est pas bool\u00e9enne (valeur = " },
      { "ERR_OUT_OF_BOUNDS", " est affich\u00e9e en dehors de la zone (" },
      { "ERROR_NO_HORODATAGE", "Erreur : pas d\'horodatage dans le fichier de datalogging ! Trouv\u00e9 \u00e0 la place: " },
      { "ERR_DATA_PARSING", "Erreur : Impossible de parser la date " },
      { "ERR_USING_PATTERN", " en utilisant le pattern '" }
      //------------------------------
   };

   public Object[][] getContents() {
      return strings;
   }
}
