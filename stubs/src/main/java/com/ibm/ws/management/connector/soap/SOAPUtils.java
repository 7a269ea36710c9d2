// Stand-in for the application server's SOAP connector utilities: reads a SOAP RPC call from a request, and writes an
// object (an exception) as text: its Java serialization in Base64.
package com.ibm.ws.management.connector.soap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;
import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.transport.TransportMessage;
import org.apache.soap.util.Bean;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Element;

public class SOAPUtils {
    /** The header attribute a client sets when it sends credentials. */
    public static final QName securityEnabled = new QName("admin", "securityEnabled");

    /** The call in the request's envelope: its body's first entry names the method, its children are the parameters. */
    public static Call extractSoapCall(InputStream in, int contentLength, String contentType, SOAPContext context,
            SOAPMappingRegistry smr) throws Exception {
        TransportMessage message = new TransportMessage(in, contentLength, contentType, context, new Hashtable());
        message.read();
        Envelope envelope = message.unmarshall(XMLParserUtils.getXMLDocBuilder());
        Element method = (Element) envelope.getBody().getBodyEntries().elementAt(0);
        String encodingStyle = DOMUtils.getAttributeNS(method, Constants.NS_URI_SOAP_ENV, Constants.ATTR_ENCODING_STYLE);
        if (encodingStyle == null) {
            encodingStyle = Constants.NS_URI_SOAP_ENC;
        }
        Vector params = new Vector();
        for (Element param = DOMUtils.getFirstChildElement(method); param != null; param = DOMUtils.getNextSiblingElement(param)) {
            QName type = SoapEncUtils.getTypeQName(param);
            Bean value = smr.unmarshall(encodingStyle, type != null ? type : new QName(param), param, context);
            params.addElement(new Parameter(param.getTagName(), value.type, value.value, null));
        }
        Call call = new Call(method.getNamespaceURI(), method.getLocalName(), params, envelope.getHeader(), encodingStyle, context);
        call.setSOAPMappingRegistry(smr);
        return call;
    }

    public static String convertObjectToString(Object object, String jmxVersion) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return Base64.encode(bytes.toByteArray());
    }
}
