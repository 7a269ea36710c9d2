// Stand-in for the application server's HTTP exception: a request answered with an HTTP error status.
package com.ibm.ws.http;

public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int status;

    public HttpException(int status) {
        super("HTTP status " + status);
        this.status = status;
    }

    public int getStatus() { return status; }
}
