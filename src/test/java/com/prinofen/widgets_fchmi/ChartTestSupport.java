/*
 * Builds the fixture the chart tests share: a MockFtpServer fake FTP server that is started once
 * per JVM on a free port, with user plc and an in-memory Unix file system holding the log files,
 * plus the system properties that point the widgets at it. startFtp must run before put, since put
 * writes to that file system. The other helpers build timestamps and a two-pen chart, show and
 * capture components, look for colours in images, capture console output and reach private fields
 * by reflection.
 */
package com.prinofen.widgets_fchmi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/** The PLC's FTP server on localhost, its log files, and the checks the chart tests share. */
class ChartTestSupport {
   /** Header form; its rotated older part is CS1. */
   static final String CSV = "Date;Level;Other\r\n18 Dec 2026 10:02:00;50;7\r\n18 Dec 2026 10:04:00;100;7\r\n";
   /**
    * Uses bare \n where CSV uses \r\n, so the two files cover both line endings; its one row at
    * minute 0 comes before CSV's rows at minutes 2 and 4.
    */
   static final String CS1 = "Date;Level;Other\n18 Dec 2026 10:00:00;0;7\n";
   /** Headerless form. */
   static final String RAW = "18 12 2026 10:00:00;Temp;80;Press;3\n18 12 2026 10:02:00;Temp;80;Press;3\n"
         + "18 12 2026 10:04:00;Temp;80;Press;3\n";
   /**
    * Pure colours, so has can tell the pens apart with its tolerance of 2 per channel.
    */
   static final Color RED = new Color(255, 0, 0), BLUE = new Color(0, 0, 255);

   /**
    * Shared by every test in the JVM; it stays null until the first startFtp.
    */
   private static UnixFakeFileSystem fs;
   private static FakeFtpServer server;

   /** Starts the server once, points the settings at it and lays out its files. */
   static synchronized void startFtp() {
      // Later calls skip the start, reset the properties and rewrite the listed files, so a test
      // that changed one of them gets the original back. Files that a test added, such as
      // bool.csv, stay.
      if (fs == null) {
         fs = new UnixFakeFileSystem();
         server = new FakeFtpServer();
         server.addUserAccount(new UserAccount("plc", "pw", "/"));
         server.setFileSystem(fs);
         // Port 0 lets the server pick a free port, which is read back below.
         server.setServerControlPort(0);
         server.start();
      }
      // The host is given as host:port so that the chosen port reaches the client.
      System.setProperty("widgets.plc.host", "localhost:" + server.getServerControlPort());
      System.setProperty("widgets.ftp.user", "plc");
      System.setProperty("widgets.ftp.password", "pw");
      System.setProperty("widgets.ftp.root", "/");
      put("/USERDATA/trend.csv", CSV);
      put("/USERDATA/trend.cs1", CS1);
      // Same rows with times moved from 10:0x to 11:0x, so the loader test would see extra text if
      // this file were fetched.
      put("/USERDATA/trend.cs1.bak", CSV.replace("10:0", "11:0"));
      // Same column Level at 12:0x with no .cs1 part, so it yields only two points.
      put("/USERDATA/trendy.csv", CSV.replace("10:0", "12:0"));
      put("/LOGS/raw.csv", RAW);
   }

   /**
    * Creates the entry when it is missing and then replaces its contents, so calling it twice
    * overwrites the file.
    */
   static void put(String path, String contents) {
      if (!fs.exists(path))
         fs.add(new FileEntry(path));
      ((FileEntry) fs.getEntry(path)).setContents(contents);
   }

   /**
    * Month 11 is December, since months count from 0; the seconds are 0 and the default time zone
    * is used.
    */
   static Date at(int minute) {
      return new GregorianCalendar(2026, 11, 18, 10, minute).getTime();
   }

   /** The chart under test: pen 0 on the header file and its rotated part, pen 1 headerless. */
   static ChartDataLogging chart() {
      // Pen 0's file is named with its .csv extension and pen 1's with a folder, unlike the bare
      // names the rules tests pass.
      ChartDataLogging c = new ChartDataLogging();
      c.setCSVFileName(0, "trend.csv", "Level");
      c.setAddress(0, "Level", "trend.csv");
      c.setPenColor(0, RED);
      c.setPenLabel(0, "Level");
      c.setCSVFileName(1, "LOGS/raw.csv", "Temp");
      c.setAddress(1, "TEMP", "LOGS/raw.csv");
      c.setPenColor(1, BLUE);
      c.setPenLabel(1, "Temp");
      return c;
   }

   /**
    * Places the frame at the screen origin and shows it on the event thread, waiting until that is
    * done.
    */
   static Frame show(Component c, int w, int h) throws Exception {
      Frame f = new Frame();
      f.add(c);
      f.setBounds(0, 0, w, h);
      EventQueue.invokeAndWait(() -> f.setVisible(true));
      return f;
   }

   /**
    * Polls up to 200 times, 50 ms apart (about 10 s), then checks once more, so a condition that
    * turns true during the last sleep still passes.
    */
   static void waitFor(BooleanSupplier condition) throws InterruptedException {
      for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
         Thread.sleep(50);
      assertTrue(condition.getAsBoolean(), "timed out");
   }

   /** What the screen shows of the component. */
   static BufferedImage screen(Component c) {
      // The component must be showing, or getLocationOnScreen throws. Checked exceptions, for
      // example from Robot in a headless JVM, are rethrown unchecked.
      try {
         return new Robot().createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * True when any pixel of r, clipped to the image, is within 2 of c on every channel. A
    * rectangle wholly outside the image gives false; for example, Rectangle(w/2 - 1, h - 2, 3, 2)
    * checks six pixels.
    */
   static boolean has(BufferedImage img, Rectangle r, Color c) {
      for (int x = Math.max(r.x, 0); x < Math.min(r.x + r.width, img.getWidth()); x++)
         for (int y = Math.max(r.y, 0); y < Math.min(r.y + r.height, img.getHeight()); y++)
            if (Math.abs(new Color(img.getRGB(x, y)).getRed() - c.getRed()) < 3
                  && Math.abs(new Color(img.getRGB(x, y)).getGreen() - c.getGreen()) < 3
                  && Math.abs(new Color(img.getRGB(x, y)).getBlue() - c.getBlue()) < 3)
               return true;
      return false;
   }

   /** Runs the action and returns what it logged (GdeApplet.logMessage prints). */
   static String log(ThrowingRunnable action) throws Exception {
      // An exception from the action passes on after System.out is restored, and the captured text
      // is then not returned.
      PrintStream old = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out, true));
      try {
         action.run();
      } finally {
         System.setOut(old);
      }
      return out.toString();
   }

   /**
    * Like Runnable, but lets the lambdas throw checked exceptions.
    */
   interface ThrowingRunnable {
      void run() throws Exception;
   }

   /**
    * Reads a field even when it is private or declared in a superclass.
    */
   static Object get(Object o, String name) throws Exception {
      Field f = field(o.getClass(), name);
      return f.get(o);
   }

   static void set(Object o, String name, Object value) throws Exception {
      field(o.getClass(), name).set(o, value);
   }

   private static Field field(Class<?> c, String name) throws NoSuchFieldException {
      try {
         Field f = c.getDeclaredField(name);
         f.setAccessible(true);
         return f;
      } catch (NoSuchFieldException e) {
         // Walks up the superclasses and rethrows once it reaches a class with no superclass.
         if (c.getSuperclass() == null)
            throw e;
         return field(c.getSuperclass(), name);
      }
   }
}
