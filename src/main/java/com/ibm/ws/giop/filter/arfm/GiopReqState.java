/*
 * Holds the per-request state that the request-queue machinery, through its WhenConsumer base,
 * uses for one suspended GIOP request. An instance comes from an ObjectManager, gets its
 * ProxyServiceContext through setup0, and its proceed2 resumes that context. releaseQE then clears
 * the context and hands the instance back to the manager for reuse. Most of the other WhenConsumer
 * hooks do nothing or return null, while drop, responseForReason and the enqueue/dequeue decision
 * accessors always throw. The node and server names are static, so every instance shares them.
 */
package com.ibm.ws.giop.filter.arfm;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.GiopCoreFilterOps;
import com.ibm.ws.wsmm.proxy.ObjectManager;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.Node;
import com.ibm.wsmm.rqm.RefusalReason;
import com.ibm.wsmm.rqm.WhenConsumer;
import com.ibm.wsspi.filter.ProxyServiceContext;

import java.io.Serializable;

public class GiopReqState extends WhenConsumer
    {

  private static final String thisClassName = "GiopReqState";

  // initialize static information

  private static final TraceComponent tc = Tr.register(GiopReqState.class, "WSMM", "com.ibm.wsmm.proxy.nls.Messages");
  private ProxyServiceContext context;
  /**
   * Static and shared by all instances; the first constructor that finds either field null fills
   * both from the AdminService, and later constructors skip that lookup.
   */
  private static String nodeName  = null;
  private static String serverName = null;

  private GiopCoreFilterOps _ops = GiopCoreFilterOps.getInstance();

  /**
   * Pool or factory that created this instance; releaseQE hands the instance back to it, so the
   * same object may serve many requests in turn.
   */
  private final ObjectManager<GiopReqState> objMgr;

  public GiopReqState(ObjectManager<GiopReqState> tmp) {
      objMgr = tmp;
      if ((nodeName == null) || (serverName == null)){
          AdminService adminService = AdminServiceFactory.getAdminService();
          nodeName = adminService.getNodeName();
          serverName = adminService.getProcessName();
      }
  }
  
  /**
   * Must run before proceed2 or releaseQE, since both read the context stored here.
   */
  public void setup0(ProxyServiceContext context)
  {
      this.context = context;
      if (tc.isDebugEnabled())
          Tr.debug(tc, this.toString() + ".setup0(" + this.context + ")");
  }

  public Object getBase(){return context;}
  public String formatBase(){return context.toString();}

  public void releaseQE()
  {
    if (tc.isDebugEnabled())
        Tr.debug(tc, "ReleaseQE " + this + ", context was " + context);
    // The context is cleared before the instance goes back to the manager, so a reused instance
    // does not hold the finished request; this instance must not be used after the release.
    context = null;
    objMgr.release(this);
  }

  public RefusalReason firstAdmissionTest(){ return null; }

  public void setQueued(boolean queued) {}

  public void eagerBalance(){}

  public RefusalReason proceed1(Node nd){ return null; }

  public String xdNode() { return nodeName; }
  public String server() { return serverName; }

  /** proceed to the point of execution by resuming the suspended context. */
  public void proceed2(Node nd)
  {
    // The departure count is raised before the resume is tried, so a failed resume is still
    // counted as a departure.
    _ops.incDepartures();
    try
    {
      context.resume();
      if (tc.isDebugEnabled())
          Tr.debug(tc, "Resumed context " + context + " in " + this);
    }
    catch (Exception e)
    {
      // A resume failure is only logged, with the context attributes and the exception, and is not
      // rethrown to the queueing caller.
      Tr.error(tc, "RqSt_ResumeFailed",
          new Object [] {context, WsmmUtils.fmt(context.getAttributes()), WsmmUtils.fmt(e)});
    }
  }

  /** Not supported; always throws. */
  public void drop(Integer response){
    throw new UnsupportedOperationException(
        "GiopReqState.drop() not yet implemented!");
  }

  /** Not supported; always throws. */
  public Integer responseForReason(RefusalReason r){
    throw new UnsupportedOperationException("should never happen");
  }

  public void addPrivateMsgHeader(String name, String node, long tys, long exec,
      String tc, long intvl){}

	public Integer getResponseCodeForOverload(){
	    return CoreFilterOps.getInt(503);
	}

  public Serializable setEnqueueDecision(Serializable arg0)
  {
    throw new UnsupportedOperationException();
  }

  public Serializable getEnqueueDecision(){
    throw new UnsupportedOperationException();
  }

  public Serializable setDequeueDecision(Serializable arg0){
    throw new UnsupportedOperationException();
  }

  public Serializable getDequeueDecision(){
    throw new UnsupportedOperationException();
  }
}
