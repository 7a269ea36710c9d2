/*
 * Publishes WsmmResultsMessage objects on "wrm/6/<cell>" at comm level 6, else "wrm/<constellation
 * id>", the subject WsmmResultsReceiverImpl listens on. Sends are synchronized, and a failed post
 * is logged with the constellation id rather than thrown.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.WsmmResultsSender;
import com.ibm.wsmm.log.Logger;

public class WsmmResultsSenderImpl implements WsmmResultsSender {
	final private WsmmConfigBase cfgBase;
	final private CommAdapter commAdapter;
	final private String subject;
	private final Logger logger;
	
	public WsmmResultsSenderImpl(WsmmConfigBase cfgBase) {
		this.cfgBase=cfgBase;
		this.commAdapter = cfgBase.getAdapter().getCommAdapter();
		int tdl = cfgBase.getCommLevel();
		if (tdl==6) {
			subject="wrm/"+tdl+"/"+cfgBase.getAdapter().getCellName();
		} else {
			subject="wrm/"+cfgBase.getAdapter().getConstellationId();
		}
		this.logger=cfgBase.getAdapter().getLoggerFactory().register(this.getClass(),"WSMM", "com.ibm.wsmm.nls.Messages");
		logger.debug("WsmmResultsSender sending on "+subject);
	}
	
	@Override
	public void shutdown() { 
		// Closes the post on this subject and discards any Exception, so shutdown returns normally
		// even when closing fails.
		try { commAdapter.closePost(subject); } 
		catch (Exception e){}
	}
	

	@Override
	public synchronized void sendResults(WsmmResultsMessage msg) {
		try {
			commAdapter.doPost(this.subject, /*subtopic*/ null , msg);
		} catch (Exception e) {
			this.logger.error("WRSI_SendFailed",new Object[] {this.cfgBase.getAdapter().getConstellationId(),WsmmUtils.fmt(e)});
		}
	}
}
