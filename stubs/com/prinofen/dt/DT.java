// Stand-in for the host's PLC datatype table: the datatype codes, their names and value ranges.
package com.prinofen.dt;

public class DT {
    /** Datatype codes, with their names at the same index in NAMES. Code 0 means none given. */
    public static final short[] CODES = {0, 1, 25, 2, 3, 4, 5, 6};
    public static final String[] NAMES = {"NONE", "BOOL", "EBOOL", "INT", "UINT", "DINT", "UDINT", "REAL"};

    public static double minValue(short dt) {
        switch (dt) {
            case 1: case 25: case 3: case 5: return 0;
            case 2: return Short.MIN_VALUE;
            case 4: return Integer.MIN_VALUE;
            default: return -Float.MAX_VALUE;
        }
    }

    public static double maxValue(short dt) {
        switch (dt) {
            case 1: case 25: return 1;
            case 2: return Short.MAX_VALUE;
            case 3: return 65535;
            case 4: return Integer.MAX_VALUE;
            case 5: return 4294967295.0;
            default: return Float.MAX_VALUE;
        }
    }
}
