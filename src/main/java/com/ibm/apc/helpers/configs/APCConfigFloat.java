/*
 * Float option parsed with Float.valueOf; malformed text throws NumberFormatException.
 */
package com.ibm.apc.helpers.configs;

public class APCConfigFloat extends APCConfigOption<Float> {
    public APCConfigFloat(String name, Float defaultValue) {
        super(name, defaultValue);
    }

    protected Float parse(String s) {
        return Float.valueOf(s);
    }
}
