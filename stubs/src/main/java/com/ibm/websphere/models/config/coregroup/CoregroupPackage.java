// Stand-in for the application server's core group config model package (namespace http://www.ibm.com/websphere/appserver/schemas/6.0/coregroup.xmi).
package com.ibm.websphere.models.config.coregroup;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

public class CoregroupPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/coregroup.xmi";
    public static final CoregroupPackage eINSTANCE = new CoregroupPackage();

    private CoregroupPackage() {
        super("coregroup", eNS_URI, CoregroupFactory.eINSTANCE);
        enumType(TransportType.class);
        EClass coreGroup = type(CoreGroup.class);
        EClass coreGroupServer = type(CoreGroupServer.class);
        EClass policy = type(Policy.class);
        policy.setAbstract(true);
        EClass oneOfNPolicy = type(OneOfNPolicy.class, policy);
        EClass matchCriteria = type(MatchCriteria.class);
        attribute(coreGroup, "name", STRING, false);
        attribute(coreGroup, "description", STRING, false);
        attribute(coreGroup, "transportType", (org.eclipse.emf.ecore.EDataType) getEClassifier("TransportType"), false);
        attribute(coreGroup, "multiCastGroupIPStart", STRING, false);
        attribute(coreGroup, "multiCastGroupIPEnd", STRING, false);
        attribute(coreGroup, "multiCastPort", INT, false);
        attribute(coreGroup, "numCoordinators", INT, false);
        attribute(coreGroup, "channelChainName", STRING, false);
        attribute(coreGroup, "coreGroupUID", STRING, false);
        contain(coreGroup, "coreGroupServers", coreGroupServer, true);
        contain(coreGroup, "policies", policy, true);
        contain(coreGroup, "customProperties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(coreGroupServer, "nodeName", STRING, false);
        attribute(coreGroupServer, "serverName", STRING, false);
        attribute(policy, "name", STRING, false);
        attribute(policy, "description", STRING, false);
        attribute(policy, "policyFactory", STRING, false);
        attribute(policy, "isAlivePeriodSec", INT, false);
        attribute(policy, "quorumEnabled", BOOLEAN, false);
        contain(policy, "matchCriteria", matchCriteria, true);
        attribute(oneOfNPolicy, "failback", BOOLEAN, false);
        attribute(oneOfNPolicy, "preferredOnly", BOOLEAN, false);
        attribute(matchCriteria, "name", STRING, false);
        attribute(matchCriteria, "value", STRING, false);
        attribute(matchCriteria, "description", STRING, false);
    }

    public CoregroupFactory getCoregroupFactory() { return CoregroupFactory.eINSTANCE; }
}
