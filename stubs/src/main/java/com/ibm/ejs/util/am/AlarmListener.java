// Stand-in for the application server's alarm listener: told when its alarm is due.
package com.ibm.ejs.util.am;

public interface AlarmListener {
    void alarm(Object context);
}
