// Stand-in for the host runtime's value list parser: numbers separated by ';' or line breaks,
// integers as Integer and the others as Float.
package com.prinofen.factorycast;

import java.util.ArrayList;
import java.util.List;

public class ValuesArray {
    private final Number[] numbers;

    public ValuesArray(String text) {
        this(text, true);
    }

    /** With strict false, entries that are not numbers are skipped instead of throwing. */
    public ValuesArray(String text, boolean strict) {
        List<Number> list = new ArrayList<>();
        for (String s : text.split("[;\\r\\n]+")) {
            s = s.trim();
            if (s.isEmpty())
                continue;
            try {
                list.add(Integer.valueOf(s));
            } catch (NumberFormatException notInt) {
                try {
                    list.add(Float.valueOf(s));
                } catch (NumberFormatException e) {
                    if (strict)
                        throw e;
                }
            }
        }
        numbers = list.toArray(new Number[0]);
    }

    public Number[] getNUMBERS() {
        return numbers;
    }
}
