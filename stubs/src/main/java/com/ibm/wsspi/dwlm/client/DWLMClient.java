// Stand-in for the application server's dynamic workload management client of this process.
package com.ibm.wsspi.dwlm.client;

import com.ibm.wsspi.channel.framework.ChannelFramework;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCTree;
import java.io.InputStream;
import java.util.Properties;

public class DWLMClient {
    /** The ODC tree of the cell's routing targets, which the client follows. */
    public ODCTree getTargetTree() throws ODCException {
        return ODCManagerFactory.getManager().findTree("target");
    }

    private TargetSelector targetSelector;
    private Object requestMapper;

    /**
     * The target selector, created and started on first use. Its class, like the request mapper's, is the one that
     * the extension names in META-INF/dwlm-client.properties (targetSelector, requestMapper).
     */
    public synchronized TargetSelector getTargetSelector() throws Exception {
        if (targetSelector == null) {
            TargetSelector s = (TargetSelector) extensionClass("targetSelector")
                .getConstructor(ODCTree.class, Properties.class, ChannelFramework.class)
                .newInstance(getTargetTree(), new Properties(), null);
            s.start();
            targetSelector = s;
        }
        return targetSelector;
    }

    /** Puts a target selector in service in place of the one the extension names. */
    public synchronized void setTargetSelector(TargetSelector selector) {
        targetSelector = selector;
    }

    /** The mapper of requests to the URI nodes of the target tree. */
    public synchronized Object getRequestMapper() throws Exception {
        if (requestMapper == null) {
            requestMapper = extensionClass("requestMapper").getConstructor().newInstance();
        }
        return requestMapper;
    }

    private static Class<?> extensionClass(String key) throws Exception {
        Properties p = new Properties();
        try (InputStream in = DWLMClient.class.getResourceAsStream("/META-INF/dwlm-client.properties")) {
            if (in != null) p.load(in);
        }
        String name = p.getProperty(key);
        if (name == null) throw new IllegalStateException("no " + key + " in META-INF/dwlm-client.properties");
        return Class.forName(name.trim());
    }
}
