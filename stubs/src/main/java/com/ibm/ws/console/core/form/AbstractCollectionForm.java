// Stand-in for the application server's console: base of the collection form beans.
package com.ibm.ws.console.core.form;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForm;

public class AbstractCollectionForm extends ActionForm {
    private List contents = new ArrayList();
    private String[] selectedObjectIds = new String[0];
    private String column = "";
    private String order = "";
    private String contextId = "";
    private String perspective = "";
    private String wrapColumnNames = "false";
    private String resourceUri = "";

    public List getContents() {
        return contents;
    }

    public void setContents(List contents) {
        this.contents = contents;
    }

    public String[] getSelectedObjectIds() {
        return selectedObjectIds;
    }

    public void setSelectedObjectIds(String[] selectedObjectIds) {
        this.selectedObjectIds = selectedObjectIds;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public String getWrapColumnNames() {
        return wrapColumnNames;
    }

    public void setWrapColumnNames(String wrapColumnNames) {
        this.wrapColumnNames = wrapColumnNames;
    }

    /** The config document the collection's objects are in. */
    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }
}
