package com.ibm.apc.xd.mapper;

/**
 * Holds at most one isolation mode at a time: a group name, strict isolation, or trumping
 * isolation. Each setter clears the other two, so no two modes are ever set together.
 */
public class APCXDIsolationStore
{
    // private class constants
    // =======================


    // fully qualified name of this class's implementation type
    private static final String fullClassName = APCXDIsolationStore.class.getName();

    // short name of this class's implementation type
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);


    // instance methods -- public section
    // ==================================


    public synchronized APCXDIsolationStore deepCopy()
    {
        // The copy starts in the default state and then receives all three fields.
        APCXDIsolationStore copy = new APCXDIsolationStore();
        // Copying goes through the same code that updates an existing store, so both paths stay
        // the same.
        this.injectThisIntoThat(copy);
        return copy;
    }


    // the difference between this method and deepCopy() is that this method
    // modifies an existing 'that' object, while the other creates a new one
    public synchronized void injectThisIntoThat(APCXDIsolationStore thatStore)
    {
        // Fields are written directly, not through the setters, because the setters would clear
        // each other's modes.
        thatStore.strictlyIsolated = this.strictlyIsolated;
        thatStore.isolationGroupName = this.isolationGroupName;
        thatStore.trumpsIsolation = this.trumpsIsolation;
    }


    // we don't check anything in this setter -- we just allow anything and
    // everything to be done through it
    public synchronized void setIsolationGroupName(String newGroupName)
    {
        // Both flags are cleared first so that a group name never sits alongside another mode.
        // Passing null leaves the store with no mode at all.
        this.unsetStrictlyIsolated();
        this.unsetTrumpsIsolation();

        this.isolationGroupName = newGroupName;
    }


    public synchronized void unsetStrictlyIsolated()
    {
        this.strictlyIsolated = false;
    }


    public synchronized void setStrictlyIsolated()
    {
        // Clearing the other two modes keeps the store to a single mode.
        this.unsetTrumpsIsolation();

        this.isolationGroupName = null;

        this.strictlyIsolated = true;
    }


    public synchronized void unsetTrumpsIsolation()
    {
        this.trumpsIsolation = false;
    }


    public synchronized void setTrumpsIsolation()
    {
        // Clears the other modes so that only trumping is left set.
        this.strictlyIsolated = false;

        this.isolationGroupName = null;

        this.trumpsIsolation = true;
    }


    public synchronized String getIsolationGroupName()
    {
        // we don't validate the isolation group name at all here
        return this.isolationGroupName;
    }


    public synchronized boolean doesItTrumpIsolation()
    {
        return this.trumpsIsolation;
    }


    public synchronized boolean isStrictlyIsolated()
    {
        return this.strictlyIsolated;
    }


    @Override
    public synchronized String toString()
    {
        StringBuffer sb = new StringBuffer();
        // The output looks like {APCXDIsolationStore groupName=x}.
        sb.append("{" + shortClassName + " ");

        // The checks run in a fixed order. Only one mode can be set at a time, so at most one
        // branch would match anyway.
        if (null != this.isolationGroupName)
        {
            sb.append("groupName=").append(this.isolationGroupName);
        }
        else if (this.strictlyIsolated)
        {
            sb.append("strictlyIsolated=true");
        }
        else if (this.trumpsIsolation)
        {
            sb.append("trumpsIsolation=true");
        }
        else
        {
            sb.append("(nothing)");
        }

        sb.append("}");

        return sb.toString();
    }


    // instance variables
    // ==================

    // the default state is neither named group isolation nor strict isolation
    private String isolationGroupName = null;
    /**
     * The default state has no mode set, and toString() prints it as "(nothing)".
     */
    private boolean strictlyIsolated = false;

    // a "trump card": the holder of the card trumps isolation
    private boolean trumpsIsolation = false;

} // public class APCXDIsolationStore
