/*
 * Checks the bean-editing support of the widgets: the property and method descriptors the factory
 * builds for a push button and for a bean with scaling properties, and the reset-values editor
 * used through its text, its painting and its custom panel. Each test fills a fresh Vector through
 * the factory's static methods and then reads descriptors by index, so the order in which the
 * factory appends them is part of what is checked. The design-time test sets the JVM-wide Beans
 * design-time flag and clears it again in a finally block.
 */
package com.prinofen.widgets;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.AddressEditor;
import com.prinofen.factorycast.AddressEditorNumber;
import com.prinofen.factorycast.DatatypeEditor;
import com.prinofen.factorycast.ServerChangeEvent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.beans.Beans;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Test;

class EditorsAndDescriptorsTest {
    /** A bean with the scaled-value properties no widget of this library has. */
    public static class ScaledBean {
        /**
         * The bodies return 0 and do nothing, because the tests only build descriptors from these
         * methods and never read or write values through them.
         */
        public float getMaximum() { return 0; }
        public void setMaximum(float v) { }
        public float getMinimum() { return 0; }
        public void setMinimum(float v) { }
        public float getMaxValue() { return 0; }
        public void setMaxValue(float v) { }
        public float getMinValue() { return 0; }
        public void setMinValue(float v) { }
        public float getMaxInputValue() { return 0; }
        public void setMaxInputValue(float v) { }
        public float getMinInputValue() { return 0; }
        public void setMinInputValue(float v) { }
        public float getPlcValue() { return 0; }
        public void setPlcValue(float v) { }
    }

    /**
     * Joins each descriptor as name:displayName in vector order, so one string assertion checks
     * the names, the display labels and their order together, e.g. "address:Address,datatype:Data
     * Type".
     */
    static String names(Vector<PropertyDescriptor> v) {
        return v.stream().map(p -> p.getName() + ":" + p.getDisplayName()).collect(Collectors.joining(","));
    }

    @Test
    void valuesEditorsEditTextPaintAndCustomPanel() {
        PushButton button = new PushButton();
        Vector<PropertyDescriptor> v = new Vector<>();
        // Index 1 is resetValues, because getValuesProperties appends values, resetValues and
        // resetDelay in that order, as the next test's positions 6 to 8 show.
        PropertyDescriptorFactory.getValuesProperties(PushButton.class, v);
        PropertyEditor editor = v.get(1).createPropertyEditor(button);
        assertInstanceOf(ResetValuesEditor.class, editor);

        // Both ';' and a newline separate numbers; assertArrayEquals compares with equals, so
        // whole numbers must come back as Integers and 2.5 as a Float.
        editor.setAsText("1;2.5\n3");
        assertArrayEquals(new Number[] {1, 2.5f, 3}, (Number[]) editor.getValue());
        // The text form puts a ';' after every number, including the last.
        assertEquals("1;2.5;3;", editor.getAsText());
        assertEquals("(new com.prinofen.factorycast.ValuesArray(\"1;2.5;3;\")).getNUMBERS()",
                editor.getJavaInitializationString());

        // The anonymous DebugGraphics overrides drawString, so each string the editor draws is
        // captured and not rendered.
        List<String> painted = new ArrayList<>();
        BufferedImage img = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
        DebugGraphics g = new DebugGraphics(img.getGraphics()) {
            public void drawString(String s, int x, int y) { painted.add(s); }
        };
        assertTrue(editor.isPaintable());
        // There are three paints: {1, 2.5, 3} shows first and last joined as "1 ... 3", a null
        // value shows an empty string, and the single value {7} shows "7".
        editor.paintValue(g, new Rectangle(0, 0, 100, 20));
        editor.setValue(null);
        editor.paintValue(g, new Rectangle(0, 0, 100, 20));
        editor.setValue(new Number[] {7});
        editor.paintValue(g, new Rectangle(0, 0, 100, 20));
        assertEquals(List.of("1 ... 3", "", "7"), painted);
        // A new RGB image starts black, so the white middle pixel shows that paintValue fills the
        // box white, since the captured text itself is never drawn.
        assertEquals(0xffffff, img.getRGB(50, 10) & 0xffffff);

        assertTrue(editor.supportsCustomEditor());
        // The custom editor is a Container, and the loop keeps the TextArea among its direct
        // children.
        Container panel = (Container) editor.getCustomEditor();
        TextArea area = null;
        for (Component c : panel.getComponents())
            if (c instanceof TextArea t) area = t;
        // The area shows the current value {7} with one number per line and a trailing newline.
        assertEquals("7\n", area.getText());
        List<Object> changes = new ArrayList<>();
        editor.addPropertyChangeListener(e -> changes.add(((PropertyEditor) e.getSource()).getValue()));
        area.setText("4\n5.5\n");
        // Each focus listener is called directly, because losing focus is what commits the typed
        // text; exactly one change event carrying {4, 5.5f} must follow.
        for (FocusListener l : area.getFocusListeners())
            l.focusLost(new FocusEvent(area, FocusEvent.FOCUS_LOST));
        assertEquals(1, changes.size());
        assertArrayEquals(new Number[] {4, 5.5f}, (Number[]) changes.get(0));
    }

