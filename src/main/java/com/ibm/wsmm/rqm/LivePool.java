package com.ibm.wsmm.rqm;

import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.util.BinaryHeap;

import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
   Each of these represents a live pool used by the main RQM loop to
   determine what replenishments should be supported.
*/
@SuppressWarnings("all") public class LivePool {

  /**
   * Usage/allocation accounting for one pool shared by queues of several ReqQMgrs. Queues enter
   * qheap or nonheapd only while the pool is tight.
   */
  private final Logger logger;

  /* a comparator-like object on which everything vacuously smaller */
  private static final BinaryHeap.Element negInf = new MinQ();

  /**
   * Heap-index marker for a queue that is not in qheap; changed() checks for it.
   */
  private final static int outi = -42;

  /* totAlloc is the sum of the allocations to the queues in the pool */
  private long totAlloc = 0;

  /* half of totAlloc; usage below this ends tightness */
  private long lowUsage = 0;

  /* one and a half times lowUsage; usage above this starts tightness */
  private long highUsage = 0;

  /**
   * Number of requests currently accepted across all queues in the pool.
   */
  private int totUsage = 0;

  /* This is true if totUsage > highUsage,
     false if totUsage < lowUsage,
     unchanged if lowUsage <= totUsage <= highUsage. */
  private boolean isTight = false;

  /**
     Non-empty queues in this pool, kept while the pool is tight.
  */
  private final BinaryHeap qheap;

  /**
     Queues in this pool that are not in qheap.
  */
  private IdentityHashMap nonheapd = new IdentityHashMap();

  /**
     The ReqQMgrs that we have queues in.
  */
  private Map rqms = new IdentityHashMap();

  /**
     The name of the counter that tracks this pool.
  */
  private final String counterName;

  public String dump() {
    StringBuffer sb = new StringBuffer();
    sb.append("totAlloc=" + totAlloc +
	      ", lowUsage=" + lowUsage +
	      ", highUsage=" + highUsage +
	      ", totUsage=" + totUsage +
	      ", isTight=" + isTight +
	      ", numRqms=" + rqms.size() +
	      "\n");
    for (Iterator i = rqms.keySet().iterator(); i.hasNext();) {
      ReqQMgr rqm = (ReqQMgr) i.next();
      sb.append("RQM " + rqm + " is " + rqm.getRqmId() + " in " +  rqm.getConstellation() + "\n");
    }
    if (isTight)
      sb.append("qheap.size = " + qheap.size() + ", nonheapd.size=" + nonheapd.size() + "\n");
    for (Enumeration qs = qheap.elements(); qs.hasMoreElements();) {
      Queue q = ((Queue.QueueHeapElement) qs.nextElement()).getQueue();
      ReqQMgr rqm = q.getRQM();
      int sz;
      synchronized(rqm.RRPMu) {
	sz = q.getSize();
      }
      sb.append("Heaped " + q + " is " + q.name + " in " + rqm + "; size=" + sz + ", hv=" + q.getHeapValue() + "\n");
    }
    for (Iterator i = nonheapd.keySet().iterator(); i.hasNext();) {
      Queue q = (Queue) i.next();
      ReqQMgr rqm = q.getRQM();
      int sz;
      synchronized(rqm.RRPMu) {
	sz = q.getSize();
      }
      sb.append("Nonheaped " + q + " is " + q.name + " in " + rqm + "; size=" + sz + ", hv=" + q.getHeapValue() + "\n");
    }
    return sb.toString();
  }

  public LivePool(LoggerFactory ll, String counterName) {
    this.counterName = counterName;
    this.logger = ll.register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
    this.qheap = new BinaryHeap(negInf, ll);
  }

  public String getCounterName() { return counterName; }

