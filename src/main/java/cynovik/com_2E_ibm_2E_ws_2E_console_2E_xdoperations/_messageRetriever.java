/*
 * Renders an HTML page of status messages, and its contextType parameter picks what is shown. When
 * the parameter is absent or "all", messages for every resource type are shown, followed by the
 * summary groups. "xdoverall" shows the summary groups only, and any other value shows messages
 * for one mapped resource type, with ids taken from the session. printMessages hands each message
 * to printMessage, which writes it as a span with an icon, a break between messages and, after a
 * list's last message, a script asking the parent frame to refresh. Exceptions while gathering
 * messages are logged and echoed, and the closing tags are still written.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.xdoperations.util.Message;
import com.ibm.ws.console.xdoperations.util.OperationsDetailUtils;
import com.ibm.ws.console.xdoperations.util.Utils;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.xd.operations.util.OperationsQueryUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;

/**
 * JSP servlet generated from the messageRetriever page of the xdoperations console module.
 */
public final class _messageRetriever extends HttpJspBase implements JspClassInformation {
	/**
	 * Tag library descriptors reported through getDependants; each entry packs a path and time
	 * stamps separated by '^'.
	 */
	private static String[] dependants = new String[5];
	private static String classVersion;
	private static boolean debugClassFile;
	private static ProtectedFunctionMapper functionMapper;
	
	static {
		dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
		dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
		dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
		dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
		dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
		classVersion = new String("unknown");
		debugClassFile = false;
		functionMapper = null;
	}
	
	public String[] getDependants() {
		return dependants;
	}
	
	public String getVersionInformation() {
		return classVersion;
	}
	
	public boolean isDebugClassFile() {
		return debugClassFile;
	}
	
