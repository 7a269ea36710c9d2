// Stand-in for the application server's platform facts. This program runs only on distributed platforms, never as a
// z/OS control, servant or adjunct JVM.
package com.ibm.ws.util;

public class PlatformHelper {
    public boolean isZOS() {
        return false;
    }

    public boolean isControlJvm() {
        return false;
    }

    public boolean isServantJvm() {
        return false;
    }

    public boolean isCRAJvm() {
        return false;
    }
}
