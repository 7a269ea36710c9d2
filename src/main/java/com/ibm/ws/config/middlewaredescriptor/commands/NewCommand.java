/*
 * Creates a new EMF model object from a package key and a type name. execute looks the package up
 * in the global EPackage registry, takes the classifier named by type and, when it is an EClass,
 * asks the package's factory to instantiate it. getResults returns that object, so execute must
 * run first; the command reports it cannot be undone.
 */
package com.ibm.ws.config.middlewaredescriptor.commands;

import com.ibm.etools.common.command.AbstractCommand;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class NewCommand extends AbstractCommand {
	EObject eObject = null;
	String pkgName = null;
    String type = null;
    Object newObject = null;
    
    public NewCommand(String pkgName, String type) {
        this.pkgName = pkgName;
        this.type = type;
    }
    
    
    public void execute() {
        EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(pkgName);
        EFactory eFactoryInstance = ePackage.getEFactoryInstance();

        EClassifier eClassifier = ePackage.getEClassifier(type);
        // A missing name or a classifier that is not a class, such as a data type, leaves
        // newObject null.
        if (ePackage.getEClassifier(type) instanceof EClass) {
            this.newObject = eFactoryInstance.create((EClass) eClassifier);
        }
    }
    
    public void redo() {
    }

    public void undo() {
    }

    public boolean canUndo() {
        return false;
    }
    
    protected boolean prepare() {
        return true;
    }
    
    @Override
    public Collection getResults() {
        // Always holds one element, which is null when execute did not run or created nothing.
        Collection collection = new ArrayList();
        collection.add(newObject);
        return collection;
    }
}
