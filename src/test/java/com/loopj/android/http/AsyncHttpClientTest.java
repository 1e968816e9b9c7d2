package com.loopj.android.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalvelio.sportwatch.http.online.util.CompressUtil;

import org.apache.http.entity.ByteArrayEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncHttpClientTest {

    private HttpServer server;
    private String base;
    private final byte[] file = new byte[20000];
    private final AtomicReference<String> rangeHeader = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < file.length; i++) file[i] = (byte) (i * 7);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", ex -> {
            byte[] json = CompressUtil.decompressGZip(readAll(ex.getRequestBody()));
            byte[] reply = CompressUtil.compressGZip(("{\"echo\":" + new String(json, "UTF-8") + "}").getBytes("UTF-8"));
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.createContext("/file", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            rangeHeader.set(range);
            int start = Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (file.length - 1) + "/" + file.length);
            ex.sendResponseHeaders(206, file.length - start);
            ex.getResponseBody().write(file, start, file.length - start);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void awaitOnMainLooper(AtomicBoolean done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", done.get());
    }

    @Test
    public void gzipBodyGoesOutAndComesBackRaw() throws Exception {
        final AtomicReference<byte[]> body = new AtomicReference<>();
        final AtomicBoolean done = new AtomicBoolean();
        byte[] request = CompressUtil.compressGZip("{\"service\":\"common.getSid\"}".getBytes("UTF-8"));
        new AsyncHttpClient().postEmptyContentType(null, base + "/echo", new ByteArrayEntity(request),
                new JsonFromGzipHttpResponseHandler() {
                    @Override
                    public void onSuccessByteArray(byte[] data, int byteCount, String charset) {
                        assertEquals(Looper.getMainLooper(), Looper.myLooper());
                        assertEquals(data.length, byteCount);
                        body.set(data);
                        done.set(true);
                    }
                });
        awaitOnMainLooper(done);
        assertEquals("{\"echo\":{\"service\":\"common.getSid\"}}", new String(CompressUtil.decompressGZip(body.get()), "UTF-8"));
    }

    @Test
    public void rangeDownloadAppendsTheRest() throws Exception {
        File target = new File(Files.createTempDirectory("range").toFile(), "fw.bin");
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(file, 0, 5000);
        }
        final long[] last = new long[2];
        final AtomicBoolean done = new AtomicBoolean();
        RangeEntity range = new RangeEntity(target.length(), -1);
        new AsyncHttpClient().get(null, base + "/file", new FileRangeHttpResponseHandler(target.getPath(), range.getRangeStart(),
                new FileRangeHttpResponseHandler.OnDownloadPercentListener() {
                    public void onDownloadStart() {
                    }

                    public void onDownloadSuccess() {
                        done.set(true);
                    }

                    public void onDownloadRangeSize(long downloadSize, long totalSize) {
                        last[0] = downloadSize;
                        last[1] = totalSize;
                    }

                    public void onDownloadFail(Throwable error, String content) {
                        throw new AssertionError(error);
                    }
                }), range);
        awaitOnMainLooper(done);
        assertEquals("bytes=5000-", rangeHeader.get());
        assertArrayEquals(new long[] {file.length, file.length}, last);
        assertTrue(Arrays.equals(file, Files.readAllBytes(target.toPath())));
    }
}
