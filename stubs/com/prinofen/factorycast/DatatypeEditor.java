// Stand-in for the host designer's property editor of a Short datatype code, shown by name.
package com.prinofen.factorycast;

import com.prinofen.dt.DT;

import java.beans.PropertyEditorSupport;

public class DatatypeEditor extends PropertyEditorSupport {
    private short code() {
        return getValue() == null ? 0 : ((Number) getValue()).shortValue();
    }

    public String[] getTags() {
        return DT.NAMES.clone();
    }

    public String getAsText() {
        for (int i = 0; i < DT.CODES.length; i++)
            if (DT.CODES[i] == code())
                return DT.NAMES[i];
        return String.valueOf(code());
    }

    public void setAsText(String text) {
        for (int i = 0; i < DT.NAMES.length; i++)
            if (DT.NAMES[i].equals(text)) {
                setValue(Short.valueOf(DT.CODES[i]));
                return;
            }
        throw new IllegalArgumentException("Unknown datatype: " + text);
    }

    public String getJavaInitializationString() {
        return "(short)" + code();
    }
}
