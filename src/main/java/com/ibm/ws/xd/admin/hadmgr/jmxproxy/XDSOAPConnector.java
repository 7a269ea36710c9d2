/*
 * Handles one SOAP RPC request from a JMXProxyConnection: the body is parsed into a Call through
 * the shared XDAdminServiceSMR registry, and the client version is recorded from the SOAP header.
 * When security is on, credentials in the header entries are turned into a Subject. The call then
 * passes a target URI check and is invoked by reflection on a new JMXProxyAdminServiceDelegator.
 * Any Throwable along that path is turned into a SOAP server fault with HTTP status 500 instead of
 * a normal response. Either response is written back with the same registry.
 */
package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import com.ibm.ISecurityUtilityImpl.RealmSecurityName;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.security.auth.WSSecurityContext;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.http.HttpException;
import com.ibm.ws.management.connector.interop.JMXVersionValidation;
import com.ibm.ws.management.connector.soap.SOAPRequest;
import com.ibm.ws.management.connector.soap.SOAPResponse;
import com.ibm.ws.management.connector.soap.SOAPUtils;
import com.ibm.ws.management.util.SecurityHelper;
import com.ibm.ws.security.core.ContextManagerFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import javax.security.auth.Subject;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.Header;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.Response;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.MethodUtils;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XDSOAPConnector 
{
 private static final String bundleName = "com.ibm.ws.management.resources.connector";
 private static TraceComponent tc = Tr.register(XDSOAPConnector.class,"hadmgr","com.ibm.ws.xd.admin.hadmgr.nls.hadmgr");

 private static final TraceNLS nls = TraceNLS.getTraceNLS(bundleName);

 /**
  * The same registry both parses requests and serializes responses, so its fallbacks apply in both
  * directions. Wrapper types, Number subclasses, arrays and unmapped types get the generic
  * serializer, and unknown QNames are loaded as classes by name.
  */
 private static SOAPMappingRegistry smr = XDAdminServiceSMR.getInstance();
 /**
  * Read once per instance in the constructor, so a later change to the server's security setting
  * is not seen by an existing connector.
  */
 private boolean securityEnabled = false;

 public XDSOAPConnector() {
   securityEnabled = SecurityHelper.getHelper().isSecurityEnabled();
 }


 /**
  * Service a SOAP request. Takes an incoming SOAP request and sends out a
  * response (or SOAP fault).
  * 
  * @param conn
  *                   connection holding the SOAP request and response.
  */
 public void service(JMXProxyConnection conn) throws HttpException, IOException {
  if (tc.isEntryEnabled())
   Tr.entry(tc, "service");

  SOAPRequest  req  = conn.getSOAPRequest();
  SOAPResponse resp = conn.getSOAPResponse();

  SOAPContext requestContext = new SOAPContext();
  SOAPContext responseContext = new SOAPContext();
  // Stays SC_OK unless the fault path runs, which sets it to the internal server error status.
  int status = SOAPResponse.SC_OK;
  Call call = null;
  Response response = null;
  Object returnValue = null;
  boolean atLeastOneError = false;
  Throwable throwable = null;
  Subject mySubject = null;
  // Used when an exception is thrown before getRemoteVersion runs, for example when parsing fails,
  // so the fault string can still be formatted for some version.
  String jmxRemoteVersion= "1.0.0";

  try {
   // If parsing throws, call stays null and control jumps to the fault handling, which then falls
   // back to the SOAP-ENC encoding style.
   call = SOAPUtils.extractSoapCall(req.getInputStream(), req
     .getContentLength(), req.getContentType(), requestContext,
     smr);

   Header header = call.getHeader();
   if (tc.isDebugEnabled())
    Tr.debug(tc, "Header: " + header);
   /*
    * the soap header would contain WASRemoteRuntimeVersion=6 if the
    * request comes from a 6.0 client or above. if the header
    * doesn't have this attribute in it, it means 
    * the request came from a pre-6.0 client.
    */
   if(header != null)
    JMXVersionValidation.setClientVersion(header.getAttribute(new QName(
      "admin", "WASRemoteRuntimeVersion")));
   else
    JMXVersionValidation.setClientVersion("5");

   // Credentials are read only when security is enabled on this server and the header carries the
   // securityEnabled attribute. A missing header or attribute leaves mySubject null, and the call
   // still goes ahead.
   if (securityEnabled == true) {
    String isSecurityEnabled = null;
    
    if (header != null)
      isSecurityEnabled = header.getAttribute(SOAPUtils.securityEnabled);
    
    if (isSecurityEnabled != null) {
     
     String userName = null;
     String password = null;
     String loginMethod = null;
     String tokenVal = null;
     Object subject = null;

     if (tc.isDebugEnabled())
      Tr.debug(tc,"Security Enabled: " + new Boolean(isSecurityEnabled));

     // Each header entry's element name decides which credential it supplies. For example, an
     // element named username with a single text child admin sets userName to admin.
     Enumeration enumv = header.getHeaderEntries().elements();
     while (enumv.hasMoreElements()) {
      Element element = (Element) enumv.nextElement();
      if (tc.isDebugEnabled()) {
       Tr.debug(tc,"nodeName",element.getNodeName());
      }
      NodeList nl = element.getChildNodes();
      int size = nl.getLength();

      String nodeValue = null;
      // The loop keeps overwriting nodeValue, so the value of the last child node wins. An element
      // with no children yields null.
      for (int i = 0; i < size; ++i) {
       // credentials are not traced
       if (tc.isDebugEnabled() && !element.getNodeName().equals("password")
         && !element.getNodeName().equals("token")) {
        Tr.debug(tc,"node value",nl.item(i).getNodeValue());
       }
       nodeValue = nl.item(i).getNodeValue();
      }

      if (element.getNodeName().equals("username")) {
       userName = nodeValue;
      } else if (element.getNodeName().equals("password")) {
       password = nodeValue;
      } else if (element.getNodeName().equals("LoginMethod")) {
       loginMethod = nodeValue;
      } else if (element.getNodeName().equals("token")) {
       tokenVal = nodeValue;
      }
     }

     if (tc.isDebugEnabled())
      Tr.debug(tc,"username: " + userName);

     // BasicAuth needs both a non-empty user name and a non-empty password, and TokenBased needs a
     // non-empty token. Any other login method leaves mySubject null. The auth helpers return null
     // instead of throwing when authentication fails.
     if (loginMethod.equals("BasicAuth")) {
      if (userName != null && password != null && userName.length() > 0
        && password.length() > 0) {
       mySubject = basicAuth(userName, password);
      }
     } else if (loginMethod.equals("TokenBased")) {
      if (tokenVal != null && tokenVal.length() > 0) {
       mySubject = tokenBasedAuth(tokenVal);
      }
     }
    }
   }

   // The target URI is checked before the method is invoked, so a request aimed at another service
   // is rejected before any delegator method runs.
   checkURI(call);

   /*
    * use this variable to format the response and exception.
    */   
   jmxRemoteVersion = JMXVersionValidation.getRemoteVersion(call);
   // This property is lost if the fault path runs, because that path replaces responseContext with
   // a new one.
   responseContext.setProperty("JMXRemoteVersion",jmxRemoteVersion);


   if (securityEnabled == true) {
    /*
     * Reset the context to ensure that the subject associated with
     * this request is null prior to authenticating the request, this
     * is needed to ensure that the correct subject's credentials are
     * used.
     */
    SecurityHelper.resetContext();

    // Without an authenticated subject, the invocation runs with the context that was just reset
    // and no pushed subject.
    if (mySubject != null) {
     SecurityHelper.setReceivedSubject(mySubject);
     SecurityHelper.pushInvocationSubject(mySubject);
    }
    response = invoke(call, responseContext);
   } else {
    response = invoke(call, responseContext);
   }
   // The JMX version header is added to a successful response; the fault path adds it separately
   // to its own response.
   response.setHeader(JMXVersionValidation.getJmxVersionHeader(
     response.getHeader(), jmxRemoteVersion));
  } catch (Throwable t) {
   // This one catch covers parsing, authentication, the URI check and invocation, including the
   // delegator's own exceptions that invoke rethrows.
   FFDCFilter.processException(t,"com.ibm.ws.xd.admin.hadmgr.jmxproxy.XDSOAPConnector.service","212",this);
   atLeastOneError = true;
   throwable = t;
   if (tc.isDebugEnabled())
    Tr.debug(tc,"Caught exception",t);
  }

  // Handle SOAP exceptions now
  if (atLeastOneError) {
   // Create a SOAP fault
   Fault fault = new Fault(new SOAPException(
     Constants.FAULT_CODE_SERVER, throwable.getMessage()));

   // Add the WAS exception status object
   try {
    // The fault string is replaced by the throwable serialized for the client's remote version. If
    // that serialization fails, an HttpException with status 500 is thrown and no SOAP response is
    // written.
    fault.setFaultString(SOAPUtils.convertObjectToString(throwable,jmxRemoteVersion));
   } catch (Exception e) {
    FFDCFilter.processException(e,"com.ibm.ws.xd.admin.hadmgr.jmxproxy.XDSOAPConnector.service","228",this);
    if (tc.isDebugEnabled())
     Tr.debug(tc,"error occurs when serializing the exception", e);
    
    throw new HttpException(SOAPResponse.SC_INTERNAL_SERVER_ERROR);    
   }

   // Set Actor info
   fault.setFaultActorURI(req.getURI());

   // Set HTTP status code
   status = SOAPResponse.SC_INTERNAL_SERVER_ERROR;

   // Ok, create SOAP response and send it back
   String encodingStyleURI = null;
   // call is null when parsing failed, so the encoding style then comes from the SOAP-ENC default
   // below.
   if (call != null)
    encodingStyleURI = call.getEncodingStyleURI();

   // If an encoding style is not set, default to SOAP-ENC
   if (encodingStyleURI == null)
    encodingStyleURI = Constants.NS_URI_SOAP_ENC;

   // Create response context
   responseContext = new SOAPContext();
   // A new context is used, so properties set on the earlier responseContext do not reach the
   // fault response.
   response = new Response(null, null, fault, null, null,
     encodingStyleURI, responseContext);
   response.setHeader(JMXVersionValidation.getJmxVersionHeader(response.getHeader(), jmxRemoteVersion));
  }

  if (tc.isDebugEnabled()){
   // Building the debug string calls the response's toString, which may throw
   // NullPointerException. The exception is caught so that tracing cannot stop the response from
   // being written.
   try {
    Tr.debug(tc, "the response object = " + response);
   } catch (NullPointerException e) {
    Tr.debug(tc,"the response object toString() method could not be invoked.");
   }
  }

  // Serialize the response
  resp.writeSOAPResponse(response, responseContext, smr, status);


  if (tc.isEntryEnabled())
   Tr.exit(tc, "service");
 }

 /**
  * Accepts only the target URI urn:AdminService, compared without regard to case. A null or
  * different URI throws AdminException with message ADMC0005E, which service turns into a fault.
  */
 private void checkURI(Call call) throws AdminException {
  if (tc.isEntryEnabled())
   Tr.entry(tc, "checkURI", call);

  String uri = call.getTargetObjectURI();
  if (tc.isDebugEnabled())
   Tr.debug(tc, "Soap Call URI: " + uri);

  if (uri == null || !uri.equalsIgnoreCase("urn:AdminService")) {
   if (tc.isEntryEnabled())
    Tr.exit(tc, "checkURI", call);
   throw new AdminException(nls.getString("ADMC0005E",
     "SOAP URI Violation"));
  }

  if (tc.isEntryEnabled())
   Tr.exit(tc, "checkURI", call);
 }

 /**
  * Invokes the method named in the call on a delegator and wraps the result in a Response. The
  * encoding style comes from the call, else from the first parameter that has one, else SOAP-ENC.
  * Example: a call with no style whose parameters have no style and then style X uses X.
  */
 private Response invoke(Call call, SOAPContext responseContext)
 throws AdminException, Throwable {
  if (tc.isEntryEnabled())
   Tr.entry(tc, "invoke", call);

  String encodingStyleURI = call.getEncodingStyleURI();
  Vector params = call.getParams();
  Object[] p = null;
  Class[] paramTypes = null;

  // Collect parameters, their types, and encoding style
  if (tc.isDebugEnabled())
    Tr.debug(tc,"Method Name: " + call.getMethodName());


  if (params != null) {
   int n = params.size();
   // p and paramTypes are parallel arrays in parameter order. When the call has no parameters they
   // both stay null.
   p = new Object[n];
   paramTypes = new Class[n];
   for (int i = 0; i < n; i++) {
    Parameter param = (Parameter) params.elementAt(i);
    p[i] = param.getValue();
    paramTypes[i] = param.getType();
    if (tc.isDebugEnabled()){
      Tr.debug(tc,"Parameter: " + p[i] + "(type: " + paramTypes[i] + ")");
    }
    if (encodingStyleURI == null)
     encodingStyleURI = param.getEncodingStyleURI();
   }
  }

  // If an encoding style is not set, default to SOAP-ENC
  if (encodingStyleURI == null)
   encodingStyleURI = Constants.NS_URI_SOAP_ENC;

  Bean ret = null;
  Object methodResult = null;

  try {
   // Invoke the method
   Object targetObject = new JMXProxyAdminServiceDelegator();
   // The method is selected by the call's method name together with the parameter types collected
   // above.
   Method method = MethodUtils.getMethod(targetObject, call
     .getMethodName(), paramTypes);

   ret = new Bean(method.getReturnType(), method.invoke(
     targetObject, p));
  } catch (InvocationTargetException e) {
   FFDCFilter.processException(e,"com.ibm.ws.xd.admin.hadmgr.jmxproxy.XDSOAPConnector.invoke","351",this);
   // The reflection wrapper is unwrapped so that the fault reports the delegator's own exception.
   Throwable cause = e.getTargetException();
   if (tc.isEntryEnabled())
    Tr.exit(tc, "invoke");
   throw cause;
  } catch (NoSuchMethodException ex) {
   FFDCFilter.processException(ex,"com.ibm.ws.xd.admin.hadmgr.jmxproxy.XDSOAPConnector.invoke","358",this);
   if (tc.isEntryEnabled())
    Tr.exit(tc, "invoke");
   // A missing method and a method that cannot be accessed are both reported as AdminException
   // with message ADMC0007E.
   throw new AdminException(ex, nls.getString("ADMC0007E"));
  } catch (IllegalAccessException ex) {
   FFDCFilter.processException(ex,"com.ibm.ws.xd.admin.hadmgr.jmxproxy.XDSOAPConnector.invoke","365",this);
   if (tc.isEntryEnabled())
    Tr.exit(tc, "invoke");
   throw new AdminException(ex, nls.getString("ADMC0007E"));
  }

  // If the method we just invoked returns a non-void type, create a
  // parameter representing the return value.
  Parameter retParam = null;

  // Void methods produce a Response with no return parameter.
  if (ret.type != Void.TYPE) {
    if (ret.value != null) {
      if (tc.isDebugEnabled()) {
        try
        {
          Tr.debug(tc,"return object type = " + ret.value.getClass());
          Tr.debug(tc,"return object value = " + ret.value);
        } catch (NullPointerException e) {
          Tr.debug(tc,"the result object toString() method could not be invoked.");
        }
      }
      // A non-null result is typed by its runtime class, so the registry picks a serializer for
      // the actual subtype. For example, an Integer returned from a method declared as Object gets
      // the generic serializer.
      retParam = new Parameter(RPCConstants.ELEM_RETURN, ret.value
        .getClass(), ret.value, null);
    } else {
      if (tc.isDebugEnabled()) {
        Tr.debug(tc,"return object type = " + ret.type + "; value = " + ret.value);
      }
      // A null result falls back to the declared return type.
      retParam = new Parameter(RPCConstants.ELEM_RETURN, ret.type, ret.value, null);
    }
  }

  // Create the return Response object
  if (tc.isEntryEnabled())
    Tr.exit(tc, "invoke");

  // The response echoes the call's target URI and method name.
  return new Response(call.getTargetObjectURI(), call.getMethodName(),
      retParam, null, null, encodingStyleURI, responseContext);
 }

 /**
  * A user name that starts with the default realm is first reduced through RealmSecurityName, then
  * authenticated. Any exception is recorded and yields a null subject instead of propagating.
  */
 private Subject basicAuth(String userName, String password) {
  if (tc.isEntryEnabled())
   Tr.entry(tc, "basicAuth");
  
  Subject subject = null;
  try {
   String defaultRealm = ContextManagerFactory.getInstance()
     .getDefaultRealm();
   if (userName.startsWith(defaultRealm)) {
    userName = RealmSecurityName.getSecurityName(userName);
   }
   subject = SecurityHelper.authenticate(userName, password);
  } catch (Exception e) {
   FFDCFilter.processException(e,"com.ibm.ws.xd.admin.hadmgr.jmxproxy.XDSOAPConnector.invoke","406",this);
   if (tc.isDebugEnabled())
    Tr.debug(tc,"unable to authenticate incoming request", e);
  }
  
  if (tc.isEntryEnabled())
   Tr.exit(tc, "basicAuth");

  return subject;
 }

 private Subject tokenBasedAuth(String token) {
  if (tc.isEntryEnabled())
   Tr.entry(tc, "tokenBasedAuth");
  
  // Decoding happens outside the try, so a failure here propagates to service and becomes a fault.
  byte[] tmpToken = Base64.decode(token);
  WSSecurityContext secCtx = SecurityHelper.getHelper()
    .getWSSecurityContext();
  Subject subject = null;
  try {
   if (tc.isDebugEnabled())
    Tr.debug(tc,"Attemping to extract subject from a V6+ token.");
   // The current token format is tried first. If it fails, SecurityHelper.validate is tried on the
   // same bytes.
   subject = secCtx.acceptSecContext(tmpToken).getSubject();
  } catch (Exception ex) {
   try {
    if (tc.isDebugEnabled())
     Tr.debug(tc,"Failed to extract subject from V6+ token, attempting to extract using the pre-V6 format.");
    subject = SecurityHelper.validate(tmpToken);
   } catch (Exception e) {
    if (tc.isDebugEnabled())
     Tr.debug(tc,"Failed to extract subject using the pre-V6 format.");
    // If both formats fail, the first exception is recorded and the method returns null.
    FFDCFilter.processException(ex,"com.ibm.ws.xd.admin.hadmgr.jmxproxy.XDSOAPConnector.tokenBasedAuth","415",this);
    if (tc.isDebugEnabled())
     Tr.debug(tc,"unable to authenticate incoming request", ex);
   }
  }
  
  if (tc.isEntryEnabled())
   Tr.exit(tc, "tokenBasedAuth");

  return subject;
 }

}
