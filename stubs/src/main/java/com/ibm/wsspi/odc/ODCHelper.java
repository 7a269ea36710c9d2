// Stand-in for the application server's ODC helper: the node types, edge types and property descriptors of the
// target tree schema, defined once in the ODC manager. getInstance() hands back the fullest helper (XDODCHelper), so
// the whole schema exists before the first tree node is made.
package com.ibm.wsspi.odc;

import com.ibm.wsspi.odc.xd.XDODCHelper;

public class ODCHelper {
    public final ODCManager mgr;

    public final ODCNodeType cellGroup;
    public final ODCNodeType cell;
    public final ODCNodeType node;
    public final ODCNodeType server;
    public final ODCNodeType cluster;
    public final ODCNodeType application;
    public final ODCNodeType webModule;
    public final ODCNodeType ejbModule;
    public final ODCNodeType serverApplication;
    public final ODCNodeType vhostGroup;
    public final ODCNodeType vhost;
    public final ODCNodeType transport;
    public final ODCNodeType channelChain;
    public final ODCNodeType channel;
    public final ODCNodeType uri;
    public final ODCNodeType rule;
    public final ODCNodeType webRouteWorkClass;
    public final ODCNodeType webSLAWorkClass;
    public final ODCNodeType ejbRouteWorkClass;
    public final ODCNodeType ejbSLAWorkClass;
    public final ODCNodeType webService;
    public final ODCNodeType webServiceOperation;
    public final ODCNodeType webServiceRouteWorkClass;
    public final ODCNodeType webServiceSLAWorkClass;
    public final ODCNodeType txcls;
    public final ODCNodeType nodeGroup;
    public final ODCNodeType proxyContainer;
    public final ODCPropertyDescriptor SOAPAction;
    public final ODCPropertyDescriptor appEdition;
    public final ODCPropertyDescriptor appIsMiddleWare;
    public final ODCPropertyDescriptor appIsWebSphere;
    public final ODCPropertyDescriptor appLastChangeTime;
    public final ODCPropertyDescriptor appRoot;
    public final ODCPropertyDescriptor appSessionAffinityCookie;
    public final ODCPropertyDescriptor appSessionOverride;
    public final ODCPropertyDescriptor appState;
    public final ODCPropertyDescriptor applicationIsSystem;
    public final ODCPropertyDescriptor cellArfmCtlCycleMinLength;
    public final ODCPropertyDescriptor cellArfmMode;
    public final ODCPropertyDescriptor cellArfmSmoothingWindow;
    public final ODCPropertyDescriptor cellArfmStatsPeriod;
    public final ODCPropertyDescriptor cellBoostCPUThreshold;
    public final ODCPropertyDescriptor cellCpuLimit;
    public final ODCPropertyDescriptor cellGoodServiceTimeLimitSpec;
    public final ODCPropertyDescriptor cellIsWebSphere;
    public final ODCPropertyDescriptor cellIsXD;
    public final ODCPropertyDescriptor cellMagicN;
    public final ODCPropertyDescriptor cellMagicNMode;
    public final ODCPropertyDescriptor cellMaxArfmQueueLength;
    public final ODCPropertyDescriptor cellProfilerHalfLife;
    public final ODCPropertyDescriptor cellProfilerPeriod;
    public final ODCPropertyDescriptor cellUseODRs;
    public final ODCPropertyDescriptor cellUseOverhead;
    public final ODCPropertyDescriptor cellUseProcessCPU;
    public final ODCPropertyDescriptor channelChainCFEndpoint;
    public final ODCPropertyDescriptor channelFactoryClass;
    public final ODCPropertyDescriptor clusterIsReal;
    public final ODCPropertyDescriptor clusterSpeedFactorOverrideSpec;
    public final ODCPropertyDescriptor clusterType;
    public final ODCPropertyDescriptor clusterWorkFactorOverrideSpec;
    public final ODCPropertyDescriptor nodeGroupPretendZ;
    public final ODCPropertyDescriptor nodeHostName;
    public final ODCPropertyDescriptor nodeIsWebSphere;
    public final ODCPropertyDescriptor nodeNumberOfCPUs;
    public final ODCPropertyDescriptor nodePlatformType;
    public final ODCPropertyDescriptor nodeSpeed;
    public final ODCPropertyDescriptor ruleAction;
    public final ODCPropertyDescriptor ruleExpression;
    public final ODCPropertyDescriptor serverApplicationState;
    public final ODCPropertyDescriptor serverCloneId;
    public final ODCPropertyDescriptor serverIsODR;
    public final ODCPropertyDescriptor serverMaxImportanceLevel;
    public final ODCPropertyDescriptor serverReachable;
    public final ODCPropertyDescriptor serverState;
    public final ODCPropertyDescriptor serverStaticWeight;
    public final ODCPropertyDescriptor serverSubType;
    public final ODCPropertyDescriptor serverThreadPoolIsGrowable;
    public final ODCPropertyDescriptor serverThreadPoolMax;
    public final ODCPropertyDescriptor serverThreadPoolMin;
    public final ODCPropertyDescriptor serverType;
    public final ODCPropertyDescriptor serverWeight;
    public final ODCPropertyDescriptor sessionPersistenceMode;
    public final ODCPropertyDescriptor transportClass;
    public final ODCPropertyDescriptor transportHost;
    public final ODCPropertyDescriptor transportIsActive;
    public final ODCPropertyDescriptor transportIsConfig;
    public final ODCPropertyDescriptor transportODR;
    public final ODCPropertyDescriptor transportPort;
    public final ODCPropertyDescriptor transportProtocol;
    public final ODCPropertyDescriptor transportSSL;
    public final ODCPropertyDescriptor vhostHost;
    public final ODCPropertyDescriptor vhostPort;
    public final ODCPropertyDescriptor webModuleContextRoot;
    public final ODCPropertyDescriptor webModuleFileServingEnabled;
    public final ODCPropertyDescriptor webModuleId;
    public final ODCPropertyDescriptor webModuleProtocolMap;
    public final ODCPropertyDescriptor webModuleRoutingEnabled;
    public final ODCPropertyDescriptor webModuleServeServletsByName;

