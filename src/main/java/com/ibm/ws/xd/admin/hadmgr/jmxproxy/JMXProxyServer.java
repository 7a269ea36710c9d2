/*
 * Runs the JMX proxy as a singleton HTTP server. initializeInstance creates the single instance on
 * its first call. Callers then set the server properties, optionally call enableSsl, and call
 * start, which builds an HttpTransport from the host and port properties and registers it. The
 * started flag makes repeated start and stop calls do nothing. Each connection is served by a
 * JMXProxyConnection made in createHttpConnection.
 */
package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.applicationserver.webcontainer.impl.WebcontainerFactoryImpl;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.http.HttpConnection;
import com.ibm.ws.http.HttpServer;
import com.ibm.ws.http.HttpTransport;
import com.ibm.ws.management.AdminHelper;
import com.ibm.ws.util.ThreadPool;

import java.net.UnknownHostException;
import java.util.Properties;

public final class JMXProxyServer extends HttpServer {
    private static TraceComponent tc = com.ibm.ejs.ras.Tr.register(JMXProxyServer.class,"hadmgr","com.ibm.ws.xd.admin.hadmgr.nls.hadmgr");
    /**
     * Created on the first initialize and reused by any later one.
     */
    private HttpTransport transport = null;
    /**
     * Set only by initializeInstance; getInstance returns null until then.
     */
    private static JMXProxyServer instance = null;
    private Properties serverProps = new Properties();
    private Properties sslSetting = new Properties();
    /**
     * Set only after initialize succeeds, so a failed start can be tried again.
     */
    private boolean started = false;
    private boolean isSecure = false;
    
    private JMXProxyServer(ThreadPool pool) {
      super(pool);            
      
      if (tc.isDebugEnabled())
        Tr.debug(tc, "JMXProxyServer");
    }  
    