	private final static char [] crlf="\r\n".toCharArray();
	private final static char [] crlfCrlf="\r\n\r\n".toCharArray();
	/**
	 * Fixed head markup written on every request; the detectLocale tag inside it is sent to the
	 * browser as literal text, not run as a tag.
	 */
	private final static char [] headHtml = "\r\n\r\n\r\n \r\n\r\n\r\n\r\n\r\n<html>\r\n<head>\r\n\r\n\r\n \r\n\r\n\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n\r\n<link href='/ibm/console/css/ISCTheme/ja/Styles.css' rel=\"styleSheet\" type=\"text/css\">\r\n<title>Integrated Solutions Console</title>\r\n\r\n\r\n</head>\r\n <isc:detectLocale/>\r\n\r\n\r\n".toCharArray();
	private final static char [] comment = "<!--  -->".toCharArray();
	private final static char [] styleBlock = "\r\n\r\n<style type=\"text/css\">\r\n.validation-error {\r\n    color: #CC0000; font-family: Verdana,Helvetica, sans-serif; \r\n}\r\n.validation-warn-info {\r\n    color: #000000; font-family: Verdana,Helvetica, sans-serif; \r\n}\r\n.validation-header { \r\n    color: #FFFFFF; background-color:#6B7A92; font-family: Verdana, sans-serif;\r\n    font-weight:bold; \r\n    font-size: 65.0% \r\n}\r\n.msg-text {   font-family: Verdana, sans-serif; font-size:65.0%;  \r\n    background-image: none; \r\n    background-color: #F7F7F7;  \r\n}\r\n\r\n</style>\r\n<body class=\"msg-text\">\r\n\r\n".toCharArray();
	private final static char [] pageEnd = "\r\n</body>\r\n</html>\r\n".toCharArray();
	/**
	 * Writes a span holding an icon whose src is the context path plus msg.getIcon(), then the
	 * display type, the bold display name and the text; newLine adds a break, and reload adds the
	 * refresh script and a flush.
	 */
	void printMessage(JspWriter out, HttpServletRequest request, Message msg, boolean newLine, boolean reload) throws IOException {
		    
			out.println("<span class='" + msg.getSpanClass() + "'>");
			out.println("<img align=\"baseline\" height=\"16\" width=\"16\" src=\"" + 
				request.getContextPath() + msg.getIcon() + "\" alt=\"" + 
				msg.getDisplayType() + 
			    "\" title=\"" + msg.getDisplayType() + "\" />");
			out.println(msg.getDisplayType());
			out.println("<b>" + msg.getDisplayName() + "</b>: " + 
		            	     msg.getMessage());
			out.println("</span>");
			if (newLine)
			out.println("<br/>");
			if (reload){
				// after the last message, ask the parent frame to refresh its container;
				// the frame id goes into script, so only plain identifiers are written
				String frameId = request.getParameter("retrieverFrameId");
				// Allows only letters, digits, '_' and '$'. For example, "statusFrame1" yields
				// window.parent.statusFrame1.updateContainerHTML('statusFrame1'), while "a.b" or
				// an empty value writes no script, but the flush below still happens.
				if (frameId != null && frameId.matches("[A-Za-z0-9_$]+")) {
					out.println("<script type=\"text/javascript\">");
					out.println("window.parent." + frameId + ".updateContainerHTML('" + frameId + "')");
					out.println("</script>");
				}
	
				out.flush();
			}
		  }
	/**
	 * For three messages, the first two get newLine true and reload false, and the last gets
	 * newLine false and reload true; an empty list writes nothing, including no refresh script.
	 */
	void printMessages(JspWriter out, HttpServletRequest request, List statusMessages) throws IOException {
				for (Iterator itr = statusMessages.iterator(); itr.hasNext();) {
					Message msg = (Message) itr.next();
					printMessage(out, request, msg, itr.hasNext(), !itr.hasNext());
				}
		    }
	/**
	 * Prints four message lists fetched in turn with the same message resources and request
	 * locale. A break goes only between non-empty groups, and each non-empty group ends with its
	 * own refresh script because printMessages runs once per group.
	 */
	void printXDSummaryMessages(JspWriter out, HttpServletRequest request, ServletContext application) throws IOException {		
			List messages = OperationsDetailUtils.getODROperationalMessages(
					(MessageResources)application.getAttribute(
							Globals.MESSAGES_KEY),request.getLocale());
			printMessages(out, request, messages);
			// Records whether any group has printed so far; for example, if the first list is
			// empty and the second is not, the second gets no leading break.
			boolean childOpsMessagesPrinted = !messages.isEmpty();
			messages = OperationsDetailUtils.getNodeOperationalMessages(
					(MessageResources)application.getAttribute(
							Globals.MESSAGES_KEY), request.getLocale());
			if (!messages.isEmpty()){
				if (childOpsMessagesPrinted)
					out.println("<br/>");
				printMessages(out, request, messages);
				childOpsMessagesPrinted = true;
			}
			messages = OperationsDetailUtils.getCoreComponentOperationalMessages(
					(MessageResources)application.getAttribute(
							Globals.MESSAGES_KEY), request.getLocale());
			if (!messages.isEmpty()){
				if (childOpsMessagesPrinted)
					out.println("<br/>");
				printMessages(out, request, messages);
				childOpsMessagesPrinted = true;
			}
			messages = OperationsDetailUtils.getCoreGroupOperationalMessages(
					(MessageResources)application.getAttribute(
							Globals.MESSAGES_KEY), request.getLocale());
			if (!messages.isEmpty()){
				if (childOpsMessagesPrinted)
					out.println("<br/>");
				printMessages(out, request, messages);
				childOpsMessagesPrinted = true;
			}
		}
	/**
	 * This method is the entry point of the JSP
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		HashMap _jspx_taglib = initTaglibLookup(request);
								
		try {
									factory = JspFactory.getDefaultFactory();
									// Matches the UTF-8 charset declared in the META tag of
									// headHtml.
									response.setContentType("text/html; charset=UTF-8");
									pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
									ServletContext application = pageContext.getServletContext();
									pageContext.getServletConfig();
									HttpSession session = pageContext.getSession();
									
									out = pageContext.getOut();
									// Begin JSP
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlfCrlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(crlf);
out.write(headHtml);


									out.write(comment);
		
		
out.write(crlf);
out.write(styleBlock);


		// Catches Exception from message gathering so that pageEnd below is still written and the
		// page stays well formed.
		try{
			
			String contextType = request.getParameter("contextType");
			
			// "all" is turned into null and takes the all-resources branch below.
			if(contextType != null && contextType.equals("all")){
				contextType = null;
			}
			
			String resId = null;
			// A specific context type looks up its resource name in the session; the all-resources
			// branch leaves resId null.
			if(contextType != null){
				//If contextType is not-null then use the value of resId 
				//else we need to loop through all the resourceTypes available and find out resIds
				resId = Utils.getResourceName(session, contextType);
			}
			
			String[] resourceIds = null;
			// With a null or empty resId, resourceIds stays null and that null goes to
			// getStatusMessages in the final branch.
			if(resId != null && resId.length() > 0){
				resourceIds = OperationsQueryUtil.breakCollapsedId(OperationsDetailUtils.getCellName() + ":" + resId);
			}
			
			if(contextType == null){
				// all xdoperations
				Map resMap = OperationsDetailUtils.getAllResourceIds();
				Set keys = resMap.keySet();
				boolean annotatedIcons = false;
				// Each key is a resource type mapped to a list of String[] ids; messages for all
				// ids of one type are gathered into temp and printed together.
				for(Iterator iter = keys.iterator(); iter.hasNext();)
				{
					List temp = new ArrayList();
					// Breaks only after a type that printed something. For types A with 2
					// messages, B with 0 and C with 1, a break comes before B but not before C.
					if(annotatedIcons)
						out.println("<br/>");
					String resName = (String)iter.next();
					List resIdList = (List)resMap.get(resName);
					if(resIdList != null)
					{
						Iterator resIter =  resIdList.iterator();
						while(resIter.hasNext())
						{
							String[] resId2 = (String[])resIter.next();
							temp.addAll(
									OperationsDetailUtils.getStatusMessages(
										(MessageResources)application.getAttribute(Globals.MESSAGES_KEY),
										resName, resId2, request.getLocale()));
						}		
					}
					printMessages(out, request, temp);
					annotatedIcons = !temp.isEmpty();
				}
				// Written unconditionally, even when no resource type printed messages.
				out.println("<br/>");
				printXDSummaryMessages(out, request, application);
			}
			else if(contextType.equals("xdoverall")){
				printXDSummaryMessages(out, request, application);
			}
			else{
				// map the console context type to the resource type used for status messages
				if(contextType.equals("ApplicationDeployment") || contextType.equals("MiddlewareApps"))
					contextType = "appedition";
				else if(contextType.equals("ServerCluster") || contextType.equals("DynamicCluster"))
					contextType = "cluster";
				else if(contextType.equals("MiddlewareServer") || contextType.equals("ApplicationServer"))
					contextType = "server";
				// Context types are mapped in pairs, so "DynamicCluster" becomes "cluster";
				// unmapped values are passed unchanged.
				List temp = OperationsDetailUtils.getStatusMessages(
						(MessageResources)application.getAttribute(Globals.MESSAGES_KEY),
						contextType, resourceIds,  request.getLocale());
				printMessages(out, request, temp);				
			}
		}catch(Exception e){
			// The full trace goes to standard error and only its top frame into the page; the
			// inner try covers an empty stack trace or a failing writer.
			e.printStackTrace();
			try{
				out.println(e.getStackTrace()[0]);
			}catch(Exception e2){
				e2.printStackTrace();
			}
		}
									// Written after the inner try, so it follows both success and
									// a caught Exception.
									out.write(pageEnd);
		
		
		// End JSP
		}catch (Throwable t){
				if (!(t instanceof SkipPageException)){
					if (out != null && out.getBufferSize() != 0)
						out.clearBuffer();
					if (pageContext != null){
						pageContext.handlePageException(t);
					}
				}else if (t instanceof WsSkipPageException){
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
				
		}finally{
			if (factory != null) factory.releasePageContext(pageContext);
			cleanupTaglibLookup( request, _jspx_taglib);
		}
	}

	/**
	 * The page uses no pooled tag handlers, so the map stays empty and cleanup has nothing to give
	 * back.
	 */
	private HashMap initTaglibLookup(HttpServletRequest request){	
		HashMap _jspx_taglib = new HashMap();
		return _jspx_taglib;
	}
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taglib){

	}

	
}
