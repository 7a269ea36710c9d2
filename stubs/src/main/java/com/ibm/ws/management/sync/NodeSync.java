// Stand-in for the application server's node synchronization: the MBean of a node agent (WebSphere:type=NodeSync,
// cell=<cell>,node=<node>,process=nodeagent). Nodes read the cell's repository itself (was.repository.root), so a
// sync has nothing to copy: it tells whether the node's configuration is there.
package com.ibm.ws.management.sync;

import java.io.File;
import java.lang.management.ManagementFactory;
import javax.management.JMException;
import javax.management.ObjectName;

public class NodeSync implements NodeSyncMBean {
    private final String cellName;
    private final String nodeName;

    private NodeSync(String cellName, String nodeName) {
        this.cellName = cellName;
        this.nodeName = nodeName;
    }

    /** Registers the node synchronization of a node (as its node agent does when it starts). */
    public static ObjectName register(String cellName, String nodeName) throws JMException {
        ObjectName name = new ObjectName("WebSphere:type=NodeSync,cell=" + cellName + ",node=" + nodeName + ",process=nodeagent");
        ManagementFactory.getPlatformMBeanServer().registerMBean(new NodeSync(cellName, nodeName), name);
        return name;
    }

    public boolean sync() {
        return new File(System.getProperty("was.repository.root", "."), "cells/" + cellName + "/nodes/" + nodeName).isDirectory();
    }
}
