/*
 * Runs a request class against a loopback server from TestSupport and checks the callback each
 * case produces. Each test builds a VideoRequest, which supplies the URL, the parameters, a method
 * code, gzip and a connect timeout, and parses replies with VideoParser. A synchronous request has
 * delivered its single callback by the time execute returns, so callSync reads it at once. The
 * asynchronous test instead polls with await while the main looper runs. The tests expect code 0
 * for a parsed reply, 1 when the parser rejects it, 2 for a failed connection or a bad URL, and 3
 * when there is no network.
 */
package com.letv.component.core.async;

import static com.letv.component.core.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.letv.component.core.TestSupport;
import com.letv.component.core.http.bean.LetvBaseBean;
import com.letv.component.core.http.exception.DataIsErrException;
import com.letv.component.core.http.exception.JsonCanNotParseException;
import com.letv.component.core.http.impl.LetvHttpBaseParameter;
import com.letv.component.core.http.impl.LetvHttpParameter;
import com.letv.component.core.http.parse.LetvMainParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library: no app class
public class LetvHttpAsyncRequestTest {

	static class Video implements LetvBaseBean {
		int id;
		String title;
		long views;
	}

	/**
	 * Turns a JSON reply into a Video. The served body gives id as the string "7", and the test
	 * still expects the int 7 from getInt.
	 */
	static class VideoParser extends LetvMainParser {
		@Override
		public Video parse(String data) throws DataIsErrException, JsonCanNotParseException {
			try {
				JSONObject json = new JSONObject(data);
				// Any code other than 200 becomes a DataIsErrException carrying the reply's msg.
				// The /denied case relies on this to get callback code 1.
				if (getInt(json, "code") != 200) {
					throw new DataIsErrException(getString(json, "msg"));
				}
				Video video = new Video();
				video.id = getInt(json, "id");
				video.title = getString(json, "title");
				video.views = getLong(json, "views");
				return video;
			} catch (JSONException e) {
				// A body that is not JSON surfaces as the library's JsonCanNotParseException
				// rather than as a JSONException.
				throw new JsonCanNotParseException(e.getMessage());
			}
		}
	}

	/** GET path?id=..&q=.., parsed by VideoParser; keeps the callbacks as [code, message, item]. */
	class VideoRequest extends LetvHttpAsyncRequest {
		final String path;
		final boolean sync;
		/**
		 * Default method code for a plain request. Tests override it to 8193 to send the
		 * parameters in the request body.
		 */
		int method = 8194;
		boolean gzip;
		int connectTimeout = 10000;

		VideoRequest(String path, boolean sync, List<Object[]> calls) {
			// Every callback is stored as {code, message, item}. The async test passes a
			// CopyOnWriteArrayList because await polls the list while the request runs.
			super(RuntimeEnvironment.getApplication(), (code, message, item) -> calls.add(new Object[] {code, message, item}));
			this.path = path;
			this.sync = sync;
		}

		@Override
		public LetvHttpBaseParameter getRequestParams(Object... args) {
			Bundle extras = new Bundle();
			extras.putString("id", (String) args[0]);
			extras.putString("q", (String) args[1]);
			// server.url("") is only the scheme, host and port, and the path goes in separately.
			// Passing ":port" as the path is what makes the URL malformed.
			return new LetvHttpParameter(server.url(""), path, extras, method);
		}

		@Override
		protected boolean isSupportGzip() {
			return gzip;
		}

		@Override
		protected int getConnectTimeOut() {
			return connectTimeout;
		}

		@Override
		public LetvBaseBean parseData(String response) throws DataIsErrException, JsonCanNotParseException {
			return new VideoParser().parse(response);
		}

		@Override
		protected boolean isSync() {
			return sync;
		}
	}

	/**
	 * JUnit builds a new instance for each test, so every test gets its own server on a fresh
	 * port. That is why the constructor must declare the IOException that Server can throw.
	 */
	private final TestSupport.Server server = new TestSupport.Server()
			.serve("/video", 200, "{\"code\":200,\"id\":\"7\",\"title\":\"Clip\",\"views\":\"null\"}".getBytes())
			.serve("/denied", 200, "{\"code\":403,\"msg\":\"denied\"}".getBytes())
			.serve("/broken", 500, "oops".getBytes());

