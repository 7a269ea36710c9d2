package com.ibm.wsmm.grm.optimizer;

import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Compute the fit of a class on the servers. Operates on capacities indexed by module, server and resource. When a
 * distribution is given for a first tier, the demand is split across the servers according to it; otherwise it is
 * split in proportion to the number of requests that fit on each server. Packs one class at a time. With integral
 * first allocation, this algorithm will place the class it's first integral allocation at only one server, chosen by
 * comparing the fit of the class on the server with the fit of all other classes that are already found on the
 * server.
 * 
 */
public class RequestPacker3D implements RequestPacker
{
	/**
	 * Packs one class at a time over module, server and resource: canPackClass reserves
	 * tentatively and saves the result, and packIt commits it.
	 */
	private final Logger logger;
    private final Logger detailLogger;
    private int numClasses;               // number of classes
    /**
     * Only classes below NAC can be packed; the rest are counted when building numClassesOnServer.
     */
    private int NAC;                      // characterized applications (classes)
    private int numServers;               // number servers in the cluster
    private int numModules;               // number of modules configured
    private int numResources;
    private boolean placement[][];        // for each surface indicate classes may be placed?
    private int[] numClassesOnServer;                           // classes on server
    private float allocation[][][];
    private float available2D[][];
    private float available3D[][][];
    private float reserved2D[][];         // for reservation
    private float reserved3D[][][];
    private float savedForPack[][][];
    private float[][] distribution;
    /**
     * Resources flagged as threads are not scaled by the activity ratio.
     */
    private boolean[] rscIsThreads;
    private int classToPack = 0;
    private ClassModel[] classModels;
    /**
     * With integral first allocation, tier 0 of a class goes whole onto one server.
     */
    private boolean isIntegralFirstAlloc = false;

    private static final int firstTier = 0;

