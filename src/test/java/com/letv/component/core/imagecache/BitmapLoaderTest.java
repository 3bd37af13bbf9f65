/*
 * Checks BitmapLoader against a loopback server that serves a 4×3 PNG, a 404, and a PNG whose
 * connection drops after 10 bytes. A started loader downloads on the pool, shows the bitmap in the
 * ImageView, keeps it in BitmapManager's memory cache and writes a file under cacheDir named by
 * the URL's MD5. The other tests call execute and check the results as soon as it returns.
 */
package com.letv.component.core.imagecache;

import static com.letv.component.core.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.letv.component.core.TestSupport;
import com.letv.component.utils.MD5;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library: no app class
public class BitmapLoaderTest {

	private TestSupport.Server server;
	private Application app;
	private String cacheDir;

	@Before
	public void start() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Width 4 is the unscaled size, so a loader asked for 2×2 shows its scaling as width 2.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		server = new TestSupport.Server().serve("/cover.png", 200, png.toByteArray())
				.serve("/missing.png", 404, "no".getBytes()).handle("/cut.png", exchange -> {
					// The headers promise the full size, but only 10 bytes are written before the
					// exchange closes.
					exchange.sendResponseHeaders(200, png.size());
					exchange.getResponseBody().write(png.toByteArray(), 0, 10); // the connection drops
				});
		app = RuntimeEnvironment.getApplication();
		cacheDir = new File(app.getCacheDir(), "images").getPath();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static Bitmap shown(ImageView view) {
		// Returns null when the view has no drawable, so failed loads can be asserted as null.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void bitmapIsDownloadedOnThePoolShownAndCached() throws Exception {
		String url = server.url("/cover.png");
		ImageView view = new ImageView(app);
		new BitmapLoader(view, url, cacheDir, 0, 0).start();

		await(() -> view.getDrawable() != null);
		assertEquals(4, shown(view).getWidth());
		assertSame(shown(view), BitmapManager.get(url));
		// The cache file is named by the URL's MD5 hex, and it must not be empty.
		assertTrue(new File(cacheDir, MD5.md5Hex(url)).length() > 0);
	}

	@Test
	public void secondLoadReadsTheCacheFileAndScales() {
		String url = server.url("/cover.png");
		new BitmapLoader(new ImageView(app), url, cacheDir, 0, 0).execute();
		ImageView view = new ImageView(app);
		// The second loader must decode the cached file at 2×2. The single hit on /cover.png
		// proves it did not download again.
		new BitmapLoader(view, url, cacheDir, 2, 2).execute();

		assertEquals(2, shown(view).getWidth());
		assertEquals(1, (int) server.hits.get("/cover.png"));
	}

	@Test
	public void failedDownloadOrReusedViewShowsNothing() {
		ImageView view = new ImageView(app);
		new BitmapLoader(view, server.url("/missing.png"), cacheDir, 0, 0).execute();
		assertNull(shown(view));
		assertNull(BitmapManager.get(server.url("/missing.png")));

		// A download cut short is not kept in the file cache: the next load downloads again.
		for (int i = 0; i < 2; i++) {
			new BitmapLoader(view, server.url("/cut.png"), cacheDir, 0, 0).execute();
		}
		assertNull(shown(view));
		// Two hits show the truncated download was not kept, so each load fetched it afresh.
		assertEquals(2, (int) server.hits.get("/cut.png"));

		BitmapLoader stale = new BitmapLoader(view, server.url("/cover.png"), cacheDir, 0, 0);
		// A newer loader for the same view is created but never run. The older loader, run
		// afterwards, must leave the view empty, yet its bitmap still reaches the memory cache.
		new BitmapLoader(view, server.url("/missing.png"), cacheDir, 0, 0);
		stale.execute();
		assertNull(shown(view));
		assertNotNull(BitmapManager.get(server.url("/cover.png")));
	}
}
