// Stand-in for the application server's ODC service: a runtime component that starts the ODC components of this
// process and stops them in reverse order. Parts register them in the class-path resources
// META-INF/odc-components.properties, one line each: "class = processType,processType" with the process types of the
// launcher (DeploymentManager, NodeAgent, ManagedProcess, OnDemandRouter). In the deployment manager it then starts the
// cell's plugin-cfg.xml generator, HA-managed (the definitions ODCPluginCfg*_<name> of cell.xml).
package com.ibm.wsspi.odc;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.ODCPluginCfgGenerator;
import com.ibm.ws.runtime.component.ComponentImpl;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ODCComponentLauncher extends ComponentImpl {
    public static final String COMPONENTS = "META-INF/odc-components.properties";

    private final List<ODCComponent> started = new ArrayList<ODCComponent>();
    private ODCPluginCfgGenerator pluginCfg;

    public void start() throws RuntimeError, RuntimeWarning {
        try {
            Enumeration<URL> lists = getClass().getClassLoader().getResources(COMPONENTS);
            while (lists.hasMoreElements()) {
                Properties components = new Properties();
                try (InputStream in = lists.nextElement().openStream()) {
                    components.load(in);
                }
                for (String className : components.stringPropertyNames()) {
                    List<String> types = Arrays.asList(components.getProperty(className).trim().split("\\s*,\\s*"));
                    if (types.contains(processType())) {
                        ODCComponent component = (ODCComponent) Class.forName(className).getDeclaredConstructor().newInstance();
                        component.start();
                        started.add(component);
                    }
                }
            }
            if (processType().equals("DeploymentManager")) {
                pluginCfg = new ODCPluginCfgGenerator(TargetTree.getTree(), true);
                try {
                    pluginCfg.start();
                } catch (Exception e) { // e.g. a malformed definition in cell.xml: the generator waits for the next change of it
                    Logger.getLogger(ODCComponentLauncher.class.getName()).log(Level.WARNING, "plugin-cfg.xml generator: " + e, e);
                }
            }
        } catch (Exception e) {
            throw new RuntimeError(e);
        }
        super.start();
    }

    public void stop() {
        if (pluginCfg != null) {
            try {
                pluginCfg.stop();
            } catch (Exception e) {
                Logger.getLogger(ODCComponentLauncher.class.getName()).log(Level.WARNING, "plugin-cfg.xml generator: " + e, e);
            }
            pluginCfg = null;
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).stop();
        }
        started.clear();
        super.stop();
    }

    /** The launcher's name for this process's type. */
    static String processType() {
        AdminService admin = AdminServiceFactory.getAdminService();
        return "ONDEMAND_ROUTER".equals(admin.getServerType()) ? "OnDemandRouter" : admin.getProcessType();
    }
}
