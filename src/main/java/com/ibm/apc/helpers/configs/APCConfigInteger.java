/*
 * Integer option parsed with Integer.valueOf; malformed or out-of-range text throws
 * NumberFormatException.
 */
package com.ibm.apc.helpers.configs;

public class APCConfigInteger extends APCConfigOption<Integer> {
    public APCConfigInteger(String name, Integer defaultValue) {
        super(name, defaultValue);
    }

    protected Integer parse(String s) {
        return Integer.valueOf(s);
    }
}
