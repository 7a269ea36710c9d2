package com.ibm.wsmm.grm.optimizer;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Compute the fit of a class on the servers. Packs one class at a time. This algorithm will place the
 * class it's first integral allocation at only one server. The main goal is to find a server for the class
 * where the class can be placed. In order to choose among the candidate servers, compare the fit of the first
 * class on the server with the fit of all other classes that are already found on the server.
 *
 */
public class RequestPacker2D implements RequestPacker
{
    /**
     * Packs one class at a time: canPackClass reserves tentatively, and packIt commits what the
     * last successful canPackClass saved into reservedToPack.
     */
    private final Logger logger;
    private int numClasses;               // number of classes
    private int numServers;               // number servers in the cluster
    private int numModules;               // number of modules configured
    /**
     * Indexed [module][server]; true when the module has a positive CPU capacity on that server.
     */
    private boolean placement[][];        // for each surface indicate classes may be placed?
    /**
     * Indexed [class][server]; packIt adds each committed reservation here.
     */
    private float allocation[][];
    private float totalCapacity[];        // total capacity per server
    private float availableCapacity[];    // remaining capacity per server
    /**
     * Tentative per-server reservations, kept in step with reservedCapacityMatrix by reserve() and
     * zeroed together by reserveClear().
     */
    private float reservedOnServer[];                           // for reservation
    private int numClassesOnServer[];                           // classes on server
    private float capacityMatrix[][];
    private float availableCapacityMatrix[][];
    private float reservedCapacityMatrix[][];
    /**
     * Copy of the reservations of the last class that canPackClass accepted; packIt commits this,
     * so a later failed canPackClass does not disturb it.
     */
    private float reservedToPack[][];
    private int classToPack = 0;    
    private ClassModel[] classModels;
    private boolean isIntegralFirstAlloc = true;

    private static final int cpuKind = 0;     // index of CPU resource
    private static final int firstTier = 0;

    public RequestPacker2D (LoggerFactory loggerFactory, ClassModel[] classModels, float[][] capacityMatrix, float[] serverCapacities, boolean isIntegralFirstAlloc)
    {
        int i, j;
        
        this.classModels = classModels;
        this.numClasses = classModels.length;
        this.numServers = capacityMatrix[cpuKind].length;
        this.numModules = capacityMatrix.length;
        this.capacityMatrix = capacityMatrix;
        this.isIntegralFirstAlloc = isIntegralFirstAlloc;
        this.logger = loggerFactory.register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");

        // On invalid sizes the constructor logs and returns, leaving the arrays null; any later
        // call then fails with a NullPointerException.
        if (this.numClasses <= 0 || this.numServers <= 0 || this.numModules <= 0 ||
            serverCapacities.length != this.numServers)
        {
            logger.error("WCORE_GENLERR", new Object[] { "numClasses=" + numClasses + ", numServers=" + numServers
                    + ", numModules=" + numModules, WsmmUtils.fmt(new IllegalArgumentException()) });
            return;
        }
        
        // Uniform capacities across modules are assumed: numServers is taken from row cpuKind, and
        // every row is read with that length.
        this.placement = new boolean[numModules][numServers];
        this.availableCapacityMatrix = new float[numModules][numServers];
        this.reservedCapacityMatrix = new float[numModules][numServers];
        this.reservedToPack = new float[numModules][numServers];
        this.reservedOnServer = new float[numServers];
        this.allocation = new float[numClasses][numServers];
        this.totalCapacity = new float[numServers];
        this.availableCapacity = new float[numServers];
        this.numClassesOnServer = new int[numServers];

        for (i = 0; i < numModules; i++)
        {
            for (j = 0; j < numServers; j++)
            {
                this.placement[i][j] = capacityMatrix[i][j] > 0;
                this.availableCapacityMatrix[i][j] = capacityMatrix[i][j];
                this.reservedCapacityMatrix[i][j] = 0;
                this.reservedToPack[i][j] = 0;
            }
        }
        for (j = 0; j < numServers; j++)
        {
            this.totalCapacity[j] = serverCapacities[j];
            this.availableCapacity[j] = serverCapacities[j];
            this.reservedOnServer[j] = 0;
            this.numClassesOnServer[j] = 0;
            for (i = 0; i < numClasses; i++)
            {
                allocation[i][j] = 0;
                // Counts classes whose first-tier module may run on server j; isOnlyClassAtServer
                // uses this count.
                if (isPlacedFirst(i, j))
                {
                    numClassesOnServer[j]++;
                }
            }
        }
        if (logger.isDebugEnabled())
        {
            dumpState("creation");
        }
    }
    
