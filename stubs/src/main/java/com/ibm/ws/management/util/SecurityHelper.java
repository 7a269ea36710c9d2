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

    /** Makes the subject the one admin calls of this thread run as; the one before it. */
    public static Subject pushInvocationSubject(Subject subject) {
        Subject previous = invocation.get().peek();
        invocation.get().push(subject);
        return previous;
    }

    private static final SecurityHelper helper = new SecurityHelper();
    private static final ThreadLocal<Subject> received = new ThreadLocal<Subject>();

    public static SecurityHelper getHelper() { return helper; }

    public boolean isSecurityEnabled() { return com.ibm.ws.security.core.SecurityContext.isSecurityEnabled(); }

    public com.ibm.websphere.security.auth.WSSecurityContext getWSSecurityContext() { return new com.ibm.websphere.security.auth.WSSecurityContext(); }

    /** Forgets the subjects this thread received and runs as. */
    public static void resetContext() {
        invocation.get().clear();
        received.remove();
    }

    /** The subject the call this thread serves came with. */
    public static void setReceivedSubject(Subject subject) { received.set(subject); }

    /** The subject of a user; the stand-in cell keeps no user registry, so the user is taken as given. */
    public static Subject authenticate(String user, String password) {
        return new Subject(true, Collections.singleton((Principal) () -> user), Collections.emptySet(), Collections.emptySet());
    }

    /** The subject of the user a token names. */
    public static Subject validate(byte[] token) { return helper.getWSSecurityContext().acceptSecContext(token).getSubject(); }

    /** Ends the use of the subject pushed last. */
    public static void popInvocationSubject(Subject subject) { invocation.get().remove(subject); }
}
