// Stand-in for the application server's config data id: a document of a context ("server.xml"), or an object in it
// ("server.xml#Server_1").
package com.ibm.websphere.management.configservice;

public class ConfigDataId {
    private final String contextUri;
    private final String href;

    public ConfigDataId(String contextUri, String href) {
        this.contextUri = contextUri;
        this.href = href;
    }

    public String getContextUri() { return contextUri; }

    public String getHref() { return href; }
}
