// Stand-in for the application server's console tag library: names the console plug-in whose help and resources the page uses.
package com.ibm.ws.console.taglib.common;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class PluginInformationTag extends TagSupport {
    private String pluginIdentifier;
    private String pluginContextRoot;

    public void setPluginIdentifier(String pluginIdentifier) {
        this.pluginIdentifier = pluginIdentifier;
    }

    public void setPluginContextRoot(String pluginContextRoot) {
        this.pluginContextRoot = pluginContextRoot;
    }

    public int doStartTag() {
        if (pluginIdentifier != null) pageContext.setAttribute("pluginId", pluginIdentifier, PageContext.REQUEST_SCOPE);
        if (pluginContextRoot != null) pageContext.setAttribute("pluginContextRoot", pluginContextRoot, PageContext.REQUEST_SCOPE);
        return SKIP_BODY;
    }
}
