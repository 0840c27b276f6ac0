// Stand-in for the host runtime's listener of server changes.
package com.prinofen.factorycast;

import java.util.EventListener;

public interface ServerChangeListener extends EventListener {
    void serverChanged(ServerChangeEvent e);
}