    /* 
     * (non-Javadoc)
     * @see RequestPacker#canPackClass(int, float)
     */
    public boolean canPackClass(int theClass, float activityThreadRatio)
    {
        // The activity ratio is ignored in this single-resource packer.
        return canPackClass(theClass);
    }
    
    /* 
     * (non-Javadoc)
     * @see RequestPacker#canPackClass(int)
     */
    public boolean canPackClass(int theClass)
    {
        int i;
        if (theClass < 0 || theClass >= numClasses)
        {
            return false;
        }

        // Indexed [tier][resource]; only one resource kind is accepted per tier below.
        float[][] UnitC = classModels[theClass].getUnitCapacity(); // demand
        int[] mi = classModels[theClass].getModuleIndices(); // modules

        int numTiers = UnitC.length;
        if (numTiers == 0 || mi.length == 0 || mi.length != numTiers)
        {
            return false;
        }

        // Reservations from an earlier probe are cleared first, so available() sees only committed
        // capacity.
        reserveClear();
        int startTier = 0;

        // With integral first allocation, tier 0 goes whole onto one server and the loop then
        // starts at tier 1; otherwise tier 0 is spread like the rest.
        if (isIntegralFirstAlloc)
        {
            startTier = 1;
            if (!canPackClassFirst(theClass))
            {
                reserveClear();
                return false;
            }
        }

        // Every failure path clears the partial reservations so that none leaks into the next
        // probe.
        for (i = startTier; i < numTiers; i++)
        {
            if (UnitC[i].length != 1)
            {
                throw new IllegalArgumentException("multiple resource kinds not allowed here");
            }

            if (!canAccomodateAndReserveTier(mi[i], UnitC[i][0]))
            {
                reserveClear();
                return false;
            }
        }
        // Reservations are copied only on success, so packIt commits exactly the class that was
        // last accepted.
        this.classToPack = theClass;
        int m, s;
        for (m = 0; m < this.numModules; m++)
        {
            for (s = 0; s < this.numServers; s++)
            {
                this.reservedToPack[m][s] = this.reservedCapacityMatrix[m][s];
            }
        }
        return true;
    }
 
    /* 
     * (non-Javadoc)
     * @see RequestPacker#packIt(int)
     */
    public boolean packIt(int theClass)
    {
        int m, s;
        // packIt must follow a successful canPackClass for the same class; otherwise nothing is
        // committed and false is returned.
        if (this.classToPack < 0 || this.classToPack >= this.numClasses || theClass != this.classToPack)
        {
            logger.error("WCORE_GENLERR", new Object[] { "classToPack=" + classToPack, WsmmUtils.fmt(new IllegalArgumentException()) });
            return false;
        }
        for (m = 0; m < this.numModules; m++)
        {
            for (s = 0; s < this.numServers; s++)
            {
                // Only positive entries change state; zero cells are skipped.
                if (this.reservedToPack[m][s] > 0)
                {
                    this.allocation[this.classToPack][s] += this.reservedToPack[m][s];
                    // Server-level and module-level availability are reduced together, keeping the
                    // two views of capacity consistent for available().
                    this.availableCapacity[s] -= this.reservedToPack[m][s];
                    this.availableCapacityMatrix[m][s] -= this.reservedToPack[m][s];
                    this.reservedToPack[m][s] = 0;
                }
            }
        }
        if (logger.isDebugEnabled())
        {
            dumpState("packing class " + this.classToPack);
        }
        return true;
    }

    private void dumpState(String tag)
    {
        logger.debug("Upon " + tag + ":");
        logger.debug(fmtState());
    }
    
