// Stand-in for the application server's application management extensions: the task providers the parts register.
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.application.client.AppDeploymentInfo;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.jar.JarEntry;

public class AppManagementExtensions {
    private static final String FOLDER = "META-INF/xd-appmgmt";

    /** Adds install, uninstall and deployment wizard tasks. */
    public interface AppDeploymentTaskProvider {
        void provideClientDeploymentTasks(Vector tasks, AppDeploymentInfo deployInfo, Hashtable options) throws AppDeploymentException;
        void provideServerInstallExtensions(Vector tasks, InstallScheduler scheduler) throws AppDeploymentException;
        void provideServerUninstallExtensions(Vector tasks, Scheduler scheduler) throws AppDeploymentException;
    }

    /** The providers registered in every class-path resource META-INF/xd-appmgmt/*.properties (one class a line), by file name. */
    public static List<AppDeploymentTaskProvider> getTaskProviders() throws AppDeploymentException {
        List<AppDeploymentTaskProvider> providers = new ArrayList<AppDeploymentTaskProvider>();
        try {
            TreeMap<String, URL> files = new TreeMap<String, URL>();
            for (URL folder : Collections.list(AppManagementExtensions.class.getClassLoader().getResources(FOLDER))) {
                if (folder.getProtocol().equals("jar")) {
                    for (JarEntry entry : Collections.list(((JarURLConnection) folder.openConnection()).getJarFile().entries())) {
                        if (entry.getName().startsWith(FOLDER + "/") && entry.getName().endsWith(".properties")) {
                            files.put(entry.getName(), new URL(folder + "/" + entry.getName().substring(FOLDER.length() + 1)));
                        }
                    }
                } else {
                    for (File file : new File(folder.toURI()).listFiles((dir, name) -> name.endsWith(".properties"))) {
                        files.put(file.getName(), file.toURI().toURL());
                    }
                }
            }
            for (URL file : files.values()) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(file.openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null;) {
                        if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                            providers.add((AppDeploymentTaskProvider) Class.forName(line.trim()).getDeclaredConstructor().newInstance());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new AppDeploymentException("cannot read the task providers", e);
        }
        return providers;
    }
}
