/*
 * Publishes transaction maps on "txMap/6/<cell>" at comm level 6, else "txMap/<constellation id>",
 * the same subject TxMapReceiverImpl builds, with no subtopic. The subject is fixed at
 * construction, and shutdown releases nothing.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.TxMapSender;
import com.ibm.wsmm.log.Logger;

import java.util.Hashtable;

public class TxMapSenderImpl implements TxMapSender {

	private final WsmmConfigBase cfgBase;
	final private CommAdapter commAdapter;
	final private String subject;
	private final Logger logger;

	
	public TxMapSenderImpl( WsmmConfigBase cfgBase) {
		this.cfgBase=cfgBase;
		logger=cfgBase.getAdapter().getLoggerFactory().register(this.getClass(),"WSMM", "com.ibm.wsmm.nls.Messages");
		commAdapter = cfgBase.getAdapter().getCommAdapter();
		int tdl = cfgBase.getCommLevel();
		if (tdl==6) {
			String cell=cfgBase.getAdapter().getCellName();
			subject="txMap/"+tdl+"/"+cell;
		} else {
			subject="txMap/"+cfgBase.getAdapter().getConstellationId();
		}
		logger.debug("TxMapSender started on "+subject);
	}
	
	@Override
	public void shutdown() {
	}

	@Override
	public synchronized void sendTxMap(Hashtable txMap) {
		// A failed publish is printed to standard error and swallowed, so the caller never sees it
		// and the map is dropped.
		try {
			commAdapter.doPostSubtopic(this.subject, /*subtopic*/ null , null, txMap);
		} catch (Exception e) {
			System.err.println("caught exception during publishing TxMap msg; not published");
			WsmmUtils.printStackTrace(e);
		}
	}
}
