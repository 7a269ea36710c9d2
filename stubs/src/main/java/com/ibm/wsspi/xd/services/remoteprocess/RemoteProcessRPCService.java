// Stand-in for the middleware agent's remote process service: runs a middleware server's operations on this machine.
// An operation (start, stop or any other) runs the server's process definition of that name (a customprocessexec
// NamedProcessDef of its server.xml in the config repository: executableName, executableArguments, workingDirectory)
// to its end; node detection hears of each server started or stopped. Return codes: 0 done, 1 running (ping),
// 11 no such server, -1 failed.
package com.ibm.wsspi.xd.services.remoteprocess;

import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.customprocessexec.NamedProcessDef;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class RemoteProcessRPCService {
    private final String nodeName;

    public RemoteProcessRPCService(String nodeName) { this.nodeName = nodeName; }

    public int startProcess(String serverName, String cellName, String serverType) {
        return report(invokeProcess(serverName, cellName, serverType, "start"), cellName, serverName, true);
    }

    public int stopProcess(String serverName, String cellName, String serverType) {
        return report(invokeProcess(serverName, cellName, serverType, "stop"), cellName, serverName, false);
    }

    /** 1 while the server runs (as node detection last heard), else 0. */
    public int pingProcess(String serverName, String cellName, String serverType) {
        if (server(cellName, serverName) == null) {
            return 11;
        }
        return Arrays.asList(NodeDetectFactory.getInstance().getActiveServers()).contains(key(cellName, serverName)) ? 1 : 0;
    }

    public int invokeProcess(String serverName, String cellName, String serverType, String operation) {
        Server server = server(cellName, serverName);
        if (server == null) {
            return 11;
        }
        for (Object each : server.getProcessDefinitions()) {
            if (each instanceof NamedProcessDef && operation.equals(((NamedProcessDef) each).getName())) {
                NamedProcessDef definition = (NamedProcessDef) each;
                List<String> command = new ArrayList<String>();
                command.add(definition.getExecutableName());
                command.addAll(definition.getExecutableArguments());
                ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
                if (definition.getWorkingDirectory() != null) {
                    builder.directory(new File(definition.getWorkingDirectory()));
                }
                try {
                    Process process = builder.start();
                    return process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0 ? 0 : -1;
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    private int report(int rc, String cellName, String serverName, boolean started) {
        if (rc == 0) {
            NodeDetectFactory.getInstance().setServersActive(new String[] {key(cellName, serverName)}, started);
        }
        return rc;
    }

    private String key(String cellName, String serverName) { return cellName + "\\" + nodeName + "\\" + serverName; }

    /** The server's configuration, or null when it has none. */
    private Server server(String cellName, String serverName) {
        try {
            DocumentContentSource document = ConfigRepositoryFactory.getConfigRepository()
                    .extract("cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName + "/server.xml");
            if (document == null) {
                return null;
            }
            Resource resource = new WASResourceSetImpl().createResource(URI.createURI(document.getDocument().getURI()));
            try (InputStream in = document.getSource()) {
                resource.load(in, null);
            }
            return resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof Server) ? null
                    : (Server) resource.getContents().get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
