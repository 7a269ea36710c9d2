package com.ibm.ws.odr;

/**
 * The configuration of this on-demand router, loaded once.
 */
public class OdrConfig {
    private static OdrConfig instance;

    public static synchronized OdrConfig getInstance() {
        if (instance == null) {
            instance = new OdrConfig();
        }
        return instance;
    }
}