    /** 
     * Initializes and returns a server instance.
     */
    public static JMXProxyServer initializeInstance(ThreadPool pool) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getInstance - threadPool");
        }
        
        
        // Later calls ignore their pool argument and return the existing instance.
        if (instance == null) {            
            instance = new JMXProxyServer(pool);
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getInstance - threadPool");
        }
        return instance;                
    } 

    /** 
     * Returns a server instance.
     */
    protected static JMXProxyServer getInstance() {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getInstance");
        }
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getInstance");
        }
                        
        return instance;                
    }      
  
    /** 
     * Initializes the transport of the Java Management Extensions (JMX) proxy server.
     * 
     * @param   serverProps The server's properties.
     * @param   sslRequired A flag indicating if secure sockets (SSL) is required.
     * @param   sslSetting  The SSL configuration.
     */     
    private void initialize(Properties serverProps, boolean sslRequired, Properties sslSetting) throws Exception {
        // Chooses the listening host, sets the port, initializes the transport with or without
        // SSL, registers it and writes an audit message. Failures are recorded and rethrown to
        // start.
        if(tc.isEntryEnabled())
            Tr.entry(tc, "initialize", serverProps);
            
        if (transport == null)
            transport = new HttpTransport();            

        // Set the host.
        // Use the host provided in the serverProps.
        // If the host is not provided, then use the node configuration property.
        String ms = serverProps.getProperty("com.ibm.websphere.network.useMultiHomeHostName");
        // Without the property, the admin helper's setting is used. Otherwise Boolean.valueOf
        // gives true only for "true" in any case, so "yes" means listening on one host.
        Boolean useMultiHomeHost = null;
        if (ms == null) {
            useMultiHomeHost = AdminHelper.getInstance().useMultiHome();            
        } else {
            useMultiHomeHost = Boolean.valueOf(ms);
        }
        // A null value leaves the transport's host unset.
        if (useMultiHomeHost != null)
        {    
            if( useMultiHomeHost.booleanValue() )
            {
                // Listen on all available local host interfaces.
                transport.setHost(null);
            }
            else    // listen only on the configured interface
            {   
                String hostName = serverProps.getProperty( "host" );
                // host is normally present, because initProxyServerProperties sets it; otherwise
                // the local host name is used, and an UnknownHostException is logged and rethrown.
                if( hostName == null ) {
                    try {
                        hostName = AdminHelper.getInstance().getHostName();  
                    } catch (UnknownHostException e){
                        Tr.error(tc, e.toString());
                        throw e;
                    }
                }
                transport.setHost(hostName);
                
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "useMultiHomeHost == false: Host name = " + hostName);
                }    
            }
        }
        // Set the port.
        String port = serverProps.getProperty("port");
        // The port string from the properties is passed through unchanged.
        transport.setPort(port);

        // Initialize the proxy transport based on whether SSL is required.
        try{
            if (sslRequired) {
                // A new HTTPTransport configuration with only sslEnabled set tells the transport
                // to use the given SSL settings.
                HTTPTransport httpConfig = new WebcontainerFactoryImpl().createHTTPTransport();
                httpConfig.setSslEnabled(true);                

                // instance is the singleton, which is the same object as this.
                transport.initialize(instance, httpConfig, sslSetting);
            } else {
                transport.initialize(instance, null);
            }
            
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "JMX proxy server transport initialized at port: " + port);
            }            
        } catch (Exception e){  
            // The failure is recorded here and again in start, which also logs XHAD0004E.
            FFDCFilter.processException(e, "com.ibm.ws.xd.admin.hadmgr.jmxproxy.JMXProxyServer.initialize",  "71", this );        	
            if(tc.isEntryEnabled())
                Tr.exit(tc, "initialize - failed");
            throw e;
        } 
            
        // The transport is registered only after it initializes without error.
        addTransport( transport );

        // Log that the proxy transport was started at the specified port.
        Tr.audit(tc, "XHAD0003I", port);

        if(tc.isEntryEnabled())
            Tr.exit(tc, "initialize");
    }
    
    public void setServerProps(Properties props)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setServerProps", props);
     
        // Stores the caller's Properties object itself, so later changes by the caller are seen
        // when start runs.
        this.serverProps = props;
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setServerProps");     
    }

    public void enableSsl(Properties props)
    {
        // Nothing resets this flag, so once SSL is enabled, every later start uses it.
        isSecure = true;
        sslSetting = props;
    }    
        
    public void start() throws Exception
    {
        if (tc.isEntryEnabled())
           Tr.entry(tc, "start");
        
        // The server properties and SSL settings are read only here, so they must be set before
        // the first start.
        if (!started) {                
            try {
                initialize(serverProps, isSecure, sslSetting );  
            } catch (Exception e){
              // Report the startup failure as FFDC and rethrow.
              FFDCFilter.processException(e, "com.ibm.ws.xd.admin.hadmgr.jmxproxy.JMXProxyServer.start",  "181", this ); 
              Tr.error(tc, "XHAD0004E", e.getMessage() );
              if( tc.isEntryEnabled() )
              {
                  Tr.exit( tc, "start" );
              }
              throw e;
            } 
            started = true;           
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "JMX proxy server is already started");
            }             
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "start");
    }

    /** 
     * Stops the JMX proxy server.
    */     
    public void stop(){
        if (tc.isEntryEnabled())
            Tr.entry(tc, "stop");
            
        // Stopping a server that was never started, or is already stopped, does nothing.
        if (! started) {
           if (tc.isEntryEnabled())
               Tr.exit(tc, "stop - JMX proxy server already stopped");
           return;
        } else {
           // stop the proxy transport
           shutdown();
           // Resetting the flag lets a later start run initialize again.
           started = false;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "stop");
    } 
    
    /**
     Creates an HTTPConnection to return to HttpServer
     */
    protected HttpConnection createHttpConnection()
    {
      // Each connection gets its own JMXProxyConnection.
      return new JMXProxyConnection();
    }      
}
