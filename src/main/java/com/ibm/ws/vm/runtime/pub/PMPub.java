/*
 * Physical-machine record that is either built from a Node (fIsReal true: a state built from the
 * node's CPU speed and memory and marked powered on, using the derived id as both of its id
 * arguments) or from a received PMState (fIsReal false, filled in by update), with Link membership
 * held in a list created on the first addLink.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.ws.vm.runtime.Node;

import java.util.ArrayList;
import java.util.Collection;

public class PMPub extends PMWithUtilization
{
   	private Collection<Link> fLinks = null;
   	
	public PMPub(Node node)
	{
		super(createPMId(node));
		
		setTimeStamp();
		
		fPMState = new PMState(fPMId, fPMId, node.getCPUSpeed(), node.getMemSize(), PMState.PMStatus.STATUS_POWERED_ON);
		
		fIsReal = true;
	}

	public PMPub(PMState machine)
	{
		super(machine.getPMID());
		
		update(machine);
		
		fIsReal = false;
	}
	
    @Override
    protected void toStringExtra(StringBuilder str)
    {
        str.append(", [");
        boolean isFirst = true;
        if (fLinks != null)
        {
            for (Link aLink : fLinks)
            {
                if (!isFirst)
                {
                    str.append(", ");
                }
                isFirst = false;
                str.append(aLink.getMac());
            }
        }
        str.append("]");
    }

	public synchronized void addLink(Link link)
    {
		if (fLinks == null)
		{
			fLinks = new ArrayList<Link>();
		}
    	fLinks.add(link);
    }
    
	public synchronized void removeLink(Link link)
    {
		if (fLinks != null)
		{
			fLinks.remove(link);
		}
    }

    /**
     * Returns null until the first addLink, and the internal list itself after that.
     */
    public synchronized Collection<Link> getLinks()
    {
    	return fLinks;
    }
    
}
