package com.prinofen.widgets;

import com.prinofen.gde.AddressViewPanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * On window close, closes the push-button card's variable lookup dialog.
 */
class MotorControlCustomizer$PushButtonCard$1 extends WindowAdapter {
  private final MotorControlCustomizer.PushButtonCard card;

  MotorControlCustomizer$PushButtonCard$1(MotorControlCustomizer.PushButtonCard pushbuttoncard) {
    card = pushbuttoncard;
  }

  /**
   * card.address must be an AddressViewPanel, or the cast throws ClassCastException.
   */
  public void windowClosed (WindowEvent we)
  {
    ((AddressViewPanel) (Object) card.address).closeVarLookupDlg();
  }
}
