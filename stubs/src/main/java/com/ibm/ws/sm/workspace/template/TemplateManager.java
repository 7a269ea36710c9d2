// Stand-in for the application server's template manager: creates a context (a server) as a copy of a template's
// documents in the workspace.
package com.ibm.ws.sm.workspace.template;

import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

public class TemplateManager {
    private final WorkSpace workSpace;

    public TemplateManager(WorkSpace workSpace) { this.workSpace = workSpace; }

    /** The context holding the templates (templates/ of the config root). */
    public RepositoryContext getRootTemplateContext() throws WorkSpaceException { return workSpace.findContext("templates"); }

    public Template getTemplate(RepositoryContext context) { return new Template(context); }

    /** The context servers/<name> under parent, holding a copy of each document of the template. */
    public RepositoryContext createContext(RepositoryContext parent, String name, Template template, Map parameters)
            throws WorkSpaceException {
        RepositoryContext source = template.getContext();
        RepositoryContext target = parent.create(workSpace.getMetaData().getContextType(source.getType().getName()), name);
        for (Object document : source.getResourceNames()) {
            source.extract((String) document, false);
            try {
                Files.copy(new File(source.getPath(), (String) document).toPath(), new File(target.getPath(), (String) document).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new WorkSpaceException("cannot copy " + document + " of " + source.getURI(), e);
            }
        }
        return target;
    }
}
