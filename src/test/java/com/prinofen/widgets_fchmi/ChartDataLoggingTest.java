/*
 * Checks the data-logging chart run inside a frame: the drawing of pens, grid, scales, legend,
 * label and border, mouse tooltips, the reload button, wheel zoom, and serialization, including
 * the move of an older single-monitor form into pen 0. The FTP server is started before each test
 * and the frame is disposed after it. Assertions read pixels from screen captures through the
 * ChartTestSupport helpers and poll with waitFor, because the data and the painting arrive after
 * the calls that trigger them.
 */
package com.prinofen.widgets_fchmi;

import static com.prinofen.widgets_fchmi.ChartTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The chart started in a frame, its mouse and buttons, its persistence. */
class ChartDataLoggingTest {
   /**
    * Each part gets its own colour so that it can be found by colour in a capture.
    */
   static final Color GRID = new Color(0, 200, 0), SCALE = new Color(200, 0, 200),
         LABEL = new Color(128, 0, 128), BORDER = new Color(0, 128, 128);
   private Frame frame;

   @BeforeEach
   void ftp() {
      startFtp();
   }

   @AfterEach
   void close() {
      if (frame != null)
         frame.dispose();
   }

   /** The zone pixels around the point of a time (minutes after 10:00) and a value. */
   private static Rectangle point(ChartDataLogging c, int minute, double value) {
      // The plot spans 240000 ms (10:00 to 10:04) across its width and 100 to 0 from top to
      // bottom; e.g. minute 2, value 50 on a 480 by 200 plot gives x = 240 - 1 and y = 100 - 1, a
      // 3 by 3 box around the point.
      int w = c.zone.getWidth(), h = c.zone.getHeight() - c.zone.getTmScale().getMinimumHeight();
      return new Rectangle((int) (minute * 60000 * (w / 240000.0)) - 1, (int) ((100 - value) / 100 * h) - 1, 3, 3);
   }

   @Test
   void startedChartDrawsBothFormsWithScalesLegendLabelAndBorder() throws Exception {
      ChartDataLogging c = chart();
      c.setGridDivisions(4);
      c.setGridColor(GRID);
      c.setScaleColor(SCALE);
      c.setLabel("Trend");
      c.setLabelColor(LABEL);
      c.setBorderWidth(3);
      c.setBorderColor(BORDER);
      frame = show(c, 520, 360);
      c.start();
      // pen 0 from the header file and its rotated part (10:00), pen 1 from the headerless file
      waitFor(() -> has(screen(c.zone), point(c, 2, 50), RED) && has(screen(c.zone), point(c, 0, 0), RED)
            && has(screen(c.zone), point(c, 1, 80), BLUE));
      int w = c.zone.getWidth(), h = c.zone.getHeight() - c.zone.getTmScale().getMinimumHeight();
      BufferedImage zone = screen(c.zone);
      // With four grid divisions, a grid pixel is expected at (w/8, h/4).
      assertTrue(has(zone, new Rectangle(w / 8, h / 4, 1, 1), GRID));
      assertEquals(at(0), c.zone.getTmScale().getBegDate());
      assertEquals(at(4), c.zone.getTmScale().getEndDate());
      waitFor(() -> has(screen(c), new Rectangle(0, 0, c.scrollPane.getX(), c.getHeight()), SCALE));
      BufferedImage gui = screen(c);
      // The band between the border and the scroll pane holds the label and the legend, so it must
      // contain the label colour and both pen colours.
      Rectangle top = new Rectangle(3, 3, c.getWidth() - 6, c.scrollPane.getY() - 3);
      assertTrue(has(gui, top, LABEL) && has(gui, top, RED) && has(gui, top, BLUE));
      assertTrue(has(gui, new Rectangle(1, 1, 1, 1), BORDER));
   }

