// Stand-in for the application server's alarm manager: runs each alarm once on a daemon timer thread after its delay.
package com.ibm.ejs.util.am;

import java.util.Timer;

public class AlarmManager {
    private static final Timer timer = new Timer("AlarmManager", true);

    public static Alarm createDeferrable(long delayMs, AlarmListener listener) {
        return createDeferrable(delayMs, listener, null);
    }

    public static Alarm createDeferrable(long delayMs, AlarmListener listener, Object context) {
        return createNonDeferrable(delayMs, listener, context);
    }

    public static Alarm createNonDeferrable(long delayMs, AlarmListener listener) {
        return createNonDeferrable(delayMs, listener, null);
    }

    public static Alarm createNonDeferrable(long delayMs, AlarmListener listener, Object context) {
        Alarm alarm = new Alarm(listener, context);
        timer.schedule(alarm, Math.max(0, delayMs));
        return alarm;
    }
}
