// Stand-in for the application server's admin security helper: the server's own subject, and the invocation subject
// of the thread that admin calls run as.
package com.ibm.ws.management.util;

import java.security.Principal;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import javax.security.auth.Subject;

public class SecurityHelper {
    private static final Subject SERVER = new Subject(true, Collections.singleton((Principal) () -> "server"),
                                                      Collections.emptySet(), Collections.emptySet());
    private static final ThreadLocal<Deque<Subject>> invocation = ThreadLocal.withInitial(ArrayDeque::new);

    public static Subject getServerSubject() { return SERVER; }

    /** The subject admin calls of this thread run as, or null. */
    public static Subject getInvocationSubject() { return invocation.get().peek(); }

    public static void pushInvocationSubject(Subject subject) { invocation.get().push(subject); }

    /** Ends the use of the subject pushed last. */
    public static void popInvocationSubject(Subject subject) { invocation.get().remove(subject); }
}
