package com.ibm.ws.odc.xd;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CActivationSpec;
import com.ibm.ejs.models.base.resources.j2c.J2CAdminObject;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.websphere.models.config.hamanagerservice.HAManagerService;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.eclipse.emf.ecore.resource.Resource;

 /**
 * <p>
 * An implementation of {@link ODCListener} that gathers configuration information for the ODC tree,
 * including JMS destinations, activation specifications and HA manager settings.
 * </p>
 */
public class XDTreeBuilder extends TreeBuilder implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener
{
    /** The canonical Trace Component for this class. */
    private static final TraceComponent tc
      = Tr.register(XDTreeBuilder.class,
                    "ODC", "com.ibm.ws.odc.xd.nls.Messages");

    private final XDODCHelper odc;

    class DestinationRef { //destinationRefs Key=busName:destName
        String bus;
        String destination;
        List jndiNames = new ArrayList(); //The jndiNames that point at this destination ref:List<AdminObjectScope>
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("DestinationRef::bus=").append(this.bus);
            sb.append(":DEST="+this.destination);
            sb.append(":JNDINAMES="+this.jndiNames);
            return  sb.toString();
        }
    }

    class AdminObjectScope { //Wrapper for JndiName in Admin Object
        String jndiName;
        String scope;
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("JNDINAME=").append(this.jndiName);
            sb.append(":Scope="+this.scope);
         return  sb.toString();
        }
    }
    class ActivationSpecRef {  //Wrapper for JndiName in Activation Spec
        String jndiName;
        String destinationJndiName;
        String destinationName;
        String busName;
        String scope;
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("ActivationSpecRef::JNDINAME=").append(this.jndiName);
            sb.append(":DEST_JNDINAME="+this.destinationJndiName);
            sb.append(":DEST_NAME=").append(this.destinationName);
            sb.append(":BUSNAME=").append(this.busName);
            sb.append(":Scope="+this.scope);
            return  sb.toString();
         }
    }

    //Map of DestinationRefs: KEY=busName:dest
    Map destinationRefs = new HashMap();
    //Map of ActivationSpecRefs: KEY=scope+jndiName
    Map activationRefs = new HashMap();

    private void readJMSAdminObjects(Repository configRepository, String filename, int type, String scope)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readJMSAdminObjects");
        boolean isDebug = tc.isDebugEnabled();
        if (isDebug) Tr.debug(tc, "readJMSAdminObjects file:"+filename+" and scope: "+scope);
        Resource resource = null;
        try{
            // A failure to load the file is logged only at debug level, and is then handled the
            // same as a file that is not found.
            resource = configRepository.getConfigRoot().getResource(type,filename);
        } catch (Exception e) {
            if (isDebug) Tr.debug(tc, e.getLocalizedMessage());
        }
        if (resource == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "readJMSAdminObjects: resource file not found");
            return;
        }
        // Admin objects are read before activation specs for each resource adapter. Both kinds go
        // into separate maps, so this order does not change what either map holds.
        List resourceContents = resource.getContents();
         for (int idx=0; idx<resourceContents.size(); idx++) {
            Object obj = resourceContents.get(idx);
            if (obj instanceof J2CResourceAdapter)  {
                J2CResourceAdapter ra = (J2CResourceAdapter) obj;
                //Read J2CAdminObjects first
                 List jes = ra.getJ2cAdminObjects();
                 for (int jdx=0; jdx<jes.size(); jdx++) {
                     Object je = jes.get(jdx);
                     if (je instanceof J2CAdminObject) {
                         if (isDebug) Tr.debug(tc,"Processing J2CAdminObject="+je);
                         readJ2CAdminObject((J2CAdminObject) je, scope);
                    }
                 }
                 jes = ra.getJ2cActivationSpec();
                 for (int jdx=0; jdx<jes.size(); jdx++) {
                     Object je = jes.get(jdx);
                     if (je instanceof J2CActivationSpec) {
                         if (isDebug) Tr.debug(tc,"Processing J2CActivationSpec="+je);
                         readJ2CActivationSpec((J2CActivationSpec) je, scope);
                     }
                 }
            }
         }
         if (tc.isEntryEnabled()) Tr.exit(tc, "readJMSAdminObjects");
    }

    private void readJ2CActivationSpec(J2CActivationSpec activation, String scope)
    {
        boolean isDebug = tc.isDebugEnabled();
        String jndiName = activation.getJndiName();
        String destJndi=activation.getDestinationJndiName();

        String bus = null;
        String dest = null;

        List props = activation.getResourceProperties();
        //get busname, destination name
        if (props != null) {
            for (int i=0; i<props.size(); i++) {
                J2EEResourceProperty prop = (J2EEResourceProperty) props.get(i);
                if (prop == null) continue;
                String name = prop.getName();
                String value = prop.getValue();
                if (name == null || value == null) continue;
                // Activation spec property names are matched ignoring case. If a property appears
                // more than once, the last value in the list wins.
                if (name.equalsIgnoreCase("BusName")){
                    bus = value;
                }
                if (name.equalsIgnoreCase("destinationName")){
                    dest = value;
                }
            }
        }
        if (isDebug) {
            Tr.debug(tc, "J2CActivationSpec Admin Resource at scope="+ scope);
            Tr.debug(tc, "\tJndi Name="+ jndiName);
            Tr.debug(tc, "\tBus="+bus);
            Tr.debug(tc, "\tDestinationJndi="+destJndi);
            Tr.debug(tc, "\tDestinationName="+dest);
        }

        ActivationSpecRef ref = new ActivationSpecRef();
        ref.busName = bus;
        ref.jndiName = jndiName;
        ref.destinationJndiName = destJndi;
        ref.destinationName = dest;
        ref.scope = scope;

        // The key is the scope string followed directly by the JNDI name, with no separator. For
        // example, "node=n1:server=s1" plus "jms/as1" gives "node=n1:server=s1jms/as1". The same
        // JNDI name at two scopes therefore gives two entries. A second spec with the same JNDI
        // name at the same scope replaces the first.
        this.activationRefs.put(scope+jndiName,ref);
    }

    private void readJ2CAdminObject(J2CAdminObject admin, String scope) {
        boolean isDebug = tc.isDebugEnabled();
        String jndiName = admin.getJndiName();
        String bus = null;
        String dest = null;
        String topicDest = null;
        // Admin objects without a JNDI name cannot be looked up by binding, so they are skipped.
        if (jndiName == null) return;

        List props = admin.getProperties();
        //get busname, destination name
        if (props != null) {
            for (int i=0; i<props.size(); i++) {
                J2EEResourceProperty prop = (J2EEResourceProperty) props.get(i);
                if (prop == null) continue;
                String name = prop.getName();
                String value = prop.getValue();
                if (name == null || value == null) continue;
                // Admin object property names must match case exactly. QueueName and TopicSpace
                // both set the destination, so whichever comes later in the list wins.
                if (name.equals("BusName")){
                    bus = value;
                }
                if (name.equals("QueueName")){
                    dest = value;
                }
                if (name.equals("TopicSpace"))
                {
                    dest = value;
                }
                if (name.equals("TopicName"))
                {
                    dest = topicDest;
                }
            }
        }
        // Only admin objects that yield a destination name are recorded. Bus may still be null
        // here.
        if (dest!=null){
            if (isDebug) {
                Tr.debug(tc, "JMS JJ2CAdminObject at scope="+ scope);
                Tr.debug(tc, "\tBus="+bus);
                Tr.debug(tc, "\tDestinationName="+dest);
                Tr.debug(tc, "\tJndi Name="+jndiName);
                Tr.debug(tc, "\tTopic Name="+jndiName);
            }
            DestinationRef destinationRef = null;
            // Admin objects naming the same bus and destination share one DestinationRef, and each
            // adds its JNDI name and scope to that ref's list. Duplicates are not removed. A
            // missing BusName produces the text "null" in the key, for example "null:Q1".
            String key = bus+":"+dest;

            if ((destinationRef=(DestinationRef)destinationRefs.get(key)) == null)
            {
                destinationRef = new DestinationRef();
                destinationRef.bus = bus;
                destinationRef.destination = dest;
                destinationRefs.put(key,destinationRef);
            }

            AdminObjectScope jndiNameHolder = new AdminObjectScope();
            jndiNameHolder.jndiName = jndiName;
            jndiNameHolder.scope = scope;
            destinationRef.jndiNames.add(jndiNameHolder);
        }
    }


    private void readJMSAdminObjectsForServer(String cell, String node, String server)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readJMSAdminObjectsForServer:node="+node+"server="+server);
        // Resources are read only in the deployment manager or for this process's own node and
        // server. Any other server is left out of both maps.
        boolean mine = node.equals(myNodeName)&&server.equals(myServerName);
        if (!inDMgr && !mine)
        {
            if (tc.isDebugEnabled()) Tr.exit(tc, "readJMSAdminObjectsForServer", "neither dmgr nor my server");
            return;
        }
        String filename = "resources.xml";
        Repository repos = getRepository(cell, node, server);
        // The scope string has the form "node=<node>:server=<server>" and is stored with each
        // admin object and activation spec read from this file.
        readJMSAdminObjects(repos,filename,4,"node="+node+":server="+server);
        if (tc.isEntryEnabled()) Tr.exit(tc, "readJMSAdminObjectsForServer:node="+node+"server="+server);
    }

    private void readHAManagerEnablement(String cell, String node, ODCNode nodeNode)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readHAManagerEnablement:node="+node+"server="+nodeNode.getName());
        String server = nodeNode.getName();
        String filename = "hamanagerservice.xml";
        Repository repos = getRepository(cell, node, server);
        Resource resource = null;
        try{
            resource = repos.getConfigRoot().getResource(4,filename);
        } catch (Exception e){if (tc.isDebugEnabled()) Tr.debug(tc,e.getLocalizedMessage());}
        if (resource == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "readHAManagerEnablement: resource file not found");
            return;
        }
        List resourceContents = resource.getContents();
        for (int i=0; i<resourceContents.size(); i++)
        {
            Object o = resourceContents.get(i);
            if (o instanceof HAManagerService)
            {
                HAManagerService hajm = (HAManagerService) o;
                boolean enabled = hajm.isEnable();
                nodeNode.setBooleanProperty(odc.serverHAMEnabled,enabled);
                // Only the first HAManagerService in the file sets the node's HA manager property.
                // Any later one is ignored.
                break;
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "readHAManagerEnablement:node="+node+"server="+nodeNode.getName());
    }

    private void processWebJMSBindings(EARFile e, ODCNode mod)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "processWebJMSBindings:module="+mod.getName());
        List bindings = new ArrayList();
        List warFiles = e.getWARFiles();
        for (int i=0; i<warFiles.size(); i++)
        {
            WARFile warFile = (WARFile) warFiles.get(i);
            WebAppBinding wbb = warFile.getBindings();
            // Resource reference bindings and message destination reference bindings from every
            // WAR are gathered into one list before the destinations are resolved.
            List resRefs = getResourceRefBindings(wbb.getResRefBindings().iterator());
            List msgDestRefs = getJMSBingingInfo(wbb.getMessageDestinationRefBindings().iterator());
            bindings.addAll(resRefs);
            bindings.addAll(msgDestRefs);
        }
        determineDestinationNodes(bindings, mod);
        if (tc.isEntryEnabled()) Tr.exit(tc, "processWebJMSBindings:module="+mod.getName());
    }

    /**
     * Resolves each JNDI binding name to a JMS destination node, through the admin objects or
     * activation specifications read earlier, and adds the destination nodes as children of the module.
     */
    private void determineDestinationNodes(List bindings, ODCNode mod)
   {
        if(tc.isEntryEnabled()) Tr.entry(tc,"determineDestinationNodes: module="+mod.getName());
        Iterator iterator = bindings.iterator();
        while(iterator.hasNext())
        {
           String b = (String)iterator.next();
           if (tc.isDebugEnabled()) Tr.debug(tc,"Processing: binding="+b);
           // Resolution order for each binding: first an admin object with this JNDI name. Next,
           // an activation spec with this JNDI name whose destination JNDI name matches an admin
           // object. Last, the bus and destination name written directly on that activation spec.
           DestinationRef ref = (DestinationRef) getDestinationInfo(b);
           if (ref == null) ref = getDestinationRefFromAct(b);
           ActivationSpecRef activationRef = null;
         if (ref == null){
              activationRef = getActivationRef(b);
            }
            String bus = null;
            String dest = null;
            if (ref == null) {
                ActivationSpecRef aRef = activationRef;
                if (aRef != null && aRef.destinationName !=null) {
                    bus = aRef.busName;
                    dest = aRef.destinationName;
                }
            } else {
                bus = ref.bus;
                dest = ref.destination;
            }
            // A destination node is looked for only when both bus and destination are known.
            // Otherwise the binding is just traced at debug level.
            if (bus != null && dest != null)
            {
                try {
                    ODCNode jmsDest = getDestinationNode(bus, dest);
                    // A binding that resolves to a bus and destination missing from the cell's
                    // tree is reported as an error, and the module gets no child for it.
                    if(jmsDest != null)
                    {
                        mod.addChild(jmsDest);
                    }
                    else
                    {
                        Tr.error(tc,"OCSP_JMS_NoDestDefined",new Object[] { b, bus, dest});
                    }
                } catch(Exception e){e.printStackTrace();}
            }
            else
            {
                Tr.debug(tc,"OCSP_JMS_NoDestDefinedModule",new Object[] { b, mod.getName()});
             }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"determineDestinationNodes: module="+mod.getName());
   }

    private void defineWorkClass2Destination(ODCNode workClass, ODCNode mod, ODCNode scope)
    throws Exception
    {
   ODCNode[] jmsDestPatterns = workClass.getChildren(ModuleType.JMS.odcChildNodeType);
        for (int i=0;i<jmsDestPatterns.length; i++) {
            ODCNode jmsDestPattern = jmsDestPatterns[i];
            if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: pattern="+jmsDestPattern.getName());
            String patternName = jmsDestPattern.getName();
            // The "*:*" pattern passes no destination. addJMS_WC_toDest then works only with the
            // destination nodes the module already has.
            if (patternName.equals("*:*")) {
                addJMS_WC_toDest(workClass,mod,scope,null);
            } else {
                String[] values = patternName.split(":");
                // A three-part pattern keeps only its last two parts as bus and destination, so
                // "x:bus1:q1" becomes bus "bus1" and destination "q1". With more than three parts,
                // the second and third parts are used and the rest are dropped.
                if (values.length > 2) values = new String[]{values[1],values[2]};
                if (values == null || values.length != 2 || values[0].isEmpty() || values[1].isEmpty()) {
                    Tr.error(tc,"The bus:destination pattern: "+patternName+" for module '"+mod.getName()+"' is invalid");
                    // Returning here skips every pattern after the invalid one, not just the
                    // invalid pattern itself.
                    return;
                }
                //the pattern can be busName:destinationName
                ODCNode jmsDest = getDestinationNode(values[0], values[1]);
                // When the pattern names a destination not in the tree, a destination node is
                // created under the bus, and the bus is created too if needed. The work class can
                // then still be linked to it.
                if (jmsDest == null)
                {
                    if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: Creating destNode for non-existant destination="+values[0]+":"+values[1]);
                    ODCNode busNode = createBUSNode(values[0]);
                    jmsDest = targetTree.createNode(values[1], odc.SIBDestination, busNode);
                    mod.addChild(jmsDest);
                }
                if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: adding Workclass node="+ workClass.getName()+" to destination="+values[0]+":"+values[1]);
                addJMS_WC_toDest(workClass,mod,scope,jmsDest);
            }
        }
    }

    private void addJMS_WC_toDest(ODCNode workClass,ODCNode mod, ODCNode scope, ODCNode jmsDest)
    throws Exception
    {
       /*****************************************************************************************
        * Ensure that in the tree there is a child node representing this JMS destination
        * under the module.  Normally it will be finding the appropriate jmsDest from the
        * appropriate bus node and adding that as a child to the module.  The exception is
        * when the pattern *:* is given for the work class, in that case there is no 'jmsDest' and
        * module already has all jms destination nodes that relate to it.
        *****************************************************************************************/
        ODCNode[] moduleDestNodes = mod.getChildren(odc.SIBDestination);
        // The given destination is added to the module only when the module has no destination
        // children yet. Otherwise the module's existing destination nodes are used as they are.
        if (jmsDest != null && (moduleDestNodes == null || moduleDestNodes.length == 0)) {
            if (tc.isDebugEnabled()) Tr.debug(tc, "addJMS_WC_toDest: adding "+jmsDest.getName()+" as child of "+mod.getName());
            mod.addChild(jmsDest);
        }
        moduleDestNodes = mod.getChildren(odc.SIBDestination);
        //This loop will ensure that the jmsDest of interest is added to the proper work class
        for (int j=0; j<moduleDestNodes.length; j++)
        {
            ODCNode moduleDestNode = moduleDestNodes[j];
            // A destination's current work class decides whether it moves, stays, or is added
            // below.
            ODCNode oldWorkClass = moduleDestNode.getParent(odc.JMSSLAWorkClass);
            //DESTSWITCH
            if (oldWorkClass != null)
            {
                //If the old work class is the default and the new one is not,
                //the destination moves to the new work class
                if (isDefaultWorkClass(oldWorkClass.getName()))
                {
                    if (!isDefaultWorkClass(workClass.getName()))
                    {
                        Tr.info(tc,"OCSP_JMS_DESTSWITCH",
                                new Object[] { moduleDestNode.getName(),
                                                        workClass.getName(),
                                                        scope.getName(),
                                                        oldWorkClass.getParent(odc.application).getName()});
                        oldWorkClass.removeChild(moduleDestNode);
                        workClass.addChild(jmsDest);
                    }
                    else
                    {
                        Tr.info(tc,"OCSP_JMS_DestAlreadyMember",
                                new Object[] { moduleDestNode.getName(),
                                                       workClass.getName(),
                                                      scope.getName()});
                    }
                }
                else
                {
                    Tr.info(tc,"OCSP_JMS_DestAlreadyMember",
                            new Object[] { moduleDestNode.getName(),
                                                      oldWorkClass.getName(),
                                                     scope.getName()});
                }
            }
            else //not a member of a work class
            {
                // With no explicit destination, the "*:*" case, only a default work class picks up
                // destinations that have no work class yet.
                if (jmsDest != null)
                {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "addJMS_WC_toDest: adding Workclass node="+ workClass.getName()+" to destination="+moduleDestNodes[j].getName());
                    workClass.addChild(jmsDest);
                }
                else
                {
                    if (isDefaultWorkClass(workClass.getName()))
                    {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "addJMS_WC_toDest: adding Workclass node="+ workClass.getName()+" to destination="+moduleDestNodes[j].getName());
                        workClass.addChild(moduleDestNodes[j]);
                    }
                }
            }

        }
    }

    /**
     * This returns the cell's existing bus node when one has the name, so repeated patterns for
     * the same bus share a single node.
     */
    private ODCNode createBUSNode(String busName)
    throws Exception
    {
        ODCNode myCell = TargetTree.getMyCell();
        ODCNode[] myBuses = myCell.getNodes(odc.SIBBus);
        //search existing buses for a bus with this name
        for (int i=0; i<myBuses.length; i++)
        {
             if (myBuses[i].getName().equals(busName)) return myBuses[i];
        }
        //not found
        if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: Defining busNode for non-existant bus="+busName);
        return targetTree.createNode(busName,odc.SIBBus,myCell);
    }

    private ODCNode getDestinationNode(String busName, String destName)
    throws Exception
    {
        if(tc.isEntryEnabled()) Tr.entry(tc,"getDestinationNode",new String[]{busName,destName});

       ODCNode cell = TargetTree.getMyCell();
       ODCNode[] buses = cell.getNodes(odc.SIBBus);
       for(int i=0;i<buses.length; i++)
       {
           String bName = buses[i].getName();
           //The destination must be on the BUS specified or,
           //if busName is null, on any bus
           if ((busName == null) || (bName.equals(busName)))
           {
               ODCNode[] dests = buses[i].getNodes(odc.SIBDestination);
               for(int j=0;j<dests.length;j++)
               {
                   if(dests[j].getName().equals(destName))
                   {
                        if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationNode",dests[j]);

                        return dests[j];
                   }
               }
           }
       }
       if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationNode",null);

       return null;
   }

    private DestinationRef getDestinationRefFromAct(String actJndi)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getDestinationRefFromAct",actJndi);
        // Activation specs are matched on JNDI name alone, whatever their scope. The first match
        // in HashMap iteration order wins.
        for (Iterator it=activationRefs.values().iterator(); it.hasNext();)
        {
            ActivationSpecRef aRef = (ActivationSpecRef) it.next();
            if (aRef.jndiName.equals(actJndi))
            {
                DestinationRef dRef = getDestinationInfo(aRef.destinationJndiName);
                if (tc.isEntryEnabled()) Tr.exit(tc,"getDestinationRefFromAct",dRef);
                return dRef;
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"getDestinationRefFromAct",null);
        return null;
    }

    private ActivationSpecRef getActivationRef(String listenerDestJndi)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getActivationRefFromAct",listenerDestJndi);
        ActivationSpecRef aRef = null;
        // Same match rule as getDestinationRefFromAct, but this returns the spec itself so its own
        // bus and destination name can be used.
        for (Iterator it=activationRefs.values().iterator(); it.hasNext();)
        {
            aRef = (ActivationSpecRef) it.next();
            if (aRef.jndiName.equals(listenerDestJndi))
            {
                if (tc.isEntryEnabled()) Tr.exit(tc,"getActivationRefFromAct",aRef);
                return aRef;
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"getActivationRefFromAct",null);
        return null;
    }

    private DestinationRef getDestinationInfo(String jndiName)
    {
        if(tc.isEntryEnabled()) Tr.entry(tc,"getDestinationInfo",jndiName);
        DestinationRef ref = null;
        AdminObjectScope jndiName1 = null;
        // This is a linear scan over every ref and every JNDI name in it. Scope is ignored, so
        // when the same JNDI name appears under several refs, whichever the HashMap yields first
        // is returned.
        for (Iterator it = destinationRefs.values().iterator(); it.hasNext();)
        {
            ref = (DestinationRef) it.next();
            for(int i=0; i<ref.jndiNames.size(); i++)
            {
                 jndiName1 = (AdminObjectScope) ref.jndiNames.get(i);
                 if(jndiName1.jndiName.equals(jndiName))
                 {
                     if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationInfo",ref);
                     return ref;
                 }
            }
        }
        if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationInfo",null);
        return null;
    }

}
