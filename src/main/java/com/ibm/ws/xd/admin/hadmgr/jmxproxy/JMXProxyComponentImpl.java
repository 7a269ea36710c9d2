/*
 * Starts a SOAP-based JMX proxy HTTP server, but only on a server whose type is ONDEMAND_ROUTER,
 * when XD.isEnabled() returns true, and when a SOAP_PROXY_CONNECTOR_ADDRESS endpoint is defined;
 * in every other case initialize throws ComponentDisabledException. initialize finds this server's
 * entry in serverindex.xml and keeps the endpoint and thread pool managers. start reads the
 * AdminService from server.xml and builds the proxy properties from the SOAP connector, using the
 * proxy endpoint's host and port. It then initializes ActiveDMgr and starts the singleton
 * JMXProxyServer on a named thread pool, turning on SSL when security and an sslConfig alias allow
 * it. soapConnectorEnabled and soapConnectorProperties are written by start and read by
 * startProxyServer and stop, so initialize must succeed before start, and start before stop.
 */
package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.adminservice.AdminService;
import com.ibm.websphere.models.config.adminservice.JMXConnector;
import com.ibm.websphere.models.config.adminservice.SOAPConnector;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.process.ProcessPackage;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.process.Service;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.AdminHelper;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.runtime.service.EndPointMgr;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.ThreadPoolMgr;
import com.ibm.ws.security.service.SecurityService;
import com.ibm.ws.util.ThreadPool;
import com.ibm.ws.xd.util.XD;

import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

public class JMXProxyComponentImpl extends ComponentImpl {
    
    /**
     * Every entry, exit and debug call below is guarded by this component's flags, so trace costs
     * nothing when it is off.
     */
    private static final TraceComponent tc = Tr.register(JMXProxyComponentImpl.class, "hadmgr", "com.ibm.ws.xd.admin.hadmgr.nls.hadmgr");
    
    /**
     * Obtained in start and used only by startProxyServer, both for the SSL settings lookup and
     * for the security-enabled check.
     */
    private SecurityService securityService;
    /**
     * Set only by initialize on a router; start, initializeConnectors and ActiveDMgr rely on it,
     * so start needs a successful initialize first.
     */
    private EndPointMgr endPtMgr;
    private ThreadPoolMgr threadPoolMgr;
    /**
     * Holds the singleton returned by JMXProxyServer.initializeInstance; stop works through
     * JMXProxyServer.getInstance instead.
     */
    private JMXProxyServer proxyServer;
    /**
     * Becomes true only when initializeConnectors finds a SOAPConnector; while false,
     * startProxyServer returns at once and stop does nothing.
     */
    private boolean soapConnectorEnabled = false;
    /**
     * Holds the properties of the last SOAPConnector in the connector list, after the proxy's
     * type, host and port have been written over them.
     */
    private Properties soapConnectorProperties;
    
