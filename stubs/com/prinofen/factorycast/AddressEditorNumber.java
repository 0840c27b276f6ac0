// Stand-in for the host designer's design-time address editor: numeric addresses only.
package com.prinofen.factorycast;

public class AddressEditorNumber extends AddressEditor {
    public void setAsText(String text) {
        try {
            Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a numeric address: " + text);
        }
        setValue(text.trim());
    }
}
