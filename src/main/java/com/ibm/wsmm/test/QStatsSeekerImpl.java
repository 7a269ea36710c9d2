/*
 * Exposes, through an MBean, a call that blocks until queue statistics with some serviced work
 * arrive for a node group. The first request for a group builds a per-group record and a stats
 * receiver whose callback stores the newest QStats in that record and wakes waiting threads; later
 * requests reuse the record from the map. Callers wait on the record, take and clear each
 * delivered snapshot, and stop at the first non-empty one or after the given number of empty ones.
 * registerMBean creates the shared instance and activates it only on its first call.
 */
package com.ibm.wsmm.test;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.MBeanFactory;
import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.rqm.QStats;

import java.util.HashMap;

/**
 * This code is used to register an MBean for the XML file META-INF/QStatsSeekerBean.xml
 * That MBean returns QStats that have been received for a node group.
 */
public class QStatsSeekerImpl extends RuntimeCollaborator implements QStatsSeeker
{
	private String cellName;
	private AdminService adminService;

	/**
	 * Per-group state, read and written under the record's own monitor; queue holds at most one
	 * undelivered snapshot because each arrival overwrites the last.
	 */
	private static class PerNodeGroup
	{
		String ngName;
		StatsReceiver.Client srClient;
		StatsReceiver receiver;
		QStats queue = null;
	}
	/**
	 * Guards byNodeGroup so concurrent first requests for one group build only one receiver.
	 */
	private int lock[] = {13};
	private HashMap byNodeGroup;
	
	public QStatsSeekerImpl()
	{
		this.byNodeGroup = new HashMap();
		this.adminService = AdminServiceFactory.getAdminService();
		this.cellName = adminService.getCellName();
	}
	
	/*
	 * Keep reading stats until you find one that has a non-zero total throughput
	 */
	public QStats getNonZeroThroughput(String ngName, int attempts)
	{
		PerNodeGroup png = null;
		synchronized(lock)
		{
			png = (PerNodeGroup)byNodeGroup.get(ngName);
			if(png == null)
			{
				final PerNodeGroup newPng = new PerNodeGroup();
				String seekerTag = "Seeker("+ngName+")";
				newPng.ngName = ngName;
				WsmmConfigBase base = WsmmConfigFactory.getDirectBase(cellName);
				WsmmAdapter wsmmAdapter = base.getAdapter();
				newPng.srClient = new StatsReceiver.Client() 
				{
					public void consumeStats(String ngName, QStats stats) 
					{
						synchronized(newPng)
						{
							newPng.queue = stats;
							newPng.notifyAll();
						}
					}
				};
				newPng.receiver = CommFactory.getStatsReceiver(wsmmAdapter, newPng.srClient, base, "QStats" + seekerTag);
				byNodeGroup.put(ngName,newPng);
				png = newPng;
			}
		}
		
		synchronized(png)
		{
			int count = 0;
			while(true)
			{
				// Loops because a thread can wake before a new snapshot has been stored.
				while(png.queue == null)
				{
					try 
					{
						png.wait();
					} 
					catch (InterruptedException e) {}
				}
				QStats qstats = png.queue;
				// Clearing marks the snapshot as consumed, so the next pass waits for a fresh
				// delivery. With attempts 3 and three empty snapshots, count reaches 3 and null is
				// returned; attempts of 0 or less returns null after the first empty one.
				png.queue = null;
				if(nonEmpty(qstats))
					return(qstats);
				count++;
				if(count>=attempts)
					return(null);
			}
		}
	}

	/**
	 * True as soon as any entry has serviced above zero; an empty Q array gives false.
	 */
	private boolean nonEmpty(QStats qstats) 
	{
		for(int i=0; i<qstats.Q.length; i++)
			if(qstats.Q[i].serviced>0)
				return(true);
		return(false);
	}

	//=====================================================================================
	//LOCAL SEEKER, MBEAN CREATION AND REGISTRATION
	//=====================================================================================

	/** Protect against a double registration */

	private static boolean[] initialized = new boolean[1];
	private static QStatsSeekerImpl instance;

	public static void registerMBean() 
	{
		synchronized(initialized)
		{
			// The flag is set before activation, so later calls return here even if activation
			// threw.
			if(initialized[0]) return;
			initialized[0] = true;
			if(instance==null)
				instance = new QStatsSeekerImpl() ;
			try
			{
				MBeanFactory mbf = AdminServiceFactory.getMBeanFactory();
				mbf.activateMBean("QStatsSeeker", instance, null, "META-INF/QStatsSeekerBean.xml");
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
}
