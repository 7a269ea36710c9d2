package com.ibm.ws.xd.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler of the configuration XML parser: warnings and recoverable errors are traced, a fatal
 * error stops the parse.
 */
public class ParserErrorHandler implements ErrorHandler {

    private static final TraceComponent tc = Tr.register(ParserErrorHandler.class, "XDAdmin", null);

    /**
     * Warnings are only traced, and only when debug is on; parsing goes on.
     */
    public void warning(SAXParseException e) throws SAXException {
        if (tc.isDebugEnabled())
            Tr.debug(tc, "XML warning at line " + e.getLineNumber() + ": " + e.getMessage());
    }

    /**
     * Recoverable errors, such as validity errors, are only traced as well, so a document that
     * breaks its grammar still parses to the end.
     */
    public void error(SAXParseException e) throws SAXException {
        if (tc.isDebugEnabled())
            Tr.debug(tc, "XML error at line " + e.getLineNumber() + ": " + e.getMessage());
    }

    /**
     * Rethrowing the same exception stops the parse, and the caller gets the SAXParseException
     * with its line number.
     */
    public void fatalError(SAXParseException e) throws SAXException {
        throw e;
    }
}
