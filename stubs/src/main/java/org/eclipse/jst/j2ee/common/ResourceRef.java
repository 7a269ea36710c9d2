// Stand-in for the J2EE common model: a resource reference of a deployment descriptor (resource-ref) and its type.
package org.eclipse.jst.j2ee.common;

public class ResourceRef {
    private final String type;

    public ResourceRef(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
