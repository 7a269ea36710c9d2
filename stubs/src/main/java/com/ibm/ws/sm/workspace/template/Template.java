// Stand-in for the application server's config template: the context whose documents are copied.
package com.ibm.ws.sm.workspace.template;

import com.ibm.ws.sm.workspace.RepositoryContext;

public class Template {
    private final RepositoryContext context;

    public Template(RepositoryContext context) { this.context = context; }

    public RepositoryContext getContext() { return context; }
}
