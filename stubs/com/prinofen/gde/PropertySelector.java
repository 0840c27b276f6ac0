// Stand-in for the host designer's choice view of a property editor over the editor's tags.
package com.prinofen.gde;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

public class PropertySelector extends Choice implements ItemListener, PropertyChangeListener {
    private final PropertyEditor editor;

    public PropertySelector(PropertyEditor editor) {
        this.editor = editor;
        for (String tag : editor.getTags())
            add(tag);
        propertyChange(null);
        addItemListener(this);
        editor.addPropertyChangeListener(this);
    }

    public void itemStateChanged(ItemEvent e) {
        editor.setAsText(getSelectedItem());
    }

    public void propertyChange(PropertyChangeEvent e) {
        String text = editor.getAsText();
        if (text != null)
            select(text);
    }
}
