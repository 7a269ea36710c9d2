package com.ibm.apc.controller;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.APCChanger;
import com.ibm.apc.changes.APCChangerImpl;
import com.ibm.apc.changes.APCChangesNeeded;
import com.ibm.apc.changes.APCMultiChangeRet;
import com.ibm.apc.controller.constants.APCControllerConstants;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.APCNamedThreadFactory;
import com.ibm.apc.helpers.CollectionJoiner;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the before and after placement maps for one control-loop cycle. compute() must run before
 * toString() or logRecomendedChanges(). engageForChanges() adds to the shared results list, so
 * each instance is meant for a single engagement.
 */
public class APCChangeMaker
{
    // Fields needed for logging
    private static final String fullClassName = APCChangeMaker.class.getName();
    private static final String shortClassName = APCChangeMaker.fullClassName.substring(APCChangeMaker.fullClassName.lastIndexOf('.')+1);
    /**
     * Logger entering/exiting/logp calls pass this null as the source class name, so log records
     * carry only the method name.
     */
    private static final String className = null;
    private static final Logger logger = Logger.getLogger(APCChangeMaker.fullClassName, APCControllerConstants.RESOURCE_BUNDLE_NAME);
    
    private final PlaceMap initialMap;
    private final PlaceMap finalMap;
    private final Pretexts pretexts;
    
    // Helpers who can compute the XD-level and VM-level changes
    private APCChangesNeeded xdChanges = null;
    private APCChangesNeeded vmChanges = null;
    
    // For holding outstanding change tasks
    private final Integer executorGuard = 27;
    private ExecutorService currentExecutor = null;
    private CompletionService<APCMultiChangeRet> currentCompSrv = null;
    /**
     * Never cleared. A second call to engageForChanges() would count the earlier futures in its
     * size and then block in take() waiting for results that will not arrive.
     */
    private final List<Future<APCMultiChangeRet>> results = GenericsHelpers.newArrayList();
    
    /*
     * Constructor.
    * 
    * @param initialMap A PlaceMap representing the current placement policy
    * @param finalMap A PlaceMap representing the new placement policy
    * @param pretexts Pre-computed elements on which to base this object
     */
    public APCChangeMaker(PlaceMap initialMap, PlaceMap finalMap, Pretexts pretexts)
    {
        this.initialMap = initialMap;
        this.finalMap = finalMap;
        this.pretexts = pretexts;
    }
    
    /*
     * Controller-level compute method.  Computes the set of changes that it believes need to be made
     * to change from the initial state (what the optimizer believes exists now) to the final
     * state (what the optimizer believes should exist after change recommended execution has
     * completed).
     * 
     * @throws APCException
     */
    @SuppressWarnings("boxing")
    public void compute()
        throws APCException
    {
        if (APCChangeMaker.logger.isLoggable(Level.FINER))
        {
            APCChangeMaker.logger.entering(APCChangeMaker.className, "compute");
        }
        
        // Make XD-level changes guy and compute them.
        final APCChangesNeeded xdNeeded = APCEnvironmentHolder.getEnvironment().createAPCXDChangesNeeded(this.initialMap, this.finalMap, this.pretexts);
        // The XD-level helper is computed and stored before the VM-level one is built. If either
        // compute() throws, the exception propagates and the later field stays null.
        xdNeeded.compute();
        this.xdChanges = xdNeeded;
        
        // Make VM-level changes guy and compute them.
        final APCChangesNeeded vmNeeded = APCEnvironmentHolder.getEnvironment().createAPCVVChangesNeeded(this.initialMap, this.finalMap, this.pretexts);
        vmNeeded.compute();
        this.vmChanges = vmNeeded;
        
        if (APCChangeMaker.logger.isLoggable(Level.FINER))
        {
            APCChangeMaker.logger.exiting(APCChangeMaker.className, "compute", this.toString());
        }
        return;
    }
    
    /*
     * Produce a string rep of this object.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Throws NullPointerException if compute() has not completed, since both change helpers
        // stay null until then.
        return "{" + APCChangeMaker.shortClassName + " xdChanges=" + this.xdChanges.toString() + ", vmChanges=" + this.vmChanges.toString() + "}";
    }

    /*
     * Are we recommending changes of any sort?
     * 
     * @return true if we are, false if not.
     */
    public boolean anyChangesAtAllRequired()
    {
        // Null checks let this be called before compute(), or after a partial compute(), and
        // answer false rather than throw.
        return (null != this.xdChanges && this.xdChanges.anyChangesAtAllRequired()) || (null != this.vmChanges && this.vmChanges.anyChangesAtAllRequired());
    }
    
    /*
     * Get a single collection containing all of the change recommendations.
     * 
     * @return the collection
     */
    public Collection<APCChange> getAllChanges()
    {
        // A missing helper contributes a null element to the joiner rather than being skipped.
        return new CollectionJoiner(new Collection[] { (null == this.xdChanges ? null : this.xdChanges.getAllChanges()), (null == this.vmChanges ? null : this.vmChanges.getAllChanges())});
    }
    
