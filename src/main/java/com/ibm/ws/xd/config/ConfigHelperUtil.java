/*
 * Static helpers that end config service sessions and parse XML into DOM documents. The three
 * session methods do nothing when either the session or the config service is null, and
 * saveAndDiscardSession combines saveSession's save with discardSession's discard. getDocument
 * parses an in-memory string with a Xerces DOMParser, and getXMLDocument parses a file with a JAXP
 * DocumentBuilder. Both turn off external entity resolution, and both log parse failures through
 * the shared trace component instead of throwing them.
 */
package com.ibm.ws.xd.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * Common helpers for config sessions and XML parsing.
 */
public abstract class ConfigHelperUtil {
    public static final String className = "AdminHelperUtil";
    /**
     * Trace component shared by every method here. Entry and exit tracing happens only when
     * isEntryEnabled is true, and error keys such as XADC0002 are logged against the named
     * resource bundle.
     */
    private static TraceComponent tc = Tr.register(ConfigHelperUtil.class, "XDAdmin", "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

    /**
     * Saves without overwriting newer changes (the false flag), then discards so the session's
     * workspace is released. Discard runs even if save throws, and a failed save is passed on to
     * the caller.
     */
    public static void saveAndDiscardSession(Session session, ConfigService configService) throws ConfigServiceException, ConnectorException { 
        if (session != null && configService != null) {
            try {
                //Save and discard the session
                configService.save(session, false);
            } finally {
                // Runs in finally, so the workspace is discarded even when save throws. Because
                // discardSession swallows its own exceptions, the save failure is the exception
                // that reaches the caller.
                discardSession(session, configService);
            }
        }
    }
    
    /**
     * Discards the session's workspace and ignores config service and connector failures. This
     * lets saveAndDiscardSession call it from a finally block without replacing the save's
     * exception.
     */
    public static void discardSession(Session session, ConfigService configService) { 
        if (session != null && configService != null) {
            try {
                //discard the session
                configService.discard(session);
            } catch (ConfigServiceException e) {
            } catch (ConnectorException e) {
            }
        }
    }
    
    /**
     * Saves without discarding, so the session stays open for further use; a failed save is passed
     * on to the caller.
     */
    public static void saveSession(Session session, ConfigService configService) throws ConfigServiceException, ConnectorException { 
        if (session != null && configService != null) {
            configService.save(session, false);
        }
    }
    
    public static Document getDocument (String xml) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "AdminHelperUtil getDocument");
        
        // A new parser is built on each call, so no parser state is shared between callers.
        DOMParser parser = new DOMParser();
        try { 
            parser.setErrorHandler (new ParserErrorHandler());
            parser.setFeature ("http://xml.org/sax/features/validation", false); 
            parser.setFeature ("http://apache.org/xml/features/validation/schema", false);
            parser.setFeature ("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
            // do not resolve external entities
            parser.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXNotRecognizedException e) {
            Tr.error(tc, "XADC0001" + e);
        } catch (SAXNotSupportedException e) { 
            Tr.error(tc, "XADC0001" + e);
        } 
        StringReader inStream = null;
        try { 
            // A null xml makes StringReader throw NullPointerException, which none of the handlers
            // below catch.
            inStream = new StringReader(xml); 
            parser.parse(new InputSource(inStream)); 
        } catch (SAXParseException e) { 
            // Parse errors are logged, not thrown, and execution continues to return whatever
            // document the parser holds. Callers therefore cannot rely on an exception to detect
            // malformed input.
            Tr.error(tc, "XADC0002", e);
        } catch (SAXException e) { 
            Tr.error(tc, "XADC0002", e);
        } catch (IOException e) {
            Tr.error(tc, "XADC0002", e);
        } finally {
            if (inStream != null)
                inStream.close();
        }
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "AdminHelperUtil getDocument");
        return parser.getDocument();
    }
    
    public static Document getXMLDocument(String fileName) {
        
        if (tc.isEntryEnabled())
            Tr.entry(tc, "AdminHelperUtil getXMLDocument");

        try {
            DocumentBuilderFactory docBuilderFactory= DocumentBuilderFactory.newInstance();
            docBuilderFactory.setValidating(false);
            docBuilderFactory.setIgnoringComments(true);
            docBuilderFactory.setIgnoringElementContentWhitespace(true);
            docBuilderFactory.setNamespaceAware(true);
            // do not resolve external entities
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder documentBuilder = docBuilderFactory.newDocumentBuilder();
            // On success the parsed document is returned from here, before the exit trace below.
            return documentBuilder.parse(new File(fileName));
            
         } catch (org.xml.sax.SAXException e) {
             if(tc.isDebugEnabled())
                 Tr.debug(tc,"SAXException: A parsing error occurred; the xml input is not valid.");
             Tr.error(tc, "XADC0002", e);
         } catch (ParserConfigurationException e) {
             if(tc.isDebugEnabled())
                 Tr.debug(tc,"ParserConfigurationException error occurred.");
             Tr.error(tc, "XADC0002", e);
            
        } catch (IOException e) {
            System.out.println("IOException: "+e);
            Tr.error(tc, "XADC0002", e);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "AdminHelperUtil getXMLDocument");
        // Reached only after a caught parse, configuration or IO failure, such as a missing file.
        // A null result means no document could be built.
        return null;
    }
}
