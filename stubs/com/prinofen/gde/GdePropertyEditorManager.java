// Stand-in for the host designer's property editor registry: hands on to PropertyEditorManager.
package com.prinofen.gde;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

public class GdePropertyEditorManager {
    public static PropertyEditor findEditor(Class<?> type) {
        return PropertyEditorManager.findEditor(type);
    }
}
