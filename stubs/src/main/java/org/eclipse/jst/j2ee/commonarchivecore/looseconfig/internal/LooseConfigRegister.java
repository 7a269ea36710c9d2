// Stand-in for the J2EE archive model: the loose-configuration mappings (archive URI to loose config document).
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LooseConfigRegister {
    private static final LooseConfigRegister instance = new LooseConfigRegister();
    private final Map<String, String> mappings = new ConcurrentHashMap<String, String>();

    public static LooseConfigRegister singleton() { return instance; }

    public void addLooseMapping(String archiveUri, String looseConfigUri) { mappings.put(archiveUri, looseConfigUri); }

    public String getLooseMapping(String archiveUri) { return mappings.get(archiveUri); }
}
