/*
 * Mirrors the cells and nodes of the ODC "target" tree into VVStateSensorManager as NodePub
 * objects. The constructor resolves the cell-to-node edge type and the MAC, machine-name and
 * CPU-speed property types, registers itself as a listener, and then seeds the state from the
 * nodes already in the tree with init. handleEvent sends edge additions, and property changes on
 * "node" entries, to setNode, which parses the properties into a new NodePub. Edge removals go to
 * removeNode. destroy detaches the listener from the tree.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps track of MAC properties for each node.
 * 
 */
public class NodeMACListener implements ODCListener
{
	private static final Logger fsLog = Logger.getLogger(NodeMACListener.class.getName(),null);
	
	private XDODCHelper fOdc = null;
	private ODCTree fOdcTree = null;
	private ODCEventType fCellNodeChange = null;
	
	private VVStateSensorManager fState = null;
	
	/**
	 * Lazily captures text up to each ", " or the end. For "a1-b2, c3-d4" it yields "a1-b2",
	 * "c3-d4", and then an empty match at the end, which setNode skips by its length check.
	 */
	private static final Pattern fsStringArray = Pattern.compile("(.*?)(, |$)");
	
	/**
	 * The same array is returned on every interestEventTypes call.
	 */
	private ODCEventType fEvents[] = null;
	
	public NodeMACListener(VVStateSensorManager state) throws ODCException
	{
		super();

		fState = state;
		fOdc = XDODCHelper.getXdInstance();
		
		fOdcTree = fOdc.mgr.getTree("target");
		
		// Events of this edge type signal a node being added to or removed from a cell.
		fCellNodeChange = fOdc.mgr.findEdgeType(fOdc.cell, fOdc.node);
		
		fEvents = new ODCEventType[] 
			{
				fCellNodeChange, 
				fOdc.nodeMACS, 
				fOdc.nodeMachineName, 
				fOdc.nodeSpeed
			};
		
		// Add the listener.
        fOdcTree.addListener(this);
		
		// Initialize the state
		init();
	}

	/**
	 * @see com.ibm.wsspi.odc.ODCListener#handleEvent(com.ibm.wsspi.odc.ODCEvent)
	 */
	public void handleEvent(ODCEvent event) throws Exception
	{
		if (fsLog.isLoggable(Level.FINE))
		{
			fsLog.log(Level.FINE, "ODC event "+event);
		}
		// Compares by identity against the edge type resolved in the constructor.
		if (event.getEventType() == fCellNodeChange)
		{
			// Node added to or removed from a cell
			ODCEventEdgeChange cellEvent = (ODCEventEdgeChange)event;
			ODCNode dstNode = cellEvent.getDstNode();
			String dstName = dstNode.getName();
			ODCNode srcNode = cellEvent.getSrcNode();
			String srcName = srcNode.getName();
			
			// The source is the cell and the destination is the node, the same order init passes
			// to setNode.
			if (cellEvent.isAdd())
			{
				setNode(srcNode, dstNode);
			}
			else
			{
				removeNode(srcName, dstName);
			}
		}
		else if (event instanceof ODCEventSetProperty)
		{
			// Only update for "node" entries; these carry the MACs.
			ODCNode node = ((ODCEventSetProperty)event).getNode();
			if (node.getType().getName().equals("node"))
			{
				// The parent supplies the cell name; a node with no parent is skipped.
				ODCNode cellNode = node.getParent();
				if (cellNode != null)
				{
					setNode(cellNode, node);
				}
			}
		}
	}
	
	/**
	 * Always builds a fresh NodePub with memory size 0 and no links and passes it to the state. A
	 * missing MAC property gives an empty list, and a missing speed gives 0. The properties must
	 * be a String and a Float when present.
	 */
	private void setNode(ODCNode cellNode, ODCNode node) throws ODCException
	{
		String macsStr = (String)node.getProperty(fOdc.nodeMACS);
		Collection<String> macs = new ArrayList<String>();
		if (macsStr != null)
		{
			Matcher m = fsStringArray.matcher(macsStr);
			while (m.find()) 
			{
				String mac = m.group(1).trim();
				if (mac.length() > 0)
				{
					// Converts '-' separators to ':' so both notations end up in the same form.
					mac = mac.replace('-', ':');
					macs.add(mac);
				}
			}
		}
		String machineName = (String)node.getProperty(fOdc.nodeMachineName);				
		float cpuSpeed = 0;
		Float floatValue = (Float)node.getProperty(fOdc.nodeSpeed);
		if (floatValue != null)
		{
			cpuSpeed = floatValue;
		}
		
		NodePub newNode = new NodePub(cellNode.getName(), node.getName(), machineName, macs, cpuSpeed, 0L);
		
		// Set the state node
		fState.setNode(newNode);
	}

	private void removeNode(String cellName, String nodeName)
	{
		if (fsLog.isLoggable(Level.FINE))
		{
			fsLog.log(Level.FINE, "Removing node "+cellName+":"+nodeName);
		}
		
		fState.removeNode(cellName, nodeName);
	}
	
	/**
	 * Initialize the state with the nodes that exist already.
	 *
	 */
	private void init()
	{
		if (fsLog.isLoggable(Level.FINE))
		{
			fsLog.log(Level.FINE, "Reading ODC tree for nodes");
		}
		
		// Get the ODC root
		synchronized(fOdcTree)
		{
			ODCNode root = fOdcTree.getRoot();
			
			String cellName = null;
			String nodeName = null;
			try
			{
				for (ODCNode cell : root.getNodes(fOdc.cell))
				{
					cellName = cell.getName();
					for (ODCNode node : cell.getNodes(fOdc.node))
					{
						nodeName = node.getName();
						setNode(cell, node);
					}
					
					nodeName = null;
				}
			}
			catch (ODCException e)
			{
				if (fsLog.isLoggable(Level.FINE))
				{
					fsLog.log(Level.FINE, "Error getting nodes("+cellName+":"+nodeName+"): ", e);
				}
			}
			catch (RuntimeException e)
			{
				if (fsLog.isLoggable(Level.FINE))
				{
					fsLog.log(Level.FINE, "Error getting nodes("+cellName+":"+nodeName+"): ", e);
				}
			}
		}
	}
	
    /**
     * @see com.ibm.wsspi.odc.ODCListener#interestEventTypes()
     */
    public ODCEventType[] interestEventTypes()
    {
        return fEvents;
    }
    
    /**
     * Cleanup.
     */
    public void destroy()
    {
        if (fOdcTree != null)
        {
        	// Remove the ODC listener
            fOdcTree.removeListener(this);
        }
        fOdcTree = null;
        fOdc = null;
    }
}
