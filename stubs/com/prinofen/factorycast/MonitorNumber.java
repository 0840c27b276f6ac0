// Stand-in for the host runtime's PLC reader: reads the values at its address from each new server.
package com.prinofen.factorycast;

import java.io.Serializable;

public class MonitorNumber implements Serializable {
    private String address = "";
    private short datatype;
    private transient Server server;
    private transient Number[] values;

    public void serverChanged(ServerChangeEvent e) {
        server = e.getCommBean() == null ? null : e.getCommBean().getServer();
        values = server == null ? null : server.read(address);
    }

    /** The error of the last read, or null when it found the address. */
    public String getReadError() {
        if (server == null)
            return "No server: cannot read " + address;
        return values == null ? "Unknown address: " + address : null;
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
