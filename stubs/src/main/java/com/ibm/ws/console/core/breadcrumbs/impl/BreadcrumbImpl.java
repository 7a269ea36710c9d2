// Stand-in for the application server's console: one entry of the breadcrumb trail.
package com.ibm.ws.console.core.breadcrumbs.impl;

public class BreadcrumbImpl {
    private final String title;
    private final String url;
    private final String id;
    private final String key;

    public BreadcrumbImpl(String title, String url, String id, String key) {
        this.title = title;
        this.url = url;
        this.id = id;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
