// Stand-in for the application server's product build description.
package com.ibm.websphere.product.xml.product;

public class buildInfo {
    private final String date;
    private final String level;

    public buildInfo(String date, String level) {
        this.date = date;
        this.level = level;
    }

    public String getDate() {
        return date;
    }

    public String getLevel() {
        return level;
    }
}
