// Stand-in for the application server's workspace query factory.
package com.ibm.ws.workspace.query;

public class WorkSpaceQueryUtilFactory {
    private static final WorkSpaceQueryUtil util = new WorkSpaceQueryUtil();

    public static WorkSpaceQueryUtil getUtil() {
        return util;
    }
}
