/*
 * Publishes weight messages and posts weight requests on "weights/6/<constellation id>" at comm
 * level 6, or "weights/<constellation id>" otherwise, matching WeightsReceiverImpl. Both sends are
 * synchronized, and post failures are printed or logged rather than thrown.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.grm.comm.WeightsSender;
import com.ibm.wsmm.log.Logger;

public class WeightsSenderImpl implements WeightsSender {
	final private WsmmConfigBase cfgBase;
	final private CommAdapter commAdapter;
	final private String subject;
	final private Logger logger;
	
	
	public WeightsSenderImpl(WsmmConfigBase cfgBase) {
		this(cfgBase, cfgBase.getAdapter().getConstellationId());
	}
	
	public WeightsSenderImpl(WsmmConfigBase cfgBase, final String constellationId) {
		this.cfgBase=cfgBase;
		WsmmAdapter wa=cfgBase.getAdapter();
		this.commAdapter = wa.getCommAdapter();
		
		int tdl = this.cfgBase.getCommLevel();
		if (tdl==6) {
			this.subject="weights/"+tdl+"/"+constellationId;
		} else {
			this.subject="weights/"+constellationId;
		}
		logger=wa.getLoggerFactory().register(this.getClass(),"WSMM", "com.ibm.wsmm.nls.Messages");
	}
	
	@Override
	public void shutdown() {
	}

	/**
	 * Sends only when the lengths are equal, e.g. 3 weights and 3 class names, with the message's
	 * gatewayId as subtopic. With 3 and 2, both lengths and a new IllegalArgumentException are
	 * logged, and nothing is sent or thrown. msg and both arrays must be non-null, because the
	 * check runs outside the try.
	 */
	@Override
	public synchronized void sendWeights(WeightsMessage msg) {
		// Test msg content
		if (msg.weights.length==msg.classNames.length) {
			try {
				commAdapter.doPostSubtopic(this.subject, /*subtopic*/ msg.gatewayId , null, msg);
			} catch (Exception e) {
				System.err.println("caught exception during publishing wgts msg; not published");
				WsmmUtils.printStackTrace(e);
			}
		} else {
			logger.error("WCORE_GENLERR",new Object[] {"weights.length="+msg.weights.length+", classNames.length="+msg.classNames.length,WsmmUtils.fmt(new IllegalArgumentException())});
		}
	}

	@Override
	public synchronized void getWeights(String gwId) {
		// The request goes to subject plus "/" plus the gateway id and carries the string
		// "GetWeights", which the receiver dispatches on.
		String subj=this.subject+"/"+gwId;
		try {
			commAdapter.doPost(subj, null , "GetWeights");
		} catch (Exception e) {
			logger.error("WCORE_GENLERR",new Object[] {"subject="+subj+", gwId="+gwId,WsmmUtils.fmt(e)});
		}
		
	}
}
