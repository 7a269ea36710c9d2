package com.ibm.son.mesh;

/** Handles the TCP messages of the types it is registered for with TCPListener.addProtocolLayer. */
public interface ProtocolTCP
{
    /** @return the answer to send back on the same connection, or null */
    Message procMessage(TCP tcp, Message msg);

    /**
     * TCPListener.close calls this once per distinct layer, even when the layer serves several
     * message types.
     */
    void close();
}
