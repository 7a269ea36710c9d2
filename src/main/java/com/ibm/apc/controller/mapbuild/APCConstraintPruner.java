/*
 * Asks every registered constraint provider whether a named item may run above each container in a
 * placement map, and zeroes any entry that a provider forbids. refreshAll instead starts one
 * thread per provider to refresh it. Both paths call unhook once done: each refresh thread on its
 * own provider, and the pruner on every provider in a finally block.
 */
package com.ibm.apc.controller.mapbuild;

import com.ibm.apc.controller.APCConstraintProvider;
import com.ibm.apc.controller.constants.APCControllerConstants;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.placemap.prim.type.PrimType;

import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides facilities to prune constraints from the placement map.
 */
public class APCConstraintPruner
{
// ===========================================================
// static/private members
// ===========================================================

	private static final String fullClassName = APCConstraintPruner.class.getName();
	private static final String className = APCPlaceMapBuilder.class.getSimpleName();
	private static final Logger logger =
        Logger.getLogger(fullClassName, APCControllerConstants.RESOURCE_BUNDLE_NAME);

	/**
	 * Refreshes one provider on its own thread. A failure is reported through FFDCShim and
	 * swallowed, so unhook still runs afterwards.
	 */
	private static class APCConstraintPrunerRefreshInvoker implements Runnable
	{
		final APCConstraintProvider constraintProvider;
		/**
		 * Passed to FFDCShim as the reporting method.
		 */
		final String mtdName;

		private APCConstraintPrunerRefreshInvoker(APCConstraintProvider constraintProvider, String mtdName)
		{
			this.constraintProvider = constraintProvider;
			this.mtdName = mtdName;
		}

		public void run()
		{
			try
			{
		    	constraintProvider.refresh();
		    }
    		catch (Throwable e)
    		{
    			FFDCShim.processException(e, mtdName,
    					"Caught exception refreshing constraint provider: " + constraintProvider);
    		}

			constraintProvider.unhook();
		}
	}

	/**
	 * Returns at once; the threads are not joined, so refreshes may still be running.
	 */
	public static void refreshAll()
	{
		Collection<APCConstraintProvider> constraintProviders =
			APCEnvironmentHolder.getEnvironment().getAPCConstraintProviders();

		for (APCConstraintProvider provider : constraintProviders)
		{
			Thread t = new Thread(new APCConstraintPrunerRefreshInvoker(provider, "refreshAll"));
			t.start();
		}
    }
	
    public static Map<PrimInstName<PrimCntr>, Integer> reduceCanRunAbove(
        PrimInstName<? extends PrimType> key1, Map<PrimInstName<PrimCntr>, Integer> constraintMap)
    {
        // Uses the name's toString form as the key.
        return reduceCanRunAbove(key1.toString(), constraintMap);
    }

    /**
     * Edits constraintMap in place and returns the same object. For example, with entry C1->3, a
     * provider returning exactly 0.0 for (key1, "C1") sets it to 0, while 0.5 or any other
     * non-zero value leaves 3.
     */
    public static Map<PrimInstName<PrimCntr>, Integer> reduceCanRunAbove(
        String key1, Map<PrimInstName<PrimCntr>, Integer> constraintMap)
    {
        Collection<APCConstraintProvider> constraintProviders = null;
        try
        {
            constraintProviders = APCEnvironmentHolder.getEnvironment().getAPCConstraintProviders();

            // With no providers the map comes back unchanged; the finally block still runs.
            if (constraintProviders.size() > 0)
            {
                for (Map.Entry<PrimInstName<PrimCntr>, Integer> vbleEntry : constraintMap.entrySet())
                {
                    // No point trying to prune the map if it already doesn't have an entry with this V
                    if (vbleEntry.getValue() > 0)
                    {
                        boolean canRun = true;
                        APCConstraintProvider acp = null;
                        for (APCConstraintProvider constraintProvider : constraintProviders)
                        {
                            float p = 1.0f;

                            // A provider that throws leaves p at 1.0, which counts as no veto.
                            try
                            {
                                p = constraintProvider.canVMxRunAboveY(key1, vbleEntry.getKey().toString());
                            }
                            catch (Throwable e)
                            {
                                FFDCShim.processException(e, "reduceCanRunAbove",
                                    "Caught exception calling constraint provider: " + constraintProvider);
                            }

                            if ( 0.0f == p )
                            {
                                canRun = false;
                                acp = constraintProvider;
                                // The first vetoing provider is kept for the log line, and the
                                // others are not asked about this entry.
                                break;
                            }
                        }

                        if ( ! canRun )
                        {
                            if (logger.isLoggable(Level.FINER))
                                logger.logp(Level.FINER, className, "reduceCanRunAbove",
                                    key1 + " cannot run above " + vbleEntry.getKey() + " (according to " + acp.getName() + ").");

                            // Writing through the entry during iteration changes the caller's map
                            // directly.
                            vbleEntry.setValue(0);
                        }
                    }
                }
            }
        }
        finally
        {
            // Runs even if a provider call or the lookup fails; the null check covers a failed
            // lookup of the collection.
            if (null != constraintProviders)
            {
        	    for (APCConstraintProvider constraintProvider : constraintProviders)
        	    {
        		    constraintProvider.unhook();
        	    }
            }
        }

        return constraintMap;
    }
}
