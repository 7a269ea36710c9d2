// Stand-in for the application server's HTTP transport: a listening address (the JDK's HTTP server), plain or SSL.
package com.ibm.ws.http;

import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.ws.util.ThreadPool;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Properties;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HttpTransport {
    private String host;
    private int port;
    private com.sun.net.httpserver.HttpServer listener;

    /** The host to listen on; null: every interface. */
    public void setHost(String host) { this.host = host; }

    public void setPort(String port) { this.port = Integer.parseInt(port); }

    public void initialize(HttpServer server, HTTPTransport config) throws Exception {
        initialize(server, config, null);
    }

    /** Binds the address; with SSL settings (com.ibm.ssl.keyStore, keyStorePassword, keyStoreType) it serves HTTPS. */
    public void initialize(HttpServer server, HTTPTransport config, Properties ssl) throws Exception {
        InetSocketAddress address = host == null ? new InetSocketAddress(port) : new InetSocketAddress(host, port);
        if (ssl == null) {
            listener = com.sun.net.httpserver.HttpServer.create(address, 0);
        } else {
            char[] password = ssl.getProperty("com.ibm.ssl.keyStorePassword", "").toCharArray();
            KeyStore keys = KeyStore.getInstance(ssl.getProperty("com.ibm.ssl.keyStoreType", "PKCS12"));
            try (InputStream in = new FileInputStream(ssl.getProperty("com.ibm.ssl.keyStore"))) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(context));
            listener = https;
        }
        listener.createContext("/", exchange -> server.createHttpConnection().serve(exchange));
    }

    void start(ThreadPool pool) {
        listener.setExecutor(pool::execute);
        listener.start();
    }

    void stop() { listener.stop(0); }
}
