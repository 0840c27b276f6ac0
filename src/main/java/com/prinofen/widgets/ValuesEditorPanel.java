/*
 * AWT panel that shows the editor's numbers in a text area, one per line, under a localized
 * prompt. Edits reach the editor only when the text area loses focus: its text goes to setAsText,
 * and then listeners are notified.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Custom editor panel listing the values one per line. **/
class ValuesEditorPanel
  extends Panel
  implements FocusListener {
  private TextArea values = new TextArea(15, 20);
  private ValuesEditor editor;

  ValuesEditorPanel(ValuesEditor e) {
	editor = e;
	values.addFocusListener(this);
	// The editor's value must already be set, because a null array throws NullPointerException
	// here.
	Number[] vals = (Number[]) e.getValue();
	for (int i = 0; i < vals.length; i++) {
	  values.append(vals[i] + "\n");
	}

	setBackground(Color.lightGray);
	setLayout(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.gridx = 0;
	gbc.gridy = 0;
	add(new Label(BeanBoxStrings.getString("ENTER_VALS_PROMPT")),gbc);
	gbc.gridy++;

	add(values, gbc);

  }

  // put the edited values back into the editor
  public void focusLost(FocusEvent e) {
	// The value is parsed before firePropertyChange, so listeners see the new array. An exception
	// from setAsText skips the notification.
	editor.setAsText(values.getText());
	editor.firePropertyChange();
  }

  public void focusGained(FocusEvent e) {}
}
