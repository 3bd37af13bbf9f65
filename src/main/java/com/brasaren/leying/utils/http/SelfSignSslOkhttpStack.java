/*
 * Volley HTTP stack that opens every connection through OkHttp. For HTTPS hosts listed in the map,
 * it installs that host's own SSL socket factory.
 */
package com.brasaren.leying.utils.http;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class SelfSignSslOkhttpStack extends HurlStack {
    private OkHttpClient client;
    private Map<String, SSLSocketFactory> sslSocketFactories;


    private SelfSignSslOkhttpStack(OkHttpClient client, Map<String, SSLSocketFactory> sslSocketFactories) {
        this.client = client;
        this.sslSocketFactories = sslSocketFactories;
    }
    public SelfSignSslOkhttpStack(Map<String, SSLSocketFactory> sslSocketFactories) {
        this(new OkHttpClient(), sslSocketFactories);
    }

    @Override
    protected final HttpURLConnection createConnection(URL url) {
        HttpURLConnection connection;
        // The map is keyed by exact host name, so a host missing from it, or any plain http URL,
        // uses the client's default TLS setup. The map must not be null.
        if ("https".equals(url.getProtocol()) && sslSocketFactories.containsKey(url.getHost())) {
            // Each call wraps the same OkHttpClient in a new OkUrlFactory, so every connection
            // uses that one client's settings.
            connection = new OkUrlFactory(client).open(url);
            ((HttpsURLConnection)connection).setSSLSocketFactory(sslSocketFactories.get(url.getHost()));
        } else {
            connection = new OkUrlFactory(client).open(url);
        }
        return connection;
    }
}
