package com.ibm.ws.xd.util;

/**
 * Runs work as the server: pushServerCredentials makes the server's subject the current one of this thread and hands
 * back the one it replaced, which popServerCredentials restores.
 */
public class SecurityHelper {
    /** The identity that work on a thread runs as. */
    public static class Subject {
        private final String name;

        public Subject(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String toString() {
            return "Subject[" + name + "]";
        }
    }

    private static final Subject SERVER = new Subject("server");
    /**
     * Per thread, so a push on one thread never changes the subject of another.
     */
    private static final ThreadLocal<Subject> current = new ThreadLocal<Subject>();

    public static Subject pushServerCredentials() {
        return pushInvocationSubject(SERVER);
    }

    public static void popServerCredentials(Subject previous) {
        popInvocationSubject(previous);
    }

    public static Subject pushInvocationSubject(Subject subject) {
        Subject previous = current.get();
        current.set(subject);
        // Null when nothing was set. Passing that null back to a pop clears the slot again.
        return previous;
    }

    /**
     * Pops restore in the reverse order of their pushes, on the same thread.
     */
    public static void popInvocationSubject(Subject previous) {
        if (previous == null) {
            // The entry is removed rather than set to null, so the thread is left as it was before
            // any push.
            current.remove();
        } else {
            current.set(previous);
        }
    }
}
