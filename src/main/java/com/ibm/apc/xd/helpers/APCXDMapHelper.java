package com.ibm.apc.xd.helpers;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.DemandFlavour;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.xd.configuration.APCXDConfigurationImpl;
import com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants;
import com.ibm.apc.xd.mapper.APCXDIsolationStore;
import com.ibm.apc.xd.mapper.APCXDMinMaxStore;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.impl.APCXDClusterImpl;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.runtime.service.VariableMap;
import com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class is a helper class to format the placement map in a readable format
 * for the customer.
 */
public class APCXDMapHelper extends Formatter implements APCConfigurationListener {
	
	// Logger
    private static final TraceComponent tc = com.ibm.ejs.ras.Tr.register (
    		APCXDMapHelper.class, 
    		"APC",
    		"com.ibm.apc.xd.changes.nls.Messages");

	private static final String SLASH = "/";	
	private static final String COLON = ":";
	private static final String COMMA = ",";
	private static final String SPACE = " ";
	
	public static final String INPUT_PREFIX = "Input";
	public static final String OUTPUT_PREFIX = "Output";
	
	// Singleton instance
	private static APCXDMapHelper instance;
	
	// Handling file logging
	private Logger placementLogger;
	
	// flag indicating if the PC placement map is written in Info logging
	private boolean isDumpEnabled = com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants.DEFAULT_ENABLE_PLACEMENT_FORMATTED_MESSAGE;
	
	// flag indicating if placement debug should be logged to files
	private boolean isPlacementLogEnabled = com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants.DEFAULT_PLACEMENT_LOG_ENABLE;
	
	// Placement log file size in bytes (100 MB)
	private int placementLogFileSize = 104857600;
	
	// number of historical file for the placement log
	private int placementLogNumHistoricalFiles = 1;
	
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 */
	private APCXDMapHelper() {
		
		// Initialize configuration
		APCXDConfigurationImpl config = null;
		try {
			
			// Ask the Config singleton to for a config.
			config = APCXDConfigurationImpl.getInstance();
			if (config != null) {
				
				// Retrieve xd zone configuration parameters for this zone
				setConfig(config);
			
				// Register as a configuration listener.
				config.subscribe(this);		
			}
		
		} catch (Throwable t) {

			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Caught exception initializing configuration; "
						+ "exception=" + t);
			}
				