  /**
     Set a given set of allocations.
     (And decide if we need to do any redistribution!)
     Calls ReqQMgr.getNowUnderRRPMu while holding that manager's RRPMu.
  */
  public void setAllocs(ReqQMgr rqm, Queue[] qs, int[] allocs) {
    // Records each manager the first time it is seen, so a later tight transition can scan all of
    // its queues.
    if (rqms.get(rqm) == null) {
      rqms.put(rqm, rqm);
      if (logger.isDebugEnabled()) logger.debug("Introduced to " + rqm + " = " + rqm.getRqmId() + " in " +  rqm.getConstellation());
    }
    if (qs.length == 0) return;
    for (int j=0; j<qs.length; j++) {
      Queue qj = qs[j];
      int old = qj.getAlloc();
      int nu = allocs[j];
      // Keeps totAlloc equal to the sum of queue allocations by applying only the change; for
      // example, old 4 and new 7 add 3.
      totAlloc = totAlloc + nu - old;
      if (logger.isDebugEnabled()) logger.debug("alloc(" + rqm.getRqmId() + ", " + rqm.getConstellation() + ", " + qj + " = " + qj.name + ") changed from " + old + " to " + nu + "; totalAlloc := " + totAlloc);
      boolean bbb = false;
      boolean empty = false;
      synchronized(rqm.RRPMu) {
	qj.setAlloc(nu, rqm.getNowUnderRRPMu());
	// While tight, a queue not yet in either set is placed in one, under RRPMu so that emptiness
	// is read consistently with the new alloc.
	bbb = isTight && nonheapd.containsKey(qj) == false && qheap.contains(qj.getQueueHeapElementForPool()) == false;
	if (bbb) empty = qj.isEmpty();
      }
      if (bbb) {
	if (empty) {
	  if (logger.isDebugEnabled()) logger.debug("Introducing queue " + qj.name + " of " + qj.getRQM().getRqmId() + " in nonheapd");
	  nonheapd.put(qj, qj);
	  qj.getQueueHeapElementForPool().setHeapIndex(qheap, outi);
	}
	else {
	  if (logger.isDebugEnabled()) logger.debug("Introducing queue " + qj.name + " of " + qj.getRQM().getRqmId() + " in qheap");
	  qheap.insert(qj.getQueueHeapElementForPool());
	}
      }
    }
    // Hysteresis band: totAlloc 100 gives lowUsage 50 and highUsage 75. Integer division rounds
    // down.
    lowUsage = totAlloc / 2;
    highUsage = lowUsage + lowUsage / 2;
    if (logger.isDebugEnabled()) logger.debug("setAllocs[" + counterName + "]: totAlloc=" + totAlloc +
						", lowUsage:=" + lowUsage +
						", highUsage:=" + highUsage
						);
    // May switch to tight and build the sets, and then fixUsage sheds load if allocations shrank
    // below usage.
    setTight(true);
    fixUsage();
  }

  public boolean canEnqueue(Queue q) {
    // Refuses only when both the pool and this queue are at or over allocation; a queue under its
    // own share can borrow unused pool capacity.
    if (totUsage >= totAlloc && q.getUsage() >= q.getAlloc()) {
      if (logger.isDebugEnabled()) logger.debug("Queue " + q.getClassName() + " in RQM " + q.getRQM().getRqmId() + " in constellation " + q.getRQM().getConstellation() + " has usage=" + q.getUsage() + " and allocation=" + q.getAlloc() + " while total usage (" + totUsage + ") >= alloc (" + totAlloc + ")");
      return false;
    }
    doEnqueue(q);
    return true;
  }

  public void doEnqueue(Queue q) {
    // A queue that was empty becomes non-empty now, so it must rejoin qheap before fixUsage may
    // pick it as a victim.
    if (isTight && nonheapd.get(q) == q) {
      if (logger.isDebugEnabled()) logger.debug("Shifting queue " + q.name + " of " + q.getRQM().getRqmId() + " from nonheapd to qheap");
      qheap.insert(q.getQueueHeapElementForPool());
      nonheapd.remove(q);
    }

    if (logger.isDebugEnabled()) logger.debug("Accepting a request into queue " + q.name + " of " + q.getRQM().getRqmId());
    
    q.deltaUsage(1);
    totUsage += 1;
    setTight(true);
    fixUsage();
  }

  /** Adjust the usage for the removal of one element */
  public void decrementUsage(Queue q) {
    totUsage -= 1;
    // Passing false means that a decrement only ever leaves the tight state; entering it here
    // would be logged as an error.
    setTight(false);
    q.deltaUsage(-1);
  }

  /**
     Note that a queue's usage may have changed.
     Adjusts its qheap position if the pool is tight and the queue is in qheap.
  */
  public void changed(Queue q) {
    String relation = "; not ";
	String why = "";
    boolean doit = false;
    if (! isTight) {
      why = " because !isTight";
    }
    else if (q.getQueueHeapElementForPool().getHeapIndex(qheap)==outi) {
      why = " because queue is not in qheap";
    }
    else {
      relation = "; ";
      doit = true;
    }
    if (logger.isDebugEnabled()) logger.debug("usage(" + q.name + " of " + q.getRQM().getRqmId() + ") := " + q.getUsage() + relation + "adjusting qheap position" + why);
    if (doit)
      qheap.changed(q.getQueueHeapElementForPool());
  }

