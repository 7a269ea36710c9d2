// Stand-in for the application server's archive model (repackaged for this product): how an archive is opened.
package com.ibm.ws.xd.etools.archive.impl;

public class ArchiveOptions {
    private boolean useJavaReflection;
    private boolean readOnly;

    public void setUseJavaReflection(boolean value) { useJavaReflection = value; }
    public void setIsReadOnly(boolean value) { readOnly = value; }
}
