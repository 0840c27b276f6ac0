/*
 * Builds java.beans property descriptors for background and for the maximum/minimum pair of a bean
 * class. Each gets a display name from BeanBoxStrings and is appended, in that order, to the
 * vector the caller passes.
 */
package com.prinofen.widgets;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Descriptors of the drawing properties shared by the widgets. Each method appends to the caller's
 * vector.
 */
public class PropertyDescriptorGuiFactory
{
    public static void getBackgroundProperties(Class beanClass, Vector propVect)
    {
        try
        {
            // The constructor needs a getBackground/setBackground pair on beanClass; otherwise the
            // IntrospectionException is printed and nothing is appended.
            PropertyDescriptor pd = new PropertyDescriptor("background", beanClass);
            pd.setDisplayName(BeanBoxStrings.getString("BACKGROUND_PROP"));
            propVect.addElement(pd);
        }
        catch (IntrospectionException ex)
        {
            ex.printStackTrace();
        }
    } // getBackgroundProperties

    public static void getEURangeProperties(Class beanClass, Vector propVect)
    {
        try
        {
            PropertyDescriptor pd = new PropertyDescriptor("maximum", beanClass);
            pd.setDisplayName(BeanBoxStrings.getString("MAXIMUM_PROP"));
            propVect.addElement(pd);

            // Shares one try with maximum, so a failure on maximum skips minimum too.
            PropertyDescriptor pd2 = new PropertyDescriptor("minimum", beanClass);
            pd2.setDisplayName(BeanBoxStrings.getString("MINIMUM_PROP"));
            propVect.addElement(pd2);
        }
        catch (IntrospectionException ex)
        {
            ex.printStackTrace();
        }
    } // getEURangeProperties

} // class PropertyDescriptorGuiFactory