			FFDCShim.processException(t, 
					"com.ibm.apc.xd.helpers.APCXDMapHelper.APCXDMapHelper()",
					"1001");
			
		} finally {
			
			// Release the configuration
			if (config != null) {
				// Config is released in finally, so the hook is dropped even if setConfig or
				// subscribe throws; the subscription made above is what later drives
				// configChanged.
				config.unhook();
			}			
		}
		
		// Initialize PC logging
		try {
			
			initPlacementLogger();
			
		} catch (Throwable t) {
			
			// If a logger fails, log it
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Caught exception initializing APC Logger; exception=" + t);
			}
			FFDCShim.processException(t, 
					"com.ibm.apc.xd.helpers.APCXDMapHelper.APCXDMapHelper()",
					"1002");
		}
	}
	
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Method to set configuration knobs.
	 * 
	 * @param newConfig new APCConfiguration object
	 */
	private void setConfig(APCConfiguration newConfig)
	{
		boolean isMethodTrace = tc.isEntryEnabled();
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc, "setConfig; newConfig=" + newConfig);
		}
		
		try {
			
			Object value = null;			
			
			// Grab EnablePlacementFormattedMessage custom property
			String prop = newConfig.getArbitraryConfigurationParameter("EnablePlacementFormattedMessage");
			// An absent or empty property leaves the current value unchanged. That value is the
			// default on first load, or whatever an earlier configChanged set.
			if (prop != null && prop.length() > 0) {
				
				// Log some debugging information
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Initing isDumpEnabled from custom property EnablePlacementFormattedMessage. "
							+ "Read value of " + prop);
				}				
				
				// Convert to boolean
				if (prop.equalsIgnoreCase("true")) {
					isDumpEnabled = true;	
					
				} else if (prop.equalsIgnoreCase("false")) {
					isDumpEnabled = false;
					
				} else {
					
					if (tc.isWarningEnabled()) {
						String iprmMsg = getInvalidCustomPropMsg("EnablePlacementFormattedMessage", prop, 
								(com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants.DEFAULT_ENABLE_PLACEMENT_FORMATTED_MESSAGE.toString()));
						Tr.warning(tc, iprmMsg);
					}
					
					// Or just set to default
					isDumpEnabled = com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants.DEFAULT_ENABLE_PLACEMENT_FORMATTED_MESSAGE;
				}
			}
			
			// Grab apc.log.enablePlacementLog custom property
			prop = newConfig.getArbitraryConfigurationParameter("apc.log.enablePlacementLog");
			if (prop != null && prop.length() > 0) {
				
				// Log some debugging information
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Initing isPlacementLogEnabled from custom property apc.log.enablePlacementLog. "
							+ "Read value of " + prop);
				}				
				
				// Convert to boolean
				if (prop.equalsIgnoreCase("true")) {
					isPlacementLogEnabled = true;	
					
				} else if (prop.equalsIgnoreCase("false")) {
					isPlacementLogEnabled = false;
					
				} else {
					
					if (tc.isWarningEnabled()) {
						String iprmMsg = getInvalidCustomPropMsg("apc.log.enablePlacementLog", prop, 
								(com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants.DEFAULT_PLACEMENT_LOG_ENABLE.toString()));
						Tr.warning(tc, iprmMsg);
					}
					
					// Or just set to default
					isPlacementLogEnabled = com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants.DEFAULT_PLACEMENT_LOG_ENABLE;
				}
			}
			
			// Grab apc.log.LogFileSize custom property
			prop = newConfig.getArbitraryConfigurationParameter("apc.log.LogFileSize");
			if (prop != null && prop.length() > 0) {
				
				// Log some debugging information
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Initing placementLogFileSize from custom property apc.log.LogFileSize. "
							+ "Read value of " + prop);
				}				
				
				// Convert to int
				try {
					// Note that we store the file size in bytes. It is entered by the user in MB.
					value = Integer.parseInt(prop);
					// Input is in megabytes; 100 gives 100*1024*1024 = 104857600 bytes, the
					// default. Values of 2048 or more overflow int and usually wrap to zero or
					// negative, which the check below rejects and resets to the default.
					placementLogFileSize = ((Integer)value).intValue() * 1024 * 1024; // MB to bytes
					// Zero, negative and wrapped values all go to the catch block through this
					// throw, so the default of 104857600 bytes applies.
					if(placementLogFileSize <= 0)
						throw new NumberFormatException("apc.log.LogFileSize value must be greater than 0");
				} catch (NumberFormatException e) {
					if (tc.isWarningEnabled()) {
						String iprmMsg = getInvalidCustomPropMsg("apc.log.LogFileSize", prop, 
								(Integer.toString(100)));
						Tr.warning(tc, iprmMsg);
					}
					
					// Or just set to default
					placementLogFileSize = 104857600;
				}				
			}	
			
			// Grab apc.log.numHistoricalFiles custom property
			prop = newConfig.getArbitraryConfigurationParameter("apc.log.numHistoricalFiles");
			if (prop != null && prop.length() > 0) {
				
				// Log some debugging information
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Initing placementLogNumHistoricalFiles from custom property apc.log.numHistoricalFiles. "
							+ "Read value of " + prop);
				}				
				
				// Convert to int
				try {
					value = Integer.parseInt(prop);
					placementLogNumHistoricalFiles = ((Integer)value).intValue();
					// FileHandler requires a count of at least 1; zero or negative input falls
					// back to 1 along with unparsable text.
					if(placementLogNumHistoricalFiles < 1)
						throw new NumberFormatException("apc.log.numHistoricalFiles value can not be less than 1");
				} catch (NumberFormatException e) {
					if (tc.isWarningEnabled()) {
						String iprmMsg = getInvalidCustomPropMsg("apc.log.numHistoricalFiles", prop, 
								(Integer.toString(1)));
						Tr.warning(tc, iprmMsg);
					}
					
					// Or just set to default
					placementLogNumHistoricalFiles = 1;
				}				
			}		
			
		} catch (Throwable t) {
			
			// Do not throw an exception here; continue with the values set so far.
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Caught exception processing APC custom property; exception=" + t);
			}
			FFDCShim.processException(t, 
					"com.ibm.apc.xd.helpers.APCXDMapHelper.configChanged",
					"1000");
		}	
		
		if (isMethodTrace)
		{
			Tr.exit(tc, "setConfig");
		}		
	}

	/**
	 * This method returns a suitable error message for bogus custom custom
	 * properties.
	 * 
	 * @param prp
	 * @param prpValue
	 * @param defaultValue
	 * @return
	 */
	private static String getInvalidCustomPropMsg (String prp, String prpValue, String defaultValue) {
		
		StringBuffer err = new StringBuffer();
		err.append( prpValue );
		err.append( " is an invalid value for custom property " ); 
		err.append( prp );
		err.append( ". Default value of " );
		err.append( defaultValue );
		err.append( " will be used." );
		return err.toString();
	}
	
	/**
	 * This method initializes the placement logger.
	 * 
	 * @throws Throwable
	 */
	private void initPlacementLogger() throws Throwable {
		
		boolean isMethodTrace = tc.isEntryEnabled();
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc, "initPlacementLogger");
		}
		
		// Set logging level
		placementLogger = Logger.getLogger("Application Placement Controller Log");
		placementLogger.setLevel(Level.FINE);

		// Do not forward records to the parent handlers
		placementLogger.setUseParentHandlers(false);
		
		// Clean up stale handlers
		Handler[] handlers = placementLogger.getHandlers();
		if(handlers != null && handlers.length > 0) {
			Handler handler = null;
			for(int i = 0; i < handlers.length; i++) {
				handler = handlers[i];
				if (tc.isDebugEnabled())
				{
					Tr.debug(tc, "Found logging handler: " + handler);
				}
				placementLogger.removeHandler(handler);
				handler.close();
			}
		}
        
        VariableMap varmap = (VariableMap)WsServiceRegistry.getService(this, VariableMap.class);
        String serverRoot = varmap.expand("${LOG_ROOT}");
        if (tc.isDebugEnabled()) {
        	Tr.debug(tc, "Found serverRoot of " + serverRoot);
        }
        
        // If LOG_ROOT or the process name cannot be resolved, the logger keeps no handlers, and
        // placement dumps are silently dropped while placementLogger is still non-null.
        if(serverRoot != null) {
        	
    		AdminService adminService = AdminServiceFactory.getAdminService();
            String procName = adminService.getProcessName(); 
            if (tc.isDebugEnabled()) {
            	Tr.debug(tc, "Found procName of " + procName);
            }
            if(procName != null) {
            	
            	String name = serverRoot + 
	    		  File.separatorChar + procName  + File.separatorChar + 
	    		  "apc.log";
            	
                if (tc.isDebugEnabled()) {
                	Tr.debug(tc, "File handler properties; name=" + name 
                			+ ", placementLogFileSize=" + placementLogFileSize
                			+ ", placementLogNumHistoricalFiles=" + placementLogNumHistoricalFiles);
                }
                
            	// The pattern has no %g, so with a count above 1 the generation number is appended
            	// to the name. Append mode is on, so a restart or config change keeps adding to
            	// the existing file instead of truncating it.
            	FileHandler fileHandler = new FileHandler(name, placementLogFileSize, 
            			placementLogNumHistoricalFiles, true);
                // This object is its own Formatter, so each file record takes the layout built in
                // format().
                fileHandler.setFormatter(this);
                placementLogger.addHandler(fileHandler);	
                
                // register to delete the lck file upon stopping the Controller
                String lockFileName = null;
                // FileHandler with a count of N writes generations apc.log.0 through apc.log.(N-1)
                // and locks the pattern name with a ".lck" suffix. The loop marks apc.log.lck plus
                // apc.log.1.lck through apc.log.N.lck for deletion, so N+1 names in all; with N=1
                // that is apc.log.lck and apc.log.1.lck.
                for (int i=0; i<=placementLogNumHistoricalFiles; i++){
                	if ( i == 0 )
                    	lockFileName = serverRoot + File.separatorChar + 
                  				procName  + File.separatorChar + "apc.log" + ".lck";
                	else
                    	lockFileName = serverRoot + File.separatorChar + 
                    	procName  + File.separatorChar + "apc.log." + i + ".lck";
                    
                    if (tc.isDebugEnabled()) {
                    	Tr.debug(tc, "Setting flag to delete lck file on exit; lockFileName=" + lockFileName);
                    }
                    new File(lockFileName).deleteOnExit();                	
                }           	
            }        	
        }		
        
		if (isMethodTrace)
		{
			Tr.exit(tc, "initPlacementLogger");
		}      
	}
	
	/**
	 * This method does a flush of all our log handlers.
	 */
	private void flushHandlers() {
		
		// Method entry trace
		boolean isMethodTrace = tc.isEntryEnabled();
		if (isMethodTrace) {
			Tr.entry(tc, "flushHandlers");
		}
		
		// Flush all handlers
        Handler[] handlers = placementLogger.getHandlers();
        if(handlers != null && handlers.length > 0) {
                        
            Handler handler = null;
            for(int i = 0; i < handlers.length; i++) 
            {
                handler = handlers[i];
                
                if (tc.isDebugEnabled())
                {
                    Tr.debug (tc, "Flushing logging handler: " + handler);
                }
                
                if (handler != null) {
                	handler.flush();
                }
            }
        }		
		
		// Method exit trace
		if (isMethodTrace) {
			Tr.exit(tc, "flushHandlers");
		}			
	}

	
	////////////////////////////////////////////////////////////////////////////

	/**
	 * @see com.ibm.apc.configuration.APCConfigurationListener#configChanged(com.ibm.apc.configuration.APCConfiguration)
	 */
	public void configChanged(APCConfiguration newConfig) {
		
		// Trace entry.
		boolean isMethodTrace = tc.isEntryEnabled();
		if (isMethodTrace) {
			Tr.debug(tc, "configChanged ; newConfig=" + newConfig);
		}
		
		try {
			
			// A null config keeps all current settings but still re-initialises the logger.
			if (newConfig != null) {
				
				setConfig(newConfig);
			}
			
		} catch (Throwable t) {
			
			// If re-reading the config fails, log it
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Caught exception re-initializing config; exception=" + t);
			}
			FFDCShim.processException(t, 
					"com.ibm.apc.xd.helpers.APCXDMapHelper.configChanged",
					"1003");
		}
		
		// Re-init logging
		try {
			
			initPlacementLogger();
			
		} catch (Throwable t) {
			
			// If a logger fails, log it
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Caught exception re-initializing APC logger; exception=" + t);
			}
			FFDCShim.processException(t, 
					"com.ibm.apc.xd.helpers.APCXDMapHelper.configChanged",
					"1004");
		}		
		
		// Trace exit.
		if (isMethodTrace) {
			Tr.exit(tc, "configChanged");
		}		
	}

	/**
	 * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
	 */
	public String format(LogRecord record) {
		
		// Method entry trace
		boolean isMethodTrace = tc.isEntryEnabled();
		if (isMethodTrace) {
			Tr.entry(tc, "format");
		}
		
		// Construct log record
		StringBuffer sb = new StringBuffer();
		sb.append("[");

		// Timestamp
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(record.getMillis()));
		sb.append(c.get(Calendar.MONTH)+1).append("/").append(c.get(Calendar.DATE)).append("/").append(c.get(Calendar.YEAR));
		sb.append(" ");
		sb.append(c.get(Calendar.HOUR_OF_DAY)).append(":").append(c.get(Calendar.MINUTE)).append(":").append(c.get(Calendar.SECOND)).append(":").append(c.get(Calendar.MILLISECOND));
		sb.append(" ");
		sb.append(c.getTimeZone().getDisplayName(true, TimeZone.SHORT));
		sb.append("] ");

		// Thread Id
		sb.append(record.getThreadID()).append(" ");

		// Write the classname
		sb.append(record.getSourceClassName()).append(" ");

		// Severity (there is none in this logger)
		sb.append("1 ");

		// Write the method
		sb.append(record.getSourceMethodName()).append(" ");

		// Write the message
		sb.append(record.getMessage());

		// Record separator
		sb.append("\n");
		
		// Method exit trace
		if (isMethodTrace) {
			Tr.exit(tc, "format ; sb.length()=" + sb.length());
		}			
		
		return sb.toString();
	}

	////////////////////////////////////////////////////////////////////////////

	/**
	 * Is info level PC map dumping enabled?
	 * 
	 * @return info level on?
	 */
	public boolean isDumpEnabled() {
		return this.isDumpEnabled;
	}

	////////////////////////////////////////////////////////////////////////////

	/**
	 * This is a utility method to put the placement map in a text format and write
	 * the string to the info log.
	 */
	public void dumpFormattedMap(PlaceMap theMap, String prefix, String prefix2) {
		
		Date dateNow = new Date();
		
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		
		if (theMap == null )
		{
			sb.append("No Changes.");
		}
		else
		{
			Collection<Demand> demandKeys = null;
			float memDemand = 0;
			float cpuDemand = 0;
			float memCap = 0;
			float cpuCap = 0;
			Collection<CntrInstance> cntrInstList;

			/*
			 * for each cluster combine the cluster's information (includes everything below on construction).
			 */
		    List<CntrInstance> seenCntrInsts = new ArrayList<CntrInstance>();
			
		    // Lets see if we have any clusters or not!!
			Collection<Appl> applList = theMap.getApplList();
			Appl clust = null;
			if (applList != null && applList.size() > 0) {
				
				for(Iterator<Appl> i=applList.iterator(); i.hasNext();) {
					clust = i.next();
					
					if (clust.getBlindObject() instanceof APCXDClusterImpl)	{
						
						APCXDClusterImpl apcClust = (APCXDClusterImpl)clust.getBlindObject();
						sb.append("Cluster name is ").append(apcClust.getClusterName()).append(" (").append(prefix).append(") (").append(prefix2).append(") ").append(dateNow.toString());
						sb.append(":\n\t").append("Cluster's properties: ").append("Type=").append(apcClust.getClusterType()).append(", ");
						sb.append("Operational Mode=").append(apcClust.getOpMode()).append(", ");
						sb.append("Min/Max Instances=").append(apcClust.getMinMaxen().getMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_OVERALL)).append(SLASH).append(apcClust.getMinMaxen().getMinMaxVal(APCXDMinMaxStore.MinMaxType.MAX_OVERALL)).append(", ");
						sb.append("Min/Max Nodes=").append(apcClust.getMinMaxen().getMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_NODES)).append(SLASH).append(apcClust.getMinMaxen().getMinMaxVal(APCXDMinMaxStore.MinMaxType.MAX_NODES)).append(", ");
						
						// Isolation Preference
						APCXDIsolationStore isos = apcClust.getIsolation();
						sb.append("Isolation Preference=");
						if (isos.getIsolationGroupName() != null) {
							sb.append(isos.getIsolationGroupName());
						} else if(isos.isStrictlyIsolated())  {
							sb.append("Strict");
						} else if (isos.doesItTrumpIsolation()) {
							sb.append("Ignore"); 
						} else {
							sb.append("None");
						}

						sb.append(", Vertical Stacking Number=").append(apcClust.getNumVerticalInstances() <= 0 ? "Disabled" : apcClust.getNumVerticalInstances()).append(", ");
						sb.append("Lazy Start Time=").append(apcClust.getLSTimeMS() == -1 ? "Disabled" : apcClust.getLSTimeMS()+" MS").append(", ");
						sb.append("Idle Stop Time=").append(apcClust.getLSIdleStopTimeMS()==-1 ? "Disabled" : apcClust.getLSIdleStopTimeMS()+" MS");
						sb.append(", Current Memory Size=").append(apcClust.getCurrentSize()).append(" MB, ");
						sb.append("Maximum Heap Size=").append(apcClust.getMaxHeapSize()).append(" MB");
						
						sb.append("\n\tCluster's Demands: ");
						
						// CPU demand is printed only for the "Output" prefix. If several
						// LOAD_DEPENDENT demands exist, the last one iterated wins.
						if (OUTPUT_PREFIX.equals(prefix)) {										
							demandKeys = clust.getDemands().keyIterable();
							cpuDemand = 0;
							if(demandKeys != null && demandKeys.size() > 0) {
								Demand demand = null;
								for(Iterator<Demand> j=demandKeys.iterator(); j.hasNext(); ) {
									demand = j.next();
									if (demand.getFlavour() == DemandFlavour.LOAD_DEPENDENT) {
										cpuDemand = clust.getDemand(demand);
									}
								}
							}
							sb.append("CPU Demand=").append(cpuDemand).append(COMMA).append(SPACE);
						}
						
						// Memory demand is the largest LOAD_INDEPENDENT demand over the containers
						// that hold this cluster's instances, not their sum; it starts at 0, so
						// negative demands show as 0.
						memDemand = 0;
						// get memory demand from each instance
						Collection<PrimInstName> primInstList = theMap.getApplInsts(clust.getName());
						if(primInstList != null && primInstList.size() > 0) {
							for(Iterator<PrimInstName> j=primInstList.iterator(); j.hasNext(); ) {
								ApplInstance applInst = theMap.getApplInst(j.next());
								if(applInst != null) {
									CntrInstance cnt = theMap.getCntrInst(applInst.getContainingInstName());
									Cntr zCntr = theMap.getCntr(cnt.getPrimName());
									if(zCntr != null) {
										Demands demands = zCntr.getDemands();
										Demand demand = null;
										for(Iterator<Demand> k=demands.keyIterable().iterator(); k.hasNext(); ) {
											demand = k.next();
											demands.getDemand(demand);
											if (demand.getFlavour() == DemandFlavour.LOAD_INDEPENDENT) {
												if (tc.isDebugEnabled()){
													Tr.debug(tc, "memoryDemand=" + memDemand);
												}
													if (demands.getDemand(demand) > memDemand) {
														memDemand = demands.getDemand(demand);
												}
											}
										}
									}
								}
							}
						}
						sb.append("Memory Demand=").append(memDemand);
						
						sb.append("\n\tCluster's Utility: ");
						
						if (apcClust.getUtilityFunction() != null) {
							sb.append(apcClust.getUtilityFunction());
						} else {
							sb.append("None");
						}
						
						sb.append("\n\tCluster's Node Membership: ");
						
						Collection<String> nodeNames = apcClust.getAllNodeNames();
						if(nodeNames != null && nodeNames.size() > 0)	{
							for(Iterator<String> k = nodeNames.iterator(); k.hasNext();) {
								
								String nodeName = k.next();
								sb.append(nodeName);

								if(k.hasNext()){
									sb.append(COMMA+SPACE);
								}								
							}
						} else {
							sb.append("None");
						}
					
						sb.append("\n\tCluster's Members: ");
						
						Collection<String> primInstNames = apcClust.getAllMemberInstNames();
						if(primInstNames != null && primInstNames.size() > 0)	{
							for(Iterator<String> k = primInstNames.iterator(); k.hasNext();) {
								
								String primInstName = k.next();
								sb.append("\n\t\t").append(primInstName).append(COLON+SPACE).append("Maintenance Mode=");
								// Only a name with exactly three slash-separated parts, passed as
								// three arguments, is looked up for maintenance mode; other shapes
								// print "None".
								String values[] = primInstName.split(SLASH);
								if (values != null && values.length == 3) {
									sb.append(DynamicClusterMemberSensor.isServerConfiguredForMaintenanceMode (values[0], values[1], values[2]));
								} else {
									sb.append("None");
								}
							}
						} else {
							sb.append("None");
						}
						
						sb.append("\n\tCluster's Placements: ");
						Collection<ApplInstance> applInstList = theMap.getApplInstList();
						
						// Another flag to track whether or not we have any server placements
						boolean hasNoServers = true; // flag answers if we have no servers, and if hasNoServers = true to show "none"
						
						if(applInstList != null && applInstList.size() > 0) {
							
							for(Iterator<ApplInstance> j=applInstList.iterator(); j.hasNext(); ) {
								ApplInstance aInst = j.next();
								if(aInst.getPrimName().equals(clust.getName())) {
									
									// Mark that we have one or more server placements
									hasNoServers = false;
									
									// Grab the corresponding cntrInst
									CntrInstance tmp = theMap.getCntrInst(aInst.getContainingInstName());

									// Pivot from there to the server
									if(tmp.getBlindObject() instanceof APCXDServer) {
										
										APCXDServer server = (APCXDServer)tmp.getBlindObject();
										sb.append(server.getShortCellName()).append(SLASH).append(server.getShortNodeName()).append(SLASH).append(server.getShortServerInstanceName());
										// The separator depends on whether any instance at all
										// follows, not a matching one, so the list can end with a
										// trailing ", ".
										if(j.hasNext()) {
											sb.append(COMMA+SPACE);
										}										
									}
								}
							}
							
							// Finally, if we do not have any servers, mark clearly that server is empty
							if (hasNoServers) {
								sb.append("None");
							}
						}
												
						sb.append("\n\tNode Capacity and Demands").append(COLON+SPACE);
						
						// Now lets start with nodes, we iterate over all nodes
						cntrInstList = theMap.getCntrInstList();
						cpuCap = 0;
						memCap = 0;
						Collection<String> nodeNames2 = apcClust.getAllNodeNames();						
						
						// Flag reflecting whether the last examined node was matched with capacity;
						// starts from the placement flag
						boolean hasNoNodes = hasNoServers;
						
						if (nodeNames2 != null && nodeNames2.size() > 0) {
							
							for (Iterator<String> js = nodeNames2.iterator(); js.hasNext();) {
								String nodeName = js.next();
								if (tc.isDebugEnabled()) {
									Tr.debug(tc, "nodeName=" + nodeName);
								}
								
								if (cntrInstList != null && cntrInstList.size() > 0) {
									
									hasNoNodes = true;

									// Now iterate over all cntrinst, looking for node level capacity info
									for (Iterator<CntrInstance> j = cntrInstList.iterator(); j.hasNext();) {

										CntrInstance ctrInst = j.next();
										if (tc.isDebugEnabled()) {
											Tr.debug(tc, "ctrInst=" + ctrInst + ", blindObject=" + ctrInst.getBlindObject());
										}
										if (ctrInst.getBlindObject() instanceof APCXDNode) {
											
											APCXDNode node = (APCXDNode)ctrInst.getBlindObject();
											if (tc.isDebugEnabled()) {
												Tr.debug(tc, "nodeName=" + nodeName + ", node.getFullName()="
														+ node.getFullName());
											}
											
											if (nodeName.equals(node.getFullName())) {
											
												// Mark that we have one or more nodes
												hasNoNodes = false;
												
												// Lets go find the bottom container
												PrimInstName btmCntrInst = theMap.getBottomCntrInstance(ctrInst.getContainingInstName());
												if (tc.isDebugEnabled()) {
													Tr.debug(tc, "btmCntrInst=" + btmCntrInst);
												}
												
												// Grab the corresponding inst
												CntrInstance btmCntrInst2 = theMap.getCntrInst(btmCntrInst);												
												if (tc.isDebugEnabled()) {
													Tr.debug(tc, "btmCntrInst2=" + btmCntrInst2);
												}
												
												// If we've already seen it continue
												if (seenCntrInsts.contains(btmCntrInst2)) {
													continue;
												}
												
												// Otherwise print it out and add to seen set
												sb.append("\n\t\t").append(btmCntrInst2.getInstName()).append(COLON).append(SPACE);

												Collection<Demand> demands2 = btmCntrInst2.getDemands().keyIterable();
												
												// CPU and memory capacity.
												cpuCap = 0;
												memCap = 0;
												if(demands2 != null && demands2.size() > 0) {
													if (tc.isDebugEnabled()) {
														Tr.debug(tc, "Got capacity: " + demandKeys);
													}
													
													Demand demand2 = null;
													for(Iterator<Demand> k=demands2.iterator(); k.hasNext(); ) {
													
														demand2 = k.next();
														if (demand2.getFlavour() == DemandFlavour.LOAD_DEPENDENT) {
															// Capacities are printed as absolute values, so a
															// sign on the stored amount does not show. A later
															// demand of the same flavour overwrites an earlier
															// one.
															cpuCap = Math.abs(btmCntrInst2.getDemand(demand2));
														} else if (demand2.getFlavour() == DemandFlavour.LOAD_INDEPENDENT) {
															memCap = Math.abs(btmCntrInst2.getDemand(demand2));
														}
													}
												}
												sb.append("CPU Capacity=").append(cpuCap).append(", ").append("Memory Capacity=").append(memCap);
												
												// Find bottom level and all corresponding demands based on that
												for(Iterator<CntrInstance> k = theMap.getCntrInstList().iterator(); k.hasNext(); ) {
													
													CntrInstance myCntrInst = k.next();
													if (myCntrInst.getContainingInstName() != null) {
														
														PrimInstName myBtmCntrInst = theMap.getBottomCntrInstance(myCntrInst.getContainingInstName());
														if (tc.isDebugEnabled()) {
															Tr.debug(tc, "myBtmCntrInst=" + myBtmCntrInst);
														}
														
														if (myBtmCntrInst != null) {
															
															CntrInstance myBtmCntrInst2 = theMap.getCntrInst(myBtmCntrInst);
															if (tc.isDebugEnabled()) {
																Tr.debug(tc, "myBtmCntrInst2=" + myBtmCntrInst2);
															}															
															
															if (myBtmCntrInst2 != null) {
																
																if (tc.isDebugEnabled()) {
																	Tr.debug(tc, "myBtmCntrInst2.getBlindObject()=" + myBtmCntrInst2.getBlindObject());
																}
																
																if (myBtmCntrInst2.equals(btmCntrInst2)) {
																	
																	if (tc.isDebugEnabled()) {
																		Tr.debug(tc, "Got a match");
																	}																	
																	
																	if (myCntrInst.getBlindObject() instanceof APCXDServer) {
																		
																		APCXDServer myApcServ = (APCXDServer)myCntrInst.getBlindObject();
																		sb.append("\n\t\t\t").append(SPACE).append(myApcServ.getFullName()).append(COLON).append(SPACE);
																		demandKeys = myCntrInst.getDemands().keyIterable();
																		
																		cpuDemand = 0;
																		memDemand = 0;
																		
																		if( demandKeys != null && demandKeys.size() > 0)
																		{
																			Demand demand = null;
																			for(Iterator<Demand> l=demandKeys .iterator(); l.hasNext(); )
																			{
																				demand = l.next();
																				if (demand.getFlavour() == DemandFlavour.LOAD_DEPENDENT)
																				{
																					cpuDemand = myCntrInst.getDemand(demand);
																				}
																				else if (demand.getFlavour() == DemandFlavour.LOAD_INDEPENDENT)
																				{
																					memDemand = myCntrInst.getDemand(demand);
																				}
																			}
																		}
																		
																		sb.append("CPU Demand=").append(cpuDemand).append(", ").append("Memory Demand=").append(memDemand);																		
																	}																	
																}
															}															
														}														
													}
												}
												
												// Remember the seen instance
												seenCntrInsts.add(btmCntrInst2);
											}
										}
									}
								}
							}
							
							// Finally, check whether the last node was matched up
							if (hasNoNodes) {
								sb.append("None.");
							}
						}
						else
						{
							sb.append("None");
						}
						
						sb.append("\n");
						// Clearing here lets the same bottom container be printed again under the
						// next cluster.
						seenCntrInsts.clear();
											
					}
				}
				
			} else {
				sb.append("No clusters.");
			}
			
			// Dump failed server list
			sb.append("\nFailed Server Starts").append(COLON).append(SPACE);
			
			// Initialize configuration
			APCXDConfigurationImpl config = null;
			APCXDConfigurationImpl.ListOfFailedServerStarts failedServers = null;
			try {
				
				// Ask the Config singleton to for a config.
				config = APCXDConfigurationImpl.getInstance();
				if (config != null) {
					
					// Get list of failed servers
					failedServers = config.getListOfFailedServers();					
				}
				
				// See if we found any
				if (failedServers != null && failedServers.toString().length() > 0) {
					sb.append(failedServers.toString());
				} else {
					// Or not
					sb.append("None.");
				}
			
			} catch (Throwable t) {
				
				// Log the failure and continue
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Caught exception calling APCXDConfigurationImpl.getInstance(); "
							+ "exception=" + t);
				}
				FFDCShim.processException(t, 
						"com.ibm.apc.xd.helpers.APCXDMapHelper.dumpFormattedMap",
						"1005");
				
			} finally {
				
				// Release the configuration
				if (config != null) {
					config.unhook();
				}			
			}
			
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "sb.length()=" + sb.length());
			}			
		}

		// The text is built even when info logging is off; callers can check isDumpEnabled first
		// to avoid that work.
		if( tc.isInfoEnabled() )
		{
			Tr.info ( tc, 
					"PC_PLACEMAP_DUMP",
					new Object[] {  prefix, sb.toString() } );
		}
	}

	////////////////////////////////////////////////////////////////////////////

	/**
	 * Is placement debug logging enabled?
	 * 
	 * @return placement debug log on?
	 */
	public boolean isPlacementLogEnabled() {
		return this.isPlacementLogEnabled;
	}	
	
	////////////////////////////////////////////////////////////////////////////

	/**
	 * This method logs placement input to a file.
	 */
	public void logPlacementInput(PlaceMap inputPlaceMap, String pclassName, String pmethodName) {

		// Null only if construction did not reach the getLogger call. A logger without a file
		// handler still takes the call and writes nothing.
		if (placementLogger != null) {
			
			inputPlaceMap.dropMapDump(placementLogger, 
					Level.FINE, 
					pclassName, 
					pmethodName, 
					"**BEGIN PLACEMENT INPUT DUMP**", 
					"**END PLACEMENT INPUT DUMP**");
			
			// Dump content to file.
			flushHandlers();
		}
	}
	
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This method logs placement output to a file.
	 */
	public void logPlacementOutput(PlaceMap outputPlaceMap, Pretexts pretexts, String pclassName, String pmethodName) {

		if (placementLogger != null) {
			
			// Write out the output placemap
			outputPlaceMap.dropMapDump(placementLogger, 
					Level.FINE, 
					pclassName, 
					pmethodName, 
					"**BEGIN PLACEMENT OUTPUT DUMP**", 
					"**END PLACEMENT OUTPUT DUMP**");
			
			if (pretexts != null) {
				placementLogger.logp(Level.FINE, pclassName, pmethodName, "\n" + pretexts.toString());					
			}
			
			// Dump content to file.
			flushHandlers();			
		}
	}	
	
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This method logs that there were no changes in placement output.
	 */
	public void logPlacementOutputNoChanges(String pclassName, String pmethodName) {
		
		if (placementLogger != null) {
			
        	placementLogger.logp(Level.FINE, pclassName, pmethodName, "\n**BEGIN PLACEMENT OUTPUT DUMP**\n No Changes.\n**END PLACEMENT OUTPUT DUMP**");
            
        	// Dump content to file.
			flushHandlers();			
		}		
	}
	
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This method returns a singleton instance of this class.
	 * 
	 * @return singleton helper instance.
	 */
	public static APCXDMapHelper getInstance() {
		
		// Not synchronised; two threads calling this at the same time can each build an instance,
		// and each constructor subscribes to configuration.
		if (instance == null) {
			instance = new APCXDMapHelper();
		}
		
		return instance;
	}
	
	////////////////////////////////////////////////////////////////////////////
}
