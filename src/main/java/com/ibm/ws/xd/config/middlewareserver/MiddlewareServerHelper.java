package com.ibm.ws.xd.config.middlewareserver;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.processexec.ExecutableTargetKind;
import com.ibm.websphere.models.config.processexec.JavaProcessDef;
import com.ibm.websphere.models.config.processexec.ProcessDef;
import com.ibm.websphere.models.config.variables.VariableMap;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.logging.LoggerHelper;
import com.ibm.ws.management.commands.server.ServerConfigHelper;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MiddlewareServerHelper extends ServerConfigHelper {
    private static String BUNDLE_NAME = "com.ibm.ws.management.resources.configservice";
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault());
    /**
     * Trace component registered with this class.
     */
    private static TraceComponent tc = Tr.register(MiddlewareServerHelper.class, "Admin", "com.ibm.ws.management.resources.unmgdnodeutils");
    protected static final String className = "MiddlewareServerHelper";
    protected static Logger logger = null;

    static {
        // The logger is named after this class's full name and added to the "management" group.
        logger = Logger.getLogger(MiddlewareServerHelper.class.getName());
        LoggerHelper.addLoggerToGroup(logger, "management");
    }
    
    // Creates the server from the default template.
    public static boolean createMiddlewareServer(String nodeName, String serverName, String middlewareServerType) throws Exception {
        String templateName = "";
        String templateOption = "";
        return createMiddlewareServer(nodeName, serverName, middlewareServerType, templateName, templateOption);
    }

    // Creates the server with an empty template option.
    public static boolean createMiddlewareServer(String nodeName, String serverName, String middlewareServerType, String templateName) throws Exception {
    	String templateOption = "";
        return createMiddlewareServer(nodeName, serverName, middlewareServerType, templateName, templateOption);    	
    }

    //input parameters:
    // nodeName     - name of the node to create the middleware server on
    // serverName   - name of the server
    // middlewareServerType - type of the middleware server
    // templateName - name of the template to be used. If not specified, a default template is used.
    // templateOption - passed on to the template lookup when a templateName is given.
    // return value: type: boolean, value=true if middleware server was created successfully
    //                              value=false if an error occurred.    	
    public static boolean createMiddlewareServer(String nodeName,
                                                 String serverName,
                                                 String middlewareServerType,
                                                 String templateName,
                                                 String templateOption) throws Exception {
        boolean retval = false;
        //*****************************************************
        // Validate input parameters
        //*****************************************************
        try {
            // A null or empty node or server name is rejected. Any exception thrown in this try
            // block ends up as a false return, not a thrown error.
            if (nodeName == null || nodeName.equals("")) {
                throw new RequiredParameterNotFoundException("", "nodeName");
            }

            if (serverName == null || serverName.equals("")) {
                throw new RequiredParameterNotFoundException("", "serverName");
            }

            if (middlewareServerType == null) {
                throw new RequiredParameterNotFoundException("", "middlewareServerType");
            }
            
            // check if middlewareServerType is valid
            List middlewareServerTypeList = MiddlewareServerAdminUtils.listMiddlewareServerTypes();
            if (middlewareServerTypeList.contains(middlewareServerType) == false) {
            	throw new InvalidParameterValueException("", "middlewareServerType", middlewareServerType);
            }
            
            //*******************************************************************
            // If templateName is not specified, we need to get the default
            // templateName for the specified middlewareServerType.
            //*******************************************************************	
            List templates = null;
            // With no template name, the search looks for the type's default template, and
            // templateOption is ignored.
            if (templateName == null || templateName.equals("")) {
            	// get default templates for the specified middlewareServerType
            	templates = getMiddlewareServerTemplates(middlewareServerType, nodeName, "", "");
            }
            else {
            	// get specified template for the specified middlewareServerType
            	templates = getMiddlewareServerTemplates(middlewareServerType, nodeName, templateName, templateOption);            	
            }
            
            // check that a template was found
            if (templates == null || templates.size() == 0) {
            	// No match for the requested or default template results in a false return through
            	// the catch block below.
            	throw new InvalidParameterValueException("", "templateName", templateName);
            }
            
            // list of templates is returned, and only the first one is used to create server.            
            ObjectName template = (ObjectName)templates.get(0);
           
            Session session = null;
            WorkSpace wSpace = null;
            // When an existing server with this name is found, it is replaced.
            boolean replaceExisting = true;
            ObjectName serverObjectName = null;
            ConfigService configService = ConfigServiceFactory.getConfigService();
            try {
                session = new Session("MiddlewareServerHelper_168_", false);
                
                // Get a workspace, many config service operations use this
                wSpace = WorkspaceHelper.getWorkspace(session);
                
                // Create the server from the template
                ObjectName objName = createServer(session, 
                							   	serverObjectName, 
                								serverName,
                								template, 
                								replaceExisting);
                retval = (objName != null) ? true : false;
            } finally {
                // The workspace is removed and the session discarded even when server creation
                // throws.
                if (wSpace != null) {
                    try {
                        WorkSpaceManagerFactory.getManager().removeWorkSpace(session.toString());
                    }
                    catch (WorkSpaceException e) {
                        logger.finest("Exception encountered removing work space: " + e.getMessage());
                    }
                }

                if (session != null && configService != null){// discard changes in the work space
                    configService.discard(session);
                }
            } 	            
        }
        catch (Exception e) {
            // Any failure in validation, lookup or creation returns false; nothing is rethrown to
            // the caller.
            retval = false;
            e.printStackTrace();
        }

        return retval;
    }

    public static List getMiddlewareServerTemplates(String middlewareServerType,
                                                          String nodeName,
                                                          String templateName, 
                                                          String templateOption) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMiddlewareServerTemplates, " + middlewareServerType);
        }
        // Stays empty if the lookup throws, so callers see an empty list, never null.
        List matchingTemplates = Collections.EMPTY_LIST;
        try {
            ConfigService configService = ConfigServiceFactory.getConfigService();
            Session session = null;
            WorkSpace wSpace = null;
            try {
                session = new Session("MiddlewareServerHelper_198_", false);
                
                // Operating system, template and version filters
                // Define the query string
                String[] queryStrings;
                String nodeVersion;
                // Both searches need three filters: platform, then default flag or name, then
                // version.
                if (templateName == null || templateName.equals("")) {
                	queryStrings = new String[3];
                }
            	else {
            		queryStrings = new String[3];	
            	}
                    	
                // Get a workspace, many config service operations use this
                wSpace = WorkspaceHelper.getWorkspace(session);

                // Check whether the node is zOS.
                // If so filter out the templates
                // which are not for zOS platform.
                // If the node is distributed 
                // filter out templates which are
                // only for zOS
                ManagedObjectMetadataHelper metaData = wSpace.getMetadataHelper(); // Get the correct metadata for version
                if (metaData.isNodeZOS(nodeName)) {
                    queryStrings[0] = "com.ibm.websphere.nodeOperatingSystem=os390";
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "ZOS Platform Query", queryStrings);
                    }
                } else {
                    queryStrings[0] = "com.ibm.websphere.nodeOperatingSystem!=os390";
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Distributed Platform Query", queryStrings);
                    }
                }
                
                if (templateName == null || templateName.equals("")) {
                	queryStrings[1] = "isDefaultTemplate=true";
                }
                else {
                    queryStrings[1] = "name=" + templateName;
                }
                	                
                //Get the node version #
                //Nodes with a 6.1.x base product version are queried as 6.1,
                //all others by their major version.
                String baseProdVer = metaData.getNodeBaseProductVersion(nodeName);
                // Nodes whose base product version starts with 6.1 are queried as "6.1"; all other
                // nodes use their major version.
                if (baseProdVer.startsWith("6.1")){
                    nodeVersion = "6.1";
                } else {
                    nodeVersion = metaData.getNodeMajorVersion(nodeName);                
                } 
                if(templateName == null || templateName.equals("")){
                	queryStrings[2] = "com.ibm.websphere.baseProductMajorVersion=" + nodeVersion;
                }
                else {
                	queryStrings[2] = "com.ibm.websphere.baseProductMajorVersion=" + nodeVersion;
                }
                // Use the query to find the templates
                matchingTemplates = listServerTemplates(configService, session, middlewareServerType, queryStrings);
            } finally {
                if (wSpace != null) {
                    try {
                        WorkSpaceManagerFactory.getManager().removeWorkSpace(session.toString());
                    }
                    catch (WorkSpaceException e) {
                        logger.finest("Exception encountered removing work space: " + e.getMessage());
                    }
                }

                if (session != null && configService != null){// discard changes in the work space
                    configService.discard(session);
                }
            }
        }
        catch (Throwable t) {
            FFDCFilter.processException(t, "com.ibm.wsspi.management.commands.server.CreateServer.taskCommandExecuted", "268");
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Exception occured during getChoices", t);
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMiddlewareServerTemplates", matchingTemplates);
        }
        return matchingTemplates;
    }
    
    public static void setProcDefValues(WorkSpace wSpace, String cellname, 
                                        String nodename, String servername, 
                                        String startCommand, String startCommandArgs, 
                                        String executableTargetKind, String executableTarget, 
                                        String workingDirectory, String stopCommand, 
                                        String stopCommandArgs)
      throws Exception {

      if (tc.isEntryEnabled())
         Tr.entry(tc, "setProcDefValues()");

      RepositoryContext serverContext = wSpace.findContext(
          cellname +  "/nodes/" + nodename + "/servers/" + servername);
      // Makes sure server.xml is available in the server context before it is loaded as a
      // resource.
      serverContext.getFile("server.xml");
      
      //  Create a resource set
      ResourceSet rSet = serverContext.getResourceSet();
      URI serverURI = URI.createURI("server.xml");
      Resource serverResource = rSet.createResource(serverURI);
      
      // Load the resource
      serverResource.load(new HashMap());
      
      // Get the server from the resource
      EList list = serverResource.getContents();
      // Assumes the first root object of server.xml is the Server, and uses only its first process
      // definition.
      Server srv = (Server)list.get(0);
      
      EList procDefs = srv.getProcessDefinitions();
      
      ProcessDef procDef = (ProcessDef)procDefs.get(0);
      if (startCommand != null) {
          procDef.setStartCommand(startCommand);
      }
      if (startCommandArgs != null) {
          List currentStartArgs = procDef.getStartCommandArgs();
          // The arguments are appended to the existing list; existing arguments are not replaced.
          addArgsToList(currentStartArgs, startCommandArgs);
      }
      if (executableTarget != null) {
          // Setting an executable target or its kind requires the process definition to be a
          // JavaProcessDef; any other type throws ClassCastException.
          JavaProcessDef jProcDef = (JavaProcessDef) procDef;
          jProcDef.setExecutableTarget(executableTarget);
      }
      JavaProcessDef jProcDef = null;
      if (executableTargetKind != null) {
          jProcDef = (JavaProcessDef) procDef;
          jProcDef.setExecutableTargetKind(ExecutableTargetKind.get(executableTargetKind));
      }   
      if (workingDirectory != null) {
          // Backslashes are turned into forward slashes, so "C:\\app" is stored as "C:/app".
          workingDirectory = workingDirectory.replace('\\', '/');
          procDef.setWorkingDirectory(workingDirectory);
      }
      if (stopCommand != null) {
          procDef.setStopCommand(stopCommand);
      }
      if (stopCommandArgs != null) {
          List currentStopArgs = procDef.getStopCommandArgs();
          addArgsToList(currentStopArgs, stopCommandArgs);
      }
      
      // Save the resource
      Map options = new HashMap();
      serverResource.save(options);
      
      if (tc.isEntryEnabled())
         Tr.exit(tc, "setProcDefValues()");
   }
   
   public static String getTheCellName(WorkSpace wSpace)
      throws WorkSpaceException {

      // Only the first cell context is used.
      Iterator itr = wSpace.findContext(wSpace.getMetaData().getContextType("cells")).iterator();
      
      // The cells iterator should just have one element
      RepositoryContext currCellContext = (RepositoryContext) itr.next();
      String currCellName = currCellContext.getURI();
       
      return currCellName;
   }
   private static void addArgsToList(List currList, String argsToAdd) 
      throws Exception {
      
      ArrayList tokens = createArgsListFromString(argsToAdd);
      for (int i=0; i<tokens.size(); i++) {
          currList.add(tokens.get(i));
      }      
      return;   
   }
   
   private static ArrayList createArgsListFromString(String arglist) 
      throws Exception {
      
      ArrayList list = new ArrayList();
      
      int tok = 0;
      StringReader reader = new StringReader(arglist);
      StreamTokenizer tokenizer = new StreamTokenizer(reader);
      // Custom syntax: control characters and space split words, double or single quotes group
      // words, and '/' is an ordinary part of a word.
      tokenizer.resetSyntax();
      tokenizer.wordChars(0,255);
      tokenizer.whitespaceChars(0,' ');
      tokenizer.wordChars('/', '/');
      tokenizer.quoteChar('\"');
      tokenizer.quoteChar('\'');

      while ((tok = tokenizer.nextToken()) != StreamTokenizer.TT_EOF)
      {
          switch (tok)
          {
              case StreamTokenizer.TT_NUMBER:
                  break;
              case StreamTokenizer.TT_EOL:
                  break;
              case StreamTokenizer.TT_WORD:
                  try {
                      list.add(tokenizer.sval);
                  } catch (Throwable t) {
                      t.printStackTrace();
                  }
                  break;
              // Quoted tokens come back as the quote character, and their sval holds the text
              // without the quotes, so 'a b' "c" gives two arguments: "a b" and "c".
              default:
                  try {
                      list.add(tokenizer.sval);
                  } catch (Throwable t) {
                      t.printStackTrace();
                  }
                  break;
          }
      }
      reader.close();
      return list;
    }

   /**
    * This method expands the specified string. The beginning of a variable starts when
    *  $( or ${ are found. The variable ends when the corresponding end character is found.
    *  If a variable name is found, references the variable set. Undefined variables
    *  expand to an empty string.
    *
    * @exception IllegalArgumentException for an unterminated or recursive variable reference
    */
   static String expand(
           String source,
           int start,
           int end,
           Map vars,
           Map recursionMap)
           throws IllegalArgumentException {
       // The loop walks the text up to end; each pass copies the literal run before the next '$'
       // and then handles one escape or reference.
       StringBuffer ret = new StringBuffer();

       for (int i = start; i < end; i++) {
           // This search runs to the end of the whole string rather than stopping at end, so a '$'
           // past end is still found.
           int dollar = source.indexOf('$', i);

           // When dollar is -1, the negative length makes append copy everything from i to the end
           // of the string.
           append(ret, source, i, dollar - i);
           if (dollar == -1)
               break;
           // The loop's own i++ then moves past the character after the '$', so "$$" yields one
           // literal '$' and "$x" consumes both characters.
           i = dollar + 1;

           if (i < end) {
               switch (source.charAt(i)) {
                   case '$' :
                       // Just append a $, having processed $$
                       ret.append('$');
                       break;

                   case '(' :
                   case '{' :
                       // Possible ${var} or $(var) form
                       char c = source.charAt(i);
                       // The closing character matches the opening one: "$(" closes with ')' and
                       // "${" closes with '}'.
                       int terminator = c == '(' ? ')' : '}';

                       int start2 = i + 1;
                       // The first matching terminator ends the name; for "${a}" starting at 0,
                       // start2 is 2 and end2 is 3, so the name is "a".
                       int end2 = source.indexOf(terminator, start2);
                       if (end2 == -1)
                           throw new IllegalArgumentException("unterminated variable reference");

                       // A '$' inside the braces marks a nested reference. Only the text after
                       // that inner '$' up to end2 becomes the name, and i is moved to the close
                       // that balances the braces.
                       int dollar2 = indexOf(source, '$', start2, end2);
                       if (dollar2 == -1)
                           i = end2; // Just a simple variable name
                       else {
                           start2 = dollar2 + 1;
                           int depth = 0;
                           int length2 = source.length();

                           for (i = start2; i < length2; i++) {
                               char chr = source.charAt(i);
                               if (chr == c)
                                   depth++;
                               else if (chr == terminator) {
                                   --depth;
                                   // Depth drops below zero only at the terminator that closes the
                                   // outer reference, so i stops there and the loop's i++ resumes
                                   // after it.
                                   if (depth < 0)
                                       break;
                               }
                           }
                       }

                       referenceVariable(
                           ret,
                           source,
                           start2,
                           end2 - start2,
                           vars,
                           recursionMap);
                       break;

                   default :
                       // A '$' followed by whitespace is dropped, and the whitespace character
                       // after it is skipped as well.
                       if (Character.isWhitespace(source.charAt(i))) {
                           // '$' followed by whitespace: nothing is appended
                       } else {
                           // Single character variable name
                           referenceVariable(
                               ret,
                               source,
                               i,
                               1,
                               vars,
                               recursionMap);
                       }
                       break;
               }
           }
       }

       return ret.toString();
   }

   static String expand(String source, Map vars, Map recursionMap)
       throws IllegalArgumentException {
       // Expands the whole string with the caller's recursion map, so a chain of nested references
       // shares one cycle check.
       return expand(source, 0, source.length(), vars, recursionMap);
   }

   void expandIt(String source, Map vars) {
       try {
           // Prints the source and its expansion to standard output, or the failure and its stack
           // trace.
           System.out.println(source + " ---> " + substitute(source, vars));
       } catch (Throwable t) {
           System.out.println(source + " failed");
           t.printStackTrace();
       }
   }

   /**
    * Return the index of the first occurrence of a character in a string,
    * searching between start and end, inclusive of start, exclusive of end
    * @param s the string to search
    * @param c the character to search for
    * @param start the starting position for the search (inclusive). The first character in the string is index 0.
    * @param end the end of the search (exclusive).
    */
   static int indexOf(String s, char c, int start, int end)
   {
       for (int i = start; i < end; ++i) {
           char chr = s.charAt(i);
           if (chr == c) {
               return i;
           }
       }
       return -1;
   }

   /**
    * Add the contents of a string to a string buffer, possibly starting at some offset.
    */
   static void append(StringBuffer buf, String s, int start, int len) {
       // A negative length means "to the end of the string", which expand relies on when no
       // further '$' exists.
       if (len < 0)
           len = s.length() - start;
       buf.ensureCapacity(buf.length() + len);
       buf.append(s.substring(start, len + start));
   }

   /**
    * This method returns the expanded value of the specified variable.
    * An undefined variable expands to an empty string.
    *
    * @exception IllegalArgumentException if the variable refers to itself
    */
   static String recursivelyExpand(String name, Map vars, Map recursionMap)
       throws IllegalArgumentException {

       // First check for recursion
       if (recursionMap.get(name) != null)
           throw new IllegalArgumentException("Recursive variable: " + name);

       // The name stays in the map while its value is expanded, so a value that leads back to the
       // same name throws instead of looping forever.
       recursionMap.put(name, name);

       String value = (String) vars.get(name);

       if (value == null) {
           value = "";
       }

       String expanded = expand(value, vars, recursionMap);

       // Removing the name afterwards lets the same variable appear twice side by side, as in
       // "$a$a", without being taken for recursion.
       recursionMap.remove(name);

       return expanded;
   }

   /**
    * This method appends the expanded value of the specified name to the
    * referenced string buffer. An undefined name appends an empty string.
    *
    * @exception IllegalArgumentException if the variable refers to itself
    */
   static void referenceVariable(
           StringBuffer ret,
           String source,
           int start,
           int length,
           Map vars,
           Map recursionMap)
           throws IllegalArgumentException {
       String varName = source.substring(start, start + length);

       if (!vars.containsKey(varName)) {
       }

       // Undefined names are not an error here; recursivelyExpand turns them into an empty string.
       ret.append(recursivelyExpand(varName, vars, recursionMap));
   }

    /**
     * Substitute variables in the specified string.
     *
     * If the variable is not set, then the substitution is set to
     * default to an empty string zero length string("").
     *
     * The variables must start with a '$'.<br>
     * Example:<br>
     * <code>'This string contains $(var1) and ${var2}'</code>
     *
     * @param source The string where variables might be set
     * @param vars  variable values
     * @return   The string with the substituted variables.
     * @throws IllegalArgumentException
     */
   public static String substitute(String source, Map vars)
       throws IllegalArgumentException {

       if (tc.isEntryEnabled()) {
           Tr.entry(tc, "substitute", new Object[] { source, vars });
       }

       String ret = null;

       try {
           // A null source returns null without expansion.
           if (source != null) {

               Map recursionMap = new HashMap();

               ret = expand(source, 0, source.length(), vars, recursionMap);
           }
       } finally {
           if (tc.isEntryEnabled()) {
               Tr.exit(tc, "substitute", ret);
           }
       }

       return ret;
   }    

   public static String expand(String source, Map vars)
       throws IllegalArgumentException {
       return substitute(source, vars);
   }

	public static String[] expandAllVars(String files[], RepositoryContext ctx, String nodeName, String serverName) {
	
		final String METHOD_NAME = "expandAllVars";
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, METHOD_NAME, new Object[] {files, ctx, nodeName, serverName});
		Map vars = getAllVariables(ctx,
				nodeName,	serverName);
	
		String[] result = null;
	
			// A null files array throws NullPointerException here, because this line is outside
			// the try block.
			result = new String[files.length];
			for (int i =0 ; i < files.length; i++) {
				try {
					// Config variables
					String s = expand(files[i], vars);
					result[i] = s;
				} catch (Exception e) {
					e.printStackTrace();
					logger.finest("File " + files[i] +
							" could not be expanded.  Env variable may not be defined or is an invalid syntax." );
					// A string that cannot be expanded, such as one with an unterminated "${", is
					// returned unchanged.
					result[i] = files[i];
					
				}
			}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, METHOD_NAME);
	
		return result;
	}
	
	protected static void addVariableMap(List toMap, Map vars) {
	
		final String METHOD_NAME="addVariableMap";
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, METHOD_NAME, new Object[] {toMap, vars} );
		if (toMap == null)
			return;
	
		
		for (int i = 0, sz = toMap.size(); i < sz; i++) {
			VariableMap vm = (VariableMap)toMap.get(i);
			List variables = vm.getEntries();
			for (int j = 0, vsz = variables.size(); j < vsz; ++j) {
				VariableSubstitutionEntry var = (VariableSubstitutionEntry)variables.get(j);
				// Later maps overwrite earlier entries that have the same symbolic name.
				vars.put(var.getSymbolicName(), var.getValue());
			}
		}
	
		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, METHOD_NAME, new Object[] {vars});
	
	}
	
	public static Map getAllVariables ( RepositoryContext ctx, String node, String server) {
	
		final String METHOD_NAME="getAllVariables";
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, METHOD_NAME, new Object[] {ctx, node, server} );
	
		HashMap vars = new HashMap();
	
		RepositoryContext tmpCtx;
		List varMaps = null;
	
		try {
	
		// The scopes are read cell, then node, then server, so server values override node values
		// and node values override cell values.
		tmpCtx = ctx;
	
		logger.finest("Finding varMaps for cell context: " + tmpCtx);
		varMaps = getVarMaps(tmpCtx);
		addVariableMap(varMaps, vars);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		try {
	
		// A missing node or server scope is logged and skipped, so the variables already collected
		// from broader scopes are kept.
		tmpCtx = ctx.findContext("nodes/" + node);
	
		logger.finest("Finding varMaps for node context: " + tmpCtx);
		varMaps = getVarMaps(tmpCtx);
		addVariableMap(varMaps, vars);
	
		} catch (Exception e) {
			// OK, just keep going
			e.printStackTrace();
		}
	
		try {
	
		tmpCtx = ctx.findContext("nodes/" + node + "/servers/" + server);
		logger.finest("Finding varMaps for server context: " + tmpCtx);
		varMaps = getVarMaps(tmpCtx);
		addVariableMap(varMaps, vars);
	
		} catch (Exception e) {
			// OK, just keep going
			e.printStackTrace();
		}
	
		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, METHOD_NAME, new Object[] {vars});
	
		return vars;
	
	}
	
	public static List getVarMaps(RepositoryContext ctx) {
	
		final String METHOD_NAME = "getVarMaps";
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, METHOD_NAME, new Object[] {ctx} );
	
		List varMaps = null;
		final String fileName = "variables.xml";
	
		Resource resource;
		try {
			// The file is extracted only if it is not already extracted, so an existing extracted
			// copy is reused.
			if (!ctx.isExtracted(fileName))
				ctx.extract(fileName, false);
			URI resourceURI = URI.createURI(fileName);
			ResourceSet tmpRS = ctx.getResourceSet();
			resource = tmpRS.createResource(resourceURI);
			Map options = new HashMap();
			resource.load(options);
		} catch ( Exception e ) {
			// Just continue
			e.printStackTrace();
			// Returns null on any load failure; addVariableMap treats null as nothing to add.
			return varMaps;
		}
	
		varMaps = (List) resource.getContents();
	
		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, METHOD_NAME, new Object[] {varMaps} );
	
	
		return(varMaps);
	
	}

};
