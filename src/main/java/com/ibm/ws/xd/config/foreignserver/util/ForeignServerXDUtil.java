/*
 * Static helpers read and edit one server's configuration: the components and process definitions
 * in server.xml, its external file services, its descriptive properties and the entries of
 * variables.xml. Many methods extract the file into a RepositoryContext when needed, load it
 * through that context's EMF ResourceSet, take the first Server or VariableMap root, change it in
 * memory and, for edits, save the resource. Other methods reach the same data over a ConfigService
 * Session by resolving ObjectNames from containment paths, or read node metadata through
 * MembershipPolicyWorkSpaceODCLayer. Form values arrive in Hashtables keyed either as
 * colon-separated group paths or as refId|name pairs. Many methods print and swallow exceptions
 * and return null, false, "" or an empty list.
 */
package com.ibm.ws.xd.config.foreignserver.util;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.customprocessexec.NamedJavaProcessDef;
import com.ibm.websphere.models.config.customprocessexec.NamedProcessDef;
import com.ibm.websphere.models.config.descriptiveproperties.DescriptivePropertyGroup;
import com.ibm.websphere.models.config.descriptiveproperties.DiscoverableDescriptiveProperty;
import com.ibm.websphere.models.config.descriptiveproperties.DisplayDescriptor;
import com.ibm.websphere.models.config.externalfileservices.ExternalFile;
import com.ibm.websphere.models.config.externalfileservices.ExternalFileService;
import com.ibm.websphere.models.config.externalfileservices.ExternalFileServicesFactory;
import com.ibm.websphere.models.config.externalfileservices.impl.ExternalFileServicesFactoryImpl;
import com.ibm.websphere.models.config.foreignservers.ForeignServer;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.processexec.ProcessDef;
import com.ibm.websphere.models.config.variables.VariableMap;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.ws.config.middlewaredescriptor.commands.NewCommand;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.template.RefObjectHelperFactory;
import com.ibm.ws.xd.config.middlewareserver.MiddlewareServerHelper;
import com.ibm.ws.xd.membershippolicy.MembershipPolicyWorkSpaceODCLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Holds no instance state because every member is static. Each call receives its workspace,
 * repository context or session from the caller, and the file-based methods load a fresh Resource
 * instead of keeping one between calls.
 */
public class ForeignServerXDUtil implements ForeignServerConstants{

	/**
	 * Source-class name passed to logger.entering and logger.exiting. Those trace records show
	 * this text, not the real class name.
	 */
	protected static final String className = "ForeignServerXDUtils";
	private static final int NUM_TOKENS = 3;
	/**
	 * One shared java.util.logging logger. FINER checks wrap the entry and exit tracing, while
	 * FINEST messages are logged without a check and are filtered by the logger's level.
	 */
	protected static Logger logger = Logger.getLogger(ForeignServerXDUtil.class.getName());
	/**
	 * Joins a property's refId and name into a form key such as R|enabled.
	 * updateUncheckPropertiesCollection builds keys this way. updateMiddlewareServerByRefId splits
	 * them with a StringTokenizer, which reads this string as a set of single delimiter
	 * characters.
	 */
	private static final String PROP_KEY_DELIMITER = "|";
	/**
	 * Separates nested group names from the property name in form keys, and is used with
	 * String.split and indexOf. A colon has no special meaning in a regular expression, so
	 * "endpoint:custom:port" splits into endpoint, custom and port.
	 */
	private static final String FORM_KEY_DELIMITER = ":";
	

	/**
	 * Returns the URI of the first context of type cells that the workspace reports. With several
	 * cells the choice follows the collection's iteration order. With none, next() throws
	 * NoSuchElementException instead of returning null.
	 */
	public static String getTheCellName(WorkSpace workSpace)
		throws WorkSpaceException {


		// getMetaData().getContextType turns the type name into the descriptor that findContext
		// needs in order to list contexts of that kind.
		Collection cells = workSpace.findContext(workSpace.getMetaData().getContextType(
				"cells"));

		RepositoryContext cellContext = (RepositoryContext) cells.iterator()
				.next();

		String cellname = cellContext.getURI();

		return cellname;

	}

	
	/**
	 * Returns the server's named process definitions, both NamedJavaProcessDef and
	 * NamedProcessDef, in the order server.xml lists them. Other ProcessDef kinds are left out,
	 * and a missing Server root gives an empty list.
	 */
	public static Collection getProcDefs(RepositoryContext fileContext){
		String methodName = "getProcDefs";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		Resource resource = null;
		ResourceSet resourceSet = fileContext.getResourceSet();
		String filename = "server.xml";
		// server.xml must be extracted into the context before the resource set can load it by its
		// relative name. Extraction runs only when isExtracted reports false, so a copy that is
		// already extracted is left as it is.
		try {
            //Initialize resource
			if (!fileContext.isExtracted(filename)) {
				
    			fileContext.extract(filename, false);
    		}
    		// The bare file name is handed to the context's resource set, which creates and owns
    		// the Resource. A new Resource is created and loaded on every call.
    		resource = resourceSet.createResource(URI.createURI(filename));
			// load the resource contents, passing no options to load
            resource.load(new HashMap());

            // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
        }
        catch(Exception e) { }
        Collection contents = resource.getContents();
        Iterator cI = contents.iterator();
        Server server = null;
        // Takes the first Server among the resource's root objects and ignores any later roots.
        while(cI.hasNext()) {
        	Object element = cI.next();
			if (element instanceof Server){
				server = (Server) element;
				logger.finest("Found Server object");
				break;
			}
		}
        // Starts empty, so a missing Server or an empty definitions list gives an empty collection
        // rather than null.
        Collection procDefs = new ArrayList();
        if(server!= null){
        	Collection procList = server.getProcessDefinitions();
        	 Iterator procIter = procList.iterator();
        	 while (procIter.hasNext()) {
     			Object procDef = procIter.next();
     			// Both branches add the element and differ only in their trace message, so either
     			// named kind is accepted.
     			if(procDef instanceof NamedJavaProcessDef){
     				logger.finest("Found NamedJavaProcessDef");
     				procDefs.add(procDef);
     			} else if (procDef instanceof NamedProcessDef){
     				logger.finest("Found NamedProcessDef");
     				procDefs.add(procDef);
     			}
     		 }
        }
		return procDefs;
	}

