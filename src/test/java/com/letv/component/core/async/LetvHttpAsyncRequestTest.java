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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

	static class VideoParser extends LetvMainParser {
		@Override
		public Video parse(String data) throws DataIsErrException, JsonCanNotParseException {
			try {
				JSONObject json = new JSONObject(data);
				if (getInt(json, "code") != 200) {
					throw new DataIsErrException(getString(json, "msg"));
				}
				Video video = new Video();
				video.id = getInt(json, "id");
				video.title = getString(json, "title");
				video.views = getLong(json, "views");
				return video;
			} catch (JSONException e) {
				throw new JsonCanNotParseException(e.getMessage());
			}
		}
	}

	/** GET path?id=..&q=.., parsed by VideoParser; keeps the callbacks as [code, message, item]. */
	class VideoRequest extends LetvHttpAsyncRequest {
		final String path;
		final boolean sync;

		VideoRequest(String path, boolean sync, List<Object[]> calls) {
			super(RuntimeEnvironment.getApplication(), (code, message, item) -> calls.add(new Object[] {code, message, item}));
			this.path = path;
			this.sync = sync;
		}

		@Override
		public LetvHttpBaseParameter getRequestParams(Object... args) {
			Bundle extras = new Bundle();
			extras.putString("id", (String) args[0]);
			extras.putString("q", (String) args[1]);
			return new LetvHttpParameter(server.url(""), path, extras, 8194);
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
		List<Object[]> calls = new ArrayList<>();
		new VideoRequest(path, true, calls).execute("7", "a b");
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
	public void failedConnectionIsRetriedThreeTimesThenReportedAsCode2() {
		Object[] call = callSync("/broken");
		assertEquals(2, call[0]);
		assertEquals(4, (int) server.hits.get("/broken"));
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
		assertNull(server.hits.get("/video"));
	}
}
