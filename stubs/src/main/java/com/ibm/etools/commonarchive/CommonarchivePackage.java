// Stand-in for the J2EE archive model package (namespace http:///com/ibm/etools/commonarchive.ecore): gives the archive
// factory to code that looks it up in the package registry.
package com.ibm.etools.commonarchive;

import com.ibm.websphere.models.config.base.ConfigPackage;

public class CommonarchivePackage extends ConfigPackage {
    public static final String eNS_URI = "http:///com/ibm/etools/commonarchive.ecore";
    public static final CommonarchivePackage eINSTANCE = new CommonarchivePackage();

    private CommonarchivePackage() {
        super("commonarchive", eNS_URI, CommonarchiveFactory.eINSTANCE);
    }
}
