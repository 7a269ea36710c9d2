/*
 * An EMF command that removes one model object from its container through WASEcoreUtil when
 * executed. It cannot be undone or redone, and it yields no results.
 */
package com.ibm.ws.xd.config.command;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.websphere.models.util.WASEcoreUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

public class DeleteCommand extends AbstractCommand {
    EObject eObject = null;

    public DeleteCommand(Object object) {
        // An argument that is not an EObject fails here with ClassCastException. A null argument
        // is stored and makes execute do nothing.
        eObject = (EObject) object;
    }

    public void execute() {
        if( eObject != null && eObject instanceof EObject){
            WASEcoreUtil.remove(eObject);
        }
    }
    public void redo() {

    }
    public void undo() {

    }
    /**
     * False because undo and redo are empty.
     */
    public boolean canUndo() {
       return false;
    }
    
    protected boolean prepare() {
        return true;
    }
    
    public Collection getResults() {
        return new ArrayList();
    }
}
