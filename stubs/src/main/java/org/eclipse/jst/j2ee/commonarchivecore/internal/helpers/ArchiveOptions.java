// Stand-in for the J2EE archive model: how an archive is opened.
package org.eclipse.jst.j2ee.commonarchivecore.internal.helpers;

public class ArchiveOptions {
    private boolean readOnly;
    private boolean useJavaReflection;
    private String altBinariesPath;

    public void setIsReadOnly(boolean readOnly) { this.readOnly = readOnly; }
    public boolean isReadOnly() { return readOnly; }
    public void setUseJavaReflection(boolean useJavaReflection) { this.useJavaReflection = useJavaReflection; }
    /** Where the module binaries are, when not beside the descriptors; null if they are. */
    public void setAltBinariesPath(String altBinariesPath) { this.altBinariesPath = altBinariesPath; }
    public String getAltBinariesPath() { return altBinariesPath; }
}