    protected ODCHelper(ODCManager mgr) throws ODCException {
        if (mgr == null)
            throw new ODCException("no ODC manager");
        this.mgr = mgr;
        cellGroup = type("cellGroup");
        cell = type("cell");
        node = type("node");
        server = type("server");
        cluster = type("cluster");
        application = type("application");
        webModule = type("webModule");
        ejbModule = type("ejbModule");
        serverApplication = type("serverApplication");
        vhostGroup = type("vhostGroup");
        vhost = type("vhost");
        transport = type("transport");
        channelChain = type("channelChain");
        channel = type("channel");
        uri = type("uri");
        rule = type("rule");
        webRouteWorkClass = type("webRouteWorkClass");
        webSLAWorkClass = type("webSLAWorkClass");
        ejbRouteWorkClass = type("ejbRouteWorkClass");
        ejbSLAWorkClass = type("ejbSLAWorkClass");
        webService = type("webService");
        webServiceOperation = type("webServiceOperation");
        webServiceRouteWorkClass = type("webServiceRouteWorkClass");
        webServiceSLAWorkClass = type("webServiceSLAWorkClass");
        txcls = type("txcls");
        nodeGroup = type("nodeGroup");
        proxyContainer = type("proxyContainer");
        SOAPAction = prop(webServiceOperation, "SOAPAction", ODCPropertyType.STRING);
        appEdition = prop(application, "edition", ODCPropertyType.STRING);
        // an application is a server's own unless the tree builder marks it otherwise (middleware and generic apps)
        appIsMiddleWare = mgr.createPropertyDescriptor(application, "isMiddleWare", ODCPropertyType.BOOLEAN, Boolean.FALSE, false, false);
        appIsWebSphere = mgr.createPropertyDescriptor(application, "isWebSphere", ODCPropertyType.BOOLEAN, Boolean.TRUE, false, false);
        appLastChangeTime = prop(application, "lastChangeTime", ODCPropertyType.LONG);
        appRoot = prop(application, "root", ODCPropertyType.STRING);
        appSessionAffinityCookie = prop(application, "sessionAffinityCookie", ODCPropertyType.STRING);
        appSessionOverride = prop(application, "sessionOverride", ODCPropertyType.BOOLEAN);
        appState = prop(application, "state", ODCPropertyType.STRING);
        applicationIsSystem = mgr.createPropertyDescriptor(application, "isSystem", ODCPropertyType.BOOLEAN, null, false, true);
        cellArfmCtlCycleMinLength = prop(cell, "arfmCtlCycleMinLength", ODCPropertyType.INT, true);
        cellArfmMode = prop(cell, "arfmMode", ODCPropertyType.STRING, true);
        cellArfmSmoothingWindow = prop(cell, "arfmSmoothingWindow", ODCPropertyType.INT, true);
        cellArfmStatsPeriod = prop(cell, "arfmStatsPeriod", ODCPropertyType.INT, true);
        cellBoostCPUThreshold = prop(cell, "boostCPUThreshold", ODCPropertyType.FLOAT, true);
        cellCpuLimit = prop(cell, "cpuLimit", ODCPropertyType.INT, true);
        cellGoodServiceTimeLimitSpec = prop(cell, "goodServiceTimeLimitSpec", ODCPropertyType.STRING, true);
        cellIsWebSphere = prop(cell, "isWebSphere", ODCPropertyType.BOOLEAN);
        cellIsXD = prop(cell, "isXD", ODCPropertyType.BOOLEAN);
        cellMagicN = prop(cell, "magicN", ODCPropertyType.INT, true);
        cellMagicNMode = prop(cell, "magicNMode", ODCPropertyType.BOOLEAN, true);
        cellMaxArfmQueueLength = prop(cell, "maxArfmQueueLength", ODCPropertyType.INT, true);
        cellProfilerHalfLife = prop(cell, "profilerHalfLife", ODCPropertyType.INT, true);
        cellProfilerPeriod = prop(cell, "profilerPeriod", ODCPropertyType.INT, true);
        cellUseODRs = prop(cell, "useODRs", ODCPropertyType.BOOLEAN, true);
        cellUseOverhead = prop(cell, "useOverhead", ODCPropertyType.BOOLEAN, true);
        cellUseProcessCPU = prop(cell, "useProcessCPU", ODCPropertyType.BOOLEAN, true);
        channelChainCFEndpoint = prop(channelChain, "CFEndpoint", ODCPropertyType.OBJECT);
        channelFactoryClass = prop(channel, "factoryClass", ODCPropertyType.STRING);
        clusterIsReal = prop(cluster, "isReal", ODCPropertyType.BOOLEAN);
        clusterSpeedFactorOverrideSpec = prop(cluster, "speedFactorOverrideSpec", ODCPropertyType.STRING, true);
        clusterType = prop(cluster, "type", ODCPropertyType.STRING);
        clusterWorkFactorOverrideSpec = prop(cluster, "workFactorOverrideSpec", ODCPropertyType.STRING, true);
        nodeGroupPretendZ = prop(nodeGroup, "pretendZ", ODCPropertyType.BOOLEAN);
        nodeHostName = prop(node, "hostName", ODCPropertyType.STRING);
        nodeIsWebSphere = prop(node, "isWebSphere", ODCPropertyType.BOOLEAN);
        nodeNumberOfCPUs = prop(node, "numberOfCPUs", ODCPropertyType.INT);
        nodePlatformType = prop(node, "platformType", ODCPropertyType.STRING);
        nodeSpeed = prop(node, "speed", ODCPropertyType.FLOAT);
        ruleAction = prop(rule, "action", ODCPropertyType.STRING);
        ruleExpression = prop(rule, "expression", ODCPropertyType.STRING);
        serverApplicationState = prop(serverApplication, "state", ODCPropertyType.STRING);
        serverCloneId = prop(server, "cloneId", ODCPropertyType.STRING);
        serverIsODR = prop(server, "isODR", ODCPropertyType.BOOLEAN);
        serverMaxImportanceLevel = prop(server, "maxImportanceLevel", ODCPropertyType.INT);
        serverReachable = mgr.createPropertyDescriptor(server, "reachable", ODCPropertyType.BOOLEAN, Boolean.TRUE, false, false);
        // a server nobody reported running is stopped and takes no requests
        serverState = mgr.createPropertyDescriptor(server, "state", ODCPropertyType.STRING, "STOPPED", false, false);
        serverStaticWeight = prop(server, "staticWeight", ODCPropertyType.INT);
        serverSubType = prop(server, "subType", ODCPropertyType.STRING);
        serverThreadPoolIsGrowable = prop(server, "threadPoolIsGrowable", ODCPropertyType.BOOLEAN);
        serverThreadPoolMax = prop(server, "threadPoolMax", ODCPropertyType.INT);
        serverThreadPoolMin = prop(server, "threadPoolMin", ODCPropertyType.INT);
        serverType = prop(server, "type", ODCPropertyType.STRING);
        serverWeight = mgr.createPropertyDescriptor(server, "weight", ODCPropertyType.INT, Integer.valueOf(0), false, false);
        sessionPersistenceMode = prop(server, "sessionPersistenceMode", ODCPropertyType.STRING);
        transportClass = prop(transport, "class", ODCPropertyType.STRING);
        transportHost = prop(transport, "host", ODCPropertyType.STRING);
        transportIsActive = prop(transport, "isActive", ODCPropertyType.BOOLEAN);
        transportIsConfig = prop(transport, "isConfig", ODCPropertyType.BOOLEAN);
        // a transport is a router's proxy transport only where the tree builder says so (not its SIP ones)
        transportODR = mgr.createPropertyDescriptor(transport, "ODR", ODCPropertyType.BOOLEAN, Boolean.FALSE, false, false);
        transportPort = prop(transport, "port", ODCPropertyType.INT);
        transportProtocol = prop(transport, "protocol", ODCPropertyType.STRING);
        transportSSL = prop(transport, "SSL", ODCPropertyType.BOOLEAN);
        vhostHost = prop(vhost, "host", ODCPropertyType.STRING);
        vhostPort = prop(vhost, "port", ODCPropertyType.INT);
        webModuleContextRoot = prop(webModule, "contextRoot", ODCPropertyType.STRING);
        webModuleFileServingEnabled = prop(webModule, "fileServingEnabled", ODCPropertyType.BOOLEAN);
        webModuleId = prop(webModule, "id", ODCPropertyType.STRING);
        webModuleProtocolMap = prop(webModule, "protocolMap", ODCPropertyType.OBJECT);
        webModuleRoutingEnabled = prop(webModule, "routingEnabled", ODCPropertyType.BOOLEAN);
        webModuleServeServletsByName = prop(webModule, "serveServletsByName", ODCPropertyType.BOOLEAN);
        // properties that the code looks up by name only
        prop(application, "sessionAffinityCookies", ODCPropertyType.STRING);
        prop(webModule, "sessionAffinityCookies", ODCPropertyType.STRING);
        prop(server, "sessionAffinityCookies", ODCPropertyType.STRING);
        prop(server, "serverDisallowAllFileServing", ODCPropertyType.BOOLEAN);

        // edges: parent, child, parent has many, child has many parents (linked edges only)
        own(cellGroup, cell);
        own(cell, node);
        own(cell, cluster);
        own(cell, application);
        own(cell, vhostGroup);
        own(cell, nodeGroup);
        own(cell, txcls);
        own(node, server);
        own(server, transport);
        own(server, channelChain);
        own(transport, channelChain);
        own(channelChain, channel);
        own(server, serverApplication);
        one(server, proxyContainer);
        own(application, webModule);
        own(application, ejbModule);
        own(vhostGroup, vhost);
        own(webModule, uri);
        own(webModule, webService);
        own(webService, webServiceOperation);
        link(webService, uri, true, false);
        own(application, webSLAWorkClass);
        own(application, webRouteWorkClass);
        own(application, ejbSLAWorkClass);
        own(application, ejbRouteWorkClass);
        own(application, webServiceSLAWorkClass);
        own(application, webServiceRouteWorkClass);
        own(webSLAWorkClass, rule);
        own(webRouteWorkClass, rule);
        own(ejbSLAWorkClass, rule);
        own(ejbRouteWorkClass, rule);
        own(webServiceSLAWorkClass, rule);
        own(webServiceRouteWorkClass, rule);
        own(webSLAWorkClass, uri);
        own(webRouteWorkClass, uri);
        link(webServiceSLAWorkClass, webServiceOperation, true, true);
        link(webServiceRouteWorkClass, webServiceOperation, true, true);
        link(cluster, server, true, false);
        link(cluster, webModule, true, true);
        link(cluster, ejbModule, true, true);
        link(webModule, server, true, true);
        link(ejbModule, server, true, true);
        link(vhostGroup, webModule, true, false);
        link(nodeGroup, cluster, true, false);
        link(nodeGroup, node, true, true);
        link(proxyContainer, serverApplication, true, true);
        link(proxyContainer, application, true, true);
        link(webModule, txcls, true, true);
        link(ejbModule, txcls, true, true);
    }

