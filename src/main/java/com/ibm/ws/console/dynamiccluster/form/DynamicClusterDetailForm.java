/*
 * A detail form that adds one server type string to the inherited detail fields. It starts empty
 * rather than null.
 */
package com.ibm.ws.console.dynamiccluster.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

public class DynamicClusterDetailForm extends AbstractDetailForm {
    private String serverType = "";

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
}
