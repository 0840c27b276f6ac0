package com.prinofen.widgets;

import com.prinofen.gde.AddressViewPanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener for the indicator card's customizer window.
 */
class MotorControlCustomizer$IndicatorCard$1 extends WindowAdapter {
  private final MotorControlCustomizer.IndicatorCard card;

  MotorControlCustomizer$IndicatorCard$1(MotorControlCustomizer.IndicatorCard indicatorcard) {
    card = indicatorcard;
  }

  /**
   * card.address must be an AddressViewPanel, or the cast throws ClassCastException.
   */
  public void windowClosed (WindowEvent we)
  {
    // Close the variable lookup dialog explicitly when the window closes
    ((AddressViewPanel) (Object) card.address).closeVarLookupDlg();
  }
}
