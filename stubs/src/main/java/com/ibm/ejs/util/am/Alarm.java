// Stand-in for the application server's alarm: a one-time call of a listener, cancellable until it is due.
package com.ibm.ejs.util.am;

import java.util.TimerTask;

public class Alarm extends TimerTask {
    private final AlarmListener listener;
    private final Object context;

    Alarm(AlarmListener listener, Object context) {
        this.listener = listener;
        this.context = context;
    }

    public void run() {
        listener.alarm(context);
    }
}
