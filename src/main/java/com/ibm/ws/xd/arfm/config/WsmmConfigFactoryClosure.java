/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.ws.xd.arfm.config;

class WsmmConfigFactoryClosure {
}
