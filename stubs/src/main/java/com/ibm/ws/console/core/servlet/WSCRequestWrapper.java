// Stand-in for the application server's console: a request that came through the integrated solutions console.
package com.ibm.ws.console.core.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class WSCRequestWrapper extends HttpServletRequestWrapper {
    private final boolean fromIsc;

    public WSCRequestWrapper(HttpServletRequest request, boolean fromIsc) {
        super(request);
        this.fromIsc = fromIsc;
    }

    public boolean isFromIsc() {
        return fromIsc;
    }
}
