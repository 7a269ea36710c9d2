/*
 * Builds plugin-cfg.xml routing documents from the ODC target tree and keeps them current. start
 * registers for repository changes, then reads generation settings from cell.xml custom properties
 * and, when not HA-managed, from this server's or its cluster's proxy-settings.xml. It then
 * registers on the tree and generates once. Each tree event or relevant config change regenerates
 * under the tree lock. It writes either one file per enabled GenerationDefinition (HA-managed, or
 * scope "none") or a single file built from system-property defaults. A file is written through a
 * temp file only when its content changes, after which any notification commands run. Those
 * commands may push the bytes to web servers over HTTP or into the repository. The static routing
 * policy, session-affinity flag and affinity cookie are shared by all instances.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.DocumentNotFoundException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.management.repository.client.ConfigRepositoryClientFactory;
import com.ibm.websphere.models.config.pmirm.PMIRMFilter;
import com.ibm.websphere.models.config.pmirm.PMIRMFilterValue;
import com.ibm.websphere.models.config.pmirm.PMIRequestMetrics;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.proxy.PluginConfigPolicy;
import com.ibm.websphere.models.config.proxy.ProxySettings;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.models.config.webserver.AdminServerAuthentication;
import com.ibm.websphere.models.config.webserver.PluginProperties;
import com.ibm.websphere.models.config.webserver.WebServer;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.cell.TreeBuilderHelper;
import com.ibm.ws.odc.nd.util.DoPrivUtil;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.service.RepositoryFactory;
import com.ibm.ws.util.Base64;
import com.ibm.ws.util.DMgrInfo;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCTransactionListener;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts both as a tree listener (handleEvent/handleEvents) and as a repository listener
 * (configChanged). Both paths end in generatePluginCfg, so every trigger regenerates the whole
 * document instead of patching it.
 */
public class ODCPluginCfgGenerator implements ODCTransactionListener, ConfigChangeListener
{
  private static final TraceComponent tc = TrUtil.register(ODCPluginCfgGenerator.class);
  private static final String ODR_CLUSTER = "ODRCluster";
  public static final String CUSTOMPROP_ODR_SESSION_AFFINITY = "odrSessionAffinityEnabled";
  public static final String CUSTOMPROP_ODR_SESSION_AFFINITY_COOKIE_NAME="odrSessionIdCookieName";
  /**
   * Mutable and static, so every generator in the process shares it; readProxySettings resets
   * ODR_SESSION_AFFINITY_COOKIE to this value before re-reading proxy-settings custom properties.
   */
  public static String DEFAULT_ODR_SESSION_AFFINITY_COOKIE="ODRSESSIONID"; 
  /**
   * Used as the ODR affinity cookie in single-file mode, and in definition mode when the
   * definition sets no cookie; replaced by the proxy-settings property odrSessionIdCookieName.
   */
  public static String ODR_SESSION_AFFINITY_COOKIE=DEFAULT_ODR_SESSION_AFFINITY_COOKIE;
  public static final String ODR_MODULE_ROUTING_POLICY = "ODR_Module_Routing_Policy";
  
  /**
   * Every cell custom property starting with this prefix is treated as part of a generation
   * definition; the text after the first underscore is the definition key, so
   * "ODCPluginCfgOutputPath_web1" and "ODCPluginCfgOdrList_web1" both configure key "web1".
   */
  private static final String ODCPLUGINCFG_PREFIX = "ODCPluginCfg";
  private static final String ODCPLUGINCFG_ODR_LIST_PREFIX = "ODCPluginCfgOdrList_";
  private static final String ODCPLUGINCFG_ODR_CLUSTER_LIST_PREFIX = "ODCPluginCfgOdrClusterList_";
  private static final String ODCPLUGINCFG_ODR_INCLUDED_STOPPED_PREFIX = "ODCPluginCfgOdrIncludeStopped_";
  private static final String ODCPLUGINCFG_TRUSTED_PROXY_LIST_PREFIX = "ODCPluginCfgTrustedProxyList_";
  private static final String ODCPLUGINCFG_OUTPUT_PATH_PREFIX = "ODCPluginCfgOutputPath_";
  private static final String ODCPLUGINCFG_UPDATE_SCRIPT_PREFIX = "ODCPluginCfgUpdateScript_";
  private static final String ODCPLUGINCFG_DISABLED_PREFIX = "ODCPluginCfgDisabled_";
  private static final String ODCPLUGINCFG_ODR_SESSION_AFFINITY_COOKIE_PREFIX ="ODCPluginCfgOdrSessionIdCookie_";
  private static final String ODCPLUGINCFG_IHS_CONFIG_PROPERTIES_PREFIX = "ODCPluginCfgIHSConfigProperties_";

  /**
   * Stamped in the finally block of every generation attempt, including ones that write nothing,
   * so it records the last attempt rather than the last file change.
   */
  private long lastGenTime;

  private ODCHelper odc;
  private ODCManager mgr;
  /**
   * Also the monitor used to serialize generation against tree updates; handleEvent, handleEvents,
   * addCluster and autoPropagate all lock on it.
   */
  private ODCTree targetTree; // odc tree used for plugin gen
  /**
   * Scope filters applied to ODR servers in single-file mode; null matches any value.
   * readProxySettings rewrites them from the configured generation scope, and includeServer and
   * addOdrCluster read them.
   */
  private String cellName = null;
  private String nodeName = null;
  private String serverName = null;
  /**
   * Identity of the running server, used to pick which proxy-settings.xml applies and as the
   * values copied into the scope filters.
   */
  private String myCellName = null;
  private String myNodeName = null;
  private String myServerName = null;

  private File pluginCfgFile;
  /**
   * Trusted intermediary addresses from proxy-settings.xml; written as TrustedProxy entries only
   * when no GenerationDefinition is in use.
   */
  private Object[] trustedProxies = null;
  private String notificationCmd = null;

  /**
   * Chooses the generation mode: "none" (the default) or HA management means one file per
   * GenerationDefinition; any other scope value means the single file at pluginCfgFile.
   */
  private String generationScope = "none";

  // the following are inited to null to indicate "lazy eval"
  private String requestMetricsStanza = null;

  /**
   * Last content written to pluginCfgFile in single-file mode; resetting it to "" makes the next
   * generation write even if the content is unchanged.
   */
  private String prevFileContents = "";


  private final String NL = System.getProperty("line.separator", "\n");
  private final String IN1 = "   ";
  private final String IN2 = "      ";
  private final String IN3 = "         ";
  private final String IN4 = "            ";
  private boolean haManaged; //true indicates ha configuration; false is traditional ODC
  /**
   * Keyed by the text after the first underscore of each ODCPluginCfg property name; replaced as a
   * whole map at the end of readGenerationDefinitions.
   */
  private HashMap<String,GenerationDefinition> generationDefinitions;
  private static final String serverRoot = System.getProperty("server.root","");
  private static final String PREFIX = "com.ibm.ws.odr.plugincfg.";

  /**
   * Defaults for attributes of the Config element; the instance-level copy lets a system property
   * such as com.ibm.ws.odr.plugincfg.config.RefreshInterval=120 replace the "60" default, and
   * per-definition copies take overrides from the IHS config properties string.
   */
  private static final String[][] CONFIG_ATTRS =
  {
    {"TrustedProxyEnable","false"},
    {"ASDisableNagle","false"},
    {"AcceptAllContent","false"},
    {"AppServerPortPreference","HostHeader"},
    {"ChunkedResponse","false"},
    {"IISDisableNagle","false"},
    {"IISPluginPriority","High"},
    {"IgnoreDNSFailures","false"},
    {"RefreshInterval","60"},
    {"ResponseChunkSize","64"},
    {"VHostMatchingCompat","false"}
  };

  /**
   * Attributes of the Log element; the log path defaults under server.root.
   */
  private static final String[][] LOG_ATTRS =
  {
    {"LogLevel","Error"},
    {"Name",serverRoot+"/logs/http_plugin.log"}
  };

  /**
   * Attributes written on every ServerCluster element, including the ODR cluster.
   */
  private static final String[][] CLUSTER_ATTRS =
  {
    {"CloneSeparatorChange","false"},
    {"LoadBalance","Round Robin"},
    {"PostSizeLimit","-1"},
    {"RemoveSpecialHeaders","true"},
    {"RetryInterval","60"}
  };

  /**
   * Attributes written on every Server element before CloneID and LoadBalanceWeight.
   */
  private static String[][] SERVER_ATTRS =
  {
    {"ConnectTimeout","0"},
    {"ExtendedHandshake","false"},
    {"MaxConnections","-1"},
    {"WaitForContinue","false"}
  };

  /**
   * Written as Property children of Config; PluginInstallRoot has an empty default, and Props
   * drops empty values, so it appears only when a system property or definition sets it.
   */
  private static String[][] GLOBAL_PROPS =
  {
    {"ESIEnable","true"},
    {"ESIMaxCacheSize","1024"},
    {"ESIInvalidationMonitor","false"},
    {"PluginInstallRoot",""}
  };

  /**
   * Written as Property children inside each https Transport element.
   */
  private static String[][] HTTPS_PROPS =
  {
    {"keyring",serverRoot+"/etc/plugin-key.kdb"},
    {"stashfile",serverRoot+"/etc/plugin-key.sth"}
  };

  public static final String CUSTOMPROP_ODR_INCLUDE_STOPPED = "com.ibm.ws.odr.plugincfg.odrIncludeStopped";
  /**
   * Static and reassigned from the system property by every constructor; it governs single-file
   * mode and non-HA ODR servers, while HA definitions use their own includeStoppedOdrs.
   */
  private static boolean odrIncludeStopped = false;  
  /**
   * Recomputed from the cell custom property on each readGenerationDefinitions; when true, ODR
   * routes get an AffinityCookie and ODR servers get a CloneID.
   */
  private static boolean odrSessionAffinityEnabled = false;
  
  /**
   * Instance-level attribute sets built from system properties in the constructor; used only when
   * generatePluginCfg runs without a GenerationDefinition.
   */
  private final Props configAttrs;
  private final Props logAttrs;
  private final Props clusterAttrs;
  private final Props serverAttrs;
  private final Props globalProps;
  private final Props httpsProps;

  public ODCPluginCfgGenerator(ODCTree targetTree) throws Exception
  {
    this(targetTree,null,null,null,false);
  }

  public ODCPluginCfgGenerator(ODCTree targetTree, boolean haManaged) throws Exception
  {
    this(targetTree,null,null,null,haManaged);
  }

  public ODCPluginCfgGenerator(ODCTree targetTree, String cellName, String nodeName,
    String serverName) throws Exception
  {
    this(targetTree,cellName,nodeName,serverName,false);
  }

