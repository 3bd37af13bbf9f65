/*
 * Sends one HTTP GET or POST over HttpURLConnection and returns the body as a String. It
 * decompresses gzip responses and follows 302 replies itself. Headers, cookie, proxy and timeouts
 * are applied before connecting, and any status other than 200 or an allowed 302 ends in
 * IOException. redirectCount and responseHeaders live on the instance, so the limit set by
 * setMaxRedirects counts across every call on one handler. getResponseHeaders shows the last
 * successful response.
 */
package com.letv.component.core.http;

import com.letv.component.core.http.impl.LetvHttpBaseParameter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class LetvHttpHandler {
	private int maxRedirects, redirectCount;
	private Map<String, List<String>> responseHeaders;

	/**
	 * 读取数据流
	 */
	private static String readStream(java.io.InputStream in) throws IOException {
		String stringRet = null;
		if (in != null) {
			InputStreamReader inputStreamReader = null;
			try {
				final char[] buffer = new char[100];
				StringBuilder str = new StringBuilder();
				inputStreamReader = new InputStreamReader(in);
				int n = 0;
				while ((n = inputStreamReader.read(buffer)) != -1) {
					str.append(buffer, 0, n);
				}
				stringRet = str.toString();
			} finally {
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
			}
		}
		return stringRet;
	}

	private static void setCookie(HttpURLConnection con, String cookie) {
		if (cookie != null) {
			con.setRequestProperty("Cookie", cookie);
		}
	}

	private static void setHeaders(HttpURLConnection con,
			HashMap<String, String> header) {
		if (header != null) {
			final Iterator<Map.Entry<String, String>> it = header.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> pair = it.next();
				// addRequestProperty appends, so a key also set elsewhere, such as
				// Accept-Encoding, keeps both values.
				con.addRequestProperty(pair.getKey(), pair.getValue());
			}
		}
	}

	/**
	 * 实现HTTP的post方法
	 * 
	 * @param urlString 请求的地址url
	 * @param param 请求参数
	 * @param proxy 如果采用代理，则传入代理
	 * @param ReadTimeout 读取超时
	 * @param connectTimeout 连接超时
	 * @param supportGzip 是否支持gzip
	 * @param header 请求头
	 * @param cookie cookies
	 * @param baseParameter 请求参数对象
	 */
	public final String post(String urlString, String param, Proxy proxy,
			int ReadTimeout, int connectTimeout, boolean supportGzip,
			HashMap<String, String> header, String cookie,
			LetvHttpBaseParameter baseParameter) throws IOException {
		java.io.InputStream inputStream = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlString);
			if (proxy != null) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			if (supportGzip) {
				conn.addRequestProperty("Accept-Encoding", "gzip");
			}
			setHeaders(conn, header);
			setCookie(conn, cookie);
			// The method, timeouts and doOutput must be set before connect, because
			// HttpURLConnection rejects them afterwards.
			conn.setRequestMethod("POST");
			conn.setReadTimeout(ReadTimeout);
			conn.setConnectTimeout(connectTimeout);
			conn.setDoOutput(true);
			conn.connect();
			// The logged query shows param even when body bytes are what gets sent.
			LetvHttpLog.logDebug("POST  " + urlString + "?" + param);
			final OutputStream rout;
			if (supportGzip) {
				rout = new GZIPOutputStream(conn.getOutputStream());
			} else {
				rout = conn.getOutputStream();
			}
			// Raw body bytes from the parameter object take precedence over the param string;
			// getBytes uses the platform default charset.
			if (baseParameter.getBodyBytes() != null) {
				rout.write(baseParameter.getBodyBytes());
			} else {
				rout.write(param.getBytes());
			}
			// Closing finishes a gzip body, so its trailer is sent before the response is read.
			rout.close();
			// Worked case: with maxRedirects 3 and redirectCount 0, a 302 raises the count to 1
			// and posts the same body to the new location. Once the count reaches 3, a further 302
			// throws.
			final int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				// 获取输入流，与服务器建立连接
				inputStream = conn.getInputStream();
				// Unwraps the stream only when the reply's Content-Encoding names gzip.
				if (conn.getHeaderField("Content-Encoding") != null
						&& conn.getHeaderField("Content-Encoding").contains(
								"gzip")) {
					inputStream = new java.util.zip.GZIPInputStream(inputStream);
				}

			} else if (responseCode == 302 && redirectCount < maxRedirects) {
				redirectCount++;
				// Location is resolved against the connection's URL, so a relative path also
				// works.
				String location = new URL(conn.getURL(), conn.getHeaderField("Location")).toString();
				return post(location, param, proxy, ReadTimeout,
						connectTimeout, supportGzip, header, cookie,
						baseParameter);
			} else {
				// The error body is read only in debug mode, and only to log it.
				if (LetvHttpConstant.debug) {
					inputStream = conn.getErrorStream();
					LetvHttpLog.logError(readStream(inputStream));
				}
				throw new IOException("responseCode is not 200");
			}
			final String dats = readStream(inputStream);
			LetvHttpLog.logDebug(dats);
			// Headers are stored only on success, so after a failure the previous values remain.
			responseHeaders = conn.getHeaderFields();
			return dats;
		} finally {
			// Disconnects first, then closes the stream. Close failures are swallowed so they
			// cannot hide the result or the thrown IOException.
			if (conn != null) {
				conn.disconnect();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 实现HTTP的get方法
	 * 
	 * @param urlString 请求的地址url
	 * @param proxy 如果采用代理，则传入代理
	 * @param ReadTimeout 读取超时
	 * @param connectTimeout 连接超时
	 * @param supportGzip 是否支持gzip
	 * @param header 请求头
	 * @param cookie cookies
	 */
	public final String get(String urlString, Proxy proxy, int ReadTimeout,
			int connectTimeout, boolean supportGzip,
			HashMap<String, String> header, String cookie) throws IOException {
		java.io.InputStream inputStream = null;
		HttpURLConnection conn = null;
		try {
			// Unlike post, get logs before connecting and writes no body.
			LetvHttpLog.logDebug("GET  " + urlString);
			final URL url = new URL(urlString);
			if (proxy != null) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			if (supportGzip) {
				conn.addRequestProperty("Accept-Encoding", "gzip");
			}
			setHeaders(conn, header);
			setCookie(conn, cookie);
			conn.setRequestMethod("GET");
			conn.setReadTimeout(ReadTimeout);
			conn.setConnectTimeout(connectTimeout);
			conn.connect();
			final int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				// 获取输入流，与服务器建立连接
				inputStream = conn.getInputStream();
				if (conn.getHeaderField("Content-Encoding") != null
						&& conn.getHeaderField("Content-Encoding").contains(
								"gzip")) {
					inputStream = new java.util.zip.GZIPInputStream(inputStream);
				}
			} else if (responseCode == 302 && redirectCount < maxRedirects) {
				redirectCount++;
				String location = new URL(conn.getURL(), conn.getHeaderField("Location")).toString();
				return get(location, proxy, ReadTimeout, connectTimeout,
						supportGzip, header, cookie);
			} else {
				if (LetvHttpConstant.debug) {
					inputStream = conn.getErrorStream();
					LetvHttpLog.logError(readStream(inputStream));
				}
				throw new IOException("responseCode is not 200");
			}
			final String ret = readStream(inputStream);
			LetvHttpLog.logDebug(ret);
			responseHeaders = conn.getHeaderFields();
			return ret;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Call this before get or post. The field defaults to 0, which turns off following 302.
	 */
	public final void setMaxRedirects(int maxRedirects) {
		this.maxRedirects = maxRedirects;
	}

	public final Map<String, List<String>> getResponseHeaders() {
		return responseHeaders;
	}
}
