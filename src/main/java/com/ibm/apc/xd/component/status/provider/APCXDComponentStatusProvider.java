package com.ibm.apc.xd.component.status.provider;

import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.operations.adapters.CommonStatusProviderAdapter;
import com.ibm.ws.xd.operations.adapters.StatusProviderConfig;
import com.ibm.wsspi.xd.operations.OperationsHelper;
import com.ibm.wsspi.xd.operations.OperationsStatusMessage;

public class APCXDComponentStatusProvider extends CommonStatusProviderAdapter
{
   // message data and bundle name
   private static final String messageFile = "com.ibm.apc.xd.changes.nls.Messages";

   // log handle
   private static TraceComponent tc = Tr.register(APCXDComponentStatusProvider.class, "PlacementComponent", messageFile);    
   // our utility class string type used in logging
   private static String thisClassName = "ApcComponentStatusProvider";
   
   // exercise next line for testing/config with injector tool
   private static boolean UNIT_TEST = false;
   
   // lifecycle start/stop handle
   private static APCXDComponentStatusProvider apcComponentStatusProvider = null;
   
   // config class instance
   private static StatusProviderConfig config = new StatusProviderConfig("Application Placement Controller");
   
   static{
       // Fixed at class load, before initialize can set scope, node and process on the same shared
       // config object.
       config.setMbeanType("PlacementControllerMBean");
       // have one instance of this provider contactable vs. autodiscover of all
       // running dynamic clusters and having each reply with their APC singleton
       config.setComponentScopeType(OperationsHelper.SCOPE_TYPE_CELL);
       // comment out next line (or set as false) as driver for when above not true
       config.setUseBestInstanceForGlobalStatus(false);
   }
   
   /**
    * Private singleton-enforcing Constructor
    */
   private APCXDComponentStatusProvider(StatusProviderConfig statusConfig) {
      super(tc, statusConfig);
   }
   
   public static void initialize( String componentScope, String nodeName, String processName) {
      try {
         // Only the first call configures and creates the provider, and later calls with different
         // arguments are ignored. This check is not synchronized, so two threads calling at the
         // same time could both create an instance.
         if( apcComponentStatusProvider == null) {
            // one-time config of a cross-server singleton
            config.setComponentScope(componentScope);
            config.setNodeName(nodeName);
            config.setProcessName(processName);
            apcComponentStatusProvider = new APCXDComponentStatusProvider(config);
         }
      } catch( Exception e) {
         e.printStackTrace();
         String stPoint = "com.ibm.ws.xd.placement.xdoperations.ApcComponentStatusProvider.initialize";
         // The instance passed here may still be null if construction itself threw.
         FFDCShim.processException(
         	e, 
         	stPoint,
         	"61",
         	apcComponentStatusProvider
         );
      }
   }
   
   public static void start() {
      // start and stop do nothing until initialize has created the provider successfully.
      if( apcComponentStatusProvider != null) {
         // self-registers onto various lists of providers
         apcComponentStatusProvider.register();
      }
   }
   
   public static void stop() {
      if( apcComponentStatusProvider != null) {
         apcComponentStatusProvider.unregister();
      }
   }
   
   /**
    * Returns at once if the provider was never created. The unit test hook runs only when
    * UNIT_TEST is set.
    */
   protected void service() {
      
      if( apcComponentStatusProvider == null) {
         return;
      }

      // test-only hook
      if( UNIT_TEST) {
         super.unitTest(this, super.getProviderType());
      }
   }
   
   public OperationsStatusMessage[] getStatusMessages( String resourceType, String[] sParms) {
      OperationsStatusMessage[] retMsgs = null;
      String stL1 = thisClassName + ".getStatusMessages(String, String)";
      
      if (tc.isEntryEnabled()) {
         Tr.entry(tc, stL1 + " resourceType=" + resourceType);
      }
      
      Integer i = null;
      
      // simple message case: one message for GREEN, the same error message for all other states
      MessageData md = new MessageData(tc.getResourceBundleName());
      
      // GREEN - APC_UP
      i = MessageData.Level.GREEN.ordinal();
      md.id[i] = "APC_UP";
      md.defaultText[i] = "DCPC0500I: Application Placement Controller for Extended Deployment is operational.";
      // if extra parms required, impl. array and override default values
      md.subs[i] = super.SUBS_NONE;
      md.severity[i] = 0;

      // RED - APC_CoreDumpErr
      i = MessageData.Level.RED.ordinal();
      md.id[i] = "APC_CoreDumpErr";
      md.defaultText[i] = "DCPC0502E: The complete set of state for an unhealthy Application Placement Controller is: {0}.";
      // if extra parms required, impl. array and override default values
      md.subs[i] = super.SUBS_NOT_ACTIVE;
      md.severity[i] = 2;
      i = MessageData.Level.YELLOW.ordinal();
      md.id[i] = "APC_CoreDumpErr";
      md.defaultText[i] = "DCPC0502E: The complete set of state for an unhealthy Application Placement Controller is: {0}.";
      // if extra parms required, impl. array and override default values
      md.subs[i] = super.SUBS_NOT_ACTIVE;
      md.severity[i] = 2;     
      i = MessageData.Level.UNKNOWN.ordinal();
      md.id[i] = "APC_CoreDumpErr";
      md.defaultText[i] = "DCPC0502E: The complete set of state for an unhealthy Application Placement Controller is: {0}.";
      // if extra parms required, impl. array and override default values
      md.subs[i] = super.SUBS_NOT_ACTIVE;
      md.severity[i] = 2; 
      i = MessageData.Level.OTHER.ordinal();
      md.id[i] = "APC_CoreDumpErr";
      md.defaultText[i] = "DCPC0502E: The complete set of state for an unhealthy Application Placement Controller is: {0}.";
      // if extra parms required, impl. array and override default values
      md.subs[i] = super.SUBS_NOT_ACTIVE;
      md.severity[i] = 2;  
      
      // map/transform this MessageData object into instance(s) of OperationsStatusMessage
      retMsgs = super.buildOperationStatsMessageArray(md, resourceType, sParms);
     
      if (tc.isEntryEnabled()) {
         Tr.exit(tc, stL1 + " resourceType=" + resourceType + " messages.length=" + (
         	(retMsgs != null) ? retMsgs.length : 0
         ));
      }
      
      return retMsgs;
   }
}
