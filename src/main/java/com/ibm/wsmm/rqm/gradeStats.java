package com.ibm.wsmm.rqm;

import com.ibm.wsspi.trace.TrContext;

import java.io.Serializable;

/** Statistics for a thread grade.
 * Updates of a gradeStats are done without synchronization,
 * so concurrent updates may result in slightly erroneous statistics.
 */
public class gradeStats implements Serializable {
  /**
   * Changing this value makes previously serialized gradeStats instances fail to deserialize with
   * this class.
   */
  static final long serialVersionUID 
                               =  6186083618281102644L;
  // -- Current attributes.
    // These busy requests are in the system.
  public int currentLen;
    // How many busy requests do we have ever since to hang around.
  public int currentLenLim = 0;
    // How many busy requests do we have ever since to hang around for followup.
  public int currentFollowupLen = 0;
    // How many of the busy requests are currently executing.
  public int currentExecuting = 0;

  // -- Time integrals.
    // The integral of length over time.
  public long lengthInt;
    // The integral of executing over time.
  public long executingInt;

  // -- Arrival statistics.
    // Total number of arrivals.
  public long arrivals;
    // Total (first part of sum over all arrivals of inter-arrival time.
  public int interArriveTime1 = 0;
    // Total (second part of sum over all arrivals of inter-arrival time.
  public long interArriveTime2 = 0;
    // How many of those were from delegates.
  public int dlgArrivals;
    // How many of those delegates were admitted on their first try.
  public int dlg1stAdmissions = 0;
    // How many of those delegates were admitted on some later try.
  public int dlgRtmAdmissions = 0;
    // How many of those delegates were refused on their first try.
  public int dlg1stRefusals = 0;
    // For the first refusal, what was it for
  public int dlg1stRefs4QLen;
  /**
   * Each of these refusal-reason counters starts at zero by default, as the int fields without an
   * initializer do.
   */
  public int dlg1stRefs4Live;
  public int dlg1stRefs4DlgAdmRat;
  public int dlg1stRefs4Mem;
  public int dlg1stRefs4Othr;
    // How many of those delegates were refused on some later try.
  public int dlgRtmRefusals = 0;
    // How many delegate requests on their first try got dropped.
  public int dlg1stQDropped = 0;
    // How many delegate requests on their first try were dropped due to memory.
  public int dlg1stQD4Mem = 0;
    // How many delegate requests on their first try were dropped due to abort or reset.
  public int dlg1stQD4Liv = 0;
    // How many delegate requests on some later try got dropped.
  public int dlgRtmQDropped = 0;
    // How many delegate requests on some later try were dropped due to memory.
  public int dlgRtmQD4Mem = 0;
    // How many delegate requests on some later try were dropped due to abort or reset.
  public int dlgRtmQD4Liv = 0;
    // How many delegate requests on their first try got departed.
  public int dlg1stDeparts = 0;
    // How many delegate requests on some later try got departed.
  public int dlgRtmDeparts = 0;
    // Overall number of departures.
  public long departs;
    // Total (sum over all arrivals of nominal service time).
  public long nomSvcTimeServed = 0;
    // Total (first part of sum over all departures of inter-departure time.
  public int interDepartTime1 = 0;
    // Total (second part of sum over all departures of inter-departure time.
  public long interDepartTime2 = 0;
    // Total number of drops.
  public long dropped;
    // Queue length when last two-level stats were taken.
  public long qlen;
    // Total (over all departs) amount of time waited before execution started.
  public long waittm;
    // sum over all arrivals of 0-process time.
  public long proc0tmA = 0;
    // Total (over all departs) amount of 1-process time.
  public long proc1tm = 0;
    // Total (over all departs) amount of time from receipt to departure.
  public long resptm = 0;
    // Total (over all departs) sum of squares amount of time from receipt to departure.
  public long resptm2 = 0;
    // Total (over all completions) amount of execution time.
  public long servicetm = 0;
    // Total (over all completions) sum of squares amount of execution time.
  public long servicetm2 = 0;
    // Total number of departures that completed normally.
  public long serviced = 0;
    // Total number of departures that had executed above-goal time.
  public long abvgoal = 0;
    // Total number of executions that had a discard due to timeout
  public long timedOut = 0;
    // sum over all arrivals of nomSvcTimeServed * waittm
    // also, at overspill, sum over overspills of nomSvcTimeServed * ovtm
  public long respOutTime = 0;
    // sum over all arrivals of nomSvcTimeServed * waittm^2
    // also, at overspill, sum over overspills of nomSvcTimeServed * ovtm^2
  public long respOutTime2 = 0;
    // sum over all completions of nomSvcTimeServed * servicetm
  public long serviceOutTime = 0;
    // sum over all completions of nomSvcTimeServed * servicetm^2
  public long serviceOutTime2 = 0;
    // Total number of departures that had an error.
  public long erred = 0;
    // Middle of time interval in which first error departure happened.
  public long firstErrTime = 0;
    // Middle of time interval in which latest error departure happened.
  public long lastErrTime = 0;
    // Middle of time interval in which most recent timeout discard happened.
  public long lastTimeoutTime = 0;
    // Biggest service time of a completed service attempt (including timed out and error), seen so far.
  public int max1servicetm = 0;
    // Biggest service time of a completed service attempt (including timed out and error) in the previous time interval.
  public int max2servicetm = 0;
    // Integral of all the time that requests have spent "stuck" (waiting for resource sufficient for their minimum dispatch).
  public long stuckInt = 0;
    // Sum over all queue drops of wait time before dropped.
  public long qdroptm = 0;
    // Same as qdroptm but sum of squares
  public long qdroptm2 = 0;
    // Total number of queue drops.
  public int qdropped = 0;
    // Total amount of time delayed due to delay increase measures.
  public int delayed = 0;
    // Biggest number executing at any one time, since last reset
  public int maxExec = 0;
    // Integral of whole seat borrows
  public long wholeSeatBorrowInt = 0;
    // Integral of fractional seat borrows
  public float fracSeatBorrowInt = 0;

