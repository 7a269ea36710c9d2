// Stand-in for the application server's thread-local variable.
package com.ibm.ws.util;

public class WSThreadLocal extends ThreadLocal<Object> {
}
