/*
 * Checks the resource lookups of the widget library: the bitmap names listed for a widget and
 * their loading as images, the default-language strings of two string classes, and the fallback
 * from a configured language to the base strings. The language test sets the widgets.language
 * system property, loads both string classes again in a new class loader, and clears the property
 * afterwards.
 */
package com.prinofen.widgets;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.gde.GdeBeanSupport;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import org.junit.jupiter.api.Test;

class StringsAndBitmapsTest {
    @Test
    void bitmapListOfAWidgetLoadsAsImages() throws Exception {
        FormatBitmapLoader loader = new FormatBitmapLoader();
        loader.setsWidget("ChartDataLogging");
        // ChartDataLogging lists two bitmap names, a 16-pixel icon and a 32-pixel icon.
        assertEquals(List.of("CR16c.gif", "CR32cHisto.gif"), loader.GetFormatbitmapLoader());
        MediaTracker tracker = new MediaTracker(new Panel());
        int size = 16;
        // The expected width starts at 16 and doubles, so the first image must be 16 wide and the
        // second 32.
        for (Object name : loader.GetFormatbitmapLoader().subList(0, 2)) {
            Image image = GdeBeanSupport.loadImage(this, ExtConfig.TB_ROOT + name);
            tracker.addImage(image, 0);
            // waitForID blocks until loading ends, and a false isErrorID means the image decoded.
            tracker.waitForID(0);
            assertFalse(tracker.isErrorID(0));
            assertEquals(size, image.getWidth(null));
            size *= 2;
        }
        loader = new FormatBitmapLoader();
        loader.setsWidget("HBar");
        // A widget with no bitmaps gives an empty list, not null.
        assertEquals(List.of(), loader.GetFormatbitmapLoader());
    }

    @Test
    void stringsInTheDefaultLanguage() {
        assertEquals("Set", WidgetStrings.getString("SETBTN_LBL"));
        // A missing key returns the key in angle brackets instead of null or an exception, for
        // plain and formatted strings alike.
        assertEquals("<NO_SUCH_KEY>", WidgetStrings.getString("NO_SUCH_KEY"));
        assertEquals("Selector could not be set with value of 7",
                WidgetStrings.getFormattedString("BAD_SELECTOR_INIT", new Object[] {7}));
        assertEquals("<NO_SUCH_KEY>", WidgetStrings.getFormattedString("NO_SUCH_KEY", new Object[] {7}));
        assertEquals("Reset Values", BeanBoxStrings.getString("RESETVALUES_PROP"));
        assertEquals("<NO_SUCH_KEY>", BeanBoxStrings.getString("NO_SUCH_KEY"));
    }

    /** Both string classes load their bundles once, so the configured language needs fresh classes. */
    @Test
    void stringsInTheConfiguredLanguageFallBackToTheBase() throws Exception {
        URL classes = WidgetStrings.class.getProtectionDomain().getCodeSource().getLocation();
        System.setProperty("widgets.language", "de");
        // The platform class loader is the parent, so the already loaded string classes are not
        // reused and the new ones read the language property when they load their bundles.
        try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            Method box = fresh.loadClass("com.prinofen.widgets.BeanBoxStrings").getMethod("getString", String.class);
            assertEquals("Werte unten eingeben (ein Wert pro Zeile)", box.invoke(null, "ENTER_VALS_PROMPT"));
            // OFF_WORD_BITMAP comes back in the base language, which shows the fallback for a key
            // without a translation.
            assertEquals("Off Word Bitmap", box.invoke(null, "OFF_WORD_BITMAP"));
            Method format = fresh.loadClass("com.prinofen.widgets.WidgetStrings")
                    .getMethod("getFormattedString", String.class, Object[].class);
            assertEquals("Selektor konnte nicht auf Wert 7 gesetzt werden",
                    format.invoke(null, "BAD_SELECTOR_INIT", new Object[] {7}));
        } finally {
            System.clearProperty("widgets.language");
        }
    }
}
