package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmConfigSubBase;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.proxy.ProxyAdapter;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCTree;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WsmmConfigFactory {

	/**
	 * The standard trace hook
	 */
	private static TraceComponent tc = 
                   Tr.register( WsmmConfigFactory.class,
                                "WSMM",
                                "com.ibm.wsmm.proxy.nls.MantleMessages" );
		
	/**
	 * The root of the profile
	 */
	private static final String profileRoot = 
		System.getProperty("server.root");
		
	/**
	 * The name of the config file that can be changed on-the-fly.
	 */
	private static final String unsynchCfgFileName = 
		profileRoot+"/properties/arfm.cfg";
	
	/**
	 * Indicates whether the ODC initialization has been invoked
	 */
	private static boolean odcInitted = false;

	/**
	 * The local ODC tree object
	 */
	private static ODCTree tree = null;
	
	/**
	 * Exception indicating trouble obtaining odc tree
	 * or helper.  Null indicates everything was ok.
	 */
	private static Exception treeFault = null;
	
	/**
	 * The properties object that the configs were 
	 * extracted from.  Values here may be overriden
	 * by values in the cell-specific arfm.cfg file.
	 */
	private static Properties theProps = null;
	
	/**
	 * The value of the UseJMS property.  Default is false.
	 */
	private static boolean useJms = false;

	/**
	 * Initialize all the class's static vars.  Two files
	 * are loaded into an props object:
	 * <UL>
	 * <LI> arfm.cfg file, the unsynchronized one.
	 * <LI> arfm.cfg file, the synchronized one, in this
	 *      server's cell.
	 * </UL>
	 */
	static {
		// With the option disabled, theProps stays empty and every lookup uses its default.
		theProps = new Properties();
		if (XD.isEnabledOO()) {
		try {
			InputStream fis = new FileInputStream(unsynchCfgFileName);
			// If the load throws, the stream is not closed and the error is logged; the cell file
			// is still tried.
			theProps.load(fis);
			fis.close();
		} catch (Exception e) {
			Tr.error(tc, "WCF_FileErr", 
				new Object[] { unsynchCfgFileName, 
				 WsmmUtils.fmt(e) } );
		}

		
		String cellN = AdminServiceFactory.getAdminService().getCellName();
		// Keys in the cell-specific file override the same keys from the profile-wide arfm.cfg,
		// because putAll runs after it.
		String cellFN = profileRoot + "/config/cells/" + cellN + "/arfm.cfg";
		InputStream fis = null;
		try {
			fis = new FileInputStream(cellFN);
		} catch (FileNotFoundException toBeExpected) {
			// it is ok for the file to not exist
		}
		if (fis != null) {
			Properties fileProps = new Properties();
			try {
				fileProps.load(fis);
				fis.close();
			} catch (IOException e2) {
				Tr.error(tc, "WCF_FileErr", 
					new Object[] { cellFN, 
					 WsmmUtils.fmt(e2) } );		
			}
			// Entries read before a mid-file IOException are still merged in.
			theProps.putAll(fileProps);
		}
		if (tc.isDebugEnabled()) Tr.debug(tc,
		    "From "+
				(fis != null
				? (" files "+unsynchCfgFileName+" and "+cellFN)
				: ("file "+unsynchCfgFileName))+", loaded props "+theProps);
		}
		// Read only once at class load, so later edits to arfm.cfg do not change it.
		useJms = theProps.getProperty("UseJMS", "false").equalsIgnoreCase("true");
	}
	
	/**
	 * The object of class WsmmConfigSubBaseImpl which 
	 * will be used to supply config values that it,
	 * or its future subclasses, is responsible for.
	 */
	private static WsmmConfigSubBase theSub = null;

	/**
	 * Object to lock on whenever fiddling with theSub.
	 */
	private static final SubLock subLock = new SubLock();
	
	/**
	 * The object to lock on whenever fiddling with
	 * theSub
	 */
	private static class SubLock {}

	/**
	 * Do one-time part of initialization that is done
	 * as early as possible
	 */
	public static void initialize() {
		DirectConfigTracker.initialize();
		ConfigTrackerFactory.initDirectConfigRepoListener();
	}

	/**
	 * Perform one-time initialization of the ODC facilities.
	 */
	public static void initializeOdc() {
		// The unsynchronized check-then-set means concurrent first calls may both initialize,
		// which would register the ODC listeners twice.
		if (odcInitted) return;
		// Odc-specific code
		try {
			
			// Now get the tree
			DWLMClientFactory.getDWLMClient();
			tree = ODCManagerFactory.getManager().findTree("target");
		} catch (Exception e) {
			WsmmUtils.printStackTrace(e);
			// The fault is kept so getTree can report it; the initializers below still run with a
			// null tree.
			treeFault = e;
		}
		TreeConfigTracker.initialize(tree);
		KappaOverrideFromOdc.initialize(tree); 
		AlphaOverrideFromOdc.initialize(tree); 
		TimeLimitFromOdc.initialize(tree);
		// This is set even after a failure, so callers then get the RuntimeException from getTree
		// rather than a retry.
		odcInitted = true;
	}

	/**
	 * @return the ODCTree object that this class's methods use to obtain config content. 
	 * @throws IllegalStateException if invoked before initializeOdc has been invoked
	 * @throws RuntimeException if the earlier invocation of initializeOdc encountered a fault
	 */
	public static ODCTree getTree() {
		if (!odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.getTree called before initializeOdc");
		// A null tree means the lookup failed and treeFault holds the cause.
		if (tree == null) 
			throw new RuntimeException("WsmmConfigFactory broken by earlier failure (" + treeFault.getMessage() + ")", treeFault);
		return tree;
	}
	
	/**
	 * @return Properties object from which otherwise-not-obtainable
	 * config values are obtained.
	 */
	public static Properties getProps() {
		return theProps;
	}

	/**
	 * @return the value of the UseJMS property.
	 */
	public static boolean getUseJms() {
		// This call has no effect; useJms is already fixed by the static initializer.
		getProps();
		return useJms;
	}

   /**
    * Return the WsmmConfigBase object to use,
    * loaded directly from the cfg repo.
    */
	public static WsmmConfigBase getBase(String myCell) {
		return getDirectBase(myCell);
	}
		
   /**
    * Return the WsmmConfigBase object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cfg repo.
    */
	public static WsmmConfigBase getDirectBase(String myCell) {
		return getDirectBase(myCell, new ProxyAdapter(myCell)); 
	}
		
   /**
    * Return the WsmmConfigBase object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cfg repo.
    */
	public static WsmmConfigBase getDirectBase(WsmmAdapter adapter) {
		return getDirectBase(adapter.getCellName(), adapter); 
	}
		
   /**
    * Return the WsmmConfigBase object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cfg repo.
    */
	public static WsmmConfigBase getDirectBase(String myCell, WsmmAdapter adapter) {
		// A new config is built and loaded on every call; only getSubBase caches its result.
		WsmmConfigBaseImpl theImpl = new WsmmConfigBaseImpl(adapter, null);
		loadDirect(theImpl, adapter, myCell);
		return theImpl;
	}
		
   /**
    * Return the WsmmConfigSubBase object to use,
    * by loading it from the config properties
    * (arfm.cfg file, no config XML file for subs).
    * The object is created once and then reused.
    */
	public static WsmmConfigSubBase getSubBase() {
		synchronized (subLock) {
			// The shared instance is built once under subLock, so every caller sees the same
			// loaded object.
			if (theSub != null) return theSub;
			WsmmConfigSubBaseImpl theImpl = new WsmmConfigSubBaseImpl();
			load(theImpl, (WsmmAdapter)null, null, null);
			return theSub = theImpl;
		}
	}
	
   /**
    * Return the WsmmConfigBase object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC.
    */
	public static WsmmConfigBase innerGetOdcBase(String myCell) {
		return innerGetOdcBase(myCell, new ProxyAdapter(myCell)); 
	}
	
   /**
    * Return the WsmmConfigBase object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC.
    */
	public static WsmmConfigBase innerGetOdcBase(WsmmAdapter adapter) {
		return innerGetOdcBase(adapter.getCellName(), adapter); 
	}
	
   /**
    * Return the WsmmConfigBase object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC.
    */
	public static WsmmConfigBase innerGetOdcBase(String myCell, WsmmAdapter adapter) {
		if (!odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.innerGetOdcBase called before initializeOdc");
		WsmmConfigBaseImpl theImpl = new WsmmConfigBaseImpl(adapter, null);
		loadOdc(theImpl, adapter, myCell);
		return theImpl;
	}
		
   /**
    * Return the WsmmCentralConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cfg repo.
    */
	public static WsmmCentralConfig getDirectCentral(String myCell) {
		return getDirectCentral(myCell, new ProxyAdapter(myCell)); 
	}
		
   /**
    * Return the WsmmCentralConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cfg repo.
    */
	public static WsmmCentralConfig getDirectCentral(WsmmAdapter adapter) {
		return getDirectCentral(adapter.getCellName(), adapter); 
	}
		
   /**
    * Return the WsmmCentralConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cfg repo.
    */
	public static WsmmCentralConfig getDirectCentral(String myCell, WsmmAdapter adapter) {
		XdWsmmCentralConfigImpl theImpl = new XdWsmmCentralConfigImpl(adapter);
		loadDirect(theImpl, adapter, myCell);
		return theImpl;
	}
		
   /**
    * Return the WsmmCentralConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC, holding the tree lock.
    */
	public static WsmmCentralConfig getOdcCentral(String myCell, WsmmAdapter adapter) {
		if (!odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.innerGetOdcCentral called before initializeOdc");
		WsmmCentralConfig answer;
		synchronized (getTree()) { // make sure reading tree is safe
			answer = innerGetOdcCentral(myCell, adapter);
		}
		return answer;
	}
		
   /**
    * Return the WsmmCentralConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC.  Assumes caller holds 
	* appropriate locks.
    */
	public static WsmmCentralConfig innerGetOdcCentral(String myCell) {
		return innerGetOdcCentral(myCell, new ProxyAdapter(myCell)); 
	}
	
   /**
    * Return the WsmmCentralConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC.  Assumes caller holds 
	* appropriate locks.
    */
	public static WsmmCentralConfig innerGetOdcCentral(WsmmAdapter adapter) {
		return innerGetOdcCentral(adapter.getCellName(), adapter); 
	}
	
   /**
    * Return the WsmmCentralConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC.  Assumes caller holds 
	* appropriate locks.
    */
	public static WsmmCentralConfig innerGetOdcCentral(String myCell, WsmmAdapter adapter) {
		if (!odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.innerGetOdcCentral called before initializeOdc");
		XdWsmmCentralConfigImpl theImpl = new XdWsmmCentralConfigImpl(adapter);
		loadOdc(theImpl, adapter, myCell);
		return theImpl;
	}
		
   /**
    * Return the GRMConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC, holding the tree lock.
    */
	public static GRMConfig getOdcCtl(String myCell, WsmmAdapter adapter) {
		// Copying to a local means the null check and the lock apply to the same reference.
		ODCTree tree2 = tree;
		if (tree2 == null || !odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.innerGetOdcCtl called before initializeOdc");
		GRMConfig answer;
		synchronized (tree2) { // make sure reading tree is safe
			answer = innerGetOdcCtl(myCell, adapter);
		}
		return answer;
	}
		
   /**
    * Return the GRMConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cell via ODC.  Assumes caller holds 
	* appropriate locks.
    */
	public static GRMConfig innerGetOdcCtl(String myCell, WsmmAdapter adapter) {
		if (!odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.innerGetOdcCtl called before initializeOdc");
		XdWsmmCtlrConfigImpl theImpl = new XdWsmmCtlrConfigImpl(adapter);
		loadOdc(theImpl, adapter, myCell);
		return theImpl;
	}
		
   /**
    * Return the GRMConfig object to use,
    * by loading it from all supplied config 
    * properties (arfm.cfg and config XML file)
    * from this cfg repo.
    */
	public static GRMConfig getDirectCtl(String myCell, WsmmAdapter adapter) {
		XdWsmmCtlrConfigImpl theImpl = new XdWsmmCtlrConfigImpl(adapter);
		loadDirect(theImpl, adapter, myCell);
		return theImpl;
	}
		
	/**
	 * Does not guarantee that the gw will use the
	 * given cellName in its own repository; that is up
	 * to the caller.  Holds the tree lock while loading.
	 */
	public static GatewayConfig getOdcGateway(String cellName, String zone, WsmmFullAdapter adapter) {
        if (!odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.getOdcGateway called before initializeOdc");
		GatewayConfig answer;
		synchronized (getTree()) { // make sure reading tree is safe
			answer = innerGetOdcGateway(cellName, zone, adapter);
		}
		return answer;
	}
		
	/**
	 * Does not guarantee that the gw will use the
	 * given cellName in its own repository; that is up
	 * to the caller.  Assumes caller holds locks.
	 */
	public static GatewayConfig innerGetOdcGateway(String cellName, String zone, WsmmFullAdapter adapter) {
        if (!odcInitted) 
			throw new IllegalStateException("WsmmConfigFactory.innerGetOdcGateway called before initializeOdc");
		XdWsmmGatewayConfigImpl theImpl = new XdWsmmGatewayConfigImpl(adapter, zone);
		loadOdc(theImpl, adapter, cellName);
		return theImpl;
	}

    /**
     * Return the KappaOverrideSource for the given cell.
     */
    public static KappaOverrideSource innerGetOdcKappaOverride(String cell) {
		return ConfigTrackerFactory.innerGetOdcKappaOverride(cell);
	}

    /**
     * Return the AlphaOverrideSource for the given cell.
     */
    public static AlphaOverrideSource innerGetOdcAlphaOverride(String cell) {
		return ConfigTrackerFactory.innerGetOdcAlphaOverride(cell);
	}

	/**
	 * Initialize the named baseImpl instance,
	 * which is 'tied' to a ConfigTracker
	 * object of the Direct variety for the given
	 * adapter and cell.
	 */
	private static void loadDirect(WsmmConfigBaseImpl baseImpl,
			WsmmAdapter adapter, String myCell) {
		ConfigTracker ct = ConfigTrackerFactory.getDirect(myCell);
		load(baseImpl, adapter, myCell, ct);
	}
	
	/**
	 * Initialize the named baseImpl instance,
	 * which is 'tied' to a ConfigTracker
	 * object of the ODC variety for the given
	 * adapter and cell.
	 * Assumes caller holds locks.
	 */
	private static void loadOdc(WsmmConfigBaseImpl baseImpl,
			WsmmAdapter adapter, String myCell) {
		ConfigTracker ct = ConfigTrackerFactory.innerGetOdc(myCell);
		load(baseImpl, adapter, myCell, ct);
	}
	
	/**
	 * Load config values into the given object.
	 * If it is a baseImpl, it needs the ConfigTracker object
	 * and more params than the subBaseImpl does.
	 */
	private static void load(WsmmConfigSubBaseImpl impl, 
					  WsmmAdapter adapter, String cellName, ConfigTracker ct) {
		try {
			if (impl instanceof WsmmConfigBaseImpl) {
				WsmmConfigBaseImpl baseImpl = (WsmmConfigBaseImpl)impl;
				baseImpl.load(theProps, ct);
			} else {
				impl.load(theProps);
			}
		} catch (Exception e) {
			// Failures are logged with the cell name and the profile-wide file name, and the
			// partially loaded impl is still returned.
			Tr.error(tc, "WCF_LoadFailed", new Object[] {
				 cellName, unsynchCfgFileName,
				 WsmmUtils.fmt(e) } );
		}
		// This is logged even after a load failure, showing whatever values were set.
		Tr.info(tc, "WCF_Loaded", new Object[] {
		     cellName, impl.fmt(true) } );
		if (tc.isDebugEnabled()) {
			StringBuffer sb = new StringBuffer();
			sb.append("Config(");
			sb.append(cellName);
			sb.append("; from props ");
			sb.append(theProps);
			sb.append(") = ");
			sb.append(impl.fmt(false));
			Tr.debug( tc, sb.toString());
		}
	}
	
	
}
