// Stand-in for the host's PLC connection: an in-memory PLC, a table of address -> values that
// writes fill and reads return.
package com.prinofen.factorycast;

import java.util.HashMap;
import java.util.Map;

public class Server {
    private final Map<String, Number[]> memory = new HashMap<>();

    public synchronized void write(String address, Number[] values) {
        memory.put(address, values.clone());
    }

    /** The values at address, or null when the address is unknown. */
    public synchronized Number[] read(String address) {
        Number[] values = memory.get(address);
        return values == null ? null : values.clone();
    }
}