  /* While usage exceeds allocation, make the minimum queue in qheap lose one;
     a queue that cannot is moved from qheap to nonheapd. */
  private void fixUsage() {
    // Repeatedly takes one request from the minimum queue in qheap. A queue that cannot give one
    // up moves to nonheapd, so the loop ends once qheap is empty.
    while (totUsage > totAlloc) {
      if (!isTight) {
	final Object[] summary = new Object[] { "{counterName=" + counterName + ", totUsage=" + totUsage + ", totAlloc=" + totAlloc + ", lowUsage=" + lowUsage + ", highUsage=" + highUsage + "}", new IllegalStateException("usage exceeds allocation but isTight==false") };
	logger.warning("WCORE_GENLWRN", summary);
      }
      final Queue.QueueHeapElement elt = (Queue.QueueHeapElement) qheap.minimum();
      // When qheap is empty, every queue counts as empty and usage stays above allocation until
      // requests drain.
      if (elt == null) {
	if (logger.isDebugEnabled()) logger.debug(counterName + " stuck with usage=" + totUsage + ", alloc=" + totAlloc + ", and all " + nonheapd.size() + " queues are empty");
	return; /* nothing for us here... */
      }
      final Queue q = elt.getQueue();
      final ReqQMgr rqm = q.getRQM();
      boolean g;
      synchronized(rqm.RRPMu) {
	// loseOne runs under the owning manager's RRPMu because it changes that manager's queue state.
	g = q.loseOne(true);
      }
      if (!g) {
	if (logger.isDebugEnabled()) logger.debug("Shifting queue " + q.name + " of "  + rqm.getRqmId() + " from qheap to nonheapd");
	qheap.delete(q.getQueueHeapElementForPool());
	q.getQueueHeapElementForPool().setHeapIndex(qheap, outi);
	nonheapd.put(q, q);
      }
    }
  }

  /**
   * Uses hysteresis: tight above highUsage, not tight below lowUsage, unchanged in between. The
   * sets are cleared on leaving tight and rebuilt on entering.
   */
  private void setTight(boolean allowInitIfTransition) {
    final boolean oldTight = isTight;
    if (totUsage > highUsage) isTight = true;
    else if (totUsage < lowUsage) isTight = false;
    if (logger.isDebugEnabled()) logger.debug("Counter=" + counterName + ", LivePool=" + this + ", qheap="+qheap+"; with wasTight=" + oldTight + ", lowUsage=" + lowUsage + ", highUsage=" + highUsage + ", totUsage:=" + totUsage + ", isTight:=" + isTight);
    if (oldTight && ! isTight) {
      if (logger.isDebugEnabled()) logger.debug(counterName + " clearing qheap and nonheapd");
      qheap.clear();
      nonheapd.clear();
    }
    if (isTight && ! oldTight) {
      // Rebuilding puts every queue of every known manager into exactly one set, empty queues into
      // nonheapd and the rest into qheap.
      if (allowInitIfTransition) {
	if (logger.isDebugEnabled()) logger.debug(counterName + " initializing qheap and nonheapd");
	qheap.clear();
	nonheapd.clear();
	for (Iterator iter = rqms.keySet().iterator(); iter.hasNext();) {
	  ReqQMgr rqm = (ReqQMgr) iter.next();
	  if (logger.isDebugEnabled()) logger.debug("Considering " + rqm + " = " + rqm.getRqmId());
	  synchronized(rqm.RRPMu) {
	    for (Iterator qiter = rqm.Qlist.values().iterator(); qiter.hasNext();) {
	      Queue q = (Queue) qiter.next();
	      if (q.isEmpty()) {
		if (logger.isDebugEnabled()) logger.debug("Putting queue " + q.name + " of " + q.getRQM().getRqmId() + " in nonheapd");
		nonheapd.put(q, q);
		q.getQueueHeapElementForPool().setHeapIndex(qheap, outi);
	      }
	      else {
		if (logger.isDebugEnabled()) logger.debug("Putting queue " + q.name + " of " + q.getRQM().getRqmId() + " in qheap");
		qheap.insert(q.getQueueHeapElementForPool());
	      }
	    }
	  }
	}
	if (logger.isDebugEnabled()) logger.debug(counterName + " done initializing qheap and nonheapd");
      }
      else {
	logger.error("WCORE_GENLERR", new Object[] { null, new Exception("Unexpected transition to tight=true: Counter=" + counterName + ", LivePool=" + this + ", qheap="+qheap+""+", lowUsage=" + lowUsage + ", highUsage=" + highUsage + ", totUsage:=" + totUsage) });
      }
    }
  }

  /** just for the heap view */
  public BinaryHeap getHeap() { return qheap; }

}
