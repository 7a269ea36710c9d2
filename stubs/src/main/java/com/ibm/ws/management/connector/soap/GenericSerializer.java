// Stand-in for the application server's SOAP connector serializer: any object travels as its Java serialization in
// Base64, typed with its class name.
package com.ibm.ws.management.connector.soap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Writer;
import org.apache.soap.Constants;
import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GenericSerializer implements Serializer, Deserializer {
    public void marshall(String inScopeEncStyle, Class javaType, Object src, Object context, Writer sink, NSStack nsStack,
            XMLJavaMappingRegistry xjmr, SOAPContext ctx) throws IllegalArgumentException, IOException {
        nsStack.pushScope();
        if (src == null) {
            SoapEncUtils.generateNullStructure(inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
        } else {
            SoapEncUtils.generateStructureHeader(inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
            sink.write(SOAPUtils.convertObjectToString(src, null) + "</" + context + '>');
        }
        nsStack.popScope();
    }

    public Bean unmarshall(String inScopeEncStyle, QName elementType, Node src, XMLJavaMappingRegistry xjmr, SOAPContext ctx)
            throws IllegalArgumentException {
        Class type = xjmr.queryJavaType(elementType, inScopeEncStyle != null ? inScopeEncStyle : Constants.NS_URI_SOAP_ENC);
        if (SoapEncUtils.isNull((Element) src)) {
            return new Bean(type, null);
        }
        byte[] bytes = Base64.decode(DOMUtils.getChildCharacterData((Element) src));
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return new Bean(type, in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("cannot read a " + elementType + " value", e);
        }
    }
}
