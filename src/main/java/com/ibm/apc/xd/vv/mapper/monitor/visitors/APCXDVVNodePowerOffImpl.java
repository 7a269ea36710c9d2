/*
 * Sets each node's running flag in a map from the state of the machines that contain it, as a
 * shared reference-counted singleton modifier. For each node, visitMap follows the containment
 * chain from the node's direct container outward through nested VMs to a PM. The node counts as
 * running unless its container type or name is missing or a machine met on the way is down. A
 * machine that cannot be found in the map, or a container type other than VM or PM, ends the walk
 * without clearing the flag. Callers pair each getInstance with one unhook.
 */
package com.ibm.apc.xd.vv.mapper.monitor.visitors;

import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.vv.mapper.APCVVMachine;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVType;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDVVNodePowerOffImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCModifier<APCVVMap> {
    
    private static final String fullClassName = APCXDVVNodePowerOffImpl.class.getName();
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
    private static final String className = null;
    private static final Logger logger = Logger.getLogger(fullClassName, APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);

    private static APCXDVVNodePowerOffImpl instance = null;
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    @SuppressWarnings("synthetic-access")
    public synchronized static APCXDVVNodePowerOffImpl getInstance(){
    	// Creates and registers the instance when none exists, then counts this caller, so each
    	// call needs a matching unhook.
    	if(null == instance){
    		instance = new APCXDVVNodePowerOffImpl();
    		singletonHelper.reset(instance);
    	}
        singletonHelper.inc();
    	return instance;
    }
    
    private APCXDVVNodePowerOffImpl(){
        super();
    }

    /* @see APCSingletonUnhookCallback#getName() */
    public String getName() {
        return shortClassName;
    }

    /* @see APCSingletonUnhookCallback#unhook() */
    @SuppressWarnings("synthetic-access")
	public void unhook(){
    	// The decrement takes the class lock, which the static synchronized getInstance also
    	// holds, so it cannot interleave with inc.
    	synchronized(APCXDVVNodePowerOffImpl.class){
    		singletonHelper.dec();
    	}
    }
    
    /* @see APCSingletonUnhookCallback#reallyUnhook() */
    public void reallyUnhook(){
    	if (logger.isLoggable(Level.FINER)) { logger.entering(className, "reallyUnhook"); }
    	
    	//prep to leave
		instance = null;
    	if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "reallyUnhook"); }
    }

    /* @see APCModifier#getTypeOfModifier() */
    public APCModifierType getTypeOfModifier(){
        return APCModifierType.STRUCTURE;
    }
    
    /* @see APCModifier<APCVVMAP>#visitMap(APCVVMap) */
    @SuppressWarnings({"fallthrough"})
	public APCVVMap visitMap(APCVVMap map) {
        if (logger.isLoggable(Level.FINER)) { logger.entering(className, "visitMap"); }
        
        fa: for(APCVVNode node: map.getVVNodeRef()){
            APCVVType type = node.getContainedByType();
            String vmOrPmName = node.getContainedBy();
            boolean running = false;

    		// A node with no container type or no container name cannot be placed on any machine
    		// and is marked not running at once.
    		if(null==type){
    			running = false;
    			node.changeRunning(running);
    			if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", "Set VVNode '" + node.getName() + "' to not running because it's not contained."); }
    			
    			continue fa;
    		}

    		if(null==vmOrPmName){
    			running = false;
    			node.changeRunning(running);
    			if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", "Set VVNode '" + node.getName() + "' to not running because it's contained by null."); }
    			
    			continue fa;
    		}
			// The node is taken as running until the walk finds a down machine.
			running = true;
    		
			// walk down the containment chain until a machine is down or the chain ends
	    	fc: while(null!=type&&null!=vmOrPmName){
        		APCVVMachine vvVMorPM = null;
    			switch(type){
    			case PHYSICAL_MACHINE:{
		    		vvVMorPM = map.getVVPM(vmOrPmName);
		    		type = null;
		    		vmOrPmName = null;
		    		break;
    			}
    			case VIRTUAL_MACHINE:{
		    		APCVVVirtualMachine vm = map.getVVVM(vmOrPmName);
    				vvVMorPM = vm;
    				if(null==vm){
    					type = null;
    					vmOrPmName = null;
    				} else {
    					type = vm.getContainedByType();
    					vmOrPmName = vm.getContainedBy();
    				}
    				break;
    			}
    			// Any other container type leaves vvVMorPM null, so the walk stops with the node
    			// still marked running.
    			default: break;
    			}
    			// A machine missing from the map ends the walk but does not count as down, so the
    			// node keeps running.
    			if(null==vvVMorPM){
    				break fc;
    			}
    			// The first down machine anywhere in the chain marks the node not running;
    			// machines further out are not checked.
    			if(vvVMorPM.getState().isDown()){
    				running = false;
    				if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", "Found thing '" + vvVMorPM.getPrintableName() + "' that is not running!"); }
    				
    				break fc;
    			}
	    	}
			if(running){
				if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", "Set VVNode '" + node.getName() + "' to running."); }
			} else {
				if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", "Set VVNode '" + node.getName() + "' to not running because something below it is not running."); }
			}
			// The flag is written for each node that gets this far, so a node earlier set not
			// running becomes running again once its whole chain is up.
			node.changeRunning(running);			
        }
        
        if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "visitMap"); }
        return map;
    }
}
