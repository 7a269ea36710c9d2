package com.ibm.ws.xd.agent.runtime;

/** What the stand-alone agent runtime knows about its process. */
public class RuntimeInfo
{
    private static final RuntimeInfo INSTANCE = new RuntimeInfo();

    public static RuntimeInfo instance()
    {
        return INSTANCE;
    }

    /** Whether this process is a z/OS control region (on z/OS, any process not started as a servant). */
    public boolean isCRRegion()
    {
        String os = System.getProperty("os.name", "");
        // Both system names count. Boolean.getBoolean is true only for the value "true" in any
        // case, so an unset property means a control region.
        return (os.equals("z/OS") || os.equals("OS/390")) && !Boolean.getBoolean("xd.zos.servant");
    }
}
