package com.ibm.ws.xd.nodedetect;

import com.ibm.websphere.management.AdminServiceFactory;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the node detection record of a node: the node this process runs on is detected on this machine (its
 * operating system, processors, memory in MB and its system speed, the speed of all its processors in GHz).
 */
public class NodeDetectInfoReader
{
    /** the record of that node, or null when it is not this process's node */
    public static NodeDetectInfo getNodeDetectInfo( String cellName, String nodeName )
    {
        // Only this process's own cell and node are detected. A null cellName or nodeName throws
        // NullPointerException here.
        if ( !cellName.equals( AdminServiceFactory.getAdminService().getCellName() )
            || !nodeName.equals( AdminServiceFactory.getAdminService().getNodeName() ) )
            return null;
        OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        // Total memory in bytes shifted right by 20 gives MB, e.g. 17179869184 >> 20 = 16384. It
        // is 0 when the platform bean lacks the com.sun extension.
        long memory = os instanceof com.sun.management.OperatingSystemMXBean
            ? ( (com.sun.management.OperatingSystemMXBean) os ).getTotalMemorySize() >> 20 : 0;
        return new NodeDetectInfo( memory, systemSpeed(), os.getName(), os.getAvailableProcessors() );
    }

    /**
     * this machine's speed in GHz, of all its processors (the node's speed that the request flow controller, the work
     * profiler and placement take as its power): the processor speed from /proc/cpuinfo, 1 where it gives none (as on
     * Arm machines), times the processors
     */
    public static float systemSpeed()
    {
        int processors = Runtime.getRuntime().availableProcessors();
        try {
            for ( String line : Files.readAllLines( Paths.get( "/proc/cpuinfo" ) ) )
                if ( line.startsWith( "cpu MHz" ) )
                    return Float.parseFloat( line.substring( line.indexOf( ':' ) + 1 ).trim() ) / 1000 * processors;
        }
        catch ( IOException | RuntimeException e ) {
            // no such file here
        }
        // The fallback counts each processor as 1 GHz, e.g. 8 processors give 8.0. An unparsable
        // value lands here too, through RuntimeException.
        return processors;
    }
}
