// Stand-in for the application server's product description.
package com.ibm.websphere.product.xml.product;

public class product {
    private final String name;
    private final String version;
    private final buildInfo buildInfo;

    public product(String name, String version, buildInfo buildInfo) {
        this.name = name;
        this.version = version;
        this.buildInfo = buildInfo;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public buildInfo getBuildInfo() {
        return buildInfo;
    }
}
