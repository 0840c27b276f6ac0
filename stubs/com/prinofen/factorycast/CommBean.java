// Stand-in for the host runtime's communication bean: the PLC server and its variable table.
package com.prinofen.factorycast;

public class CommBean {
    private final Server server;
    private final VarLookup varLookup;

    public CommBean(Server server, VarLookup varLookup) {
        this.server = server;
        this.varLookup = varLookup;
    }

    public Server getServer() {
        return server;
    }

    public VarLookup getVarLookup() {
        return varLookup;
    }
}
