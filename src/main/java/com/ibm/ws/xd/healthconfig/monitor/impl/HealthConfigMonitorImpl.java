/*
 * Watches configuration repository changes on the deployment manager and turns edits to health
 * class documents into JMX notifications, while also removing health class target memberships that
 * point at deleted application servers, clusters, dynamic clusters and generic server clusters.
 * initialize creates and activates the inner HealthPolicyMBean, and start adds this component as a
 * repository listener, so every notification path depends on initialize having run first. For each
 * repository event, onChangeStart stores pre-change snapshots under the event id in change_cache:
 * parsed health classes, or lists of generic server cluster names. onChangeCompletion reads those
 * snapshots back, compares them with the saved documents, acts on the differences and then drops
 * the entry. Every difference found by the comparison helpers goes through one of the
 * sendHealthClassNotification overloads into the MBean, which emits a Notification whose user data
 * is a Properties object.
 */
package com.ibm.ws.xd.healthconfig.monitor.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.healthpolicy.AgeCondition;
import com.ibm.websphere.models.config.healthpolicy.ConditionLevel;
import com.ibm.websphere.models.config.healthpolicy.CustomHealthAction;
import com.ibm.websphere.models.config.healthpolicy.HealthAction;
import com.ibm.websphere.models.config.healthpolicy.HealthActionType;
import com.ibm.websphere.models.config.healthpolicy.HealthClass;
import com.ibm.websphere.models.config.healthpolicy.HealthCondition;
import com.ibm.websphere.models.config.healthpolicy.MemoryCondition;
import com.ibm.websphere.models.config.healthpolicy.MemoryLeakAlgorithm;
import com.ibm.websphere.models.config.healthpolicy.ResponseCondition;
import com.ibm.websphere.models.config.healthpolicy.StormDrainCondition;
import com.ibm.websphere.models.config.healthpolicy.StuckRequestCondition;
import com.ibm.websphere.models.config.healthpolicy.TargetMembership;
import com.ibm.websphere.models.config.healthpolicy.WorkloadCondition;
import com.ibm.websphere.models.config.proxy.GenericServerCluster;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.healthconfig.util.HealthConfigXDUtil;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.management.Notification;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An implementation of a Health Config Monitor.  It listens to the config service for changes and creates
 * JMX Notifications to indicate various changes.  Cleanup is also performed on HealthClasses.  When 
 * members (AppServer, Cluster, DynamicCluster, GenericServerCluster) are deleted they are cleared from any Health Classes 
 * that might be targetting them.
 */

public class HealthConfigMonitorImpl extends ComponentImpl implements ConfigRepositoryListener {
  

  /**
   * Trace component for this class; the message keys passed to Tr.error and Tr.info below are
   * looked up in the NLS bundle named here.
   */
  protected final static TraceComponent tc = Tr.register(HealthConfigMonitorImpl.class,"admin.healthconfig.monitor","com.ibm.ws.xd.healthconfig.monitor.impl.healthconfigMonitorNLS");
  
  /**
   * Constant for locating the healthclass file from config repository.
   */
  private static String HEALTHCLASS_FILENAME = "healthclass.xml";
  
  /**
   * Constant for locating the cluster file from config repository.
   */
  private static String CLUSTER_FILENAME= "cluster.xml";
  
  /**
   * Constant for locating a DynamicCluster file from config repository.
   */
  private static String DYNAMICCLUSTER_FILENAME= "dynamiccluster.xml";
  
  /**
   * Constant for locating App Server file from config repository.
   */
  private static String APPSERVER_FILENAME = "server.xml";
  
  /**
   * Descriptor resource passed to activateMBean in initialize; it defines the MBean registered
   * under the "HealthConfigMonitor" type.
   */
  private static String MBEAN_FILENAME = "META-INF/HealthConfigMonitor.xml";
  /**
   * Suffix that marks generic server cluster documents; both listener methods act on it only for
   * modifications (change type 2).
   */
  private static String GENERICSERVERCLUSTER_FILENAME = "proxy-environment.xml";
  
  /**
   * Generate Notifications.
   */
  private HealthPolicyMBean healthPolicyMBean = null;

  //Used to save the state of a change until a change ends
  private HashMap change_cache = new HashMap();
  
  //GenericServerCluster cache
  private ArrayList orig_GSCs = null;
  
