/*
 * Serializable command sent on the mode topic: a command string plus the auto and log flags, whose
 * meaning depends on which command is carried.
 */
package com.ibm.wsmm.grm.comm;

import java.io.Serializable;

public class ModeMessage implements Serializable {

    public ModeMessage(String cmd, boolean a, boolean l) {
	command = cmd; auto = a; log = l;
    }
    
    public final String command;
    public final boolean auto, log;
    public String toString() {
	return "{ModeMsg cmd="+command+", auto="+auto+", log="+log+"}";
    }
    static final long serialVersionUID = -4520666571008295520L;
}
