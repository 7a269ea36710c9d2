package com.ibm.ws.xd.bbson.util;

/**
 * Which bulletin board this process uses: the extension's overlay one (useXd) or the host's. The process setting
 * xd.bbson.useXd chooses; the host's is the default.
 */
public class BBChoiceConfig
{
    private static BBChoiceConfig instance;

    public final boolean useXd;

    private BBChoiceConfig( boolean useXd )
    {
        this.useXd = useXd;
    }

    public static synchronized BBChoiceConfig get()
    {
        // Boolean.getBoolean is true only for "true" in any case. It is read once; later changes
        // are ignored.
        if ( instance == null )
            instance = new BBChoiceConfig( Boolean.getBoolean( "xd.bbson.useXd" ) );
        return instance;
    }
}
