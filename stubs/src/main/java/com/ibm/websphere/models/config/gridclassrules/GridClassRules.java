// Stand-in for the application server's grid class rules config model (gridclassification/<name>/gridclassrules.xml).
package com.ibm.websphere.models.config.gridclassrules;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class GridClassRules extends ConfigObject {
    public String getMatchAction() { return (String) get("matchAction"); }
    public EList getMatchRules() { return list("matchRules"); }
}
