/*
 * Keeps a physical machine's latest state snapshot (a PMState) together with its last two
 * utilization samples, and reports CPU and memory figures from them. update(PMUtilization) shifts
 * the current sample into the previous slot, so getCpuUtil can compute utilization from the pair.
 * State can arrive in three ways: as a ready PMState, from a Node's speed and memory plus
 * entitlement stats fetched from the PMI helper, or from explicit entitlement values. Each path
 * compares the new state with the stored one through isSame, stamps the time, stores the new state
 * and returns true when something changed. Most getters read fPMState, so a state update must come
 * before them.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMUtilization;
import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.pmi.VVAsyncPmiHelper;

import java.util.logging.Level;

abstract public class PMWithUtilization extends PM {

    /**
     * Read only by isReal and toString here; nothing in this class sets it, so it stays false
     * unless a subclass changes it.
     */
    protected boolean fIsReal = false;
    /**
     * Newest utilization sample; memory usage comes from it alone.
     */
    private PMUtilization fPMUtilization = null;
    /**
     * Sample before the newest; getCpuUtil needs both to be non-null, so it reports 0 until two
     * updates have arrived.
     */
    private PMUtilization fPrevPMUtilization = null;
    protected long fUtilTimeStamp = 0;
    /**
     * Current state snapshot; null until one of the state updates runs, and the getters that read
     * it assume it is set.
     */
    protected PMState fPMState = null;

    /**
     * Prefixes the node's machine name with "P:", so machine host1 gives the id P:host1.
     */
    public static final String createPMId(Node node) {
        return "P:" + node.getMachineName();
    }

    public PMWithUtilization(String pmId) {
        super(pmId);
    }

    /**
     * Moves the current sample into the previous slot before storing the new one, so each call
     * keeps just the two most recent samples; it also records when the sample arrived.
     */
    public synchronized void update(PMUtilization pmUtil) {
        fPrevPMUtilization = fPMUtilization;
        fPMUtilization = pmUtil;
        fUtilTimeStamp = System.currentTimeMillis();

        if (fsLog.isLoggable(Level.FINEST)) {
            fsLog.log(Level.FINEST, "updatePMUtil(" + fPMId + "(" + getPMDisplayName() + ")" +
                                    ", " + getCpuUtil() + ", " + getMemUsage() + ")");
        }
    }

    @Override
    public synchronized double getCpuUtil() {

        // With fewer than two samples there is no interval to measure, so utilization reads as
        // zero.
        if ((fPMUtilization == null) || (fPrevPMUtilization == null)) {
            return 0.0;
        }

        double cpuUtil = fPMUtilization.getCpuUtil(fPrevPMUtilization);

        // NaN becomes 0 and the result is clamped to 0..100; for example 130.5 becomes 100 and -2
        // becomes 0.
        if (Double.isNaN(cpuUtil)) {
            cpuUtil = 0;
        } else if (cpuUtil > 100.0) {
            cpuUtil = 100.0;
        } else if (cpuUtil < 0) {
            cpuUtil = 0;
        }

        return(cpuUtil);
    }

    /**
     * Rebuilds the state from the node's reported CPU speed and memory size and returns true if it
     * differs from the stored state. If both are zero, the stored state and time stamp are left
     * unchanged and false is returned.
     */
    public synchronized boolean update(Node node) {

        float cpuSpeed = node.getCPUSpeed();
        long memSize = node.getMemSize();

        if ((cpuSpeed==0) && (memSize==0)) {
            return(false);
        }

        // A zero in only one field falls back to the stored state's value, so this path reads
        // fPMState and expects an earlier update to have set it.
        if (cpuSpeed == 0) {
            cpuSpeed = fPMState.getCPUSpeed();
        }

        if (memSize == 0) {
            memSize = fPMState.getMemSize();
        }

        // Current and potential speeds come from this node's pool entitlement stats; the old
        // values are passed so that a zero entitlement can keep them.
        float[] speeds = calcCpuSpeeds(node, cpuSpeed, getCurrentCpuSpeed(), getPotentialCpuSpeed());
        float currentCpuSpeed = speeds[0];
        float potentialCpuSpeed = speeds[1];

        // A state built here is always marked powered on and uses the PM id as both id and display
        // name.
        PMState pmState =
                new PMState(fPMId, fPMId,
                            cpuSpeed, memSize, currentCpuSpeed, potentialCpuSpeed,
                            PMState.PMStatus.STATUS_POWERED_ON);
        // The comparison must happen before fPMState is replaced, because isSame reads the stored
        // state.
        boolean rc = !isSame(pmState);
        setTimeStamp();
        fPMState = pmState;

        return(rc);
    }

    /**
     * Recomputes current and potential CPU speeds from the given entitlement values while keeping
     * the stored CPU speed, memory size and status, so fPMState must already be set. Returns true
     * when the resulting state differs.
     */
    public synchronized boolean update(double new_entc, double new_max_entc) {

        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "PMWithUtilization.update(entc, max_entc): entc=" + new_entc + ", max_entc=" + new_max_entc);
        }

        float cpuSpeed = getCPUSpeed();
        long memSize = getMemSize();
        PMState.PMStatus status = getStatus();

        float[] speeds = calcCpuSpeeds(cpuSpeed, new_entc, new_max_entc, getCurrentCpuSpeed(), getPotentialCpuSpeed());
        float currentCpuSpeed = speeds[0];
        float potentialCpuSpeed = speeds[1];

        PMState pmState =
                new PMState(fPMId, fPMId,
                            cpuSpeed, memSize, currentCpuSpeed, potentialCpuSpeed,
                            status);
        boolean rc = !isSame(pmState);
        setTimeStamp();
        fPMState = pmState;

        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "PMWithUtilization.update(entc, max_entc): rc=" + rc);
        }

        return(rc);
    }

    /**
     * Returns a two-element array: index 0 holds the current speed derived from the entitlement,
     * and index 1 the potential speed derived from the maximum entitlement.
     */
    private float[] calcCpuSpeeds(float cpuSpeed, double pmpool_entc, double pmpool_max_entc, float oldCurrentCpuSpeed, float oldPotentialCpuSpeed) {
        float[] speeds = new float[2];

        float currentCpuSpeed = calcCurrentCpuSpeed(cpuSpeed, pmpool_entc, oldCurrentCpuSpeed);
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "PMWithUtilization.calcCpuSpeeds(cpuSpeed, entc, max_entc, oldCurrentCpuSpeed, oldPotentialCpuSpeed): " +
                      "currentCpuSpeed=" + currentCpuSpeed + ", " +
                      "entc=" + pmpool_entc + ", " +
                      "cpuSpeed=" + cpuSpeed + ", " +
                      "oldCurrentCpuSpeed=" + oldCurrentCpuSpeed);
        }

        float potentialCpuSpeed = calcPotentialCpuSpeed(cpuSpeed, pmpool_max_entc, oldPotentialCpuSpeed);
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "PMWithUtilization.calcCpuSpeeds(cpuSpeed, entc, max_entc, oldCurrentCpuSpeed, oldPotentialCpuSpeed): " +
                      "potentialCpuSpeed=" + potentialCpuSpeed + ", " +
                      "max_entc=" + pmpool_max_entc + ", " +
                      "cpuSpeed=" + cpuSpeed + ", " +
                      "oldPotentialCpuSpeed=" + oldPotentialCpuSpeed);
        }

        speeds[0] = currentCpuSpeed;
        speeds[1] = potentialCpuSpeed;
        return speeds;
    }

    /**
     * Works like the other overload, but takes the entitlement and its maximum from the PMI
     * helper's stats for the node's cell and node names, read as elements 0 and 1 of the returned
     * array.
     */
    private float[] calcCpuSpeeds(Node node, float cpuSpeed, float oldCurrentCpuSpeed, float oldPotentialCpuSpeed) {
        float[] speeds = new float[2];

        VVAsyncPmiHelper pmiHelper = VVAsyncPmiHelper.getInstance();
        double[] entcStats = pmiHelper.getNodeStats(node.getShortCellName(), node.getShortNodeName(), node.isForeignNode());
        double pmpool_entc = entcStats[0];
        double pmpool_max_entc = entcStats[1];

        float currentCpuSpeed = calcCurrentCpuSpeed(cpuSpeed, pmpool_entc, oldCurrentCpuSpeed);
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "PMWithUtilization.calcCpuSpeeds(node, cpuSpeed, oldCurrentCpuSpeed, oldPotentialCpuSpeed): " +
                      "currentCpuSpeed=" + currentCpuSpeed + ", " +
                      "entc=" + pmpool_entc + ", " +
                      "cpuSpeed=" + cpuSpeed + ", " +
                      "oldCurrentCpuSpeed=" + oldCurrentCpuSpeed);
        }

        float potentialCpuSpeed = calcPotentialCpuSpeed(cpuSpeed, pmpool_max_entc, oldPotentialCpuSpeed);
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "PMWithUtilization.calcCpuSpeeds(node, cpuSpeed, oldCurrentCpuSpeed, oldPotentialCpuSpeed): " +
                      "potentialCpuSpeed=" + potentialCpuSpeed + ", " +
                      "max_entc=" + pmpool_max_entc + ", " +
                      "cpuSpeed=" + cpuSpeed + ", " +
                      "oldPotentialCpuSpeed=" + oldPotentialCpuSpeed);
        }

        speeds[0] = currentCpuSpeed;
        speeds[1] = potentialCpuSpeed;
        return speeds;
    }

    /**
     * Treats the entitlement as a percentage of the base speed: a speed of 2000 with an
     * entitlement of 150 gives 2000 * 1.5 = 3000.
     */
    private float calcCpuSpeed(float cpuSpeed, double entcValue) {
        float calculatedCpuSpeed = cpuSpeed * (float) (entcValue / 100);
        return calculatedCpuSpeed;
    }

    private float calcCurrentCpuSpeed(float cpuSpeed, double entcValue, float oldCurrentCpuSpeed) {
        float currentCpuSpeed;
        // The helper's default marker means no stats are available and gives -1; a zero
        // entitlement keeps the previous value; any other value scales the base speed.
        if (entcValue == VVAsyncPmiHelper.ENTC_VALUE_DEFAULT) {
            currentCpuSpeed = -1;
        } else if (entcValue == 0.0) {
            // keep the previous current CPU speed
            currentCpuSpeed = oldCurrentCpuSpeed;
        } else {
            currentCpuSpeed = calcCpuSpeed(cpuSpeed, entcValue);
        }
        return currentCpuSpeed;
    }

    /**
     * Applies the same three cases as calcCurrentCpuSpeed, using the maximum entitlement.
     */
    private float calcPotentialCpuSpeed(float cpuSpeed, double maxEntcValue, float oldPotentialCpuSpeed) {
        float potentialCpuSpeed;
        if (maxEntcValue == VVAsyncPmiHelper.ENTC_VALUE_DEFAULT) {
            potentialCpuSpeed = -1;
        } else if (maxEntcValue == 0.0) {
            // keep the previous potential CPU speed
            potentialCpuSpeed = oldPotentialCpuSpeed;
        } else {
            potentialCpuSpeed = calcCpuSpeed(cpuSpeed, maxEntcValue);
        }
        return potentialCpuSpeed;
    }

    /**
     * Stores a ready-made state; the change check runs before the state is replaced.
     */
    public synchronized boolean update(PMState pmState) {
        boolean rc = !isSame(pmState);
        fPMState = pmState;
        setTimeStamp();
        return(rc);
    }

    /**
     * Compares CPU speed, memory size, status, current speed and potential speed with exact
     * equality; id and display name are not compared. A null stored state counts as different, so
     * the first update reports a change.
     */
    public synchronized boolean isSame(PMState chkPMState) {

        if (fPMState == null) {
            return(false);
        }

        if (fPMState.getCPUSpeed() != chkPMState.getCPUSpeed()) {
            return(false);
        }

        if (fPMState.getMemSize() != chkPMState.getMemSize()) {
            return(false);
        }

        if (fPMState.getStatus() != chkPMState.getStatus()) {
            return(false);
        }

        if (fPMState.getCurrentCpuSpeed() != chkPMState.getCurrentCpuSpeed()) {
            return(false);
        }

        if (fPMState.getPotentialCpuSpeed() != chkPMState.getPotentialCpuSpeed()) {
            return(false);
        }

        return(true);
    }

    public synchronized PMState getPMState() {
        return(fPMState);
    }

    @Override
    public synchronized long getMemUsage() {

        // Before any sample has arrived this reports zero; one sample is enough for a value.
        if (fPMUtilization == null) {
            return 0;
        }

        return(fPMUtilization.getMemUsage());
    }

    @Override
    public synchronized float getCPUSpeed() {
        return(fPMState.getCPUSpeed());
    }

    @Override
    public float getCurrentCpuSpeed() {
        return(fPMState.getCurrentCpuSpeed());
    }

    @Override
    public float getPotentialCpuSpeed() {
        return(fPMState.getPotentialCpuSpeed());
    }

    @Override
    public synchronized long getMemSize() {
        return(fPMState.getMemSize());
    }

    @Override
    public String getPMDisplayName() {
        return(fPMState.getDisplayName());
    }

    @Override
    public PMState.PMStatus getStatus() {
        return(fPMState.getStatus());
    }

    @Override
    public String getStatusString() {
        return(fPMState.getStatusString());
    }

    @Override
    public boolean isReal() {
        return(fIsReal);
    }

    /**
     * Reads fPMState directly, so it needs a stored state; it also calls getCpuUtil and
     * getMemUsage, which lock this object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // <pmid>(<display-name>, cpuSpeed=<speed>, memSize=<size>, cpuUtil=<util>, memUsage=<usage>, isReal=<real>)
        sb.append(fPMId);
        sb.append("(");
        sb.append(fPMState.getDisplayName());

        sb.append(", cpuSpeed=");
        sb.append(fPMState.getCPUSpeed());

        sb.append(", memSize=");
        sb.append(fPMState.getMemSize());

        sb.append(", cpuUtil=");
        sb.append(getCpuUtil());

        sb.append(", memUsage=");
        sb.append(getMemUsage());

        sb.append(", isReal=");
        sb.append(fIsReal);

        sb.append(")");

        return(sb.toString());
    }

    /**
     * Appends nothing to the buffer here; subclasses may override it.
     */
    protected void toStringExtra(StringBuilder buf) {

        // nothing by default

    }
}
