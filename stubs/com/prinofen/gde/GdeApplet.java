// Stand-in for the host's runtime applet: its message log and the PLC host parameter.
package com.prinofen.gde;

public class GdeApplet {
    public static void logMessage(String message) {
        System.out.println(message);
    }

    /** The PLC host (host or host:port), or null when unset. */
    public static String getHostParameter() {
        return System.getProperty("widgets.plc.host");
    }
}