  /**
   * Sets identity and scope first, then builds the Props, and last calls init, because init
   * chooses the output directory from serverName.
   */
  public ODCPluginCfgGenerator(ODCTree targetTree, String cellName, String nodeName,
    String serverName, boolean haManaged) throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"constructor",new Object[]{cellName,
      nodeName,serverName,Boolean.valueOf(haManaged)});

    myCellName = DoPrivUtil.getMyCellName();
    myNodeName = DoPrivUtil.getMyNodeName();
    myServerName =  DoPrivUtil.getMyServerName();

    this.cellName = cellName;
    this.nodeName = nodeName;
    this.serverName = serverName;
    // Boolean.getBoolean is true only when the system property exists and equals "true" ignoring
    // case.
    odrIncludeStopped = Boolean.getBoolean(CUSTOMPROP_ODR_INCLUDE_STOPPED);
    
    configAttrs = new Props(PREFIX+"config.",CONFIG_ATTRS);
    logAttrs = new Props(PREFIX+"log.",LOG_ATTRS);
    clusterAttrs = new Props(PREFIX+"cluster.",CLUSTER_ATTRS);
    serverAttrs = new Props(PREFIX+"server.",SERVER_ATTRS);
    globalProps = new Props(PREFIX+"property.",GLOBAL_PROPS);
    httpsProps = new Props(PREFIX+"property.https.",HTTPS_PROPS);

    this.haManaged = haManaged;

    // Created empty here; it is filled by readGenerationDefinitions, which start calls before the
    // first generation.
    generationDefinitions = new HashMap<String,GenerationDefinition>();
    lastGenTime = 0;
    init(targetTree);

    if(tc.isEntryEnabled())Tr.exit(tc,"contructor");
  }

  public String getNotificationCommand()
  {
    return notificationCmd;
  }

  /**
   * Stores the tree and ODC helper and resolves pluginCfgFile. readProxySettings repeats the same
   * directory choice later, after the generation scope may have changed serverName.
   */
  private void init(ODCTree targetTree) throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"init",targetTree);

    this.targetTree = targetTree;
    odc = ODCHelper.getInstance();
    mgr = odc.mgr;

    // pluginCfgDir is where the plugin-cfg.xml is written to
    // there are 3 modes:
    // 1. user specfied via cmd line  property: ODCPluginXmlDir
    // 2. default in ODCManager dir
    // 3. single server
    String pluginCfgDir = System.getProperty("ODCPluginXmlDir");
    // Example: with ODCPluginXmlDir unset and serverName "s1", the file becomes
    // <server.root>/etc/s1/plugin-cfg.xml; with serverName null it is
    // <server.root>/etc/plugin-cfg.xml.
    if(pluginCfgDir == null)
    {
      // is not specified by cmd line prop
      // so see if a serverName is specified via property
      if(serverName == null)
      {
        // use default ODCManger dir
        pluginCfgDir = serverRoot+"/etc";
      }
      else
      {
        // use single server dir
        pluginCfgDir = serverRoot+"/etc/"+serverName;
      }
    }
    else
    {
      if(tc.isDebugEnabled())Tr.debug(tc,"user-specified plugincfg directory is "+pluginCfgDir);
    }

    File d = new File(pluginCfgDir);
    // A failed mkdirs only logs a warning; writePluginToDisk tries to create the parent directory
    // again before each write.
    if(!d.exists())
    {
      boolean b = d.mkdirs();
      if(!b)
      {
        Tr.warning(tc,"Unable to access "+d);
      }
    }

    pluginCfgFile = new File(d,"plugin-cfg.xml");

    if(tc.isEntryEnabled())Tr.exit(tc,"init");
  }

  /**
    Read all the properties specified in cell.xml associated with plugin generation.
  */
  @SuppressWarnings("null")
  private void readGenerationDefinitions() throws Exception
  {
    // Rebuilds the definitions map and the static routing settings from the custom properties of
    // cell.xml in the local repository.
    if(tc.isEntryEnabled())Tr.entry(tc, "readGenerationDefinitions");

    synchronized(generationDefinitions){
      //First clear out any existing data
      for(GenerationDefinition definition:generationDefinitions.values()){
        definition.reset();
      }
      
      TreeBuilderHelper tbhf = TreeBuilderHelper.getInstance();
      ConfigRepository cr = tbhf.getRepository(tbhf.myCellName,null,null);
      // cell.xml is read at scope 0 of the configuration root, and its first content object is
      // taken as the Cell.
      org.eclipse.emf.ecore.resource.Resource cellResource = cr.getConfigRoot().getResource(0,
        "cell.xml");
      Cell c = (Cell)cellResource.getContents().get(0);

      @SuppressWarnings("unchecked")
      EList properties = c.getProperties();
      Iterator iter = properties.iterator();
      
      // Built fresh so that keys removed from cell.xml disappear when this map replaces
      // generationDefinitions; keys still present keep their existing (now reset) objects.
      HashMap<String,GenerationDefinition> tempGenerationDefinitions = new HashMap<String,GenerationDefinition>();
      // Both static settings are cleared first, so deleting the property from cell.xml turns
      // affinity off and routes everything through the ODR.
      odrSessionAffinityEnabled = false;
      routingPolicy = null;
      while(iter.hasNext())
      {
        String name = null;
        String value = null;

        Property rprop = (Property)iter.next();
        name = rprop.getName();
        value = rprop.getValue();
        if(tc.isDebugEnabled())Tr.debug(tc, "custom property: name="+name+", value="+value);

        if(name.startsWith(ODCPLUGINCFG_PREFIX))
        {
          String tokens[];
          // If the name has no underscore, indexOf returns -1 and the whole name becomes the key.
          String index = name.substring(name.indexOf("_")+1);
          GenerationDefinition cg = tempGenerationDefinitions.get(index); //get current from new file
          if(cg == null) cg = generationDefinitions.get(index); //see if still in effect from generationDefinitions
          if(cg == null){ //create a new definition
          	cg=new GenerationDefinition();
          	if(tc.isDebugEnabled())Tr.debug(tc,"creating new definition: " +index);
          }
          
          if (tc.isDebugEnabled())Tr.debug(tc,"storing "+index);
          tempGenerationDefinitions.put(index,cg);
          
          // Values are comma separated cell:node:server patterns; a token wrapped in brackets,
          // such as "[cellA:*:odr2]", marks a backup ODR in includeServer.
          if(name.startsWith(ODCPLUGINCFG_ODR_LIST_PREFIX))
          {
            tokens = value.split(",");
            for(String token:tokens)
            {
          		cg.odrList.add(token);
              if(tc.isDebugEnabled())Tr.debug(tc,"adding odr target: "+token+" to definition: "+index);
            }
          }
          if(name.startsWith(ODCPLUGINCFG_ODR_CLUSTER_LIST_PREFIX))
          {
            // Cluster tokens use the form cell:cluster and may also be bracketed to mark backups.
            tokens = value.split(",");
            for(String token:tokens)
            {
              cg.odrClusterList.add(token);
              if(tc.isDebugEnabled())Tr.debug(tc,"adding odr cluster target: "+token+" to definition: "+index);
            }
          }
          else if(name.startsWith(ODCPLUGINCFG_TRUSTED_PROXY_LIST_PREFIX))
          {
          	tokens = value.split(",");
          	for(String token:tokens)
          	{
          		cg.trustedProxyList.add(token);
          	  if(tc.isDebugEnabled())Tr.debug(tc,"adding trusted proxies: "+token+" to definition: "+index);
          	}
          } 
          else if(name.startsWith(ODCPLUGINCFG_OUTPUT_PATH_PREFIX))
          {
          	// Changing the output path clears the cached content, so the new file is written even
          	// when the generated XML equals what went to the old path.
          	if(!value.equals(cg.outputPath)){
          		cg.clearCache();
          	}
          	cg.outputPath = value.trim();
          	if(tc.isDebugEnabled())Tr.debug(tc,"setting output path: " +value+" for definition: "+index);
          }
          else if(name.startsWith(ODCPLUGINCFG_UPDATE_SCRIPT_PREFIX))
          {
          	cg.updateScript = value;
          	if(tc.isDebugEnabled())Tr.debug(tc,"setting notification script: " +value+" for definition: "+index);
          }
          else if(name.startsWith(ODCPLUGINCFG_DISABLED_PREFIX))
          {
          	// Boolean.valueOf gives true only for "true" ignoring case; any other text leaves the
          	// definition enabled.
          	cg.disabled = Boolean.valueOf(value);
          	if(tc.isDebugEnabled())Tr.debug(tc,"disabled value: " +cg.disabled+" for definition: "+index);
          }
          else if(name.startsWith(ODCPLUGINCFG_ODR_INCLUDED_STOPPED_PREFIX))
          {
          	cg.includeStoppedOdrs = Boolean.valueOf(value);
          	if(tc.isDebugEnabled())Tr.debug(tc,"odrIncludeStopped value: " +cg.includeStoppedOdrs+" for definition: "+index);
          }
          else if(name.startsWith(ODCPLUGINCFG_ODR_SESSION_AFFINITY_COOKIE_PREFIX)){
          	cg.odrSessionCookie=value;
        	if(tc.isDebugEnabled())Tr.debug(tc,"odr session cookie: "+value+" for definition: " +index);
          }else if(name.startsWith(ODCPLUGINCFG_IHS_CONFIG_PROPERTIES_PREFIX)){
          	// Rebuilds every Props set of the definition from the comma separated name=value list,
          	// so it replaces any earlier overrides of that definition.
          	cg.setIhsConfigProperties(value);
          	if(tc.isDebugEnabled())Tr.debug(tc,"IHS config properties: "+value+" for definition: "+index);
          }
        
        } else { //is not a ODCPluginCfg*** definition
        	// The name is compared ignoring case; only the value "true" (any case) enables
        	// affinity.
        	if(name.equalsIgnoreCase(CUSTOMPROP_ODR_SESSION_AFFINITY)){
	          String jobValue = (String)rprop.getValue();
	            odrSessionAffinityEnabled = (jobValue != null && jobValue.equalsIgnoreCase("true"));
	        }else if(name.equals(ODR_MODULE_ROUTING_POLICY)){
	          String desc = (String)rprop.getValue();
	          if(desc != null) desc.intern();
	          if(routingPolicy != null && desc == routingPolicy.desc){
	            // same routing property
	          }
	          else
	          {
	           // Parsing happens here, so a malformed entry throws IllegalArgumentException out of
	           // this method and the new map is not installed.
	           routingPolicy = new RoutingPolicy(desc);
	         }
	       }
        }
      }
      // Swapped in only after every property was read; readers iterate the map under its own lock
      // in handleEvent.
      generationDefinitions=tempGenerationDefinitions;
    }//end sync
    if(tc.isDebugEnabled())Tr.debug(tc,"ODR session affinity is "+(odrSessionAffinityEnabled?"enabled":"disabled"));
    if(tc.isEntryEnabled())Tr.exit(tc, "readGenerationDefinitions");
  }


  /**
   * Order matters: definitions and proxy settings must be loaded before the tree listener is added
   * and the first generation runs.
   */
  public void start() throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"start");

    Admin jmsvc = (Admin)WsServiceRegistry.getService(this,Admin.class);
    if(jmsvc != null){
    	if(tc.isDebugEnabled())Tr.debug(tc,"add config change listener");
    	jmsvc.addConfigChangeListener(this);
    } else {
      if(tc.isDebugEnabled())Tr.debug(tc,"could not addConfigChangeListener" );
    }

    readGenerationDefinitions();
    if (!haManaged) {
      //Read the locally defined proxy settings
      String c = Util.getClusterForServer(myCellName, myNodeName, myServerName);
      if(c == null){
        c = "cells/"+myCellName+"/nodes/"+myNodeName+"/servers/"+myServerName+"/proxy-settings.xml";
      }else {
        //Proxy-settings can be at server or cluster level, check cluster awareness
        c="cells/"+myCellName+"/clusters/"+c+"/proxy-settings.xml"; //cluster proxy settings
      }
      readProxySettings(c);
    }

    // Registering and generating under the tree lock keeps other code synchronized on the tree,
    // including handleEvent, from running generation in between.
    synchronized(targetTree)
    {
      targetTree.addListener(this);
      handleEvent(null);
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"start");
  }


  public void stop() throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"stop");

    // Undoes both registrations made by start.
    targetTree.removeListener(this);

    Admin jmsvc = (Admin)WsServiceRegistry.getService(this,Admin.class);
    if(jmsvc != null){
    	if(tc.isDebugEnabled())Tr.debug(tc,"add config change listener");
    	jmsvc.removeConfigChangeListener(this);
    } else {
      if(tc.isDebugEnabled())Tr.debug(tc,"could not addConfigChangeListener" );
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"stop");
  }


  /** implementation of ConfigChangeListener method **/
  public void configChanged(ConfigRepositoryEvent event)
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"configChanged",event);

    ConfigChangeNotifier[] changes = event.getChanges();
    if(tc.isEntryEnabled())
    {
      for(int i=0;i<changes.length;i++)
      {
        // Per-change details are logged when entry tracing is on.
        Tr.debug (tc, "\ni="+i+" type="+changes[i].getChangeType()+" uri="+changes[i].getUri());
      }
    }

    for(int i=0;i<changes.length;i++)
    {
      ConfigChangeNotifier notifier = changes[i];
      if(tc.isDebugEnabled())Tr.debug(tc,"change="+notifier);
      String uri = notifier.getUri();
      if(uri.endsWith("/cell.xml")){
        try {
          readGenerationDefinitions();
          handleEvent(null);
        }
        catch(Exception x)
        {
          Tr.warning(tc,"Error processing cell.xml",x);
          // Wrapping as RuntimeException stops processing of the remaining changes in this event.
          throw new RuntimeException(x);
        }
      } else if(uri.endsWith("/proxy-settings.xml") && !haManaged){
        readProxySettings(uri);
        handleEvent(null);
      }
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"configChanged");
  }

  /**
   * This method is only called for traditional (haManaged == false)
   * Process the proxy-settings from the local server (not cell)
   */
  private void readProxySettings(String uri){
    if(tc.isEntryEnabled())Tr.entry(tc, "readProxySettings", uri);

    //get path components, need to check length to handle cluster aware configuration.
    //This could be the cluster proxy-settings, or server proxy settings. One, the other, or both might not exist.
    String uriTokens[] = uri.split("/");
    try
    {
      ProxySettings p = null;
      if(uriTokens.length == 7){ //this is server level proxy-settings
        String cellName = uriTokens[1];
        String nodeName = uriTokens[3];
        String serverName = uriTokens[5];
        // Only this server's own settings are read at server level.
        if(serverName.equals(myServerName) && nodeName.equals(myNodeName) && cellName.equals(myCellName)){
          //get server level proxy settings from repository
          TreeBuilderHelper tbhf = TreeBuilderHelper.getInstance();
          ConfigRepository cr = tbhf.getRepository(cellName,nodeName,serverName);
          org.eclipse.emf.ecore.resource.Resource proxySettingsResource = cr.getConfigRoot().getResource(4,"proxy-settings.xml");
          p = (ProxySettings)proxySettingsResource.getContents().get(0);
        }
      } else if(uriTokens.length == 5){
        String cellName = uriTokens[1];
        String clusterName = uriTokens[3];
        String c = Util.getClusterForServer(myCellName, myNodeName, myServerName);
        // Only the cluster this server belongs to is read at cluster level.
        if(clusterName.equals(c) && cellName.equals(myCellName)){
          //get cluster level proxy settings for this cluster
          String resourceURI="clusters"+File.separator+clusterName+File.separator+"proxy-settings.xml";
          TreeBuilderHelper tbhf = TreeBuilderHelper.getInstance();
          ConfigRepository cr = tbhf.getRepository(myCellName,null,null);
          org.eclipse.emf.ecore.resource.Resource proxySettingsResource = cr.getConfigRoot().getResource(0,
            resourceURI);
          p = (ProxySettings)proxySettingsResource.getContents().get(0);
        }
      } else {
        if (tc.isDebugEnabled())Tr.debug(tc,"Warning: the path to proxy-settings.xml is incorrect, changes not processed.");
        if(tc.isEntryEnabled())Tr.exit(tc, "readProxySettings", uri);
        return;
      }
      //process proxyconfig to get notification commands and generation scope
        
      //get trust intermediary properties from ProxySettings
      EList intermediary = p.getTrustedIntermediaryAddresses();
      // The previous trusted-proxy list is kept when the settings hold no list.
      if (intermediary != null)
        trustedProxies = intermediary.toArray(); 
       
      // Set notification command and generation scope
      PluginConfigPolicy pluginConfigPolicy = p.getPluginConfigPolicy();
        
      //get custom properties from ProxySettings
      ODR_SESSION_AFFINITY_COOKIE=DEFAULT_ODR_SESSION_AFFINITY_COOKIE;//default
      @SuppressWarnings("unchecked")
      EList properties = p.getProperties();
      Iterator iter = properties.iterator();
        
      while(iter.hasNext())
      {
        String name = null;
        String value = null;

        Property rprop = (Property)iter.next();
        name = rprop.getName();
        value = rprop.getValue();
        if(tc.isDebugEnabled())Tr.debug(tc, "custom property: name="+name+", value="+value);
            
        // The name is compared ignoring case; the last matching property wins.
        if (name.equalsIgnoreCase(CUSTOMPROP_ODR_SESSION_AFFINITY_COOKIE_NAME)){
          ODR_SESSION_AFFINITY_COOKIE = value;
          if(tc.isDebugEnabled())Tr.debug(tc,"odrSessionIdCookie="+value);            
        }
      }

      //if not null process config policy in proxy-settings, store state, and process generation scope and notification script
      if (pluginConfigPolicy != null){
        //get generation scope and notification script
        notificationCmd = pluginConfigPolicy.getPluginConfigChangeScript();
        // The scope literal selects which scope fields are set from this server's identity.
        generationScope = pluginConfigPolicy.getPluginGenConfigScope().getLiteral();
        if(tc.isDebugEnabled())Tr.debug(tc,"set generation scope to: "+generationScope );
        if(tc.isDebugEnabled())Tr.debug(tc,"set notification command to: "+getNotificationCommand() );
         
        // "all" clears every filter; "cell" keeps this cell; "node" keeps this cell and node;
        // "server" pins all three. An unrecognized literal leaves the filters as they were.
        if (generationScope.equalsIgnoreCase("all")) {
          this.cellName = null;
          this.nodeName = null;
          this.serverName = null;
        } else if (generationScope.equalsIgnoreCase("cell")) {
            this.cellName = myCellName;
            this.nodeName = null;
            this.serverName = null;
        } else if (generationScope.equalsIgnoreCase("node")) {
          this.cellName = myCellName;
          this.nodeName = myNodeName;
          this.serverName = null;
        } else if (generationScope.equalsIgnoreCase("server")) {
          this.cellName = myCellName;
          this.nodeName = myNodeName;
          this.serverName = myServerName;
        }
      }
    }
      
    catch(Exception x)
    {
      Tr.error(tc, "Failed to access repository while processing ODCPluginCfg change", x);
    }

    // Repeats the directory choice of init with the possibly updated serverName; e.g. scope
    // "server" moves the output to <server.root>/etc/<myServerName>/plugin-cfg.xml.
    String pluginCfgDir = System.getProperty("ODCPluginXmlDir");
    if(pluginCfgDir == null)
    {
      // is not specified by cmd line prop
      // so see if a serverName is specified via property
      if(serverName == null)
      {
        // use default ODCManger dir
        pluginCfgDir = serverRoot+"/etc";
      }
      else
      {
        // use single server dir
        pluginCfgDir = serverRoot+"/etc/"+serverName;
      }
    }
    else
    {
      if(tc.isDebugEnabled())Tr.debug(tc,"user-specified plugincfg directory is "+pluginCfgDir);
    }

    File d = new File(pluginCfgDir);
    if(!d.exists())
    {
      boolean b = d.mkdirs();
      if(!b)
      {
        Tr.warning(tc,"Unable to access "+d);
      }
    }

    pluginCfgFile = new File(d,"plugin-cfg.xml");
    // Forces the next single-file generation to write, since the target file may have changed.
    prevFileContents = "";
    if(tc.isEntryEnabled())Tr.exit(tc,"readProxySettings", uri);
  }

  public ODCEventType[] interestEventTypes()
  {
    // we are interested in all events
    return null;
  }

  /**
   * The event is not inspected; every event regenerates from the full tree.
   */
  public void handleEvent(ODCEvent event)
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"handleEvent",event);

    synchronized(targetTree)
    {
      // Disabled definitions are skipped; definitions without an output path return early inside
      // generatePluginCfg.
      if (haManaged || generationScope.equalsIgnoreCase("none") ) {
        synchronized(generationDefinitions){
          for(GenerationDefinition definition:generationDefinitions.values()) {
            if(tc.isDebugEnabled())Tr.debug(tc,"found generator: "+ definition.outputPath);
            if(!definition.disabled) generatePluginCfg(definition);
          }
        }
      } else {
        generatePluginCfg();
      }
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"handleEvent");
  }

  /**
   * Same as handleEvent; the batch is handled by one regeneration per definition, not one per
   * event.
   */
  public void handleEvents(ODCEvent[] events)
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"handleEvents",events);
    synchronized(targetTree)
    {
      if (haManaged || generationScope.equalsIgnoreCase("none") ) {
        synchronized(generationDefinitions){
          for(GenerationDefinition definition:generationDefinitions.values()){
            if(!definition.disabled) generatePluginCfg(definition);
          }
        }
      } else {
        generatePluginCfg();
      }
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"handleEvents");
  }


  /**
   * Single-file mode; a null definition selects the instance-level Props, trusted proxies,
   * notification command and pluginCfgFile.
   */
  private synchronized void generatePluginCfg()
  {
    generatePluginCfg(null);
  }

  /**
   * Synchronized on this and normally called under the tree lock. Clusters go into sb while routes
   * are built into groups, and groups is appended after the trusted proxies, so ServerCluster
   * elements always precede the groups that refer to them.
   */
  private synchronized void generatePluginCfg(GenerationDefinition definition)
  {
    if(tc.isEntryEnabled())
    {
      Tr.entry(tc,"generatePluginCfg - "+(definition==null?pluginCfgFile:definition));
    }

    try
    {
      // Until the tree shows another node, nothing is generated; lastGenTime is still stamped in
      // the finally block.
      if(!isInitialized())
      {
        if(tc.isEntryEnabled())
        {
          Tr.exit(tc,"generatePluginCfg - is not initialized");
        }
        return;
      }

      if(definition != null){
        // if there is no path to write to, nothing is generated
        if(definition.outputPath == null || "".equals(definition.outputPath)){
          if(tc.isEntryEnabled())
          {
            Tr.exit(tc,"generatePluginCfg - no output path for config");
          }
          return;
        }
      }
      
      // this is used to make sure each cluster is only written once
      Set clusterNames = new HashSet();
      // Counts Route elements; a document with no routes is never written.
      int clusterCount=0;

      StringBuffer sb = new StringBuffer();
      StringBuffer groups = new StringBuffer();

      sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").append(NL);
      sb.append("<!-- This file was automatically generated -->").append(NL);
      sb.append("<Config");
      if(definition==null) {
        configAttrs.addAttrs(sb);
      } else {
        definition.configAttrs.addAttrs(sb);
      }
      sb.append(">").append(NL);

      sb.append(IN1).append("<Log");
      if(definition==null) {
        logAttrs.addAttrs(sb);
      } else {
        definition.logAttrs.addAttrs(sb);
      }
      sb.append("/>").append(NL);

      sb.append(IN1).append("<!-- Properties -->").append(NL);
      if(definition==null) {
        globalProps.addProps(IN1, sb);
      } else {
        definition.globalProps.addProps(IN1, sb);
      }

      if(tc.isDebugEnabled())Tr.debug(tc,"start server clusters");
      sb.append(IN1).append("<!-- Server Clusters -->").append(NL);
      ODCNode[] cells = targetTree.getRoot().getNodes(odc.cell);
      for(int i=0;i<cells.length;i++)
      {
        ODCNode cell = cells[i];
        if(tc.isDebugEnabled())Tr.debug(tc,"cell="+cell);

        // Virtual host groups go into groups so they follow the ServerCluster elements built later
        // into sb.
        groups.append(IN1).append("<!-- Virtual Host Groups -->").append(NL);
        ODCNode[] vhgs = cell.getNodes(odc.vhostGroup);
        for(int j=0;j<vhgs.length;j++)
        {
          ODCNode vhg = vhgs[j];
          if(tc.isDebugEnabled())Tr.debug(tc,"virtualHostGroup="+vhg);

          groups.append(IN1).append("<VirtualHostGroup");
          groups.append(" Name=\"").append(vhg.getLongName()).append("\">").append(NL);
          ODCNode[] vhosts = vhg.getNodes(odc.vhost);
          for(int k=0;k<vhosts.length;k++)
          {
            ODCNode vhost = vhosts[k];
            if(tc.isDebugEnabled())Tr.debug(tc,"virtualHost="+vhost);

            groups.append(IN2).append("<VirtualHost");
            groups.append(" Name=\"").append(vhost.getName()).append("\"");
            groups.append("/>").append(NL);
          }

          groups.append(IN1).append("</VirtualHostGroup>").append(NL);
        }
        
        if(tc.isDebugEnabled())Tr.debug(tc,"start URI groups");
        
        //This system property contains modules for which we should ignore fileserving enablement.
        String module = System.getProperty("ODC.IgnoreFileServing",""); 
        String []ignoreFileServing = module.split(":");
        
        if(tc.isDebugEnabled())Tr.debug(tc,"Ignoring fileservering value for modules: "+module);
        
        groups.append(IN1).append("<!-- URI Groups -->").append(NL);
        ODCNode[] apps = cell.getNodes(odc.application);
        for(int j=0;j<apps.length;j++)
        {
          ODCNode app = apps[j];
          if(tc.isDebugEnabled())Tr.debug(tc,"app="+app);

          ODCNode[] wms = app.getNodes(odc.webModule);
          for(int k=0;k<wms.length;k++)
          {
            ODCNode wm = wms[k];
            if(tc.isDebugEnabled())Tr.debug(tc,"wm="+wm);
            
            Boolean b = (Boolean)wm.getProperty(odc.webModuleRoutingEnabled);
            // A module with no routing-enabled property is treated as enabled.
            boolean routingEnabled = b!=null?b.booleanValue():true;

            boolean needsRoute = webModuleNeedsRoute(wm);
        
            // we only process this application if it is "routing enabled" and
            // "needs a route".
            // routing enabled is set by user thru admin client based on 
            // users desire
            // needs a route is false when the default route should be ignored,
            // for example for the generic application, so that the generated
            // plugin-cfg.xml file only contains routes for user defined applications
            if(!routingEnabled || !needsRoute)
            {
              if(tc.isDebugEnabled())Tr.debug(tc,"routing disabled");
              continue;
            }

            boolean routeThruOdr = routeThruOdr(wm);
        
            groups.append(IN1).append("<UriGroup");
            groups.append(" Name=\"").append(wm.getPath()).append("\">");
            groups.append(NL);
            
            String contextRoot = (String)wm.getProperty(odc.webModuleContextRoot);
            contextRoot = normalizeContextRoot(contextRoot);
            ODCNode[] uris = wm.getNodes(odc.uri);
            for(int x=0;x<uris.length;x++)
            {
              ODCNode uri = uris[x];
              if(tc.isDebugEnabled())Tr.debug(tc,"uri="+uri);

              String name = uri.getName();
              StringBuffer sbtmp = new StringBuffer("");
              boolean add = true;

              sbtmp.append(IN2).append("<Uri");
              sbtmp.append(" Name=\"").append(contextRoot);
              if(!name.startsWith("/"))
                sbtmp.append("/");
              sbtmp.append(name).append("\"");

              // cookie name that is used to stick session to back end server
              String propName = null;
              // ODR routes use the ODR affinity cookie only when affinity is enabled; otherwise
              // they carry no AffinityCookie.
              if(routeThruOdr){
                if(odrSessionAffinityEnabled){
                    //When using ODR with ODR session stickiness configured,
                    //we add the cookie specified on the definition
                    if(definition!=null && definition.odrSessionCookie!=null){
                      sbtmp.append(" AffinityCookie=\"" + definition.odrSessionCookie + "\"");
                    } else {
                      sbtmp.append(" AffinityCookie=\"" + ODR_SESSION_AFFINITY_COOKIE + "\"");
                    }
                  }
              } else { //Add the cookie this App exposes for stickiness
                // Direct routes look for affinity cookies on the module, then the application,
                // then the first server of the module's first cluster.
                propName = (String)wm.getProperty(wm.getType().getPropertyDescriptor("sessionAffinityCookies"));
                if(propName == null) {
                  propName = (String)app.getProperty(app.getType().getPropertyDescriptor("sessionAffinityCookies"));
                }
                if(propName == null) {
                  // fall back to the cookies of the first server of the first cluster
                  ODCNode[] sodr = wm.getNodes(odc.cluster);
                  if (sodr.length != 0){
                    sodr = sodr[0].getChildren(odc.server);
                    if (sodr.length != 0){
                        ODCPropertyDescriptor pd = sodr[0].getType().getPropertyDescriptor("sessionAffinityCookies");
                        propName = (String)(sodr[0].getProperty(pd));
                        if(propName!=null){
                          String tmp[] = propName.split(",");
                          propName = !tmp[0].equals("")?tmp[0]:null;
                        }
                    }
                  }
                } else {
                  // Only the first comma separated name is used, e.g. "JSESSIONID,OTHER" gives
                  // "JSESSIONID"; an empty first entry writes no AffinityCookie.
                  String tmp[] = propName.split(",");
                  propName = !tmp[0].equals("")?tmp[0]:null;
                }
                if (propName != null) sbtmp.append(" AffinityCookie=\"" + propName + "\"");
              }

              sbtmp.append("/>").append(NL);

              // the /* uri is only written, and the remaining uris skipped,
              // when file serving is enabled for the module, the module is not
              // in the ignore list and a server of its clusters allows file serving;
              // otherwise the /* uri is left out and the remaining uris are processed
              if(name.equals("*") || name.equals("/*"))
              { 
                // File serving counts as off when the property is missing.
                Boolean tmpb = (Boolean)wm.getProperty(odc.webModuleFileServingEnabled);
                boolean fsEnabled = tmpb!=null?tmpb.booleanValue():false;
                boolean allowFileServing = true;
                boolean ignoreFS = false;
                if(fsEnabled)
                {
                  //This web module is in the list of modules for which we should
                  //ignore fileserving enablement
                  for(int z=0;z<ignoreFileServing.length;z++)
                  {
                    if(wm.getName().equals(ignoreFileServing[z])){
                      ignoreFS=true;
                    }
                  }
                
                  // File serving is allowed only if some server of a parent cluster has a
                  // serverDisallowAllFileServing descriptor whose value is false; servers without
                  // that descriptor do not count.
                  allowFileServing=false;
                  ODCNode[] sclusters = wm.getParents(odc.cluster);
                  for(int s = 0; (ignoreFS==false)&&allowFileServing==false &&
                                 s<sclusters.length; s++)
                  {
                    if(sclusters[s] == null) continue;
                    ODCNode[] sservers = sclusters[s].getChildren(odc.server);
                    for(int sa = 0; allowFileServing==false && sa<sservers.length;
                                    sa++)
                    {
                      ODCPropertyDescriptor fsDesc = sservers[sa].getType().getPropertyDescriptor("serverDisallowAllFileServing");
                      if(fsDesc!=null && !sservers[sa].getBooleanProperty(fsDesc))
                      {
                        allowFileServing=true;
                      }
                    }
                  }
                }
                if(tc.isDebugEnabled())Tr.debug(tc,"Processing /* pattern, ignoreFS="+ignoreFS+", fsEnabled="+fsEnabled+", containerSharingDisabled="+allowFileServing);
                
                if(!ignoreFS && allowFileServing && fsEnabled)
                {
                  // skip other uris because we just added the /* uri
                  if(tc.isDebugEnabled())Tr.debug(tc,"skipping remaining uris");
                  groups.append(sbtmp);
                  break;
                }
                if(tc.isDebugEnabled())Tr.debug(tc,"Ignoring /* pattern, processing remaining patterns");
                add=false;
              }

              if(add) groups.append(sbtmp);
            }

            groups.append(IN1).append("</UriGroup>").append(NL);
          }
        }
        
        if(tc.isDebugEnabled())Tr.debug(tc,"start routes");
        groups.append(IN1).append("<!-- Routes -->").append(NL);
        // Second pass over virtual host groups: each routable module there gets a Route, and
        // addCluster writes its target cluster into sb the first time it is named.
        for(int j=0;j<vhgs.length;j++)
        {
          ODCNode vhg = vhgs[j];
          if(tc.isDebugEnabled())Tr.debug(tc,"virtualHostGroup="+vhg);

          ODCNode[] wms = vhg.getNodes(odc.webModule);
          for(int k=0;k<wms.length;k++)
          {
            ODCNode wm = wms[k];
            if(tc.isDebugEnabled())Tr.debug(tc,"webModule="+wm);
            
            Boolean b = (Boolean)wm.getProperty(odc.webModuleRoutingEnabled);
            boolean routingEnabled = b!=null?b.booleanValue():true;

            boolean needsRoute = webModuleNeedsRoute(wm);
            
            // only routing enabled web modules that need a route get one
            if(!routingEnabled || !needsRoute)
            {
              if(tc.isDebugEnabled())Tr.debug(tc,"routing disabled");
              continue;
            }
             
            // Returns "ODRCluster" or the comma joined cluster names; the same name is used in the
            // Route below.
            String clusterName = addCluster(wm, sb, definition,clusterNames);
             
        
            groups.append(IN1).append("<Route").append(NL);
        
            groups.append(IN2).append("VirtualHostGroup=");
            groups.append("\"").append(vhg.getLongName()).append("\"").append(NL);
        
            groups.append(IN2).append("UriGroup=");
            groups.append("\"").append(wm.getPath()).append("\"").append(NL);
        
            groups.append(IN2).append("ServerCluster=");
            groups.append("\"").append(clusterName).append("\"");
            groups.append("/>").append(NL);
            clusterCount++;
          }
        }
      }
    
      sb.append(IN1).append("<!-- Trusted Proxy Groups -->").append(NL);
      sb.append(IN1).append("<TrustedProxyGroup>").append(NL);

      // Single-file mode uses the proxy-settings list and definition mode uses the definition's
      // list; the TrustedProxyGroup element is written even when empty.
      if((definition==null) && (trustedProxies != null)){
        for(int i = 0; i < trustedProxies.length; i++ )
        {
          sb.append(IN2).append("<TrustedProxy");
          sb.append(" name=\"").append(trustedProxies[i]+"\"");
          sb.append("/>").append(NL);
        }
      }
      else if((definition != null)&&(definition.trustedProxyList.size()>0)){
        Iterator iter = definition.trustedProxyList.iterator();
        while(iter.hasNext())
        {
          String name = (String)iter.next();
          sb.append(IN2).append("<TrustedProxy");
          sb.append(" name=\"").append(name+"\"");
          sb.append("/>").append(NL);
        }
      }
      sb.append(IN1).append("</TrustedProxyGroup>").append(NL);
      sb.append(groups);
      // Appends the cached request metrics stanza after the groups.
      addRequestMetrics(sb);
      sb.append("</Config>");
      
      // Returning here leaves the cached content unchanged, so the next document with routes is
      // compared with the last written one.
      if(clusterCount==0)
      {
        if(tc.isDebugEnabled())Tr.debug(tc,"does not have a route; not writing");
        return;
      }
      
      String newFileContents = sb.toString();
      // A definition's prevFileContents starts as null, and equals(null) is false, so its first
      // generation always writes.
      if((definition != null && newFileContents.equals(definition.prevFileContents)) ||
         (definition == null && prevFileContents.equals(newFileContents)))
      {
        if(tc.isDebugEnabled())Tr.debug(tc,"no change in generated plugin");
        return;
      }

      String command = null;
      File dest = null;
      if(definition != null){
        command = definition.updateScript;
        dest = new File(definition.outputPath);
        // The cache is updated before the write, so a failed write of this content is not retried
        // until the content changes or the cache is cleared.
        definition.prevFileContents = newFileContents;
      } else {
        command = notificationCmd;
        dest = pluginCfgFile;
        prevFileContents = newFileContents;
      }

      boolean success = writePluginToDisk(dest,newFileContents);
      if(success){
        // The notification command runs only after a successful rename into place.
        if(command != null) invokeNotificationScript(command, dest);
      }
    }
    catch(Exception x)
    {
      // Errors are logged and not rethrown, so listener callbacks never fail because of
      // generation.
      TrUtil.error(x,"Error occurred while updating the plugin-cfg.xml",
        this,"generatePluginCfg",tc);
    }
    finally
    {
      lastGenTime = System.currentTimeMillis();

      if(tc.isEntryEnabled())Tr.exit(tc,"generatePluginCfg");
    }
  }
  
  /**
   * Runs each ';' separated command in order, stopping at the first that throws. Commands starting
   * with "autoPropagate" push the file to matching web servers; all others run as operating system
   * processes.
   */
  private void invokeNotificationScript(String command, File dest) throws Exception {
    if(tc.isEntryEnabled())Tr.entry(tc,"invokeNotificationScript",new Object[]{command,dest});
    
    String [] commands = command.split(";");
        
    for(int i=0;i<commands.length;i++) {
      if(tc.isDebugEnabled())Tr.debug(tc, "Notification command: "+commands[i]);

      if(commands[i].startsWith("autoPropagate")) {
        // Drops "autoPropagate" and the one character after it, e.g. "autoPropagate=cellA:*:web1"
        // leaves "cellA:*:web1".
        commands[i]=commands[i].substring(14);
        FileInputStream fis = new FileInputStream(dest);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int cur;
        // The whole written file is read once and the same bytes are sent to every matching web
        // server.
        while((cur=fis.read())!=-1) {
          baos.write(cur);
        }
        fis.close();
        byte[] data = baos.toByteArray();
        // Each comma separated pattern is matched separately, so a web server matching two
        // patterns receives the file twice.
        String []servers = commands[i].split(",");
        for(int j=0;j<servers.length;j++)
        {
          String server=servers[j];
          synchronized(targetTree)
          {
            ODCTreeImpl tree = (ODCTreeImpl) targetTree;
            ODCNodeImpl[] nodes = tree.getAllNodes();
            for(int k = 0; k<nodes.length;k++){
              ODCNode n = (ODCNode) nodes[k];
              // Only server nodes whose serverType is "WEB_SERVER" are candidates.
              if (n.getType() == odc.server) {
                String type = (String)n.getProperty(odc.serverType);
                if("WEB_SERVER".equals(type)){
                  String path = n.getLongName();
                  String[] tokens = path.split("/");
                  // The 3rd, 5th and 7th '/' tokens of the node's long name form the
                  // cell:node:server key matched against the pattern and the cell/node/server path
                  // passed to propagateToIHS.
                  if(wildcardMatch(server,tokens[2]+":"+tokens[4]+":"+tokens[6])){
                    propagateToIHS(tokens[2]+"/"+tokens[4]+"/"+tokens[6],data);
                  }
                }
              }
            }
          }
        }
      } else {
        Runtime r = Runtime.getRuntime();
        // Runtime.exec(String) splits the command on whitespace, so arguments cannot contain
        // spaces.
        Process proc = r.exec(commands[i]);
        proc.getOutputStream().close();
        // Both output pipes are drained on background threads so the child cannot block on a full
        // pipe before waitFor returns.
        drainStream(proc.getInputStream());
        drainStream(proc.getErrorStream());
        int rc = proc.waitFor();
        if(rc != 0)
        {
          Tr.warning(tc,"notification command exited with status code of "+rc);
        }
        else
        {
          if(tc.isDebugEnabled())Tr.debug(tc,"successful notification");
        }
      }
    }
    if(tc.isEntryEnabled())Tr.exit(tc,"invokeNotificationScript",new Object[]{command,dest});
  }

  /**
   * The daemon thread does not keep the JVM alive; read errors are swallowed and the stream is
   * closed in every case.
   */
  private static void drainStream(final InputStream in) {
    Thread t = new Thread() {
      public void run() {
        byte[] buf = new byte[1024];
        try {
          while(in.read(buf) != -1) { }
        } catch(IOException x) {
        } finally {
          try { in.close(); } catch(IOException x) { }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /**
   * Writes the content to a temp file beside the target, deletes the old file and renames the temp
   * file into place; returns false, after removing the temp file, when the rename fails.
   */
  private boolean writePluginToDisk(File pluginCfgFile, String contents) throws Exception{
    if (tc.isEntryEnabled()) Tr.entry(tc, "writePluginToDisk", new Object[]{pluginCfgFile});
      
    // create the parent directory if needbe
    File pluginCfgParent = pluginCfgFile.getParentFile();
    if(!pluginCfgParent.exists()) {
      boolean made = pluginCfgParent.mkdirs();
      if(tc.isDebugEnabled())Tr.debug(tc,"created directories "+pluginCfgParent.getAbsolutePath()
        +": "+made);
    }
    // 1. write to tmp
    File tmpFile = File.createTempFile(pluginCfgFile.getName(),null,pluginCfgParent);
    if(tc.isDebugEnabled())Tr.debug(tc,"writing generated plugin to "+tmpFile.getAbsolutePath());
    byte[] bytes = contents.getBytes();
    FileOutputStream fos = new FileOutputStream(tmpFile);
    fos.write(bytes);
    fos.close();

    // 2. delete existing file
    if(pluginCfgFile.exists()){
      // A failed delete is only logged; the rename that follows then decides success.
      boolean deleted = pluginCfgFile.delete();
      if(deleted){
        Tr.debug(tc, "deleted existing file "+pluginCfgFile.getPath());
      } else {
        Tr.debug(tc, "failed to delete existing file "+pluginCfgFile.getPath());
      }
    }
    // 3. rename tmp to plugin-cfg.xml
    boolean success = tmpFile.renameTo(pluginCfgFile);
    if (tc.isDebugEnabled()) Tr.debug (tc, (success?"renamed ":"failed to rename ")+tmpFile.getPath()+" to "+pluginCfgFile.getPath());
    if(!success){
      Tr.warning(tc,"Failed to write "+pluginCfgFile.getPath());
      // delete tmp
      boolean deleted = tmpFile.delete();
      if(tc.isDebugEnabled())Tr.debug(tc,"deleted tmp file "+tmpFile.getAbsolutePath()+": "+deleted);
      
      if(tc.isEntryEnabled())Tr.exit(tc,"writePluginToDisk - false");
      return false;
    }
      
    if(tc.isEntryEnabled())Tr.exit(tc,"writePluginToDisk - true");
    return true;
  }
    

  
  // Determine if a route should be created for the corresponding webModule.
  // Only "Default_.*_WC" modules of the generic application whose default
  // workclass has just the default "reject:404" rule get no route.
   private boolean webModuleNeedsRoute(ODCNode wm) throws ODCException 
  {
  	//Anything other than a "default" webModule container always needs to
  	//be treated normally
  	boolean result = true;
  	String name = wm.getName();
    // Only names matching the regular expression Default_.*_WC, e.g. "Default_foo_WC", are
    // examined; the app must end with "/GenericApplication" and its default workclass must hold
    // exactly one rule named "default".
    if((result==true)&&name.matches("Default_.*_WC")){
    	
      // check the type of app, if generic then ignore default routes
      ODCNode app = wm.getParent(odc.application);
      if(tc.isDebugEnabled())Tr.debug(tc,"application="+app);
      String appName = app.getName();
        
      // check if generic
      if(appName.endsWith("/GenericApplication"))
      {
      	if(tc.isDebugEnabled())Tr.debug(tc,"processing a generic application");
      	
      	// check if is default workclass
        ODCNode[] wcs = app.getChildren(odc.webRouteWorkClass);
        for(int i=0;i<wcs.length;i++)
        {
          if(isDefaultWorkClass(wcs[i].getName())){
            if(tc.isDebugEnabled())Tr.debug(tc,"is the default workclass");
                    
            ODCNode[] rules = wcs[i].getChildren(odc.rule);
            if(rules.length == 1)
            {
              if(tc.isDebugEnabled())Tr.debug(tc,"only has one rule");
              if(rules[0].getName().equals("default"))
              {
                if(tc.isDebugEnabled())Tr.debug(tc,"is the default rule");
                String action = (String)rules[0].getProperty(odc.ruleAction);
                if(action.equals("reject:404")) 
                {
                  if(tc.isDebugEnabled())Tr.debug(tc,"Ignoring default 404 route for generic application");
                  result = false;
                }
              }
            }
          }
        }
      }
    }
    return result;
  }

  private boolean isDefaultWorkClass(String name)
  {
    // Example: "Default_shop_WC" gives true; "Default_shop" gives false.
    boolean result = name.startsWith("Default_") && name.endsWith("_WC");
    if(tc.isDebugEnabled())Tr.debug(tc,"isDefault: name="+name+", result="+result);
    return result;
  }


  /**
   * Setting the system property ODCPluginCfgIsInitialized to "true" skips the readiness check
   * entirely.
   */
  private boolean isInitialized = Boolean.valueOf(System.getProperty("ODCPluginCfgIsInitialized","false"));

  /**
   * Returns true once the tree holds any node other than this process's own node, and then latches
   * that answer; on an exception it returns true without latching, so the file is still produced.
   */
  private boolean isInitialized()
  {
    if(isInitialized) return true;

    try
    {
      ODCNode myNode = TargetTree.getMyNode();
      if(myNode == null)
      {
        if(tc.isDebugEnabled())Tr.debug(tc,"isInitialized?  No, myNode is null");
        return false;
      }

      ODCNode[] cells = targetTree.getRoot().getNodes(odc.cell);
      for(int i=0;i<cells.length;i++)
      {
        ODCNode[] nodes = cells[i].getNodes(odc.node);
        for(int j=0;j<nodes.length;j++)
        {
          if(nodes[j] != myNode)
          {
            isInitialized = true;
            if(tc.isDebugEnabled())Tr.debug(tc,"isInitialized?  Yes, found another node -> "+nodes[j]);
            return true;
          }
        }
      }

      if(tc.isDebugEnabled())Tr.debug(tc,"isInitialized?  No, no other node found.");
      return false;
    }
    catch(Exception x)
    {
      if(tc.isDebugEnabled())x.printStackTrace(System.out);
      // if there is an error, lets return true so the file gets created so
      // someone can figure out what the problem is
      return true;
    }
  }


  @SuppressWarnings("unused")
private String toString(String[] array)
  {
    if(array == null) return null;
    StringBuffer sb = new StringBuffer();
    sb.append("(");
    for(int i=0;i<array.length;i++)
    {
      if(i>0) sb.append(",");
      sb.append(array[i]);
    }
    sb.append(")");
    return  sb.toString();
  }

  /**
   * ODR-routed modules share the single "ODRCluster"; others get a cluster named by their clusters
   * joined with commas, e.g. clusters c1 and c2 give "c1,c2". Each distinct name is written once
   * per document through clusterNames.
   */
  private String addCluster(ODCNode wm, StringBuffer sb, GenerationDefinition definition,Set clusterNames) 
    throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"addCluster wm="+wm);

    boolean routeThruOdr = routeThruOdr(wm);
    
    if(routeThruOdr)
    {
    	// The ODR cluster is written into sb at most once per document, on the first ODR-routed
    	// module.
    	if(!clusterNames.contains(ODR_CLUSTER)){
        addOdrCluster(sb,definition); 
        clusterNames.add(ODR_CLUSTER);
      }
      if(tc.isEntryEnabled())Tr.exit(tc,"addCluster - odr cluster");

      return ODR_CLUSTER;
    }
    
    // the cluster name is the comma separated list of the module's clusters
    StringBuffer clusters = new StringBuffer();
    List servers= new ArrayList();
    
    synchronized(targetTree)
    {
      ODCNode[] cls = wm.getNodes(odc.cluster);
      for(int i=0;i<cls.length;i++)
      {
        if(i>0) clusters.append(",");
        clusters.append(cls[i].getName());

        ODCNode[] svrs = cls[i].getNodes(odc.server);
        for(int j=0;j<svrs.length;j++)
        {
          // Servers whose server.maintenancemode is "break" (any case) are left out of direct
          // clusters.
          ODCPropertyDescriptor propDef = svrs[j].getType().getPropertyDescriptor("server.maintenancemode");
          // servers in maintenance mode "break" are left out
          if (propDef != null && 
            "break".equalsIgnoreCase(
            (String)svrs[j].getProperty(propDef))){
              if(tc.isDebugEnabled())Tr.debug(tc,"skipping server: "+
                  svrs[j].getName()+" in cluster: "+cls[i].getName()+
                  " with state = "+svrs[j].getProperty(odc.serverState)+
                  " and server.maintenancemode = "+svrs[j].getProperty(propDef));
          } else {
            servers.add(svrs[j]);
          }
        }
      }
    }

    String cn = clusters.toString();
    if(!clusterNames.contains(cn)){
      sb.append(IN1).append("<ServerCluster Name=\"").append(cn).append("\"");
      if(definition==null) {
        clusterAttrs.addAttrs(sb);
      } else {
        definition.clusterAttrs.addAttrs(sb);
      }
      sb.append(">").append(NL);
      for(int i=0;i<servers.size();i++)
      {
        // Direct cluster members always get a CloneID.
        addServer((ODCNode)servers.get(i),true,sb,false, definition);
      }
      sb.append(IN1).append("</ServerCluster>").append(NL);
      clusterNames.add(cn);
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"addCluster - clusterName="+cn);

    return cn;
  }
  
  /**
   * Writes the ODRCluster element: a full Server element for each included ODR, then
   * PrimaryServers and BackupServers lists naming them. Cell and node filters apply only when not
   * HA-managed.
   */
  private void addOdrCluster(StringBuffer sb, GenerationDefinition definition) throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"addOdrCluster");

    sb.append(IN1).append("<ServerCluster Name=\"").append(ODR_CLUSTER).append("\"");
    if(definition==null) {
      clusterAttrs.addAttrs(sb);
    } else {
      definition.clusterAttrs.addAttrs(sb);
    }
    sb.append(">").append(NL);

    StringBuffer primaries = new StringBuffer("      <PrimaryServers>"+NL);
    StringBuffer secondary =new StringBuffer("      <BackupServers>"+NL);
    
    ODCNode[] cells = targetTree.getRoot().getNodes(odc.cell);
    for(int i=0;i<cells.length;i++)
    {
      ODCNode cell = cells[i];
      String cname = cell.getName();
      if(!haManaged && cellName!= null && !cellName.equals(cname))
      {
        if(tc.isDebugEnabled())Tr.debug(tc,"skipping cell; "+cname+"!="+cellName);
        continue;
      }

      if(tc.isDebugEnabled())Tr.debug(tc,"cell="+cell);

      ODCNode[] nodes = cell.getNodes(odc.node);
      for(int j=0;j<nodes.length;j++)
      {
        ODCNode node = nodes[j];
        String nname = node.getName();
        if(!haManaged && nodeName!= null && !nodeName.equals(nname))
        {
          if(tc.isDebugEnabled())Tr.debug(tc,"skipping node; "+nname+"!="+nodeName);
          continue;
        }

        if(tc.isDebugEnabled())Tr.debug(tc,"node="+node);

        ODCNode[] servers = node.getNodes(odc.server);
        for(int k=0;k<servers.length;k++)
        {
          ODCNode server = servers[k];
         
          // Only servers whose type Util.isProxy accepts are considered.
          if(Util.isProxy((String)server.getProperty(odc.serverType))){
            int include = includeServer(server,cell.getName(), node.getName(),definition);
            if(include>0)
            {
              boolean addSecondary = (include==2);
              StringBuffer backup=null;
              boolean odrIncludeStopped;
              if(!haManaged){
                odrIncludeStopped = ODCPluginCfgGenerator.odrIncludeStopped;
              }else{
                // HA-managed generation always has a definition, since handleEvent passes one
                // whenever haManaged is true.
                odrIncludeStopped = definition.includeStoppedOdrs;
              }
              if(tc.isDebugEnabled())Tr.debug(tc,"odrIncludeStopped value: " +odrIncludeStopped);
              //If odrIncludeStopped == false/default, prune out odrs
              //which are not explicitly defined as being active.            
              if(odrIncludeStopped!=true) {
                // Without include-stopped, only servers in state STARTED (any case) are listed,
                // and a started server in "break" maintenance mode is also skipped.
                if(!"STARTED".equalsIgnoreCase((String)server.getProperty(odc.serverState)))
                {
                  if(tc.isDebugEnabled())Tr.debug(tc,"skipping server: "+server.getName()+" with state = "+
                      server.getProperty(odc.serverState));
                  continue;
                } else {
                  //Server appears to be started, but we still do not need to add server if
                  // server.maintenance.mode of break since 
                  //server may be immediately shutdown.
                  ODCPropertyDescriptor propDef = server.getType().getPropertyDescriptor("server.maintenancemode");
                  if (propDef != null && "break".equalsIgnoreCase(
                      (String)server.getProperty(propDef))){
                        if(tc.isDebugEnabled())Tr.debug(tc,"skipping server: "+
                          server.getName()+" with state = "+server.getProperty(odc.serverState)
                          +" and server.maintenancemode = "+server.getProperty(propDef));
                        continue;
                  }
                }
              }
              if(tc.isDebugEnabled())Tr.debug(tc, "Adding server: "+server.getName() +" with state="+server.getProperty(odc.serverState));
              // ODR servers carry a CloneID only when ODR session affinity is enabled.
              addServer(server, odrSessionAffinityEnabled,sb,true, definition);
              if(addSecondary)
              {
                backup = secondary;
              } else {
                backup = primaries;
              }
              // includeServer result 2 lists the server under BackupServers; result 1 lists it
              // under PrimaryServers.
              backup.append(IN3+"<Server Name=\""+server.getName()+"\"/>"+NL);
            }
            else
            {
              if(tc.isDebugEnabled())Tr.debug(tc,"skipping server; "+server.getName()+
                "!="+serverName);
            }
          }
          else
          {
            if(tc.isDebugEnabled())Tr.debug(tc,"skipping server; "+server+" is not an ODR");
          }
        }
      }
    }
    primaries.append("      </PrimaryServers>"+NL);
    secondary.append("      </BackupServers>"+NL);
    sb.append(primaries);
    sb.append(secondary);
    sb.append(IN1).append("</ServerCluster>").append(NL);

    if(tc.isEntryEnabled())Tr.exit(tc,"addOdrCluster");
  }

  /**
   * return 0 if false, 1 if primary odr, and 2 if secondary odr
   */
  private int includeServer(ODCNode server, String cellName_, String nodeName_, GenerationDefinition definition) throws ODCException
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"includeServer",new Object[]{server,cellName_,
      nodeName_,definition});

    // servers marked as not real are not included
    ODCPropertyDescriptor descriptor = server.getType().getPropertyDescriptor("isReal");
    if(descriptor != null)
    {
      boolean isreal = server.getBooleanProperty(descriptor);
    if(!isreal)
    {
      if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - server is not real");
      return 0;
    }
    }
    
    if(haManaged == false){
      if(cellName != null && !cellName.equals(cellName_))
      {
        if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - cell mismatch");
        return 0;
      }

      if(nodeName != null && !nodeName.equals(nodeName_))
      {
        if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - node mismatch");
        return 0;
      }

      if(serverName != null && !serverName.equals(server.getName()))
      {
        if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - server mismatch");
        return 0;
      }

      if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - nonHa match");
      return 1;
    }

    // Keys compared with the patterns: server "cellA:node1:odr1" and, for a clustered ODR, cluster
    // "cellA:odrCluster".
    String serverDef = cellName_+":"+nodeName_+":"+server.getName();
    ODCNode odrClusterNode = server.getParent(odc.cluster);
    String clusterDef = odrClusterNode==null?null:cellName_+":"+odrClusterNode.getName();

    // check out clusters
    for(int i=0;i<definition.odrClusterList.size();i++)
    {
      String token = definition.odrClusterList.get(i);
      boolean isSecondary = false;
      if(token.startsWith("[")) 
      {
          isSecondary = true;
          // Strips the surrounding brackets, e.g. "[cellA:odrC2]" becomes "cellA:odrC2" and a
          // match returns 2.
          token = token.substring(1,token.length()-1);
      }
      
      if(clusterDef != null && wildcardMatch(token,clusterDef))
      {
          if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - cluster match "+token);
          return isSecondary?2:1;
      }
    }
    
	  //check out servers
    for(int i=0;i<definition.odrList.size();i++)
    {
    	String token = definition.odrList.get(i);
    	boolean isSecondary = false;
      if(token.startsWith("[")) 
      {
      	isSecondary = true;
      	token = token.substring(1,token.length()-1);
      }
        
      if(wildcardMatch(token,serverDef))
      {
        if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - server match "+token+", isSecondary="+isSecondary);
        return isSecondary?2:1;
      }
    }
    
    if(tc.isEntryEnabled())Tr.exit(tc,"includeServer - false");
    return 0;
  }
  
  /**
   * Writes one Server element with its http and https transports. Config filtering follows the
   * include-stopped setting, and ODR servers keep only transports flagged for ODR use.
   */
  private void addServer(ODCNode server, boolean addCloneId, StringBuffer sb,
    boolean isOdr, GenerationDefinition definition) throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"addServer - server="+server+", addCloneId="+addCloneId);

    sb.append(IN2).append("<Server Name=\"").append(server.getName()).append("\"");
    if(definition==null) {
      serverAttrs.addAttrs(sb);
    } else {
      definition.serverAttrs.addAttrs(sb);
    }
    if(addCloneId) sb.append(" CloneID=\""+server.getProperty(odc.serverCloneId)+"\"");
    
    // The configured weight is used, except that a server in "affinity" maintenance mode gets
    // weight 0.
    int loadBalanceWeight = server.getIntProperty(odc.serverWeight);
    ODCPropertyDescriptor propDef = server.getType().getPropertyDescriptor("server.maintenancemode");
    
    if (propDef != null &&
      "affinity".equalsIgnoreCase(
          (String)server.getProperty(propDef))){
            if(tc.isDebugEnabled())Tr.debug(tc,"setting LoadBalanceWeight to 0 for server "+
                server.getName()+" with server.maintenanceMode = "+
                server.getProperty(propDef));
      loadBalanceWeight = 0;
    }
    sb.append(" LoadBalanceWeight=\""+loadBalanceWeight+"\"");
    
    sb.append(">").append(NL);

    ODCNode[] transports = server.getNodes(odc.transport);
    for(int a=0;a<transports.length;a++)
    {
      ODCNode transport = transports[a];

      if(isOdr && !transport.getBooleanProperty(odc.transportODR))
      {
        if(tc.isDebugEnabled())Tr.debug(tc,"skipping transport; "+transport+" is not ODR");
        continue;
      }

      String protocol = (String)transport.getProperty(odc.transportProtocol);
      if((protocol != null) && (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https")))
      {
        boolean odrIncludeStopped;
        // Without a definition, or for an ODR without HA management, the system-property setting
        // applies; otherwise the definition's.
        if(definition == null || (isOdr && !haManaged)){
          odrIncludeStopped = ODCPluginCfgGenerator.odrIncludeStopped;
        } else{
          odrIncludeStopped = definition.includeStoppedOdrs;
        }
        // When stopped servers are included, a configured transport suffices. Otherwise it must
        // also be active. Without a definition, or for an ODR without HA management, the
        // system-property setting applies, as in addOdrCluster.
        if (odrIncludeStopped){
           if(!transport.getBooleanProperty(odc.transportIsConfig)){
             if(tc.isDebugEnabled())Tr.debug(tc,"skipping transport; "+transport+" is not config");
             continue;
           }
         } else {
           if(!transport.getBooleanProperty(odc.transportIsConfig) || !transport.getBooleanProperty(odc.transportIsActive))
           {
             if(tc.isDebugEnabled())Tr.debug(tc,"skipping transport; "+transport+" is not enabled");
             continue;
           }
         }
        sb.append(IN3).append("<Transport");
        sb.append(" Hostname=\"").append(transport.getProperty(odc.transportHost)).append("\"");
        sb.append(" Port =\"").append(transport.getProperty(odc.transportPort)).append("\"");

        if(tc.isDebugEnabled())Tr.debug(tc,"transport="+transport+"; protocol="+protocol);



        // https transports are written with nested keyring Property children; http transports are
        // written as empty elements.
        if(protocol.equalsIgnoreCase("https"))
        {
          sb.append(" Protocol =\"").append(protocol).append("\">").append(NL);
          if(definition==null) {
            httpsProps.addProps(IN4, sb);
          }else {
            definition.httpsProps.addProps(IN4, sb);
          }
          sb.append(IN3).append("</Transport>").append(NL);
        }
        else {
          sb.append(" Protocol =\"").append(transport.getProperty(odc.transportProtocol)).append("\"/>").append(NL);
        }
      }
      else
      {
        if(tc.isDebugEnabled())Tr.debug(tc,"skipping transport; "+transport+" protocol "+protocol+" is not http/https");
      }
    }
    sb.append(IN2).append("</Server>").append(NL);

    if(tc.isEntryEnabled())Tr.exit(tc,"addServer");
  }

  /**
   * matches ':' separated tokens; a '*' token in the pattern matches any token
   */
  private boolean wildcardMatch( String pattern, String str ) 
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"wildcardMatch",new Object[]{pattern,str});

    if(pattern.equals(str))
    {
      if(tc.isEntryEnabled())Tr.exit(tc,"wildcardMatch- true");
      return true;
    }

    String[] strTokens = str.split(":");
    String[] patternTokens = pattern.split(":");
    
    if(patternTokens.length != strTokens.length)
    {
      if(tc.isEntryEnabled())Tr.exit(tc,"wildcardMatch- false (length mismatch)");
      return false;
    }

    for(int i=0;i<strTokens.length;i++)
    {
      if((strTokens[i].equals(patternTokens[i])) || (patternTokens[i].equals("*"))) {
        continue;
      } else {
        if(tc.isEntryEnabled())Tr.exit(tc,"wildcardMatch- false ("+strTokens[i]+" vs "+patternTokens[i]+")");
        return false;
      }
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"wildcardMatch- true");
    return true;
  }


  /**
   * The stanza is looked up on the first call only; later pmirm.xml changes are not reflected for
   * the life of this generator.
   */
  private void addRequestMetrics(StringBuffer sb)
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"addRequestMetrics");

    if(requestMetricsStanza == null) requestMetricsStanza = getRequestMetricsStanza();

    if(requestMetricsStanza != null)
    {
      sb.append(requestMetricsStanza).append(NL);
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"addRequestMetrics");
  }

  /**
   * Builds the RequestMetrics element from pmirm.xml, skipping EJB filters; returns "" when no
   * configuration could be read.
   */
  private String getRequestMetricsStanza()
  {
    if(tc.isDebugEnabled())Tr.debug(tc,"getRequestMetricsStanza");

    String xml = "";
    StringBuffer sb = new StringBuffer();

    // get config model object
    PMIRequestMetrics pmirm = getPMIRMConfiguration();

    if(pmirm == null){
      xml="";
      return xml;
    } 

    // get attrs of requestMetrics
    sb.append(IN1).append("<RequestMetrics");
    sb.append(" armEnabled=\"").append(pmirm.isEnableARM()?"true":"false").append("\"");
    sb.append(" rmEnabled=\"").append(pmirm.isEnable()?"true":"false").append("\"");
    sb.append(" loggingEnabled=\"").append(pmirm.isEnableLog()?"true":"false").append("\"");
    sb.append(" traceLevel=\"").append(pmirm.getTraceLevel().toString()).append("\">\n");

    List filters = pmirm.getFilters();
    for(int i=0;i<filters.size();i++)
    {
      PMIRMFilter filter = (PMIRMFilter)filters.get(i);
      String type = filter.getType().getName();
      if(tc.isDebugEnabled())Tr.debug(tc,"\tfilter type: "+type);
      if(type.equals("EJB")) continue;
      boolean enable = filter.isEnable();
      if(tc.isDebugEnabled())Tr.debug(tc,"\tenabled: "+enable);
      sb.append(IN2).append("<filters");
      sb.append(" enable=\"").append(enable?"true":"false").append("\"");
      sb.append(" type=\"").append(type).append("\">\n"); 

      List values = filter.getFilterValues();
      for(int a=0;a<values.size();a++)
      {
        PMIRMFilterValue value = (PMIRMFilterValue)values.get(a);

        sb.append(IN3).append("<filterValues");
        sb.append(" enable=\"").append(value.isEnable()?"true":"false").append("\"");
        sb.append(" value=\"").append(value.getValue()).append("\"/>\n");
      }
      sb.append(IN2).append("</filters>\n");
    }
    sb.append(IN2).append("</RequestMetrics>");

    xml = sb.toString();

    return xml;
  }


  /**
   * Reads the cell-level pmirm.xml from the local repository under was.repository.root; any
   * failure, including a missing root property, yields null.
   */
  private PMIRequestMetrics getPMIRMConfiguration(){

    if(tc.isDebugEnabled())Tr.debug(tc,"readPMIRMConfiguration");

    PMIRequestMetrics pm=null;
    try
    {
      String mycell = AdminServiceFactory.getAdminService().getCellName();
      ConfigRepository r = RepositoryFactory.createRepository(getConfigRoot(), mycell, null, null);
      org.eclipse.emf.ecore.resource.Resource cellResource = r.getConfigRoot().getResource(0,"pmirm.xml");
      List l= cellResource.getContents();
      if (l.size()>0)
        pm =(PMIRequestMetrics)l.get(0);
    }
    catch(FileNotFoundException fnfEx)
    {
      if (tc.isDebugEnabled())Tr.debug(tc,"fileNotFound");
    }
    catch(Throwable x)
    {
      if(tc.isDebugEnabled())x.printStackTrace(System.out);
    }

    return pm;
  }

  private String getConfigRoot() throws Exception
  {
    String wasHome = System.getProperty("was.repository.root");
    if(wasHome == null)
    {
      throw new Exception("was.repository.root not set");
    }
    return wasHome;
  }

  /**
   * Gives a leading slash and no trailing slash: "app" and "/app/" both become "/app", "/" becomes
   * "", and null becomes "/".
   */
  private static String normalizeContextRoot(String val)
  {
    if (val==null) return "/";
    if (!val.startsWith("/")) val="/"+val;
    if (val.endsWith("/") ) val=val.substring(0, val.length()-1) ;
    return val;
  }

  static ConfigRepository getRemoteConfigRepository(Properties props) throws IOException, AdminException
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"getRemoteConfigRepository");
    // Writes into the caller's Properties object before asking for the client.
    props.setProperty("location", "remote");
    ConfigRepository repo = ConfigRepositoryClientFactory.getConfigRepositoryClient(props);
    if(tc.isEntryEnabled())Tr.exit(tc,"getRemoteConfigRepository",new Object[]{repo.toString()});
    return repo;
  }

  /**
   * Looks up the web server's definition through the deployment manager of its cell. If an admin
   * user id is configured, it uploads over HTTP to the web server's admin endpoint; otherwise it
   * stores the file in the repository under the server's directory. Failures are logged, not
   * thrown.
   */
  private void propagateToIHS(String path, byte[] data)
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"propagateToIHS",new Object[]{path});

    // path format: cell/nodeName/serverName
    String[] tokens = path.split("/");
    String cellName = tokens[0];
    String nodeName = tokens[1];
    String serverName = tokens[2];

    try
    {
      // 1. get is_wsa_managed from config repository
      String serverResourceUri = "cells/"+cellName+"/nodes/"+nodeName+"/servers/"+serverName+"/server.xml";
      String serverIndexResourceUri = "cells/"+cellName+"/nodes/"+nodeName+"/serverindex.xml";

      String userid = null;
      String password = null;
      Properties dmgrInfo = null;
      Server server = null;
      ServerIndex serverIndex = null;
      ConfigRepository repo;

      String dmgrNode = null;
      String dmgrServer = null;
      String[] dmgrInfoArray = DMgrInfo.getDMgrNodeAndServerName(cellName);
      dmgrNode = dmgrInfoArray[0];
      dmgrServer = dmgrInfoArray[1];
      dmgrInfo = ConfigUtils.getServerConnectionProperties(new ServerKey(cellName,
          dmgrNode, dmgrServer), "SOAP");
      repo = getRemoteConfigRepository(dmgrInfo);
      if(tc.isDebugEnabled())Tr.debug(tc,"got remote repository connection: "+repo);
      SecurityHelper.Subject cred = null ;
      try {
        // Server credentials are pushed only around the remote reads and popped in finally, even
        // when a read fails.
        cred = SecurityHelper.pushServerCredentials();
      
        server = (Server) ConfigUtils.getRemoteTopLevelWCCMObject(repo, serverResourceUri);
        if(tc.isDebugEnabled())Tr.debug(tc,"got server repository object: "+server);
    
        serverIndex =
            (ServerIndex) ConfigUtils.getRemoteTopLevelWCCMObject(repo, serverIndexResourceUri);
        if(tc.isDebugEnabled())Tr.debug(tc,"got serverindex repository object");

      } finally {
        if (cred != null) SecurityHelper.popServerCredentials(cred) ;
      }
    
      Iterator mbos = server.getComponents().iterator();
      WebServer webserver = null;
      boolean is_wsa_managed = false; 
      boolean it_https_admin_port = false;
      String adminHost = null;
      int adminPort = -1;
      String remoteConfigFilename = null;
        
      // The first WebServer component of server.xml is used; without one, nothing is propagated.
      while(mbos.hasNext())
      {
        Object mbo = mbos.next();
        if(tc.isDebugEnabled())Tr.debug(tc,"checking object="+mbo+" for WebServer type");
        if(mbo instanceof WebServer)
        {
          webserver = (WebServer)mbo;
          break;
        }
      }
      
      if(tc.isDebugEnabled())Tr.debug(tc,"found WebServer component");
      if (webserver!=null) {
        AdminServerAuthentication sa = webserver.getAdminServerAuthentication();
        // A non-empty admin user id selects the upload path; an empty or missing one marks the web
        // server as managed through the repository.
        if (!"".equals(sa.getUserid()) && sa.getUserid() != null) {
          if(tc.isDebugEnabled())Tr.debug(tc,"is not a WAS managed webserver");
          EList plLst = webserver.getPluginProperties();
          // If several PluginProperties exist, the last one's remote file name is used.
          for (Object pluginProp : plLst){
            if (pluginProp instanceof PluginProperties ){
              remoteConfigFilename = ((PluginProperties)pluginProp).getRemoteConfigFilename();
            }
          }
          userid = sa.getUserid();
          if(tc.isDebugEnabled())Tr.debug(tc,"Username="+userid);
          password = sa.getPassword();
          // Any admin protocol value other than 0 selects https for the upload.
          it_https_admin_port = webserver.getWebserverAdminProtocol().getValue()!=0;
          java.util.Iterator sIter = serverIndex.getServerEntries().iterator();
          ServerEntry se = null;
          while (sIter.hasNext()) {
            se = (ServerEntry)sIter.next();
            if(tc.isDebugEnabled())Tr.debug(tc,"checking server entry for "+se.getServerName());
            if (se.getServerName().equals(serverName)) {
              java.util.Iterator nepIter = se.getSpecialEndpoints().iterator();
              NamedEndPoint nep = null;
              while (nepIter.hasNext()) {
                nep = (NamedEndPoint)nepIter.next();
                if(tc.isDebugEnabled())Tr.debug(tc,"checking endpoint="+nep.getEndPointName());
                // The admin host and port come from the WEBSERVER_ADMIN_ADDRESS endpoint of this
                // server's serverindex entry.
                if ("WEBSERVER_ADMIN_ADDRESS".equals(nep.getEndPointName())) {
                  adminHost = nep.getEndPoint().getHost();
                  adminPort = nep.getEndPoint().getPort();
                  if(tc.isDebugEnabled())Tr.debug(tc,"found host="+adminHost+", port="+adminPort);
                  break;
                }
              }
              break;
            }
          }
        } else {
          if(tc.isDebugEnabled())Tr.debug(tc,"is a WAS managed webserver");
          is_wsa_managed = true;
        }
        if (!is_wsa_managed) {
          // upload through the IHS admin server
          if (remoteConfigFilename == null) {
            Tr.warning(tc,"Failure propagating to IHS: "+path+" due to null remote plugin-cfg file path");
          } else {
            uploadToIHSAdmin(adminHost, adminPort, it_https_admin_port, userid, password, data,remoteConfigFilename);
          }
        } else {
          // copy into the repository
          copyToRepository("cells/"+tokens[0]+"/nodes/"+tokens[1]+"/servers/"+tokens[2]+"/plugin-cfg.xml", data);
        }
      }
    }
    catch(Exception x)
    {
      TrUtil.error(x,"Failure propagating to IHS: "+path, this, "propagateToIHS", tc);
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"propagateToIHS",new Object[]{path});
  }

  /**
   * Replaces the document at the given repository path through the deployment manager: deletes any
   * existing copy, tolerating its absence, then creates it from the bytes.
   */
  private void copyToRepository(String path, byte[] configBytes)
    throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"copyToRepository - "+path);

    // path is cells/cell/nodes/node/servers/server/plugin-cfg.xml
    String[] tokens = path.split("/");
    String cell = tokens[1];

    String dmgrNode = null;
    String dmgrServer = null;
    String[] dmgrInfoArray = DMgrInfo.getDMgrNodeAndServerName(cell);
    dmgrNode = dmgrInfoArray[0];
    dmgrServer = dmgrInfoArray[1];
    Properties dmgrInfo = ConfigUtils.getServerConnectionProperties(new ServerKey(cell,
        dmgrNode, dmgrServer), "SOAP");
    
    ConfigRepository repo = getRemoteConfigRepository(dmgrInfo);

    // create the doc and content source
    Document doc = new Document(path);
    ByteArrayInputStream bais = new ByteArrayInputStream(configBytes);
    DocumentContentSource dcs = new DocumentContentSource(doc,bais);
    SecurityHelper.Subject cred = null ;
    
    try {
      cred = SecurityHelper.pushServerCredentials();
      // delete existing version if its there
      try
      {
        repo.delete(doc);
      }
      catch(DocumentNotFoundException doce)
      {
        if(tc.isDebugEnabled())Tr.debug(tc,"Document "+doc+" not found during delete.");
      }
      // create the new version
      repo.create(dcs);
    } finally {
      if (cred != null) SecurityHelper.popServerCredentials(cred) ;
    }

	if(tc.isEntryEnabled())Tr.exit(tc,"copyToRepository - "+path);
  }

