// Stand-in for the host designer's property editor of PLC address strings.
package com.prinofen.factorycast;

import java.beans.PropertyEditorSupport;

public class AddressEditor extends PropertyEditorSupport {
    public void setAsText(String text) {
        setValue(text);
    }

    public boolean supportsCustomEditor() {
        return false;
    }
}