	public LetvHttpAsyncRequestTest() throws Exception {
	}

	@After
	public void stop() {
		server.stop();
	}

	private Object[] callSync(String path) {
		return callSync(path, request -> {});
	}

	private Object[] callSync(String path, Consumer<VideoRequest> setUp) {
		List<Object[]> calls = new ArrayList<>();
		VideoRequest request = new VideoRequest(path, true, calls);
		setUp.accept(request);
		// The two arguments become id and q. The space in "a b" has to reach the server encoded as
		// q=a+b.
		request.execute("7", "a b");
		assertEquals(1, calls.size());
		return calls.get(0);
	}

	@Test
	public void asyncGetWithParametersIsParsedIntoBean() throws Exception {
		List<Object[]> calls = new CopyOnWriteArrayList<>();
		new VideoRequest("/video", false, calls).execute("7", "a b");

		await(() -> !calls.isEmpty());
		assertEquals(0, calls.get(0)[0]);
		Video video = (Video) calls.get(0)[2];
		assertEquals(7, video.id);
		assertEquals("Clip", video.title);
		assertEquals(-1, video.views); // "null" reads as empty, empty as -1
		assertTrue(server.lastQuery.contains("id=7") && server.lastQuery.contains("q=a+b"));
	}

	@Test
	public void redirectIsFollowedToItsLocationForGetAndGzipPost() {
		// The JDK's connection follows a redirect itself unless told not to; the handler's own
		// branch serves the redirects it leaves, such as one to another protocol.
		HttpURLConnection.setFollowRedirects(false);
		List<String> bodies = new CopyOnWriteArrayList<>();
		server.handle("/moved", exchange -> {
			exchange.getResponseHeaders().set("Location", "/video");
			// A length of -1 sends the 302 with no body.
			exchange.sendResponseHeaders(302, -1);
		}).handle("/upload", exchange -> {
			// The body is read before the redirect is sent. This proves that with gzip on and
			// method 8193 the parameters travel gzip-compressed in the request body.
			bodies.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes()));
			exchange.getResponseHeaders().set("Location", "/video");
			exchange.sendResponseHeaders(302, -1);
		});
		try {
			assertEquals(0, callSync("/moved")[0]);
			assertEquals(0, callSync("/upload", post -> {
				post.method = 8193;
				post.gzip = true;
			})[0]);
			assertTrue(bodies.get(0).contains("id=7"));
		} finally {
			HttpURLConnection.setFollowRedirects(true);
		}
	}

	@Test
	public void readTimeoutIsNotTheConnectTimeout() {
		server.handle("/slow", exchange -> {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// A length of 0 makes the server send the body chunked, after the 500 ms delay.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("{\"code\":200,\"id\":\"7\"}".getBytes());
		});
		// A 200 connect timeout against a 500 ms reply still yields code 0 for both method codes.
		// So the reply is not held to the connect timeout.
		for (int method : new int[] {8194, 8193}) {
			assertEquals(0, callSync("/slow", request -> {
				request.method = method;
				request.connectTimeout = 200;
			})[0]);
		}
	}

	@Test
	public void failedConnectionIsRetriedThreeTimesThenReportedAsCode2() {
		Object[] call = callSync("/broken");
		assertEquals(2, call[0]);
		// Four hits are one attempt plus three retries, all answered with status 500.
		assertEquals(4, (int) server.hits.get("/broken"));
	}

	@Test
	public void malformedUrlIsReportedAsCode2ForGetAndPost() {
		for (int method : new int[] {8194, 8193}) {
			assertEquals(2, callSync(":port", request -> request.method = method)[0]);
		}
	}

	@Test
	public void replyTheParserRejectsIsReportedAsCode1() {
		Object[] call = callSync("/denied");
		assertEquals(1, call[0]);
		assertNull(call[2]);
	}

	@Test
	public void withoutNetworkCode3IsReportedAndNothingSent() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals(3, callSync("/video")[0]);
		// No hit was ever counted, so nothing was sent.
		assertNull(server.hits.get("/video"));
	}
}
