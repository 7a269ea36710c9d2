/*
 * Subscribes to transaction-map messages and hands each payload, cast to Hashtable, to the
 * client's consumeTxMap. The subject is "txMap/6/<cell>" at comm level 6, else
 * "txMap/<constellation id>". With a gateway id it listens on subject/gateway, otherwise on all
 * subtopics. The subtopics flag records which, so that shutdown undoes the same subscription.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.TxMapReceiver;

import java.util.Hashtable;

public class TxMapReceiverImpl implements TxMapReceiver {
	
	private final WsmmAdapter adapter;
	final private WsmmConfigBase cfgBase;

	final private CommAdapter commAdapter;
	final private String subject;
	
	final private String gwId;
	
	private final Client client;
	
	CommSubscriber sub;
	boolean subtopics;
	

	public TxMapReceiverImpl(WsmmAdapter adapter,Client client,WsmmConfigBase cfgBase,final String name) {
		this.adapter=adapter;
		this.client=client;
		this.cfgBase=cfgBase;
		commAdapter = cfgBase.getAdapter().getCommAdapter();
		
		gwId=cfgBase.getGatewayId();
		int tdl = cfgBase.getCommLevel();
		if (tdl==6) {
			String cell=cfgBase.getAdapter().getCellName();
			subject="txMap/"+tdl+"/"+cell;
		} else {
			subject="txMap/"+cfgBase.getAdapter().getConstellationId();
		}
		
		sub=new CommSubscriberPlain() {
				@Override
				public void consume(String subject, long pid, String subtopic, Object payload) {
					// A payload of any other type throws ClassCastException here.
					Hashtable txMap=(Hashtable) payload;
					client.consumeTxMap(txMap);
				}
				
				@Override
				public String toString() {
					return "TxMapReceiver["+name+"]("+NodeStatsReceiverImpl.dump(client)+")";
				}
		};
		
		String gw=cfgBase.getGatewayId();
		if (gw!=null) {
			String realsubject=subject+"/"+gw;
			commAdapter.subscribe(realsubject, null/*filter*/, sub);
			subtopics=false;
		} else {
			commAdapter.subscribeAllSubtopics(subject, null/*filter*/, sub);
			subtopics=true;
		}

	}


	@Override
	public void shutdown() {
		if (subtopics) {
			commAdapter.unubscribeAllSubtopics(subject,sub);
		} else {
			// Rebuilds the subscribed subject from the gateway id read now, so that id must still
			// equal the one seen at construction.
			commAdapter.unsubscribe(subject+"/"+cfgBase.getGatewayId(),sub);
		}
	}

}
