package com.ibm.ws.wsgroup.nd;

import com.ibm.ws.odc.nd.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Group-messaging helpers: this process's member name and object serialization for messages.
 */
public class WsGroupUtil
{
    /** cell\node\server of this process, its name in the groups it joins */
    public static String getMyName()
    {
        // Backslash separators: other code splits member names on a backslash into cell, node and
        // server.
        return Util.getMyCellName() + "\\" + Util.getMyNodeName() + "\\" + Util.getMyServerName();
    }

    /** the serialized form of the object; unshared writes it as a new object even if written before */
    public static byte[] objectToByteArray( Object object, boolean unshared ) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream( bytes );
        if ( unshared )
            out.writeUnshared( object );
        else
            out.writeObject( object );
        // Close flushes buffered object data into the byte array, so it must run before
        // toByteArray.
        out.close();
        return bytes.toByteArray();
    }
}
