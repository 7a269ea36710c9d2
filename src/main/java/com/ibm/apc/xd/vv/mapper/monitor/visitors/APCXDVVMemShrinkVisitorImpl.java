/*
 * Sets the unmanaged (reserved) memory figure on every node, virtual machine and physical machine
 * in a map, as a shared reference-counted singleton modifier. visitMap first walks the nodes and
 * records, for each VM and PM, the largest amount reserved by any running node inside it. A second
 * pass gives each up VM its recorded amount and strikes from the PM record any PM that also hosts
 * an up VM. A last pass sets each up PM either from that record or from a percentage-plus-fixed
 * formula. Reserve sizes come from configuration parameters, with global defaults and per-name
 * overrides read through the shrinkage helpers.
 */
package com.ibm.apc.xd.vv.mapper.monitor.visitors;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVType;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One instance is shared: getInstance and unhook keep a count in singletonHelper, and reallyUnhook
 * drops the instance so the next getInstance builds and registers a new one.
 */
public class APCXDVVMemShrinkVisitorImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCModifier<APCVVMap> {
    
    private static final String fullClassName = APCXDVVMemShrinkVisitorImpl.class.getName();
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
    private static final String className = null;
    private static final Logger logger = Logger.getLogger(fullClassName, APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);

    private static APCXDVVMemShrinkVisitorImpl instance = null;
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    @SuppressWarnings("synthetic-access")
    public synchronized static APCXDVVMemShrinkVisitorImpl getInstance(){
    	// The first call, or the first after reallyUnhook cleared instance, creates the object and
    	// hands it to the helper through reset. Every call, that first one included, then bumps
    	// the count with inc, so each getInstance must be matched by one unhook.
    	if(null == instance){
    		instance = new APCXDVVMemShrinkVisitorImpl();
    		singletonHelper.reset(instance);
    	}
        singletonHelper.inc();
    	return instance;
    }
    
    private APCXDVVMemShrinkVisitorImpl(){
        super();
    }

    /* @see APCSingletonUnhookCallback#getName() */
    public String getName() {
        return shortClassName;
    }

