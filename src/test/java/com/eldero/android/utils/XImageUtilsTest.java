/*
 * Tests XImageUtils against a real HTTP server on a free local port. The server sends one 30 by 20
 * PNG for any path that starts with /img and 404 for every other path. xUtils loads
 * asynchronously, so await runs the main looper in a loop until a condition holds or ten seconds
 * pass. The test loads an image into an ImageView, then through a callback for a found and a
 * missing image, and last checks that clearCache empties the image disk cache.
 */
package com.eldero.android.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.Callback;
import org.xutils.common.util.FileUtil;
import org.xutils.ex.HttpException;

@RunWith(RobolectricTestRunner.class)
public class XImageUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back into base after start, so no
        // fixed port has to be free.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().startsWith("/img");
            // A length of -1 sends the 404 with no body; the found case sends the PNG's exact byte
            // count.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper each round because xUtils delivers its results there, and sleeps
        // briefly so the background download can advance. The final assert fails the test on
        // timeout.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void imagesLoadThroughXUtilsAndTheDiskCacheClears() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        XImageUtils.loadNetImage(base + "img/a.png", view);
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(30, view.getDrawable().getIntrinsicWidth());
        assertEquals(20, view.getDrawable().getIntrinsicHeight());

        // One load at a time: under Robolectric's long data folder, xUtils names every cache file's lock alike.
        Result found = new Result();
        XImageUtils.loadDrawable(base + "img/b.png", found);
        await(() -> found.finished);
        assertEquals(30, found.drawable.getIntrinsicWidth());
        Result missing = new Result();
        XImageUtils.loadDrawable(base + "none.png", missing);
        await(() -> missing.finished);
        assertNull(missing.drawable);
        // A missing image still reaches onFinished, with no drawable and the server's 404 as the
        // HttpException code.
        assertEquals(404, ((HttpException) missing.error).getCode());

        // The cache folder must hold the downloads before clearCache; afterwards a removed folder
        // and an empty folder are both accepted.
        File cache = FileUtil.getCacheDir("xUtils_img");
        assertTrue(cache.list().length > 0);
        XImageUtils.clearCache();
        assertTrue(!cache.exists() || cache.list().length == 0);
    }

    /**
     * Records each callback's outcome. finished is set only in onFinished, which xUtils calls
     * after onSuccess or onError, so awaiting it sees the drawable or the error already set.
     */
    private static class Result implements Callback.CommonCallback<Drawable> {
        Drawable drawable;
        Throwable error;
        boolean finished;

        @Override
        public void onSuccess(Drawable result) {
            drawable = result;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            error = ex;
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            finished = true;
        }
    }
}
