/*
 * Boolean option: the text "true" in any letter case parses to true, and anything else parses to
 * false.
 */
package com.ibm.apc.helpers.configs;

public class APCConfigBoolean extends APCConfigOption<Boolean> {
    public APCConfigBoolean(String name, Boolean defaultValue) {
        super(name, defaultValue);
    }

    protected Boolean parse(String s) {
        return Boolean.valueOf(s);
    }
}