  /**
   * Every field takes its declared or default value, so all counters, integrals and maxima start
   * at zero.
   */
  public gradeStats()
  {
  }

  /** Prints a representation of this object that includes values of all attributes.
   */
  public String toString() {
    return "{gradeStats: curLen="+currentLen + ", curLenLim="+currentLenLim + ", curFuLenLim="+currentFollowupLen + ", lengthInt=" + lengthInt
                                + ", execInt=" + executingInt
                                + ", arrivals=" + arrivals
                                + ", dlgArrivals=" + dlgArrivals
                                + ", iat1=" + interArriveTime1 + ", iat2=" + interArriveTime2
                                + ", departs=" + departs
                                + ", nsts=" + nomSvcTimeServed
                                + ", idt1=" + interDepartTime1 + ", idt2=" + interDepartTime2
                                + ", drops=" + dropped
                                + ", qlen=" + qlen + ", waittm=" + waittm
                                + ", proc0tmA=" + proc0tmA + ", proc1tm=" + proc1tm
                                + ", svctm=" + servicetm + ", resptm=" + resptm
                                + ", serviced=" + serviced
                                + ", abovegoal=" + abvgoal
                                + ", svctm^2=" + servicetm2 + ", rsptm^2=" + resptm2
                                + ", TOd=" + timedOut
                                + ", respOT=" + respOutTime
                                + ", respOT2=" + respOutTime2
                                + ", svcOT=" + serviceOutTime
                                + ", svcOT2=" + serviceOutTime2
                                + ", errd=" + erred
                                + ", firstErr=" + firstErrTime
                                + ", lastErr=" + lastErrTime
                                + ", lastTO=" + lastTimeoutTime
                                + ", max1st=" + max1servicetm
                                + ", max2st=" + max2servicetm
                                + ", stuckInt=" + stuckInt
                                + ", qdrop=" + qdropped
                                + ", qdroptm=" + qdroptm
                                + ", qdroptm2=" + qdroptm2
                                + ", delayed=" + delayed
                                + ", curExec=" + currentExecuting
                                + ", dlg1Adm=" + dlg1stAdmissions
                                + ", dlgRAdm=" + dlgRtmAdmissions
                                + ", dlg1Ref=" + dlg1stRefusals
                                + ", 1r4qlen=" + dlg1stRefs4QLen
                                + ", 1r4live=" + dlg1stRefs4Live
                                + ", 1r4darl=" + dlg1stRefs4DlgAdmRat
                                + ", 1r4mem=" + dlg1stRefs4Mem
                                + ", 1r4othr=" + dlg1stRefs4Othr
                                + ", dlgRRef=" + dlgRtmRefusals
                                + ", dlq1QDrp=" + dlg1stQDropped
                                + ", dlg1QD4M=" + dlg1stQD4Mem
                                + ", dlg1QD4L=" + dlg1stQD4Liv
                                + ", dlqRQDrp=" + dlgRtmQDropped
                                + ", dlgRQD4M=" + dlgRtmQD4Mem
                                + ", dlgRQD4L=" + dlgRtmQD4Liv
                                + ", dlg1Dep=" + dlg1stDeparts
                                + ", dlgRDep=" + dlgRtmDeparts
                                + ", maxExec=" + maxExec
                                + ", wsbi=" + wholeSeatBorrowInt
                                + ", fsbi=" + fracSeatBorrowInt
                                + "}";
  }


