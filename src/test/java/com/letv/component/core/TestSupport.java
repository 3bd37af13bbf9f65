package com.letv.component.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Test support: a loopback HTTP server on a free port, and waiting for posted results. */
public final class TestSupport {

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of 10 ms give the ten seconds. Idling the main looper each round lets
		// results posted to it run while the test waits.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more so a result from the last round still passes.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Serves replies by path, counting the hits and keeping the last query string. */
	public static final class Server {
		private final HttpServer server;
		public final Map<String, Integer> hits = new ConcurrentHashMap<>();
		public volatile String lastQuery;

		public Server() throws IOException {
			// Port 0 asks for any free port, so tests never clash over a fixed one; binding to
			// loopback keeps the server local.
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.start();
		}

		public Server serve(String path, int status, byte[] body) {
			return handle(path, exchange -> {
				// The length is fixed to the body, so the client reads exactly these bytes.
				exchange.sendResponseHeaders(status, body.length);
				exchange.getResponseBody().write(body);
			});
		}

		/** Serves a path with a handler of its own. */
		public Server handle(String path, HttpHandler handler) {
			server.createContext(path, exchange -> {
				// Counted before the handler runs, so every request reaching the path is counted.
				hits.merge(path, 1, Integer::sum);
				lastQuery = exchange.getRequestURI().getRawQuery();
				handler.handle(exchange);
				// Closed here so handlers need not end the exchange themselves.
				exchange.close();
			});
			return this;
		}

		public String url(String path) {
			return "http://127.0.0.1:" + server.getAddress().getPort() + path;
		}

		public void stop() {
			server.stop(0);
		}
	}
}
