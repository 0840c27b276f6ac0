/*
 * Each test drives one piece of the chart's data path and checks what comes out. The parser tests
 * pass text straight to ChartDataloggingCSVParser as in-memory buffers. The loader and painting
 * tests need ChartTestSupport.startFtp first, so the fake FTP server holds the log files they
 * read. Log messages are checked by capturing System.out with log, and private fields such as
 * pen0, values, finalData and box are read by reflection through get.
 */
package com.prinofen.widgets_fchmi;

import static com.prinofen.widgets_fchmi.ChartTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The rules the chart rests on: the CSV parser, the FTP loader and the drawing of the pens. */
class ChartDataloggingRulesTest {

   /**
    * Wraps each string as one buffer and selects only Level and Temp, passed as "level" and
    * "Temp"; the expected keys are lower case whatever the case of the header, so the selection
    * here does not depend on case. The TreeSet needs the histories to be comparable.
    */
   private static ChartDataloggingCSVParser parse(String... buffers) throws Exception {
      ChartDataloggingCSVParser p = new ChartDataloggingCSVParser();
      Set<DataLoggingVariableHistory> selected = new TreeSet<>();
      selected.add(new DataLoggingVariableHistory("level"));
      selected.add(new DataLoggingVariableHistory("Temp"));
      p.parseDataBuffer(List.of(buffers).stream().map(StringBuffer::new).collect(Collectors.toList()), selected);
      return p;
   }

   /**
    * Lists one variable's values in stored order as text, for example [0, 50, 100].
    */
   private static String values(ChartDataloggingCSVParser p, String name) {
      Collection<?> points = ((DataLoggingVariableHistory) p.getDataList().get(name)).getTimeValues();
      return points.stream().map(v -> ((DataLoggingTimeValue) v).getValue()).collect(Collectors.toList()).toString();
   }

   @Test
   void parserReadsBothFormsKeepsSelectedVariablesAndSkipsShortRows() throws Exception {
      // The rotated part goes first, then the header file with an extra row, then the headerless
      // file. The extra row at minute 5 has two fields where the header names three, so it is
      // dropped: level stays 0, 50, 100 and the largest point stays at minute 4, not 5. Other is
      // not selected and gets no key.
      ChartDataloggingCSVParser p = parse(CS1, CSV + "18 Dec 2026 10:05:00;1\n", RAW);
      assertEquals("[level, temp]", p.getDataList().keySet().toString());
      assertEquals("[0, 50, 100]", values(p, "level"));
      assertEquals("[80, 80, 80]", values(p, "temp"));
      // The extremes span every selected variable and every buffer: the earliest point is at
      // minute 0 and the largest value is level's 100.
      assertEquals(at(0), p.getMinOfMins().getTimeStamp());
      assertEquals(at(4), p.getMaxOfMaxs().getTimeStamp());
      assertEquals("100", p.getMaxOfMaxs().getValue());

      // an empty field keeps its column: 80 is Temp's, not Other's
      p = parse("Date;Level;Other;Temp\n18 Dec 2026 10:00:00;1;;80\n");
      assertEquals("[1]", values(p, "level"));
      assertEquals("[80]", values(p, "temp"));

      // a variable's extremes compare as numbers
      DataLoggingVariableHistory h = new DataLoggingVariableHistory("Level");
      h.add(new DataLoggingTimeValue(at(0), "5"));
      h.add(new DataLoggingTimeValue(at(1), "10"));
      // As strings "10" sorts before "5", so a minimum of 5 and a maximum of 10 show a numeric
      // comparison.
      assertEquals("5", h.getMinValue().getValue());
      assertEquals("10", h.getMaxValue().getValue());
   }

   @Test
   void thinningKeepsFirstLastAndEachChange() throws Exception {
      // Six rows one minute apart: level is 1 at minutes 0 to 2, then 2 at minutes 3 to 5.
      StringBuilder csv = new StringBuilder("Date;Level\n");
      int[] levels = {1, 1, 1, 2, 2, 2};
      for (int m = 0; m < levels.length; m++)
         csv.append("18 Dec 2026 10:0" + m + ":00;" + levels[m] + "\n");
      ChartDataloggingCSVParser p = parse(csv.toString());
      // optimizeData changes the parser's own histories, which are read back below.
      p.optimizeData();
      Collection<?> kept = ((DataLoggingVariableHistory) p.getDataList().get("level")).getTimeValues();
      // Minutes 1 and 4 go because they repeat both neighbours. Minute 2 stays as the last 1
      // before the step at minute 3, and minute 5 stays as the last point.
      assertEquals(List.of(at(0), at(2), at(3), at(5)),
            kept.stream().map(v -> ((DataLoggingTimeValue) v).getTimeStamp()).collect(Collectors.toList()));
   }

