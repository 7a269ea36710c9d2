// Stand-in for the application server's GIOP request as the GIOP filters see it: the ORB's message and the EJB module
// it is for.
package com.ibm.wsspi.giop.filter;

import com.ibm.CORBA.iiop.RequestMessage;

public class GiopRequest {
    private final RequestMessage message;
    private final String ejbModuleName;

    public GiopRequest(RequestMessage message, String ejbModuleName) {
        this.message = message;
        this.ejbModuleName = ejbModuleName;
    }

    public RequestMessage getORBRequestMessage() { return message; }

    public String getEjbModuleName() { return ejbModuleName; }
}