    @Test
    void descriptorsOfAButtonWithTheirEditors() throws Exception {
        Vector<PropertyDescriptor> v = new Vector<>();
        PropertyDescriptorFactory.getBasicProperties(PushButton.class, v);
        PropertyDescriptorFactory.getValuesProperties(PushButton.class, v);
        // getBasicProperties appends six descriptors and getValuesProperties three; status and
        // errorStatus use their own names as display names.
        assertEquals("name:Name,status:status,errorStatus:errorStatus,address:Address,datatype:Data Type,"
                + "background:Background,values:Values,resetValues:Reset Values,resetDelay:Reset Delay (ms)",
                names(v));
        // status and errorStatus have no write method, so they are read-only properties.
        assertNull(v.get(1).getWriteMethod());
        assertNull(v.get(2).getWriteMethod());
        assertEquals(AddressEditor.class, v.get(3).getPropertyEditorClass());
        assertEquals(DatatypeEditor.class, v.get(4).getPropertyEditorClass());
        assertEquals(ValuesEditor.class, v.get(6).getPropertyEditorClass());
        assertEquals(ResetValuesEditor.class, v.get(7).getPropertyEditorClass());

        // With true the factory adds the enable and disable methods after serverChanged; with
        // false only serverChanged is returned, as the length-1 check below shows.
        MethodDescriptor[] m = PropertyDescriptorFactory.getBasicMethods(PushButton.class, true);
        assertEquals("serverChanged,enableUserInput,disableUserInput",
                List.of(m).stream().map(MethodDescriptor::getName).collect(Collectors.joining(",")));
        assertEquals("event", m[0].getParameterDescriptors()[0].getName());
        assertEquals(ServerChangeEvent.class, m[0].getMethod().getParameterTypes()[0]);
        assertEquals(1, PropertyDescriptorFactory.getBasicMethods(PushButton.class, false).length);
        // ScaledBean declares no serverChanged method, and the factory answers null for it rather
        // than an empty array.
        assertNull(PropertyDescriptorFactory.getBasicMethods(ScaledBean.class, false));
    }

    @Test
    void numericAddressEditorAtDesignTime() {
        Vector<PropertyDescriptor> v = new Vector<>();
        // At design time the address descriptor carries the numeric editor; finally clears the
        // global flag even if the factory throws, so other tests see run-time descriptors.
        Beans.setDesignTime(true);
        try {
            PropertyDescriptorFactory.getAddressProperties(PushButton.class, v);
        } finally {
            Beans.setDesignTime(false);
        }
        assertEquals(AddressEditorNumber.class, v.get(0).getPropertyEditorClass());
        PropertyEditor editor = v.get(0).createPropertyEditor(new PushButton());
        // The numeric editor throws IllegalArgumentException for the text "%MW10".
        assertThrows(IllegalArgumentException.class, () -> editor.setAsText("%MW10"));
    }

    @Test
    void rangeScalingInputAndValueDescriptors() {
        Vector<PropertyDescriptor> v = new Vector<>();
        // The seven descriptors come in call order: two from scaling, four from min/max and input
        // values, and one PLC value.
        PropertyDescriptorFactory.getScalingProperties(ScaledBean.class, v);
        PropertyDescriptorFactory.getMinMaxInputProperties(ScaledBean.class, v);
        PropertyDescriptorFactory.getPlcValueProperties(ScaledBean.class, v);
        assertEquals("maximum:Maximum EU Value,minimum:Minimum EU Value,maxValue:Maximum Value,"
                + "minValue:Minimum Value,maxInputValue:Maximum Input (EU),minInputValue:Minimum Input (EU),"
                + "plcValue:Value", names(v));
    }
}
