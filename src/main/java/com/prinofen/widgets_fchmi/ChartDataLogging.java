/*
 * Charts logged values for six pens, each a HistoPen bound to an axis index 0 to 5 and to this
 * chart. Server changes, scale changes and status queries fan out to all pens, while per-axis
 * accessors dispatch on the index and ignore or default for indexes outside 0 to 5. Setters that
 * change a pen's data source (address, CSV file, data type) raise runOnNextRefresh, which the next
 * Refresh consumes to reload rather than only redraw. Deserialization rebuilds the pens for
 * objects stored with a single monitor, then starts the chart.
 */
package com.prinofen.widgets_fchmi;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class ChartDataLogging extends ChartDataLoggingGui
      implements GraphicalObject, PropertyChangeListener, Serializable {
   static final long serialVersionUID = -51640451432199016L;

   /**
    * One pen per axis; these fixed fields are mirrored by every switch and fan-out below, so
    * adding a pen means extending each of them.
    */
   private HistoPen pen0;
   private HistoPen pen1;
   private HistoPen pen2;
   private HistoPen pen3;
   private HistoPen pen4;
   private HistoPen pen5;

   /**
    * Single-pen settings read only by readObject to move old serialized objects into pen0; monitor
    * is set to null after the transfer.
    */
   private MonitorNumber monitor;

   private float minValue;
   private float maxValue;

   /**
    * Set when a pen's data source changes and cleared by Refresh; package-private, so other
    * classes in the package can also read or set it.
    */
   boolean runOnNextRefresh = false;

   public ChartDataLogging() {
      super();
      pen0 = new HistoPen(0, this);
      pen1 = new HistoPen(1, this);
      pen2 = new HistoPen(2, this);
      pen3 = new HistoPen(3, this);
      pen4 = new HistoPen(4, this);
      pen5 = new HistoPen(5, this);
   }

   public void serverChanged(ServerChangeEvent e) {
      pen0.serverChanged(e);
      pen1.serverChanged(e);
      pen2.serverChanged(e);
      pen3.serverChanged(e);
      pen4.serverChanged(e);
      pen5.serverChanged(e);
   }

   public void enableUserInput() {
   }

   public void disableUserInput() {
   }

   /**
    * Returns the status of the first pen in error, checking 0 through 5, so a later pen's error
    * stays hidden while an earlier one is failing; empty string when none is in error.
    */
   public String getStatus() {
      if (pen0.isErrorStatus()) {
         return pen0.getStatus();
      }
      if (pen1.isErrorStatus()) {
         return pen1.getStatus();
      }
      if (pen2.isErrorStatus()) {
         return pen2.getStatus();
      }
      if (pen3.isErrorStatus()) {
         return pen3.getStatus();
      }
      if (pen4.isErrorStatus()) {
         return pen4.getStatus();
      }
      if (pen5.isErrorStatus()) {
         return pen5.getStatus();
      }
      return "";
   }

   // Do we have a status to present on object ?
   // Then, we indicate if the status is Error or not
   public boolean isErrorStatus() {
      if (pen0.isErrorStatus()) {
         return true;
      }
      if (pen1.isErrorStatus()) {
         return true;
      }
      if (pen2.isErrorStatus()) {
         return true;
      }
      if (pen3.isErrorStatus()) {
         return true;
      }
      if (pen4.isErrorStatus()) {
         return true;
      }
      if (pen5.isErrorStatus()) {
         return true;
      }
      return false;
   }

   //---------------------------------------------------------------------------------
   // Methods used by the customizer
   //---------------------------------------------------------------------------------
   public void setMinimum(float min) {
      // Stores the range in the superclass, then has every pen refresh its value so all six follow
      // the new scale.
      super.setMinimum(min);
      pen0.refreshValue();
      pen1.refreshValue();
      pen2.refreshValue();
      pen3.refreshValue();
      pen4.refreshValue();
      pen5.refreshValue();
   }

   public void setMaximum(float max) {
      super.setMaximum(max);
      pen0.refreshValue();
      pen1.refreshValue();
      pen2.refreshValue();
      pen3.refreshValue();
      pen4.refreshValue();
      pen5.refreshValue();
   }

   /**
    * Axis indexes outside 0 to 5 are silently ignored; the matching getter returns 0 for them.
    */
   public void setMinValue(int nAxe, float fMin) {
      switch (nAxe) {
         case 0:
            pen0.setMinValue(fMin);
            break;
         case 1:
            pen1.setMinValue(fMin);
            break;
         case 2:
            pen2.setMinValue(fMin);
            break;
         case 3:
            pen3.setMinValue(fMin);
            break;
         case 4:
            pen4.setMinValue(fMin);
            break;
         case 5:
            pen5.setMinValue(fMin);
            break;
      }
   }

   public float getMinValue(int nAxe) {
      switch (nAxe) {
         case 0:
            return pen0.getMinValue();
         case 1:
            return pen1.getMinValue();
         case 2:
            return pen2.getMinValue();
         case 3:
            return pen3.getMinValue();
         case 4:
            return pen4.getMinValue();
         case 5:
            return pen5.getMinValue();
      }
      return 0;
   }

   public void setMaxValue(int nAxe, float fMax) {
      switch (nAxe) {
         case 0:
            pen0.setMaxValue(fMax);
            break;
         case 1:
            pen1.setMaxValue(fMax);
            break;
         case 2:
            pen2.setMaxValue(fMax);
            break;
         case 3:
            pen3.setMaxValue(fMax);
            break;
         case 4:
            pen4.setMaxValue(fMax);
            break;
         case 5:
            pen5.setMaxValue(fMax);
            break;
      }
   }

   public float getMaxValue(int nAxe) {
      switch (nAxe) {
         case 0:
            return pen0.getMaxValue();
         case 1:
            return pen1.getMaxValue();
         case 2:
            return pen2.getMaxValue();
         case 3:
            return pen3.getMaxValue();
         case 4:
            return pen4.getMaxValue();
         case 5:
            return pen5.getMaxValue();
      }
      return 0;
   }

   public void setCSVFileName(int nAxe, String sNewFileName, String _sMonitorName) {
      // Re-setting the same file name returns before the flag is touched, so an unchanged
      // customizer value does not force a reload.
      if (super.getCSVFileName(nAxe).equals(sNewFileName)) {
         return;
      }
      super.setCSVFileName(nAxe, sNewFileName);
      // Any monitor name other than the empty string, null included, schedules a reload.
      if (!"".equals(_sMonitorName)) {
         runOnNextRefresh = true;
      }
   }

   public String getCSVFileName(int nAxe) {
      return super.getCSVFileName(nAxe);
   }

   /**
    * Reads the address back from the pen, while setAddress compares against the superclass copy;
    * setAddress writes both, keeping them in step.
    */
   public String getAddress(int nAxe) {
      switch (nAxe) {
         case 0:
            return pen0.getAddress();
         case 1:
            return pen1.getAddress();
         case 2:
            return pen2.getAddress();
         case 3:
            return pen3.getAddress();
         case 4:
            return pen4.getAddress();
         case 5:
            return pen5.getAddress();
         default:
            return "";
      }
   }

   public void setAddress(int nAxe, String sEsfName, String _sMonitorName) {
      // Unchanged addresses return early, leaving both the superclass copy and the pen untouched.
      if (super.getAddress(nAxe).equals(sEsfName)) {
         return;
      }
      super.setAddress(nAxe, sEsfName);
      switch (nAxe) {
         case 0:
            pen0.setAddress(sEsfName);
            break;
         case 1:
            pen1.setAddress(sEsfName);
            break;
         case 2:
            pen2.setAddress(sEsfName);
            break;
         case 3:
            pen3.setAddress(sEsfName);
            break;
         case 4:
            pen4.setAddress(sEsfName);
            break;
         case 5:
            pen5.setAddress(sEsfName);
            break;
      }
      // A null monitor name skips the reload request; readObject passes null here, so migration
      // does not schedule a reload.
      if (_sMonitorName != null) {
         runOnNextRefresh = true;
      }
   }

   public java.lang.Short getDatatype(int nAxe) {
      return super.getDataType(nAxe);
   }

   public void setDatatype(int nAxe, short sType) {
      // Compares against the unboxed stored type, so passing the current type is a no-op; any real
      // change schedules a reload whatever the monitor name.
      if (sType == super.getDataType(nAxe).shortValue()) {
         return;
      }
      super.setDataType(nAxe, new Short(sType));
      runOnNextRefresh = true;
   }

   public void propertyChange(PropertyChangeEvent e) {
      // Only the "started" property starts the chart; every other property change is ignored.
      if (e.getPropertyName().equals("started")) {
         start();
      }
   }

   //---------------------------------------------------------------------------------
   // This method is called after the object was deserialized
   //---------------------------------------------------------------------------------
   private void readObject(ObjectInputStream in) throws IOException {
      try {
         in.defaultReadObject();
         // pen0 must have been allocated - if not, it means that we have to do compatibility
         // from beans that were saved with a previous version
         if (pen0 == null) {
            // create new pen objects
            pen0 = new HistoPen(0, this);
            pen1 = new HistoPen(1, this);
            pen2 = new HistoPen(2, this);
            pen3 = new HistoPen(3, this);
            pen4 = new HistoPen(4, this);
            pen5 = new HistoPen(5, this);
            // transfer data from previous fields to pen0
            if (monitor != null) {
               // Going through setAddress keeps the superclass and pen0 addresses in step; the
               // data type goes straight to pen0 instead of this class's setDatatype, so
               // runOnNextRefresh stays false during migration.
               setAddress(0, monitor.getAddress(), null);
               pen0.setDatatype(monitor.getDatatype());
               pen0.setMinValue(minValue);
               pen0.setMaxValue(maxValue);
               monitor = null;
            }
         }

         // Runs for both migrated and current objects; if a class is missing, the exception skips
         // this call and the chart stays unstarted, with only a message on standard error.
         start();
      }
      catch (ClassNotFoundException e) {
         System.err.println("ClassNotFoundException reading Chart object: " + e.getMessage());
      }
   }

   //---------------------------------------------------------------------------------
   // Methods managed by the customizer
   //---------------------------------------------------------------------------------
   // rereads the data when a setting changed, otherwise only redraws
   public void Refresh() {
      // The flag is cleared after either branch, so later refreshes only relayout and repaint
      // until a setter raises it again.
      if (runOnNextRefresh) {
         scroll.run();
      }
      else {
         super.doLayout();
         super.repaint();
      }
      runOnNextRefresh = false;
   }
}
