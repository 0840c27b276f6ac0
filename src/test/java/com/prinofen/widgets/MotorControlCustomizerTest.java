/*
 * Checks that closing the host customizer window also closes the variable lookup dialog opened
 * from each address card of the motor control customizer. The test builds the window around a
 * MotorControlCustomizer and a one-variable table, finds the address cards by walking the
 * component tree, and presses each card's lookup button. It then sends a window-closing event and
 * pumps the event queue until no lookup dialog is left.
 */
package com.prinofen.widgets;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.VarLookup;
import com.prinofen.gde.AddressViewPanel;
import com.prinofen.gde.GdeCustomizer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class MotorControlCustomizerTest {
    /**
     * Depth-first search that does not descend into an AddressViewPanel, so a panel nested inside
     * a card would not be counted twice.
     */
    static void find(Container c, List<AddressViewPanel> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof AddressViewPanel a) found.add(a);
            else if (child instanceof Container k) find(k, found);
        }
    }

    /**
     * A disposed dialog is no longer displayable, so this counts the "Variables" dialogs that are
     * still open.
     */
    static long openLookups() {
        return List.of(Window.getWindows()).stream()
                .filter(w -> w instanceof Dialog d && "Variables".equals(d.getTitle()) && d.isDisplayable()).count();
    }

    @Test
    void closingTheCustomizerWindowClosesEachCardsLookupDialog() throws Exception {
        VarLookup vars = new VarLookup();
        vars.addVariable("motor", "%MW10", true);
        Frame frame = new Frame();
        try {
            GdeCustomizer window = new GdeCustomizer(frame, new MotorControlCustomizer(), new Object(), vars);
            window.setVisible(true);
            List<AddressViewPanel> cards = new ArrayList<>();
            find(window, cards);
            assertEquals(3, cards.size());
            for (AddressViewPanel card : cards) {
                // Component 1 of a card is its lookup button, and each press opens one dialog,
                // which gives three in all.
                Button lookup = (Button) card.getComponent(1);
                lookup.dispatchEvent(new ActionEvent(lookup, ActionEvent.ACTION_PERFORMED, ""));
            }
            assertEquals(3, openLookups());

            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            // Disposal can be queued behind other events, so up to 50 empty invokeAndWait round
            // trips let those events run before the final count.
            for (int i = 0; i < 50 && openLookups() > 0; i++)
                EventQueue.invokeAndWait(() -> { });
            assertEquals(0, openLookups());
        } finally {
            frame.dispose();
        }
    }
}
