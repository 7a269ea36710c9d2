package com.ibm.wsmm.rqm;

import com.ibm.wsmm.common.FullPathName;

/**
 * A module known to the controller, by its cell-qualified name.
 */
public class FullModuleParms {

    public final FullPathName name;

    /**
     * mdName is parsed relative to cellName; the other constructor takes a name already
     * cell-qualified.
     */
    public FullModuleParms(String cellName, String mdName) {
        name = FullPathName.parseWrtCell(cellName, mdName);
    }

    public FullModuleParms(String fullName) {
        name = FullPathName.parse(fullName);
    }

    public String toString() {
        return name.fqName;
    }
}
