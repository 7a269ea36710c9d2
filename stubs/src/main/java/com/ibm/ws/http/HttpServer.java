// Stand-in for the application server's HTTP server: its transports listen; each request is served by a connection
// that the server makes, on the server's thread pool.
package com.ibm.ws.http;

import com.ibm.ws.util.ThreadPool;
import java.util.ArrayList;
import java.util.List;

public abstract class HttpServer {
    private final ThreadPool pool;
    private final List<HttpTransport> transports = new ArrayList<HttpTransport>();

    protected HttpServer(ThreadPool pool) { this.pool = pool; }

    /** A connection for the next request. */
    protected abstract HttpConnection createHttpConnection();

    /** Starts listening on the (initialized) transport. */
    public synchronized void addTransport(HttpTransport transport) {
        transport.start(pool);
        transports.add(transport);
    }

    /** Stops listening on every transport. */
    public synchronized void shutdown() {
        for (HttpTransport transport : transports) {
            transport.stop();
        }
        transports.clear();
    }
}