    public String fmtState()
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("RP.allocation   = " + WsmmUtils.fmt(allocation));
        pw.println("RP.availableCap = " + WsmmUtils.fmt(availableCapacity));
        pw.print("RP.availCapMat  = " + WsmmUtils.fmt(availableCapacityMatrix));
        pw.flush();
        return sw.toString();
    }

    private boolean canAccomodateAndReserveTier(int moduleIndex, float capacity)
    {
        // Sum of what every server can still give this module, after earlier tiers' reservations.
        float symbolicCapacity = 0.0F;
        int server = 0;

        if (moduleIndex < 0 || moduleIndex >= numModules || capacity < 0)
        {
            return false;
        }
        for (server = 0; server < numServers; server++)
        {
            symbolicCapacity += available(moduleIndex, server);
        }
        // Fails on a zero total even when zero is asked for, which also avoids dividing by zero
        // below.
        if (!(symbolicCapacity >= capacity && symbolicCapacity > 0))
        {
            return false;
        }
        // Spreads demand in proportion to free capacity. Example: demand 6 with free 10 and 20
        // reserves 2 and 4.
        for (server = 0; server < numServers; server++)
        {
            reserve(moduleIndex, server, capacity * available(moduleIndex, server) / symbolicCapacity);
        }
        return true;

    }

    // If there is a server where the class can be accomodated and will be the only class
    // on the server, than there is no need to search among the other servers
    // for this class. Otherwise, choose the server where the number 
    // of requests of the other classes that will still fit on the server is highest.
    private boolean canPackClassFirst(int theClass)
    {
        int i, j, k;

        if (theClass < 0 || theClass >= this.numClasses)
        {
            return false;
        }

        // find server for class
        for (i = 0; i < this.numServers; i++)
        {
            // is class only class at server
            if (isOnlyClassAtServer(theClass, i))
            {
                if (canAccomodateFirst(theClass, i))
                {
                    reserveFirst(theClass, i);
                    return true;
                }
            }
        }

        // Fallback: picks the eligible server that leaves room for the most whole first-tier
        // requests of the least-fitting co-located class.
        float capFit = 0;
        int targetServer = -1;
        int numClassesToFit = 0;
        for (k = 0; k < this.numServers; k++)
        {
            // Stays at MAX_VALUE when no other class shares the server, so a server with no
            // competitors wins.
            numClassesToFit = Integer.MAX_VALUE;
            if (isPlacedFirst(theClass, k) && canAccomodateFirst(theClass, k))
            {
                for (j = 0; j < numClasses; j++)
                {
                    if (j != theClass && isPlacedFirst(j, k))
                    {
                        // Example: available 10, own demand 2, other demand 3 gives floor(8/3)=2
                        // more requests.
                        numClassesToFit = Math.min(numClassesToFit, (int) Math.floor((this.availableCapacity[k] - classModels[theClass].getUnitCapacity()[0][0])
                            / classModels[j].getUnitCapacity()[0][0]));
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
            reserveFirst(theClass, targetServer);
            return true;
        }

        return false;
    }

    private boolean canAccomodateFirst(int theClass, int targetServer)
    {
        int moduleIndex = classModels[theClass].getModuleIndices()[0];
        if (moduleIndex < 0 || moduleIndex >= this.numModules)
        {
            return false;
        }
        // Only the first tier's single demand value is checked against this server.
        return classModels[theClass].getUnitCapacity()[0][0] <= available(moduleIndex, targetServer);
    }

    private boolean reserveFirst(int theClass, int targetServer)
    {
        int moduleIndex = classModels[theClass].getModuleIndices()[0];
        if (moduleIndex < 0 || moduleIndex >= this.numModules)
        {
            return false;
        }
        return reserve(moduleIndex, targetServer, classModels[theClass].getUnitCapacity()[0][0]);
    }

    private boolean isOnlyClassAtServer(int theClass, int targetServer)
    {
        // True when theClass is the only class whose first-tier module may be placed on this
        // server.
        return numClassesOnServer[targetServer] == 1 && isPlacedFirst(theClass, targetServer);
    }

    private boolean isPlacedFirst(int theClass, int targetServer)
    {
        int moduleIndex = classModels[theClass].getModuleIndices()[0];
        if (moduleIndex < 0 || moduleIndex >= this.numModules)
        {
            return false;
        }
        return this.placement[moduleIndex][targetServer];
    }

    /**
     * Records only the tentative amount; no capacity check is made here, so callers must check
     * available() first.
     */
    private boolean reserve(int surf, int proc, float capacity)
    {
        reservedCapacityMatrix[surf][proc] += capacity;
        reservedOnServer[proc] += capacity;
        return true;
    }

    /**
     * How much is this surface available on this processor ? Note: overlapping accounting between the surface and the
     * processor levels. This code takes the min, and never returns less than zero.
     * 
     * @param surf
     * @param proc
     * @return float
     */
    private float available(int surf, int proc)
    {
        // Takes the lesser of module-level and server-level free capacity, net of reservations,
        // and never less than 0. Example: module 5 minus 1, server 3 minus 0 gives 3.
        return Math.max(Math.min(availableCapacityMatrix[surf][proc] - reservedCapacityMatrix[surf][proc], availableCapacity[proc] - reservedOnServer[proc]), 0);
    } 

    /**
     * Clear the reservations before reserving resources for another class
     */
    private void reserveClear()
    {
        // Committed availability is left untouched; only tentative reservations are reset.
        int surf, proc;
   
        for (proc = 0; proc < numServers; proc++)
        {
            reservedOnServer[proc] = 0;
            for (surf = 0; surf < numModules; surf++)
            {
                reservedCapacityMatrix[surf][proc] = 0;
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
