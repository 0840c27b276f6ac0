/*
 * Builds JavaBeans property and method descriptors for widget bean classes, and appends the
 * property descriptors to a Vector that the caller supplies. Each group method creates descriptors
 * by property name and gives each a localized display name from BeanBoxStrings. Some descriptors
 * also get a property editor class, which is loaded by name once and kept in a static field for
 * later calls. When an IntrospectionException occurs, its trace is printed and the group stops at
 * that descriptor, while the descriptors already added stay in the vector. getBasicMethods builds
 * the serverChanged descriptor, plus enable and disable descriptors for controllable beans.
 */
package com.prinofen.widgets;

import java.beans.Beans;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class PropertyDescriptorFactory extends PropertyDescriptorGuiFactory
{
    /**
     * Editor classes are loaded on first use by loadClass and then reused by every later call, for
     * all bean classes.
     */
    static Class addressEditorClass;
    static Class datatypeEditorClass;
    static Class valuesEditorClass;
    static Class resetValuesEditorClass;

    /**
     * Appends name, status and errorStatus first, then address and datatype, then the background
     * properties, so the caller's vector gets them in that order.
     */
    public static void getBasicProperties(Class beanClass, Vector propVect)
    {
        getGraphicalObjectProperties(beanClass, propVect);
        getAddressProperties(beanClass, propVect);
        getBackgroundProperties(beanClass, propVect);
    }

    public static void getGraphicalObjectProperties(Class beanClass, Vector propVect)
    {
        try
        {
            // The two-argument constructor needs both a read method (getName or isName) and
            // setName on beanClass, or it throws IntrospectionException.
            PropertyDescriptor pd = new PropertyDescriptor("name", beanClass);
            pd.setDisplayName(BeanBoxStrings.getString("NAME_PROP"));
            propVect.addElement( pd );
            
            // propiedades de solo lectura
            propVect.addElement( new PropertyDescriptor("status" , beanClass , "getStatus" , null) );
            
            // A null write-method name makes errorStatus read-only, read through isErrorStatus;
            // the same holds for status just above.
            propVect.addElement( new PropertyDescriptor("errorStatus" , beanClass , "isErrorStatus" , null));
        	
        } // try
        
        catch (IntrospectionException ex)
        {
            // A failure skips the rest of the group, but the descriptors added before it are kept.
            ex.printStackTrace();
        }
    } // getGraphicalObjectProperties

    public static void getAddressProperties(Class beanClass, Vector propVect)
    {
        try
        {
            PropertyDescriptor pd = new PropertyDescriptor("address", beanClass);
            pd.setDisplayName(BeanBoxStrings.getString("ADDRESS_PROP"));
            // The ternary loads AddressEditor only while the cache is null. loadClass throws
            // NoClassDefFoundError, which this catch block does not handle.
            pd.setPropertyEditorClass(addressEditorClass == null ? addressEditorClass = loadClass("com.prinofen.factorycast.AddressEditor") : addressEditorClass);
            propVect.addElement(pd);
            
            // en tiempo de diseno se usa el editor numerico de direcciones
           	if (Beans.isDesignTime() )
           	{
                try
				{
					// pd is already in the vector, so this replaces the editor on that same
					// descriptor. The class is looked up on every design-time call and is not
					// cached. If it is absent, the AddressEditor set above stays.
					pd.setPropertyEditorClass (Class.forName("com.prinofen.factorycast.AddressEditorNumber"));  
				}
				catch (ClassNotFoundException e)
				{
					e.printStackTrace();
				}
	        }
	        
            PropertyDescriptor pd2 = new PropertyDescriptor("datatype", beanClass);
            pd2.setDisplayName(BeanBoxStrings.getString("DATATYPE_PROP"));
            pd2.setPropertyEditorClass(datatypeEditorClass == null ? datatypeEditorClass = loadClass("com.prinofen.factorycast.DatatypeEditor") : datatypeEditorClass);
            propVect.addElement(pd2);
        }
        catch (IntrospectionException ex)
        {
            ex.printStackTrace();
        }
    } // getAddressProperties

    /**
     * Adds maxInputValue before minInputValue, with no custom editor.
     */
    public static void getMinMaxInputProperties(Class beanclass, Vector propertyVect)
    {
        try
        {
            PropertyDescriptor pd = new PropertyDescriptor("maxInputValue", beanclass);
            pd.setDisplayName(BeanBoxStrings.getString("MAXINPUTVALUE_PROP"));
            propertyVect.addElement(pd);
            
            PropertyDescriptor pd1 = new PropertyDescriptor("minInputValue", beanclass);
            pd1.setDisplayName(BeanBoxStrings.getString("MININPUTVALUE_PROP"));
            propertyVect.addElement(pd1);
        }
        catch (IntrospectionException ex)
        {
            ex.printStackTrace();
        }
    } // getMinMaxInputProperties

    public static void getScalingProperties(Class beanClass, Vector propVect)
    {
        // The EU range properties are added before maxValue and minValue.
        getEURangeProperties(beanClass, propVect);
        try
        {
            PropertyDescriptor pd = new PropertyDescriptor("maxValue" , beanClass);
            pd.setDisplayName(BeanBoxStrings.getString("MAXVALUE_PROP"));
            propVect.addElement( pd );
            
            PropertyDescriptor pd2 = new PropertyDescriptor("minValue" , beanClass);
            pd2.setDisplayName(BeanBoxStrings.getString("MINVALUE_PROP"));
            propVect.addElement( pd2 );
       	}
       	
       	catch (IntrospectionException ex)
        {
            ex.printStackTrace();
        }
    } // getScalingProperties();

    public static void getPlcValueProperties(Class beanClass, Vector propVect)
    {
        try
        {
            PropertyDescriptor pd = new PropertyDescriptor("plcValue", beanClass);
            pd.setDisplayName(BeanBoxStrings.getString("PLCVALUE_PROP"));
            propVect.addElement(pd);
        }
        
        catch (IntrospectionException ex)
        {
            ex.printStackTrace();
        }
    } // getPlcValueProperties()

    public static void getValuesProperties(Class beanClass, Vector propVect)
    {
        try
        {
            PropertyDescriptor pd = new PropertyDescriptor("values", beanClass);
            pd.setDisplayName(BeanBoxStrings.getString("VALUES_PROP"));
            // values and resetValues each have their own editor class, and each is cached in its
            // own field.
            pd.setPropertyEditorClass(valuesEditorClass == null ? valuesEditorClass = loadClass("com.prinofen.widgets.ValuesEditor") : valuesEditorClass);
            propVect.addElement(pd);
            
            PropertyDescriptor pd2 = new PropertyDescriptor("resetValues", beanClass);
            pd2.setDisplayName(BeanBoxStrings.getString("RESETVALUES_PROP"));
            pd2.setPropertyEditorClass(resetValuesEditorClass == null ? resetValuesEditorClass = loadClass("com.prinofen.widgets.ResetValuesEditor") : resetValuesEditorClass);
            propVect.addElement(pd2);
            
            // resetDelay uses the default editor for its type.
            PropertyDescriptor pd1 = new PropertyDescriptor("resetDelay", beanClass);
            pd1.setDisplayName(BeanBoxStrings.getString("RESETDELAY_PROP"));
            propVect.addElement(pd1);
        }
        
        catch (IntrospectionException ex)
        {
            ex.printStackTrace();
        }
    } // getValuesProperties

    /**
     * Returns one descriptor, or three when controllable is true: serverChanged, enableUserInput,
     * disableUserInput. If any method lookup fails, it returns null instead of a partial array.
     */
    public static MethodDescriptor[] getBasicMethods(Class beanClass, boolean controlable)
    {
    	
        try
        {
            MethodDescriptor serverChange = getServerChangeMethod(beanClass);
            if (controlable)
            {
                // With null parameter types, getMethod looks for a public method that takes no
                // arguments.
                MethodDescriptor enable = new MethodDescriptor(beanClass.getMethod("enableUserInput", null));
                MethodDescriptor disable = new MethodDescriptor(beanClass.getMethod("disableUserInput", null));
                return new MethodDescriptor[] { serverChange, enable, disable };
            }
            return new MethodDescriptor[] { serverChange };
        }
        
        catch (java.lang.NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        
        return null;
    }

    private static MethodDescriptor getServerChangeMethod(Class beanClass) throws NoSuchMethodException
    {
        // One parameter descriptor, named "event", describes the single ServerChangeEvent
        // argument.
        ParameterDescriptor parm[] = {new ParameterDescriptor()};
        Class parmTypes[] = {serverChangeEventClass == null ? serverChangeEventClass = loadClass("com.prinofen.factorycast.ServerChangeEvent") : serverChangeEventClass};
        parm[0].setName("event");
        // Requires a public serverChanged(ServerChangeEvent) on beanClass; otherwise
        // NoSuchMethodException reaches getBasicMethods.
        return new MethodDescriptor(beanClass.getMethod("serverChanged", parmTypes), parm);
    } // getServerChangeMethod

    static Class serverChangeEventClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the call can sit
     * inline in the caching ternaries.
     */
    static Class loadClass(String classname)
    {
        Class c = null;
        try
        {
            c = Class.forName(classname);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return c;
    } // loadClass
    
} // fin clase PropertyDescriptorFactory
