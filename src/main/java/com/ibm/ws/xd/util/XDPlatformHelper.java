package com.ibm.ws.xd.util;

/**
 * Platform checks. Off z/OS every answer is false; on z/OS the process is a control region unless the system property
 * xd.zos.servant says it is a servant.
 */
public class XDPlatformHelper {
    public static boolean isZOS() {
        String os = System.getProperty("os.name", "");
        // os.name must match exactly; a missing property reads as empty and answers false.
        return os.equals("z/OS") || os.equals("OS/390");
    }

    public static boolean isZOS64() {
        return isZOS() && "64".equals(System.getProperty("sun.arch.data.model"));
    }

    public static boolean isZOSControlRegion() {
        // Only "true" (case ignored) marks a servant.
        return isZOS() && !Boolean.getBoolean("xd.zos.servant");
    }

    /** Whether the node of a cluster runs on z/OS; nodes share this process's platform. */
    public static boolean isZOSNode(String clusterName, String nodeName) {
        // The arguments are not used; the answer is this process's platform.
        return isZOS();
    }
}
