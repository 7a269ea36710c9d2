/*
 * Receives weight messages and weight requests for one constellation and routes them to the
 * client. Unlike the other receivers, this subject uses the constellation id even at comm level 6:
 * "weights/6/<id>", else "weights/<id>". A configured gateway id is passed as the subtopic to
 * subscribe to; without one, all subtopics are subscribed. The subtopics flag lets shutdown undo
 * the matching call.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.WFSReceiver;
import com.ibm.wsmm.grm.comm.WeightsMessage;

public class WeightsReceiverImpl implements WFSReceiver {
	
	private final Client client;

	private final String bigName;
	final private WsmmConfigBase cfgBase;

	final private CommAdapter commAdapter;
	final private String subject;

	boolean subtopics;

	CommSubscriber sub;

	/**
	 * Uses the adapter's own constellation id.
	 */
	public WeightsReceiverImpl(WsmmAdapter adapter,WsmmConfigBase cfgBase,Client client,final String name) {
		this(adapter,cfgBase,client,adapter.getConstellationId(),name);

	}

	public WeightsReceiverImpl(WsmmAdapter adapter,final WsmmConfigBase cfgBase,Client client,final String constellationId,final String name) {
		this.client=client;
		this.cfgBase=cfgBase;
		bigName="WFSReceiver("+name+", "+constellationId+")";

		commAdapter = cfgBase.getAdapter().getCommAdapter();
		int tdl = cfgBase.getCommLevel();
		if (tdl==6) {
			subject="weights/"+tdl+"/"+constellationId;
		} else {
			subject="weights/"+constellationId;
		}

		sub=new CommSubscriberPlain() {
			@Override
			public void consume(String subject, long pid, String subtopic, Object payload) {
				// A WeightsMessage goes to consumeSetWeights. The exact string "GetWeights", as
				// posted by WeightsSenderImpl.getWeights, calls consumeGetWeights. Anything else
				// is only reported on standard error.
				if (payload instanceof WeightsMessage) {
					WeightsMessage msg=(WeightsMessage) payload;
					client.consumeSetWeights(msg);
				} else if ("GetWeights".equals(payload)) {
					client.consumeGetWeights();
				} else {
					System.err.println(bigName+" received unexpected type of object: "+WsmmUtils.fmt(payload));
				}
			}

			@Override
			public String toString() {
				return bigName+"("+NodeStatsReceiverImpl.dump(client)+")";
			}
		};

		String[] filters = null;
		
		String gw=cfgBase.getGatewayId();
		if (gw!=null) {
			commAdapter.subscribe(subject,gw,filters,sub);
			subtopics=false;
		} else {
			commAdapter.subscribeAllSubtopics(subject,filters,sub);
			subtopics=true;
		}
	}


	@Override
	public void shutdown() {
		if (subtopics) {
			commAdapter.unubscribeAllSubtopics(subject,sub);
		} else {
			commAdapter.unsubscribe(subject,cfgBase.getGatewayId(),sub);
		}
	}

}
