package com.ibm.son.mesh;

/** TEST_TCP_PING (66): its arrival shows the sender alive (the reader notes the time); nothing is answered. */
public class ProcTestTcpPing implements ProtocolTCP
{
    public Message procMessage(TCP tcp, Message msg)
    {
        // Marked processed so TCPListener.dispatch does not warn about it. Returning null sends no
        // answer.
        msg.markProcessed();
        return null;
    }

    public void close()
    {
    }
}