   @Test
   void timeStampPatternsAndBadStamps() throws Exception {
      assertEquals(at(1), ChartDataloggingCSVParser.convertTimeStamp("18 Dec 2026 10:01:00"));
      assertEquals(at(1), ChartDataloggingCSVParser.convertTimeStamp("18 12 2026 10:01:00"));
      // Both patterns are tried and each failure is logged before null comes back.
      String log = log(() -> assertNull(ChartDataloggingCSVParser.convertTimeStamp("noon")));
      assertTrue(log.contains("Impossible to parse noon using pattern 'dd MMM yyyy HH:mm:ss'"), log);
      assertTrue(log.contains("Impossible to parse noon using pattern 'dd MM yyyy HH:mm:ss'"), log);
      // a bad stamp ends the buffer
      ChartDataloggingCSVParser[] p = new ChartDataloggingCSVParser[1];
      log = log(() -> p[0] = parse("Date;Level\n18 Dec 2026 10:00:00;1\nnoon;2\n18 Dec 2026 10:02:00;3\n"));
      assertTrue(log.contains("no horodatage while performing datalogging ! Found in place: noon"), log);
      // Only the row before "noon" is kept; the valid row at minute 2 after it is never read.
      assertEquals("[1]", values(p[0], "level"));
   }

   @Test
   void loaderFetchesTheFileAndItsRotatedPartsAndLogsAMissingFile() throws Exception {
      startFtp();
      Vector<StringBuffer> buffers = new Vector<>();
      // A bare name brings the .csv file and its rotated .cs1 part. trend.cs1.bak is not fetched,
      // since its text would differ from both. The comparison uses a set, so the order of the
      // parts is not checked.
      assertTrue(ChartDataloggingUtils.loadDatalogging("trend", buffers, true));
      assertEquals(Set.of(CSV, CS1), buffers.stream().map(String::valueOf).collect(Collectors.toSet()));
      buffers.clear();
      // A path with a backslash is read from that folder, /LOGS, instead of /USERDATA, where the
      // bare name was found.
      assertTrue(ChartDataloggingUtils.loadDatalogging("LOGS\\raw.csv", buffers, true));
      assertEquals(RAW, buffers.get(0).toString());
      // buffers is not cleared first; only the false result and the message are checked.
      String log = log(() -> assertFalse(ChartDataloggingUtils.loadDatalogging("nofile", buffers, true)));
      assertTrue(log.contains("could not loaded file : nofile.csv/cs[i]!"), log);

      // two files with a column of the same name keep their own points
      ChartDataLogging c = new ChartDataLogging();
      c.setCSVFileName(0, "trend", "Level");
      c.setAddress(0, "Level", "trend");
      c.setCSVFileName(1, "trendy", "Level");
      c.setAddress(1, "Level", "trendy");
      // Loads both pens' files without painting.
      c.scroll.loadDatalogging();
      // finalData is keyed by file, then by lower-case variable. trend's level has 0, 50 and 100
      // from its two parts and trendy's has only its own two rows, so equal column names in
      // different files are not merged.
      Map<?, ?> files = (Map<?, ?>) get(c.scroll, "finalData");
      assertEquals(3, ((DataLoggingVariableHistory) ((Map<?, ?>) files.get("trend")).get("level")).getTimeValues().size());
      assertEquals(2, ((DataLoggingVariableHistory) ((Map<?, ?>) files.get("trendy")).get("level")).getTimeValues().size());
   }

   @Test
   void penMapsTheValueItIsSentOntoTheChartRange() throws Exception {
      ChartDataLogging c = new ChartDataLogging();
      // With a maximum of 10, the value 2.5 is a quarter of the range, and values is expected to
      // hold 25, a quarter of 100.
      c.setMaxValue(0, 10);
      ((HistoPen) get(c, "pen0")).propertyChange(new PropertyChangeEvent(this, "value", null, 2.5f));
      assertEquals(25f, ((float[]) get(c, "values"))[0]);
   }

