// Stand-in for the host runtime's status support: a bean's status from its monitor's last read,
// or from its last write error.
package com.prinofen.gde;

import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

public class MonitorSupport implements Serializable {
    private final MonitorNumber monitor;
    private final GraphicalObject object;

    public MonitorSupport(MonitorNumber monitor, GraphicalObject object) {
        this.monitor = monitor;
        this.object = object;
    }

    public String getStatus() {
        String error = WriteSupport.getError(object);
        if (error == null)
            error = monitor.getReadError();
        return error == null ? "OK" : error;
    }

    public boolean isErrorStatus() {
        return WriteSupport.getError(object) != null || monitor.getReadError() != null;
    }
}
