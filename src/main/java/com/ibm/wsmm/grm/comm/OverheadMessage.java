/*
 * Serializable overhead report for a cell: a timestamp, an isReq flag, and float background values
 * for two lists of VMPMContainerId, pms and vms.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.virtual.VMPMContainerId;

import java.io.Serializable;

public class OverheadMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    public long time;
    public String cell;
    public boolean isReq;
    public VMPMContainerId[] pms;
    public float[] pmBackgrounds;
    public VMPMContainerId[] vms;
    public float[] vmBackgrounds;
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("{OverheadMsg: cell="+cell);
	sb.append(" isReq="+isReq);
	sb.append(" time="+WsmmUtils.fmtTime(time)+" ("+time+")");
	if (pms != null) {
	    // pmBackgrounds[i] belongs to pms[i], so that array must be non-null and at least as long
	    // as pms; two pms give two lines of the form PM id=value.
	    for (int i=0; i < pms.length; ++i) {
		sb.append("\n PM ").append(pms[i]);
		sb.append("=");
		sb.append(pmBackgrounds[i]);
	    }
	}
	// The same pairing holds for vms and vmBackgrounds.
	if (vms != null) {
	    for (int i=0; i < vms.length; ++i) {
		sb.append("\n VM ").append(vms[i]);
		sb.append("=");
		sb.append(vmBackgrounds[i]);
	    }
	}
	sb.append("\n}");
	return sb.toString();
    }
}