 /** Add data from this object to the given trace context.
  * @param trCtx the trace context to which data is to be added.
  * @param interval the length of time that the stats cover.
  */
  public void trace(TrContext trCtx, long interval) {
    // A non-positive interval would give a division by zero or a negative average, so -1 is
    // written instead as the "no data" marker.
    if (interval > 0) {
      // The cast to float comes before the division, so averages keep their fraction: lengthInt
      // 250 over interval 100 gives 2.5, not 2.
      trCtx.add((float) lengthInt/ interval);    // avgL
      trCtx.add((float) executingInt/interval);  // avgE
    } else {
      // Two markers are written so the same number of values is always added whatever the
      // interval, keeping later values in their positions.
      trCtx.add(-1.0F);
      trCtx.add(-1.0F);
    }
    // Service and response averages divide by serviced, the normal completions, while the wait
    // average below divides by all departs.
    if (serviced > 0) {
      // This is long integer division, so the result is truncated: servicetm 7 over serviced 2
      // gives 3.
      trCtx.add(servicetm/serviced); // avgSvcTM
      trCtx.add(resptm/serviced);    // avgRspTM
    } else {
      // -1L keeps the value a long, matching the type added on the other branch.
      trCtx.add(-1L);
      trCtx.add(-1L);
    }
    if (departs > 0) {
      // Truncating long division, as above: waittm 10 over departs 4 gives 2.
      trCtx.add(waittm/departs);     // avgWaitTM
    } else {
      trCtx.add(-1L);
    }
    // From here on, raw values are added in a fixed order, and readers of the trace depend on that
    // position. Inserting, removing or reordering an add shifts every value after it.
    trCtx.add(currentExecuting);     // curExe
    trCtx.add(maxExec);

    trCtx.add(arrivals);             // ArrCt
    trCtx.add(dlgArrivals);          // DlgCt
    trCtx.add(dlg1stAdmissions);    // 1AdmC

    trCtx.add(departs);              // DepCt
    trCtx.add(serviced);             // SvdCt
    trCtx.add(delayed);              // Delayed

    // Only the current-interval maximum is traced; max2servicetm is not included.
    trCtx.add(max1servicetm);      // bigSvcSeen
    trCtx.add(stuckInt);             // stuck integral
    trCtx.add(abvgoal);              // AGoalCt

    trCtx.add(dropped);              // qDrpCt
    trCtx.add(qdropped);             // periodQDrps
    trCtx.add(timedOut);             // TmOutCt
    trCtx.add(erred);                // ErrCt

    // This is the last value; new values go after it so earlier positions stay the same.
    trCtx.add(servicetm2);           // service time sum of squares
  }



