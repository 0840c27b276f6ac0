// Stand-in for the host runtime's PLC reader: reads the server's values at its address when asked.
package com.prinofen.factorycast;

import java.io.Serializable;

public class MonitorNumber implements Serializable {
    private String address = "";
    private short datatype;
    private transient Server server;

    public void serverChanged(ServerChangeEvent e) {
        server = e.getCommBean() == null ? null : e.getCommBean().getServer();
    }

    /** The error of a read at the current address, or null when it finds the address. */
    public String getReadError() {
        if (server == null)
            return "No server: cannot read " + address;
        return server.read(address) == null ? "Unknown address: " + address : null;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public short getDatatype() {
        return datatype;
    }

    public void setDatatype(short datatype) {
        this.datatype = datatype;
    }
}
