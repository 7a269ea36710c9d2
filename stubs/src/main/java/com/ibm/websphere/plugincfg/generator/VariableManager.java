// Stand-in for the application server's plugin generator variable manager: the variables (variables.xml) of a
// configuration scope: 0 cell, 1 node, 2 server.
package com.ibm.websphere.plugincfg.generator;

import com.ibm.websphere.models.config.variables.VariableMap;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.ws.runtime.service.ConfigRoot;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VariableManager {
    private final Map<String, String> variables = new HashMap<String, String>();

    /** Reads the variables of that scope of the config root; a scope without variables.xml has none. */
    public void setVariableMap(ConfigRoot root, int scope) throws Exception {
        variables.clear();
        int rootScope = scope == 0 ? ConfigRoot.CELL : scope == 1 ? ConfigRoot.NODE : ConfigRoot.SERVER;
        if (!new File(root.getAbsolutePath(rootScope, "variables.xml")).isFile()) {
            return;
        }
        VariableMap map = (VariableMap) root.getResource(rootScope, "variables.xml").getContents().get(0);
        for (Iterator i = map.getEntries().iterator(); i.hasNext();) {
            VariableSubstitutionEntry e = (VariableSubstitutionEntry) i.next();
            variables.put(e.getSymbolicName(), e.getValue());
        }
    }
}
