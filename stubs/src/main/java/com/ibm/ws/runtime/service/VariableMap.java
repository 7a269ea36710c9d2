// Stand-in for the application server's variable service: expands ${NAME} references.
package com.ibm.ws.runtime.service;

public interface VariableMap {
    String expand(String text);
}
