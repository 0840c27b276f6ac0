package com.prinofen.widgets;

import com.prinofen.factorycast.AddressEditor;
import com.prinofen.gde.AddressViewPanel;
import com.prinofen.gde.GdeCustomizer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Customizer panel of the motor control station: the Light, Top Button and Bottom Button cards,
 * chosen by radio checkboxes acting as tabs.
 */
public class MotorControlCustomizer extends Panel implements Customizer, ItemListener {
   static final long serialVersionUID = 1L;
   private PropertyChangeSupport support = new PropertyChangeSupport(this);

   private CheckboxGroup cardChoices = new CheckboxGroup();
   private Panel cardPanel = new Panel();
   private CardLayout cards = new CardLayout(2,2);
   private IndicatorCard lightCard = new IndicatorCard();
   private PushButtonCard topCard = new PushButtonCard();
   private PushButtonCard bottomCard = new PushButtonCard();

   public MotorControlCustomizer () {
      // Each card is shown under its tab's text, which itemStateChanged gets back as the item.
      String light = BeanBoxStrings.getString("MCC_LIGHT_TAB");
      String top = BeanBoxStrings.getString("MCC_TOPPB_TAB");
      String bottom = BeanBoxStrings.getString("MCC_BTMPB_TAB");
      cardPanel.setLayout(cards);
      cardPanel.add(lightCard, light);
      cardPanel.add(topCard, top);
      cardPanel.add(bottomCard, bottom);

      Panel p = new Panel();
      p.add(new Checkbox(light, cardChoices, true));
      p.add(new Checkbox(top, cardChoices, false));
      p.add(new Checkbox(bottom, cardChoices, false));
      for (int i = 0; i < p.getComponentCount(); i++)
         ((Checkbox) p.getComponent(i)).addItemListener(this);

      this.setLayout(new BorderLayout(4, 4));
      this.add(p, "North");
      this.add(cardPanel, "Center");
      cards.show(cardPanel, light);
   }

   /**
    * The cards are joined to the host's customizer window once this panel is in it.
    */
   public void addNotify() {
      super.addNotify();
      Container container = getParent();
      lightCard.init(container);
      topCard.init(container);
      bottomCard.init(container);
   }

   /**
    * The station bean's own properties are not edited on these cards.
    */
   public void setObject(Object target) {
   }

   public void addPropertyChangeListener(PropertyChangeListener l) {
      support.addPropertyChangeListener(l);
   }

   public void removePropertyChangeListener(PropertyChangeListener l) {
      support.removePropertyChangeListener(l);
   }

   public void itemStateChanged(ItemEvent ev) {
      cards.show(cardPanel, (String) ev.getItem());
   }

   /**
    * The light's address.
    */
   static class IndicatorCard extends Panel {
      static final long serialVersionUID = 1L;
      Component address = new AddressViewPanel(new AddressEditor());

      IndicatorCard() {
         this.setLayout(new GridLayout(1, 2, 4, 4));
         add(new Label(BeanBoxStrings.getString("ADDRESS_PROP")));
         add(address);
      }

      /**
       * Inside the host's customizer window, the address lookup lists the window's variables and
       * its dialog is closed with the window.
       */
      void init(Container container) {
         if (container instanceof GdeCustomizer) {
            ((AddressViewPanel) address).setVarLookup(((GdeCustomizer) container).getVarLookup());
            // Window listener for the indicator card's customizer window.
            ((GdeCustomizer) container).addWindowListener(new WindowAdapter() {
               /**
                * address must be an AddressViewPanel, or the cast throws ClassCastException.
                */
               public void windowClosed (WindowEvent we)
               {
                  // Close the variable lookup dialog explicitly when the window closes
                  ((AddressViewPanel) address).closeVarLookupDlg();
               }
            });
         }
      }
   }

   /**
    * A push button's address; like IndicatorCard, with its own window listener.
    */
   static class PushButtonCard extends IndicatorCard {
      static final long serialVersionUID = 1L;

      void init(Container container) {
         if (container instanceof GdeCustomizer) {
            ((AddressViewPanel) address).setVarLookup(((GdeCustomizer) container).getVarLookup());
            // On window close, closes the push-button card's variable lookup dialog.
            ((GdeCustomizer) container).addWindowListener(new WindowAdapter() {
               /**
                * address must be an AddressViewPanel, or the cast throws ClassCastException.
                */
               public void windowClosed (WindowEvent we)
               {
                  ((AddressViewPanel) address).closeVarLookupDlg();
               }
            });
         }
      }
   }
}
