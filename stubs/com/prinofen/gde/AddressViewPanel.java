// Stand-in for the host designer's address view: the address as text plus a button opening a
// lookup dialog of the PLC variables, where a double click sets the editor to that address.
package com.prinofen.gde;

import com.prinofen.factorycast.AddressEditor;
import com.prinofen.factorycast.VarLookup;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AddressViewPanel extends Panel {
    private final AddressEditor editor;
    private VarLookup varLookup;
    private Dialog varLookupDlg;

    public AddressViewPanel(AddressEditor editor) {
        super(new BorderLayout());
        this.editor = editor;
        add(new PropertyText(editor), BorderLayout.CENTER);
        Button lookup = new Button("...");
        lookup.addActionListener(e -> openVarLookupDlg());
        add(lookup, BorderLayout.EAST);
    }

    public void setVarLookup(VarLookup varLookup) {
        this.varLookup = varLookup;
    }

    private void openVarLookupDlg() {
        closeVarLookupDlg();
        Container owner = getParent();
        while (owner != null && !(owner instanceof Frame))
            owner = owner.getParent();
        varLookupDlg = new Dialog((Frame) owner, "Variables");
        final List list = new List(10);
        for (int i = 0; varLookup != null && i < varLookup.size(); i++)
            list.add(varLookup.getName(i) + "  " + varLookup.getAddress(i));
        list.addActionListener(e -> {
            editor.setValue(varLookup.getAddress(list.getSelectedIndex()));
            closeVarLookupDlg();
        });
        varLookupDlg.add(list);
        varLookupDlg.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeVarLookupDlg();
            }
        });
        varLookupDlg.pack();
        varLookupDlg.setVisible(true);
    }

    public void closeVarLookupDlg() {
        if (varLookupDlg != null)
            varLookupDlg.dispose();
        varLookupDlg = null;
    }
}