  /** Clones this object.
   * @return a clone (in appearance) of this object.
   */
  public Object clone() {
    // Every field is a primitive, so the copy shares no state with this object, and later updates
    // to either do not affect the other.
    gradeStats result = new gradeStats();
    // Each field added to the class must also be copied here, or the clone silently keeps that
    // field's initial value.
    result.currentLen = currentLen;
    result.currentLenLim = currentLenLim;
    result.currentFollowupLen = currentFollowupLen;
    result.lengthInt = lengthInt;
    result.executingInt = executingInt;

    result.arrivals=arrivals;
    result.interArriveTime1=interArriveTime1;
    result.interArriveTime2=interArriveTime2;
    result.dlgArrivals=dlgArrivals;
    result.dlg1stAdmissions=dlg1stAdmissions;
    result.dlgRtmAdmissions=dlgRtmAdmissions;
    result.dlg1stRefusals=dlg1stRefusals;
    result.dlg1stRefs4QLen=dlg1stRefs4QLen;
    result.dlg1stRefs4Live=dlg1stRefs4Live;
    result.dlg1stRefs4DlgAdmRat=dlg1stRefs4DlgAdmRat;
    result.dlg1stRefs4Mem=dlg1stRefs4Mem;
    result.dlg1stRefs4Othr=dlg1stRefs4Othr;
    result.dlgRtmRefusals=dlgRtmRefusals;
    result.dlg1stQDropped=dlg1stQDropped;
    result.dlg1stQD4Mem=dlg1stQD4Mem;
    result.dlg1stQD4Liv=dlg1stQD4Liv;
    result.dlgRtmQDropped=dlgRtmQDropped;
    result.dlgRtmQD4Mem=dlgRtmQD4Mem;
    result.dlgRtmQD4Liv=dlgRtmQD4Liv;
    result.dlg1stDeparts=dlg1stDeparts;
    result.dlgRtmDeparts=dlgRtmDeparts;
    result.departs=departs;
    result.nomSvcTimeServed=nomSvcTimeServed;
    result.interDepartTime1=interDepartTime1;
    result.interDepartTime2=interDepartTime2;
    result.dropped=dropped;
    result.qlen=qlen;
    result.waittm=waittm;
    result.proc0tmA=proc0tmA;
    result.proc1tm=proc1tm;
    result.resptm=resptm;
    result.resptm2=resptm2;
    result.servicetm=servicetm;
    result.servicetm2=servicetm2;
    result.serviced=serviced;
    result.abvgoal=abvgoal;
    result.timedOut=timedOut;
    result.respOutTime=respOutTime;
    result.respOutTime2=respOutTime2;
    result.serviceOutTime=serviceOutTime;
    result.serviceOutTime2=serviceOutTime2;
    result.erred=erred;
    result.firstErrTime=firstErrTime;
    result.lastErrTime=lastErrTime;
    result.lastTimeoutTime=lastTimeoutTime;
    result.max1servicetm = max1servicetm;
    result.max2servicetm = max2servicetm;
    result.stuckInt=stuckInt;
    result.qdropped=qdropped;
    result.qdroptm=qdroptm;
    result.qdroptm2=qdroptm2;
    result.delayed=delayed;
    result.currentExecuting = currentExecuting;
    result.maxExec = maxExec;
    result.wholeSeatBorrowInt = wholeSeatBorrowInt;
    // The float borrow integral is copied as is, so any rounding it has built up carries over.
    result.fracSeatBorrowInt = fracSeatBorrowInt;
    return result;
  }

