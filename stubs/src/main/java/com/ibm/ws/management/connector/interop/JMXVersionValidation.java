// Stand-in for the application server's JMX connector version check: the admin runtime version of the client of this
// thread's SOAP call, and the JMX version a call asks for and its answer states (header attribute admin:JMXVersion).
package com.ibm.ws.management.connector.interop;

import org.apache.soap.Header;
import org.apache.soap.rpc.Call;
import org.apache.soap.util.xml.QName;

public class JMXVersionValidation {
    private static final QName JMX_VERSION = new QName("admin", "JMXVersion");
    private static final ThreadLocal<String> clientVersion = new ThreadLocal<String>();

    public static void setClientVersion(String version) { clientVersion.set(version); }

    /** The JMX version the call asks for; 1.0.0 when it names none. */
    public static String getRemoteVersion(Call call) {
        String version = call.getHeader() == null ? null : call.getHeader().getAttribute(JMX_VERSION);
        return version == null ? "1.0.0" : version;
    }

    /** The answer's header (a new one when it has none) stating the JMX version. */
    public static Header getJmxVersionHeader(Header header, String version) {
        Header answer = header == null ? new Header() : header;
        answer.setAttribute(JMX_VERSION, version);
        return answer;
    }
}
