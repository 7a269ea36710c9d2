// Stand-in for the application server's application edition rollout state, carried as "<application>:<state>" in
// the cluster's appEditionRolloutState property.
package com.ibm.wsspi.odc.xd;

public class AppEditionRollout {
    private final String appName;
    private final String state;

    private AppEditionRollout(String appName, String state) {
        this.appName = appName;
        this.state = state;
    }

    public static AppEditionRollout getState(String value) {
        int i = value.indexOf(':');
        return i < 0 ? new AppEditionRollout(value, null) : new AppEditionRollout(value.substring(0, i), value.substring(i + 1));
    }

    public String getAppName() {
        return appName;
    }

    public String getState() {
        return state;
    }

    public String toString() {
        return appName + ":" + state;
    }
}
