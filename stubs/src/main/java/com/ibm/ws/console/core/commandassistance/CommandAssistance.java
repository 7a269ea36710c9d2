// Stand-in for the application server's console command assistance, which records the scripting commands behind a console request.
package com.ibm.ws.console.core.commandassistance;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CommandAssistance {
    private static final Set<String> instrumented = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isRequestInstrumented(String sessionId, String requestId) {
        return instrumented.contains(sessionId + "/" + requestId);
    }
}