  /** 
   * Registers the HealthPolicy MBean.  The component is disabled unless XD is
   * enabled and this process is the DeploymentManager.
   */
  public void initialize(Object config) 
     throws ComponentDisabledException, ConfigurationWarning,
            ConfigurationError {
    // Entry trace records both the config object and this instance, because the same component
    // class may be initialized more than once in a process.
    if ( tc.isEntryEnabled() ) {
      Tr.entry(tc, "initialize", new Object[]{config, this});
    }
    // Do nothing unless XD is enabled
    if (!XD.isEnabled()) {
        // Each disabling check throws before healthPolicyMBean is created, so a disabled component
        // never holds an MBean.
        throw new ComponentDisabledException("XD Disabled");
    }
    // If this is a z/OS server but not a controller ('spawner' configured on), do nothing
    if (XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion()) {
        // On z/OS only the control region proceeds; any other region is disabled with no message
        // text.
        throw new ComponentDisabledException();
    }
    // Only activate the HealthPolicy MBean for the DeploymentManager
    AdminService admservice = AdminServiceFactory.getAdminService();

    // The process type must equal "DeploymentManager" exactly; any other process type disables the
    // component after emitting its exit trace.
    if(!admservice.getProcessType().equals("DeploymentManager"))
    {
      if(tc.isEntryEnabled())
        Tr.exit(tc, "initialize","ComponentDisabledException");
      throw new ComponentDisabledException();
    }
    //now it is time to register the healthPolicy MBean with the
    //admin service
    healthPolicyMBean = new HealthPolicyMBean();
    // Activation failure is only logged, so initialize still returns normally and start will still
    // add the repository listener afterwards.
    try {

      // Registers the inner MBean under the "HealthConfigMonitor" type with the descriptor at
      // MBEAN_FILENAME; the null argument leaves the configuration id unset.
      AdminServiceFactory.getMBeanFactory().activateMBean("HealthConfigMonitor", healthPolicyMBean, null, MBEAN_FILENAME);
    }catch(AdminException e)
    {
      Tr.error(tc, "ERROR_INITIALIZING",new Object[] {e});
    }    


    // Normal exit is traced only when activation was attempted; the disabled paths above exit by
    // throwing.
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "initialize");
  }

  /** 
   * Called after "initialize"; registers this component as a listener
   * with the config repository.
   */
  public void start()
     throws RuntimeWarning, RuntimeError {
    // start does no checks of its own, because any process that should not run this component has
    // already been disabled in initialize.
    if ( tc.isEntryEnabled() ) {
      Tr.entry(tc, "start", this);
    }
    //
    // Register as a listener with the config repository.
    //
    ConfigRepository configRepository = 
      ConfigRepositoryFactory.getConfigRepository();

    // From here on the repository calls onChangeStart and onChangeCompletion for each change, and
    // both use the healthPolicyMBean that initialize set.
    configRepository.addListener(this);
    // Logged once the listener is in place, which marks the point at which changes start being
    // tracked.
    Tr.info(tc,"INFO_INITIALIZATION_COMPLETE");
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "start");
  }

  /**
   * ConfigRepositoryListener interfaces - onChangeStart is used for the purpose
   * of saving off a copy of HealthClass.xml files and the GenericServerCluster's before they 
   * are changed.
   */
  public synchronized void onChangeStart(ConfigRepositoryEvent event) {
    // Runs before the repository applies a change, so any document extracted here is still the
    // version that existed before the edit.
    if ( tc.isEntryEnabled() ) {
        Tr.entry(tc, "onChangeStart", new Object[] {event, this});
    }
    // The event id, as a string, is the key into change_cache; onChangeCompletion builds the same
    // key from the same event to find these snapshots.
    String eventId = String.valueOf(event.getId());
    
    if(tc.isDebugEnabled() && tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeStart: Event ID = "+eventId);
    
    // One event can carry several document changes, and each one is classified by its URI suffix.
    ConfigChangeNotifier[] changes = event.getChanges();

    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeStart: Iterating through changes, # of Notifications = "+changes.length);
    
    //Create a hashmap to collect a map of HealthClass objects affected during this change.
    HashMap healthClass_cache = new HashMap();

    // Only health class documents and generic server cluster documents get a snapshot; other
    // changed documents are ignored at this stage.
    for( int i = 0; i < changes.length; i++ ) {
      ConfigChangeNotifier change = changes[i];
      
      if(tc.isDebugEnabled())
          Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeStart: Type of Change = "+change.getChangeType());
      
      // The full document URI is used as the snapshot key, so two health classes in different
      // folders never collide.
      String docURI = change.getUri();
      // Matching is by suffix, so any document ending in "healthclass.xml" is treated as a health
      // class, whatever folder it sits in.
      if(docURI.endsWith(HEALTHCLASS_FILENAME))
      {
        // For a modification, the current repository copy is still the previous version, so it is
        // loaded here to be compared later against the saved one.
        if ( change.getChangeType() == 2 ) // modified
        {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeStart: Modified URI = "+ docURI);

            // The parsed name is used only in the error message if loading fails.
            String healthclassName = parseHealthClassName(docURI);

            try{
              // Extracts the document from the repository and loads it into a fresh WAS resource
              // set, so this snapshot shares no objects with other loads.
              DocumentContentSource source = ConfigRepositoryFactory.getConfigRepository().extract(docURI);
              ResourceSet resourceSet = new WASResourceSetImpl();
              Resource resource =
                resourceSet.createResource(URI.createFileURI(source.getDocument().getURI()));

              // An empty options map means the resource loads with default EMF load options.
              resource.load(source.getSource(), new HashMap());

              // The first root object is taken as the HealthClass; a different root type raises
              // ClassCastException, which the catch below handles.
              HealthClass hclass = (HealthClass)resource.getContents().get(0);
              
              // Snapshot stored under the document URI; onChangeCompletion looks it up with the
              // same URI string.
              healthClass_cache.put(docURI, hclass);
              
            } catch(Exception e)
            {
              // On a load failure the URI is still recorded, with a null value, so the change
              // stays part of this event's snapshot set.
              Tr.error(tc, "ERROR_READING_HEALTH_CLASS_ON_CHANGE_START",new Object[] {healthclassName,e});

              //since we had an exception when loading the previous copy of the Health Class
              //we are also going to put that in the list of changed things.
              healthClass_cache.put(docURI, null);
            }
        }else if(change.getChangeType() == 0 ) // added
        {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeStart: Added URI = "+ docURI);

            // An added health class has no earlier version, so only a null placeholder is stored;
            // onChangeCompletion sends a created notification without reading it.
            healthClass_cache.put(docURI, null);
        }else if(change.getChangeType() == 1) // deleted
        {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeStart: Deleted URI = "+ docURI);

            // A deleted health class is likewise recorded with null; onChangeCompletion only needs
            // the name, which it parses from the URI.
            healthClass_cache.put(docURI, null);
        }
      }
      else if(docURI.endsWith(GENERICSERVERCLUSTER_FILENAME))
      {
          // Only modified generic server cluster documents are snapshotted; adding or deleting the
          // whole document gets no before view and no cleanup.
          if(change.getChangeType() == 2) // modified
          {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeStart: Modified URI = "+docURI);

            //We need to do a before and after comparison of GenericServerClusters.  Here we cache the before view.
            healthClass_cache.put(docURI, getGenericServerClusterNames(docURI));
          }

      }

    }
    
    //Keep the collected before views under this event's id until the change completes.
    change_cache.put(eventId, healthClass_cache);
    
    // change_cache now holds this event's map, even if it is empty, until onChangeCompletion
    // removes it.
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "onChangeStart");
  }
  
  
  /**
   * Synchronized like onChangeStart, so the put, get and remove on change_cache for one event
   * never interleave with another event's handling on this instance.
   */
  public synchronized void onChangeCompletion(ConfigRepositoryEvent event) {
    if ( tc.isEntryEnabled() ) {
        Tr.entry(tc, "onChangeCompletion", new Object[] {event, this});
    }
    
    // Rebuilds the same string key that onChangeStart used, so the two calls for one event share
    // one snapshot map.
    String eventId = String.valueOf(event.getId());
    
    // Null when no start entry exists for this id; the generic server cluster branch checks for
    // that before reading from the map.
    HashMap healthClass_cache = (HashMap)change_cache.get(eventId);
    
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: Event ID = "+eventId);
    
    ConfigChangeNotifier[] changes = event.getChanges();

    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: Iterating through changes, # of Notifications = "+changes.length);
    
    // Each change is handled on its own; a failure in one health class comparison is caught inside
    // its branch, so later changes in the same event are still processed.
    for( int i = 0; i < changes.length; i++ ) {
      ConfigChangeNotifier change = changes[i];
      
      if(tc.isDebugEnabled())
          Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: Type of Change = "+change.getChangeType());
      
      String docURI = change.getUri();
      
      // This check must come before the cluster check, because "dynamiccluster.xml" also ends with
      // "cluster.xml"; in the reverse order, dynamic cluster deletions would be handled as cluster
      // deletions.
      if(docURI.endsWith(DYNAMICCLUSTER_FILENAME))
      {
          if( change.getChangeType() == 1 ) // deleted
          {
              // For example, "cells/c1/dynamicclusters/DC1/dynamiccluster.xml" yields "DC1", which
              // must equal the stored member string for cleanup to match.
              String dcName = parseDCName(docURI);

              if(tc.isDebugEnabled())
                  Tr.debug(tc, "I got a delete for DynamicCluster "+ dcName);
              
              // Type 3 restricts cleanup to dynamic cluster memberships, so a plain cluster with
              // the same name is left in place.
              cleanUpHealthClasses(dcName, 3); // dynamic cluster
          }
      }
      else if(docURI.endsWith(CLUSTER_FILENAME))
      {
          // Only deletions matter for clusters; modifying a cluster document changes no health
          // class.
          if( change.getChangeType() == 1 ) // deleted
          {
              String  clName= parseCLName(docURI);

              if(tc.isDebugEnabled())
                  Tr.debug(tc, "I got a delete for Cluster "+ clName);
              
              // Type 2 removes the cluster's membership from every health class that targets it.
              cleanUpHealthClasses(clName, 2); // cluster
          }
      }else if(docURI.endsWith(APPSERVER_FILENAME))
      {
          if( change.getChangeType() == 1 ) // deleted
          {
              // Yields "server:!:node"; when the URI has no "/servers/" segment, both parts stay
              // empty and the result is exactly ":!:".
              String  apName= parseAPName(docURI);
              // ":!:" is the empty-name result described above, so such a deletion names no server
              // and is skipped rather than used for cleanup.
              if(apName.equals(":!:"))
              {
                  // Bad AppServer doc removed, so ignore it.
                  continue;
              }

              if(tc.isDebugEnabled())
                  Tr.debug(tc, "I got a delete for App Server "+ apName);
              
              // App server memberships are matched by exact string, so they must be stored in the
              // same "server:!:node" form that parseAPName builds.
              cleanUpHealthClasses(apName, 1); // app server
              
          }
      }else if(docURI.endsWith(GENERICSERVERCLUSTER_FILENAME)){
          // Only modifications are diffed here; the removal of whole clusters inside the document
          // is found by comparing name lists.
          if(change.getChangeType() == 2) // modified
          {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: Modified URI = "+docURI);

            // Names after the change; getGenericServerClusterNames returns an empty list rather
            // than null on failure, so the contains calls below are always safe.
            ArrayList newGSCs = getGenericServerClusterNames(docURI);
            // The before list comes from onChangeStart, or is null if this event has no snapshot
            // map.
            orig_GSCs = (healthClass_cache != null) ? (ArrayList)healthClass_cache.get(docURI) : null;

            Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: comparing GSC for removals of docURI "+docURI);
            
            // With no before view, removals cannot be detected and no cleanup is done for this
            // document.
            if(orig_GSCs != null)
            {
                Iterator iter = orig_GSCs.iterator();

                while(iter.hasNext())
                {
                    String gscName = (String)iter.next();
                    // Only names that vanished are acted on; additions are ignored. For example,
                    // old [a, b] and new [b, c] clean up only "a", with type 6.
                    if(!newGSCs.contains(gscName))
                    {
                        Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: GenericServerCluster, "+ gscName + ", was removed.");
                        cleanUpHealthClasses(gscName, 6); // generic server cluster
                    }
                    else
                        Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: GenericServerCluster, "+ gscName + ", did not change.");
                }
            }
            
            // The field holds the before list only while this document is being compared.
            orig_GSCs = null;
          }
      }
      
      else if(docURI.endsWith(HEALTHCLASS_FILENAME))
      {
        // For example, "cells/c1/healthclasses/Gold/healthclass.xml" gives "Gold", which is used
        // as the notification's healthClassName for added and deleted classes.
        String healthclassName = parseHealthClassName(docURI);
        // A modification is the only case that needs a field-by-field comparison, so the saved
        // version is loaded the same way onChangeStart loaded the earlier one.
        if ( change.getChangeType() == 2 ) // modified
        {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: Modified URI = "+ docURI);


            try{
                // Now that the change is applied, the extract returns the new version of the
                // document.
                DocumentContentSource source = ConfigRepositoryFactory.getConfigRepository().extract(docURI);
                ResourceSet resourceSet = new WASResourceSetImpl();
                Resource resource =
                    resourceSet.createResource(URI.createFileURI(source.getDocument().getURI()));

                resource.load(source.getSource(), new HashMap());

                // As in onChangeStart, the first root object is cast to HealthClass.
                HealthClass newHealthClass = (HealthClass)resource.getContents().get(0);
                
                // The earlier version is whatever onChangeStart stored: the parsed health class,
                // or null if loading it had failed.
                HealthClass prevHealthClass = (HealthClass)healthClass_cache.get(docURI);
                
                //determine the base information
                if(tc.isDebugEnabled())
                    Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: determining base changes");
                
                // The comparisons run in a fixed order, so listeners see reaction mode changes,
                // then condition, membership and health action changes for one edit.
                determineBaseChange(newHealthClass,prevHealthClass);
                //determine condition changes
                if(tc.isDebugEnabled())
                    Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: determining condition changes");
                
                // Compares the condition type first, then the fields that belong to that type.
                determineConditionChange(newHealthClass,prevHealthClass);
                //determine Target Membership changes
                //
                if(tc.isDebugEnabled())
                    Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: determining membership changes");
                
                // Sends one added or removed notification for each target member that differs.
                determineMembershipChange(newHealthClass,prevHealthClass);
                //determine healthAction changes
                
                if(tc.isDebugEnabled())
                    Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: determining health action changes");
                
                // Built-in and custom actions are compared separately; see
                // determineHealthActionChange.
                determineHealthActionChange(newHealthClass,prevHealthClass);
                
            } catch(Exception e)
            {
                // Any exception from loading or comparing is logged with the class name, and the
                // loop moves on to the next change.
                Tr.error(tc, "ERROR_READING_HEALTH_CLASS_ON_CHANGE_COMPLETE",new Object[] {healthclassName, e});
            }
            
        } else if(change.getChangeType() == 0 ) // added
        {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: Added URI = "+ docURI);

            // Created notifications carry no modifiedValue; listeners get only the health class
            // name.
            sendHealthClassNotification("websphere.healthclass.created",healthclassName,null);
        } else if(change.getChangeType() == 1) // deleted
        {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "HealthPolicyMonitorImpl:onChangeCompletion: Deleted URI = "+ docURI);

            // Removed notifications likewise carry only the name, parsed from the URI of the
            // deleted document.
            sendHealthClassNotification("websphere.healthclass.removed",healthclassName,null);
        }
      }
    }
    
    //We're done with this change so lets remove it
    change_cache.remove(eventId);
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "onChangeCompletion");
  }


  /**
   * Lock, unlock and epoch refresh events do not affect health classes, so these callbacks do
   * nothing.
   */
  public void onRepositoryLock() {}
  public void onRepositoryUnlock() {}
  public void onRepositoryEpochRefresh() {}
    
  
  /**
   * Compares only the reaction mode; when it differs, the new mode is sent as an Integer
   * modifiedValue.
   */
  private void determineBaseChange(HealthClass nHC, HealthClass pHC)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineBaseChange", new Object[]{nHC, pHC, this});
    
    // The mode is compared as an int, so any change of value triggers exactly one notification.
    if(pHC.getReactionMode() != nHC.getReactionMode())
    {
        if(tc.isDebugEnabled())
            Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineBaseChange - reaction mode, modified notification being sent");
        
        sendHealthClassNotification("websphere.healthclass.reaction.mode.modified",nHC.getName(),new Integer(nHC.getReactionMode()));
    }
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineBaseChange");
  }
  
  
  /**
   * Sends at most one notification per changed field, except that a change of condition type sends
   * only the type notification.
   */
  private void determineConditionChange(HealthClass nHC, HealthClass pHC)
  { 
      if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineConditionChange", new Object[]{nHC, pHC, this});
      
      
      // Both versions are expected to have a condition; their concrete classes decide which fields
      // are compared.
      HealthCondition prevCondition = pHC.getHealthCondition();
      HealthCondition newCondition = nHC.getHealthCondition();
      
      
      // Different concrete condition classes mean a type switch; for example, Age to Response
      // sends condition.type.modified carrying the new condition's Class object and compares no
      // fields.
      if(prevCondition.getClass()!= newCondition.getClass())
      {
          if(tc.isDebugEnabled())
              Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - type change, modified notification being sent");
          
          sendHealthClassNotification("websphere.healthclass.condition.type.modified",nHC.getName(),newCondition.getClass());
          if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineConditionChange");
          return;
      }
      
      // The instanceof chain is checked top down, and the final HealthCondition branch catches any
      // other condition type, which is compared by its condition expression.
      if(prevCondition instanceof AgeCondition)
      {
          AgeCondition pAge = (AgeCondition)prevCondition;
          AgeCondition nAge = (AgeCondition)newCondition;
          
          // Value and units share one notification with both new values; because of the else-if,
          // changing both at once still sends only one.
          if(pAge.getMaxAge() != nAge.getMaxAge())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - age changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.age.modified",nHC.getName(),new Integer(nAge.getMaxAge()),new Integer(nAge.getAgeUnits()));
          }
          else if(pAge.getAgeUnits() != nAge.getAgeUnits())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - age changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.age.modified",nHC.getName(),new Integer(nAge.getMaxAge()),new Integer(nAge.getAgeUnits()));
          }
      }
      else if(prevCondition instanceof WorkloadCondition)
      {
          WorkloadCondition pExpWL = (WorkloadCondition)prevCondition;
          WorkloadCondition nExpWL = (WorkloadCondition)newCondition;
          
          // Total requests is a long, so the new value is sent as a Long.
          if(pExpWL.getTotalRequests() != nExpWL.getTotalRequests())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - totalRequests changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.total.requests.modified",nHC.getName(),new Long(nExpWL.getTotalRequests()));
          }
      }
      else if(prevCondition instanceof ResponseCondition)
      {
          ResponseCondition pRespCond = (ResponseCondition)prevCondition;
          ResponseCondition nRespCond = (ResponseCondition)newCondition;
          
          // Same pattern as age: a change in response time or in its units sends one notification
          // carrying both new values.
          if(pRespCond.getResponseTime() != nRespCond.getResponseTime())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - response time changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.response.time.modified",nHC.getName(),new Integer(nRespCond.getResponseTime()),new Integer(nRespCond.getResponseTimeUnits()));
              
          }
          else if(pRespCond.getResponseTimeUnits() != nRespCond.getResponseTimeUnits())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - response time changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.response.time.modified",nHC.getName(),new Integer(nRespCond.getResponseTime()),new Integer(nRespCond.getResponseTimeUnits()));
          }
      }
      else if(prevCondition instanceof MemoryCondition)
      {
          MemoryCondition pMemCond = (MemoryCondition)prevCondition;
          MemoryCondition nMemCond = (MemoryCondition)newCondition;
          
          // Memory used and time over threshold are checked independently, so one edit can send
          // two notifications.
          if(pMemCond.getMemoryUsed() != nMemCond.getMemoryUsed())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - memory used changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.memory.used.modified",nHC.getName(),new Integer(nMemCond.getMemoryUsed()));
          }
          
          // Threshold time and its units share one notification, sent once even when both change.
          if(pMemCond.getTimeOverThreshold() != nMemCond.getTimeOverThreshold())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - threshold time changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.time.over.threshold.modified", nHC.getName(), new Integer(nMemCond.getTimeOverThreshold()),new Integer(nMemCond.getTimeUnits()));
          }
          else if(pMemCond.getTimeUnits() != nMemCond.getTimeUnits())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - threshold time changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.time.over.threshold.modified", nHC.getName(), new Integer(nMemCond.getTimeOverThreshold()),new Integer(nMemCond.getTimeUnits()));
          }
          
      }
      else if(prevCondition instanceof MemoryLeakAlgorithm)
      {
          MemoryLeakAlgorithm pMemLeakCond = (MemoryLeakAlgorithm)prevCondition;
          MemoryLeakAlgorithm nMemLeakCond = (MemoryLeakAlgorithm)newCondition;

          // Levels are compared with equals, and the new level is sent as the int from
          // convertConditionLevel (0, 1 or 2).
          if(!pMemLeakCond.getLevel().equals(nMemLeakCond.getLevel()))
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - detection level changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.detection.level.modified",nHC.getName(),new Integer(convertConditionLevel(nMemLeakCond.getLevel())));
          }
      }
      else if(prevCondition instanceof StuckRequestCondition)
      {
          StuckRequestCondition pStuckCond = (StuckRequestCondition)prevCondition;
          StuckRequestCondition nStuckCond = (StuckRequestCondition)newCondition;
          
          // The timeout percentage is compared as an int and sent as an Integer.
          if(pStuckCond.getTimeoutPercent() != nStuckCond.getTimeoutPercent())
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - the percentage of timed out requests changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.timeout.modified",nHC.getName(),new Integer(nStuckCond.getTimeoutPercent()));
          }
      }
      else if(prevCondition instanceof StormDrainCondition)
      {
          StormDrainCondition pStormDrainCond = (StormDrainCondition)prevCondition;
          StormDrainCondition nStormDrainCond = (StormDrainCondition)newCondition;

          // Same level comparison and encoding as the memory leak branch, under the same
          // notification type.
          if(!pStormDrainCond.getLevel().equals(nStormDrainCond.getLevel()))
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - detection level changed, goal modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.detection.level.modified",nHC.getName(),new Integer(convertConditionLevel(nStormDrainCond.getLevel())));
          }
      }
      else if(prevCondition instanceof HealthCondition)
      {
          // Reached only for condition classes not matched above; these are compared by their
          // condition expression string.
          HealthCondition pCustomCond = prevCondition;
          HealthCondition nCustomCond = newCondition;

          // Exact string comparison, so even a change in whitespace in the expression sends a
          // notification.
          if(!pCustomCond.getConditionExpr().equals(nCustomCond.getConditionExpr()))
          {
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl: DetermineConditionChange - custom expression changed, custom expression modified notification being sent");

              sendHealthClassNotification("websphere.healthclass.custom.expression.modified",nHC.getName(),new String(nCustomCond.getConditionExpr()));
          }
      }
      
      // Exit trace for the same-type path; the type-change path traces its own exit before
      // returning.
      if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineConditionChange");
  }
  
  /**
   * Compares the target memberships of the new and previous health class
   * and sends notifications for added and removed members.
   * 
   * @param nHC the new health class
   * @param pHC the previous health class
   */
  private void determineMembershipChange(HealthClass nHC, HealthClass pHC)
  {
    // Splits both versions' memberships into per-type lists and diffs each list, so the same name
    // under two types counts as two distinct members.
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineMembershipChange", new Object[]{nHC, pHC, this});
    
    //Member string of the cell target, if there is one
    String healthclassName = "";
    
    
    //This code parses the new targetmembership, 
    //sorting the members by type
    
    ArrayList nAS = new ArrayList();
    // Lists for cluster (2), dynamic cluster (3) and generic server cluster (6) member strings;
    // app server (1) strings go into nAS.
    ArrayList nCL = new ArrayList();
    ArrayList nDC = new ArrayList();
    ArrayList nGSC = new ArrayList();
    boolean nCell = false;
    
    // Membership types other than 1, 2, 3, 4 and 6 are not collected, so changes to them send no
    // notification.
    Iterator iter = nHC.getTargetMemberships().iterator();
    
    while(iter.hasNext())
    {
        TargetMembership ntm = (TargetMembership)iter.next();
        
        // A cell target is tracked as a flag, plus its member string for the notification.
        if(ntm.getType() == 4) // cell
        {
            nCell = true;
            // Records the new version's cell string; the loop over the previous version may
            // overwrite it.
            healthclassName = ntm.getMemberString();
        }
        else if(ntm.getType() == 1) // app server
        {
            nAS.add(ntm.getMemberString());
        }
        else if(ntm.getType() == 2) // cluster
        {
            nCL.add(ntm.getMemberString());
        }
        else if(ntm.getType() == 3) // dynamic cluster
        {
            nDC.add(ntm.getMemberString());
        }
        else if(ntm.getType() == 6) // generic server cluster
        {
            nGSC.add(ntm.getMemberString());
        }
    }
    
    //This code parses the previous targetMembership, 
    //again sorting by type
    
    ArrayList pAS = new ArrayList();
    ArrayList pCL = new ArrayList();
    ArrayList pDC = new ArrayList();
    
    boolean pCell = false;
    
    ArrayList pGSC = new ArrayList();
    
    // Same bucketing for the previous version, so both sides are grouped the same way.
    iter = pHC.getTargetMemberships().iterator();
    
    while(iter.hasNext())
    {
        TargetMembership ptm = (TargetMembership)iter.next();
        
        if(ptm.getType() == 4) // cell
        {
            pCell = true;
            // Overwrites the cell string. When only the previous version has a cell, its name is
            // used for the removal; when only the new one has it, the new name stays.
            healthclassName = ptm.getMemberString();
        }
        else if(ptm.getType() == 1) // app server
        {
            pAS.add(ptm.getMemberString());
        }
        else if(ptm.getType() == 2) // cluster
        {
            pCL.add(ptm.getMemberString());
        }
        else if(ptm.getType() == 3) // dynamic cluster
        {
            pDC.add(ptm.getMemberString());
        }
        else if(ptm.getType() == 6) // generic server cluster
        {
            pGSC.add(ptm.getMemberString());
        }
    }

    // Each diff uses the new health class name, so notifications refer to the name after the edit.
    determineAppServerChange(nAS,pAS,nHC.getName());
    determineClusterChange(nCL,pCL,nHC.getName());
    determineDynamicClusterChange(nDC,pDC,nHC.getName());
    determineGenericServerClusterChange(nGSC,pGSC,nHC.getName());
    // The cell diff runs last and sends at most one notification.
    determineCellChange(nCell,pCell,nHC.getName(),healthclassName);
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineMembershipChange");
  }
  
  
  /**
   * Works on presence flags only; a cell whose member string changed while present in both
   * versions sends nothing.
   */
  private void determineCellChange(boolean n, boolean p, String nhc, String cell)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineCellChange", new Object[]{new Boolean(n), new Boolean(p), nhc, cell, this});
      
      // Equal flags cover both unchanged cases: present in both versions, or absent from both.
      if(n == p)  //same thing so do nothing
      {
          if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineCellChange");
          return;
      }
      
      // Exactly one flag is true here, so either one added or one removed notification is sent,
      // with type 4.
      if(n)    //it is true so the cell was added to the health class
          sendHealthClassNotification("websphere.healthclass.member.added",nhc,cell,4);
      else     //else - not added so it has been removed
          sendHealthClassNotification("websphere.healthclass.member.removed",nhc,cell,4);
      
      if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineCellChange");
  }
  
  
  
  /**
   * List diff by contains; each member in new but not in old sends "added", and each in old but
   * not in new sends "removed", with type 1.
   */
  private void determineAppServerChange(ArrayList newAS, ArrayList oldAS, String healthclassName)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineAppServerChange", new Object[]{newAS, oldAS, healthclassName, this});
    
    //first find added items to the array
    
    Iterator iter = newAS.iterator();
    
    while(iter.hasNext())
    {
        String newMember = (String)iter.next();
        
        // Duplicates are not merged, so a member listed twice in the new version and absent from
        // the old sends two added notifications.
        if(!oldAS.contains(newMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.added",healthclassName,newMember,1);
        }
    }
    
    //the find deleted items in the array
    iter = oldAS.iterator();
    
    while(iter.hasNext())
    {
        String oldMember = (String)iter.next();
        
        // Removals are checked against the full new list, so reordering members sends nothing.
        if(!newAS.contains(oldMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.removed",healthclassName,oldMember,1);
        }
    }
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineAppServerChange");
  }
  
  
  /**
   * Same contains-based diff as for app servers, tagged with type 2 for clusters.
   */
  private void determineClusterChange(ArrayList newCL, ArrayList oldCL, String healthclassName)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineClusterChange", new Object[]{newCL,oldCL,healthclassName, this});
    
    //first find added items to the array
    
    Iterator iter = newCL.iterator();
    
    while(iter.hasNext())
    {
        String newMember = (String)iter.next();
        
        // Cluster names are compared by exact string, so a renamed cluster shows up as one removal
        // and one addition.
        if(!oldCL.contains(newMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.added",healthclassName,newMember,2);
        }
    }
    
    //the find deleted items in the array
    iter = oldCL.iterator();
    
    while(iter.hasNext())
    {
        String oldMember = (String)iter.next();
        
        if(!newCL.contains(oldMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.removed",healthclassName,oldMember,2);
        }
    }
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineClusterChange");
  }
  
  
  
  /**
   * Same diff for dynamic clusters, tagged with type 3.
   */
  private void determineDynamicClusterChange(ArrayList newDC, ArrayList oldDC, String healthclassName)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineDynamicClusterChange", new Object[]{newDC,oldDC,healthclassName, this});
    
    //first find added items to the array
    
    Iterator iter = newDC.iterator();
    
    while(iter.hasNext())
    {
        String newMember = (String)iter.next();
        
        if(!oldDC.contains(newMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.added",healthclassName,newMember,3);
        }
    }
    
    //the find deleted items in the array
    iter = oldDC.iterator();
    
    while(iter.hasNext())
    {
        String oldMember = (String)iter.next();
        
        if(!newDC.contains(oldMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.removed",healthclassName,oldMember,3);
        }
    }
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineDynamicClusterChange");
  }
  
  
  /**
   * Same diff for generic server clusters, tagged with type 6.
   */
  private void determineGenericServerClusterChange(ArrayList newGSC, ArrayList oldGSC, String healthclassName)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineGenericServerClusterChange", new Object[]{newGSC,oldGSC,healthclassName, this});
    
    //first find added items to the array
    
    Iterator iter = newGSC.iterator();
    
    while(iter.hasNext())
    {
        String newMember = (String)iter.next();
        
        if(!oldGSC.contains(newMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.added",healthclassName,newMember,6);
        }
    }
    
    //the find deleted items in the array
    iter = oldGSC.iterator();
    
    while(iter.hasNext())
    {
        String oldMember = (String)iter.next();
        
        if(!newGSC.contains(oldMember))
        {
            sendHealthClassNotification("websphere.healthclass.member.removed",healthclassName,oldMember,6);
        }
    }
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineGenericServerClusterChange");
  }
  

  /**
   * Parse the docURI to get the HealthClass name.  The healthClass name
   * is between the last "/healthclasses/" and the last "/healthclass.xml".
   * 
   * @param docUri the healthclass doc uri
   * 
   * @return the HealthClass name
   */
  private String parseHealthClassName(String docUri) 
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "parseHealthClassName", new Object[]{docUri, this});
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseHealthClassName: Doc URI = "+docUri);
    
    String name = "";
    
    // For ".../healthclasses/Gold/healthclass.xml", index moves past "/healthclasses/" and the
    // substring stops at "/healthclass.xml", giving "Gold".
    int index = docUri.lastIndexOf("/healthclasses/");
    int endIndex = docUri.lastIndexOf("/healthclass.xml");
    
    index += "/healthclasses/".length();
    // Because the last occurrences are used, a nested path still yields the innermost folder name.
    name = docUri.substring(index, endIndex);
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseHealthClassName: Parsed URI = "+name);
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "parseHealthClassName", name);
    return name;
  }
  
  /**
   * Extracts the folder name between the last "/dynamicclusters/" and "/dynamiccluster.xml"; for
   * example, "cells/c1/dynamicclusters/DC1/dynamiccluster.xml" gives "DC1".
   */
  private String parseDCName(String docUri) 
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "parseDCName", new Object[]{docUri, this});
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseDCName: Doc URI = "+docUri);
    
    String name = "";
    
    int endIndex = docUri.lastIndexOf("/dynamiccluster.xml");
    int index = docUri.lastIndexOf("/dynamicclusters/");
    
    index += "/dynamicclusters/".length();
    name = docUri.substring(index, endIndex);
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseDCName: Parsed URI = "+name);
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "parseDCName", name);
    return name;
  }
  
  /**
   * Extracts the folder name between the last "/clusters/" and "/cluster.xml"; for example,
   * "cells/c1/clusters/C1/cluster.xml" gives "C1".
   */
  private String parseCLName(String docUri) 
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "parseCLName", new Object[]{docUri, this});
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseCLName: Doc URI = "+docUri);
    
    String name = "";
    
    int endIndex = docUri.lastIndexOf("/cluster.xml");
    int index = docUri.lastIndexOf("/clusters/");
    
    index += "/clusters/".length();
    name = docUri.substring(index, endIndex);
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseCLName: Parsed URI = "+name);
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "parseCLName", name);
    return name;
  }
  
  /**
   * Parse the node and server name from the APserver doc URI so that
   * we can cleanup health classes.
   * 
   * @param docUri the appserver doc uri
   * 
   * @return the AppServer name in the form server:!:node
   */
  private String parseAPName(String docUri)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "parseAPName", new Object[]{docUri, this});
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseAPName: Doc URI = "+docUri);
    
    String ap_name = "";
    String nodeName = "";
    String s_name = "";
    
    // Both ends of the server name come from last occurrences, and the node name ends where
    // "/servers/" begins.
    int endIndex = docUri.lastIndexOf("/server.xml");
    int index = docUri.lastIndexOf("/servers/");
    
    // Without a "/servers/" segment no substring is taken, and both parts stay empty.
    if (index != -1) {
      int nIndex = docUri.lastIndexOf("/nodes/");
      s_name = docUri.substring(index + "/servers/".length(), endIndex);
      // For "cells/c1/nodes/n1/servers/s1/server.xml", s_name is "s1" and nodeName is "n1", so the
      // result below is "s1:!:n1".
      nodeName = docUri.substring(nIndex + "/nodes/".length(), index);
    }
    ap_name = s_name + ":!:" + nodeName;
    
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseAPName: Parsed URI = "+ap_name);
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "parseAPName", ap_name);
    return ap_name;
  }
  
  
  /**
   * Parse the dynamic cluster name from a GenericServerCluster doc.
   * 
   * @param docUri the docUri.
   * 
   * @return the dynamicClusterName
   */
  private String parseGSCName(String docUri)
  {
    // Takes the name from the dynamic cluster folder that holds proxy-environment.xml; for
    // example, "cells/c1/dynamicclusters/DC1/proxy-environment.xml" gives "DC1".
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "parseGSCName", new Object[]{docUri, this});
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseGSCName: Doc URI = "+docUri);

    String name = "";
    
    int endIndex = docUri.lastIndexOf("/proxy-environment.xml");
    int index = docUri.lastIndexOf("/dynamicclusters/");
    
    index += "/dynamicclusters/".length();
    name = docUri.substring(index, endIndex);
    if(tc.isDebugEnabled())
        Tr.debug(tc, "HealthPolicyMonitorImpl:parseGSCName: Parsed URI = "+name);
    
    if ( tc.isEntryEnabled() ) Tr.exit(tc, "parseGSCName", name);
    return name;
  }
  
  
  /**
   * cleanupHealthClasses.
   * <p>
   * This method is called whenever an AppServer, Cluster, DynamicCluster or
   * GenericServerCluster is deleted.  It makes a workspace and uses the
   * HealthConfig utility class to get the list of HealthClasses within that
   * workspace.  It then iterates through all targetMemberships for each
   * healthClass and looks for the membership of the given name and type.
   * If that membership is found, it is removed and the HealthClass is saved.
   * The workspace is synch'd if anything was saved, and finally the workspace
   * is removed from the workspace manager.
   * </p>
   * 
   * @param memberName the name of the member to delete
   * @param memberType the type of the member to delete
   */
  private void cleanUpHealthClasses(String memberName, int memberType)
  {
    if ( tc.isEntryEnabled() ) Tr.entry(tc, "cleanUpHealthClasses", new Object[]{memberName, new Integer(memberType), this});
    
    // The millisecond timestamp gives each cleanup its own workspace name, unless two cleanups
    // start within the same millisecond.
    String workspaceName = new String("HealthConfigMonitorImpl_" + System.currentTimeMillis());
    //This is used to determine whether or not the Work Space needs to get re-sync'd at the end
    boolean syncNeeded = false;
    
    try
    {
      // create workspace
      WorkSpace workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(workspaceName);
      

      //List all HealthClasses in the workspace.
      HealthClass [] classList = HealthConfigXDUtil.getHealthClasses(workspace);
      
      if(tc.isDebugEnabled())
          Tr.debug(tc, "Iterating through "+classList.length+"health classes");
      
      //Iterate through the HealthClasses looking for targetMemberships that match the
      //given memberName and memberType
      for(int i = 0; i < classList.length; i++)
      {
          HealthClass hclass = classList[i];
          
          if(tc.isDebugEnabled())
              Tr.debug(tc, "Parsing through healthClass "+hclass.getName());
          
          // This is the model's live list, so removing from it changes the health class that is
          // saved below.
          EList es_target_m = hclass.getTargetMemberships();
          
          // Only the first match per health class is removed, because the loop breaks once a match
          // is found.
          TargetMembership tmToDelete = null;
          
          Iterator iter = es_target_m.iterator();
          
          //Dig down through all the memberships to find the one that needs to be
          //deleted.
          while(iter.hasNext()){
              TargetMembership tm = (TargetMembership)iter.next();
              
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "member is "+tm.getMemberString()+" of type "+tm.getType() );
              
              //Match on both the type and the member name.
              if(tm.getType() == memberType && tm.getMemberString().equals(memberName))
              {
                  if(tc.isDebugEnabled())
                      Tr.debug(tc, "setting a delete for "+memberName+"from health class "+
                              hclass.getName());
                  
                  //remember the membership to delete
                  tmToDelete = tm;
                  break;
              }
          }
          
          if(tmToDelete != null)
          {
              // A failure while saving one health class is logged, and the scan moves on to the
              // remaining classes.
              try
              {
                  //Get rid of this target membership and save the doc
                  if(tc.isDebugEnabled())
                      Tr.debug(tc, "Removing member and saving healthclass and synching workspace.");

                  // Removing the membership from the live list and then saving persists the change
                  // to the workspace copy of healthclass.xml.
                  es_target_m.remove(tmToDelete);
                  
                  hclass.eResource().save(new HashMap(0));
                  
                  // Set only after a save succeeds, so the workspace is synched only when at least
                  // one class changed.
                  syncNeeded = true;
              }
              catch(Exception ex)
              {
                  Tr.error(tc, "ERROR_SAVING_HEALTHCLASS_DURING_CLEANUP",new Object[] {hclass.getName(),ex});
              }
          }
          
      }
      //Something was save so lets synch
      if(syncNeeded)
          workspace.synch(new HashMap(0));
      
      //Need to clean up the workspace before we leave
      
      WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceName);
      
    }catch(Exception e)
    {
      // Failures in creating the workspace, listing classes, synching or removing the workspace
      // are logged with the member name and not rethrown.
      Tr.error(tc,"ERROR_DURING_HEALTHCLASS_CLEANUP",new Object[] {memberName, e});
    }
    

    if ( tc.isEntryEnabled() ) Tr.exit(tc, "cleanUpHealthClasses");
  }

  private void sendHealthClassNotification(String type, String name, Object modValue)
  {

      if ( tc.isEntryEnabled() ) Tr.entry(tc, "sendHealthClassNotification", new Object[]{type, name, modValue, this});
      // The Properties object becomes the notification's user data, so its key names are what
      // listeners read.
      Properties props = new Properties();
      props.put("healthClassName", name);
      if(tc.isDebugEnabled())
          Tr.debug(tc, "HealthPolicyMonitorImpl:sendHealthClassNotification: "+type+";"+name);
          
      
      // Properties is a Hashtable, which rejects null values, so modifiedValue is added only when
      // one is given.
      if(modValue != null)
          props.put("modifiedValue", modValue);

      // The send is delegated to the inner MBean, which logs any failure instead of throwing it
      // back to the comparison code.
      healthPolicyMBean.sendHealthPolicyMonitorNotification(props, type);
      
      if ( tc.isEntryEnabled() ) Tr.exit(tc, "sendHealthClassNotification");
  }
  
  /**
   * Variant that also sends units, as used for age, response time and threshold time changes.
   */
  private void sendHealthClassNotification(String type, String name, Object modValue,
                                           Object modValueUnits)
  {

      if ( tc.isEntryEnabled() ) Tr.entry(tc, "sendHealthClassNotification", new Object[]{type, name, modValue, modValueUnits, this});
      Properties props = new Properties();
      props.put("healthClassName", name);
      if(tc.isDebugEnabled())
          Tr.debug(tc, "HealthPolicyMonitorImpl:sendHealthClassNotification: "+type+";"+name);
          
      
      if(modValue != null)
          props.put("modifiedValue", modValue);
      
      // Units are optional here too, and a null units value leaves the key out.
      if(modValueUnits != null)
          props.put("modifiedValueUnits", modValueUnits);

      healthPolicyMBean.sendHealthPolicyMonitorNotification(props, type);
      
      if ( tc.isEntryEnabled() ) Tr.exit(tc, "sendHealthClassNotification");
  }
  

  /**
   * Membership variant: childName is the member string and childType its type code (1, 2, 3, 4 or
   * 6).
   */
  private void sendHealthClassNotification(String type, String hcName, String tarName, int tarType)
  {

      if ( tc.isEntryEnabled() ) Tr.entry(tc, "sendHealthClassNotification", new Object[]{type, hcName, tarName, new Integer(tarType), this});

      Properties props = new Properties();
      props.put("healthClassName", hcName);
      props.put("childName",tarName);
      // The type is boxed as an Integer so that it can be stored in the Properties map.
      props.put("childType",new Integer(tarType));
      
      
      if(tc.isDebugEnabled())
          Tr.debug(tc, "HealthPolicyMonitorImpl:sendHealthClassNotification: "+type+";"+hcName+";"+tarName);

      healthPolicyMBean.sendHealthPolicyMonitorNotification(props, type);
      
      if ( tc.isEntryEnabled() ) Tr.exit(tc, "sendHealthClassNotification");
  }

  /**
   * Built-in actions are compared by action type, and custom actions by a compound key, because
   * several custom actions share the CUSTOM type.
   */
  private void determineHealthActionChange(HealthClass nHC, HealthClass pHC)
  {
      if ( tc.isEntryEnabled() ) Tr.entry(tc, "determineHealthActionChange", new Object[]{nHC, pHC, this});
    
    ArrayList newHealthActions = new ArrayList();
    ArrayList oldHealthActions = new ArrayList();
    ArrayList newCustomActionKeys = new ArrayList();
    ArrayList oldCustomActionKeys = new ArrayList();
    
    //Separate out the two types of health actions.
    Iterator iter = nHC.getHealthActions().iterator();
    
    while(iter.hasNext())
    {
        HealthAction ha = (HealthAction)iter.next();
        
        HealthActionType hat = ha.getActionType();
        
        // CUSTOM_LITERAL actions are assumed to be CustomHealthAction instances so that their name
        // and target can form the key.
        if(hat == HealthActionType.CUSTOM_LITERAL)
        {
            CustomHealthAction cha = (CustomHealthAction)ha;
            
            newCustomActionKeys.add(constructCustomActionKey(cha));
        }
        else
        {
            // Only the type is kept, so two built-in actions of the same type count as one for the
            // comparison.
            newHealthActions.add(hat);
        }
    }
    
    iter = pHC.getHealthActions().iterator();
    
    while(iter.hasNext())
    {
        HealthAction ha = (HealthAction)iter.next();
        
        HealthActionType hat = ha.getActionType();
        
        if(hat == HealthActionType.CUSTOM_LITERAL)
        {
            CustomHealthAction cha = (CustomHealthAction)ha;
            
            // The previous version is split the same way, so both sides are compared like for
            // like.
            oldCustomActionKeys.add(constructCustomActionKey(cha));
        }
        else
        {
            oldHealthActions.add(hat);
        }
    }
    
    //first find added actions
    iter = newHealthActions.iterator();
    
    while(iter.hasNext())
    {
        HealthActionType newHAction = (HealthActionType)iter.next();
        
        if(!oldHealthActions.contains(newHAction))
        {
            // The notification carries the action's int code from convertHealthAction, not the
            // action object.
            sendHealthClassNotification("websphere.healthclass.health.action.added",nHC.getName(),new Integer(convertHealthAction(newHAction)));
        }
    }
    
    //find added custom actions.  Just need to do a List.contains, since we've already created
    //compound keys.
    iter = newCustomActionKeys.iterator();
    
    while(iter.hasNext())
    {
        String newHAction = (String)iter.next();
        
        if(!oldCustomActionKeys.contains(newHAction))
        {
            // A custom action notification carries only the CUSTOM code 5, not the key; moving a
            // custom action to another server sends one added and one removed, both with 5.
            sendHealthClassNotification("websphere.healthclass.health.action.added",nHC.getName(),new Integer(convertHealthAction(HealthActionType.CUSTOM_LITERAL)));
        }
    }
    
    //then find deleted actions
    iter = oldHealthActions.iterator();
    
    while(iter.hasNext())
    {
        HealthActionType oldHAction = (HealthActionType)iter.next();
        
        if(!newHealthActions.contains(oldHAction))
        {
            // Removed built-in actions are found by the reverse contains check on the type lists.
            sendHealthClassNotification("websphere.healthclass.health.action.removed",nHC.getName(),new Integer(convertHealthAction(oldHAction)));
        }
    }
    
    //find removed custom actions and send notification with type of CUSTOM.
    iter = oldCustomActionKeys.iterator();
    
    while(iter.hasNext())
    {
        String oldHAction = (String)iter.next();
        
        if(!newCustomActionKeys.contains(oldHAction))
        {
            // Removed custom actions are found by key, so changing any of name, node or server
            // counts as a removal of the old key.
            sendHealthClassNotification("websphere.healthclass.health.action.removed",nHC.getName(),new Integer(convertHealthAction(HealthActionType.CUSTOM_LITERAL)));
        }
    }
    
      if ( tc.isEntryEnabled() ) Tr.exit(tc, "determineHealthActionChange");
  }

  /***
   * Used to construct the health actions keys.
   * @param cha the custom health action
   * @return a key of the form /actionName/targetNode/targetServer/
   */
  private static String constructCustomActionKey(CustomHealthAction cha)
  {
      // Null parts become empty strings, so an action "dump" with no node and server "s1" gives
      // "/dump//s1/".
      StringBuffer k = new StringBuffer();
      
      String actionName = "";
      String targetNode = "";
      String targetServer = "";
      
      if(cha.getActionName() != null)
          actionName = cha.getActionName();
      if(cha.getTargetNode() != null)
          targetNode = cha.getTargetNode();
      if(cha.getTargetServer() != null)
          targetServer = cha.getTargetServer();
      
      // The slashes around each part keep the fields apart in the key, so the three values can be
      // compared as one string.
      k.append("/");
      k.append(actionName);
      k.append("/");
      k.append(targetNode);
      k.append("/");
      k.append(targetServer);
      k.append("/");
      
      return k.toString();
  }
  
 
  /**
   * Maps AGGRESSIVE to 0, NORMAL to 1 and CONSERVATIVE to 2, and these ints are what detection
   * level notifications carry.
   */
  public static int convertConditionLevel(ConditionLevel cl)
  {
    if(cl == ConditionLevel.AGGRESSIVE_LITERAL)
      return 0;
    else if(cl == ConditionLevel.NORMAL_LITERAL)
      return 1;
    else if(cl == ConditionLevel.CONSERVATIVE_LITERAL)
      return 2;
    // Any other value, including null, is reported as 1, the same as NORMAL.
    return 1; // default to normal
  }
  
  /**
   * Maps each action type to a fixed int from 0 to 7, and these ints are what health action
   * notifications carry.
   */
  public static int convertHealthAction(HealthActionType ha)
  {
    if(ha == HealthActionType.RESTART_LITERAL)
      return 0;
    else if(ha == HealthActionType.THREADDUMP_LITERAL)
      return 1;
    else if(ha == HealthActionType.HEAPDUMP_LITERAL)
      return 2;
    else if(ha == HealthActionType.SETMAINTENANCEMODE_LITERAL)
      return 3;
    else if(ha == HealthActionType.UNSETMAINTENANCEMODE_LITERAL)
      return 4;
    else if(ha == HealthActionType.CUSTOM_LITERAL)
      return 5;
    else if(ha == HealthActionType.SETMAINTENANCEMODE_BREAK_LITERAL)
        return 6;
    else if(ha == HealthActionType.SETMAINTENANCEMODE_STOP_LITERAL)
        return 7;
    
    // Any unlisted type, including null, returns 0, the same code as RESTART.
    return 0; // default to restart
    
  }
  
  /**
   * Inner, non-static MBean that uses the enclosing tc, and it gets getObjectName and
   * sendNotification from RuntimeCollaborator.
   */
  public class HealthPolicyMBean extends RuntimeCollaborator
  {
  
      /**
       * Only the enclosing class calls this method; type is the notification type string and props
       * becomes its user data.
       */
      private void sendHealthPolicyMonitorNotification(Properties props, String type)
      {
          if(tc.isDebugEnabled())
              Tr.debug(tc, "sending a notification:  "+type+":"+props.toString());

          // In this three-argument constructor the long is the sequence number, so the current
          // time in milliseconds fills that role, and Notification sets its own timestamp.
          Notification notif = new Notification(type, getObjectName(), System.currentTimeMillis());

          // Listeners read healthClassName, modifiedValue, modifiedValueUnits, childName or
          // childType from this Properties object.
          notif.setUserData(props);

          try{
              if(tc.isDebugEnabled())
                  Tr.debug(tc, "HealthPolicyMonitorImpl:sendHealthPolicyMonitorNotification: "+type+";"+props.toString());

              // A send failure is logged and not rethrown, so the remaining comparisons for the
              // change still run.
              sendNotification(notif);
          }  catch(Exception e) {
              Tr.error(tc, "ERROR_SENDING_NOTIFICATION", new Object[] {e});
          }
      }
  }

  /**
   * Reads the document's current repository copy and returns the names of its GenericServerCluster
   * root objects; onChangeStart and onChangeCompletion call it to get the before and after lists.
   */
  private ArrayList getGenericServerClusterNames(String docUri)
  {
      if ( tc.isEntryEnabled() ) Tr.entry(tc, "getGenericServerClusterNames");
      // Created up front and always returned, so callers get an empty list rather than null when
      // loading fails.
      ArrayList gscNames = new ArrayList();

      try {

          DocumentContentSource source = ConfigRepositoryFactory.getConfigRepository().extract(docUri);
          ResourceSet resourceSet = new WASResourceSetImpl();
          Resource resource =
              resourceSet.createResource(URI.createFileURI(source.getDocument().getURI()));

          resource.load(source.getSource(), new HashMap());

          Collection contents = resource.getContents();

          // An empty or null contents collection leaves the list empty.
          if ((contents != null) && (contents.size() > 0)) {
              Iterator iter = contents.iterator();
              while (iter.hasNext()) {
                  Object obj = iter.next();
                  // Root objects of other types in the same document are skipped.
                  if (obj instanceof GenericServerCluster) {
                      GenericServerCluster gsc = (GenericServerCluster)obj;
                      gscNames.add(gsc.getName());
                  }
              }
          }

      } catch (Exception e) {
          // Errors are logged and not rethrown, and any names collected before the failure are
          // still returned.
          Tr.error(tc, "ERROR_HEALTHCONFIG_MONITOR", e);
      }
      if ( tc.isEntryEnabled() ) Tr.exit(tc, "getGenericServerClusterNames");

      // The list has one entry per cluster object, and duplicate names are kept as they appear in
      // the document.
      return gscNames;

  }


}
