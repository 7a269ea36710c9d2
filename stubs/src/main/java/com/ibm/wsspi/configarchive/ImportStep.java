// Stand-in for the application server's configuration archive support: the step of importNode that imports the
// configuration of a node from its archive.
package com.ibm.wsspi.configarchive;

import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

public class ImportStep extends AbstractCommandStep {
    public ImportStep(AbstractTaskCommand owner, CommandMetadata metadata) {
        super(owner, metadata);
    }

    public ImportStep(AbstractTaskCommand owner, CommandData data) throws CommandNotFoundException {
        super(owner, data.getCommandMetadata());
    }

    /**
     * Imports the archive named by the task's "archive" parameter (a folder laid out like the config root, e.g. a node
     * with its servers and applications) into the task's workspace; a failure is the task's result.
     */
    protected void executeStep() {
        try {
            Path archive = new File((String) taskCmd.getParameter("archive")).toPath();
            Path workspace = new File(WorkspaceHelper.getWorkspace(getConfigSession()).getRootContext().getPath()).toPath();
            try (Stream<Path> files = Files.walk(archive)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path target = workspace.resolve(archive.relativize(file).toString());
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (Exception e) {
            ((TaskCommandResultImpl) taskCmd.getTaskCommandResult()).setException(new ConfigArchiveException(e, "cannot import the node archive"));
        }
    }
}
