package com.ibm.ws.console.middlewareserver.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import java.util.Arrays;
import java.util.List;

/** The middleware servers of the cell, with the filters of their table: server types, node, cluster and status. */
public class MiddlewareServerCollectionForm extends AbstractCollectionForm {
    /** The states a server can be filtered by, as message keys. */
    private static final List STATUS_TYPES = Arrays.asList(new String[] { "ExecutionState.STARTED", "ExecutionState.STOPPED", "ExecutionState.UNKNOWN" });

    /**
     * The filters start as an empty array and empty strings, not null, until the page posts them.
     * The setters take any value, null included.
     */
    private String[] typeFilter = new String[0];
    private String selectedNodeFilter = "";
    private String selectedClusterFilter = "";
    private String selectedStatusFilter = "";

    /** The middleware server types of the cell. */
    public List getServerTypesList() throws Exception {
        // Asks the admin utilities on every call with no caching, and their exceptions reach the
        // page.
        return MiddlewareServerAdminUtils.listMiddlewareServerTypes();
    }

    public List getStatusTypes() {
        // The same list for every form. Arrays.asList makes it fixed-size, so adding to it throws.
        return STATUS_TYPES;
    }

    public String[] getTypeFilter() {
        return typeFilter;
    }

    public void setTypeFilter(String[] typeFilter) {
        this.typeFilter = typeFilter;
    }

    public String getSelectedNodeFilter() {
        return selectedNodeFilter;
    }

    public void setSelectedNodeFilter(String selectedNodeFilter) {
        this.selectedNodeFilter = selectedNodeFilter;
    }

    public String getSelectedClusterFilter() {
        return selectedClusterFilter;
    }

    public void setSelectedClusterFilter(String selectedClusterFilter) {
        this.selectedClusterFilter = selectedClusterFilter;
    }

    public String getSelectedStatusFilter() {
        return selectedStatusFilter;
    }

    public void setSelectedStatusFilter(String selectedStatusFilter) {
        this.selectedStatusFilter = selectedStatusFilter;
    }
}
