package com.ibm.ws.xd.nodedetect;

/**
 * The node detection record of a node as NodeDetectInfoReader found it.
 */
public class NodeDetectInfo extends com.ibm.wsspi.nodedetect.NodeDetectInfo
{
    private static final long serialVersionUID = 1L;

    public NodeDetectInfo( long systemMemory, float systemSpeed, String nodeOS, int numberOfCpus )
    {
        // The third argument of the record is always false for records built here. The other
        // values pass through as given.
        super( systemMemory, systemSpeed, false, nodeOS, numberOfCpus );
    }
}