   @Test
   void zoneGivesScaleAndChartTheWidthBesideTheOffset() throws Exception {
      ScrollableZone zone = new ScrollableZone();
      zone.setSize(300, 200);
      // 40 is the left offset: both the time scale and the chart get 300 - 40 = 260 pixels, and
      // the scale sits at the bottom, h high.
      zone.doLayout(40);
      int h = zone.getTmScale().getMinimumHeight();
      assertEquals(new Rectangle(40, 200 - h, 260, h), get(zone.getTmScale(), "box"));
      assertEquals(260, zone.getChart().getSize().width);
   }

   /** Loads the chart's files and paints its zone. */
   private static BufferedImage paint(ChartDataLogging c) {
      // run() is called on this thread, so the files are loaded before painting starts and no
      // waiting is needed.
      c.setSize(400, 300);
      c.doLayout();
      c.scroll.run();
      // The image has the zone's size, not the chart's, so the pixel checks use zone coordinates.
      BufferedImage img = new BufferedImage(c.zone.getWidth(), c.zone.getHeight(), BufferedImage.TYPE_INT_RGB);
      c.zone.paint(img.createGraphics());
      return img;
   }

   @Test
   void booleanModeOnlyWhenEveryPenIsBooleanAndDrawingErrorsAreLogged() throws Exception {
      startFtp();
      // Pump goes 0, 1, 2 at minutes 0, 2, 4 and Valve stays 0; hot.csv is used only by the second
      // chart.
      put("/USERDATA/bool.csv", "Date;Pump;Valve\n18 Dec 2026 10:00:00;0;0\n18 Dec 2026 10:02:00;1;0\n"
            + "18 Dec 2026 10:04:00;2;0\n");
      put("/USERDATA/hot.csv", "Date;Heat\n18 Dec 2026 10:01:00;150\n18 Dec 2026 10:03:00;160\n");
      ChartDataLogging b = new ChartDataLogging();
      b.setCSVFileName(0, "bool", "Pump");
      b.setAddress(0, "Pump", "bool");
      // Datatypes 1 and 25 both count as boolean here, so every pen of b is boolean and b draws in
      // boolean mode.
      b.setDatatype(0, (short) 1);
      b.setPenColor(0, RED);
      b.setCSVFileName(1, "bool", "Valve");
      b.setAddress(1, "Valve", "bool");
      b.setDatatype(1, (short) 25);
      b.setPenColor(1, BLUE);
      BufferedImage[] img = new BufferedImage[1];
      String log = log(() -> img[0] = paint(b));
      // h is the plot height: the zone less the time scale under it.
      int w = b.zone.getWidth(), h = b.zone.getHeight() - b.zone.getTmScale().getMinimumHeight();
      // 1 at the bottom, 0 at the top
      assertTrue(has(img[0], new Rectangle(w / 2 - 1, h - 2, 3, 2), RED));
      assertTrue(has(img[0], new Rectangle(w / 4, 0, 1, 2), BLUE));
      // Pump's value 2 is not boolean, and the test expects it in the log rather than as a thrown
      // error.
      assertTrue(log.contains("Error : variable Pump in filebool in file is not boolean (value = 2.0) !"), log);

      ChartDataLogging n = new ChartDataLogging();
      n.setCSVFileName(0, "trend", "Level");
      n.setAddress(0, "Level", "trend");
      // Level is typed boolean but Heat has no datatype, so n is not in boolean mode: Level's 50
      // at minute 2 is expected halfway up, not at an edge.
      n.setDatatype(0, (short) 1);
      n.setPenColor(0, RED);
      n.setCSVFileName(1, "trend", "Nope");
      n.setAddress(1, "Nope", "trend");
      n.setCSVFileName(2, "hot", "Heat");
      n.setAddress(2, "Heat", "hot");
      log = log(() -> img[0] = paint(n));
      w = n.zone.getWidth();
      h = n.zone.getHeight() - n.zone.getTmScale().getMinimumHeight();
      assertTrue(has(img[0], new Rectangle(w / 2 - 1, h / 2 - 1, 3, 3), RED));
      // The missing column Nope and Heat's values 150 and 160, which lie outside the scale, are
      // both expected as log lines, not as thrown errors.
      assertTrue(log.contains("Error : no variable 'Nope in file trend' !"), log);
      assertTrue(log.contains("Error : variable Heat has been drawed out of visible bounds (150, 160) !"), log);
   }
}
