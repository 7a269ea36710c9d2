// Stand-in for the J2EE archive model: the register of loose-configuration mappings (archive URI to loose config
// document); nothing in this build looks a mapping up, so it keeps none.
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

public class LooseConfigRegister {
    private static final LooseConfigRegister instance = new LooseConfigRegister();

    public static LooseConfigRegister singleton() { return instance; }

    public void addLooseMapping(String archiveUri, String looseConfigUri) { }
}
