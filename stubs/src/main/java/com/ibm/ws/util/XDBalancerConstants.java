// Stand-in for the application server's balancer constants: the bulletin-board subject that carries a node's balancer
// state, and the states (a node serving web requests or business grid work), carried as the state's name.
package com.ibm.ws.util;

import java.nio.charset.StandardCharsets;

public class XDBalancerConstants {
    public enum BalancerState {
        web, biz;

        /** The state published on the bulletin board (the bytes of its name). */
        public static BalancerState fromBytes(Object bytes) {
            return valueOf(new String((byte[]) bytes, StandardCharsets.UTF_8));
        }
    }

    public static String bbSubjectForNode(String cellName, String nodeName) {
        return "BalancerState/" + cellName + "/" + nodeName;
    }
}
