// Stand-in for the application server's application install: copies an enterprise archive into the configuration and
// runs the install tasks of the task providers.
package com.ibm.websphere.management.application;

import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.task.AbstractTask;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InstallScheduler implements Scheduler {
    private final File archive;
    private final String appName;
    private final Hashtable properties;
    private final WorkSpace workSpace;
    private File deployment;

    /** An install of the archive (an .ear file or an expanded one) as appName, with the install options (e.g. "edition"). */
    public InstallScheduler(String archive, String appName, Hashtable properties, WorkSpace workSpace) {
        this.archive = new File(archive);
        this.appName = appName;
        this.properties = properties;
        this.workSpace = workSpace;
    }

    public String getAppName() { return appName; }
    public Hashtable getProperties() { return properties; }
    public WorkSpace getWorkSpace() { return workSpace; }

    /**
     * Installs: expands the archive (and its module archives) into the workspace as the deployment
     * applications/&lt;app&gt;.ear/deployments/&lt;app[-editionE]&gt; of this cell, writes its deployment.xml (the application
     * and its modules, mapped to no target; on an update, to the targets the deployment had), then performs the install
     * tasks that the task providers add; false when a task refuses.
     */
    public boolean install() throws AdminException {
        String[] appAndEdition = EditionHelper.getAppAndEdition(appName, properties);
        try {
            RepositoryContext cell = workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName());
            RepositoryContext app = cell.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("applications"), appAndEdition[0] + ".ear");
            RepositoryContext context = app.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("deployments"),
                    EditionHelper.getCompositeName(appAndEdition[0], appAndEdition[1]));
            deployment = new File(context.getPath());
            if (properties.get("contenttype") != null) {
                context.extract("deployment.xml", true); // an update keeps the targets of the deployment it replaces
            }
            File descriptor = new File(deployment, "deployment.xml");
            String old = descriptor.isFile() ? new String(Files.readAllBytes(descriptor.toPath()), StandardCharsets.UTF_8) : "";
            Matcher mapped = Pattern.compile("(?s)<deployedObject[^>]*>((?:\\s*<targetMappings[^>]*/>)*).*</deployedObject>(.*)</appdeployment").matcher(old);
            boolean update = mapped.find();
            if (archive.isDirectory()) {
                try (Stream<Path> files = Files.walk(archive.toPath())) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        Path target = deployment.toPath().resolve(archive.toPath().relativize(file).toString());
                        Files.createDirectories(target.getParent());
                        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } else {
                try (InputStream in = Files.newInputStream(archive.toPath())) {
                    expand(new ZipInputStream(in), deployment.toPath());
                }
            }
            StringBuilder modules = new StringBuilder();
            for (Object each : getEarFile(false, true).getDeploymentDescriptor().getModules()) {
                org.eclipse.jst.j2ee.application.Module module = (org.eclipse.jst.j2ee.application.Module) each;
                Matcher targets = Pattern.compile("(?s)<modules [^>]*uri=\"" + Pattern.quote(module.getUri()) + "\">(.*?)</modules>").matcher(old);
                modules.append("    <modules xmi:type=\"appdeployment:").append(module.isWebModule() ? "Web" : "EJB")
                        .append("ModuleDeployment\" uri=\"").append(module.getUri()).append(targets.find() ? "\">" + targets.group(1) + "</modules>\n" : "\"/>\n");
            }
            Files.write(deployment.toPath().resolve("deployment.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<appdeployment:Deployment xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:appdeployment=\"http:///appdeployment.ecore\">\n"
                    + "  <deployedObject xmi:type=\"appdeployment:ApplicationDeployment\" binariesURL=\"${APP_INSTALL_ROOT}/" + cell.getName() + "/"
                    + deployment.getName() + ".ear\">" + (update ? mapped.group(1) : "") + "\n" + modules + "  </deployedObject>"
                    + (update ? mapped.group(2) : "\n") + "</appdeployment:Deployment>\n").getBytes(StandardCharsets.UTF_8));
            Vector tasks = new Vector();
            for (AppManagementExtensions.AppDeploymentTaskProvider provider : AppManagementExtensions.getTaskProviders()) {
                provider.provideServerInstallExtensions(tasks, this);
            }
            return AbstractTask.performTasks(tasks, this);
        } catch (AdminException e) {
            throw e;
        } catch (Exception e) {
            throw new AdminException(e, "cannot install " + archive);
        }
    }

    /** Expands a zip archive; an entry that is itself a module archive (.war, .jar, .rar) becomes a folder of its name. */
    private static void expand(ZipInputStream zip, Path target) throws IOException {
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
            Path file = target.resolve(entry.getName()).normalize();
            if (!file.startsWith(target)) {
                throw new IOException("entry outside the archive: " + entry.getName());
            }
            if (entry.isDirectory()) {
                Files.createDirectories(file);
            } else if (entry.getName().matches(".*\\.(war|jar|rar)")) {
                expand(new ZipInputStream(zip), file);
            } else {
                Files.createDirectories(file.getParent());
                Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The installed archive, as the archive tools open it (once install() has expanded it). */
    public EARFile getEarFile(boolean expand, boolean readOnly) throws AdminException {
        if (deployment == null) {
            throw new AdminException("the archive of " + appName + " is not installed yet");
        }
        return new EARFile(deployment, deployment.getPath(), null);
    }
}
