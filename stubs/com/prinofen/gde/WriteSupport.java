// Stand-in for the host runtime's write status support: keeps the status of a bean's last write,
// which its MonitorSupport then reports, and logs it. Its SetNumber tells it of each good write.
package com.prinofen.gde;

import com.prinofen.factorycast.SetNumber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class WriteSupport implements Serializable {
    /** The last write error of each bean, until a status without error replaces it. */
    private static final Map<GraphicalObject, String> errors = Collections.synchronizedMap(new WeakHashMap<>());
    private final SetNumber setter;
    private final GraphicalObject object;

    public WriteSupport(SetNumber setter, GraphicalObject object) {
        this.setter = setter;
        this.object = object;
        setter.setWriteSupport(this);
    }

    public void setStatus(boolean error, String message) {
        if (error)
            errors.put(object, message != null ? message : "Write error at " + setter.getAddress());
        else
            errors.remove(object);
        GdeApplet.logMessage((error ? "Write error at " : "Write at ") + setter.getAddress() + ": " + message);
    }

    static String getError(GraphicalObject object) {
        return errors.get(object);
    }
}
