/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.apc.xd.awake;

class APCXDMPAwakerClosure {
}
