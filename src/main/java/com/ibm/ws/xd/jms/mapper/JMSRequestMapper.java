/*
 * Declares how a JMS proxy resolves a request context to a module and workclass, and how it maps
 * an ODC node to its application node or cluster names; isEnabled tells callers whether these
 * lookups can be used.
 */
package com.ibm.ws.xd.jms.mapper;

import com.ibm.ws.xd.jms.mapper.JMSNodeMatcher.JMSDestination;
import com.ibm.ws.xd.jms.proxy.JMSServiceContext;
import com.ibm.wsspi.odc.ODCNode;

public interface JMSRequestMapper {

	public boolean isEnabled();
	public JMSDestination      mapRequestToModuleNode(JMSServiceContext serviceCtx) throws Exception;
    public JMSDestination mapRequestToModuleNodeByAppName(JMSServiceContext serviceCtx);
	public ODCNode    mapODCNodeToApplicationNode(ODCNode node) throws Exception;
      
	public String[]   mapODCNodeToClusterNames(ODCNode node) throws Exception;
 
 	public String mapODCNodeToClusterName(ODCNode node) throws Exception;
}
