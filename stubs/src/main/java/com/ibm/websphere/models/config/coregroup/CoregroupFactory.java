// Stand-in for the application server's core group config model factory.
package com.ibm.websphere.models.config.coregroup;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class CoregroupFactory extends ConfigFactory {
    public static final CoregroupFactory eINSTANCE = new CoregroupFactory();

    public CoreGroup createCoreGroup() { return create(CoregroupPackage.eINSTANCE, CoreGroup.class); }
    public CoreGroupServer createCoreGroupServer() { return create(CoregroupPackage.eINSTANCE, CoreGroupServer.class); }
    public OneOfNPolicy createOneOfNPolicy() { return create(CoregroupPackage.eINSTANCE, OneOfNPolicy.class); }
    public MatchCriteria createMatchCriteria() { return create(CoregroupPackage.eINSTANCE, MatchCriteria.class); }
}