    /*
     * Attempt the changes.  This call will block until all change tasks have returned (i.e., succeeded,
     * failed, or were deemed unnecessary in real time).
     * 
     * @return the change return values
     */
    @SuppressWarnings("boxing")
    public APCMultiChangeRet engageForChanges()
    {
        if (APCChangeMaker.logger.isLoggable(Level.FINER))
        {
            APCChangeMaker.logger.entering(APCChangeMaker.className, "engageForChanges");
        }
        
        // This is where we can do multithreading of the changes!
        final Collection<APCChanger> changers = GenericsHelpers.newArrayList();
        // Only one changer is created, holding both the VM and XD change sets, so the collection
        // loop below submits exactly one task.
        changers.add(new APCChangerImpl(this.vmChanges, this.xdChanges));

        // Spawn each of the tasks, creating an executor and a completion server.
        // We have the possibility of getting an interrupt here since we have a blocking
        // call to take() in the completion service.
        if (APCChangeMaker.logger.isLoggable(Level.FINER))
        {
            APCChangeMaker.logger.logp(Level.FINER, APCChangeMaker.className, "engageForChanges", "Creating executor, submitting tasks.");
        }
        // The executor and completion service are created under the guard, but the submit and take
        // calls below read the fields without holding it.
        synchronized (this.executorGuard)
        {
            this.currentExecutor = Executors.newCachedThreadPool( new APCNamedThreadFactory(APCChangeMaker.shortClassName));
            this.currentCompSrv = new ExecutorCompletionService<APCMultiChangeRet>(this.currentExecutor);
        }
        
        // Actually submit the tasks
        for (final APCChanger changer : changers)
        {
            this.results.add(this.currentCompSrv.submit(changer));
        }
        
        // This will block until all of the submitted changes have completed their work.
        // Gather the results as they come in and collate them in to a single structure.
        final int size = this.results.size();
        final APCMultiChangeRet ret = new APCMultiChangeRet();
        // Each take() blocks for exactly one completed task, so looping size times drains every
        // submitted future.
        for (int i=0; i<size; i++)
        {
            if (APCChangeMaker.logger.isLoggable(Level.FINER))
            {
                APCChangeMaker.logger.logp(Level.FINER, APCChangeMaker.className, "engageForChanges", "Waiting for tasks (" + (size-i) + " of " + size + " left).");
            }
            APCMultiChangeRet ret2 = null;
            try
            {
                // Waits in completion order, not submission order. putAll merges each result into
                // the combined return as it arrives.
                ret2 = this.currentCompSrv.take().get();
                if (APCChangeMaker.logger.isLoggable(Level.FINER))
                {
                    APCChangeMaker.logger.logp(Level.FINER, APCChangeMaker.className, "engageForChanges", "Task has completed, exit value: " + ret2);
                }
                ret.putAll(ret2);
            }
            catch (InterruptedException e)
            {
                // Forcefully shut down the change tasks as well.
                if (APCChangeMaker.logger.isLoggable(Level.FINER))
                {
                    APCChangeMaker.logger.logp(Level.FINER, APCChangeMaker.className, "engageForChanges", "Caught interruption, shutting down executor.");
                }
                
                // After an interrupt the loop still continues. Remaining iterations call take()
                // again, and the interrupt status is not restored.
                this.currentExecutor.shutdownNow();
            }
            catch (ExecutionException e)
            {
                // The one task holds every change of this maker, so a failed task reports them
                // all as FAILED.
                if (APCChangeMaker.logger.isLoggable(Level.FINER))
                {
                    APCChangeMaker.logger.logp(Level.FINER, APCChangeMaker.className, "engageForChanges", "Caught ExecutionException: " + PrintUtils.getStackTraceStr(e));
                }
                FFDCShim.processException(e, APCChangeMaker.fullClassName, "228");
                for (final APCChange change : this.getAllChanges())
                {
                    ret.put(change, APCChangeRet.FAILED);
                }
            }
        }
        
        if (APCChangeMaker.logger.isLoggable(Level.FINER))
        {
            APCChangeMaker.logger.exiting(APCChangeMaker.className, "engageForChanges");
        }
        return ret;
    }
    
    /*
     * For each type of change, log all of the change details.
     */
    protected void logRecomendedChanges()
    {
        if (APCChangeMaker.logger.isLoggable(Level.FINER))
        {
            APCChangeMaker.logger.entering(APCChangeMaker.className, "logRecomendedChanges");
        }
        
        // Print both guys' changes out
        try
        {
            // Throws NullPointerException before compute(). The catch below routes that, and any
            // logging failure, to FFDC instead of the caller.
            this.vmChanges.logRecommendedChanges();
            this.xdChanges.logRecommendedChanges();
        }
        catch (Throwable t)
        {
            FFDCShim.processException(t, APCChangeMaker.fullClassName, "250");
        }
        
        if (APCChangeMaker.logger.isLoggable(Level.FINER))
        {
            APCChangeMaker.logger.exiting(APCChangeMaker.className, "logRecomendedChanges");
        }
        return;
    }
}
