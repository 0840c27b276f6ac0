// Stand-in for the host runtime's PLC writer: writes its values at its address on the server.
package com.prinofen.factorycast;

import com.prinofen.gde.WriteSupport;

import java.io.Serializable;

public class SetNumber implements Serializable {
    private String address = "";
    private short datatype;
    private Number[] values = new Number[0];
    private transient Server server;
    private transient VarLookup varLookup;
    private WriteSupport writeSupport;

    public SetNumber() {
    }

    public SetNumber(Server server) {
        this.server = server;
    }

    public void serverChanged(ServerChangeEvent e) {
        server = e.getCommBean() == null ? null : e.getCommBean().getServer();
    }

    /** From now on a write to a variable of varLookup that is not writable is refused. */
    public void enableAccessChecking(VarLookup varLookup) {
        this.varLookup = varLookup;
    }

    /** The status support that each successful write clears. */
    public void setWriteSupport(WriteSupport writeSupport) {
        this.writeSupport = writeSupport;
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

    public Number[] getValues() {
        return values;
    }

    public void setValues(Number[] values) {
        this.values = values;
    }

    public int getQuantity() {
        return values == null ? 0 : values.length;
    }

    public void sendValues() throws Exception {
        if (server == null)
            throw new Exception("No server: cannot write " + address);
        int i = varLookup == null ? -1 : varLookup.indexOf(address);
        if (i >= 0 && !varLookup.isWritable(i))
            throw new Exception("Write refused: " + address + " is read-only");
        server.write(address, values);
        if (writeSupport != null)
            writeSupport.setStatus(false, "OK");
    }
}
