/*
 * Runs a demo that needs no real hardware. Classpath copies of trend.csv and trend.cs1 are put in
 * an in-memory file system under /USERDATA and served by a fake FTP server, whose port and login
 * go into system properties before any widget is built. An in-memory Server, with the variable
 * Start on %MW10, backs a PushButton. A two-pen chart reads Level and Pressure from trend.csv.
 * Closing the window stops the FTP server and ends the process.
 */
package com.prinofen.example;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.Server;
import com.prinofen.factorycast.VarLookup;
import com.prinofen.widgets.PushButton;
import com.prinofen.widgets_fchmi.ChartDataLogging;

import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Does the host's part: starts the PLC stand-ins (an FTP server on a free localhost port serving
 * USERDATA/trend.csv and its rotated part trend.cs1, and the in-memory PLC), points the settings
 * at them, and shows a two-pen chart on that file and a push button writing to the PLC.
 */
public class ChartExample {
   public static void main(String[] args) throws Exception {
      UnixFakeFileSystem files = new UnixFakeFileSystem();
      files.add(new DirectoryEntry("/USERDATA"));
      for (String name : new String[] {"trend.csv", "trend.cs1"}) {
         // Each resource must be on the classpath; a missing one gives a null stream, and
         // readAllBytes then throws NullPointerException.
         try (InputStream in = ChartExample.class.getResourceAsStream("/USERDATA/" + name)) {
            // ISO-8859-1 maps every byte to one char, so the file bytes pass unchanged into the
            // String-based FileEntry.
            files.add(new FileEntry("/USERDATA/" + name, new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)));
         }
      }
      FakeFtpServer ftp = new FakeFtpServer();
      // Port 0 lets the server take any free port, which is why the real port is read back only
      // after start.
      ftp.setServerControlPort(0);
      ftp.setFileSystem(files);
      // The home directory is the root, so the /USERDATA paths resolve as written.
      ftp.addUserAccount(new UserAccount("plc", "plc", "/"));
      ftp.start();
      System.setProperty("widgets.plc.host", "localhost:" + ftp.getServerControlPort());
      System.setProperty("widgets.ftp.user", "plc");
      System.setProperty("widgets.ftp.password", "plc");

      Server plc = new Server();
      VarLookup variables = new VarLookup();
      variables.addVariable("Start", "%MW10", true);
      CommBean comm = new CommBean(plc, variables);

      ChartDataLogging chart = new ChartDataLogging();
      chart.setLabel("Tank 1");
      chart.setGridDivisions(5);
      chart.setBorderWidth(4);
      chart.setCSVFileName(0, "trend.csv", "");
      chart.setAddress(0, "Level", "");
      chart.setPenLabel(0, "Level");
      chart.setPenColor(0, Color.blue);
      chart.setPenActive(0, true);
      chart.setCSVFileName(1, "trend.csv", "");
      chart.setAddress(1, "Pressure", "");
      chart.setPenLabel(1, "Pressure");
      chart.setPenColor(1, Color.red);
      chart.setPenActive(1, true);

      Label plcValue = new Label("PLC %MW10 = " + Arrays.toString(plc.read("%MW10")));
      PushButton button = new PushButton();
      button.setLabel("Start");
      button.setAddress("%MW10");
      button.setValues(new Number[] {Integer.valueOf(1)});
      // Hands the button the CommBean over plc, so the label refreshed by the listener below shows
      // what a click wrote to %MW10.
      button.serverChanged(new ServerChangeEvent(comm));
      button.enableUserInput();
      button.addActionListener(e -> plcValue.setText("PLC %MW10 = " + Arrays.toString(plc.read("%MW10"))));

      Frame frame = new Frame("Data-logging chart");
      frame.add(chart, BorderLayout.CENTER);
      Panel bottom = new Panel();
      bottom.add(button);
      bottom.add(plcValue);
      frame.add(bottom, BorderLayout.SOUTH);
      frame.setSize(800, 500);
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            frame.dispose();
            ftp.stop();
            System.exit(0);
         }
      });
      frame.setVisible(true);
      // Sent only after the frame is visible, as a started change from false to true.
      chart.propertyChange(new PropertyChangeEvent(frame, "started", Boolean.FALSE, Boolean.TRUE));
   }
}
