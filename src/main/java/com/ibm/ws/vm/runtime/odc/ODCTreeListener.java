/*
 * Mirrors the ODC "target" tree into the shared VVStateSensorImpl: edge and property events on
 * cells, nodes, physical machine sets and machines become setPM/removePM, setVM/removeVM and
 * setNode/removeNode calls on that state. The constructor builds the interest list, registers with
 * the tree, then starts a thread whose init() replays what the tree already holds, under a lock on
 * the tree: PMs first, then their VMs, then cell nodes. setNode also registers a new node with the
 * async PMI helper when it hosts an agent server; one lazily built callback serves every node and
 * writes stat values back into the state. destroy undoes both registrations.
 */
package com.ibm.ws.vm.runtime.odc;

import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.vm.runtime.pmi.VVAsyncPmiHelper;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClientCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Observer of EVN state from ODC
 */
public class ODCTreeListener
		implements ODCListener {
	private static final Logger fsLog = Logger.getLogger(ODCTreeListener.class.getName(), null);

	private XDODCHelper fOdc = null;
	private ODCTree fOdcTree = null;
	/**
	 * Edge type for cell-to-node links, looked up once so handleEvent can match incoming event
	 * types by identity.
	 */
	private ODCEventType fCellNodeChange = null;
	private VVStateSensorImpl fState = null;
	/**
	 * Returned as is by interestEventTypes.
	 */
	private ODCEventType[] fEvents = null;
	/**
	 * Type names of node, machine and physical machine set, compared against a node's type name
	 * when one of its properties changes.
	 */
	private String fNodeType = null;
	private String fMachineType = null;
	private String fPMSType = null;
	/**
	 * Single PMI callback, created by the first initAsyncPmi call and shared by every registered
	 * node; destroy deregisters only when it is non-null.
	 */
	private AsyncPmiClientCallback fPmiNodeLIstener = null;

	/**
	 *   Ctor
	 */
	public ODCTreeListener(VVStateSensorImpl aState)
			throws ODCException {
		fState = aState;
		fOdc = XDODCHelper.getXdInstance();
		fOdcTree = fOdc.mgr.getTree("target");
		fCellNodeChange = fOdc.mgr.findEdgeType(fOdc.cell, fOdc.node);

		// The property types listed here reach handleEvent as ODCEventSetProperty and are sorted
		// there by the type of the node they belong to; the edge types have their own branches.
		fEvents = new ODCEventType[]
		{ fCellNodeChange,
		  fOdc.nodeMACS,
		  fOdc.nodeMachineName,
		  fOdc.nodeSpeed,
		  fOdc.physicalMachineSet2Machine,
		  fOdc.machine2Machine,
		  fOdc.machine2Node,
		  fOdc.machine2Server,
		  fOdc.machineDisplayName,
		  fOdc.machineReservedCPU,
		  fOdc.machineMinAllocatedCPU,
		  fOdc.machineCPUShares,
		  fOdc.machineLimitCPU,
		  fOdc.machineMemorySize,
		  fOdc.machineStatus,
		  fOdc.machineCPUSpeed,
		  fOdc.machineVMID,
		  fOdc.machinePMID
		};
		// Events delivered from here on may overlap the initial walk: init locks fOdcTree, but
		// handleEvent takes no lock of its own.
		fOdcTree.addListener(this);
		fNodeType = fOdc.node.getName();
		fMachineType = fOdc.machine.getName();
		fPMSType = fOdc.physicalMachineSet.getName();
		// The initial load runs on its own thread, so construction returns without waiting for the
		// tree walk.
		Thread thread = new Thread("VM runtime initialization") {
			public void run() {
				init();
			}
		};
		thread.start();
	}

	/**
	 *   Event listener
	 */
	public void handleEvent(ODCEvent aEvent)
			throws Exception {
		if (fsLog.isLoggable(Level.FINE))
			fsLog.log(Level.FINE, "ODC event " + aEvent);
		// Edge types are matched with == against the types held from fOdc; a property event of any
		// listed type falls through to the final instanceof branch.
		ODCEventType et = aEvent.getEventType();
		if (et == fCellNodeChange) // handleEvent: ODCEventEdgeChange  Cell --> Node
		{
			ODCEventEdgeChange ec = (ODCEventEdgeChange)aEvent;
			ODCNode dst = ec.getDstNode();
			String nodeName = dst.getName();

			ODCNode src = ec.getSrcNode();
			String cellName = src.getName();

			ODCNode machineNode = dst.getNode(fOdc.machine);    // getNode(ODCNodeType)->ODCNode

			// An added edge reads the node's properties and its machine; a removed edge needs only
			// the names, since the state is keyed by cell and node.
			if (ec.isAdd())
			{
				// setNode may throw ODCException, which is not caught here and leaves handleEvent.
				setNode(src, dst, machineNode);
			}
			else
			{
				removeNode(cellName, nodeName);
			}
		}
		else if (et == fOdc.physicalMachineSet2Machine)  // handleEvent: ODCEventEdgeChange  PMS --> Machine
		{
			ODCEventEdgeChange ec = (ODCEventEdgeChange)aEvent;
			// The destination of a set-to-machine edge is the physical machine itself; despite the
			// name src, it is what setPM reads.
			ODCNode src = ec.getDstNode();
			String pm = src.getName();
			if (ec.isAdd())
			{
				setPM(src);
			}
			else
			{
				removePM(pm);
			}
		}
		else if (et == fOdc.machine2Machine)               // handleEvent: ODCEventEdgeChange  Machine --> Machine
		{
			ODCEventEdgeChange ec = (ODCEventEdgeChange)aEvent;
			// In a machine-to-machine edge the destination is the VM and the source its host PM,
			// whose name becomes the VM's physical machine id.
			ODCNode src = ec.getDstNode();
			String vm = src.getName();
			ODCNode envNode = ec.getSrcNode();
			String pm = envNode.getName();
			if (ec.isAdd())
			{
				setVM(src, envNode);
			}
			else
			{
				removeVM(vm, pm);
			}
		}
		else if (et == fOdc.machine2Node)  // handleEvent: ODCEventEdgeChange  Machine --> Node
		{
			ODCEventEdgeChange ec = (ODCEventEdgeChange)aEvent;
			ODCNode node = ec.getDstNode();
			ODCNode machine = ec.getSrcNode();
			if (fsLog.isLoggable(Level.FINEST))
				fsLog.log(Level.FINEST, "handleEvent; ec=" + ec );
			if (ec.isAdd())
			{
				setNodeMachine(node, machine);
			}
			else
			{
				removeNodeMachine(node, machine);
			}
		}
		else if (et == fOdc.machine2Server)
		{
			ODCEventEdgeChange ec = (ODCEventEdgeChange)aEvent;
			ODCNode dst = ec.getDstNode();
			String serverName = dst.getName();
			String cellName = dst.getParent().getName();

			ODCNode machine = ec.getSrcNode();
			String machineName = machine.getName();

			if (ec.isAdd())
			{
				setServerMachine(dst, machine);
			}
			else
			{
				removeServerMachine(serverName, cellName, machineName);
			}
		}
		else if (aEvent instanceof ODCEventSetProperty)
		{
			ODCEventSetProperty ev = (ODCEventSetProperty)aEvent;
			ODCNode dst = ev.getNode();
			String nodeType = dst.getType().getName();
			// For a node, its parent becomes the envNode argument of setNode, whose name is used
			// as the cell name, and the node's linked machine, possibly null, becomes the machine.
			if (nodeType.equals(fNodeType))
			{
				ODCNode targetNode = dst.getNode(fOdc.machine);
				ODCNode targetMachine = dst.getParent();
				if (targetMachine != null)
				{
					setNode(targetMachine, dst, targetNode);
				}
			}
			else if (nodeType.equals(fMachineType))
			{
				ODCNode parent = dst.getParent();
				if (parent != null)
				{
					// A machine directly under a physical machine set is a PM; a machine under any
					// other parent is taken as a VM hosted by that parent.
					if (parent.getType().getName().equals(fPMSType))
					{
						setPM(dst);
					}
					else
					{
						setVM(dst, parent);
					}
				}
			}
		}
	}

	/**
	 *   Fetch a string property from a node, default value is null if
	 *    not set or error.
	 * @param aODCNode
	 * @param aPropDesc
	 * @return
	 */
	private static final String getStringProperty(ODCNode aODCNode,
			ODCPropertyDescriptor aPropDesc) {
		// Any non-null value is converted with toString; a missing value and an ODCException both
		// yield null, so callers cannot tell the two apart.
		try {
			Object o = aODCNode.getProperty(aPropDesc);
			if (o == null)
				return null;
			return o.toString();
		}
		catch (ODCException e) {
			if (fsLog.isLoggable(Level.FINE))
				fsLog.log(Level.FINE, "Caught ODC exception", e);
			return null;
		}
	}

	/**
	 *   Fetch a float property from a node, 0 if
	 *    not set or error.
	 * @param aODCNode
	 * @param aPropDesc
	 * @return
	 */
	private static final float getFloatProperty(ODCNode aODCNode,
			ODCPropertyDescriptor aPropDesc) {
		// The value is cast to Float; a missing property gives 0, and only ODCException is turned
		// into 0 as well.
		try {
			Object o = aODCNode.getProperty(aPropDesc);
			if (o == null)
				return 0f;
			return ((Float)o).floatValue();
		}
		catch (ODCException e) {
			if (fsLog.isLoggable(Level.FINE))
				fsLog.log(Level.FINE, "Caught ODC exception", e);
			return 0f;
		}
	}

	/**
	 *   Fetch a long property from a node, 0 if
	 *    not set or error.
	 * @param aODCNode
	 * @param aPropDesc
	 * @return
	 */
	private static final long getLongProperty(ODCNode aODCNode,
			ODCPropertyDescriptor aPropDesc) {
		// Same contract as getFloatProperty, with the value cast to Long.
		try {
			Object o = aODCNode.getProperty(aPropDesc);
			if (o == null)
				return 0l;
			return ((Long)o).longValue();
		}
		catch (ODCException e) {
			if (fsLog.isLoggable(Level.FINE))
				fsLog.log(Level.FINE, "Caught ODC exception", e);
			return 0l;
		}
	}

	/**
	 *   Fetch a int property from a node, 0 if
	 *    not set or error.
	 * @param aODCNode
	 * @param aPropDesc
	 * @return
	 */
	private static final int getIntProperty(ODCNode aODCNode,
			ODCPropertyDescriptor aPropDesc) {
		// Same contract as getFloatProperty, with the value cast to Integer.
		try {
			Object o = aODCNode.getProperty(aPropDesc);
			if (o == null)
				return 0;
			return ((Integer)o).intValue();
		}
		catch (ODCException e) {
			if (fsLog.isLoggable(Level.FINE))
				fsLog.log(Level.FINE, "Caught ODC exception", e);
			return 0;
		}
	}

	/**
	 *   Fetch a PM status property from a node, STATUS_UNKNOWN if
	 *    not set or error.
	 * @param aODCNode
	 * @param aPropDesc
	 * @return
	 */
	private static final PMState.PMStatus getPMStatusProperty(ODCNode aODCNode,
			ODCPropertyDescriptor aPropDesc) {
		// Goes through getStringProperty, so a missing property and a read error both give
		// STATUS_UNKNOWN; any other string is mapped by PMState.PMStatus.get.
		String status = getStringProperty(aODCNode, aPropDesc);
		if (status != null)
			return PMState.PMStatus.get(status);
		return PMState.PMStatus.STATUS_UNKNOWN;
	}

	/**
	 *   Fetch a VM status property from a node, STATUS_UNKNOWN if
	 *    not set or error.
	 * @param aODCNode
	 * @param aPropDesc
	 * @return
	 */
	private static final VMState.VMStatus getVMStatusProperty(ODCNode aODCNode,
			ODCPropertyDescriptor aPropDesc) {
		// Same mapping as getPMStatusProperty, through VMState.VMStatus.get.
		String status = getStringProperty(aODCNode, aPropDesc);
		if (status != null)
			return VMState.VMStatus.get(status);
		return VMState.VMStatus.STATUS_UNKNOWN;
	}

	/**
	 *  An ODC PM has been discovered
	 * @param aODCPM
	 */
	private void setPM(ODCNode aODCPM) {
		if (fsLog.isLoggable(Level.FINE))
			fsLog.log(Level.FINE, "setPM(" + aODCPM.getName() + ")");

		// The id is the ODC node name and the display name falls back to it, so a machine named
		// pm1 with no display name is reported with id pm1 and name pm1.
		String id = getIDFromMachine(aODCPM);
		String name = getStringProperty(aODCPM, fOdc.machineDisplayName);
		if (id != null)   // if PM is unknown, then from time being ignore
		{
			if (name == null)
				name = id;
			// Absent or unreadable properties arrive as 0 or STATUS_UNKNOWN rather than stopping
			// the update.
			float speed = getFloatProperty(aODCPM, fOdc.machineCPUSpeed);
			long memSize = getLongProperty(aODCPM, fOdc.machineMemorySize);
			PMState.PMStatus status = getPMStatusProperty(aODCPM, fOdc.machineStatus);

			// A fresh PMState is built from the current properties on every call, so a property
			// event and an edge event for the same machine produce the same record.
			PMState pm = new PMState(id, name, speed, memSize, status);

			fState.setPM(pm);
		}
	}

	/**
	 * A PM has been removed
	 * @param aPM
	 */
	private void removePM(String aPM) {
		fState.removePM(aPM);
	}

	/**
	 *  Fetch ID from a machine
	 * @param aODCVM
	 * @return
	 */
	private final String getIDFromMachine(ODCNode aODCVM) {
		// The ODC node name serves as the id for both PMs and VMs; the removal paths in
		// handleEvent pass this same name.
		String nodeName = aODCVM.getName();
		return nodeName;
	}

	/**
	 *  An ODC VM has been discovered
	 * @param aODCVM
	 */
	private void setVM(ODCNode aODCVM,
			ODCNode aODCPM) {
		if (fsLog.isLoggable(Level.FINE))
			fsLog.log(Level.FINE, "setVM(" + aODCVM.getName() + "," + aODCPM.getName() + ")");

		String id = getIDFromMachine(aODCVM);
		String name = getStringProperty(aODCVM, fOdc.machineDisplayName);
		// The host's name, read the same way, becomes the VM's physical machine id.
		String physicalMachineID = getIDFromMachine(aODCPM);
		if (id != null)   // if VM is unknown, then from time being ignore
		{
			if (name == null)
				name = id;
			float cpuAlloc = getFloatProperty(aODCVM, fOdc.machineReservedCPU);
			float fCpuLimit = getFloatProperty(aODCVM, fOdc.machineLimitCPU);
			float minAllocatedCpu = getFloatProperty(aODCVM, fOdc.machineMinAllocatedCPU);
			int cpuShares = getIntProperty(aODCVM, fOdc.machineCPUShares);
			long memSize = getLongProperty(aODCVM, fOdc.machineMemorySize);
			VMState.VMStatus status = getVMStatusProperty(aODCVM, fOdc.machineStatus);

			VMState vm = new VMState(id, name, null, physicalMachineID, cpuAlloc, fCpuLimit, cpuShares,
			    minAllocatedCpu, memSize, status);

			fState.setVM(vm);
		}
	}

	/**
	 * A VM has been removed
	 * @param aVM
	 * @param aPM
	 */
	private void removeVM(String aVM,
			String aPM) {
		fState.removeVM(aVM);
	}

	/**
	 * A node has been associated with a machine, so get machine's id and call:
	 *    setNode(ODCNode, ODCNode, ODCNode)
	 * @param dst
	 * @param src
	 */
	private void setNodeMachine(ODCNode dst,
			ODCNode src) {
		if (fsLog.isLoggable(Level.FINEST))
			fsLog.log(Level.FINEST, "setNodeMachine Entry");

		try
		{
			// The machine is re-read through the node's own link rather than taken from src, and
			// its PMID and VMID properties are cast to String.
			ODCNode targetMachine = dst.getNode(fOdc.machine);
	        String pmId = (String)targetMachine.getProperty(fOdc.machinePMID);
	        String vmId = (String)targetMachine.getProperty(fOdc.machineVMID);
	        if (fsLog.isLoggable(Level.FINE))
	            fsLog.log(Level.FINE, "handleEvent;  pmId=" + pmId + ", vmId=" + vmId );
	        // A machine with a VM id is refreshed as a VM under its parent container first, so
	        // that VM record is updated before the node is linked to it.
	        if (vmId != null) // is a VM
	        {
	            ODCNode vmContainer = targetMachine.getParent();    // VM container
	            if (fsLog.isLoggable(Level.FINE))
	                fsLog.log(Level.FINE, "handleEvent; vmContainer=" + vmContainer );
	            setVM(targetMachine, vmContainer);
	        }
			// The node's parent is passed as the cell, and src, the edge's machine, supplies the
			// vm id.
			ODCNode cell = dst.getParent();
			setNode(cell, dst, src);
		}
		catch (ODCException e)
		{
			// On ODCException setNode is skipped, so the node's entry in the state is left as it
			// was.
			if (fsLog.isLoggable(Level.FINE))
				fsLog.log(Level.FINE, "Unable to get cell for node " + dst.getLongName(), e);
		}

		if (fsLog.isLoggable(Level.FINEST))
			fsLog.log(Level.FINEST, "setNodeMachine Exit");
	}

	/**
	 * A node has been disassociated with a machine, so update the node
	 *    without a machine
	 * @param dst
	 * @param src
	 */
	private void removeNodeMachine(ODCNode dst,
			ODCNode src)   // src is a machine
	{
		try
		{
			// Sends the node again with a null machine, so setNode passes a null vm id to the
			// state; the node is updated, not removed.
			ODCNode cell = dst.getParent();
			setNode(cell, dst, null);
		}
		catch (ODCException e)
		{
			if (fsLog.isLoggable(Level.FINE))
				fsLog.log(Level.FINE, "Unable to get cell for node " + dst.getLongName(), e);
		}
	}

	private void setServerMachine(ODCNode aServer,
			ODCNode aMachine) { }

	private void removeServerMachine(String aServer,
			String aCell,
			String aMachine) {
	}

	/**
	 * Each match takes the shortest text up to the next ", " or the end of the string.
	 */
	private static final Pattern fsStringArray = Pattern.compile("(.*?)(, |$)");

	/**
	 * A node has been discovered, fetch node data
	 */
	private void setNode(ODCNode envNode,
			ODCNode node,
			ODCNode machine)
					throws ODCException {
		boolean isNew;
		if (fsLog.isLoggable(Level.FINE))
			fsLog.log(Level.FINE, "setNode(" + envNode.getName() + "," + node.getName() + "," +
					( (machine == null) ? "<null>" : machine.getName()) + ")");
		String vm = null;   	// id of machine
		// vm stays null when no machine is linked, which is how removeNodeMachine detaches a node.
		if (machine != null)
			vm = getIDFromMachine(machine);
		String macs = (String)node.getProperty(fOdc.nodeMACS);      // a list of MAC addresses
		Collection<String> maclist = new ArrayList<String>();
		if (macs != null)
		{
			Matcher m = fsStringArray.matcher(macs);
			// The last find matches an empty string at the end, and the length check drops it
			// along with any empty entries; for example "aa-bb, cc-dd" gives aa:bb and cc:dd.
			while (m.find() == true)
			{
				String mac = m.group(1).trim();
				if (mac.length() > 0)
					maclist.add(mac.replace('-', ':'));
			}
		}


		float speed = 0f;   // nodeSpeed. Try to get the node cpu speed.
		Object speedObj = node.getProperty(fOdc.nodeSpeed);
		// A missing or non-Float speed leaves 0.
		if (speedObj != null && speedObj instanceof Float)
		{
			speed = (Float)speedObj;
		}

		String cellName = envNode.getName();
		String nodeName = node.getName();

		String machineName = (String)node.getProperty(fOdc.nodeMachineName);
		// Without a machine name property the name is built from cell and node: cell c1 and node
		// n1 give c1_n1.
		if (machineName == null)
		{
			machineName = cellName + "_" + nodeName;   // set default_machine_name to cell_node
		}

		// Computed once and used both for the stored node and for the PMI registration below, so
		// the two agree.
		boolean isForeignNode = isForeignNode(node);
		NodeFromODC nodeFromOdc =
				new NodeFromODC(cellName,
						nodeName,
						machineName,
						maclist,
						speed,
						0,
						isForeignNode);
		// fState.setNode reports through this one-element array whether it treated the node as
		// new.
		boolean isNewArray[] = new boolean[1];
		fState.setNode(nodeFromOdc, vm, isNewArray);
		isNew = isNewArray[0];

		boolean isRegister = isRegisterForPMI(node);
		if (fsLog.isLoggable(Level.FINE))
			fsLog.log(Level.FINE, "ODCTreeListener.setNode(): isNew=" + isNew + ", isRegister=" + isRegister);
		// Registration happens only when the state reports the node as new and the node has an
		// agent server, so events for a node the state already holds do not register it again.
		if (isRegister && isNew) {
			initAsyncPmi(cellName, nodeName, isForeignNode);
		}
	}

	/**
	 *  A node has been removed
	 *
	 * @param cellName
	 * @param nodeName
	 */
	private void removeNode(String cellName, String nodeName) {
	    if (fsLog.isLoggable(Level.FINE)) {
	        fsLog.log(Level.FINE, "Removing node " + cellName + ":" + nodeName);
	    }
	    // The stored node is read before fState.removeNode because deRegister needs its foreign
	    // flag; a node unknown to the state is still passed to removeNode but is not deregistered.
	    String key = VVStateSensorImpl.getNodeKey(cellName, nodeName);
	    NodeFromODC nodeFromOdc = fState.getNode(key);
	    if (nodeFromOdc != null) {
	        VVAsyncPmiHelper pmiHelper = VVAsyncPmiHelper.getInstance();
	        pmiHelper.deRegister(cellName, nodeName, nodeFromOdc.isForeignNode());
	    }
		fState.removeNode(cellName, nodeName);
	}

	/**
	 * Build EVN from existing nodes in ODC
	 */
	void init() {
		String vmName = null;
		String pmName = null;

		if (fsLog.isLoggable(Level.FINE)) {
			fsLog.log(Level.FINE, "Reading ODC tree for nodes");
		}
		// One lock on the tree is held across both phases of the walk.
		synchronized (fOdcTree) {
			ODCNode rootOdc = fOdcTree.getRoot();
			// Each phase has its own try, so an exception ends only the rest of that phase; pmName
			// and vmName record the position reached, for the log message.
			try {
				// for all PMs and the VMs on those PMs
				ODCNode[] pmSets = rootOdc.getChildren(fOdc.physicalMachineSet);
				for (int i = 0; i < pmSets.length; i++)
				{
					ODCNode pmSet = pmSets[i];
					if (pmSet != null)
					{
						ODCNode[] pms = pmSet.getChildren(fOdc.machine);
						for (int j = 0; j < pms.length; j++)
						{
							ODCNode pm = pms[j];
							pmName = pm.getName();
							setPM(pm);
							// VMs are machines nested directly under a PM machine, and each is set
							// with that PM as its host.
							ODCNode[] vms = pm.getChildren(fOdc.machine);
							for (int k = 0; k < vms.length; k++)
							{
								ODCNode vm = vms[k];
								vmName = vm.getName();
								setVM(vm, pm);
							}
							// Cleared so that an error in the next PM's own lookups is not logged
							// with the previous VM's name.
							vmName = null;
						}
					}
				}
			}
			catch (ODCException e) {
				if (fsLog.isLoggable(Level.FINE)) {
					fsLog.log(Level.FINE, "Error getting vm(" + pmName + ":" + vmName + "): ", e);
				}
			}
			catch (RuntimeException e) {
				if (fsLog.isLoggable(Level.FINE)) {
					fsLog.log(Level.FINE, "Error getting vm(" + pmName + ":" + vmName + "): ", e);
				}
			}
			String nodeName = null;
			String cellName = null;
			try {
				// for all nodes in cells
				ODCNode[] cells = rootOdc.getChildren(fOdc.cell);
				for (int i = 0; i < cells.length; i++) {
					ODCNode cell = cells[i];
					cellName = cell.getName();
					ODCNode[] nodes = cell.getChildren(fOdc.node);
					for (int j = 0; j < nodes.length; j++) {
						ODCNode node = nodes[j];
						nodeName = node.getName();
						// The node's linked machine may be null, in which case the node is stored
						// without a vm id.
						setNode(cell, node, node.getNode(fOdc.machine));
					}
					nodeName = null;
				}
			}
			catch (ODCException e) {
				if (fsLog.isLoggable(Level.FINE)) {
					fsLog.log(Level.FINE, "Error getting nodes(" + cellName + ":" + nodeName + "): ", e);
				}
			}
			catch (RuntimeException e) {
				if (fsLog.isLoggable(Level.FINE)) {
					fsLog.log(Level.FINE, "Error getting nodes(" + cellName + ":" + nodeName + "): ", e);
				}
			}
		}
	}

	/**
	 * The events the listener is interested in
	 */
	public ODCEventType[] interestEventTypes() {
		return fEvents;
	}

	/**
	 * End all operation
	 */
	public void destroy() {
		if (fOdcTree != null)
			fOdcTree.removeListener(this);
		fOdcTree = null;
		fOdc = null;
		// The no-argument deRegister is called only if a PMI callback was ever created, that is,
		// if at least one node was registered.
		if (fPmiNodeLIstener != null) {
			VVAsyncPmiHelper pmiHelper = VVAsyncPmiHelper.getInstance();
			pmiHelper.deRegister();
		}
		fPmiNodeLIstener = null;
	}

	/**
	 * Counter callback for the async PMI service
	 */
	private void initAsyncPmi(String cellName, String nodeName, boolean isForeign) {
		// The callback keeps no per-node state: cell, node and server names come with each update,
		// so one instance is registered for every node.
		if (fPmiNodeLIstener == null) {
			fPmiNodeLIstener = new AsyncPmiClientCallback() {
				public void updatedStats(String cellName, String nodeName, String aServerName, String path,
						WSStats[] aStats) {
					if (fsLog.isLoggable(Level.FINE)) {
						fsLog.log(Level.FINE, "ODCTreeListener.updatedStats(): cellName=" + cellName + ", nodeName=" + nodeName + ", serverName=" + aServerName + ", path=" + path +",cellName=" + cellName + ", stats=" + aStats);
					}
					// When getStatValues returns null nothing is updated; otherwise index 0 is
					// taken as entc and index 1 as max_entc.
					double[] statValues = VVAsyncPmiHelper.getStatValues(aStats);
					if (statValues != null) {
						double entc = statValues[0];
						double max_entc = statValues[1];
						if (fsLog.isLoggable(Level.FINE)) {
							fsLog.log(Level.FINE,"ODCTreeListener.updatedStats(): entc=" + entc + ", max_entc=" + max_entc);
						}
						// The state is updated by node name alone, while the helper also receives
						// the cell and server names.
						fState.set(nodeName, entc, max_entc);
						VVAsyncPmiHelper pmiHelper = VVAsyncPmiHelper.getInstance();
						pmiHelper.updateNode(cellName, nodeName, aServerName, statValues);
					}
					if (fsLog.isLoggable(Level.FINE)) {
						fsLog.log(Level.FINE, "Exiting ODCListener.updatedStats()");
					}
				}

			};
		}

		VVAsyncPmiHelper pmiHelper = VVAsyncPmiHelper.getInstance();
		pmiHelper.register(cellName, nodeName, isForeign, fPmiNodeLIstener);
	}

	private boolean isRegisterForPMI(ODCNode node) {
	    if (fsLog.isLoggable(Level.FINE)) {
	        fsLog.log(Level.FINE, "ODCTreeListener.isRegisterForPMI(): node=" + node);
	    }
	    boolean rc = false;
	    @SuppressWarnings("unused")
        String serverName = null;
	    @SuppressWarnings("unused")
        String serverType = null;
        try {
            ODCHelper odcHelper = ODCHelper.getInstance();
            // True if any server child of the node has type MIDDLEWARE_AGENT or NODE_AGENT; null
            // or empty children give false.
            ODCNode[] children = node.getChildren(odcHelper.server);
            if ( (children != null) && (children.length > 0)) {
                for (int i=0; i<children.length; i++) {
                    ODCNode odcNode = children[i];
                    String type = (String)odcNode.getProperty(odcHelper.serverType);
                    if (fsLog.isLoggable(Level.FINE)) {
                        fsLog.log(Level.FINE, "ODCTreeListener.isRegisterForPMI(): serverType=" + type + ", odcNode="+odcNode);
                    }
                    // A null type throws here and, like any Throwable in this block, ends the
                    // scan, is reported to FFDC, and returns what rc held so far.
                    if (type.equals("MIDDLEWARE_AGENT") || type.equals("NODE_AGENT")) {
                        rc = true;
                    }
                }
            }
        }
        catch (Throwable t) {
            if (fsLog.isLoggable(Level.FINE)) {
                fsLog.log(Level.FINE, "ODCTreeListener.isRegisterForPMI(): Caught exception; exception=" + t);
            }
            FFDCShim.processException(t, this.getClass().getName(), "1000");
        }
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "ODCTreeListener.isRegisterForPMI(): rc="+rc);
        }
        return rc;
	}

	private boolean isForeignNode(ODCNode node) {
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "ODCTreeListener.isForeignNode(): node=" + node);
        }
        boolean rc = false;
        @SuppressWarnings("unused")
        String serverName = null;
        @SuppressWarnings("unused")
        String serverType = null;
        try {
            ODCHelper odcHelper = ODCHelper.getInstance();
            ODCNode[] children = node.getChildren(odcHelper.server);
            if ( (children != null) && (children.length > 0)) {
                // Later children override earlier ones: children typed MIDDLEWARE_AGENT then
                // NODE_AGENT give false, the reverse order gives true, and other types leave rc
                // unchanged.
                for (int i=0; i<children.length; i++) {
                    ODCNode odcNode = children[i];
                    String type = (String)odcNode.getProperty(odcHelper.serverType);
                    if (fsLog.isLoggable(Level.FINE)) {
                        fsLog.log(Level.FINE, "ODCTreeListener.isForeignNode(): serverType=" + type + ", odcNode="+odcNode);
                    }
                    if (type.equals("MIDDLEWARE_AGENT")) {
                        rc = true;
                    }
                    else if (type.equals("NODE_AGENT")) {
                        rc = false;
                    }
                }
            }
        }
        catch (Throwable t) {
            // Any Throwable returns the value reached so far, after an FFDC report.
            if (fsLog.isLoggable(Level.FINE)) {
                fsLog.log(Level.FINE, "ODCTreeListener.isRegisterForPMI(): Caught exception; exception=" + t);
            }
            FFDCShim.processException(t, this.getClass().getName(), "1001");
        }
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "ODCTreeListener.isForeignNode(): rc="+rc);
        }
        return rc;
	}


}
