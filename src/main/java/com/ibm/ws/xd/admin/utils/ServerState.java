package com.ibm.ws.xd.admin.utils;

/** The states of a server that the state sensors report. */
public enum ServerState {
    /**
     * Constant names are lower case, and valueOf needs exactly that spelling.
     */
    starting, running, stopping, stopped, failed, maintenance, unknown
}
