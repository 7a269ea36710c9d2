package com.ibm.ws.xd.agent.extservers;

/**
 * What happened to a server managed by an agent of the extension: the action and how it ended.
 */
public class ServerEvent
{
    public enum ACTION { START, STOP, STOPPING }

    public enum RESULT { SUCCESSFUL, IN_PROGRESS, FAILED }

    private final String server;
    private final ACTION action;
    private final RESULT result;

    public ServerEvent( String server, ACTION action, RESULT result )
    {
        this.server = server;
        this.action = action;
        this.result = result;
    }

    public String getServer()
    {
        return server;
    }

    public ACTION getAction()
    {
        return action;
    }

    public RESULT getResult()
    {
        return result;
    }

    public String toString()
    {
        // getClass gives the runtime class, so an AppEvent prints as AppEvent[server=s1,
        // action=START, result=SUCCESSFUL] before its own part.
        return getClass().getSimpleName() + "[server=" + server + ", action=" + action + ", result=" + result + "]";
    }
}
