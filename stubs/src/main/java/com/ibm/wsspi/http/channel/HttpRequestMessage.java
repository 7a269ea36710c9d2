// Stand-in for the application server's HTTP channel request message.
package com.ibm.wsspi.http.channel;

public class HttpRequestMessage {
    private String requestURI;

    public String getRequestURI() { return requestURI; }
    public void setRequestURI(String requestURI) { this.requestURI = requestURI; }
}
