/*
 * Property editor for an array of Number that holds the array, paints it as its first and last
 * values, and converts it to and from text. setAsText parses through ValuesArray(text,
 * false).getNUMBERS(), and getJavaInitializationString emits source that rebuilds the array the
 * same way from getAsText. The custom editor is a ValuesEditorPanel bound back to this editor.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.ValuesArray;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyEditorSupport;

public class ValuesEditor
  extends PropertyEditorSupport {
  private Number[] values;

  public Object getValue() {
	return values;
  }

  public void setValue(Object o) {
	// The cast is unchecked, so an argument that is not a Number[] throws ClassCastException.
	values = (Number[]) o;
  }

  public boolean supportsCustomEditor() {
	return true;
  }

  public Component getCustomEditor() {
	return new ValuesEditorPanel(this);
  }

  // value is non-textual =>do painting
  public boolean isPaintable() {
	return true;
  }

  public void paintValue(Graphics gfx, Rectangle box) {
	StringBuffer sb = new StringBuffer();
	// An empty or null array paints a blank box; a single value paints without " ... ".
	if (values != null && values.length > 0) sb.append(values[0].toString());
	// For example, {1, 2, 3} paints as "1 ... 3".
	if (values != null && values.length > 1) sb.append(" ... " + values[values.length - 1]);

	gfx.setColor(Color.white);
	gfx.fillRect(box.x, box.y, box.width, box.height);
	gfx.setColor(Color.black);
	gfx.drawRect(box.x, box.y, box.width - 1, box.height - 1);
	gfx.drawString(sb.toString(), box.x + 2, box.y + box.height - 6);
  }

  /**
   * For values {1, 2}, getAsText gives "1;2;", so this returns (new
   * com.prinofen.factorycast.ValuesArray("1;2;")).getNUMBERS().
   */
  public String getJavaInitializationString() {
	StringBuffer sb = new StringBuffer();
	sb.append("(new com.prinofen.factorycast.ValuesArray(\"");
	sb.append(getAsText());
	sb.append("\")).getNUMBERS()");
	return sb.toString();
  }

  public void setAsText(String text) throws IllegalArgumentException {
	setValue(new ValuesArray(text,
		false).getNUMBERS());
  }

  public String getAsText() {
	StringBuffer sb = new StringBuffer();
	if (values != null) {
	  // Each value is followed by a semicolon, the last one included, and a null array gives an
	  // empty string.
	  for (int i = 0; i < values.length; i++) {
		sb.append(values[i].toString());
		sb.append(";");
	  }
	}
	return sb.toString();
  }
}
