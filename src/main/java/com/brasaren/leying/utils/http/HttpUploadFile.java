/*
 * Blocking HTTP helpers built on one lazily created Apache HttpClient. uploadFile sends a file as
 * a multipart PATCH with the stored token, and doGet sends a GET with encoded query parameters
 * and, in some cases, the system proxy. Both block the calling thread until a reply or failure.
 * Both return the response body stream only on status 200 and return null otherwise; on other
 * statuses they drain the entity so the pooled connection can be reused. The caller owns a
 * returned stream and must close it, because its connection stays leased until then.
 */
package com.brasaren.leying.utils.http;

import android.content.Context;
import android.net.Proxy;
import android.util.Log;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUploadFile {

    /**
     * Shared by every call and created only in getHttpClient. The local variables named client in
     * both request methods shadow this field.
     */
    private static HttpClient client = null;

    public static InputStream uploadFile(File file, String type, String url) {
        InputStream inputStream = null;
        HttpClient client = getHttpClient();

        // HttpPatch is an inner class, so it needs an enclosing HttpUploadFile instance, and one
        // is created here only for that purpose.
        HttpPatch patch = new HttpUploadFile().new HttpPatch(url);
        MultipartEntity entity = new MultipartEntity();
        // A missing file leaves the multipart entity empty, and the PATCH is still sent.
        if (file.exists()) {
            FileBody fileBody = new FileBody(file);
            entity.addPart(type, fileBody);
        }
        patch.setHeader("Authorization", SharedPreManager.getSsoToken());
        patch.setEntity(entity);
        HttpResponse httpResponse = null;
        try {
            // Protocol and I/O failures are printed and leave httpResponse null, which makes the
            // method return null.
            httpResponse = client.execute(patch);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (httpResponse != null) {
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                try {
                    inputStream = httpResponse.getEntity().getContent();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                EntityUtils.consumeQuietly(httpResponse.getEntity());
            }
        }
        return inputStream;
    }

    /**
     * Reuses HttpPost so the request can carry an entity body, while getMethod makes the request
     * line say PATCH.
     */
    public class HttpPatch extends HttpPost {

        public HttpPatch(String uri) {
            super(uri);
        }

        @Override
        public String getMethod() {
            return "PATCH";
        }
    }

    /**
     * 发送 http get请求
     */
    public static InputStream doGet(String url, HashMap<String, String> paramsMap, Context context) {
        InputStream inputStream = null;
        HttpClient client = getHttpClient();
        Log.i("HttpConnect", "doGet the url before encode is " + url);
        // paramsMap must not be null. Each pair is appended as "&key=value" after "?", and then
        // the first "&" is removed. So {a=1, b=x y} gives "?a=1&b=x+y" in map order, because
        // URLEncoder writes spaces as "+". An empty map still appends a lone "?".
        if (paramsMap.size() > 0) {
            String query = "?";
            try {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    String key = URLEncoder.encode(entry.getKey(), "UTF-8");
                    String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                    query = query + "&" + key + "=" + value;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!query.equals("")) {
                url = url + query.replaceFirst("&", "");
            }

        } else {
            url = url + "?";
        }

        Log.i("HttpConnect", "doGet the url after encode is " + url);
        HttpGet httpGet;
        // An ill-formed URL makes HttpGet throw IllegalArgumentException, and the method then
        // returns null without sending anything.
        try {
            httpGet = new HttpGet(url);
            httpGet.addHeader("User-Agent", AppContext.buildDeviceInfoJson());
        } catch (IllegalArgumentException iae) {
            Log.d("HttpConnect", "uri argument error");
            return inputStream;
        }
        // The proxy is set on the shared client's parameters, so it also applies to later requests
        // from both methods until it is changed. Proxy.getDefaultPort returns -1 when no proxy is
        // set.
        if (NetworkUtils.getNetworkType(context) == 1) {
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            if (proxyHost != null && proxyPort != -1) {
                Log.d("HttpConnect", "Proxy host: is " + proxyHost + " port is: " + proxyPort);
                HttpHost proxy = new HttpHost(proxyHost, proxyPort, "http");
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
        }
        HttpResponse httpResponse = null;
        try {
            // Every exception is printed and swallowed. A timeout after the 20-second limits
            // therefore looks the same to the caller as any other failure: a null return.
            httpResponse = client.execute(httpGet);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpResponse == null) {
            Log.e("HttpConnect", "no response from server");
        } else if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            HttpEntity entity = httpResponse.getEntity();
            try {
                inputStream = entity.getContent();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("HttpConnect", "Error Response: " + httpResponse.getStatusLine().toString());
            // consumeQuietly reads and discards the body, which releases the connection without
            // throwing.
            EntityUtils.consumeQuietly(httpResponse.getEntity());
        }
        return inputStream;
    }

    private static synchronized HttpClient getHttpClient() {
        // Lazy creation is guarded by the method's class lock, so concurrent first calls build
        // only one client. Limits: 1 s to get a pooled connection, 20 s each to connect and to
        // wait for data, 10 connections per route and 30 in total.
        if (null == client) {
            HttpParams params = new BasicHttpParams();
            ConnManagerParams.setTimeout(params, 1000);
            HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
            HttpConnectionParams.setSoTimeout(params, 20 * 1000);
            ConnPerRouteBean connPerRoute = new ConnPerRouteBean(10);
            ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
            ConnManagerParams.setMaxTotalConnections(params, 30);
            // With Expect: 100-continue, a request with a body, such as the upload, waits for the
            // server's go-ahead before sending that body.
            HttpProtocolParams.setUseExpectContinue(params, true);
            HttpConnectionParams.setStaleCheckingEnabled(params, true);
            // 设置HTTP 协议
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            // 设置编码
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            // Redirects are followed automatically. doGet sets its own User-Agent header, which
            // takes precedence over the default set below; uploadFile sends that default.
            HttpClientParams.setRedirecting(params, true);
            // 设置 User-Agent
            HttpProtocolParams.setUserAgent(params,
                    "Mozilla/5.0 " + "(Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
            // TCP延时
            HttpConnectionParams.setTcpNoDelay(params, true);
            // tcpSocket buff
            HttpConnectionParams.setSocketBufferSize(params, 8192);

            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            // ThreadSafeClientConnManager pools connections, so one client can serve calls from
            // several threads at once.
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
            client = new DefaultHttpClient(conMgr, params);
        }

        return client;
    }
}