    /* @see APCSingletonUnhookCallback#unhook() */
    @SuppressWarnings("synthetic-access")
    public synchronized void unhook(){
    	// The count is changed under the class lock, which the static synchronized getInstance
    	// also holds, so inc and dec cannot interleave.
    	synchronized(APCXDVVMemShrinkVisitorImpl.class){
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
        return APCModifierType.CAPACITY;
    }
    
    /* @see APCModifier<APCVVMap>#visitMap(APCVVMap) */
    @SuppressWarnings("fallthrough")
    public APCVVMap visitMap(APCVVMap map) {
        if (logger.isLoggable(Level.FINER)) { logger.entering(className, "visitMap"); }

        // Both maps are keyed by machine name. Each value is the largest reserve (nodeRAM -
        // ignoreRAM) of any running node inside that machine, seeded at 0 the first time the
        // machine is seen.
        Map<String, Float> vmMemory = GenericsHelpers.newHashMap();
        Map<String, Float> pmMemory = GenericsHelpers.newHashMap();
        APCConfiguration configuration = null;
        try{
        	// The configuration is obtained once here and released in the finally block;
        	// getMemoryShrinkageFactor obtains and releases its own for each node.
        	configuration = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
        	//first pass, set all default memory and calculate the maximum node memory usage per VM and PM
	        for(APCVVNode node: map.getVVNodeRef()){
	        	// Nodes that are not running reserve nothing and are left out of both maps.
	        	if (!node.isNodeRunning()){//Idle node
	        		node.setMemoryMeasuredUnmanaged(0.0f);
	        	} else {
	        		float nodeRAM = node.getTotalMemory();
	        		// This call returns the memory left after reserves, so nodeRAM - ignoreRAM is
	        		// the reserved amount. For example, nodeRAM 1000 with the defaults 5% and
	        		// 65.536 gives 1000-50-65.536 = 884.464 left and 115.536 reserved.
	        		float ignoreRAM = getMemoryShrinkageFactor(node.getShortNodeName(),nodeRAM);
        			// This test is true only for a negative ignoreRAM; resetting it to 0 caps the
        			// reserved amount at nodeRAM.
        			if((nodeRAM-ignoreRAM)>nodeRAM){
        				ignoreRAM=0.0f;
        			}
	        		node.setMemoryMeasuredUnmanaged(nodeRAM - ignoreRAM);
	        		String vmName = node.getContainedBy();
	        		APCVVType vmType = node.getContainedByType();
	
	            	// A node placed directly on a PM raises that PM's maximum. PMs reached only
	            	// through VMs are not recorded in this pass.
	            	if(APCVVType.PHYSICAL_MACHINE==vmType){
	            		Float pmRAM = pmMemory.get(vmName);
	            		if(null==pmRAM){
	            			pmRAM = Float.valueOf(0.0f);
	            			pmMemory.put(vmName, pmRAM);
	                	}
	            		if((nodeRAM-ignoreRAM)>pmRAM){
	            			pmMemory.put(vmName,nodeRAM-ignoreRAM);
	            		}
	            	}
	        		// Climbs the VM nesting from the node's own VM outward, raising each VM's
	        		// maximum to this node's reserve. It stops when the container is not a VM or
	        		// the VM is absent from the map.
	        		fb: while(APCVVType.VIRTUAL_MACHINE==vmType){
	            		Float vmRAM = vmMemory.get(vmName);
	            		if(null==vmRAM){
	            			vmRAM = Float.valueOf(0.0f);
	            			vmMemory.put(vmName, vmRAM);
	                	}
	            		if((nodeRAM - ignoreRAM)>vmRAM){
	            			vmMemory.put(vmName,nodeRAM - ignoreRAM);
	            		}
		        		APCVVVirtualMachine vm = map.getVVVM(vmName);
		    			if(null==vm){
		    				break fb;
		    			} else {
		    				vmType = vm.getContainedByType();
		    				vmName = vm.getContainedBy();
		    			}
	        		}
	        	}
	        }
	        
	        //second pass, set memory for all non-idle VMs and idle VMs that don't have anything to host... if idle.
	        for(APCVVVirtualMachine vm: map.getVVVMRef()){
	        	// A VM that is neither up nor coming up gets 0, whatever its nodes recorded.
	        	if(!vm.getState().isUpOrComingUp()){ //Idle VM
	        		vm.setMemoryMeasuredUnmanaged(0.0f);
	        	} else {
	        		String vmName = vm.getFullName();
	        		Float ram = vmMemory.get(vmName);
	        		// An up VM with no running node recorded under its full name falls back to its
	        		// own memory usage. Pass one keyed its map by getContainedBy names, so those
	        		// must match getFullName for a recorded value to be found.
	        		float newBackgroundRAM = (null==ram)?vm.getMemoryUsage():ram.floatValue();
	        		if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", vmName + ": newBackgroundRAM == " + newBackgroundRAM); }
		            vm.setMemoryMeasuredUnmanaged(newBackgroundRAM);
		            
		            String vmOrPmName = vm.getContainedBy();
		            APCVVType type = vm.getContainedByType();
	
		        	// Follows the VM's containers outward to the first non-VM container or missing
		        	// VM, leaving vmOrPmName at the outermost name reached.
		        	fb: while(APCVVType.VIRTUAL_MACHINE==type){
		        		APCVVVirtualMachine tvm = map.getVVVM(vmOrPmName);
		    			if(null==tvm){
		    				break fb;
		    			} else {
		    				type = tvm.getContainedByType();
		    				vmOrPmName = tvm.getContainedBy();
		    			}
		        	}
		        	// If the chain ends on a PM, that PM is dropped from pmMemory, so a PM hosting
		        	// an up VM is sized by the formula below even when nodes also sit on it
		        	// directly. remove runs every time but logs only when an entry existed.
		        	if(APCVVType.PHYSICAL_MACHINE==type){
			           	if(pmMemory.remove(vmOrPmName)!=null){
							if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", vmOrPmName + " hosts VMs and nodes directly."); }
			           	}
			        }
	        	}
	        }

	        //calc global settings only once here, and pass them on
	        final float allPMsFactor = getAllPMsRAMShrinkageFactor(configuration);
	        final float allPMsFixed = getAllPMsRAMShrinkageFixed(configuration);
	        
	        for(APCVVPhysicalMachine pm: map.getVVPMRef()){
	        	// A PM that is neither up nor coming up gets 0.
	        	if(!pm.getState().isUpOrComingUp()){
	        		pm.setMemoryMeasuredUnmanaged(0.0f);
	        	} else {
	        		// An entry is present only for a PM with running nodes directly on it and no
	        		// up VM in its hierarchy; such a PM takes the largest node reserve as its own.
	        		Float ignoreStatic = pmMemory.get(pm.getFullName());
	        		if(null!=ignoreStatic){
	        			float ignoreRAM = ignoreStatic.floatValue();
	        			if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", "  " + pm.getFullName() + ": hosts nodes directly, ignoreRAM == " + ignoreRAM + "."); }
		        		pm.setMemoryMeasuredUnmanaged(ignoreRAM);
	        		} else {
		        		float nodeRAM = pm.getTotalMemory();
		        		float mIgF;
		        		float mIgV;
		        		float ignoreRAM;

		        		APCShrinkage shrinkage = getPMRAMShrinkage(configuration, pm.getFullName(), allPMsFixed, allPMsFactor);
		        		mIgV = shrinkage.getFixed();
		        		mIgF = shrinkage.getFactor();
		        		// For example, total 16000 with the default 10% and fixed 0 gives 1600,
		        		// and a fixed value of 500 makes it 2100. The result is capped at the PM's
		        		// total memory.
		        		ignoreRAM = nodeRAM * mIgF + mIgV;
		        		if(ignoreRAM>nodeRAM){
		        			ignoreRAM=nodeRAM;
		        		}
		        		if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "visitMap", "  " + pm.getFullName() + ": nodeRAM == " + nodeRAM + ", fixed == " + mIgV + ", factor == " + mIgF + ", ignoreRAM == " + ignoreRAM + "."); }
		        		pm.setMemoryMeasuredUnmanaged(ignoreRAM);
	        		}
	        	}
	        }
        } finally {
        	// configuration is still null if obtaining it threw, so only a configuration actually
        	// obtained is released.
        	if(null!=configuration){
        		configuration.unhook();
        	}
        }
        
