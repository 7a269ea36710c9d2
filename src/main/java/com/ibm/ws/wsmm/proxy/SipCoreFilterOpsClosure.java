/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.ws.wsmm.proxy;

class SipCoreFilterOpsClosure {
}
