/*
 * Describes the ChartDataLogging bean to a builder tool: its class and customizer, localized
 * display name, 16 and 32 pixel icons, and the properties and methods supplied by
 * PropertyDescriptorFactory. Class references are resolved by name on first use and cached in
 * static fields, while the icons and the property array are cached per instance.
 */
package com.prinofen.widgets_fchmi;

import com.prinofen.gde.GdeBeanSupport;
import com.prinofen.widgets.BeanBoxStrings;
import com.prinofen.widgets.ExtConfig;
import com.prinofen.widgets.PropertyDescriptorFactory;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

public class ChartDataLoggingBeanInfo extends SimpleBeanInfo {
   protected PropertyDescriptor[] pd;

   static final long serialVersionUID = 1L;
   static Class chartDataLoggingClass;
   static Class chartDataLoggingCustomizerClass;

   public BeanDescriptor getBeanDescriptor() {
      // Builds a new descriptor on each call; only the two Class lookups are cached.
      BeanDescriptor bd = new BeanDescriptor(
            (chartDataLoggingClass == null ? chartDataLoggingClass = classForName("com.prinofen.widgets_fchmi.ChartDataLogging") :
            chartDataLoggingClass),
            (chartDataLoggingCustomizerClass == null ? chartDataLoggingCustomizerClass = classForName("com.prinofen.widgets_fchmi.ChartDataLoggingCustomizer") :
            chartDataLoggingCustomizerClass));
      bd.setDisplayName(BeanBoxStrings.getString("CHART_HISTO_NAME"));

      return bd;
   }

   private Image icon16;
   private Image icon32;

   /**
    * Color and mono requests of one size share a single image, loaded on the first request; any
    * other icon kind returns null, meaning no icon.
    */
   public Image getIcon(int which) {
      switch (which) {
         case ICON_COLOR_16x16:
         case ICON_MONO_16x16:
            if (icon16 == null)
               icon16 = GdeBeanSupport.loadImage(this, ExtConfig.TB_ROOT + "CR16c.gif");
            return icon16;

         case ICON_COLOR_32x32:
         case ICON_MONO_32x32:
            if (icon32 == null)
               icon32 = GdeBeanSupport.loadImage(this, ExtConfig.TB_ROOT + "CR32cHisto.gif");
            return icon32;

         default:
            return null;
      }
   }

   /**
    * Built once per instance from the shared graphical-object properties, then the same array is
    * returned on every later call.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      if (pd == null) {
         Vector<PropertyDescriptor> pdl = new Vector<PropertyDescriptor>();
         PropertyDescriptorFactory.getGraphicalObjectProperties(
               (chartDataLoggingClass == null ? chartDataLoggingClass = classForName("com.prinofen.widgets_fchmi.ChartDataLogging") :
               chartDataLoggingClass),
               pdl);
         pd = new PropertyDescriptor[pdl.size()];
         pdl.copyInto(pd);
      }
      return pd;
   }

   public MethodDescriptor[] getMethodDescriptors() {
      return PropertyDescriptorFactory.getBasicMethods((chartDataLoggingClass == null ? chartDataLoggingClass = classForName("com.prinofen.widgets_fchmi.ChartDataLogging") :
            chartDataLoggingClass), false);
   }

   /**
    * Turns ClassNotFoundException into an unchecked NoClassDefFoundError carrying the original
    * message, so the lazy lookups above need no try block.
    */
   static Class classForName(String className) {
      try {
         return (Class.forName(className));
      }
      catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
