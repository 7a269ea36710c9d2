// Stand-in for the application server's group-messaging listener.
package com.ibm.ws.wsgroup;

public interface WsGroupListener {
    void onMessage(WsMessageEnvelope envelope) throws Exception;
}
