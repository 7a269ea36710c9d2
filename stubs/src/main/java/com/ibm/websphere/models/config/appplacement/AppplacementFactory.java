// Stand-in for the application server's application placement controller config model factory.
package com.ibm.websphere.models.config.appplacement;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class AppplacementFactory extends ConfigFactory {
    public static final AppplacementFactory eINSTANCE = new AppplacementFactory();

    public AppPlacementController createAppPlacementController() { return create(AppplacementPackage.eINSTANCE, AppPlacementController.class); }
}