  /** Constructor that copies in data from a corresponding ServerResponseOrErrorStats.
   * The other attributes keep their initial values.
   */
  public gradeStats(ServerResponseOrErrorStats responseOrErrorStats) {
    // Only the execution, departure, timing and error fields are copied; arrivals, lengths, drops,
    // delegate admissions and refusals, and seat borrows keep their initial zero values.
    executingInt=responseOrErrorStats.executingInt;
    dlg1stDeparts=responseOrErrorStats.dlg1stDeparts;
    departs=responseOrErrorStats.departs;
    waittm=responseOrErrorStats.waittm;
    proc1tm=responseOrErrorStats.proc1tm;
    resptm=responseOrErrorStats.resptm;
    resptm2=responseOrErrorStats.resptm2;
    servicetm=responseOrErrorStats.servicetm;
    servicetm2=responseOrErrorStats.servicetm2;
    serviced=responseOrErrorStats.serviced;
    abvgoal=responseOrErrorStats.abvgoal;
    timedOut=responseOrErrorStats.timedOut;
    respOutTime=responseOrErrorStats.respOutTime;
    respOutTime2=responseOrErrorStats.respOutTime2;
    serviceOutTime=responseOrErrorStats.serviceOutTime;
    serviceOutTime2=responseOrErrorStats.serviceOutTime2;
    erred=responseOrErrorStats.erred;
    // The error and timeout times are copied as is, so 0 still means no such event has been
    // recorded.
    firstErrTime=responseOrErrorStats.firstErrTime;
    lastErrTime=responseOrErrorStats.lastErrTime;
    lastTimeoutTime=responseOrErrorStats.lastTimeoutTime;
    max1servicetm = responseOrErrorStats.max1servicetm;
    max2servicetm = responseOrErrorStats.max2servicetm;
    currentExecuting = responseOrErrorStats.currentExecuting;
  }

  /** Adds data from the given object to corresponding data in this object.
   * Current lengths are not summed; maxima and error times are combined.
   */
  public void addSpacelike(gradeStats z) {
    // Counters, sums and integrals are combined by addition, so the result describes the union of
    // both sets of stats over the same interval.
    lengthInt += z.lengthInt;
    executingInt += z.executingInt;

    arrivals+=z.arrivals;
    // The two parts of the inter-arrival sum are added separately, with no carry between them; the
    // same holds for the inter-departure parts below.
    interArriveTime1+=z.interArriveTime1;
    interArriveTime2+=z.interArriveTime2;
    dlgArrivals+=z.dlgArrivals;
    dlg1stAdmissions+=z.dlg1stAdmissions;
    dlgRtmAdmissions+=z.dlgRtmAdmissions;
    dlg1stRefusals+=z.dlg1stRefusals;
    dlg1stRefs4QLen+=z.dlg1stRefs4QLen;
    dlg1stRefs4Live+=z.dlg1stRefs4Live;
    dlg1stRefs4DlgAdmRat+=z.dlg1stRefs4DlgAdmRat;
    dlg1stRefs4Mem+=z.dlg1stRefs4Mem;
    dlg1stRefs4Othr+=z.dlg1stRefs4Othr;
    dlgRtmRefusals+=z.dlgRtmRefusals;
    dlg1stQDropped+=z.dlg1stQDropped;
    dlg1stQD4Mem+=z.dlg1stQD4Mem;
    dlg1stQD4Liv+=z.dlg1stQD4Liv;
    dlgRtmQDropped+=z.dlgRtmQDropped;
    dlgRtmQD4Mem+=z.dlgRtmQD4Mem;
    dlgRtmQD4Liv+=z.dlgRtmQD4Liv;
    dlg1stDeparts+=z.dlg1stDeparts;
    dlgRtmDeparts+=z.dlgRtmDeparts;
    departs+=z.departs;
    nomSvcTimeServed+=z.nomSvcTimeServed;
    interDepartTime1+=z.interDepartTime1;
    interDepartTime2+=z.interDepartTime2;
    dropped+=z.dropped;
    // qlen is summed too, giving the total queue length over all the combined stats.
    qlen+=z.qlen;
    waittm+=z.waittm;
    proc0tmA+=z.proc0tmA;
    proc1tm+=z.proc1tm;
    resptm+=z.resptm;
    resptm2+=z.resptm2;
    servicetm+=z.servicetm;
    servicetm2+=z.servicetm2;
    serviced+=z.serviced;
    abvgoal+=z.abvgoal;
    timedOut+=z.timedOut;
    respOutTime+=z.respOutTime;
    respOutTime2+=z.respOutTime2;
    serviceOutTime+=z.serviceOutTime;
    serviceOutTime2+=z.serviceOutTime2;
    erred+=z.erred;
    // Here firstErrTime 0 means no error has been seen, so a zero from either side never wins. For
    // this 0 and z 30, the result is 30; for this 20 and z 30, it stays 20.
    if (z.firstErrTime > 0 && (firstErrTime == 0 || z.firstErrTime < firstErrTime))
      firstErrTime=z.firstErrTime;
    // A later time wins; a zero from z never replaces a recorded time.
    if (z.lastErrTime > lastErrTime)
      lastErrTime=z.lastErrTime;
    // Maxima are combined with max rather than summed, since they record single largest values.
    lastTimeoutTime = Math.max(lastTimeoutTime, z.lastTimeoutTime);
    max1servicetm = Math.max(max1servicetm, z.max1servicetm);
    max2servicetm = Math.max(max2servicetm, z.max2servicetm);
    stuckInt+=z.stuckInt;
    qdropped+=z.qdropped;
    qdroptm+=z.qdroptm;
    qdroptm2+=z.qdroptm2;
    delayed+=z.delayed;
    // Unlike currentLen, currentLenLim and currentFollowupLen, which are left alone, the executing
    // counts are added together.
    currentExecuting += z.currentExecuting;
    wholeSeatBorrowInt += z.wholeSeatBorrowInt;
    fracSeatBorrowInt += z.fracSeatBorrowInt;
  }