    	if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "visitMap"); }
        return map;
    }

    /**
     * Immutable pair of a fixed reserve and a fraction of memory to reserve. The getters box the
     * stored floats, so they never return null.
     */
    public static class APCShrinkage {
    	private static final String _fullClassName = APCShrinkage.class.getName();
        private static final String _shortClassName = _fullClassName.substring(_fullClassName.lastIndexOf('.')+1);
        private final float fixed;
    	private final float factor;
    	public APCShrinkage ( float fixed , float factor ) {
    		this.fixed = fixed;
    		this.factor = factor;
    	}
    	public Float getFixed() {
    		return this.fixed;
    	}
    	public Float getFactor() {
    		return this.factor;
    	}
    	public String toString() {
    		return "{" + _shortClassName + " fixed=" + getFixed() + ", factor=" + getFactor() + "}";
    	}
    }
    
    /**
     * Reads the global node defaults from the configuration, then applies per-node overrides
     * through the four-argument form.
     */
    public APCShrinkage getNodeRAMShrinkage(final APCConfiguration configuration, final String node) {
    	return getNodeRAMShrinkage(configuration, node, getAllNodesRAMShrinkageFixed(configuration), getAllNodesRAMShrinkageFactor(configuration));
    }

    /**
     * fixed and factor are overridden independently: a per-node value replaces the passed default
     * only when that node's key exists and parses.
     */
    public APCShrinkage getNodeRAMShrinkage(final APCConfiguration configuration, final String node,
    		                         final float allNodesFixedDefault, final float allNodesFactorDefault) {
    	float fixed = allNodesFixedDefault;
    	Float perNodeFixed = getNodeRAMShrinkageFixed(configuration, node);
    	if (null != perNodeFixed) {
    		fixed = perNodeFixed.floatValue();
    	}
    	float factor = allNodesFactorDefault;
    	Float perNodeFactor = getNodeRAMShrinkageFactor(configuration, node);
    	if (null != perNodeFactor) {
    		factor = perNodeFactor.floatValue();
    	}
    	return new APCShrinkage(fixed, factor);
    }

    /**
     * Attempts to return the named APCConfiguration parameter as a Float, or
     * a defaultValue.
     *
     * @param configuration
     * @param key parameter name
     * @param defaultValue
     * @return the parameter value as a float, or the defaultValue
     */
    @SuppressWarnings("boxing")
	private float getAsFloat(final APCConfiguration configuration, final String key, final float defaultValue) {
    	float retVal = defaultValue;
    	String value = configuration.getArbitraryConfigurationParameter(key);
		// A missing key and a value that does not parse as a float both yield defaultValue; a
		// parse failure is only logged at FINER.
		if (null!=value) {
	    	try {
				retVal = Float.parseFloat(value);
			} catch (NumberFormatException numberFormatException) {
                if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "getAsFloat", "Failed to parse '" + value + "' (value of property '" + key + "' as a float."); }
			}
		}
		return retVal;
	}

    /**
     * Returns the global per-node memory shrinkage fixed value, reserved
     * even for an "idle" and "empty" node.
     *
     * @param configuration
     * @return the configured fixed value, or the default
     */
    @SuppressWarnings("boxing")
	private float getAllNodesRAMShrinkageFixed(final APCConfiguration configuration) {
    	// The key is reservedMemoryFixed. This value is subtracted as it stands and is not scaled
    	// by memory.
    	float allNodesShrinkageFixed = getAsFloat(configuration, "reservedMemoryFixed", 65.536f);

    	if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "getAllNodesRAMShrinkageFixed", "Global per-node RAM shrinkage fixed value: " + allNodesShrinkageFixed); }
        return allNodesShrinkageFixed;
    }

    @SuppressWarnings("boxing")
	private Float getNodeRAMShrinkageFixed(final APCConfiguration configuration, final String node) {
        // Returns null when the key reservedMemoryFixed.<node> is absent, or when its lookup or
        // parse throws; the exception goes to FFDCShim. A null result makes the caller keep the
        // global default.
        Float perNodeRAMShrinkageFixed = null;
        //Attempt per node configuration
        try{
        	String value = configuration.getArbitraryConfigurationParameter("reservedMemoryFixed" + "." + node);
    		if(null!=value){
    			perNodeRAMShrinkageFixed = Float.parseFloat(value);
    		}
    	}catch(Exception e){
    		FFDCShim.processException(e, fullClassName + "." + "getNodeRAMShrinkageFixed", "286");
    	}

    	if (logger.isLoggable(Level.FINER) && (null!=perNodeRAMShrinkageFixed)) { logger.logp(Level.FINER, className, "getNodeRAMShrinkageFixed", "Per-node RAM shrinkage fixed value for '" + node + "': " + perNodeRAMShrinkageFixed); }
        return perNodeRAMShrinkageFixed;
    }

    /**
     * Returns the fraction of nodeRAM that we reserve for overhead
     * (5% by default).
     *
     * @param configuration
     * @return the configured percentage divided by 100
     */
    @SuppressWarnings("boxing")
	private float getAllNodesRAMShrinkageFactor(final APCConfiguration configuration) {
    	// The percentage is divided by 100 after parsing, so a configured 5 becomes 0.05. The
    	// default of 5 applies when the key is missing or does not parse.
    	float allNodesShrinkageFactor = getAsFloat(configuration, "reservedMemoryPercent", 5.0f) / 100;

    	if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "getAllNodesRAMShrinkageFactor", "Global per-node RAM shrinkage factor: " + allNodesShrinkageFactor); }
        return allNodesShrinkageFactor;
    }

    @SuppressWarnings("boxing")
	private Float getNodeRAMShrinkageFactor(final APCConfiguration configuration, final String node) {
    	Float perNodeRAMShrinkageFactor = null;
    	try{
    		String value = configuration.getArbitraryConfigurationParameter("reservedMemoryPercent" + "." + node);
    		if(null!=value){
    			perNodeRAMShrinkageFactor = Float.parseFloat(value);
    		}
    	}catch(Exception e){
    		FFDCShim.processException(e, fullClassName + "." + "getNodeRAMShrinkageFactor", "347");
    	}
    	// Per-node values are percentages like the global one, so reservedMemoryPercent.<node> =
    	// 20 becomes 0.2; a null stays null.
    	if(null!=perNodeRAMShrinkageFactor){
    		perNodeRAMShrinkageFactor /= 100f;
    	}

    	if (logger.isLoggable(Level.FINER) && (null!=perNodeRAMShrinkageFactor)) { logger.logp(Level.FINER, className, "getNodeRAMShrinkageFactor", "Per-node RAM shrinkage factor for '" + node + "': " + perNodeRAMShrinkageFactor.floatValue()); }
        return perNodeRAMShrinkageFactor;
    }

    /**
     * Uses the same two-step lookup as getNodeRAMShrinkage, but with the PM keys, whose global
     * defaults are a fixed 0 and 10 percent.
     */
    public APCShrinkage getPMRAMShrinkage(final APCConfiguration configuration, final String pm) {
        return getPMRAMShrinkage(configuration, pm, getAllPMsRAMShrinkageFixed(configuration), getAllPMsRAMShrinkageFactor(configuration));
    }

    /**
     * visitMap calls this for each PM with the globals already computed. Each override applies
     * only when its per-PM key exists and parses.
     */
    public APCShrinkage getPMRAMShrinkage(final APCConfiguration configuration, final String pm,
    		                       final float allPMsShrinkageFixed, final float allPMsShrinkageFactor) {
    	float fixed = allPMsShrinkageFixed;
    	Float perPMFixed = getPMRAMShrinkageFixed(configuration, pm);
    	if (null != perPMFixed) fixed = perPMFixed.floatValue();

    	float factor = allPMsShrinkageFactor;
    	Float perPMFactor = getPMRAMShrinkageFactor(configuration, pm);
    	if (null != perPMFactor) factor = perPMFactor.floatValue();

    	return new APCShrinkage(fixed, factor);
    }

    /**
     * Returns the global physical machine memory shrinkage fixed value.
     *
     * @param configuration
     * @return the configured fixed value, or the default
     */
    @SuppressWarnings("boxing")
	private float getAllPMsRAMShrinkageFixed(final APCConfiguration configuration) {
    	// The key is reservedMemoryFixedPM; with no setting, PMs reserve no fixed amount.
    	float allNodesShrinkageFixed = getAsFloat(configuration, "reservedMemoryFixedPM", 0.0f);

    	if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "getAllPMsRAMShrinkageFixed", "Global PM RAM shrinkage fixed value: " + allNodesShrinkageFixed); }
        return allNodesShrinkageFixed;
    }

    @SuppressWarnings("boxing")
	private Float getPMRAMShrinkageFixed(final APCConfiguration configuration, final String pm) {
    	// Null unless reservedMemoryFixedPM.<pm> exists and parses; a failure is reported to
    	// FFDCShim and also yields null.
    	Float perNodeRAMShrinkageFixed = null;
    	//Attempt per PM configuration
    	try{
    		String value = configuration.getArbitraryConfigurationParameter("reservedMemoryFixedPM" + "." + pm);
    		if(null!=value){
    			perNodeRAMShrinkageFixed = Float.parseFloat(value);
    		}
    	}catch(Exception e){
    		FFDCShim.processException(e, fullClassName + "." + "getPMRAMShrinkageFixed", "405");
    	}

    	if (logger.isLoggable(Level.FINER) && (null!=perNodeRAMShrinkageFixed)) { logger.logp(Level.FINER, className, "getPMRAMShrinkageFixed", "Per-PM RAM shrinkage fixed value for '" + pm + "': " + perNodeRAMShrinkageFixed); }
        return perNodeRAMShrinkageFixed;
    }

    /**
     * Returns the fraction of pmRAM that we reserve for overhead.
     *
     * @param configuration
     * @return the configured percentage divided by 100
     */
    @SuppressWarnings("boxing")
	private float getAllPMsRAMShrinkageFactor(final APCConfiguration configuration) {
    	// The default of 10 percent gives 0.1.
    	float allNodesShrinkageFactor = getAsFloat(configuration, "reservedMemoryPercentPM", 10.0f) / 100f;

    	if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "getAllPMsRAMShrinkageFactor", "Global PM RAM shrinkage factor: " + allNodesShrinkageFactor); }
        return allNodesShrinkageFactor;
    }

    @SuppressWarnings("boxing")
	private Float getPMRAMShrinkageFactor(final APCConfiguration configuration, final String pm) {
    	Float perPMRAMShrinkageFactor = null;
    	try{
    		String value = configuration.getArbitraryConfigurationParameter("reservedMemoryPercentPM" + "." + pm);
    		if(null!=value){
    			perPMRAMShrinkageFactor = Float.parseFloat(value);
    		}
    	}catch(Exception e){
    		FFDCShim.processException(e, fullClassName + "." + "getPMRAMShrinkageFactor", "465");
    	}
    	// Per-PM percentages are scaled to fractions too, so 25 becomes 0.25.
    	if(null!=perPMRAMShrinkageFactor){
    		perPMRAMShrinkageFactor /= 100f;
    	}

    	if (logger.isLoggable(Level.FINER) && (null!=perPMRAMShrinkageFactor)) { logger.logp(Level.FINER, className, "getPMRAMShrinkageFactor", "Per-PM RAM shrinkage factor for '" + pm + "': " + perPMRAMShrinkageFactor.floatValue()); }
        return perPMRAMShrinkageFactor;
    }

    /**
     * Returns the memory left for a node after reserves, not the reserve itself. It takes memory
     * minus memory times factor, then subtracts fixed only while the remainder is still positive,
     * and floors the result at 0.
     */
    public float getMemoryShrinkageFactor(String node, float memory) {
    	final float shrinkageFactorIn = memory;
    	float shrinkageFactorOut = shrinkageFactorIn;
    	APCConfiguration configuration = null;
    	APCShrinkage shrinkage = null;
    	try{
    		// Each call obtains its own configuration and releases it in finally, so one visitMap
    		// performs an acquire and a release per running node.
    		configuration = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
    		shrinkage = getNodeRAMShrinkage(configuration, node);
    	} finally {
    		if(null!=configuration){
    			configuration.unhook();
    		}
    	}
    	if (shrinkage.getFactor() != null){
    		shrinkageFactorOut -= shrinkageFactorIn * shrinkage.getFactor();
    	}

    	if (shrinkage.getFixed() != null){
    		// For example, memory 50 with factor 0.05 leaves 47.5; fixed 65.536 then drives it
    		// negative, and the floor below returns 0. With factor 1.0 the remainder is 0 and the
    		// fixed part is skipped.
    		if(shrinkageFactorOut>0){ // don't bother if we think we have no RAM left
    			shrinkageFactorOut -= shrinkage.getFixed();
    		}
    	}
    	if(shrinkageFactorOut<0){
    		shrinkageFactorOut=0.0f;
    	}
    	if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "getMemoryShrinkageFactor", node + ": nodeRAM == " + shrinkageFactorIn + ", fixed == " + shrinkage.getFixed() + ", factor == " + shrinkage.getFactor() + ", ignoreRAM == " + shrinkageFactorOut + "."); }
    	return shrinkageFactorOut;
    }
}
