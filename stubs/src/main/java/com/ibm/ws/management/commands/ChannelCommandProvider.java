// Stand-in for the application server's transport channel commands, on the config session's workspace:
// listChainTemplates, createChain, deleteChain and createTCPEndPoint.
package com.ibm.ws.management.commands;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.models.config.channelservice.Chain;
import com.ibm.websphere.models.config.channelservice.TransportChannelService;
import com.ibm.ws.management.configservice.MOFUtil;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * Chain templates are the chains of the transport channel services in the documents of templates/chains; a chain's
 * acceptor is its last channel. A chain made from a template gets a copy of each template channel, named
 * &lt;chain&gt;_&lt;channel&gt;, its TCP channel listening on the chain's end point.
 */
public class ChannelCommandProvider extends SimpleCommandProvider {

    /** The chain templates whose acceptor channel is of the -acceptorFilter type (all without one). */
    public List listChainTemplates(AbstractAdminCommand command) throws Exception {
        String acceptor = (String) command.getParameter("acceptorFilter");
        RepositoryContext templates = WorkspaceHelper.getWorkspace(command.getConfigSession()).getRootContext().findContext("templates/chains");
        List<ObjectName> found = new ArrayList<ObjectName>();
        for (Object document : templates == null ? new ArrayList() : templates.getResourceNames()) {
            for (EObject root : templates.getResourceSet().getResource(URI.createURI((String) document), true).getContents()) {
                for (Object chain : root instanceof TransportChannelService ? ((TransportChannelService) root).getChains() : new ArrayList()) {
                    List channels = ((Chain) chain).getTransportChannels();
                    if (acceptor == null || !channels.isEmpty() && ((EObject) channels.get(channels.size() - 1)).eClass().getName().equals(acceptor)) {
                        found.add(MOFUtil.createObjectName((EObject) chain));
                    }
                }
            }
        }
        return found;
    }

    /** A chain (-name) in the target transport channel service, a copy of -template listening on -endPoint. */
    public ObjectName createChain(AbstractAdminCommand command) throws Exception {
        ConfigService service = getCommandProviderHelper().getConfigService();
        Session session = command.getConfigSession();
        ObjectName channelService = (ObjectName) command.getTargetObject();
        String name = (String) command.getParameter("name");
        List<ObjectName> channels = new ArrayList<ObjectName>();
        for (Object channel : (List) service.getAttribute(session, (ObjectName) command.getParameter("template"), "transportChannels")) {
            String type = ConfigServiceHelper.getConfigDataType((ObjectName) channel);
            AttributeList attributes = new AttributeList();
            attributes.add(new Attribute("name", name + "_" + service.getAttribute(session, (ObjectName) channel, "name")));
            if (type.equals("TCPInboundChannel")) {
                attributes.add(new Attribute("endPointName", service.getAttribute(session, (ObjectName) command.getParameter("endPoint"), "endPointName")));
            }
            channels.add(service.createConfigData(session, channelService, "transportChannels", type, attributes));
        }
        AttributeList chain = new AttributeList();
        chain.add(new Attribute("name", name));
        chain.add(new Attribute("enable", Boolean.TRUE));
        chain.add(new Attribute("transportChannels", channels));
        return service.createConfigData(session, channelService, "chains", "Chain", chain);
    }

    /** Removes the target chain, and its channels with -deleteChannels true. */
    public Object deleteChain(AbstractAdminCommand command) throws Exception {
        ConfigService service = getCommandProviderHelper().getConfigService();
        Session session = command.getConfigSession();
        ObjectName chain = (ObjectName) command.getTargetObject();
        List channels = (List) service.getAttribute(session, chain, "transportChannels");
        service.deleteConfigData(session, chain);
        if (Boolean.TRUE.equals(command.getParameter("deleteChannels"))) {
            for (Object channel : channels) {
                service.deleteConfigData(session, (ObjectName) channel);
            }
        }
        return null;
    }

    /** A named end point (-name, -host, -port) of the server whose transport channel service is the target. */
    public ObjectName createTCPEndPoint(AbstractAdminCommand command) throws Exception {
        ConfigService service = getCommandProviderHelper().getConfigService();
        Session session = command.getConfigSession();
        Properties location = ConfigServiceHelper.getObjectLocation((ObjectName) command.getTargetObject());
        for (ObjectName entry : service.resolve(session, "Node=" + location.getProperty("node") + ":ServerEntry")) {
            if (location.getProperty("server").equals(service.getAttribute(session, entry, "serverName"))) {
                AttributeList endPoint = new AttributeList();
                endPoint.add(new Attribute("host", command.getParameter("host")));
                endPoint.add(new Attribute("port", command.getParameter("port")));
                AttributeList namedEndPoint = new AttributeList();
                namedEndPoint.add(new Attribute("endPointName", command.getParameter("name")));
                namedEndPoint.add(new Attribute("endPoint", endPoint));
                return service.createConfigData(session, entry, "specialEndpoints", "NamedEndPoint", namedEndPoint);
            }
        }
        throw new IllegalArgumentException("no server entry for " + command.getTargetObject());
    }
}
