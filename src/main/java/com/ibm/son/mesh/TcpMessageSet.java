package com.ibm.son.mesh;

import java.util.ArrayList;

/** Several messages sent as one; TCPListener handles each in turn. */
public class TcpMessageSet extends Message
{
    private static final long serialVersionUID = 1L;
    public static final int TYPE = 99;

    public final ArrayList<Message> messages;

    /**
     * Private so that callers go through createMessage, which never wraps zero or one message.
     */
    private TcpMessageSet(ArrayList<Message> messages)
    {
        super(TYPE);
        this.messages = messages;
    }

    /** @return null for no message, the message itself for one, else a set */
    public static Message createMessage(ArrayList<Message> messages)
    {
        // Null tells the caller there is nothing to send.
        if (messages.isEmpty())
            return null;
        return messages.size() == 1 ? messages.get(0) : new TcpMessageSet(messages);
    }
}
