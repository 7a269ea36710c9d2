package com.ibm.wsmm.rqm;

/**
 * One request/response exchange as seen by the request queue manager.
 */
public interface ReqRepIxn {

    public ReqQMgr getRQM();
    
    public String getWhyIDrop();
    public boolean getWasQDropped();
    public Integer getResponseCode();
    public boolean getWasQDroppedWithSeat();

    public boolean getIsLive2();

    /**
     * returns TRUE if this element registered an arrival, which means it will also
     * register a departure when it returns
     * @return TRUE if this element thinks it was registered
     */
    public boolean getIsQueued();

    /**
     * The time the request went into limbo; the setter's parameter name shows it may also stand
     * for the time out of limbo.
     */
    public long getTimeIntoLimbo();

    public void setTimeIntoLimbo(long alsoTimeFromLimbo);
    
    public long getTimeFromLimbo();
    
    public void setTimeFromLimbo(long timeFromLimbo);
    
}
