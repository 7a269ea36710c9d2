/*
 * True exactly when WsmmConfigFactory reports JMS is not in use, so both settings are never on at
 * once.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;

public class WsmmXdCommConfig {

    public static boolean getNewComm() {
        return !WsmmConfigFactory.getUseJms();
    }
}
