/*
 * Holds one module of a work class: loadWorkClasses creates one per configured module, keeping its
 * module name and its match expression unchanged, and adds it to the work class's detail form.
 */
package com.ibm.ws.console.workclass.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

public class WorkClassModuleDetailForm extends AbstractDetailForm {
    private String moduleName = "";
    private String matchExpressionToShow = "";

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getMatchExpressionToShow() {
        return matchExpressionToShow;
    }

    public void setMatchExpressionToShow(String matchExpressionToShow) {
        this.matchExpressionToShow = matchExpressionToShow;
    }
}
