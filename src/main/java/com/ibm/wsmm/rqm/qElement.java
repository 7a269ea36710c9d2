package com.ibm.wsmm.rqm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import java.io.Serializable;

import javax.jms.Topic;

abstract class qElement implements ReqRepIxn
{
   //////////////////////////////////////////////////////
   // fields
   //////////////////////////////////////////////////////
   private boolean needResume = false;
   private boolean needInbound = false;
   private boolean needOutbound = false;
   private qElement qNext;
   private qElement qPrev;
   private boolean live2;
   private String whyDrop;
   private boolean phantom;
   private boolean wasQDropped;
   private Integer responseCode;
   private boolean wasQDroppedWithSeat;
   private boolean linkedInQueue;
   private boolean inproc1;  // busy doing pre-depart processing (not yet sent to server)
   private boolean execing;  // sent to server, not yet completed
   private Queue queue;      // Relevant if and only if inProc1 || linkedInQueue || execing, ie isQueued
   private String grade;
   private String subclass;
   private SubclassParms subclassParms;
   private Queue.SubclassConfig subclassConfig;
   private String module;
   private Topic replyTopic;
   private boolean dlgInitiatingMsg = false;
   private boolean rtDlgInitiatingMsg = false;
   private long arriveTime;
   private long arrivalQLength;

   private final qElement[] finishers = new qElement[3];  // Phase 1, Phase 2, splity
   private final boolean[]  forSplits = new boolean[3];   // Phase 1, Phase 2, splity

   private long preDepartTime;
   private long departTime;
   private long departureQLength;
   private int departurePending;
   private int departureNomSvcTime;

   private long timeIntoLimbo = 0L;
   private long timeFromLimbo = 0L;

   private long replyTime = 0L;
   private String xdNodeName;
   private String serverName;

   private Node node = null;
   private int nodeCorrelator;  
   private NodeData xdNodeData;
   private ServerData xdServerData;

   private Queue.QueueCounters subCounts;
   
   private Logger logger;
   
   Serializable oldDeqDec;  // Used by COAP session input queue and message limiter
   
   // only used in BipartiteServerPool, mutex is on SubclassState
   RefusalReason newDeqAdmit;

   static final int BUFFERSIZE = 20;
   Queue[] triggeredQueues = new Queue[BUFFERSIZE];
   int qLen = 0;
   WhenConsumer[] expiredMsgs = new WhenConsumer[BUFFERSIZE];
   int msgLen = 0;

   //////////////////////////////////////////////////////
   // getters and setters
   //////////////////////////////////////////////////////

   synchronized void clearNeedResume()
   {
      if (!needResume)
      {
        IllegalStateException e = 
        new IllegalStateException("needResume is already false: {qe=" + this + ", base=" + getBase() + ", needI=" + needInbound + ", needO=" + needOutbound + "}");
        logger.error("WCORE_GENLERR", new Object[]{"", WsmmUtils.fmt(e)});
        throw e;
      }
      needResume = false;
      finishMe();
   }

