package com.ibm.wsmm.grm.optimizer;

import com.ibm.apc.algorithms.packer.impl.VirtualizationPacker;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.VirtualizationMap;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * wrapper around apc VirtualizationPacker that adapts it to wsmm
 * RequestPacker and that provides a class model array for use by
 * Optimizer
 */
public class VirtualizationRequestPacker extends VirtualizationPacker
        implements RequestPacker {

    /**
     * Logger for this class
     */
    private final Logger logger;

    /**
     * Dedicated logger for high-frequency messages from this interface
     */
    private final Logger detailLogger;

    /**
     * constructor for a RequestPacker wrapped around a VirtualizationPacker
     *
     * @param loggerFactory	  factory for obtaining loggers
     * @param c               array of class models, one for each class;
     *                        keep this around in case the Optimizer requires
     *                        it, since RequestPacker has no way of returning
     *                        information about itself
     * @param numberOfFlows   number of flows
     * @param vmap            virtualization map
     * @param rscIsThreads    indicator of each resource being thread-based
     */
    public VirtualizationRequestPacker(LoggerFactory loggerFactory,
                                       ClassModel[] c,
                                       int/*f*/ numberOfFlows,
                                       VirtualizationMap vmap,
                                       boolean[] rscIsThreads) {
        // The superclass is built from the virtualization map before anything else, so placement
        // and limit are set by the time the dimension checks below read them.
        super(vmap.guests, vmap.host, vmap.limit,
              vmap.rhomin, vmap.rhomax,
              vmap.overheads, vmap.underheads, vmap.placement,
              vmap.thickness, vmap.threshold);

              // The class models are kept only so that getClassModels can return them to the
              // Optimizer.
              this.c = c;
              this.numClasses = c.length;
              this.numberOfFlows = numberOfFlows;
              // The module count comes from the inherited placement array, so the later test that
              // numModules does not exceed placement.length always passes.
              this.numModules = this.placement.length;
              this.rscIsThreads = rscIsThreads;
              this.numResources = rscIsThreads.length;

              // Entry and error messages go here; per-pack messages go to the separate detail
              // logger so they can be switched on alone.
              this.logger = loggerFactory.register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
              this.detailLogger =
                loggerFactory.register("detail." + this.getClass().getName(),
                                       "WSMM_Detail",
                                       "com.ibm.wsmm.nls.Messages");

              // check dimensions of caller-supplied arrays for consistency
              if (numberOfFlows < 0 || numClasses < numberOfFlows ||
                  numModules < 0 || numModules > placement.length ||
                  (numberOfFlows > 0 && numModules == 0) ||
                  numResources <= 0) {
                  // On inconsistent dimensions the error is logged and construction returns early,
                  // leaving the object built but with only the fields set above.
                  logger.error("WCORE_GENLERR",
                               new Object[] {
                               "numClasses=" + numClasses +
                               ", NAC=" + numberOfFlows +
                               ", numModules=" + numModules +
                               ", numResources=" + numResources,
                               WsmmUtils.fmt(new IllegalArgumentException("inconsistent arrays"))
                               });
                  // The size checks and the creation dump are skipped on this path.
                  return;
              }

              // create and validate local dimension variables
              int/*c*/ numContainers = limit.length;
              // Each product is capped at 16777216 (2 to the 24th), which keeps these index
              // products far below int overflow; for example 4096 modules times 4096 containers is
              // exactly the cap.
              if (numModules * numContainers > 16777216 ||
                  numModules * numContainers * numResources > 16777216 ||
                  numContainers * numResources > 16777216 ||
                  numClasses * numContainers * numResources > 16777216 ||
                  numContainers > 16777216) {
                  // As with the dimension check, an oversized problem is logged and the
                  // constructor returns without dumping state.
                  logger.error("WCORE_GENLERR",
                               new Object[] {
                               "numClasses=" + numClasses +
                               ", numContainers=" + numContainers +
                               ", numModules=" + numModules +
                               ", numResources=" + numResources,
                               WsmmUtils.fmt(new IllegalArgumentException("arrays too large"))
                               });
                  return;
              }

              // The guard avoids building the concatenated string when debug logging is off.
              if (logger.isDebugEnabled())
                  logger.debug
                      ("numClasses=" + numClasses +
                       ", numContainers=" + numContainers +
                       ", numModules=" + numModules +
                       ", numResources=" + numResources);

              if (logger.isDebugEnabled())
                  dumpState(logger, "creation");

              // the initial values have been filled in based on the arguments
    }

    /* ----------------------------------------------- */
    /* interface methods needed to return pack results */
    /* ----------------------------------------------- */

    /**
     * ask whether the passed-in class can fit on any server,
     * without regard to how full or empty the cluster is
     *
     * @param classToPack     class for packing
     */
    public boolean canPackClass(int classToPack) {
        // use the class's inverse vpr to ensure that it can fit
        float scale = c[classToPack].getObs() == null ||
                      c[classToPack].getObs().getVirtualToPhysicalRatio() <= 0 ?
                      1 :
                      1 / c[classToPack].getObs().getVirtualToPhysicalRatio()
                      ;

        // With no observation, or with a ratio of zero or below, the scale is 1; a ratio of 0.5
        // gives a scale of 2, doubling the non-thread demand.
        return canPackClass(classToPack, scale);
    }

    /**
     * ask whether the passed-in class can fit on any server,
     * without regard to how full or empty the cluster is
     *
     * @param classToPack     class for packing
     * @param scale           resource allocation scaling factor
     *                        applied to determine capacity needed
     */
    public boolean canPackClass(int/*f*/ classToPack, float scale) {
        // Only indices below numberOfFlows can be packed, even though c may hold more classes than
        // that.
        if (classToPack < 0 || classToPack >= /*f*/ numberOfFlows) {
            return false;
        }

        // There is one row per container and one column per resource, and row c pairs with
        // moduleIndices[c].
        float[][] unitCapacity = c[classToPack].getUnitCapacity();
        float[] k = new float[/*r*/ numResources];         // scale for class's demand
        int/*m*/[] moduleIndices = c[classToPack].getModuleIndices();
        int/*c*/ numContainers = unitCapacity.length;

        if (detailLogger.isDebugEnabled())
            detailLogger.debug("canPackClass(" + classToPack + ", " + scale + ")");
        // A class with no containers, or with module indices that do not line up one-to-one with
        // its capacity rows, is reported as unpackable.
        if (numContainers == 0 || moduleIndices.length == 0 || 
    	 	    moduleIndices.length != numContainers)
            return false;

        // set scale factor for resources
        for (int r = 0; r < numResources; ++r)
            // threads must be packed against max capacity;
            // other resources are scaled
            k[r] = rscIsThreads[r] ? 1 : scale;

        // scale demand
        float[][] scaledCapacity = new float[numContainers][numResources];
        // The module indices are copied so the packer gets its own array rather than the class
        // model's.
        int/*m*/[] module = new int/*m*/[numContainers];
        for (int c = 0; c < numContainers; ++c) {
            module[c] = moduleIndices[c];
            for (int r = 0; r < numResources; ++r)
                scaledCapacity[c][r] = k[r] * unitCapacity[c][r];
        }

        if (detailLogger.isDebugEnabled()) {
            detailLogger.debug
                ("canPackClass(" + classToPack + ", " + WsmmUtils.fmt(module) + ")");
            detailLogger.debug
                ("canPackClass(" + classToPack + ", " + WsmmUtils.fmt(scaledCapacity) + ")");
        }

        // This only tests the fit; the class is remembered below so that packIt can commit the
        // same pack afterwards.
        boolean canPack = canPack(scaledCapacity, module);

        if (detailLogger.isDebugEnabled()) {
            detailLogger.debug("canPackClass(" + classToPack + ", " + canPack + ")");
        }

        // On failure the previously remembered class is kept as it was.
        if (canPack)
            this.classToPack = classToPack;

        return canPack;
    }

    /**
     * ask packer to actually do the packing the last class that
     * was deemed packable
     *
     * @param classToPack     class for packing
     */
    public boolean packIt(int classToPack) {
        // packIt commits only the class of the last successful canPackClass call; any other class,
        // or none yet, is logged as an error and rejected.
        if (this.classToPack < 0 || this.classToPack >= /*f*/ numberOfFlows ||
            classToPack != this.classToPack) {
            logger.error("WCORE_GENLERR",
                         new Object[] {
                         "classToPack=" + this.classToPack,
                         WsmmUtils.fmt(new IllegalArgumentException())
                         });
            return false;
        }
        // The superclass commits the pack that was last tested.
        packLast();

        if (detailLogger.isDebugEnabled())
            detailLogger.debug
                ("Committing pack of class " + this.classToPack +
                 ", allocation = " + WsmmUtils.fmt(allocation));
        return true;
    }
    /* --------------------------------- */
    /* access methods to obtain results  */
    /* --------------------------------- */

    /**
     * dump internal state to specified logger
     *
     * @param logger           logger to receive message
     * @param label            associated label
     */
    private void dumpState(Logger logger, String label) {
        logger.debug("Upon " + label + ":");
        logger.debug(fmtState());
    }

    /**
     * return formatted state as a String
     */
    public String fmtState() {
        // The writer is flushed before the buffer is read, so all three lines are in the result.
        StringWriter stringWriter = new StringWriter();
        PrintWriter wrt = new PrintWriter(stringWriter);

        wrt.println("RP.allocation = " + WsmmUtils.fmt(allocation));
        wrt.println("RP.usage = " + WsmmUtils.fmt(usage));
        wrt.println("RP.clusterLoadPlacement = " + WsmmUtils.fmt(clusterLoadPlacement));

        wrt.flush();
        return stringWriter.toString();
    }

    /**
     * access allocation grid via the interface
     */
    public String fmtAllocation() {
        return WsmmUtils.fmt(allocation);
    }

    /**
     * access ClassModel array, needed by Optimizer
     *
     * @return class models in array format
     */
    public ClassModel[] getClassModels() {
        // This returns the array that was passed in, not a copy.
        return c;
    }

    /* -------------- */
    /* private data */
    /* -------------- */

    /**
     * count of number of resources
     */
    private int/*r*/ numResources;

    /**
     * count of number of modules
     */
    private int/*m*/ numModules;

    /**
     * count of number of classes
     */
    private int/*f*/ numClasses;

    /**
     * number of flows to pack
     */
    private int/*f*/ numberOfFlows;

    /**
     * identify which resources are thread-based
     */
    private boolean[] rscIsThreads;

    /**
     * cache class to be packed when it is first encountered
     */
    private int/*f*/ classToPack = -1;

    /**
     * array form of class model, used exclusively to return to Optimizer;
     * this cache has no purpose to the VirtualizationRequestPacker other
     * than being held on to for later use by the Optimizer
     */
    private ClassModel[] c;
}
