// Stand-in for the application server's admin command framework: what a command registration declares.
package com.ibm.websphere.management.cmdframework.commandmetadata;

import java.util.ArrayList;
import java.util.List;

public class CommandMetadata {
    private final String name;
    private String providerClassName;
    private final List<ParameterMetadata> parameters = new ArrayList<>();

    public CommandMetadata(String name, String providerClassName) {
        this.name = name;
        this.providerClassName = providerClassName;
    }

    public String getName() { return name; }

    public String getProviderClassName() { return providerClassName; }

    public void setProviderClassName(String providerClassName) { this.providerClassName = providerClassName; }

    public List<ParameterMetadata> getParameters() { return parameters; }

    public ParameterMetadata getParameter(String name) {
        for (ParameterMetadata parameter : parameters) {
            if (parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }
}
