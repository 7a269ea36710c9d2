package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.management.connector.soap.GenericSerializer;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;

/**
 * Mapping registry shared by the connector for reading requests and writing responses. Where the
 * base registry has no mapping, it falls back to the generic serializer or to a class lookup by
 * name instead of failing.
 */
public final class XDAdminServiceSMR extends SOAPMappingRegistry 
{

 private static TraceComponent tc = Tr.register(XDAdminServiceSMR.class,"hadmgr",null);
 private static GenericSerializer defaultSerializer = new GenericSerializer();

 /**
  * Created lazily by getInstance and then reused by every caller.
  */
 private static XDAdminServiceSMR singleton;
 
 private XDAdminServiceSMR()
 {
 }
 
 
 /**
  * Returns the singleton instance, creating it on first use.
  * @return XDAdminServiceSMR 
  */

 static XDAdminServiceSMR getInstance() 
 {

  if ( singleton == null ) 
  {
   singleton = new XDAdminServiceSMR();
  }

  return singleton;
 }

 /**
  * Provides the Serializer for a provided java class and encoding style URI.
  * <p>
  * This default implementation is backed by an internal SOAPMappingRegistry.
  * 
  */
 public Serializer querySerializer( Class javaType, String encodingStyleURI ) throws IllegalArgumentException 
 {


  if ( tc.isEntryEnabled() )
  {
   Tr.entry(tc, "querySerializer", new Object[] { javaType, encodingStyleURI });
  }

  /**
   * Always return the generic serializer (i.e., use writeObject(), for primitive types
   * and (in particular) arrays
   */
  if ( javaType.equals( Boolean.class ) ||
    javaType.equals( Character.class ) ||
    Number.class.isAssignableFrom(javaType) ) 
  {

   if ( tc.isEntryEnabled() ) 
   {
    Tr.exit(tc, "querySerializer - primitive type");
   }

   // Boolean, Character and every Number subclass (Integer, BigDecimal and so on) always get the
   // generic serializer, even when the base registry maps them.
   return defaultSerializer;

  }
  else if (javaType.isArray())
  {
   if ( tc.isEntryEnabled() ) 
   {
    Tr.exit(tc, "querySerializer - array");
   }

   // Arrays of any component type are sent to the generic serializer before the base registry is
   // consulted.
   return defaultSerializer;	
  }
  else 
  {
   try 
   {
    Serializer writer = super.querySerializer( javaType, encodingStyleURI );
    if ( tc.isDebugEnabled() )
    {
     Tr.debug( tc, "serializer", writer.getClass().getName() );
    }

    if ( tc.isEntryEnabled() )
    {
     Tr.exit(tc, "querySerializer");
    }

    return writer;
   }
   catch ( IllegalArgumentException iae ) 
   {

    if ( tc.isEntryEnabled() )
    {
     Tr.exit(tc, "querySerializer - generic");
    }

    // A type the base registry cannot map falls back to the generic serializer instead of raising
    // IllegalArgumentException.
    return defaultSerializer;
   }
  }
 }

 /**
  * Provides the Deserializer for a provided qname and encoding style URI.
  * <p>
  * This default implementation is backed by an internal SOAPMappingRegistry.
  * 
  */
 public Deserializer queryDeserializer( QName fieldType, String encodingStyleURI ) throws IllegalArgumentException 
 {
  if ( tc.isEntryEnabled() )
  {
   Tr.entry(tc, "queryDeserializer", new Object[] { fieldType, encodingStyleURI });
  }

  try 
  {

   Deserializer reader = super.queryDeserializer( fieldType, encodingStyleURI );
   if ( tc.isDebugEnabled() )
   {
    Tr.debug( tc, "deserializer", reader.getClass().getName() );
   }

   if ( tc.isEntryEnabled() )
   {
    Tr.exit(tc, "queryDeserializer");
   }

   return reader;
  }
  catch ( IllegalArgumentException iae ) 
  {


   if ( tc.isEntryEnabled() )
   {
    Tr.exit(tc, "queryDeserializer - generic");
   }

   // The generic serializer also acts as the Deserializer for any qname without a mapping.
   return defaultSerializer;
  }
 }

 /**
  * With regard to queries on just the java type, this implementation
  * will properly create QName(s) for Object types. 
  */
 public QName queryElementType(Class javaType, String encodingStyleURI) throws IllegalArgumentException 
 {

  if ( tc.isEntryEnabled() )
  {
   Tr.entry(tc, "queryElementType", javaType);
  }

  QName qname;
  try {
   qname = super.queryElementType(javaType, encodingStyleURI);
  }
  catch (IllegalArgumentException iae) 
  {

   if ( javaType == null )
   {

    if ( tc.isEntryEnabled() )
    {
     Tr.exit(tc, "queryElementType", iae);
    }

    throw iae;
   }

   // Fallback qname uses the encoding style URI as namespace and the class name as local part,
   // e.g. java.util.HashMap. A null type has no name, so the original exception is rethrown
   // instead.
   qname = new QName(encodingStyleURI, javaType.getName());
  }

  if ( tc.isEntryEnabled() )
  {
   Tr.exit(tc, "queryElementType", qname);
  }

  return qname;

 }

 /**
  * With regard to queries on just element and/or type qname information,
  * this implementation will try to load the class named by the local part
  * of a QName that does not have a mapping.
  */
 public Class queryJavaType( QName elementOrTypeQName, String encodingStyleURI ) throws IllegalArgumentException 
 {

  if ( tc.isEntryEnabled() )
  {
   Tr.entry(tc, "queryJavaType", elementOrTypeQName);
  }

  Class clazz;
  try 
  {
   clazz = super.queryJavaType(elementOrTypeQName, encodingStyleURI);
  }
  catch ( IllegalArgumentException iae ) 
  {

	/**
	 * If the QName is null, return IllegalArgumentException.
	 */	  
	if ( elementOrTypeQName == null )
	{

	 if ( tc.isEntryEnabled() )
	 {
	  Tr.exit(tc, "queryJavaType", iae);
	 }

	 throw iae;
	}

	/**
	 * This occurs when attempting to use writeObject to serialize objects - allow an
	 * attempt to construct the associated class by name.
	 */

	try 
	{
	 String xmlType = elementOrTypeQName.getLocalPart();

	 if (xmlType.startsWith("class ")) 
	 {
	  // Strips the prefix written by Class.toString: "class " is 6 characters, so "class
	  // java.util.Date" becomes "java.util.Date". "interface " is 10 characters.
	  xmlType = xmlType.substring(6);
	 } 
	 else if (xmlType.startsWith("interface ")) 
	 {
	  xmlType = xmlType.substring(10);
	 }

	 if ( tc.isDebugEnabled() )
	 {
	  Tr.debug(tc,"class", xmlType);
	 }

	 clazz = Class.forName(xmlType);
	} 
	catch (Exception e) 
	{

	 if ( tc.isEntryEnabled() )
	 {
	  Tr.exit(tc, "queryJavaType", e);
	 }

	 // Any load failure surfaces as the original mapping exception, not the
	 // ClassNotFoundException.
	 throw iae;
	}		
  }

  if ( tc.isEntryEnabled() )
  {
   Tr.exit(tc, "queryJavaType", clazz);
  }

  return clazz;
 }
}