    public void initialize(Object context) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException {
        if (tc.isEntryEnabled()) Tr.entry(tc, "initialize");
        if (XD.isEnabled()) {            
            // A missing serverindex resource or server entry makes getServerEntry throw
            // ConfigurationError, which leaves initialize unchanged.
            String serverType = getServerEntry().getServerType();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Server type = " + serverType);
            }            
            if (serverType.equals("ONDEMAND_ROUTER") ) {
                // Both managers are kept in fields for later use: endPtMgr by start and
                // initializeConnectors, threadPoolMgr by getThreadPool.
                endPtMgr = (EndPointMgr) getService((java.lang.Class)com.ibm.ws.runtime.service.EndPointMgr.class);
                threadPoolMgr = (ThreadPoolMgr) getService((java.lang.Class)com.ibm.ws.runtime.service.ThreadPoolMgr.class);
                releaseService(endPtMgr);
                releaseService(threadPoolMgr);
                
                // initProxyServerProperties later reads this endpoint's host and port without a
                // null check, so a missing endpoint disables the component here instead of failing
                // later in start.
                EndPoint proxyEndPoint = ((EndPointMgr.EndPoints) endPtMgr.getNodeEndPoints("@").getServerEndPoints("@")).getEndPoint("SOAP_PROXY_CONNECTOR_ADDRESS");
                
                if (proxyEndPoint == null) {                    
                    if (tc.isEntryEnabled()) Tr.exit(tc, "initialize", "the proxy end point is not defined");
                    throw new ComponentDisabledException("this ODR does not have a SOAP_PROXY_CONNECTOR_ADDRESS defined");
                }
            } else {
                // Any server type other than ONDEMAND_ROUTER disables the component without a
                // message.
                if (tc.isEntryEnabled()) Tr.exit(tc, "initialize");
                throw new ComponentDisabledException();
            }
        } else {
            throw new ComponentDisabledException("XD disabled");
        }            
        if (tc.isEntryEnabled()) Tr.exit(tc, "initialize");
    }
    
    /**
     * Order matters: the security service is fetched first, then the connector configuration and
     * ActiveDMgr are set up, and only then is the proxy started. A configuration exception is
     * wrapped in RuntimeError, while a failure inside proxyServer.start is only recorded.
     */
    public void start() throws RuntimeError, RuntimeWarning {
        if (tc.isEntryEnabled()) Tr.entry(tc, "start");
        securityService = (SecurityService) getService((java.lang.Class)com.ibm.ws.security.service.SecurityService.class);
        releaseService(securityService);
        
        try {
            // SOAP connector
            initializeConnectors(getAdminService());
            // ActiveDMgr receives the endpoint manager that initialize cached.
            ActiveDMgr.getInstance().initialize(endPtMgr);
        } catch (Exception e){
            throw new RuntimeError(e);
        }
        
        // SOAP connector
        startProxyServer();
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "start");
    }
    
    /**
     * This method returns the ServerEntry object for this server.
     * 
     * @return The ServerEntry object.
     * @throws ConfigurationError
     */
    private ServerEntry getServerEntry() throws ConfigurationError {
        if (tc.isEntryEnabled()) Tr.entry(tc, "getServerEntry");
        // The repository supplies both this process's server name and the configuration root that
        // holds serverindex.xml.
        Repository repo = (Repository) getService((java.lang.Class)com.ibm.ws.runtime.service.Repository.class);
        String serverName = repo.getServerName();
        Resource serverIndexRes = null;
        try {
            // Any Throwable from the lookup is recorded through FFDC and converted into a
            // ConfigurationError.
            serverIndexRes = repo.getConfigRoot().getResource(3, "serverindex.xml");
        } catch (Throwable e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.admin.hadmgr.jmxproxy.JMXProxyComponentImpl.getServerEntry", "195", this);
            if (tc.isEntryEnabled()) Tr.exit(tc, "getServerEntry", "ConfigurationError");
            throw new ConfigurationError("Caught exception while obtaining Resource object", e);
        }
        if (serverIndexRes != null) {
            // The first content object of the resource is taken as the ServerIndex.
            ServerIndex serverIndex = (ServerIndex) serverIndexRes.getContents().get(0);
            List serverEntries = serverIndex.getServerEntries();
            ServerEntry serverEntry = null;
            // The loop stops at the first entry whose name equals the server name. If two entries
            // are both named "server1", the earlier one is returned.
            for (int i = 0; i < serverEntries.size() && serverEntry == null; i++) {
                ServerEntry currentServerEntry = (ServerEntry) serverEntries.get(i);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Checking ServerEntry " + currentServerEntry.getServerName());
                }
                if (currentServerEntry.getServerName().equals(serverName)) {
                    serverEntry = currentServerEntry;
                }
            }
            // A server index with no entry for this server name is treated as a configuration
            // error.
            if (serverEntry == null) {
                if (tc.isEntryEnabled()) Tr.exit(tc, "getServerEntry", "ConfigurationError");
                throw new ConfigurationError("Could not find ServerEntry object");
            }
            if (tc.isEntryEnabled()) Tr.exit(tc, "getServerEntry", serverEntry);
            return serverEntry;
        } else {
            if (tc.isEntryEnabled()) Tr.exit(tc, "getServerEntry", "ConfigurationError");
            throw new ConfigurationError("Could not get the Resource object");
        }        
    }
    
    /**
     * This method returns the AdminService configuration object for this server.
     * 
     * @return The AdminService, or null if the server has none.
     * @throws Exception
     */
    private AdminService getAdminService() throws Exception {
        Repository repo = (Repository) getService((java.lang.Class)com.ibm.ws.runtime.service.Repository.class);
        Resource serverRes = repo.getConfigRoot().getResource(4, "server.xml");
        Server server = (Server) serverRes.getContents().get(0);
        List services = server.getServices();
        // The first AdminService among the server's services is returned; if there is none, the
        // result is null.
        for (int i = 0; i < services.size(); i++) {
            Service service = (Service) services.get(i);
            if (service instanceof AdminService) {
                return (AdminService) service;
            }
        }
        return null;
    }    

    /**
     * This method initializes the SOAP connector for this server.  The other connectors are ignored.
     * 
     * @param adminService
     * @throws RuntimeError
     */
    private void initializeConnectors(AdminService adminService) throws RuntimeError {
        if (tc.isEntryEnabled()) Tr.entry(tc, "initializeConnectors"); 
        List connectors = adminService.getConnectors();
        
        JMXConnector connector = null;
        JMXConnector preferredConnector = adminService.getPreferredConnector();
        // The endpoints are looked up once and reused by initProxyServerProperties for every SOAP
        // connector in the list.
        EndPointMgr.ServerEndPoints endPts = endPtMgr.getNodeEndPoints("@").getServerEndPoints("@");
        // Every connector's properties are built, but only SOAPConnector instances use them. Each
        // SOAPConnector overwrites soapConnectorProperties, so the last one in the list wins.
        for (int i = 0; i < connectors.size(); i++) {
            connector = (JMXConnector) connectors.get(i);
            List props = connector.getProperties();
            // make a simple list of name-value properties for the connector
            Properties connectorProps = new Properties();
            for (int a = 0; a < props.size(); a++) {
                Property prop = (Property) props.get(a);
                String name = prop.getName();
                String value = prop.getValue();
                // Entries with a null name or value are skipped, because Properties, like any
                // Hashtable, throws NullPointerException on a null key or value.
                if (name != null && value != null) {
                    connectorProps.put(name, value);
                }
            }

            
             if (connector instanceof SOAPConnector) {
                 // The connector's own properties are kept (for example sslConfig), but type, host
                 // and port are replaced by the proxy endpoint values.
                 soapConnectorProperties = initProxyServerProperties(connectorProps, endPts);
                 soapConnectorEnabled = true;
                 
                 // This is true when the preferred connector's class equals, or is a subclass of,
                 // this connector's class; for example, when both are the same SOAPConnector
                 // class, the timeout is published.
                 if (connector.getClass().isAssignableFrom(preferredConnector.getClass())) {
                     // Publish the connector's request timeout as a system property
                     String soapTimeout = connectorProps.getProperty("requestTimeout");
                     if (soapTimeout != null) {
                         // This writes a JVM-wide system property, so every SOAP client in the
                         // process sees this timeout.
                         System.getProperties().setProperty("com.ibm.SOAP.requestTimeout", soapTimeout);
                     }
                 }
             } 
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "initializeConnectors"); 
    }
    
    /**
     * Mutates the Properties it is given and returns that same object. For example, an endpoint
     * with host "myhost" and port 8881 yields type=SOAP, host=myhost and port="8881", replacing
     * any same-named connector properties.
     */
    private Properties initProxyServerProperties(Properties connectorProperties, EndPointMgr.EndPoints endpoints) throws RuntimeError {
        if (tc.isEntryEnabled()) Tr.entry(tc, "initProxyServerProperties");
        EndPoint soapPort = endpoints.getEndPoint("SOAP_PROXY_CONNECTOR_ADDRESS");
        String base = new Integer(soapPort.getPort()).toString();
        String host = soapPort.getHost();
        connectorProperties.setProperty("type", "SOAP");
        connectorProperties.setProperty("host", host);
        connectorProperties.setProperty("port", base);

        if (tc.isEntryEnabled()) Tr.exit(tc, "initProxyServerProperties", connectorProperties);        
        return connectorProperties;
    }
    
    /**
     * Builds the thread pool and singleton server, gives it the SOAP properties, decides on SSL
     * and starts it. A start failure is recorded but not rethrown.
     */
    private void startProxyServer() {
        if (tc.isEntryEnabled()) Tr.entry(tc, "startProxyServer");
        if (!soapConnectorEnabled) {
            if (tc.isDebugEnabled()) Tr.debug(tc, "SOAP connectors are not enabled");
            return;
        }
        ThreadPool pool = null;
        
        // The default is 5 threads; the soapThreads system property overrides it, and a
        // non-numeric value throws NumberFormatException out of start.
        int numProxyConnections = 5;
        String numProxyConnectionStr = System.getProperty("com.ibm.websphere.management.soapThreads");
        if (numProxyConnectionStr != null)
            numProxyConnections = new Integer(numProxyConnectionStr).intValue();
        
        pool = getThreadPool("SoapConnectorThreadPool", numProxyConnections);
        // initializeInstance returns any existing singleton unchanged, so on a repeated call the
        // pool built here is not used.
        proxyServer = JMXProxyServer.initializeInstance(pool);

        // The sslConfig connector property names the SSL alias; without it no SSL settings are
        // looked up.
        String soapConnectorID = soapConnectorProperties.getProperty("sslConfig");
        boolean isSecure = false;
        // The properties must be set before start, because JMXProxyServer.start passes them to its
        // initialize.
        proxyServer.setServerProps(soapConnectorProperties);
        

        Properties sslSetting = null;
        if (soapConnectorID != null) {
            // check if we should enable SSL.
            if (AdminHelper.getPlatformHelper().isZOS()) {              
                if (securityService != null) {                
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "soapSSL Alias = " + soapConnectorID.toString());
                    sslSetting = securityService.getSecureSocketLayer(soapConnectorID);
                }
            } else {
                sslSetting = securityService.getSecureSocketLayer(soapConnectorID);
                // When the settings name the FIPS context provider, the socket factory provider is
                // switched to the matching FIPS factory.
                String contextProvider = sslSetting.getProperty("com.ibm.ssl.contextProvider");
                if ((contextProvider != null) && (contextProvider.equals("IBMJSSEFIPS"))) {
                    sslSetting.setProperty("ssl.SocketFactory.provider", "com.ibm.fips.jsse.JSSESocketFactory");
                }
            }

            if (tc.isDebugEnabled()) {
                // Trace prints a clone with both store passwords removed, so the passwords never
                // reach the log and sslSetting itself keeps them.
                Properties printSSLProps = (Properties) sslSetting.clone();
                printSSLProps.remove("com.ibm.ssl.trustStorePassword");
                printSSLProps.remove("com.ibm.ssl.keyStorePassword");
                Tr.debug(tc, "SOAP connector with ssl alias/setting:", new Object[] {soapConnectorID, printSSLProps});
            }
        }

        // SSL is used only when security is enabled, an alias is set and its settings resolved.
        // Otherwise the proxy serves plain HTTP, even if sslConfig is present.
        if (securityService.isSecurityEnabled()) {
            if ((soapConnectorID != null) && (sslSetting != null))
                isSecure = true;
            else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "No Secure Sockets Layer (SSL) configuration is specified for the secure SOAP connector.");
                    Tr.debug(tc, "When security is enabled, the JMX proxy needs to obtain the SOAP connector's SSL configuration to intialize the SSL server socket.");
                    Tr.debug(tc, "Check the server.xml file and verify that a property named sslConfig exists, which points to an entry in the security.xml file.");
                }
            }
        }
        
        if (isSecure) {
            proxyServer.enableSsl(sslSetting);
        }
        try {
            // A failure here is recorded through FFDC and not rethrown, so start still completes.
            proxyServer.start();
        } catch (Exception e) {
            // Startup failure should be handled as FFDC. Continue.
            FFDCFilter.processException(e, "com.ibm.ws.xd.admin.hadmgr.jmxproxy.JMXProxyComponentImpl.start", "469", this);
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "startProxyServer");
    }
    
    /**
     * Builds a thread pool configuration from the process model package, which is looked up in the
     * EMF registry by its namespace URI. The pool has a minimum of 3 threads, a maximum of maxSize
     * and can grow; the pool manager then returns the pool under the given name.
     */
    private ThreadPool getThreadPool(String name, int maxSize) {
        ThreadPool pool = null;
        ProcessPackage processPackage = (ProcessPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/process.xmi");

        com.ibm.websphere.models.config.process.ThreadPool tp = processPackage.getProcessFactory().createThreadPool();
        tp.setMinimumSize(3);
        tp.setMaximumSize(maxSize);
        tp.setIsGrowable(true);
        pool = threadPoolMgr.getThreadPool(name, tp);
        return pool;
    }
    
    //Shutdown the JMX Proxy Server.
    public void stop() {
        // Only a server that was started with a SOAP connector is stopped; before
        // initializeInstance, getInstance returns null.
        if (soapConnectorEnabled && JMXProxyServer.getInstance() != null) {
            JMXProxyServer.getInstance().stop();
        }
    }    
}
