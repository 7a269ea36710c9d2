// Stand-in for the application server's editing command base class: a command whose results come after execute().
package com.ibm.etools.common.command;

import java.util.Collection;

public abstract class AbstractCommand {
    public abstract void execute();

    public abstract void undo();

    public abstract void redo();

    public boolean canUndo() { return true; }

    protected boolean prepare() { return true; }

    public abstract Collection getResults();
}
