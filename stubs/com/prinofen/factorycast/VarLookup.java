// Stand-in for the host's PLC variable table: each variable's name, address and whether it may be
// written.
package com.prinofen.factorycast;

import java.util.ArrayList;
import java.util.List;

public class VarLookup {
    private final List<String> names = new ArrayList<>();
    private final List<String> addresses = new ArrayList<>();
    private final List<Boolean> writable = new ArrayList<>();

    public void addVariable(String name, String address, boolean isWritable) {
        names.add(name);
        addresses.add(address);
        writable.add(isWritable);
    }

    public int size() {
        return names.size();
    }

    public String getName(int i) {
        return names.get(i);
    }

    public String getAddress(int i) {
        return addresses.get(i);
    }

    public boolean isWritable(int i) {
        return writable.get(i);
    }

    /** The index of the variable with this address or name, or -1. */
    public int indexOf(String addressOrName) {
        int i = addresses.indexOf(addressOrName);
        return i >= 0 ? i : names.indexOf(addressOrName);
    }
}