    /** The helper with the whole schema. */
    public static ODCHelper getInstance() throws ODCException {
        return XDODCHelper.getXdInstance();
    }

    protected ODCNodeType type(String name) {
        return mgr.createNodeType(name);
    }

    protected ODCPropertyDescriptor prop(ODCNodeType type, String name, ODCPropertyType valueType) {
        return mgr.createPropertyDescriptor(type, name, valueType, null, false, false);
    }

    /** A property set from the custom property of that name on the configuration object. */
    protected ODCPropertyDescriptor prop(ODCNodeType type, String name, ODCPropertyType valueType, boolean custom) {
        return mgr.createPropertyDescriptor(type, name, valueType, null, custom, false);
    }

    /** Children owned by the parent, many of them per parent. */
    protected ODCEdgeType own(ODCNodeType parent, ODCNodeType child) {
        return mgr.createEdgeType(parent, child, true, false, false);
    }

    /** At most one owned child of that type per parent. */
    protected ODCEdgeType one(ODCNodeType parent, ODCNodeType child) {
        return mgr.createEdgeType(parent, child, false, false, false);
    }

    /** A link: the child lives elsewhere in the tree and is not removed with this parent. */
    protected ODCEdgeType link(ODCNodeType parent, ODCNodeType child, boolean toMany, boolean fromMany) {
        return mgr.createEdgeType(parent, child, toMany, fromMany, true);
    }
}