/**
 * Attempts to upload the config bytes to the IHS Admin Server using the
 * WriteFile command. Checks the response to determine if it was 
 * successful.
 */
  private void uploadToIHSAdmin(String adminHost, int adminPort, boolean it_https_admin_port,
    String userid, String password, byte[] data, String remoteConfigFile) throws Exception
  {
    if(tc.isEntryEnabled())Tr.entry(tc,"uploadToIHSAdmin",new Object[]{adminHost,adminPort,
      userid,remoteConfigFile});

    URL url = null;

    String protocol;
    if (it_https_admin_port==true) {
      protocol="https";
    } else {
      protocol="http";
    }
    url = new URL(protocol,adminHost,adminPort,"/wasadmin");
    
    HttpURLConnection http = (HttpURLConnection)url.openConnection();
    http.setRequestMethod("POST");

    // set headers
    http.setDoOutput(true);
    // The command and target file travel in request headers; the body is the raw file bytes, and
    // Basic credentials are the Base64 of "userid:password".
    http.setRequestProperty("SAILCmd","WriteFile");
    http.setRequestProperty("sailArgs",remoteConfigFile);
    String ba =userid+":"+password;
    byte[] basic = ba.getBytes();
    String av = Base64.encode(basic);
    String authval = "Basic "+av;
    http.setRequestProperty("Authorization",authval);

    // write the data
    OutputStream os = http.getOutputStream();
    os.write(data);
    os.close();
    
    // get the response code
    int rc = http.getResponseCode();
    // A 200 status only means the request was handled; the outcome is read from the ID attribute
    // of the first SAIL_Error element in the XML response.
    if(rc == HttpURLConnection.HTTP_OK)
    {
      // the request was received and attempted to be processed,
      // thus check the contents of the response
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // external entities of the response are not resolved
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      dbf.setExpandEntityReferences(false);
      DocumentBuilder docBuilder = dbf.newDocumentBuilder();
      
      InputSource is = new InputSource();
      is.setByteStream(http.getInputStream());

      org.w3c.dom.Document doc = docBuilder.parse(is);
      String tagname = "SAIL_Error";
      NodeList list = doc.getElementsByTagName(tagname);
      int count = list.getLength();
      if(count < 1)
      {
        Tr.warning(tc,"response did not contain a '"+tagname+"' tag");
      }
      if(count > 1)
        Tr.warning(tc,"response contained multiple '"+tagname+"' tags");

      Node n = list.item(0);
      String resp = n.getAttributes().getNamedItem("ID").getNodeValue();
      // Any ID other than "AC_OK" is logged with the response's Msg attribute; no exception
      // reaches the caller.
      if(!"AC_OK".equals(resp))
      {
        String msg = n.getAttributes().getNamedItem("Msg").getNodeValue();
        Tr.warning(tc,"Error uploading to IHS Admin Server at "+url.toString()+": "+msg);
      }
      if(tc.isDebugEnabled())Tr.debug(tc,"upload successful.");
    }
    else
    {
      String msg = "Failed to upload to IHS Admin Server at "+url.toString();
      String hintText;
      // 401 and 403 are reported as authorization failures; other codes are reported with their
      // number.
      if (rc!=HttpURLConnection.HTTP_UNAUTHORIZED && rc != HttpURLConnection.HTTP_FORBIDDEN) {
        hintText = msg+"; rc="+rc;
      } else {
        hintText = msg+"; authorization failure";
      }
      Tr.warning(tc,hintText);
    }

    if(tc.isEntryEnabled())Tr.exit(tc,"uploadToIHSAdmin",new Object[]{adminHost,adminPort,
      userid,remoteConfigFile});
  }

