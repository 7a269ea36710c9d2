/*
 * Tracks the permission decision for one change: a current state that starts at the state given to
 * the constructor, the time of that state, an optional wait deadline and a set of callbacks.
 * Granting, denying or expiring records the new state and time, clears the deadline and queues a
 * task on a deferred executor that notifies every registered callback. A callback registered after
 * a terminal state is reached gets its own notification queued at once. After shutdown the state
 * still changes, but no notifications are queued. The callback set is guarded by its own lock for
 * add, remove and notification.
 */
package com.ibm.apc.changes.permission.types;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCPermCallback;
import com.ibm.apc.controller.constants.APCControllerConstants;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.deferred.APCExecuteDeferred;
import com.ibm.apc.helpers.deferred.impl.APCExecuteDeferredImpl;
import com.ibm.apc.helpers.ffdc.FFDCShim;

import java.util.Collection;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 *         Permission for an Autonomic Change.
 * <BR>
 * A permission granted by the user (supervised), or automatically.
 */
public class APCPerm {

  public static enum APCP   {
    DENIED,
    GRANTED,
    EXPIRED, //permission timed out
    WAITING; //default state when the APCPerm is first created for a change
    /**
     * Every state except WAITING counts as terminal, so this is false only while a decision is
     * pending.
     */
    public boolean isTerminalState(){
      return this == DENIED ||
              this == GRANTED ||
              this == EXPIRED;
    }
  }

  public static enum APCPermFlavour   {
    SUPERVISED,
    AUTOMATIC;
  }

  // ------------------------------------------------------------
  // Set up logging/trace
  // ------------------------------------------------------------
  private static final String fullClassName = APCPerm.class.getName();
  private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
  private static final String className = null;
  private static final Logger logger = Logger.getLogger(fullClassName,APCControllerConstants.RESOURCE_BUNDLE_NAME);

  // Extra time added to the end of every wait period.
  private static final long FUDGE_MS = 5000L;

  protected final APCP originalState;
  /**
   * The constructor always overwrites this initial value with the state it is given.
   */
  protected APCP nowState  = APCP.WAITING;

  private long waitPeriodMS;
  private Date endOfWait  = null;
  protected Date nowTime = null;

  private final APCChange change;
  private final APCPermFlavour flavour;

  /**
   * Runs the notification tasks, so callbacks are not invoked on the thread that changes the
   * state.
   */
  private final APCExecuteDeferred def = new APCExecuteDeferredImpl(shortClassName+"_DEF");

  /**
   * Callbacks to notify; every access synchronizes on this collection itself.
   */
  private final Collection<APCPermCallback> interested = GenericsHelpers.newHashSet();

  public APCPerm( APCChange change
                , APCPermFlavour flavour
                , APCP originalState
                ){
    this.change = change;
    this.flavour = flavour;
    this.originalState = originalState;
    this.nowState = originalState;
    this.nowTime  = new Date();
  }

  public void registerInterestedParty(APCPermCallback callback){
    synchronized (interested){
      interested.add(callback);
    }
    // Checked after the callback is added, so a later terminal transition also reaches it through
    // its own queued task.
    if(nowState.isTerminalState() && !def.isShutdown()){
      //we've already done the work, so our callback will be done in a separate thread now
      def.pauseEverything();
      // The executor is paused while the task is added and resumed in the finally block, so an
      // exception from addTask cannot leave it paused.
      try {
        def.addTask(new Runnable() {
          public void run() {
            callUp(nowState);
          }
        });
      } finally {
        def.unpauseEverything();
      }
    }
  }

  public void deregisterInterestedParty(APCPermCallback callback){
    synchronized (interested){
      interested.remove(callback);
    }
  }
  public boolean isSupervised(){
    return APCPermFlavour.SUPERVISED == flavour;
  }

  public boolean isAutomatic(){
    return APCPermFlavour.AUTOMATIC == flavour;
  }

  public boolean isPermissionGranted(){
    return APCP.GRANTED == nowState;
  }

  public boolean isPermissionDenied(){
    return APCP.DENIED == nowState;
  }

  public void shutdown(){
    def.shutdown();
  }

  /**
   * Start the wait period; the end of wait is now plus the period plus a fudge.
   * @param waitPeriodMS length of the wait period in milliseconds
   */
  public void startWaitPeriod(long waitPeriodMS) {
    this.waitPeriodMS = waitPeriodMS;
    // For example, a 30000 ms period sets the deadline 35000 ms after the current time, because
    // FUDGE_MS is added.
    endOfWait = new Date(System.currentTimeMillis() + waitPeriodMS + FUDGE_MS);
    if(logger.isLoggable(Level.FINER)){logger.logp(Level.FINER,className,"startWaitPeriod()","endOfWait=" + endOfWait);} //$NON-NLS-1$
  }

  public long getWaitPeriodMS() {return waitPeriodMS;}

  public Date getEndOfWait() {
    if(logger.isLoggable(Level.FINER)){logger.logp(Level.FINER,className,"getEndOfWait()","endOfWait=" + endOfWait);} //$NON-NLS-1$
    return endOfWait;
  }

  public Date getNowTime(){
    return nowTime;
  }

  private void setNowState(final APCP nowState, Date date) {
    this.nowState = nowState;
    this.nowTime = date;
    // Every decision clears the deadline, so getEndOfWait returns null once a terminal state is
    // reached.
    this.endOfWait = null;
  }

  public void permissionGranted(final Date date) {
    setNowState(APCP.GRANTED, date);
    // Once the executor is shut down, the state still changes but no callback hears of it.
    if(!def.isShutdown()){
      def.addTask(new Runnable() {
        @Override
        public void run() {
          // This reads the field when the task runs, not when it is queued, so the latest state is
          // reported.
          callUp(nowState);
        }
      });
    }
  }

  public void permissionDenied(Date date) {
    setNowState(APCP.DENIED, date);
    if(!def.isShutdown()){
      def.addTask(new Runnable() {
        @Override
        public void run() {
          callUp(nowState);
        }
      });
    }
  }

  public void permissionExpired(Date date) {
    setNowState(APCP.EXPIRED, date);
    if(!def.isShutdown()){
      def.addTask(new Runnable() {
        @Override
        public void run() {
          callUp(nowState);
        }
      });
    }
  }

  /**
   * The parameter shadows the field, so the switch uses the state passed by the queued task.
   */
  private void callUp(APCP nowState) {
    synchronized (interested){
      for (APCPermCallback callback : interested){
        try {
          switch (nowState){
            case GRANTED:
                callback.permissionGranted(change);
                break;
            case DENIED:
                callback.permissionDenied(change);
                break;
            case EXPIRED:
                callback.permissionTimeout(change);
                break;
            // WAITING notifies no one.
            default:
                break;
          }
        } catch (Throwable e){
          FFDCShim.processException(e,"callUp","219");
        }
      }
    }
  }

  @Override
  public String toString() {
    return "{"+shortClassName + " " + toStringFragment() + "}";
  }
  protected String toStringFragment() {
    return  new StringBuilder()
         .append( "originalState="   + originalState) .append(",")
         .append( "nowState="   + nowState) .append(",")  
         .append( "timeOfNowState="   + PrintUtils.getPrintableTime(nowTime)).append(",")
         .append( "endOfWait="   + PrintUtils.getPrintableTime(endOfWait))
         .toString();   
  }

  public static final void main(String[] args){
  }
}
