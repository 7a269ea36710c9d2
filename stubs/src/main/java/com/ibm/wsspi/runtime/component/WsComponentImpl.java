// Stand-in for the application server's public runtime component base class.
package com.ibm.wsspi.runtime.component;

import com.ibm.ws.runtime.component.ComponentImpl;

public class WsComponentImpl extends ComponentImpl {
}