/**
 * Inner Class to handle creating xml elements from properties
 * for the generation of plugin-cfg.xml files
 */
  private class Props
  {
    /**
     * The pairs keep the order of the defaults table, so attributes always come out in that order.
     */
    private final NameValuePair[] nvPairs;

    /**
     * Each default can be replaced by the system property prefix+name; pairs whose final value is
     * empty are dropped.
     */
    public Props(String prefix, String[][] defaultValues)
    {
      if(tc.isEntryEnabled())Tr.entry(tc,"Props",prefix);

      List props = new ArrayList();
      for(int i=0;i<defaultValues.length;i++)
      {
        String name = defaultValues[i][0];
        String value = System.getProperty(prefix+name,defaultValues[i][1]);
        if(tc.isDebugEnabled())Tr.debug(tc,name+"="+value);
        if(value.length() != 0)
          props.add(new NameValuePair(name,value));
      }

      nvPairs = (NameValuePair[])props.toArray(new NameValuePair[0]);

      if(tc.isEntryEnabled())Tr.exit(tc,"Props");
    }

    /**
     * Overrides come from a comma separated name=value string, e.g.
     * "RefreshInterval=30,LogLevel=Trace". Tokens without exactly one '=' are ignored, as are
     * names missing from this table, so one string can serve every Props set of a definition.
     */
    public Props(String[][] defaultValues, String propString)
    {
      if(tc.isEntryEnabled())Tr.entry(tc,"Props",new Object[]{propString});

      // explicitly specified values of the form name=value
      String[] tokens = propString.split(",");
      HashMap hm = new HashMap();
      for(int i=0;i<tokens.length;i++)
      {
        String[] tmp = tokens[i].split("=");
        if(tmp.length == 2)
        {
          hm.put(tmp[0],tmp[1]);
        }
      }

      // now process
      List props = new ArrayList();
      for(int i=0;i<defaultValues.length;i++)
      {
        String name = defaultValues[i][0];
        String value = (String)hm.get(name);
        if(value == null)
        {
          value = defaultValues[i][1];
          // An empty default is left out unless the string sets a value for it.
          if(value.length() == 0)
          {
            if(tc.isDebugEnabled())Tr.debug(tc,"ignoring prop with empty default value: "+name+"="+value);
            // ignore if empty
            continue;
          }
        }
        if(tc.isDebugEnabled())Tr.debug(tc,name+"="+value);
        props.add(new NameValuePair(name,value));
      }

      nvPairs = (NameValuePair[])props.toArray(new NameValuePair[0]);

      if(tc.isEntryEnabled())Tr.exit(tc,"Props");
    }

    public void addAttrs(StringBuffer sb)
    {
      for(int i=0;i<nvPairs.length;i++)
      {
        String name = nvPairs[i].name;
        String value = nvPairs[i].value;

        // Values are appended as given, with no XML escaping.
        sb.append(" ").append(name).append("=\"").append(value).append("\"");
      }
    }
    
    public void addProps(String indent, StringBuffer sb) 
    {
      for(int i=0;i<nvPairs.length;i++) 
      {
        String name = nvPairs[i].name;
        String value = nvPairs[i].value;

        sb.append(indent).append("<Property");
        sb.append(" Name=\"").append(name).append("\"");
        sb.append(" Value=\"").append(value).append("\"");
        sb.append("/>").append(NL);
      }
    }
  }

  private class NameValuePair
  {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value)
    {
      this.name = name;
      this.value = value;
    }
  }
  
  /**
   * Per-key generation settings read from cell.xml; an instance is reused across reloads while its
   * key stays in cell.xml.
   */
  private class GenerationDefinition{
  	public Props configAttrs; 
		public Props logAttrs;
		public Props clusterAttrs;
		public Props serverAttrs;
		public Props globalProps;
		public Props httpsProps;
		public ArrayList<String> odrList = new ArrayList<String>(); //odr servers if configured
		public ArrayList<String> odrClusterList = new ArrayList<String>(); //odr clusters if configured
		public ArrayList<String> trustedProxyList = new ArrayList<String>(); //the TrustedProxy settings
		public String outputPath = null;
		public String updateScript;
		/**
		 * Starts as null, so the first generation always writes; reset and clearCache set it to
		 * "".
		 */
		public String prevFileContents;
		public boolean disabled = false;
		public boolean includeStoppedOdrs = false;
		public String odrSessionCookie=null;
		private String ihsConfigProperties;

  	public GenerationDefinition(){
  	  setIhsConfigProperties("");  		
  	}
  	
  	/**
  	 * Restores the Props to defaults and clears lists, flags, path and cached content;
  	 * updateScript is left as it is.
  	 */
  	public void reset(){
  		odrList = new ArrayList<String>();
      odrClusterList = new ArrayList<String>();
      trustedProxyList = new ArrayList<String>();
      outputPath = null;
      prevFileContents = "";
      disabled = false;
      includeStoppedOdrs = false;
      odrSessionCookie=null;
      setIhsConfigProperties("");
  	}
  	
  	public void clearCache(){
  		prevFileContents = "";
  	}
  	
  	public String toString(){
  		StringBuffer buff = new StringBuffer();
  		buff.append("includeStoppedOdrs: "+includeStoppedOdrs+" odrlist: "+odrList.toString()+" clusterList: "+odrClusterList+
  				" output: "+outputPath+" update: "+updateScript+" disabled: "+disabled
  				+" odrSessionCookie: "+odrSessionCookie);
  		return buff.toString();
  	}

    /**
     * Rebuilds all six Props from the given override string; an empty string yields the table
     * defaults with empty values dropped.
     */
    public void setIhsConfigProperties(String ihsConfigProperties_) {
      if(tc.isEntryEnabled())Tr.entry(tc,"setIhsConfigProperties", ihsConfigProperties_);
      this.configAttrs = new Props(CONFIG_ATTRS,ihsConfigProperties_);
      this.logAttrs = new Props(LOG_ATTRS,ihsConfigProperties_);
      this.clusterAttrs = new Props(CLUSTER_ATTRS,ihsConfigProperties_);
      this.serverAttrs = new Props(SERVER_ATTRS,ihsConfigProperties_);
      this.globalProps = new Props(GLOBAL_PROPS,ihsConfigProperties_);
      this.httpsProps = new Props(HTTPS_PROPS,ihsConfigProperties_);
     if(tc.isEntryEnabled())Tr.exit(tc,"setIhsConfigProperties");
    }
  } //end class definition
  
  /**
   * Returns the time stamped at the end of the most recent generation attempt.
   */
  public long getLastGenTime(){
    return lastGenTime;
  }

  //Dealing with routing policy settings.
  private static RoutingPolicy routingPolicy = null;

  private boolean routeThruOdr(ODCNode wm) throws Exception
  {
    if(routingPolicy == null) return true;
    return routingPolicy.routeThruOdr(wm);
  }
    
  /**
   * Parses a comma separated list of "<cell>[/<app>[/<edition>[/<webModule>]]]=ODR|direct"
   * entries; the first entry matching a module decides its route, and no match means ODR.
   */
  private class RoutingPolicy
  {
    public final String desc;
    private final Element[] elements;

    public RoutingPolicy(String desc)
    {
      this.desc = desc;
      elements = createElements(desc);
    }

    public boolean routeThruOdr(ODCNode wm) throws Exception
    {
      for(int i=0;i<elements.length;i++)
      {
        Element e = elements[i];
        if(e.match(wm))
        {
          if(tc.isDebugEnabled())Tr.debug(tc,"match element "+e);
          return e.routeThruOdr;
        }
      }

      // configuration did not define this module to be direct, thus default
      // is to route thru the odr
      if(tc.isDebugEnabled())Tr.debug(tc,"no element match");
      return true;
    }

    private Element[] createElements(String desc)
    {
      if(desc == null) return new Element[0];

      String[] tokens = desc.split(",");
      Element[] elements = new Element[tokens.length];
      for(int i=0;i<elements.length;i++)
      {
        elements[i] = new Element(tokens[i]);
      }

      return elements;
    }

    private class Element
    {
      public final String desc;
      public final boolean routeThruOdr;
      private final String cell;
      private final String app;
      private final String edition;
      private final String webModule;

      /**
       * Example: "cellA/shop=direct" sets cell "cellA", app "shop", edition and webModule as any,
       * and routeThruOdr false; "a=b=c" or a value other than ODR or direct (any case) throws
       * IllegalArgumentException.
       */
      public Element(String desc)
      {
        this.desc = desc;

        String[] tokens = desc.split("=");
        String[] patternTokens = tokens[0].split("/");
        if(patternTokens.length > 4)
        {
          throw new IllegalArgumentException("expecting '<cell>[/<app>"
            +"[/<edition>[/<webModule>]]]' but found '"+tokens[0]+"'");
        }

        cell = getPattern(patternTokens,0);
        app = getPattern(patternTokens,1);
        edition = getPattern(patternTokens,2);
        webModule = getPattern(patternTokens,3);

        if(tokens.length != 2)
        {
          throw new IllegalArgumentException("expecting '<webModulePattern>"
            +"=<routePath>' but found '"+desc+"'");
        }
        String routePath = tokens[1];
        if(routePath.equalsIgnoreCase("ODR"))
        {
          routeThruOdr = true;
        }
        else if(routePath.equalsIgnoreCase("direct"))
        {
          routeThruOdr = false;
        }
        else
        {
          throw new IllegalArgumentException("expecting value of 'ODR' or "
            +"'direct', but found '"+routePath+"'");
        }
      }

      /**
       * Assumes the module's parent is its application and the application's parent is its cell;
       * the app is matched against the appRoot property and the edition against appEdition.
       */
      public boolean match(ODCNode wmNode) throws Exception
      {
        if(tc.isEntryEnabled())Tr.entry(tc,"match wmNode="+wmNode);

        ODCNode appNode = wmNode.getParent();
        ODCNode cellNode = appNode.getParent();

        // try cell
        if(!patternMatch(cell,cellNode.getName()))
        {
          if(tc.isEntryEnabled())Tr.exit(tc,"cell mismatch");
          return false;
        }

        // app
        if(!patternMatch(app,(String)appNode.getProperty(odc.appRoot)))
        {
          if(tc.isEntryEnabled())Tr.exit(tc,"app mismatch");
          return false;
        }

        // edition
        if(!patternMatch(edition,(String)appNode.getProperty(odc.appEdition)))
        {
          if(tc.isEntryEnabled())Tr.exit(tc,"appedition mismatch");
          return false;
        }

        // webModule
        if(!patternMatch(webModule,wmNode.getName()))
        {
          if(tc.isEntryEnabled())Tr.exit(tc,"webModule mismatch");
          return false;
        }

        if(tc.isEntryEnabled())Tr.exit(tc,"match wmNode="+wmNode);

        return true;
      }
 
      private boolean patternMatch(String pattern, String test)
      {
        // A null pattern, from "*" or a missing path segment, matches anything; otherwise an
        // exact, case-sensitive match is needed.
        if(pattern == null) return true;

        return pattern.equals(test);
      }

      private String getPattern(String[] tokens, int index)
      {
        if(index < tokens.length)
        {
          if(tokens[index].equals("*"))
          {
            return null;
          }
          else
          {
            return tokens[index];
          }
        }
        else
        {
          return null;
        }
      }

      public String toString()
      {
        return desc;
      }
    }
  }

  
	/**
	 * readProxySettings overwrites this when proxy-settings.xml holds a plugin config policy.
	 */
	public void setNotificationCommand(String notificationCmd) {
		this.notificationCmd = notificationCmd;
	}
}
