package com.ibm.ws.classify;

/**
 * The URI matcher of one web or EJB module: the exact, prefix and suffix pattern tries of BaseURIMatcher.
 */
public class XDURIMatcher extends BaseURIMatcher {

    /**
     * name goes to BaseURIMatcher unchanged.
     */
    public XDURIMatcher(String name) {
        super(name);
    }
}
