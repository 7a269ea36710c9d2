// Stand-in for the application server's workspace queries (implementation class).
package com.ibm.ws.workspace.query.impl;

import com.ibm.ws.workspace.query.WorkSpaceQueryUtil;

public class WorkSpaceQueryUtilImpl extends WorkSpaceQueryUtil {
}
