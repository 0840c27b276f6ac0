// Stand-in for the host runtime's server change event: the comm bean now in use (null when there is
// no server).
package com.prinofen.factorycast;

public class ServerChangeEvent {
    private final CommBean commBean;

    public ServerChangeEvent(CommBean commBean) {
        this.commBean = commBean;
    }

    public CommBean getCommBean() {
        return commBean;
    }
}
