// Stand-in for the host designer's customizer window: the customizer in cell 0,0 of a
// GridBagLayout (its Apply button goes in 0,1), the PLC variables for its lookups, and disposed
// when closed.
package com.prinofen.gde;

import com.prinofen.factorycast.VarLookup;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Customizer;

public class GdeCustomizer extends Dialog {
    private final VarLookup varLookup;

    /** Sets the bean on the customizer and lays the window out; setVisible(true) shows it. */
    public GdeCustomizer(Frame owner, Customizer customizer, Object bean, VarLookup varLookup) {
        super(owner, bean.getClass().getSimpleName());
        this.varLookup = varLookup;
        setLayout(new GridBagLayout());
        customizer.setObject(bean);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        add((Component) customizer, c);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        pack();
    }

    public VarLookup getVarLookup() {
        return varLookup;
    }
}
