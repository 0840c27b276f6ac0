// Stand-in for the host runtime's interface of the beans it drives: user input and status.
package com.prinofen.gde;

import com.prinofen.factorycast.ServerChangeListener;

public interface GraphicalObject extends ServerChangeListener {
    void enableUserInput();

    void disableUserInput();

    String getStatus();

    boolean isErrorStatus();
}
