/*
 * Reads a sip.xml and flattens the condition trees under its pattern elements into one text rule.
 * getExpression collects every pattern, condition and conditions recurse through nested and, or
 * and not elements, text pulls out the var and value, and join glues the pieces with an operator.
 */
package com.ibm.ws.odc.xd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns the servlet mapping patterns of a sip.xml into one rule expression: the patterns of all mappings or'ed, each
 * condition written as var = 'v' (equal), var like '%v%' (contains), var like '%v' (subdomain-of), var is not null
 * (exists), with and, or and not.
 */
public class SipXMLParserXD
{
    public static String getExpression( String sipXmlFileName ) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Stops the parser from fetching an external DTD named in a DOCTYPE, so parsing needs only
        // the file itself.
        factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        // Pattern elements are found at any depth, in document order.
        NodeList patterns = factory.newDocumentBuilder().parse( new File( sipXmlFileName ) ).getElementsByTagName( "pattern" );
        List<String> terms = new ArrayList<String>();
        for ( int i = 0; i < patterns.getLength(); i++ )
            terms.addAll( conditions( (Element) patterns.item( i ) ) );
        return join( terms, " or " );
    }

    private static String condition( Element e )
    {
        String tag = e.getTagName();
        // The children of and/or are joined with the tag itself, so two equals under or give (a =
        // 'x' or b = 'y').
        if ( tag.equals( "and" ) || tag.equals( "or" ) )
            return "(" + join( conditions( e ), " " + tag + " " ) + ")";
        if ( tag.equals( "not" ) )
            return "not (" + conditions( e ).get( 0 ) + ")";
        String var = text( e, "var" );
        // Doubling quotes keeps the value inside its literal, so O'Neil becomes 'O''Neil'.
        String value = text( e, "value" ).replace( "'", "''" );
        if ( tag.equals( "equal" ) )
            return var + " = '" + value + "'";
        if ( tag.equals( "contains" ) )
            return var + " like '%" + value + "%'";
        if ( tag.equals( "subdomain-of" ) )
            return var + " like '%" + value + "'";
        if ( tag.equals( "exists" ) )
            return var + " is not null";
        throw new IllegalArgumentException( "unknown sip.xml condition: " + tag );
    }

    private static List<String> conditions( Element parent )
    {
        List<String> list = new ArrayList<String>();
        // Text and comment nodes are skipped; only element children become conditions.
        for ( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
            if ( n instanceof Element )
                list.add( condition( (Element) n ) );
        return list;
    }

    private static String text( Element e, String child )
    {
        // Searches all descendants, not only direct children, and takes the first match, trimmed.
        NodeList l = e.getElementsByTagName( child );
        return l.getLength() == 0 ? "" : l.item( 0 ).getTextContent().trim();
    }

    private static String join( List<String> terms, String op )
    {
        return String.join( op, terms );
    }
}