	/**
	 * Returns the ForeignServer component of the server's server.xml, looked up in the workspace
	 * 
	 */
	public static ForeignServer getForeignServer(WorkSpace workspace, String cellName, String nodeName, String serverName ) {

		String methodName = "getForeignServer";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { workspace, cellName, nodeName, serverName });
		}
		// Stays null unless a ForeignServer component is found. Any failure below ends in null as
		// well, including a path that findContext cannot resolve.
		ForeignServer foreignServer = null; 

		try {
            // Builds the server's context path from its parts. For cell c1, node n1 and server s1
            // the path is c1/nodes/n1/servers/s1, which findContext resolves against the
            // workspace.
            RepositoryContext fileContext = (RepositoryContext) workspace
					.findContext(cellName+ "/nodes/" + nodeName
							+ "/servers/" + serverName);

		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return foreignServer;}
            // The inner catch has already returned null when extraction or loading failed, so
            // resource here holds the loaded server.xml contents.
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Determine if this is a ForeignServer object and return it
            if(server!= null){
            	// Scans the Server's components in order and keeps only the first ForeignServer.
            	// Any later one is not returned.
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			if(endwsPoint instanceof ForeignServer){
         				foreignServer = (ForeignServer)endwsPoint; 
         				logger.finest("Found Foreign server!");
         				break;
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return foreignServer;	

	}

	/**
	 * Returns the ForeignServer component of the server.xml in the given context
	 * 
	 */
	public static ForeignServer getForeignServer(RepositoryContext fileContext, String cellName, String nodeName, String serverName ) {

		// Does the same lookup as the workspace overload, but reads server.xml straight from the
		// given context. cellName, nodeName and serverName reach only the entry trace.
		String methodName = "getForeignServer";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, cellName, nodeName, serverName });
		}
		ForeignServer foreignServer = null; 

		try {

			ResourceSet resourceSet = fileContext.getResourceSet();
			Resource resource = null;
			String filename = "server.xml";
			//Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return foreignServer;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Determine if this is a ForeignServer object and return it
            if(server!= null){
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			if(endwsPoint instanceof ForeignServer){
         				foreignServer = (ForeignServer)endwsPoint; 
         				logger.finest("Found Foreign server!");
         				break;
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return foreignServer;	

	}

	
	
	/**
	 * Returns all ExternalFileService components of the server.xml in the given context
	 * 
	 */
	public static List getExternalFileServices(RepositoryContext fileContext, String cellName, String nodeName, String serverName ) {

		// Unlike the single-object lookups, this gathers every ExternalFileService component in
		// component order. The three name arguments are only traced, and a load failure returns
		// the list while it is still empty.
		String methodName = "getExternalFileServices";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, cellName, nodeName, serverName });
		}
		// This list is what every path returns, so the caller gets an empty list rather than null
		// when nothing is found or loading fails.
		List externalFileServiceList = new ArrayList(); 

		try {
             
		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return externalFileServiceList;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Collect the ExternalFileService components
            if(server!= null){
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			// Every matching component is added, so services that share a name all appear
         			// in the list.
         			if(endwsPoint instanceof ExternalFileService){

         				ExternalFileService efs= (ExternalFileService)endwsPoint; 
         				logger.finest("Found External FileService!");
         				externalFileServiceList.add(efs);
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return externalFileServiceList; 	
	}
	
	
	/**
	 * Returns the enable state of the named ExternalFileService
	 * 
	 */
	public static boolean getExternalFileServiceState(RepositoryContext fileContext, String cellName, String nodeName, String serverName, String nameVal ) {

		// Reports isEnable of the first ExternalFileService whose name equals nameVal. false comes
		// back when the service is disabled, when it is missing and when the file cannot be
		// loaded, so the result cannot tell those cases apart.
		String methodName = "getExternalFileServiceState";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, cellName, nodeName, serverName, nameVal });
		}
		boolean external_enabled = false;

		try {
             
		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return external_enabled;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Find the ExternalFileService with the given name
            if(server!= null){
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			if(endwsPoint instanceof ExternalFileService){
         				ExternalFileService efs= (ExternalFileService)endwsPoint;
         				// getName() is the receiver of equals, so a service with a null name
         				// raises an exception. The outer catch prints it and the method returns
         				// false.
         				if(efs.getName().equals(nameVal)){
             				logger.finest("Found External FileService!");
             				external_enabled = efs.isEnable();
             				logger.finest("Retrieved the service state: "+ external_enabled);
             				break;
             			}
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return external_enabled; 	
	}
	
	/**
	 * Sets the enable state of the named ExternalFileService and saves server.xml
	 * 
	 */
	public static void setExternalFilesServiceState(RepositoryContext fileContext,  String nameVal, boolean state ) {

		// Sets the enable flag on each ExternalFileService named nameVal and saves server.xml
		// after each match. Nothing is saved when no service matches.
		String methodName = "setExternalFilesServiceState";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, nameVal, new Boolean(state) });
		}
		try {
             
		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Find the ExternalFileService with the given name
            if(server!= null){
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			if(endwsPoint instanceof ExternalFileService){
         				ExternalFileService efs= (ExternalFileService)endwsPoint;
         				if(efs.getName().equals(nameVal)){
             				logger.finest("Retrieving external files.");
             				List fileList = efs.getExternalFiles();
             		        Iterator eFileIter = fileList.iterator();
             		        // The flag changes on the loaded model, and save writes the whole
             		        // server.xml resource back into the context. There is no break, so a
             		        // second service with the same name is also updated and saved again.
             		        efs.setEnable(state);
             		        resource.save(new HashMap());
             				
         				}
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return ; 	
	}
	/**
	 * Returns the file paths of the named ExternalFileService in their listed order, or an empty
	 * list when no service has that name. It relies on findExternalFileServiceByName, which loads
	 * server.xml again through getExternalFileServices.
	 */
	public static List getExternalFilesByService(RepositoryContext fileContext, String cellName, String nodeName, String serverName, String nameVal ) {

		String methodName = "getExternalFilesByService";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, cellName, nodeName, serverName, nameVal });
		}
		List externalFilePathList = new ArrayList(); 

		    ExternalFileService efsList = findExternalFileServiceByName( fileContext,  cellName,  nodeName,  serverName,  nameVal );
		    if(efsList != null){
		        logger.finest("Retrieving external files.");
			    List fileList = efsList.getExternalFiles();
			    Iterator eFileIter = fileList.iterator();
		        while(eFileIter.hasNext()){
		        	ExternalFile eFileObj = (ExternalFile)eFileIter.next();
		        	logger.finest("Found External File!");
		        	logger.finest("File path: " + eFileObj.getFilePath());
		        	externalFilePathList.add(eFileObj.getFilePath());
		        }
		    }
	        logger.finest("Returning external files list: " + externalFilePathList);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return externalFilePathList; 	
	}
	

	
	/**
	 * Sets readOnly on the first ExternalFile of the named service whose path equals filePathVal,
	 * then saves server.xml. Paths are compared as stored, before any variable expansion.
	 */
	public static void updateExternalFilesByService(RepositoryContext fileContext, String nameVal, String filePathVal, boolean readOnlyVal ) {

		String methodName = "udpateExternalFilesByService";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, nameVal, filePathVal, new Boolean(readOnlyVal)});
		}
		try {
             
		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Find the ExternalFileService with the given name
            if(server!= null){
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			if(endwsPoint instanceof ExternalFileService){
         				ExternalFileService efs= (ExternalFileService)endwsPoint;
         				if(efs.getName().equals(nameVal)){
             				logger.finest("Retrieving external files.");
             				List fileList = efs.getExternalFiles();
             		        Iterator eFileIter = fileList.iterator();
             		        while(eFileIter.hasNext()){
             		        	ExternalFile eFileObj = (ExternalFile)eFileIter.next();
             		        	logger.finest("Found External File!");
             		        	logger.finest("File path: " + eFileObj.getFilePath());
             		        	
             		        	// Path equality is a case-sensitive string comparison. A path
             		        	// written with a variable reference matches only the same
             		        	// unexpanded text.
             		        	if(eFileObj.getFilePath().equals(filePathVal)){
                 		        	//Update the value of readOnly in the eFileObj
             		        		eFileObj.setReadOnly(readOnlyVal);
                 		        	// The save runs right after the change and the break then
                 		        	// leaves the file loop, so at most one file per matching
                 		        	// service is changed.
                 		        	resource.save( new HashMap());
                 		        	break;
                 		        	
             		        	}
                
             		        }
         				}
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return ; 	
	}
	
	/**
	 * Appends a new ExternalFile for filePathVal to the named service unless a file with exactly
	 * that path already exists, then saves server.xml. platformVal is stored as the new file's
	 * hostname.
	 */
	public static void addExternalFilesByService(RepositoryContext fileContext, String nameVal, String filePathVal, String platformVal, boolean readOnlyVal, boolean compressionVal ) {

		String methodName = "addExternalFilesByService";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, nameVal, filePathVal, platformVal, new Boolean(readOnlyVal), 
					new Boolean(compressionVal)});
		}
		try {
             
		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Find the ExternalFileService with the given name
            if(server!= null){
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			if(endwsPoint instanceof ExternalFileService){
         				ExternalFileService efs= (ExternalFileService)endwsPoint;
         				
         				if(efs.getName().equals(nameVal)){
         				    // Set to true when the path is already listed. A new file is created
         				    // only while it stays false.
         				    boolean newFileStatus = false;
             				logger.finest("Retrieving external files.");
             				List fileList = efs.getExternalFiles();
             		        Iterator eFileIter = fileList.iterator();
             		        if(fileList != null){
             		        	while(eFileIter.hasNext()){
             		        		ExternalFile eFileObj = (ExternalFile)eFileIter.next();
             		        		logger.finest("Found External File!");
             		        		logger.finest("File path: " + eFileObj.getFilePath());
                
             		        		// Exact, case-sensitive match, so a different spelling of a
             		        		// path to the same file counts as a new file.
             		        		if(eFileObj.getFilePath().equals(filePathVal)){
                 		        		logger.finest("NEW FILE" + filePathVal);
             		        		    newFileStatus = true;
             		        		    break;
                 		        	
             		        		}
             		        	}
             		        } else{
             		        	fileList = new ArrayList();
             		        }
             		        if(!newFileStatus){
             		        	logger.finest("New File Added to List");
             		        	// A new factory builds the ExternalFile. Adding it to the
             		        	// service's containment list attaches it to the loaded resource,
             		        	// so the save that follows writes it into server.xml.
             		        	ExternalFileServicesFactory factory =  new ExternalFileServicesFactoryImpl();
             		        	ExternalFile extFileObj = factory.createExternalFile();
             		        	extFileObj.setFilePath(filePathVal);
             		        	extFileObj.setReadOnly(readOnlyVal);
             		        	extFileObj.setHostname(platformVal);
             		        	fileList.add(extFileObj);
             		        	resource.save( new HashMap());
             		        	
             		        }
                
         				}
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return ; 	
	}
	
	/**
	 * Removes the first ExternalFile of the named service whose path equals filePathVal and saves
	 * server.xml. platformVal and compressionVal reach only the entry trace.
	 */
	public static void removeExternalFilesByService(RepositoryContext fileContext, String nameVal, String filePathVal, String platformVal, boolean compressionVal ) {

		String methodName = "removeExternalFilesByService";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, nameVal, filePathVal, platformVal, new Boolean(compressionVal)});
		}
		try {
             
		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            Server server = null;
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					server = (Server) element;
					break;
				}
			}
            
            //Find the ExternalFileService with the given name
            if(server!= null){
            	Collection components = server.getComponents();
            	 Iterator wsI = components.iterator();
            	 while (wsI.hasNext()) {
         			Object endwsPoint = wsI.next();
         			if(endwsPoint instanceof ExternalFileService){
         				ExternalFileService efs= (ExternalFileService)endwsPoint;
         				if(efs.getName().equals(nameVal)){
         					boolean foundFile = false;
             				logger.finest("Retrieving external files.");
             				List fileList = efs.getExternalFiles();
             		        Iterator eFileIter = fileList.iterator();
             		        while(eFileIter.hasNext()){
             		        	ExternalFile eFileObj = (ExternalFile)eFileIter.next();
             		        	logger.finest("Found External File!");
             		        	logger.finest("File path: " + eFileObj.getFilePath());
             		        	
             		        	if(eFileObj.getFilePath().equals(filePathVal)){
                 		        	logger.finest("Removing the following Path: " + filePathVal);
                 		        	// Removing through the list while an iterator is open works
                 		        	// only because the break below ends the loop first. Without
                 		        	// it, the next call to next() could fail with
                 		        	// ConcurrentModificationException.
                 		        	fileList.remove(eFileObj);
                 		        	foundFile = true;
                 		        	resource.save( new HashMap());
                 		        	break;
                 		        	
             		        	}
                
             		        }
         				}
         			}
         		}
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return ; 	
	}
	
	/**
	 * Returns the ExternalFileService with the given name, or null if none is found
	 * 
	 * @param fileContext :RepositoryContext
	 * @param nameVal :String
	 * 
	 */
	public static ExternalFileService findExternalFileServiceByName(RepositoryContext fileContext, String cellName, String nodeName, String serverName, String nameVal ) {

		// Loads the services through getExternalFileServices, so each call reads server.xml again,
		// and returns the first whose name equals nameVal. null means there was no match, or the
		// list was empty after a failed load.
		String methodName = "findExternalFileServiceByName";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, cellName, nodeName, serverName, nameVal} );
		}
		ExternalFileService externalFileServiceObj = null;

		List externalFileServiceList = getExternalFileServices(fileContext, cellName, nodeName, serverName);
		if(externalFileServiceList!=null){
			Iterator iter = externalFileServiceList.iterator();
			while(iter.hasNext()){
				ExternalFileService efsObj = (ExternalFileService)iter.next();
				logger.finest("Current External File Service: " + efsObj.getName());
				if(efsObj.getName().equals(nameVal)){
					logger.finest("Found External FileService with name: " + nameVal);
					externalFileServiceObj = efsObj;
					break;
				}
			}
		}
		logger.finest("Returning external file service obj: " + externalFileServiceObj);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}


		return externalFileServiceObj;
	}
    /**
     * getServer method retrieves the Server object from the workspace
     *      
     * @param WorkSpace wSpace, String cellName, String nodeName, String serverName
     * @return Server serverObj
     * 
     * */
	public static Server getServer( WorkSpace wSpace, String cellName, String nodeName, String serverName){
	
	    String methodName = "getServer";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { wSpace, cellName, nodeName, serverName });
		}

		// Stays null when the context cannot be found, the file cannot be loaded or no Server root
		// exists. Callers such as addProcessDef check for null before editing.
		Server serverObj = null;
		try{
             
		    // Uses the same cell/nodes/node/servers/server path as getForeignServer, so both reach
		    // the same server.xml for the same names.
		    RepositoryContext fileContext = (RepositoryContext) wSpace
					.findContext(cellName+ "/nodes/" + nodeName
							+ "/servers/" + serverName);

		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return serverObj;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            // Returns the first Server root. It stays attached to its resource, which lets callers
            // save through server.eResource() later.
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					serverObj = (Server) element;
					break;
				}
			}
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		
		return serverObj;
		
	}
	
	/**
     * getServer method retrieves the Server object from the server.xml in the given context
     *      
     * @param WorkSpace workspace, RepositoryContext fileContext
     * @return Server serverObj
     * 
     * */
	public static Server getServer( WorkSpace wSpace, RepositoryContext fileContext){
	
	    String methodName = "getServer";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { wSpace, fileContext });
		}

		// The workspace argument is only traced. The Server comes from the given context's
		// server.xml and gives the same null results as the path-based overload.
		Server serverObj = null;
		try{
             
		    ResourceSet resourceSet = fileContext.getResourceSet();
		    Resource resource = null;
		    String filename = "server.xml";
		    //Load the server.xml resource
			try {
                //Initialize resource
				if (!fileContext.isExtracted(filename)) {
					
        			fileContext.extract(filename, false);
        		}
        		resource = resourceSet.createResource(URI.createURI(filename));
				// load the resource contents, passing no options to load
                resource.load(new HashMap());
        
                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
            }
            catch(Exception e) { e.printStackTrace(); return serverObj;}
            Collection serverXMLContents = resource.getContents();
            
            //Gets the the Server object
            Iterator cI = serverXMLContents.iterator();
            while(cI.hasNext()) {
            	Object element = cI.next();
				if (element instanceof Server){
					serverObj = (Server) element;
					break;
				}
			}
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		
		return serverObj;
		
	}
	
	/**
	 * getPropertyValue
	 *
	 */
	public static String getPropertyValue(RepositoryContext fileContext, String cellName, String nodeName, String serverName, String key) throws Exception {

		String methodName = "getPropertyValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { fileContext, cellName,  nodeName, serverName, key });
		}
		// Defaults to the empty string, which is also the result when the server has no
		// ForeignServer component or the key matches nothing.
		String value = ""; 

		// Uses the context overload, so cellName, nodeName and serverName reach only the traces.
		ForeignServer foriegnServer = getForeignServer( fileContext, cellName, nodeName,  serverName );
		if(foriegnServer != null){
			value = getForeignServerPropertyByKey(foriegnServer, key);
		}
		logger.finest("Returning foreign server property value: " + value);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}

		return value;
	}

	/**
	 * getForeignServerPropertyByKey returns the value of a ForeignServer property.
	 * Note: The key format recognized by this method is the same required for an HTML input field name
	 * 
	 * @param ForeignServer foreignServer
	 * @param String key  :  the full name of the property name including any PropertyGroup names, each delimited by the FORM_KEY_DELIMITER.  
	 * The property name is always the last token.
	 * 
	 */

	public static String getForeignServerPropertyByKey(ForeignServer foreignServer, String key) {
		
		String methodName = "findForeignServerPropertyByKey";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		// The empty string is the only failure value. A null input, a missing configuration, an
		// unknown key and a property with an empty value all give "".
		String propValue = "";

		if ((foreignServer == null) || (key == null)){
			logger.finest("Middleware server and/or key null.  key = " + 
					key);
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, methodName);
			}
			return propValue;
		}
		logger.finest("Finding MiddlewareServer property with key = "
				+ key );

		// String.split drops trailing empty tokens. A key such as "endpoint:" therefore yields one
		// token and is searched as the literal name "endpoint:" among the configuration's own
		// properties.
		String[] propTokens = key.split(FORM_KEY_DELIMITER);
		DiscoverableDescriptiveProperty prop = null;
		DescriptivePropertyGroup configProps = foreignServer.getConfiguration();
		if(configProps == null){
			logger.finest("Foreign server configuration was not found!");
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, methodName);
			}
			return propValue;
			
		}
		if(propTokens.length == 1){
			//Just one token, we are trying to retrieve a property whose display names is the key value.  This is an property of the Foreign Server itself
			prop = searchPropertiesByKey(key, configProps.getProperties());
		}
		//If there is more than 1 token
		else if (propTokens.length > 1) {
			// Each top-level group gets the full key. findPropertyByKey accepts it only when the
			// group's name equals the first token, so for "endpoint:port" only a group named
			// endpoint can match, and the first match ends the loop.
			Collection propGroups=configProps.getPropertyGroups();
			Iterator pgIter = propGroups.iterator();
			while(pgIter.hasNext()){
				DescriptivePropertyGroup propGroup = (DescriptivePropertyGroup)pgIter.next();
				prop = findPropertyByKey(key, propGroup);
				if( prop != null){
					break;
				}
			}

		}

		// A stored empty value is reported the same way as a missing property, so callers cannot
		// distinguish the two.
		if ((prop == null) || (prop.getValue().equals(""))) {
			logger.finest("Could not find property with key = "
					+ key );
		} else {
			propValue = prop.getValue();
			logger.finest("Found MiddlewareServer property.  value = " + propValue);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, methodName);
		}
		return propValue;
	}


	/**
	 * updatePropertyValues
	 *
	 */
	public static void updatePropertyValues (WorkSpace wSpace, String cellName, String nodeName, String serverName, Hashtable parms) throws Exception {

		String methodName = "setPropertyValues";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		// Loads the ForeignServer through the workspace path and applies every key of parms with
		// updateForeignServerPropertyByKey. It saves only if at least one key matched a property.
		boolean updated = false;
		ForeignServer foreignServer = getForeignServer( wSpace, cellName, nodeName,  serverName );
		if(foreignServer != null){
			updated = updateForeignServerPropertyByKey(foreignServer, parms);
		}
		// The && order matters here. updated can be true only when a ForeignServer was found, so
		// eResource() is never called on null. A server that belongs to no resource is changed in
		// memory but left unsaved.
		if(updated && foreignServer.eResource() != null) {
			foreignServer.eResource().save(new HashMap());
		} else {
			logger.finest("Not saving changes.");
		}
	}

	/**
	 * Appends procDef as given to the named server's process definitions and saves server.xml at
	 * once. Its type and name are not checked against the existing entries.
	 */
	public static void addProcessDef(WorkSpace wSpace, String cellName, String nodeName, String serverName, Object procDef) throws Exception {

		String methodName = "addProcessDef";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		boolean updated = false;
		Server server = getServer( wSpace, cellName, nodeName,  serverName );
		List procDefList = new ArrayList();
		if(server != null){
			Collection procDefCollection = server.getProcessDefinitions();
			procDefCollection.add(procDef);
			
			// eResource() is null only for a Server that belongs to no resource. In that case the
			// list changes in memory but nothing is written.
			if(server.eResource() != null) {
				server.eResource().save(new HashMap());
			} else {
				logger.finest("Server eResoures is null.  Not saving changes.");
			}
		} else  {
			logger.finest("Server not found. Not saving changes.");
		}
		
	}
	
	/**
	 * Works like the path-based overload, but the Server comes from the given context. The
	 * workspace argument is only passed on to getServer, which traces it.
	 */
	public static void addProcessDef(WorkSpace wSpace, RepositoryContext fileContext, Object procDef) throws Exception {

		String methodName = "addProcessDef";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		boolean updated = false;
		Server server = getServer( wSpace, fileContext );
		List procDefList = new ArrayList();
		if(server != null){
			Collection procDefCollection = server.getProcessDefinitions();
			procDefCollection.add(procDef);
			
			if(server.eResource() != null) {
				server.eResource().save(new HashMap());
			} else {
				logger.finest("Server eResoures is null.  Not saving changes.");
			}
		} else  {
			logger.finest("Server not found. Not saving changes.");
		}
		
	}
	
	/**
	 * Removes every NamedJavaProcessDef or NamedProcessDef whose name equals nameVal, not just the
	 * first. It then saves server.xml even if nothing was removed. A null nameVal removes nothing.
	 */
	public static void removeProcessDefByName(WorkSpace wSpace, String cellName, String nodeName, String serverName, String nameVal) throws Exception {

		String methodName = "removeProcessDefByName";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		Server server = getServer( wSpace, cellName, nodeName,  serverName );
		if(server != null){
			Collection procDefList = server.getProcessDefinitions();
			Iterator iter = procDefList.iterator();
			
			while(iter.hasNext()){
				Object procDef = iter.next();
				if(procDef instanceof NamedJavaProcessDef){
     				logger.finest("Found NamedJavaProcessDef");
     				NamedJavaProcessDef njpd = (NamedJavaProcessDef)procDef; 
     				if (nameVal != null && nameVal.equals(njpd.getName())){
     					// iter.remove() deletes through the iterator, which is what lets the loop
     					// continue after a removal.
     					iter.remove();
     					logger.finest("Found and removing NamedJavaProcessDef with name: " + nameVal);
     				}
     			} else if (procDef instanceof NamedProcessDef){
     				logger.finest("Found NamedProcessDef");
     				NamedProcessDef npd = (NamedProcessDef)procDef; 
     				if (nameVal != null && nameVal.equals(npd.getName())){
     					iter.remove();
     					logger.finest("Found and removing NamedProcessDef with name: " + nameVal);
     				}
     			}
			
			}
			
			if(server.eResource() != null) {
				server.eResource().save(new HashMap());
			} else {
				logger.finest("Server eResoures is null.  Not saving changes.");
			}
		} else  {
			logger.finest("Server not found.  Not saving changes.");
		}
		
	}
	
	/**
	 * Removes the first process definition whose XMI id equals refIdVal and saves server.xml even
	 * when nothing matched. Every entry is cast to ProcessDef, so an element of another type fails
	 * the cast and the exception reaches the caller.
	 */
	public static void removeProcessDefByRefId(WorkSpace wSpace, String cellName, String nodeName, String serverName, String refIdVal) throws Exception {

		String methodName = "removeProcessDefByRefId";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		Server server = getServer( wSpace, cellName, nodeName,  serverName );
		if(server != null){
			Collection procDefList = server.getProcessDefinitions();
			Iterator iter = procDefList.iterator();
			
			while(iter.hasNext()){
				Object procDef = iter.next();
				if(getXmiId((ProcessDef)procDef).equals(refIdVal)){   	
     				// The removal goes through the collection rather than the iterator. This works
     				// only because break leaves the loop straight after it.
     				procDefList.remove(procDef);
     				logger.finest("Found and removing ProcessDef with refId: " + refIdVal);
     				break;
				}
			}
			
			if(server.eResource() != null) {
				server.eResource().save(new HashMap());
			} else {
				logger.finest("Server eResoures is null.  Not saving changes.");
			}
		} else  {
			logger.finest("Server not found.  Not saving changes.");
		}
		
	}
	
	/**
	 * Context-based twin of the method above, with the same first-match removal and the same save
	 * whether or not anything changed.
	 */
	public static void removeProcessDefByRefId(WorkSpace wSpace, RepositoryContext fileContext, String refIdVal) throws Exception {

		String methodName = "removeProcessDefByRefId";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		Server server = getServer( wSpace, fileContext );
		if(server != null){
			Collection procDefList = server.getProcessDefinitions();
			Iterator iter = procDefList.iterator();
			
			while(iter.hasNext()){
				Object procDef = iter.next();
				if(getXmiId((ProcessDef)procDef).equals(refIdVal)){   	
     				procDefList.remove(procDef);
     				logger.finest("Found and removing ProcessDef with refId: " + refIdVal);
     				break;
				}
			}
			
			if(server.eResource() != null) {
				server.eResource().save(new HashMap());
			} else {
				logger.finest("Server eResoures is null.  Not saving changes.");
			}
		} else  {
			logger.finest("Server not found.  Not saving changes.");
		}
		
	}
	


	/**
	 * updateForeignServerPropertyByKey updates the ForeignServer properties named by the keys of parms
	 * with their values; returns true if any property was found
	 * 
	 */

	public static boolean updateForeignServerPropertyByKey(ForeignServer foreignServer, Hashtable parms) {
		

		String methodName = "updateForeignServerProperty";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		// Becomes true as soon as one key matches a property, even if the stored value does not
		// change. Later keys that match nothing do not reset it.
		boolean updated = false;
		
		if (foreignServer == null || parms == null ) {
			return updated;
		}
		//Get all keys from hashtable
		Enumeration params = parms.keys();
		if(params == null){
			return updated;
		}
		//Loop through all hashtable keys
		while(params.hasMoreElements()){
			// A Hashtable holds no null keys or values, so every enumerated key has a non-null
			// value. Empty keys are skipped.
			String paramName =(String)params.nextElement();
			if(paramName == null || paramName.equals("")){
				continue;
			}
			logger.finest("updateMiddlewareServer property.  key = "
					+ paramName);
			//Get the value associated with hashtable key
			String value =(String)parms.get(paramName);
			logger.finest("updateMiddlewareServer property.  value = "
					+ value);
			// Uses the same one-token versus multi-token rule as getForeignServerPropertyByKey to
			// choose between the configuration's own properties and a search of its top-level
			// groups.
			String[] propTokens = paramName.split(FORM_KEY_DELIMITER);
			DiscoverableDescriptiveProperty prop = null;
			DescriptivePropertyGroup configProps = foreignServer.getConfiguration();
			// A missing configuration stops the whole update, so the keys still left in the
			// enumeration are not applied.
			if(configProps == null){
				logger.finest("Foreign server configuration was not found!");
				return updated;
				
			}
			if(propTokens.length == 1){
				//Just one token, we are trying to retrieve a property whose display names is the key value.  This is an property of the Foreign Server itself
				prop = searchPropertiesByKey(paramName, configProps.getProperties());
			}
			//If there is more than 1 token
			else if (propTokens.length > 1) {
				Collection propGroups=configProps.getPropertyGroups();
				Iterator pgIter = propGroups.iterator();
				while(pgIter.hasNext()){
					DescriptivePropertyGroup propGroup = (DescriptivePropertyGroup)pgIter.next();
					prop = findPropertyByKey(paramName, propGroup);
					if( prop != null){
						break;
					}
				}

			}

			if (prop == null) {
				logger.finest("Could not find property with key = "
						+ paramName );
			} else {
				updated = true;
				// The type comparison ignores case, so Boolean and BOOLEAN types get the same
				// handling. For example "on" stores "true", while "yes" or "1" store "false".
				if(prop.getType().equalsIgnoreCase("boolean")){
					// Boolean properties take "on" (checkbox form value) or "true" as true; anything
					// else stores "false".
					if(value.equalsIgnoreCase("on") || value.equalsIgnoreCase("true")){
						prop.setValue("true");
					} else {
						prop.setValue("false");
					}
				} else {
					// Other types store the submitted text unchanged, without parsing or a range
					// check.
					prop.setValue(value);
				}
			}
		}
		
		return updated;
	}

	/**
	 * Applies refId-keyed form values to the ForeignServer's configuration tree, then sets to
	 * false each visible, writable boolean property that is missing from parms. The changes stay
	 * in memory because nothing here saves the resource, and fileContext is not read.
	 */
	public static void updateMiddlewareServerByRefId(ForeignServer foreignServer, Hashtable parms, RepositoryContext fileContext, HttpServletRequest request) {


		String methodName = "updateMiddlewareServerByRefId";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}

		if (foreignServer == null || parms == null ) {
			return;
		}
		//Get all keys from hashtable
		Enumeration params = parms.keys();
		if(params == null){
			return;
		}
		//Loop through all hashtable keys
		while(params.hasMoreElements()){
			String paramName =(String)params.nextElement();
			if(paramName == null || paramName.equals("")){
				continue;
			}
			logger.finest("updateMiddlewareServer parameter: "
					+ paramName );
			//Get the value associated with hashtable key
			String value =(String)parms.get(paramName);
			logger.finest("updateMiddlewareServer parameter value: "
					+ value );
			// StringTokenizer skips empty tokens, so "|enabled" gives a single token and the key
			// is skipped below. For "R|enabled" the first token, R, is the refId, and the name
			// after it is not compared.
			StringTokenizer typeKeys = new StringTokenizer(paramName, PROP_KEY_DELIMITER);
			String type = "";
			String refId = "";
			// Keys with fewer than two tokens are not refId|name pairs and are ignored.
			if(typeKeys.countTokens()<2){
				continue;
			} else {
				
				refId= typeKeys.nextToken();
				logger.finest("Searching for property with refId: " + refId);
				// Searches the whole configuration tree depth first by XMI id. An unknown refId
				// makes the loop skip the key.
				DiscoverableDescriptiveProperty prop = findPropertyByRefId(refId, foreignServer.getConfiguration());
				if (prop == null) {
					continue;
				}
				logger.finest("Current property type: " + prop.getType());
				logger.finest("Current property value: " + prop.getValue());

				// Uses the same checkbox rule as updateForeignServerPropertyByKey: "on" or "true"
				// in any case becomes "true", and anything else becomes "false".
				if(prop.getType().equalsIgnoreCase("boolean")){
					if(value.equalsIgnoreCase("on") || value.equalsIgnoreCase("true")){
						logger.finest("Setting new boolean property value: " + "true");
						prop.setValue("true");
					} else {
						logger.finest("Setting new boolean property value: " + "false");
						prop.setValue("false");
					}
				} else {
					logger.finest("Setting new property value: " + value);
					prop.setValue(value);
				}
			}
		}

		// HTML forms leave unchecked checkboxes out of the submission. This pass therefore sets to
		// "false" each boolean property whose refId|name key is absent, while the checked ones
		// were already set by the loop above.
		updateUncheckDescriptivePropertyGroup(foreignServer.getConfiguration(), parms, request);
	
	}
	
	/**
	 * getXmiId retrieves the Xmi Id value for the selected EObject
	 * */
	public static String getXmiId(EObject configObj){
		String methodName = "getXmiId";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		
		// The ref id from RefObjectHelper is the value behind every refId comparison in this
		// class, for process definitions and descriptive properties alike.
		return RefObjectHelperFactory.getRefObjectHelper().getRefID(configObj);
		
	}
	
	/**
	 * Loads server.xml from the context and returns the first process definition whose XMI id
	 * equals refId, or null. Each entry is cast to ProcessDef before its id is read.
	 */
	public static Object findProcessDefByRefId(String refId, RepositoryContext fileContext){

		String methodName = "findProcessDefByRefId";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[]{refId, fileContext} );
		}
		Resource resource = null;
		ResourceSet resourceSet = fileContext.getResourceSet();
		String filename = "server.xml";
		//Load the server.xml resource
		try {
            //Initialize resource
			if (!fileContext.isExtracted(filename)) {
				
    			fileContext.extract(filename, false);
    		}
    		resource = resourceSet.createResource(URI.createURI(filename));
			// load the resource contents, passing no options to load
            resource.load(new HashMap());

            // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
        }
        catch(Exception e) { }
        Collection contents = resource.getContents();
        Iterator cI = contents.iterator();
        Server server = null;
        while(cI.hasNext()) {
        	Object element = cI.next();
			if (element instanceof Server){
				server = (Server) element;
				logger.finest("Found Server object");
				break;
			}
		}
        // Stays null when no Server root exists or no id matches.
        Object procDefObj = null;
        if(server!= null){
        	Collection procList = server.getProcessDefinitions();
        	 Iterator procIter = procList.iterator();
        	 while (procIter.hasNext()) {
     			Object procDef = procIter.next();
     			if(getXmiId((ProcessDef)procDef).equals(refId)){
     				logger.finest("Found ProcessDef");
     				procDefObj = procDef;
     				break;
     			}
     		}
        }
		return procDefObj;
	}
	
	/**
	 * findPropertyByRefId method finds, recursively, the property with the given refId value
	 * return DiscoverableDescriptiveProperty
	 * 
	 */
	public static DiscoverableDescriptiveProperty findPropertyByRefId(String refId, DescriptivePropertyGroup configGroup) {

		String methodName = "findPropertyByRefId";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName, new Object[] { refId, configGroup } );
		}

		DiscoverableDescriptiveProperty prop = null;
		if (( configGroup == null) || (refId == null)) {
			return prop;
		}

		if (configGroup != null) {
			// This group's own properties are checked before any child group, and child groups are
			// visited in list order. The first match in this depth-first order wins.
			prop = searchProperties(refId, configGroup.getProperties());
			if (prop == null){
				Iterator iter = configGroup.getPropertyGroups().iterator();
				while (iter.hasNext()) {
					DescriptivePropertyGroup childGroup = (DescriptivePropertyGroup)iter.next();
					prop = findPropertyByRefId(refId, childGroup);
					if (prop != null){
						break;
					}
				}
			}
		}
		return prop;
	}

	/**
	 * findPropertyByKey method finds, recursively, the property for the given key value
	 * 
	 * @param String key
	 * @param DescriptivePropertyGroup configGroup
	 * @return DiscoverableDescriptiveProperty prop
	 * 
	 */
	public static DiscoverableDescriptiveProperty findPropertyByKey(String key, DescriptivePropertyGroup configGroup) {

		String methodName = "findPropertyByKey";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName );
		}

		DiscoverableDescriptiveProperty prop = null;
		if (( configGroup == null) || (key == null)) {
			return prop;
		}

		if (configGroup != null) {
			logger.finest("Beginning Property Group Search using key name: "+ key);
			// Example: the key "endpoint:custom:port" at a group named endpoint splits into three
			// tokens. The first token matches, so propName becomes "custom:port", which still has
			// a colon, and each child group is searched with it. A child named custom then cuts it
			// to "port" and looks that up among its own properties.
			String[] paramSplitNames = key.split(FORM_KEY_DELIMITER);
			String grpName="";
			// A multi-token key must start with this group's name. If the name differs, null comes
			// back and no children are examined.
			if(paramSplitNames.length > 1){
				grpName = paramSplitNames[0];
				logger.finest("Checking if this group matches: " + grpName);
				String configGroupName = "";
				// A failing getName counts as no match for this group.
				try{
					configGroupName = configGroup.getName();
				} catch(Exception e) { return prop;}
				if(configGroupName != null && configGroupName.equals(grpName) ){
					logger.finest("Found property group matching name: " + grpName);
					int tokenIndx = key.indexOf(FORM_KEY_DELIMITER);
					String propName = "";
					// tokenIndx falls below 1 only when the key starts with a colon, and then the
					// whole key is kept as propName.
					if(tokenIndx < 1){
						propName=key;
					} else {
						propName= key.substring(tokenIndx+1); 
					}
					// indexOf below 1 covers both the no-colon case (-1) and a leading colon (0),
					// so in either case propName is treated as a plain property name.
					if(propName.indexOf(FORM_KEY_DELIMITER) < 1){
						logger.finest("Searching through this property group's properties using key: " + propName);
						prop = searchPropertiesByKey(propName, configGroup.getProperties());
						if(prop != null){
							logger.finest("Property was found for property key: " + propName);
						}
						return prop;
					}
					Iterator iter = configGroup.getPropertyGroups().iterator();
					while (iter.hasNext()) {
						DescriptivePropertyGroup childGroup = (DescriptivePropertyGroup)iter.next();
						prop = findPropertyByKey(propName, childGroup);
						if (prop != null){
							break;
						}
					}
				}  
			}  else if (paramSplitNames.length <= 1){
				logger.finest("Searching for property with name: " + key);
				prop = searchPropertiesByKey(key, configGroup.getProperties());
			}
		}
		return prop;
	}

	/**
	 * searchProperties method looks for a property with the given refId for  
	 * given properties collection value
	 * 
	 */
	public static DiscoverableDescriptiveProperty searchProperties(String refId, Collection properties) {

		String methodName = "searchProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName );
		}

		DiscoverableDescriptiveProperty prop = null;
		if (properties == null) {
			return prop;
		}

		Iterator propsIter= properties.iterator();
		while (propsIter.hasNext()) {
			DiscoverableDescriptiveProperty property = (DiscoverableDescriptiveProperty)propsIter.next();
			// Compares the ref id from getXmiId. A property without one is passed over instead of
			// causing a failure.
			String propRefId = getXmiId(property);
			if (propRefId != null && propRefId.equals(refId)) {
				prop = property;
				logger.finest("Found property with refId: " + refId);
				break;
			}
		}
		return prop;
	}

	/**
	 * searchPropertiesByKey method looks for a property with the given key,  for  
	 * given properties collection value
	 * 
	 */
	
	public static DiscoverableDescriptiveProperty searchPropertiesByKey(String key, Collection properties) {

		String methodName = "searchPropertiesByKey";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName );
		}

		DiscoverableDescriptiveProperty prop = null;
		if (properties == null) {
			return prop;
		}

		Iterator propsIter= properties.iterator();
		while (propsIter.hasNext()) {
			DiscoverableDescriptiveProperty property = (DiscoverableDescriptiveProperty)propsIter.next();
			// Matches the property's name exactly and case-sensitively, and returns the first
			// property with that name.
			String propertyName = property.getName();
			if (propertyName != null && propertyName.equals(key)) {
				prop = property;
				logger.finest("Found property with Name Key: " + key);
				break;
			}

		}
		return prop;
	}

	/**
	 * updateUncheckDescriptivePropertyGroup method recursively looks for DescriptivePropertyGroup 
	 * properties with Type = boolean that are not in the given parms hasthable argument and set their 
	 * values  to "false" (turn boolean value off)  
	 * 
	 */
	public static void updateUncheckDescriptivePropertyGroup( DescriptivePropertyGroup prevPropGroup, Hashtable parms, HttpServletRequest request ){

		String methodName = "updateUncheckDescriptivePropertyGroup";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName );
		}
		// A null group ends the recursion. Otherwise this group's properties are handled before
		// its child groups, each through this same method.
		if(prevPropGroup != null){
			updateUncheckPropertiesCollection(prevPropGroup.getProperties(), parms, request);
			Iterator iter = prevPropGroup.getPropertyGroups().iterator();
			while(iter.hasNext()){
				DescriptivePropertyGroup childPropGroup = (DescriptivePropertyGroup)iter.next();
				updateUncheckDescriptivePropertyGroup(childPropGroup, parms, request);
			}
		}

	}

	/**
	 * Sets each visible, writable boolean property whose refId|name key is missing from parms to
	 * "false". It also records refId -> "false" in a Hashtable kept in the HTTP session under a
	 * fixed attribute name. request must not be null.
	 */
	public static void updateUncheckPropertiesCollection(Collection properties, Hashtable parms, HttpServletRequest request ){

		String methodName = "updateUncheckPropertiesCollection";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName );
		}
		// Prepare to remember the changes we make using this Hashtable
		HttpSession session = request.getSession();
		String frsKey = "com.ibm.ws.xd.config.foreignserver.uncheck.properties";
		// The table is reused across calls and requests within the same session, so entries build
		// up, and a later call never removes a refId recorded earlier.
		Hashtable ht = (Hashtable)session.getAttribute(frsKey);
		if(ht == null) ht = new Hashtable();

		Iterator propsIter= properties.iterator();
		while (propsIter.hasNext()) {
			DiscoverableDescriptiveProperty property = (DiscoverableDescriptiveProperty)propsIter.next();
			String pName = getXmiId(property);
			DisplayDescriptor descriptor = property.getDescriptor();
			String type = property.getType();
			if((type != null) && (type.equalsIgnoreCase("boolean"))){
				// Hidden and read-only booleans keep their values whatever parms holds.
				if (!descriptor.isHidden()  &&  !descriptor.isReadonly() ){
					// Builds the same refId|name key that updateMiddlewareServerByRefId reads. For
					// refId R and name enabled the key is R|enabled, and its absence means the
					// checkbox was not submitted.
					String compKey = pName + PROP_KEY_DELIMITER + property.getName();
					String value = (String)parms.get(compKey);
					if (value == null){
						property.setValue("false");
						ht.put(pName,"false");
					}
				} 
			}
		}
		// Storing the table again is what keeps a newly created table. For a table already in the
		// session it stores the same object.
		session.setAttribute(frsKey, ht);
	}
	
	/**
	 * Returns false only when a file of the named service has an expanded path equal to
	 * unExpandedFileName and is read-only. A writable match, no match or any exception gives true.
	 */
	public static boolean getFilePrivledge(String unExpandedFileName, RepositoryContext fileContext, String cellName, RepositoryContext vFileContext, String nodeName, String serverName, String nameVal){
		
		logger.entering(className, "getFilePrivledge", new Object[] {unExpandedFileName, fileContext, cellName, vFileContext, nodeName, serverName, nameVal});
		
		String[] expandedFiles = null;
		boolean value=true;
		ArrayList tempFileNames = new ArrayList();
		
		try{
			// If no service has that name, the lookup returns null and the call on it throws. The
			// catch below prints it and the method returns true.
			List l1 = findExternalFileServiceByName( fileContext, cellName, nodeName, serverName, nameVal ).getExternalFiles();
			String[] filenames = new String[]{} ;
			Iterator iter1 = l1.iterator();
	        while(iter1.hasNext()){
	        	ExternalFile eFileObj = (ExternalFile)iter1.next();
	        	tempFileNames.add(eFileObj.getFilePath());
	        		         	
	        	logger.finest("Retrieving external files Path Information for: " + eFileObj.getFilePath());
	        }
	        
	        // With no files the array stays empty, and expandAllVars receives a zero-length input.
	        if (tempFileNames != null && tempFileNames.size() > 0)
			    filenames=(String[])tempFileNames.toArray(new String[tempFileNames.size()]);
			//Expand variables in the file paths
			expandedFiles = MiddlewareServerHelper.expandAllVars(filenames, vFileContext, nodeName, serverName);
	        
			logger.finest("Retrieving external files Path Privledges:");
	        // A second pass walks the same list from the start, so count stays in step with
	        // expandedFiles. The code relies on expandedFiles holding one expanded path per file,
	        // in the same order.
	        iter1 = l1.iterator();
	        logger.finest("SelectedFile Name: " + unExpandedFileName);
	        int count=0;
	        while(iter1.hasNext()){
	            ExternalFile eFileObj = (ExternalFile)iter1.next();
	        	logger.finest("File name found in the server.xml at position ["+count+"]: " + expandedFiles[count]);
	        	logger.finest("File path: " + eFileObj.getFilePath());
	        	
	        	// The argument is compared with the expanded path, not the stored one. For
	        	// example, if the second stored path expands to the argument, the match happens at
	        	// count 1 and that file's readOnly flag decides the result.
	        	if(unExpandedFileName.equals(expandedFiles[count])){
					logger.finest("Values are Equal: " );
	        		if(eFileObj.isReadOnly()){
	        			logger.finest("Priviledge: read Only" );
		        		return false;
		        		
	        		} else {
	        			value=true;
	        			logger.finest("Priviledge: write" );
	        			return value;
	        		}	
	        	} else {
	        		logger.finest("Value are not equal");	
	        	}
	        	count++;
	        }
	        
		} catch (Exception ex){
			ex.printStackTrace();
		}
		
	    return value;
	}
	
	/**
	 * updateApacheServerRootVariable creates or updates the APACHE_SERVERROOT variable 
	 * of the given server.
	 *      
	 * @param Session session, String nodeName, String serverName, String serverRoot
	 * @return NA
	 * 
	 * */
	 public static void updateApacheServerRootVariable(Session session, String nodeName, String serverName, String serverRoot) {
		String methodName = "updateApacheServerRootVariable";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		
		ConfigService configService = ConfigServiceFactory.getConfigService();
		
		// Containment path for resolve. Node n1 and server s1 give "Node=n1:Server=s1", and only
		// the first resolved server is used.
		String serverSpec = "Node="+nodeName+":"+"Server="+serverName;
		logger.finest("serverSpec="+serverSpec);
		
		logger.finest("asr="+serverRoot);
		
		try {
			ObjectName[] servers = configService.resolve(session, serverSpec);
			ObjectName server = null;
			if (servers.length > 0)
			{
				server = servers[0];
				logger.finest("server="+server);
				// Takes the first VariableMap related to the server. Its entries attribute is then
				// read as a list of ObjectNames, one per variable entry.
				ObjectName variableMap = configService.getRelationship(session, server, "VariableMap")[0];
				logger.finest("variableMap="+variableMap);
				if (variableMap != null)
				{
					// The same three attributes serve both outcomes: they either overwrite an
					// existing entry or initialize a new one.
					AttributeList attrs = new AttributeList();
					ConfigServiceHelper.setAttributeValue(attrs, "symbolicName", "APACHE_SERVERROOT");
					ConfigServiceHelper.setAttributeValue(attrs, "value", serverRoot);
					ConfigServiceHelper.setAttributeValue(attrs, "description", "Apache Server Root Location");
					AttributeList attrsEntries = configService.getAttributes(session, variableMap, new String[]{"entries"}, false);
					Attribute attEntries = (Attribute)attrsEntries.get(0);
					List members = (List)attEntries.getValue();
					logger.finest("members="+members);
					ObjectName entry = null;
					// entry is reset to null after each candidate that does not match, so it is
					// non-null after the loop only when an entry named APACHE_SERVERROOT was
					// found.
					for (Iterator k=members.iterator(); k.hasNext();)
					{
						entry = (ObjectName)k.next();
						AttributeList entryAttrs = configService.getAttributes(session, entry, new String[]{"symbolicName"}, false);
						if (entryAttrs.size() > 0 && ((Attribute)entryAttrs.get(0)).getValue().equals("APACHE_SERVERROOT"))
							break;
						else
							entry = null;
					}
					logger.finest("entry="+entry);
					// Updating in place keeps a single APACHE_SERVERROOT entry in the map, and
					// createConfigData adds one under the entries relationship only when none
					// exists. The changes go through the session and are not saved here.
					if (entry != null) {
						 configService.setAttributes(session, entry, attrs);
					} else {
						configService.createConfigData(session, variableMap, "entries", "VariableSubstitutionEntry", attrs);
					}
				}
			}
		} catch (ConfigServiceException e) {
			e.printStackTrace();
		} catch (ConnectorException e){
			e.printStackTrace();
		}
	}
	
	 /**
	  * Sets the value of the existing APACHE_SERVERROOT entry in the context's variables.xml and
	  * saves it. Unlike the Session overload it creates no entry. When none exists, the missing
	  * entry ends in the outer catch, which logs at FINEST, and nothing is saved.
	  */
	 public static void updateApacheServerRootVariable(RepositoryContext fileContext, String apacheServerRootVal) {

			String methodName = "updateApacheServerRootVariable";
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(className, methodName, new Object[] { fileContext, apacheServerRootVal});
			}
			try {
	             
			    ResourceSet resourceSet = fileContext.getResourceSet();
			    Resource resource = null;
			    String filename = "variables.xml";
			    //Load the variables.xml resource
				try {
	                //Initialize resource
					if (!fileContext.isExtracted(filename)) {
						
	        			fileContext.extract(filename, false);
	        		}
	        		resource = resourceSet.createResource(URI.createURI(filename));
					// load the resource contents, passing no options to load
	                resource.load(new HashMap());
	        
	                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
	            }
	            catch(Exception e) { e.printStackTrace(); return;}
	            Collection serverXMLContents = resource.getContents();
	            
	            //Gets the the VariableMap object
	            Iterator cI = serverXMLContents.iterator();
	            // Only the first VariableMap root is used. If there is none, nothing is changed or
	            // saved.
	            VariableMap vMap = null;
	            while(cI.hasNext()) {
	            	Object element = cI.next();
					if (element instanceof VariableMap){
						vMap = (VariableMap) element;
						break;
					}
				}
	            VariableSubstitutionEntry newEntry = null;
	            if(vMap!= null){
	            	Collection varEntries = vMap.getEntries();
	            	VariableSubstitutionEntry existingEntry = null;
	            	if(varEntries!=null){
	            		Iterator iter = varEntries.iterator();
	            		while(iter.hasNext()){
	            			VariableSubstitutionEntry varEntry = (VariableSubstitutionEntry) iter.next();
	            			// Symbolic names are compared exactly and case-sensitively.
	            			if(varEntry.getSymbolicName().equals("APACHE_SERVERROOT")){
	            				  existingEntry = varEntry;
	 			    	    	  logger.finest("existing apacheServerRootEntry  " + existingEntry);
	 			    	    	  break;
	 			    	      }
	            		}
	            	} 	      
	           	   existingEntry.setValue(apacheServerRootVal);
	               resource.save(new HashMap());
	           
	            } 	          
			} catch (Exception e) {
				logger.finest("exception is  "+ e);
				e.printStackTrace();
				logger.finest("Failed to create VariableEntry in variables.xml ");
			}
			
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, methodName);
			}
        
			return;

	 }

	 
	 /**
	 *	listAvailableMiddlewareServerRuntimes returns the node metadata labels of the given node
	 *	that start with serverType
	 *
	 * @param   WorkSpace workSpace, String nodeName, String serverType
	 * @return  List
	 **/
	public static List listAvailableMiddlewareServerRuntimes (WorkSpace workSpace, String nodeName, String serverType)
	throws Exception
	{
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(className, "listAvailableMiddlewareServerRuntimes",nodeName );
		}

		List runtimes = new ArrayList();

		// Builds a new ODC layer over the workspace on every call. Node metadata labels are then
		// filtered by a case-sensitive prefix test, so serverType X keeps labels X and X2 but not
		// x2.
		MembershipPolicyWorkSpaceODCLayer odc = new MembershipPolicyWorkSpaceODCLayer( workSpace );
		List labels = odc.getNodeMetaData(nodeName);
		for (Iterator i=labels.iterator(); i.hasNext(); )
		{
			String label = (String)i.next();
			if (label.startsWith(serverType))
				runtimes.add(label);
		}
		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "listAvailableMiddlewareServerRuntimes",runtimes);
		}
		return runtimes;
	}
	
	/**
     * getMiddlewareServerRuntimes returns all non-empty node metadata entries starting with serverType.
     * @param   WorkSpace workSpace, String nodeName, String serverType
     * @return  Map
     **/
   public static Map getMiddlewareServerRuntimes (WorkSpace workSpace, 
           String nodeName, 
           String serverType)
	throws Exception
	{
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(className, "getMiddlewareServerRuntimes",new Object[] {workSpace, nodeName});
		}
		MembershipPolicyWorkSpaceODCLayer odc = new MembershipPolicyWorkSpaceODCLayer(workSpace);
		Map runtimes = new HashMap();
		// Keeps each metadata key that starts with serverType and maps to a non-empty value. Keys
		// with null or empty values are dropped, and the HashMap gives no ordering.
		Map allRuntimes = odc.getNodeMetaDataProperties(nodeName);
		for (Iterator i=allRuntimes.keySet().iterator(); i.hasNext(); )
		{
			String runtime = (String)i.next();
		    if (runtime.startsWith(serverType))
		    {
		    	String runtimeHomePath = (String)allRuntimes.get(runtime);
		    	if (runtimeHomePath != null && !runtimeHomePath.equals(""))
			    {
		    		logger.finest("found "+serverType+" runtime "+runtime+"="+runtimeHomePath);
		    		runtimes.put(runtime, runtimeHomePath);
		    	}
		    }
		}
		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "getMiddlewareServerRuntimes",runtimes);
		}
	return runtimes;
	}
	
	/**
	 * 
	 *	listAvailableMiddlewareServerPaths returns the node metadata values of the given node
	 *	whose label equals installPath
	 *
	 * @param   WorkSpace workSpace, String nodeName, String installPath
	 * @return  List
	 **/
	public static List listAvailableMiddlewareServerPaths (WorkSpace workSpace, String nodeName, String installPath  )
	throws Exception
	{
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(className, "listAvailableMiddlewareServerPaths",new Object[] {nodeName,installPath  } );
		}

		List runtimes = new ArrayList();

		// Collects the metadata value of every label that equals installPath exactly. A repeated
		// label contributes one value per occurrence.
		MembershipPolicyWorkSpaceODCLayer odc = new MembershipPolicyWorkSpaceODCLayer( workSpace );
		List labels = odc.getNodeMetaData(nodeName);
		for (Iterator i=labels.iterator(); i.hasNext(); )
		{
			String label = (String)i.next();
			if (label.equals(installPath))
				runtimes.add(odc.getMetaDataValue(nodeName, label));
		}
		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "listAvailableMiddlewareServerPaths",runtimes);
		}
		return runtimes;
	}
	
	/**
	 * updateWASCEServerRootVariable creates or updates the GERONIMO_HOME variable at the
	 * server level.
	 *      
	 * @param Session session, String nodeName, String serverName, String wasceServerRoot
	 * @return NA
	 * 
	 * */
	 public static void updateWASCEServerRootVariable(Session session, String nodeName, String serverName, String wasceServerRoot) {
		String methodName = "updateWASCEServerRootVariable";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		
		ConfigService configService = ConfigServiceFactory.getConfigService();
		
		// Follows the same resolve-then-update-or-create path as the Session overload of
		// updateApacheServerRootVariable, here for the GERONIMO_HOME entry of the server's
		// VariableMap.
		String serverSpec = "Node="+nodeName+":"+"Server="+serverName;
		logger.finest("serverSpec="+serverSpec);
		
		logger.finest("wascesr="+wasceServerRoot);
		
		try {
			ObjectName[] servers = configService.resolve(session, serverSpec);
			ObjectName server = null;
			if (servers.length > 0)
			{
				server = servers[0];
				logger.finest("server="+server);
				ObjectName variableMap = configService.getRelationship(session, server, "VariableMap")[0];
				logger.finest("variableMap="+variableMap);
				if (variableMap != null)
				{
					AttributeList attrs = new AttributeList();
					ConfigServiceHelper.setAttributeValue(attrs, "symbolicName", "GERONIMO_HOME");
					ConfigServiceHelper.setAttributeValue(attrs, "value", wasceServerRoot);
					ConfigServiceHelper.setAttributeValue(attrs, "description", "Geronimo Server Root Location");
					AttributeList attrsEntries = configService.getAttributes(session, variableMap, new String[]{"entries"}, false);
					Attribute attEntries = (Attribute)attrsEntries.get(0);
					List members = (List)attEntries.getValue();
					logger.finest("members="+members);
					ObjectName entry = null;
					for (Iterator k=members.iterator(); k.hasNext();)
					{
						entry = (ObjectName)k.next();
						AttributeList entryAttrs = configService.getAttributes(session, entry, new String[]{"symbolicName"}, false);
						if (entryAttrs.size() > 0 && ((Attribute)entryAttrs.get(0)).getValue().equals("GERONIMO_HOME"))
							break;
						else
							entry = null;
					}
					logger.finest("entry="+entry);
					if (entry != null) {
						 configService.setAttributes(session, entry, attrs);
					} else {
						configService.createConfigData(session, variableMap, "entries", "VariableSubstitutionEntry", attrs);
					}
				}
			}
		} catch (ConfigServiceException e) {
			e.printStackTrace();
		} catch (ConnectorException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * getMiddlewareServerProperties returns the non-empty node metadata values of the given node
	 * whose labels start with serverType
	 *
	 * @param   WorkSpace workSpace, String nodeName, String serverType
	 * @return  HashMap
	 **/
	public static HashMap getMiddlewareServerProperties (WorkSpace workSpace, String nodeName, String serverType)
	throws Exception
	{
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(className, "getMiddlewareServerProperties",nodeName );
		}

		HashMap runtimeProperties = new HashMap();
		// Works like getMiddlewareServerRuntimes but builds the map label by label with
		// getNodeMetaData and getMetaDataValue, keeping only non-empty values under their labels.
		MembershipPolicyWorkSpaceODCLayer odc = new MembershipPolicyWorkSpaceODCLayer( workSpace );
		List labels = odc.getNodeMetaData(nodeName);
		for (Iterator i=labels.iterator(); i.hasNext(); )
		{
			String label = (String)i.next();
			if (label.startsWith(serverType))
			{
				String property = odc.getMetaDataValue(nodeName, label);
				if (property != null && !property.equals(""))
					runtimeProperties.put(label, property);
			}
		}
		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "getMiddlewareServerProperties",runtimeProperties);
		}
		return runtimeProperties;
	}
	
	
	public static boolean isManageable(Session session, String nodeName, String serverName){
		// Server spec for a server on a node, such as "Node=n1:Server=s1" for node n1 and server
		// s1.
		String serverSpec = "Node="+nodeName+":"+"Server="+serverName;
		return isManageableMethod(session, serverSpec);
	}
	
	public static boolean isManageable(Session session, String clusterName){
		// For a dynamic cluster the server segment reuses the cluster name, so cluster dc1 gives
		// "DynamicCluster=dc1:Server=dc1".
		String serverSpec = "DynamicCluster="+clusterName+":"+"Server="+clusterName;
		return isManageableMethod(session, serverSpec);
	}
	
	/**
	 * Walks from the resolved server's first component, which must be of type ForeignServer,
	 * through its configuration, the property group displayed as endpoint and that group's child
	 * custom, to the isManageable property. That value is returned as a boolean, and any missing
	 * step leaves the default false.
	 */
	public static boolean isManageableMethod(Session session, String serverSpec){
		
		String methodName = "isManageable";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		boolean out = false;
		ConfigService configService = ConfigServiceFactory.getConfigService();
		logger.finest("serverSpec="+serverSpec);
		try {
			ObjectName[] servers = configService.resolve(session, serverSpec);
			ObjectName server = null;
			if (servers.length > 0) {
				server = servers[0];
				logger.finest("server="+server);
				AttributeList alist = configService.getAttributes(session, 
						server, 
						new String[]{"components"}, 
						false);
				// Only the server's first component is examined, so a ForeignServer listed later
				// is not found.
				if (!(alist == null) && !alist.isEmpty()) {
					Attribute o = (Attribute)alist.get(0);
					List ret = (List)o.getValue();
					if (!(ret==null) && !ret.isEmpty()) {
						ObjectName foreignServer = (ObjectName)ret.get(0);
						logger.finest("getPortProperty() foreignServer="+foreignServer);
						String foreignservertype = ConfigServiceHelper.getConfigDataType(foreignServer);
						logger.finest("getPortProperty() foreignservertype="+foreignservertype);
						if (foreignservertype.equals("ForeignServer")){
							logger.finest("found ForeignServer");
							AttributeList alist2 = configService.getAttributes(session, 
									foreignServer, 
									new String[]{"configuration"}, 
									false);
							Object propo = ((Attribute)alist2.get(0)).getValue();
							AttributeList alist3 = configService.getAttributes(session, 
									(ObjectName)propo, 
									new String[]{"propertyGroups"}, 
									false);
							List ret3 = (List)((Attribute)alist3.get(0)).getValue();
							// cont1 and cont2 carry a result out of the nested loops. Once a
							// usable value is read, the property loop breaks, and these flags then
							// break the custom and endpoint loops as well.
							boolean cont1 = false;
							for (Iterator j=ret3.iterator(); j.hasNext();) {
								ObjectName o2 = (ObjectName)j.next();
								String propGrpName = ConfigServiceHelper.getDisplayName(o2);
								logger.finest("getPortProperty() propGrpName="+propGrpName);
								if (propGrpName.equals("endpoint")){
									logger.finest("found endpoint");
									AttributeList epalist = configService.getAttributes(session, 
											o2, 
											new String[]{"propertyGroups"}, 
											false);
									Attribute epa = (Attribute)epalist.get(0);
									List epret = (List)epa.getValue();
									boolean cont2 = false;
									for (Iterator k=epret.iterator(); k.hasNext();) {
										ObjectName o3 = (ObjectName)k.next();
										String propGrpName2 = ConfigServiceHelper.getDisplayName(o3);
										logger.finest("getPortProperty() propGrpName2="+propGrpName2);
										if (propGrpName2.equals("custom")){
											logger.finest("found custom");
											AttributeList alist2b = configService.getAttributes(session, 
													o3, 
													new String[]{"properties"}, 
													false);
											Attribute alist2c = (Attribute)alist2b.get(0);
											List propList = (List)alist2c.getValue();
											for (Iterator l=propList.iterator(); l.hasNext();) {
												final ObjectName o4 = (ObjectName)l.next();
												String propName = ConfigServiceHelper.getDisplayName(o4);
												logger.finest("getPortProperty() property name="+propName);
												if (propName.equals("isManageable")) {
													AttributeList alistforPort = configService.getAttributes(session, 
															o4, 
															new String[]{"value"}, 
															false);
													
													if (alistforPort != null) {
														final Attribute aval = (Attribute)alistforPort.get(0);
														// Blank values are skipped and the search goes on. A
														// non-blank value is parsed with Boolean(String),
														// which is true only for "true" in any case and does
														// no trimming, so " true " counts as false.
														if (aval.getValue() != null && ((String)aval.getValue()).trim().length()>0) {
															out = new Boolean((String)aval.getValue()).booleanValue();
															logger.finest("found isManageable="+out);
															cont1 = true;
															cont2 = true;
															break;
														}
													}
												}
											}
										}
										if (cont2) {
											break;
										}
									}
								}
								if (cont1) {
									break;
								}
							}
						}
					}
				}
			}
		} catch (ConfigServiceException e) {
			e.printStackTrace();
		} catch (ConnectorException e){
			e.printStackTrace();
		}
		
		return out;
	}
	
	
	/**
	 * Uses the same spec formats as isManageable and delegates to isCreatableMethod.
	 */
	public static boolean isCreatable(Session session, String nodeName, String serverName){
		String serverSpec = "Node="+nodeName+":"+"Server="+serverName;
		return isCreatableMethod(session, serverSpec);
	}
	
	public static boolean isCreatable(Session session, String clusterName){
		String serverSpec = "DynamicCluster="+clusterName+":"+"Server="+clusterName;
		return isCreatableMethod(session, serverSpec);
	}
	
	/**
	 * Resolves the spec and, when at least one server matches, hands the first one to the
	 * ObjectName overload. An empty resolve result leaves false.
	 */
	public static boolean isCreatableMethod(Session session, String serverSpec){
		String methodName = "isCreatableMethod";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		boolean out=false;
		ConfigService configService = ConfigServiceFactory.getConfigService();
		logger.finest("serverSpec="+serverSpec);
		
		try {
			ObjectName[] servers = configService.resolve(session, serverSpec);
			ObjectName server = null;
			if (servers.length > 0) 
			{
				server = servers[0];
				logger.finest("server="+server);
				out = isCreatableMethod (configService, session, server);
				
			}
		} catch (ConfigServiceException e) {
			e.printStackTrace();
		} catch (ConnectorException e){
			e.printStackTrace();
		}
		
		return out;
	}
	
	/**
	 * Makes the same walk as isManageableMethod but reads the isCreatable property of the endpoint
	 * custom group. Config service failures are printed and give false.
	 */
	public static boolean isCreatableMethod(ConfigService configService, Session session, ObjectName server){
		String methodName = "isCreatableMethod";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, methodName);
		}
		boolean out = false;
		logger.finest("serverObject="+server);
		try {

			AttributeList alist = configService.getAttributes(session, 
					server, 
					new String[]{"components"}, 
					false);
			if (!(alist == null)&& (!alist.isEmpty())) {
				Attribute o = (Attribute)alist.get(0);
				List ret = (List)o.getValue();
				if (!(ret == null) && (!ret.isEmpty())) {
					ObjectName foreignServer = (ObjectName)ret.get(0);
					logger.finest("getPortProperty() foreignServer="+foreignServer);
					String foreignservertype = ConfigServiceHelper.getConfigDataType(foreignServer);
					logger.finest("getPortProperty() foreignservertype="+foreignservertype);
					if (foreignservertype.equals("ForeignServer")){
						logger.finest("found ForeignServer");
						AttributeList alist2 = configService.getAttributes(session, 
								foreignServer, 
								new String[]{"configuration"}, 
								false);
						Object propo = ((Attribute)alist2.get(0)).getValue();
						AttributeList alist3 = configService.getAttributes(session, 
								(ObjectName)propo, 
								new String[]{"propertyGroups"}, 
								false);
						List ret3 = (List)((Attribute)alist3.get(0)).getValue();
						boolean cont1 = false;
						for (Iterator j=ret3.iterator(); j.hasNext();){
							ObjectName o2 = (ObjectName)j.next();
							String propGrpName = ConfigServiceHelper.getDisplayName(o2);
							logger.finest("getPortProperty() propGrpName="+propGrpName);
							if (propGrpName.equals("endpoint")){
								logger.finest("found endpoint");
								AttributeList epalist = configService.getAttributes(session, 
										o2, 
										new String[]{"propertyGroups"}, 
										false);
								Attribute epa = (Attribute)epalist.get(0);
								List epret = (List)epa.getValue();
								boolean cont2 = false;
								for (Iterator k=epret.iterator(); k.hasNext();) {
									ObjectName o3 = (ObjectName)k.next();
									String propGrpName2 = ConfigServiceHelper.getDisplayName(o3);
									logger.finest("getPortProperty() propGrpName2="+propGrpName2);
									if (propGrpName2.equals("custom")){
										logger.finest("found custom");
										AttributeList alist2b = configService.getAttributes(session, 
												o3, 
												new String[]{"properties"}, 
												false);
										Attribute alist2c = (Attribute)alist2b.get(0);
										List propList = (List)alist2c.getValue();
										for (Iterator l=propList.iterator(); l.hasNext();) {
											final ObjectName o4 = (ObjectName)l.next();
											String propName = ConfigServiceHelper.getDisplayName(o4);
											logger.finest("getPortProperty() property name="+propName);
											if (propName.equals("isCreatable")) {
												AttributeList alistforPort = configService.getAttributes(session, 
														o4, 
														new String[]{"value"}, 
														false);
												if (alistforPort != null) {
													Attribute aval = (Attribute)alistforPort.get(0);
													// As in isManageableMethod, a blank value is
													// skipped, and Boolean(String) turns only "true" in
													// any case into true.
													if (aval.getValue() != null && ((String)aval.getValue()).trim().length()>0) {
														out = new Boolean((String)aval.getValue()).booleanValue();
														logger.finest("found isCreatable="+out);
														cont1 = true;
														cont2 = true;
														break;
													}
												}
											}
										}
									}
									if (cont2) {
										break;
									}
								}
							}
							if (cont1) {
								break;
							}
						}
					}
				}
			}
		} catch (ConfigServiceException e) {
			e.printStackTrace();
		} catch (ConnectorException e){
			e.printStackTrace();
		}
			
		return out;
	}
	
	
	/**
	 * updateProcessDefinition adds or removes the "--secure" argument of the "stop"
	 * process definition and updates the JAVA_OPTS variable accordingly.
	 *      
	 * @param Session session, RepositoryContext fileContext, String nodeName, String serverName, String cellName, String secureVal
	 * @return NA
	 * 
	 * */
	 public static void updateProcessDefinition(Session session, RepositoryContext fileContext, String nodeName, String serverName, String cellName, String secureVal){
	

			String methodName = "updateProcessDefinition";
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(className, methodName);
			}
			// Adds or removes the --secure argument of every process definition named stop in the
			// context's server.xml, saves it, and then brings JAVA_OPTS in variables.xml into line
			// with the same secureVal.
			Server server = null;
			Resource resource = null;
			String filename = "cells"+"/"+cellName+"/"+"nodes"+"/"+nodeName+"/"+"servers"+"/"+serverName+"/"+"server.xml";

			try {
             
			    ResourceSet resourceSet = fileContext.getResourceSet();
			    resource = null;
			    // server.xml is read by its bare name relative to fileContext, as in the other
			    // loaders.
			    filename = "server.xml";
			    //Load the server.xml resource
				try {
	                //Initialize resource
					if (!fileContext.isExtracted(filename)) {
						
	        			fileContext.extract(filename, false);
	        		}
	        		resource = resourceSet.createResource(URI.createURI(filename));
					// load the resource contents, passing no options to load
	                resource.load(new HashMap());
	        
	                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
	            }
	            catch(Exception e) { e.printStackTrace(); return;}
	            Collection serverXMLContents = resource.getContents();
	            
	            //Gets the the Server object
	            Iterator cI = serverXMLContents.iterator();
	            while(cI.hasNext()) {
	            	Object element = cI.next();
					if (element instanceof Server){
						server = (Server) element;
						logger.finest("Found Server object");
						break;
					}
				}
						

	            NamedProcessDef namedProcDef = null;
	            if(server!= null){
	            	Collection processDefs = server.getProcessDefinitions();
	            	Iterator pI = processDefs.iterator();

	            	while(pI.hasNext()) {
	            		Object element = pI.next();
						// Every NamedProcessDef whose name is stop in any case is adjusted. Other
						// process definitions are only traced.
						if (element instanceof NamedProcessDef){

				    	    namedProcDef = (NamedProcessDef) element;
                            String name = namedProcDef.getName();
                            logger.finest("name ="+name);
                            boolean argExist = false;
                            if (name.equalsIgnoreCase("stop")){
                                List argList = 	namedProcDef.getExecutableArguments();
                                Iterator iter = argList.iterator();
                                while(iter.hasNext()){
                                	String aL = (String)iter.next();
                                	logger.finest("ArgumentList "+aL);
                                	// The argument is matched ignoring case, so --SECURE counts as
                                	// present. With secureVal "false" the first such argument is
                                	// removed.
                                	if (aL.equalsIgnoreCase("--secure")){
                                		argExist = true;
                                		// "false" is compared case-sensitively, while "true" below
                                		// ignores case. So secureVal "FALSE" neither removes nor
                                		// adds the argument.
                                		if (secureVal.equals("false")){
                                			logger.finest("Removing the following argument: "+aL);
                                			// Removes by value from the argument list and then
                                			// breaks, so the iterator is not advanced after the
                                			// list has changed.
                                			argList.remove(aL);
                                			break;
                                		}
                                	}
                                	
                                }
                                // Adds --secure only when none was present and secureVal is "true"
                                // in any case. An existing argument is left alone, so repeated
                                // calls add no second copy.
                                if(argExist == false && secureVal.equalsIgnoreCase("true")){
                            		argList.add("--secure");
                                   
                                }
                            }
                           
 
						} else {
							logger.finest("Not a obj instance of Named ProcessDef");
						}
					}
	                 
	        
	        // server.xml is saved whenever a Server root exists, changed or not. Only after that
	        // is updateJavaOptsVariable called with the same context.
	        resource.save(new HashMap());
	        updateJavaOptsVariable(fileContext, secureVal);
	 	        
	            }
			} catch (Exception e) {
				logger.finest("exception is  "+ e);
				e.printStackTrace();
				logger.finest("Failed to update executableArgument in server.xml");
			}
			
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, methodName);
			}
        
			return;

	 }
	
     /**

	 * updateJavaOptsVariable updates the JAVA_OPTS env variable at the
	 * server level.
	 *      
	 * @param RepositoryContext fileContext, String secureVal
	 * @return NA
	 * 
	 * */
	 public static void updateJavaOptsVariable(RepositoryContext fileContext, String secureVal){
	

			String methodName = "updateJavaOptsVariable";
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(className, methodName, new Object[]{fileContext, secureVal} );
			}

			try {
	             
			    ResourceSet resourceSet = fileContext.getResourceSet();
			    Resource resource = null;
			    String filename = "variables.xml";
			    //Load the variables.xml resource
				try {
	                //Initialize resource
					if (!fileContext.isExtracted(filename)) {
						
	        			fileContext.extract(filename, false);
	        		}
	        		resource = resourceSet.createResource(URI.createURI(filename));
					// load the resource contents, passing no options to load
	                resource.load(new HashMap());
	        
	                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
	            }
	            catch(Exception e) { e.printStackTrace(); return;}
	            Collection serverXMLContents = resource.getContents();
	            
	            //Gets the the VariableMap object
	            Iterator cI = serverXMLContents.iterator();
	            // Only the first VariableMap root is used. With none, nothing is created, removed
	            // or saved.
	            VariableMap vMap = null;
	            while(cI.hasNext()) {
	            	Object element = cI.next();
					if (element instanceof VariableMap){
						vMap = (VariableMap) element;
						logger.finest("vmap "+vMap);
						break;
					}
				}
	            VariableSubstitutionEntry newEntry = null;
	            // entryExist, not existingEntry, records a match. After a loop that finds nothing,
	            // existingEntry still points at the last entry examined.
	            boolean entryExist = false;
	            if(vMap!= null){
	            	Collection varEntries = vMap.getEntries();
	            	VariableSubstitutionEntry existingEntry = null;
	            	if(varEntries!=null){
	            		Iterator iter = varEntries.iterator();
	            		while(iter.hasNext()){
	            			existingEntry = (VariableSubstitutionEntry) iter.next();
	            			if(existingEntry.getSymbolicName().equals("JAVA_OPTS")){
	 			    	    	  logger.finest("existing javaOptEntry  " + existingEntry);
	 			    	    	  entryExist = true;
	 			    	    	  break;
	 			    	      }
	            		}
	            	}
	            	// secureVal "true" in any case creates JAVA_OPTS if it is missing and leaves
	            	// an existing entry unchanged. Any other value removes an existing entry.
	            	if (secureVal.equalsIgnoreCase("true")){
	            		if(entryExist){
	            			logger.finest("Java Options is already set:  " +  existingEntry);
	            		} else {
	            			
	            			
	            			// NewCommand builds an empty VariableSubstitutionEntry of the
	            			// variables schema type. The first result is taken as the new entry
	            			// and filled in before the resource is saved.
	            			NewCommand cmd1= new NewCommand(                                     
        				    "http://www.ibm.com/websphere/appserver/schemas/5.0/variables.xmi" ,               
        				    "VariableSubstitutionEntry");                          
	            			cmd1.execute();
	            			Iterator iter1 = cmd1.getResults().iterator();
	            			if(iter1.hasNext()){
	            				newEntry = (VariableSubstitutionEntry) iter1.next();
	            				logger.finest("newly created javaOptEntry  "+ newEntry);
	            			} 	      
	            			newEntry.setSymbolicName("JAVA_OPTS");
	            			newEntry.setDescription("Java options");
	            			logger.finest("Added entries to vMap");
	            			// Adding the entry to the VariableMap's entries list attaches it to
	            			// the loaded resource, so the save below writes it. Its value is set
	            			// afterwards to a fixed string of options.
	            			vMap.getEntries().add(newEntry);
	            			newEntry.setValue("-Djavax.net.ssl.keyStore=${GERONIMO_HOME}/var/security/keystores/geronimo-default -Djavax.net.ssl.keyStorePassword=secret -Djavax.net.ssl.trustStore=${GERONIMO_HOME}/var/security/keystores/geronimo-default -Djavax.net.ssl.trustStorePassword=secret");
                            
	            			logger.finest("Java Option needs to be turn on" );
	            		}
	            	} else{
	            		if(entryExist){
	            			logger.finest("Java Options need to turn off" + existingEntry);
	            			// Removes the found entry from the map's entries, which deletes the
	            			// variable once the resource is saved.
	            			varEntries.remove(existingEntry);
	            		} else{
	            			logger.finest("Java Options where not found do nothing");
	            		}
	                    
	            	}
	                // The resource is saved whenever a VariableMap exists, even when nothing
	                // changed.
	                resource.save(new HashMap());
	           
	           	 }
	            	          
			} catch (Exception e) {
				logger.finest("exception is  "+ e);
				e.printStackTrace();
				logger.finest("Failed to create VariableEntry in variables.xml ");
			}
			
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, methodName);
			}
        
			return;

	 }

     /**

	 * updateWebSphereVariables - adds a variable entry to variables.xml for each
	 * symbolic name / value pair of the given map
	 *      
	 * @param RepositoryContext fileContext, Map symbolicName2ValueMap
	 * @return NA
	 * 
	 * */
	 public static void updateWebSphereVariables(RepositoryContext fileContext, Map symbolicName2ValueMap){
	

			String methodName = "updateWebSphereVariables";
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(className, methodName, new Object[]{fileContext, symbolicName2ValueMap} );
			}

			try {

			    ResourceSet resourceSet = fileContext.getResourceSet();
			    Resource resource = null;
			    String filename = "variables.xml";
			    //Load the variables.xml resource
				try {
	                //Initialize resource
					if (!fileContext.isExtracted(filename)) {
						
	        			fileContext.extract(filename, false);
	        		}
	        		resource = resourceSet.createResource(URI.createURI(filename));
					// load the resource contents, passing no options to load
	                resource.load(new HashMap());
	        
	                // Once the resource is loaded, you can iterate over its contents and cast them to appropriate Java instances
	            }
	            catch(Exception e) { e.printStackTrace(); return;}
	            Collection serverXMLContents = resource.getContents();
	            
	            //Gets the the VariableMap object
	            Iterator cI = serverXMLContents.iterator();
	            VariableMap vMap = null;
	            while(cI.hasNext()) {
	            	Object element = cI.next();
					if (element instanceof VariableMap){
						vMap = (VariableMap) element;
						logger.finest("vmap "+vMap);
						break;
					}
				}
	            VariableSubstitutionEntry newEntry = null;
	            if(vMap!= null){
	            	// Creates one new entry per map key, in the map's iteration order, using the
	            	// key as both symbolic name and description. An existing entry with the same
	            	// symbolic name is not replaced, so a second one is added beside it.
	            	Iterator it = symbolicName2ValueMap.keySet().iterator();
	            	String symbolicName="";
	            	String symbolicValue="";
	            	while(it.hasNext()){
	            		// A separate NewCommand per key gives each variable its own entry object.
	            		NewCommand cmd1= new NewCommand(                                     
        				    "http://www.ibm.com/websphere/appserver/schemas/5.0/variables.xmi" ,               
        				    "VariableSubstitutionEntry");                          
	            	    cmd1.execute();
	            		Iterator iter1 = cmd1.getResults().iterator();
	            		if(iter1.hasNext()){
	            			newEntry = (VariableSubstitutionEntry) iter1.next();
	            			logger.finest("newly created newEntry  "+ newEntry);
	            		} 
	            		// The key is read only after the entry is created. Each pass takes exactly
	            		// one key, which keeps entries and keys paired.
	            		symbolicName = (String)it.next();
	            		symbolicValue = (String)symbolicName2ValueMap.get(symbolicName);
	            		newEntry.setSymbolicName(symbolicName);
	            		newEntry.setDescription(symbolicName);
	            		logger.finest("Added entries to vMap{symbolicName}" + symbolicName);
	            		logger.finest("Added entries to vMap{symbolicValue}" + symbolicValue);	
            			vMap.getEntries().add(newEntry);
            			// The value is set after the entry has joined the map, and a null map
            			// value is passed to setValue as it is.
            			newEntry.setValue(symbolicValue);
	            	}
	                // A single save after the loop writes all new entries at once. With an empty
	                // map it saves the contents unchanged.
	                resource.save(new HashMap());
	           
	           	 }
	            	          
			} catch (Exception e) {
				logger.finest("exception is  "+ e);
				e.printStackTrace();
				logger.finest("Failed to create VariableEntry in variables.xml ");
			}
			
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, methodName);
			}
        
			return;

	 }
	
}
