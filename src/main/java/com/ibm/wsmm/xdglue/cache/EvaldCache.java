/*
 * Caches the latest EvaldStats published on the communication bus, keyed by the topic each message
 * arrived on. addNodegroup subscribes to all subtopics under a nodegroup subject and addGateway to
 * one gateway subject; each subscriber is recorded by subject, so a repeated add for the same
 * subject is ignored. Every subscriber callback stores incoming stats under its topic, and
 * getEvaldStats looks them up with the gateway subject string, so a lookup matches only when that
 * topic equals the subject built here. removeGateway unsubscribes and drops both the cached stats
 * and the recorded subscriber.
 */
package com.ibm.wsmm.xdglue.cache;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.comm.BBComponentImpl;
import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.comm.CommSubscriber;
import com.ibm.wsmm.comm.CommSubscriberPlain;
import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.proxy.ProxyAdapter;

import java.util.Collection;
import java.util.Hashtable;

public class EvaldCache
{
	protected static final TraceComponent tc = Tr.register(EvaldCache.class.getName(),"EvaldCache", null);

	CommAdapter adapter ;

	/**
	 * Newest stats per topic; a later message on the same topic replaces the earlier one. Each
	 * Hashtable call is synchronized.
	 */
	Hashtable statsTable ;
	/**
	 * Maps subject to its subscriber; used to detect duplicate adds and to find the subscriber to
	 * unsubscribe.
	 */
	Hashtable subscriptions ;

	static EvaldCache instance = null;
	String cellName = null;

	/**
	 * Creates the shared cache on the first call and returns that same object afterwards.
	 */
	public static EvaldCache getInstance()
	{
		if (instance == null)
		{
			instance = new EvaldCache();
		}
		return instance;
	}

	public EvaldCache()
	{
		adapter = BBComponentImpl.getInstance().getAdapter() ;
		statsTable = new Hashtable() ;
		subscriptions = new Hashtable();
		cellName = AdminServiceFactory.getAdminService().getCellName();
	}

	/**
	 * Appends a slash and the gateway id to the nodegroup subject; gateway gw1 gives
	 * evald/<constellation>/gw1.
	 */
	String getSubject(String nodegroup, String gatewayId)
	{
		return getSubject(nodegroup) + '/' + gatewayId ;
	}

	String getConstellationId(String nodegroup)
	{
		return ProxyAdapter.getConstellation(cellName);
	}

	/**
	 * Subject is evald/ followed by the constellation id that ProxyAdapter reports for this cell.
	 */
	String getSubject(String nodegroup)
	{ 
		return "evald/" + getConstellationId(nodegroup);
	}

	public void addNodegroup(String nodegroup)
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"addNodegroup nodegroup=" + nodegroup);
		}
		String subject = getSubject(nodegroup);
		Object obj = subscriptions.get(subject);
		if (obj != null)
		{
			if (tc.isEntryEnabled())
			{
				Tr.entry(tc,"additional subscription to subject: " + 
						subject + ". ignoring.");
			}
			return;
		}
		CommSubscriberPlain subscriber = new CommSubscriberPlain()
		{
			public void consume(String topic, long seqNo, String sourceId, 
					Object obj)
			{
				// Payloads on this subject that are not EvaldStats throw ClassCastException here.
				EvaldStats stats = (EvaldStats) obj;
				if (tc.isDebugEnabled())
				{
					Tr.debug(tc,"adding Evald for gatewayId=" + stats.rqmId);
				}
				// Stored under the topic the message came on, not the subscribed subject, so each
				// gateway below the subject gets its own entry.
				statsTable.put(topic, stats);
			} 
		};
		// One subscription covers every subtopic below the nodegroup subject.
		adapter.subscribeAllSubtopics(subject, subscriber);
		subscriptions.put(subject, subscriber);
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"subscribed to all proxies of " + subject);
		}
	}
	
	public void addGateway(String nodegroup, String gatewayId)
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"addGateway nodegroup=" + nodegroup + " gatewayId=" + gatewayId);
		}
		String subject = getSubject(nodegroup, gatewayId);
		Object obj = subscriptions.get(subject);
		if (obj != null)
		{
			if (tc.isDebugEnabled())
			{
				Tr.debug(tc,"additional subscription to subject: " + 
						subject + ". ignoring.");
			}
			return;
		}
		CommSubscriberPlain subscriber = new CommSubscriberPlain()
		{
			public void consume(String topic, long seqNo, String sourceId, 
					Object obj)
			{
				EvaldStats stats = (EvaldStats) obj;
				if (tc.isDebugEnabled())
				{
					Tr.debug(tc,"adding Evald for gatewayId=" + stats.rqmId);
				}
				statsTable.put(topic, stats);
			} 
		};
		adapter.subscribe(subject, null, subscriber);
		subscriptions.put(subject, subscriber);
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"subscribed to " + subject);
		}
	}

	public	void	removeNodegroup(String nodegroup)
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"removeNodegroup nodegroup=" + nodegroup);
		}
		String subject = getSubject(nodegroup);
		CommSubscriber subscriber = (CommSubscriber) subscriptions.get(subject);
		// Returns quietly when the nodegroup was never added.
		if (subscriber == null)
			return ;
		subscriptions.remove(subject);
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"unsubscribed from " + subject);
		}
	}

	public	void	removeGateway(String nodegroup, String gatewayId)
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"removeGateway nodegroup=" + nodegroup + " gatewayId=" + gatewayId);
		}
		String subject = getSubject(nodegroup, gatewayId);
		CommSubscriber subscriber = (CommSubscriber) subscriptions.get(subject);
		if (subscriber == null)
			return ;
		// Subject and stored topic are the same string for a direct gateway subscription, so
		// statsTable.remove drops the entry this subscriber wrote.
		adapter.unsubscribe(subject, subscriber);
		statsTable.remove(subject);
		subscriptions.remove(subject);
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"unsubscribed from " + subject);
		}
	}

	public EvaldStats getEvaldStats(String nodegroup, String gatewayId)
	{
		String subject = getSubject(nodegroup, gatewayId);
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc,"getEvaldStats nodegroup=" + nodegroup + " gatewayId=" + gatewayId
					+ " topic=" + subject);
		}
		// Null when no message has arrived for that gateway yet or after it was removed.
		return (EvaldStats) statsTable.get(subject);
	}

	public Collection	getAllStats()
	{
		// Live view of the table's values; later puts and removes show through it.
		return statsTable.values();
	}
}