 /** Resets all attributes to state appropriate for starting a new measurement interval.
  * If shiftMax is true, then max1servicetm is moved into max2servicetm and max1servicetm is cleared.
  * Ensure synchronization is taken care of by the caller.
  */
  public void reset(boolean shiftMax) {
    // The caller must hold whatever lock guards this object, because these fields are also updated
    // elsewhere without synchronization.
    currentLenLim = currentFollowupLen = 0;
    currentExecuting = currentLen = 0;
    // Integrals restart at zero, so the next trace interval must be measured from the moment of
    // this reset.
    stuckInt = lengthInt = executingInt = 0;
    arrivals=0;
    interArriveTime1=0;
    interArriveTime2=0;
    dlgArrivals=0;
    dlg1stAdmissions=0;
    dlgRtmAdmissions=0;
    dlg1stRefusals=0;
    // A chained assignment sets all five refusal-reason counters to zero at once.
    dlg1stRefs4QLen=dlg1stRefs4Live=dlg1stRefs4DlgAdmRat=dlg1stRefs4Mem=dlg1stRefs4Othr=0;
    dlgRtmRefusals=0;
    dlg1stQDropped=0;
    dlg1stQD4Mem=0;
    dlg1stQD4Liv=0;
    dlgRtmQDropped=0;
    dlgRtmQD4Mem=0;
    dlgRtmQD4Liv=0;
    dlg1stDeparts=0;
    dlgRtmDeparts=0;
    departs=0;
    dropped=0;
    nomSvcTimeServed=0;
    interDepartTime1=0;
    interDepartTime2=0;
    qlen=0;
    waittm=0;
    proc0tmA=0;
    proc1tm=0;
    resptm=0;
    resptm2=0;
    servicetm=0;
    servicetm2=0;
    serviced=0;
    abvgoal=0;
    timedOut=0;
    respOutTime=0;
    respOutTime2=0;
    serviceOutTime=0;
    serviceOutTime2=0;
    erred=0;
    // Shifting keeps the previous interval's maximum: for max1 40 it gives max2 40 and max1 0.
    // Without a shift, both maxima carry into the new interval.
    if (shiftMax) {
      max2servicetm = max1servicetm;
      max1servicetm = 0;
    }
    // firstErrTime, lastErrTime and lastTimeoutTime are not cleared, so error and timeout times
    // persist across intervals.
    wholeSeatBorrowInt = 0;
    qdroptm2=0;
    qdroptm=0;
    maxExec=0;
    delayed = 0;
    qdropped = 0;
    fracSeatBorrowInt = 0;
  }
}
