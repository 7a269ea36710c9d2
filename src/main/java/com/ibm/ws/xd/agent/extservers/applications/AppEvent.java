/*
 * An event about one edition of an application on a server. It carries the application and edition
 * names beside the server, action and result that its superclass holds.
 */
package com.ibm.ws.xd.agent.extservers.applications;

import com.ibm.ws.xd.agent.extservers.ServerEvent;

/**
 * An application edition started, stopped or stopping on a server that an application manager manages.
 */
public class AppEvent extends ServerEvent
{
    private final String application;
    private final String edition;

    public AppEvent( String server, String application, String edition, ACTION action, RESULT result )
    {
        super( server, action, result );
        this.application = application;
        this.edition = edition;
    }

    public String getApplication()
    {
        return application;
    }

    public String getEdition()
    {
        return edition;
    }

    public String toString()
    {
        // Appends a second bracket to the superclass text, e.g. "AppEvent[server=s, action=START,
        // result=FAILED][application=a, edition=2]".
        return super.toString() + "[application=" + application + ", edition=" + edition + "]";
    }
}
