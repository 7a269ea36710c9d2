/*
 * Empty package-private class that declares no members and has no behaviour.
 */
package com.ibm.apc.xd.vv.mapper.monitor;

class APCXDVVMapManagerImplClosure {
}
