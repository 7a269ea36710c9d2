package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;

/** Encapsulates the header data for AlphaSender and AlphaReceiver messages */
public class AlphaMessage implements Serializable {

    /** generated */
    static final long serialVersionUID = -1551140921720095946L;

    /**
     * All fields are public and are read directly by senders and receivers, so renaming or
     * retyping any field changes the serialized form.
     */
    public String cell;
    public String nodeGroup;
    public boolean isReq;
    public long time;
    public boolean byModule;
    /** indexed by [i], names of kinds of measurements */
    public String[] kinds;
    /** indexed by [i][j], current alpha values */
    public float[] alphas;       // indexed by [i][j], the module name appears only in passing
    /** indexed by [j], names of the nodes */
    public String[] nodes;       // indexed by [j]
    /** indexed by [i][j], background measurements */
    public float[] backgrounds;  // indexed by [i][j], c.f. kinds and nodes, above
    /** indexed by [i][j], background measurements that remain from before the beginning of measurements */
    public float[] wasBackgrounds;
    /**
     * indexed by unspecified list, pairs of flow names, each pair being "correlated" to be a normalized correlation over
     * the period of measurement, larger than correlationThreshold
     */
    public String[][] correlatedFlows = null;  // indexed by unspecified list, each a pair of strings of name
    /**
     * the correlation limit for the preceding
     */
    public float correlationThreshold = 0;

    public OverheadMessage overheads = null;

    public String toString() {
	StringWriter sw = new StringWriter(600);
	sw.write("{AlphaMsg: cell=" + cell);
	sw.write(" ng=" + nodeGroup);
	sw.write(" isReq=" + isReq);
	sw.write(" time=" + WsmmUtils.fmtTime(time));
	sw.write(" byMod=" + byModule);
	sw.write("\n kinds = " + WsmmUtils.fmt(kinds));
	sw.write("\n alphas = " + WsmmUtils.fmt(alphas));
	sw.write("\n nodes = " + WsmmUtils.fmt(nodes));
	sw.write("\n bkgnds = " + WsmmUtils.fmt(backgrounds));
	sw.write("\n wbkgnds = " + WsmmUtils.fmt(wasBackgrounds));
	sw.write("\n correlated = [");
	// When correlatedFlows is null, this prints "[]", the same as when the array is empty.
	if (correlatedFlows != null) {
	    boolean first = true;
	    for (String[] x : correlatedFlows) {
		if (!first) sw.write(", ");
		first = false;
		sw.write(Arrays.toString(x));
	    }
	}
	sw.write("]");
	sw.write("\n corThresh = " + correlationThreshold);
	// When overheads is null, this prints the word "null".
	sw.write("\n " + overheads);
	sw.write("}");
	return sw.toString();
    }

} // end class AlphaMessage