   private void finishMe()
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("For qe=" + this + ", base=" + getBase() + ", needR=" + needResume + ", needI=" + needInbound + ", needO=" + needOutbound);
      }
      // Release happens exactly once, on whichever clear call drops the last of the three flags.
      // Until then, some party may still stash a finisher or resume, so the element must not be
      // recycled.
      if (!needResume && !(needInbound | needOutbound))  // only if needn't stash any more finishers may we release the qe
      {
         releaseQE();
      }
   }

   protected abstract void releaseQE();

   synchronized void clearNeedInbound()
   {
      if (!needInbound)
      {
        IllegalStateException e = 
        new IllegalStateException("needInbound is already false: {qe=" + this + ", base=" + getBase() + ", needR=" + needResume + ", needO=" + needOutbound + "}");
        logger.error("WCORE_GENLERR", new Object[]{"", WsmmUtils.fmt(e)});
        throw e;
      }
      needInbound = false;
      finishMe();
   }

   synchronized void clearNeedOutbound()
   {
      if (!needOutbound)
      {
        IllegalStateException e = 
        new IllegalStateException("needOutbound is already false: {qe=" + this + ", base=" + getBase() + ", needR=" + needResume + ", needI=" + needInbound + "}");
        logger.error("WCORE_GENLERR", new Object[]{"", WsmmUtils.fmt(e)});
        throw e;
      }
      needOutbound = false;
      finishMe();
   }

   /**
    * This is the first setup step for a reuse cycle. Each true flag names a party that must later
    * call its clear method before releaseQE runs. If all three flags are false, no clear call can
    * reach finishMe, so nothing here ever triggers release.
    */
   synchronized void setup1A(Logger logger, boolean needResume, boolean needInbound, boolean needOutbound)
   {
      // first time through? Catch double use:
      if (this.needResume || this.needInbound || this.needOutbound)
      { 
        IllegalArgumentException e = new IllegalArgumentException("double use of qElement " + this + ", base=" + getBase());
        logger.error("WCORE_GENLERR", new Object[]{ null, WsmmUtils.fmt(e)});
        throw e;
      }
      this.logger = logger;

      this.needResume = needResume;
      this.needInbound = needInbound;
      this.needOutbound = needOutbound;

      phantom = false;  // default is a drop, rather than phantom execution resulting from a perceived drop
      responseCode = null;
      qLen = 0;
      // All finishers are reset per cycle, so setFinisher's double-stash check starts
      // clean.
      finishers[0] = null;
      finishers[1] = null;
      finishers[2] = null;
   }
   
   /**
    * This is the second setup step. The dropped flags are reset here rather than in setup1A, so
    * they describe only the current cycle.
    */
   synchronized void setup1B(Queue queue, boolean dlgInitiatingMsg, boolean rtDlgInitiatingMsg)
   {
      this.queue = queue;
      wasQDroppedWithSeat = false;
      wasQDropped = false;
      this.dlgInitiatingMsg = dlgInitiatingMsg;
      this.rtDlgInitiatingMsg = rtDlgInitiatingMsg;
      
      if (logger.isDebugEnabled())
      {
         logger.debug(this.toString() + ".setup1(base=" + getBase() + ", needR=" + needResume + ", needI=" + needInbound + ", needO=" + needOutbound + ", di=" + this.dlgInitiatingMsg + ", rdi=" + this.rtDlgInitiatingMsg + ")");
      }
   }
   
   boolean isDlgInitiatingMsg()
   {
      return dlgInitiatingMsg;
   }

   boolean isRtDlgInitiatingMsg()
   {
      return rtDlgInitiatingMsg;
   }
   
   void setDrop()  // overridden in OneWayRequest and OneWayDlgRequest
   {
   }

   /**
    * This binds the element to a queue and marks it linked. live2 must be false on entry; it is
    * set true here and cleared by takeDown2. A repeat call is only logged, and the fields are
    * still overwritten.
    */
   void setup2(Queue queue, String grade, 
               String subclass, Queue.SubclassConfig subclassConfig, String module, Topic replyTopic, 
               long arrivalQLength, Queue.QueueCounters subCounts,
               long arriveTime)
   {
      linkedInQueue = true;
      execing = false;
      inproc1 = false;
      this.queue = queue;
      this.grade = grade;
      this.subclass = subclass;
      // subclassConfig must be non-null, or this dereference throws before live2 is set.
      this.subclassParms = subclassConfig.scp;
      this.subclassConfig = subclassConfig;
      this.module = module;
      this.replyTopic = replyTopic;
      this.arriveTime = arriveTime;
      this.arrivalQLength = arrivalQLength;

      if (live2)
      {
        logger.error("WCORE_GENLERR", new Object[]{ "{qe=" + this + ", base=" + getBase() + "}", new IllegalStateException("setup(live2 qe)")});
      }
      live2 = true;

      departTime = 0L;
      preDepartTime = 0L;
      // -1 marks "not yet recorded" until the setters for these values are called at departure.
      departurePending = -1;
      departureQLength = -1;
      replyTime = 0L;
      xdNodeName = null;
      serverName = null;
      node = null;
      xdNodeData = null;
      this.subCounts = subCounts;
      
      oldDeqDec = null;
      newDeqAdmit = null;

      if (logger.isDebugEnabled())
      {
         logger.debug("setup2(" + toString() + ", base=" + getBase() + ")");
      }
      
   }

   /**
    * A list head is self-linked when empty, so this holds only for a head, or an element after
    * selfQLink.
    */
   boolean isQEmpty()
   {
      return qNext == this;
   }
   
   /**
    * This is false for null links, for a self-linked element, and for a broken neighbour link. A
    * lone head therefore counts as unlinked and cannot be popped.
    */
   boolean isQLinked()
   {
      return qNext != null && qPrev != null
          && qNext != this
          && qNext.qPrev == this
          && qPrev.qNext == this;
   }

   qElement getQNext()
   {
      return qNext;
   }

   qElement getQPrev()
   {
      return qPrev;
   }

   /** Remove the next qElement on the circular linked list of ready requests */
   qElement popQNext()
   {
      return qNext.popQThis();
   }

   /** Remove this qElement from the circular linked list of ready requests
    *  and nullify its links
    */
   qElement popQThis()
   {
      // check against popping head or an unlinked element
      if (!isQLinked())
      {
         String s = "Attempt to pop a qElement ("
               + this
               + ", baseIxn=" + getBase() + ", queue=" + queue + " for " + queue.name + " in " + queue.getRQM().getRqmId()
               + ") that is not properly linked into a list:"
               + " qPrev=" + qPrev + ((null != qPrev) ? (", qPrev.qNext=" + qPrev.qNext) : "")
               + ", qNext=" + qNext + ((null != qNext) ? (", qNext.qPrev=" + qNext.qPrev) : "")
               ;
        IllegalArgumentException e = new IllegalArgumentException(s);
        logger.error("WCORE_GENLERR", new Object[]{"bad pop", WsmmUtils.fmt(e)});
        throw e;
      }

      // After the neighbours are joined, this element's links are nulled so a second pop fails the
      // isQLinked check.
      qNext.qPrev = qPrev;  //Sufficient iff this is on a list
      qPrev.qNext = qNext;  //Sufficient iff this is on a list
      qPrev = null;
      qNext = null;
      return this;          //Convenience: allows chaining calls
   }

   /** Make this qElement be the one element of a circular linked list
    */
   qElement selfQLink()
   {
      qPrev = this;
      qNext = this;
      return this;
   }

   /** Link this qElement (presumably unlinked) into a list
    *  before the given qElement
    */
   void linkQBefore(qElement nextQE)
   {
      // nextQE must already be on a list, with a non-null qPrev, or the last assignment throws.
      this.qNext = nextQE;
      this.qPrev = nextQE.qPrev;
      qElement oldPrevQE = qPrev;
      // qPrev must be captured before this write. When nextQE is the head of an empty list,
      // qNext.qPrev is also this element's qPrev source.
      qNext.qPrev = this;  //  Assert: because qNext non-null, must executed before next line
      oldPrevQE.qNext = this;
   }
 
   /**
    * Insert into the list headed by head, after the last element
    * (searching linearly from the tail) whose departTime is not later than ours.
    */
   void insertQByDepartTime(qElement head)
   {
     qElement next;
     for (next = head.qPrev; (next != head && next.departTime > departTime); next = next.qPrev);
     
     linkQBefore(next.qNext);
   }
   
   //  for tracing purposes, return underlying ReqRepIxn.
   protected abstract Object getBase();
   
   public synchronized boolean getNeedOutbound()
   {
      return needOutbound;
   }
   
   public boolean getIsLive2()
   {
      return live2;
   }
   
   public void setWhyIDrop(String whyDrop)
   {
      this.whyDrop = whyDrop;
   }
   
   public String getWhyIDrop()
   {
      return whyDrop;
   }
   
   public boolean getWasQDropped()
   {
      return wasQDropped;
   }
   
   public boolean getPhantom()
   {
      return phantom;
   }
   
   public void setResponseCode(Integer responseCode)
   {
      if (logger.isDebugEnabled()) 
      {
         logger.debug("" + this + ".setResponseCode(" + responseCode + ")");
      }
      this.responseCode = responseCode;
   }
   
   public Integer getResponseCode()
   {
      return responseCode;
   }
   
   public boolean getWasQDroppedWithSeat()
   {
      return wasQDroppedWithSeat;
   }
   
   /**
    * A single bar is used, so both flags are always evaluated. The result is the same as using ||.
    */
   public boolean getIsQueued()
   {
     return 
       linkedInQueue // queued request or one rejected in arrivePostProcRes
      | inproc1;     // request being scheduled / queued 
     // note: execing means end-to-end processing of this request 
     //   has been fully sent off to the server, so that once the queue has 
     //   handed off a request's Destroy (dispatched to a server), 
     //   it no longer owns the qe.
   }
   
   boolean getIsLinkedInQueue()
   {
     return linkedInQueue;
   }
   
   boolean getIsInProc1()
   {
     return inproc1;
   }
   
   boolean getIsExecing()
   {
     return execing;
   }
   
   Queue getQueue()
   {
      return queue;
   }
   
   public ReqQMgr getRQM()
   {
      // This is null before setup1B or setup2 assigns a queue.
      if (queue == null)
      {
         return null;
      }
      return queue.getRQM();
   }

   String getGrade()
   {
      return grade;
   }
   
   String getSubClass()
   {
      return subclass;
   }
   
   SubclassParms getSubclassParms()
   {
      return subclassParms;
   }
   
   Queue.SubclassConfig getSubclassConfig()
   {
      return subclassConfig;
   }

   String getModule()
   {
     return module;
   }

   Queue.QueueCounters getSubCounts()
   {
     return subCounts;
   }

   Topic getReplyTopic()
   {
     return replyTopic;
   }
 
   Node getNode()
   {
      return node;
   }

   NodeData getXdNodeData()
   {
      return xdNodeData;
   }

   void preDepart(Node node, int nodeCorrelator, boolean isPhantom)
   {
      this.node = node;
      this.nodeCorrelator = nodeCorrelator;
      // This needs getRQM to be non-null, so the element must already have a queue.
      preDepartTime = getRQM().getNowUnderRRPMu();  
      linkedInQueue = false;
      inproc1 = true;
      phantom = isPhantom;
   }

   /**
    * This is meaningful only after depart. Before that, departTime is 0 from setup2, and the
    * result is negative.
    */
   long getWaitTime()
   {
      return departTime - arriveTime;
   }

   void depart(long departTime, NodeData xdNodeData, ServerData xdServerData, int departureNomSvcTime)
   {
      this.departTime = departTime; // w.r.t. real time
      inproc1 = false;
      execing = true;
      this.xdNodeData = xdNodeData;
      this.xdServerData = xdServerData;
      
      this.departureNomSvcTime = departureNomSvcTime;
   }

   /**
    * departTime is accepted but not stored here.
    */
   void qdrop(long departTime, boolean wasQDroppedWithSeat)
   {
      linkedInQueue = false;
      this.wasQDropped = true;
      this.wasQDroppedWithSeat = wasQDroppedWithSeat;
      inproc1 = false;
   }
   
   long getArriveTime()
   {
     return arriveTime;
   }

   long getPreDepartTime()
   {
     return preDepartTime;
   }
   
   int getDepartureNomSvcTime()
   {
     return departureNomSvcTime;
   }

   long getDepartTime()
   {
     return departTime;
   }

   long getArrivalQLength()
   {
     return arrivalQLength;
   }
   
   long getDepartureQLength()
   {
     return departureQLength;
   }
   
   void setDepartureQLength(long departureQLength)
   {
     this.departureQLength = departureQLength;
   }
   
   int getDeparturePending()
   {
     return departurePending;
   }
   
   void setDeparturePending(int departurePending)
   {
     this.departurePending = departurePending;
   }
   
   public void setTimeIntoLimbo(long timeIntoLimbo)
   {
      this.timeIntoLimbo = timeIntoLimbo;
   }
   
   public long getTimeIntoLimbo()
   {
      return timeIntoLimbo;
   }

   public void setTimeFromLimbo(long timeFromLimbo)
   {
      this.timeFromLimbo = timeFromLimbo;
   }
   
   public long getTimeFromLimbo()
   {
      return timeFromLimbo;
   }

   void setReplyTime(long replyTime)
   {
      this.replyTime = replyTime;
   }
   
   long getReplyTime()
   {
      return replyTime;
   }
   
   void setXdNode(String xdNodeName)
   {
      this.xdNodeName = xdNodeName;
   }
   
   String getXdNodeName()
   {
      return xdNodeName;
   }
   
   void setServerName(String serverName)
   {
      this.serverName = serverName;
   }
   
   String getServerName()
   {
      return serverName;
   }

   int getNodeCorr()
   {
      return nodeCorrelator;
   }

   ServerData getXdServerData()
   {
     return xdServerData;
   }
   
   // ---------------------- Extension for Queue Runner --------------------------

   /* Extension for Queue Runner.  Manages lists of what to notify when,
      via some kind of a finisher.
   */
   void setFinisher(qElement finishee, int stage, boolean forSplit)  // true if post-proc stage goes with a split of the request
   {
      if (!live2) // sanity check(s)
        throw new IllegalStateException("stashing post-processing notification in a dead qElement");
      if (finishee == null)
        throw new IllegalArgumentException("stashing of a null in " + this + " for phase " + stage);
      if (finishers[stage] != null)
        throw new IllegalStateException("double stashing of a post-processing notification (for " + finishee + ") in " + this + " for phase " + stage);
      if (logger.isDebugEnabled()) 
      {
         logger.debug(this.toString() + ".setFinisher(" + finishee + ", " + stage + ", " + forSplit + ")");
      }
      finishers[stage] = finishee;
      forSplits[stage] = forSplit;
   }

   qElement getFinishee(int stage)  
   {
     return finishers[stage];
   }
   
   boolean getForSplit(int stage) 
   {
     return forSplits[stage];
   }
   
   // =================================== Internal Infrastructure =============================
   
   /** Break down the untidy fields of qElements 
    */
   void takeDown2()
   {
      // A call on a non-live element is only logged, not thrown, so takeDown2 always leaves live2
      // false.
      if (!live2) // sanity check
      {
        logger.error("WCORE_GENLERR", new Object[]{ "{qe=" + this + ", base=" + getBase() + "}", new IllegalStateException("takeDown(non-live2 qe)")});
      }
      live2 = false;
      if (logger.isDebugEnabled())
      {
         logger.debug("Unbinding2 " + this.toString() + " from " + getBase());
      }
   }
   
   // end Queue Runner extension
}