   @Test
   void tooltipsReloadAndZoom() throws Exception {
      ChartDataLogging c = chart();
      frame = show(c, 520, 360);
      // The "started" property change is sent directly instead of calling start().
      c.propertyChange(new PropertyChangeEvent(this, "started", null, Boolean.TRUE));
      waitFor(() -> has(screen(c.zone), point(c, 2, 50), RED));
      Robot robot = new Robot();
      Rectangle p = point(c, 2, 50);
      Point z = c.zone.getLocationOnScreen();
      // The tooltip box lies right of and below the point on a light gray background.
      Rectangle tip = new Rectangle(p.x + 3, p.y + 3, 40, 10);
      Color tipColor = new Color(236, 236, 236);
      robot.mouseMove(z.x + p.x + 1, z.y + p.y + 1);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      waitFor(() -> has(screen(c.zone), tip, tipColor));
      // A left click adds the time and value of the point under the mouse; a right click clears
      // the list and the drawn tip.
      Collection<?> tips = (Collection<?>) get(c.scroll, "currentToolTipsTimeValues");
      assertEquals("[[18/12/26 10:02:00]=50]", tips.toString());
      robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
      waitFor(() -> tips.isEmpty() && !has(screen(c.zone), tip, tipColor));

      // Appending a 10:06 row and pressing reload moves the latest time to 10:06.
      put("/USERDATA/trend.csv", CSV + "18 Dec 2026 10:06:00;100;7\n");
      Point b = c.reload.getLocationOnScreen();
      robot.mouseMove(b.x + 5, b.y + 5);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      waitFor(() -> at(6).equals(c.scroll.getMaxTime()));

      int width = c.zone.getWidth();
      // Rotation -1 zooms in by the default coefficient 2 about x = w/2: the width becomes 2w,
      // that point moves to w, and keeping it under the mouse scrolls to w - w/2 = w/2; the major
      // tics go from 2 to 4.
      wheel(c, width / 2, -1);
      assertEquals(2 * width, c.zone.getWidth());
      assertEquals(width / 2, c.scrollPane.getScrollPosition().x, 1);
      assertEquals(4, get(c.zone.getTmScale(), "majorTics"));
      wheel(c, width / 2, 1);
      assertEquals(width, c.zone.getWidth());
      assertEquals(2, get(c.zone.getTmScale(), "majorTics"));
      c.setZoomCoeff(1.5f);
      // With a coefficient of 1.5 one zoom-in gives 3 major tics instead of 4.
      wheel(c, width / 2, -1);
      assertEquals(3, get(c.zone.getTmScale(), "majorTics"));
      wheel(c, width / 2, 1);
      assertEquals(2, get(c.zone.getTmScale(), "majorTics"));

      // With a coefficient of 3, three zoom-ins give 3 × 3 × 3 = 27 times the width; a fourth only
      // logs the maximum and leaves the width unchanged.
      c.setZoomCoeff(3);
      for (int i = 0; i < 3; i++)
         wheel(c, 0, -1);
      String log = log(() -> wheel(c, 0, -1));
      assertTrue(log.contains("Max Zoom level reached"), log);
      assertEquals(27 * width, c.zone.getWidth());
   }

   private static void wheel(ChartDataLogging c, int x, int rotation) throws Exception {
      // The event carries x, y = 10, a scroll amount of 1 and the given wheel rotation.
      EventQueue.invokeAndWait(() -> c.zone.dispatchEvent(new MouseWheelEvent(c.zone, MouseEvent.MOUSE_WHEEL,
            0, 0, x, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation)));
   }

   @Test
   void serializedChartKeepsItsPensAndLoadsAgainAndOlderFormMovesToPen0() throws Exception {
      ChartDataLogging c = chart();
      c.setMaximum(200);
      c.setDatatype(1, (short) 2);
      // The copy keeps pen 1's settings and loads its data again, reaching 10:04.
      ChartDataLogging back = (ChartDataLogging) copy(c);
      assertEquals("LOGS/raw.csv", back.getCSVFileName(1));
      assertEquals("TEMP", back.getAddress(1));
      assertEquals(Short.valueOf((short) 2), back.getDatatype(1));
      assertEquals(BLUE, back.getPenColor(1));
      assertEquals("Temp", back.getPenLabel(1));
      assertEquals(200, back.getMaximum());
      waitFor(() -> at(4).equals(back.scroll.getMaxTime()));

      ChartDataLogging old = new ChartDataLogging();
      // Clearing the six pen fields and filling the single monitor and its min and max fields
      // builds the older form, which reading back moves into pen 0 and marks active, leaving the
      // monitor null.
      for (int i = 0; i < 6; i++)
         set(old, "pen" + i, null);
      MonitorNumber monitor = new MonitorNumber();
      monitor.setAddress("%MW10");
      monitor.setDatatype((short) 2);
      set(old, "monitor", monitor);
      set(old, "minValue", 10f);
      set(old, "maxValue", 90f);
      ChartDataLogging moved = (ChartDataLogging) copy(old);
      assertEquals("%MW10", moved.getAddress(0));
      assertEquals(Short.valueOf((short) 2), moved.getDatatype(0));
      assertEquals(10f, moved.getMinValue(0));
      assertEquals(90f, moved.getMaxValue(0));
      assertTrue(moved.isPenActive(0));
      assertNull(get(moved, "monitor"));
   }

   /**
    * Serializes to memory and reads the bytes back, so the result has passed through the class's
    * own serialization code.
    */
   private static Object copy(Object o) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
         out.writeObject(o);
      }
      return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
   }
}
