// Stand-in for the host designer's text view of a property editor: sets the editor's text on Enter
// or focus loss, and follows the editor's changes.
package com.prinofen.gde;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

public class PropertyText extends TextField implements ActionListener, PropertyChangeListener {
    private final PropertyEditor editor;

    public PropertyText(PropertyEditor editor) {
        super(editor.getAsText(), 12);
        this.editor = editor;
        addActionListener(this);
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                actionPerformed(null);
            }
        });
        editor.addPropertyChangeListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (!getText().equals(editor.getAsText()))
                editor.setAsText(getText());
        } catch (IllegalArgumentException ex) {
            propertyChange(null);
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        String text = editor.getAsText();
        if (!getText().equals(text == null ? "" : text))
            setText(text);
    }
}
