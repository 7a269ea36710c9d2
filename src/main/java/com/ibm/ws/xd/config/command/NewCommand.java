package com.ibm.ws.xd.config.command;

import com.ibm.etools.common.command.AbstractCommand;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Command to instantiate an EMF objects from a specified model. Based on the
 * passed in String package name and type the factory will be identified. Based
 * on the factory in turn the specified type will be instantiated.
 * 
 */
public class NewCommand extends AbstractCommand {

    EObject eObject = null;

    String pkgName = null;

    String type = null;

    Object newObject = null;

    /**
     * Command to instantiate an EMF objects from a specified model. Based on
     * the passed in String package name and type the factory will be
     * identified. Based on the factory in turn the specified type will be
     * instantiated.
     */
    public NewCommand(String pkgName, String type) {
        super();
        this.pkgName = pkgName;
        this.type = type;
    }

    /**
     * Actually create the new instance.
     * 
     */
    public void execute() {
    	// pkgName is the key into the global EPackage registry.
    	EPackage eP = EPackage.Registry.INSTANCE.getEPackage(pkgName);
        EFactory factory = eP.getEFactoryInstance();
        EClassifier eClassifier = eP.getEClassifier(type); 
        // Only an EClass can be created by the factory. For a data type or any other classifier,
        // newObject stays null.
        if(eP.getEClassifier(type) instanceof EClass)            
      	    newObject = factory.create((EClass) eClassifier);       
    }

    public void redo() {

    }

    public void undo() {

    }

    /**
     * Nothing is recorded to reverse, so undo and redo do nothing.
     */
    public boolean canUndo() {

        return false;
    }

    protected boolean prepare() {

        return true;
    }

    /**
     * Always a one-element collection. The element is null when execute created nothing or was
     * never called.
     */
    public Collection getResults() {
    	Collection result = new ArrayList();
    	result.add(newObject);
        return result;
    }
}
