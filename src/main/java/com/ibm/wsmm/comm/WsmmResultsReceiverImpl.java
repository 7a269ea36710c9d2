/*
 * Subscribes to allocation-results messages on "wrm/6/<cell>" at comm level 6, else
 * "wrm/<constellation id>", with no subtopic. Each WsmmResultsMessage payload is passed to the
 * client's consumeResults. The subject matches WsmmResultsSenderImpl, and shutdown unsubscribes
 * the same subject and subscriber.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.WsmmResultsReceiver;

public class WsmmResultsReceiverImpl implements WsmmResultsReceiver {
	
	private final Client client;
	
	private final String bigName;

	final private CommAdapter commAdapter;
	final private String subject;

	CommSubscriber sub;

	final private WsmmConfigBase cfgBase;
	
	public WsmmResultsReceiverImpl(WsmmAdapter adapter, WsmmConfigBase cfgBase, WsmmResultsReceiver.Client client, final String name) {
		this.cfgBase=cfgBase;
		this.client=client;
		bigName="ModeReceiver("+name+")";

		commAdapter = cfgBase.getAdapter().getCommAdapter();
		int tdl = cfgBase.getCommLevel();
		if (tdl==6) {
			this.subject="wrm/"+tdl+"/"+cfgBase.getAdapter().getCellName();
		} else {
			this.subject="wrm/"+cfgBase.getAdapter().getConstellationId();
		}

		sub=new CommSubscriberPlain() {
			@Override
			public void consume(String subject, long pid, String subtopic, Object payload) {
				// Payloads of any other type are ignored without logging.
				if (payload instanceof WsmmResultsMessage) {
					WsmmResultsMessage msg=(WsmmResultsMessage) payload;
					client.consumeResults(msg);
				}
			}

			@Override
			public String toString() {
				// Identifies the subscriber as ModeReceiver(<name>) followed by a dump of its
				// client.
				return bigName+"("+NodeStatsReceiverImpl.dump(client)+")";
			}
		};

		commAdapter.subscribe(this.subject, /*subtopic*/ null, sub);

	}


	@Override
	public void shutdown() {
		commAdapter.unsubscribe(subject,sub);
	}

}
