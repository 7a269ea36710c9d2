// Stand-in for the application server's variable service: the variables.xml documents of this process's cell, node
// and server (the narrower scope wins), then system properties; an unknown ${NAME} is left as it is.
package com.ibm.ws.runtime.service;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VariableMapImpl implements VariableMap {
    private static final Pattern REF = Pattern.compile("\\$\\{([^}]+)\\}");

    public String expand(String text) {
        if (text == null || text.indexOf("${") < 0) {
            return text;
        }
        Map<String, String> vars;
        try {
            vars = variables();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read the variables to expand " + text, e);
        }
        StringBuffer out = new StringBuffer();
        Matcher m = REF.matcher(text);
        while (m.find()) {
            String value = vars.get(m.group(1));
            if (value == null) {
                value = System.getProperty(m.group(1));
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        m.appendTail(out);
        return out.toString();
    }

    private Map<String, String> variables() throws Exception {
        AdminService admin = AdminServiceFactory.getAdminService();
        ConfigRootImpl root = new ConfigRootImpl(new File(System.getProperty("was.repository.root", ".")),
                admin.getCellName(), admin.getNodeName(), admin.getProcessName());
        Map<String, String> vars = new HashMap<String, String>();
        for (int scope : new int[] { ConfigRoot.CELL, ConfigRoot.NODE, ConfigRoot.SERVER }) {
            if (!new File(root.getAbsolutePath(scope, "variables.xml")).isFile()) {
                continue;
            }
            com.ibm.websphere.models.config.variables.VariableMap map = (com.ibm.websphere.models.config.variables.VariableMap)
                    root.getResource(scope, "variables.xml").getContents().get(0);
            for (Iterator i = map.getEntries().iterator(); i.hasNext();) {
                VariableSubstitutionEntry e = (VariableSubstitutionEntry) i.next();
                vars.put(e.getSymbolicName(), e.getValue());
            }
        }
        return vars;
    }
}