    /**
     * Constructor
     * 
     * @param loggerFactory
     *            the logger factory
     * @param classModels
     *            the class models
     * @param NAC
     *            the number of application classes
     * @param capacityMatrix
     *            the capacity matrix
     * @param serverCapacities
     *            the server capacities
     * @param isIntegralFirstAlloc
     *            indicator of allocation strategy
     * @param distribution
     *            the cluster distribution matrix
     * @param resourceIsThreads
     *            indicate threads resource
     */
    public RequestPacker3D(LoggerFactory loggerFactory, ClassModel[] classModels, int NAC, float[][][] capacityMatrix,
            float[][] serverCapacities, boolean isIntegralFirstAlloc, float[][] distribution, boolean[] resourceIsThreads)
    {
        int i, j, k;

        this.classModels = classModels;
        this.numClasses = classModels.length;
        this.NAC = NAC;
        this.numModules = capacityMatrix.length;
        this.numServers = serverCapacities.length;
        // serverCapacities[0] is read before validation, so an empty array throws here rather than
        // being logged.
        this.numResources = serverCapacities[0].length;
        this.isIntegralFirstAlloc = isIntegralFirstAlloc;
        this.distribution = distribution;
        this.rscIsThreads = resourceIsThreads;
        this.logger = loggerFactory.register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        this.detailLogger = loggerFactory.register("detail." + getClass().getName(), "WSMM_Detail", "com.ibm.wsmm.nls.Messages");
        // Failure logs and returns, leaving the arrays null, so later calls throw.
        if (NAC < 0 || numClasses < NAC || numServers <= 0 ||
            numModules < 0 || numModules > capacityMatrix.length ||
           (this.NAC > 0 && this.numModules == 0) || this.numResources <= 0 || 
           (capacityMatrix.length > 0 && 
            (capacityMatrix[0].length != this.numServers ||
             capacityMatrix[0][0].length != this.numResources)))
        {
            logger.error(
                    "WCORE_GENLERR",
                    new Object[] { "numClasses=" + numClasses + ", NAC=" + NAC + ", numServers=" + numServers
                            + ", numModules=" + numModules + ", numResources=" + numResources,
                            WsmmUtils.fmt(new IllegalArgumentException("inconsistent arrays")) });
            return;
        }

        // Caps each product of dimensions at 2^24. The products are int and could overflow before
        // the comparison is made.
        if (this.numModules * this.numServers > 16777216
                || this.numModules * this.numServers * this.numResources > 16777216
                || this.numServers * this.numResources > 16777216
                || this.numClasses * this.numServers * this.numResources > 16777216
                || this.numServers > 16777216)
        {
            logger.error("WCORE_GENLERR", new Object[] { "numClasses=" + numClasses + ", numServers=" + numServers
                    + ", numModules=" + numModules + ", numResources=" + numResources,
                    WsmmUtils.fmt(new IllegalArgumentException("arrays too large")) });
            return;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("numClasses=" + this.numClasses + ", numServers=" + this.numServers + ", numModules="
                    + this.numModules + ", numResources=" + this.numResources);
        }
        this.placement = new boolean[this.numModules][this.numServers];
        this.available3D = new float[this.numModules][this.numServers][this.numResources];
        this.reserved3D = new float[this.numModules][this.numServers][this.numResources];
        this.savedForPack = new float[this.numModules][this.numServers][this.numResources];
        this.reserved2D = new float[this.numServers][this.numResources];
        this.allocation = new float[this.numClasses][this.numServers][this.numResources];
        this.available2D = new float[this.numServers][this.numResources];
        this.numClassesOnServer = new int[this.numServers];

        for (j = 0; j < this.numModules; j++)
        {
            for (k = 0; k < this.numServers; k++)
            {
                this.placement[j][k] = true;
                for (i = 0; i < this.numResources; i++)
                {
                    // A module may be placed on a server only if every resource on it is positive.
                    this.placement[j][k] &= (capacityMatrix[j][k][i] > 0);
                    this.available3D[j][k][i] = capacityMatrix[j][k][i];
                    this.reserved3D[j][k][i] = 0;
                    this.savedForPack[j][k][i] = 0;
                }
            }
        }
        for (k = 0; k < this.numServers; k++)
        {
            for (i = 0; i < this.numResources; i++)
            {
                this.available2D[k][i] = serverCapacities[k][i];
                this.reserved2D[k][i] = 0;
                for (j = 0; j < this.numClasses; j++)
                {
                    this.allocation[j][k][i] = 0;
                }
            }
        }
        for (k = 0; k < this.numServers; k++)
        {
            this.numClassesOnServer[k] = 0;
            for (j = 0; j < this.numClasses; j++)
            {
                if (isPlacedFirst(j, k))
                {
                	this.numClassesOnServer[k]++;
                }
            }
        }
        if (logger.isDebugEnabled())
        {
            dumpState(logger, "creation");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see RequestPacker#canPackClass(int)
     */
    public boolean canPackClass(int theClass)
    {
        // Uses 1/virtualToPhysicalRatio as the activity ratio when the observation exists and is
        // positive; otherwise the ratio is 1.
        if (theClass < 0 || theClass >= this.NAC || this.classModels[theClass].getObs() == null
                || this.classModels[theClass].getObs().getVirtualToPhysicalRatio() <= 0)
        {
            return canPackClass(theClass, (float) 1);
        }
        return canPackClass(theClass, (float) 1 / this.classModels[theClass].getObs().getVirtualToPhysicalRatio());
    }

    /*
     * (non-Javadoc)
     * 
     * @see RequestPacker#canPackClass(int,float)
     */
    public boolean canPackClass(int theClass, float activityThreadsRatio)
    {
        int i, j;

        if (theClass < 0 || theClass >= this.NAC)
        {
            return false;
        }

        float[][] UnitCap = this.classModels[theClass].getUnitCapacity(); // demand
        String[] what = this.classModels[theClass].getTierNames(); // tier
        // Per-resource scale: 1 for thread resources, and activityThreadsRatio for all the others.
        float hat[] = new float[this.numResources]; // class scale
        float omegas[] = new float[this.numResources]; // scaled demand of the current tier
        int[] mi = classModels[theClass].getModuleIndices(); // modules

        int numTiers = UnitCap.length;
        if (detailLogger.isDebugEnabled())
        {
            detailLogger.debug("canPackClass(" + theClass + ", " + activityThreadsRatio + ")");
        }

        if (numTiers == 0 || mi.length == 0 || mi.length != numTiers)
        {
            return false;
        }

        for (i = 0; i < this.numResources; i++)
        {
            hat[i] = 1;
        }

        // scale the resources that are not threads by the activity ratio
        for (i = 0; i < numResources; i++)
        {
            if (!this.rscIsThreads[i])
            {
                hat[i] = activityThreadsRatio;
            }
        }

        // Clears stale reservations so that available() reflects only committed capacity.
        reserveClear();
        int startTier = 0;

        if (isIntegralFirstAlloc)
        {
            for (i = 0; i < numResources; i++)
            {
                omegas[i] = hat[i] * UnitCap[0][i];
            }
            if (detailLogger.isDebugEnabled())
            {
                detailLogger.debug("omegas@" + startTier + " = " + WsmmUtils.fmt(omegas));
            }
            // Tier 0 goes to one server; on failure every partial reservation is dropped.
            if (!canPackClassFirst(theClass, hat, omegas))
            {
                reserveClear();
                return false;
            }
            startTier = 1;
        }
        for (i = startTier; i < numTiers; i++)
        {

            for (j = 0; j < numResources; j++)
            {
                omegas[j] = hat[j] * UnitCap[i][j];
            }
            if (detailLogger.isDebugEnabled())
            {
                detailLogger.debug("omegas@" + i + " = " + WsmmUtils.fmt(omegas));
            }

            // Tiers are reserved in order, so each later tier sees the earlier tiers' reservations
            // through available().
            if (!canAccomodateAndReserveTier(what[i], mi[i], omegas))
            {
                reserveClear();
                return false;
            }
        }

        // Saved only on success, so packIt commits the last class that was accepted.
        this.classToPack = theClass;
        int s, r;
        for (s = 0; s < this.numModules; s++)
        {
            for (j = 0; j < this.numServers; j++)
            {
                for (r = 0; r < this.numResources; r++)
                {
                    this.savedForPack[s][j][r] = this.reserved3D[s][j][r];
                }
            }
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see RequestPacker#packIt(int)
     */
    public boolean packIt(int theClass)
    {
        int s, j, r;
        // packIt must follow a successful canPackClass for the same class.
        if (this.classToPack < 0 || this.classToPack >= this.NAC || theClass != this.classToPack)
        {
            logger.error("WCORE_GENLERR", new Object[] { "classToPack=" + classToPack,
                    WsmmUtils.fmt(new IllegalArgumentException()) });
            return false;
        }
        if (detailLogger.isDebugEnabled())
        {
            detailLogger.debug("Committing pack of class " + this.classToPack + ", reserve = "
                    + WsmmUtils.fmt(this.savedForPack));
        }
        for (s = 0; s < this.numModules; s++)
        {
            for (j = 0; j < this.numServers; j++)
            {
                for (r = 0; r < this.numResources; r++)
                {
                    if (this.savedForPack[s][j][r] > 0)
                    {
                        this.allocation[this.classToPack][j][r] += this.savedForPack[s][j][r];
                        // Keeps the server-level and module-level views of capacity in step.
                        this.available2D[j][r] -= this.savedForPack[s][j][r];
                        this.available3D[s][j][r] -= this.savedForPack[s][j][r];
                        this.savedForPack[s][j][r] = 0;
                    }
                }
            }
        }
        if (detailLogger.isDebugEnabled())
        {
            dumpState(detailLogger, "packing class " + this.classToPack);
        }
        return true;
    }

    private void dumpState(Logger targetLogger, String tag)
    {
        targetLogger.debug("Upon " + tag + ":");
        targetLogger.debug(fmtState());
    }

    public String fmtState()
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("RP.allocation   = " + WsmmUtils.fmt(allocation));
        pw.println("RP.availableCap = " + WsmmUtils.fmt(this.available2D));
        pw.print("RP.availCapMat  = " + WsmmUtils.fmt(this.available3D));
        pw.flush();
        return sw.toString();
    }

    private boolean canAccomodateAndReserveTier(String tierName, int moduleIndex, float[] capacity)
    {
        int i, j;
        boolean zeroinvocation = true;
        if (moduleIndex < 0 || moduleIndex >= this.numModules)
        {
            return false;
        }
        for (i = 0; i < numResources; i++)
        {
            // A tier needing nothing on every resource is accepted without reserving anything.
            zeroinvocation &= capacity[i] == 0;
        }
        if (zeroinvocation)
        {
            return true;
        }

        // distribution-strategy
        if (this.distribution != null && this.distribution[moduleIndex] != null && Tier.namesFirstTier(tierName))
        {

            float proportion = 0, total = 0;

            // total distribution weight over the servers
            for (j = 0; j < this.numServers; j++)
            {
                total += this.distribution[moduleIndex][j];
            }
            // Example: weights 1 and 3 give shares 0.25 and 0.75. Weights that sum to 0 give no
            // distribution (as a null row does), so the default strategy below applies.
            for (j = 0; total != 0 && j < this.numServers; j++)
            {
                proportion = this.distribution[moduleIndex][j] / total;
                for (i = 0; i < numResources; i++)
                {
                    float effectiveCapacity = proportion * capacity[i];
                    if (available(moduleIndex, j, i) < effectiveCapacity)
                    {
                        // not enough capacity for this server's share
                        return false;
                    }
                    reserve(moduleIndex, j, i, effectiveCapacity);
                }
            }
            if (total != 0)
            {
                return true;
            }
        }

        // default allocation strategy
        float[] fit = new float[this.numServers];
        float totalFit = 0;
        // number of requests that fits in each node
        for (j = 0; j < this.numServers; j++)
        {
            // Count of requests that fit is limited by the scarcest resource; resources with zero
            // demand are ignored.
            float localFit = Float.MAX_VALUE;
            // number of requests of class a that fit in server j
            for (i = 0; i < numResources; i++)
            {
                if (capacity[i] > 0)
                {
                    localFit = Math.min(localFit, available(moduleIndex, j, i) / capacity[i]);
                }
            }
            fit[j] = localFit;
            totalFit += fit[j];
        }
        // At least one whole request must fit across all servers together.
        if (totalFit < 1)
        {
            return false;
        }
        for (j = 0; j < this.numServers; j++)
        {
            for (i = 0; i < numResources; i++)
            {
                // Spreads demand in proportion to fit. Example: fits 2 and 6 reserve 25% and 75%
                // of each resource.
                reserve(moduleIndex, j, i, capacity[i] * fit[j] / totalFit);
            }
        }
        return true;
    }

    // If there is a server where the class can be accomodated and will be the only class
    // on the server, than there is no need to search among the other servers
    // for this class. Otherwise, choose the server where the number
    // of requests of the other classes that will still fit on the server is highest.
    private boolean canPackClassFirst(int theClass, float[] hat, float omegas[])
    {
        int i, j, k;

        if (theClass < 0 || theClass >= this.NAC)
        {
            return false;
        }

        // find server for class
        for (i = 0; i < this.numServers; i++)
        {
            // is class only class at server
            if (isOnlyClassAtServer(theClass, i))
            {
                if (canAccomodateFirst(theClass, i, omegas))
                {
                    reserveFirst(theClass, i, omegas);
                    return true;
                }
            }
        }

        // Fallback: picks the eligible server that leaves room for the most whole first-tier
        // requests of any other co-located class, counting every resource.
        float capFit = 0;
        int targetServer = -1;
        int numClassesToFit = 0;
        for (k = 0; k < this.numServers; k++)
        {
            numClassesToFit = Integer.MAX_VALUE;
            if (isPlacedFirst(theClass, k) && canAccomodateFirst(theClass, k, omegas))
            {
                for (j = 0; j < this.NAC; j++)
                {
                    if (j != theClass && isPlacedFirst(j, k))
                    {
                        int val2 = Integer.MAX_VALUE;
                        for (i = 0; i < this.numResources; i++)
                        {
                            // Both numerator and divisor are scaled by hat, so thread and
                            // non-thread resources are compared in the same units.
                            val2 = Math.min(val2, (int) Math.floor((this.available2D[k][i] - omegas[i])
                                    / (this.classModels[j].getUnitCapacity()[firstTier][i] * hat[i])));
                        }
                        numClassesToFit = Math.min(numClassesToFit, val2);
                    }
                }
                // ">=" lets a later server win on ties.
                if (numClassesToFit >= capFit)
                {
                    capFit = numClassesToFit;
                    targetServer = k;
                }
            }
        }
        if (targetServer >= 0)
        {
            reserveFirst(theClass, targetServer, omegas);
            return true;
        }

        return false;
    }

    private boolean canAccomodateFirst(int theClass, int targetServer, float[] omegas)
    {
        int i;
        boolean potential = true;
        int moduleIndex = this.classModels[theClass].getModuleIndices()[0];
        if (moduleIndex < 0 || moduleIndex >= this.numModules)
        {
            return false;
        }
        for (i = 0; i < this.numResources; i++)
        {
            // Every resource must fit on the target server; the loop does not stop early.
            potential &= omegas[i] <= available(moduleIndex, targetServer, i);
        }
        return potential;
    }

    private boolean reserveFirst(int theClass, int targetServer, float[] omegas)
    {
        int i;
        int moduleIndex = this.classModels[theClass].getModuleIndices()[0];
        if (moduleIndex < 0 || moduleIndex >= this.numModules)
        {
            return false;
        }
        for (i = 0; i < this.numResources; i++)
        {
            reserve(moduleIndex, targetServer, i, omegas[i]);
        }
        return true;
    }

    private boolean isOnlyClassAtServer(int theClass, int targetServer)
    {
        return this.numClassesOnServer[targetServer] == 1 && isPlacedFirst(theClass, targetServer);
    }

    private boolean isPlacedFirst(int theClass, int targetServer)
    {
        int moduleIndex = this.classModels[theClass].getModuleIndices()[0];
        if (moduleIndex < 0 || moduleIndex >= this.numModules)
        {
            return false;
        }
        return this.placement[moduleIndex][targetServer];

    }

    /**
     * Adds a tentative amount only; callers check available() beforehand.
     */
    private boolean reserve(int program, int host, int r, float capacity)
    {
        this.reserved3D[program][host][r] += capacity;
        this.reserved2D[host][r] += capacity;
        return true;
    }

    /**
     * How much is this surface available on this processor ? Note: overlapping accounting between the surface and the
     * processor levels. This code takes the min, and never returns less than zero.
     * 
     * @param program
     * @param host
     * @param r
     * @return float
     */
    private float available(int program, int host, int r)
    {
        // Takes the lesser of module-level and server-level free capacity, net of reservations,
        // per resource and never below 0.
        return Math.max(Math.min(
                this.available3D[program][host][r] - this.reserved3D[program][host][r], this.available2D[host][r]
                        - this.reserved2D[host][r]), 0);
    }

    /**
     * Clear the reservations before reserving resources for another class
     */
    private void reserveClear()
    {
        int s, j, r;

        for (j = 0; j < this.numServers; j++)
        {
            for (r = 0; r < numResources; r++)
            {
                this.reserved2D[j][r] = 0;

                for (s = 0; s < this.numModules; s++)
                {
                    this.reserved3D[s][j][r] = 0;

                }
            }
        }
    }

    public String fmtAllocation()
    {
        return WsmmUtils.fmt(allocation);
    }

    public ClassModel[] getClassModels()
    {
        return classModels;
    }
}
