// Stand-in for the application server's group message as delivered: the message and the member that sent it.
package com.ibm.ws.wsgroup;

public class WsMessageEnvelope {
    private final Object message;
    private final WsGroupMember sender;

    public WsMessageEnvelope(Object message, WsGroupMember sender) {
        this.message = message;
        this.sender = sender;
    }

    public Object getMessage() {
        return message;
    }

    public WsGroupMember getSender() {
        return sender;
    }

    public String toString() {
        return message + " from " + sender;
    }
}
