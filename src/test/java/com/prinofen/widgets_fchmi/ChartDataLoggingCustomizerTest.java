/*
 * Checks the chart customizer inside the host customizer window, and the chart's bean info. The
 * customizer test starts the FTP server from ChartTestSupport and edits fields fetched by name
 * through its get helper. It applies the edits with the window's button, triggers a refused zoom
 * value, and finally closes the window while a variable lookup is open. Component events are
 * dispatched on the event thread, and dialogs are found by title among the open windows.
 */
package com.prinofen.widgets_fchmi;

import static com.prinofen.widgets_fchmi.ChartTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.VarLookup;
import com.prinofen.gde.GdeCustomizer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/** The customizer in the host's customizer window, and the bean info. */
class ChartDataLoggingCustomizerTest {

   private static void press(Component c) throws Exception {
      // invokeAndWait makes sure the handler has finished before the test's next step.
      EventQueue.invokeAndWait(() -> c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
   }

   /** Types a value and presses Enter. */
   private static void edit(TextField field, String text) throws Exception {
      // Pressing Enter in a TextField fires an action event, which is what press sends.
      field.setText(text);
      press(field);
   }

   /**
    * Returns the first showing dialog with exactly this title, or null.
    */
   private static Dialog showing(String title) {
      for (Window w : Window.getWindows())
         if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
            return (Dialog) w;
      return null;
   }

   @Test
   void customizerShowsAppliesRereadsRefusesZoomAndClosesWithTheWindow() throws Exception {
      startFtp();
      // The file pen 1 is switched to holds a single row at 10:10.
      put("/LOGS/raw2.csv", "18 12 2026 10:10:00;Temp;80\n");
      ChartDataLogging chart = chart();
      chart.setLabel("Trend");
      Frame owner = new Frame();
      ChartDataLoggingCustomizer customizer = new ChartDataLoggingCustomizer();
      GdeCustomizer window = new GdeCustomizer(owner, customizer, chart, new VarLookup());
      EventQueue.invokeAndWait(() -> window.setVisible(true));
      Object general = get(customizer, "genCard");
      Object pen1 = ((Object[]) get(customizer, "penPanels"))[1];
      TextField label = (TextField) get(general, "label");
      TextField file = (TextField) get(pen1, "CSVFileName");
      assertEquals("Trend", label.getText());
      assertEquals("LOGS/raw.csv", file.getText());
      assertEquals("2.0", ((TextField) get(general, "zoomCoeff")).getText());

      edit(label, "Renamed");
      edit(file, "LOGS/raw2.csv");
      // Component 1 of the host window applies the cards to the chart, which reloads pen 1 so its
      // latest time becomes 10:10.
      press(window.getComponent(1));
      assertEquals("Renamed", chart.getLabel());
      assertEquals("LOGS/raw2.csv", chart.getCSVFileName(1));
      assertEquals(at(10), chart.scroll.getMaxTime());

      TextField zoom = (TextField) get(general, "zoomCoeff");
      zoom.setText("5");
      // invokeLater is used because the refusal opens a modal message; an invokeAndWait would keep
      // the test thread waiting until the message closed, which the test itself must do.
      EventQueue.invokeLater(() -> zoom.dispatchEvent(new ActionEvent(zoom, ActionEvent.ACTION_PERFORMED, "")));
      waitFor(() -> showing(messageTitle()) != null);
      JDialog message = (JDialog) showing(messageTitle());
      JOptionPane pane = (JOptionPane) message.getContentPane().getComponent(0);
      // 5 is outside 1 to 3, so it is refused, and after the message closes the field goes back to
      // the previous 2.0.
      assertEquals("Zoom must be a value between 1 and 3", pane.getMessage());
      EventQueue.invokeLater(() -> message.setVisible(false));
      waitFor(() -> "2.0".equals(zoom.getText()));

      edit((TextField) get(((Object[]) get(customizer, "penPanels"))[0], "penLabel"), "Tank level");
      Component lookup = ((java.awt.Container) get(((Object[]) get(customizer, "penPanels"))[0], "address"))
            .getComponent(1);
      press(lookup);
      waitFor(() -> showing("Variables") != null);
      // Closing the window with a lookup open must still commit the edited pen label and close the
      // lookup, while the zoom stays at 2.0.
      EventQueue.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
      waitFor(() -> "Tank level".equals(chart.getPenLabel(0)) && showing("Variables") == null);
      assertEquals(2.0f, chart.getZoomCoeff());
      owner.dispose();
   }

   private static String messageTitle() {
      return javax.swing.UIManager.getString("OptionPane.messageDialogTitle");
   }

   @Test
   void beanInfoGivesDescriptorNameIconsPropertiesAndMethods() {
      BeanInfo info = new ChartDataLoggingBeanInfo();
      assertEquals(ChartDataLogging.class, info.getBeanDescriptor().getBeanClass());
      assertEquals(ChartDataLoggingCustomizer.class, info.getBeanDescriptor().getCustomizerClass());
      assertEquals("DataLogging history", info.getBeanDescriptor().getDisplayName());
      // The bean info supplies a color icon 16 pixels wide and a mono icon 32 pixels wide.
      assertEquals(16, new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_16x16)).getIconWidth());
      assertEquals(32, new ImageIcon(info.getIcon(BeanInfo.ICON_MONO_32x32)).getIconWidth());
      // Only three property descriptors are exposed, and serverChanged comes first among the
      // methods.
      assertEquals("[name, status, errorStatus]",
            Arrays.toString(Arrays.stream(info.getPropertyDescriptors()).map(FeatureDescriptor::getName).toArray()));
      assertEquals("serverChanged", info.getMethodDescriptors()[0].getName());
   }
}
