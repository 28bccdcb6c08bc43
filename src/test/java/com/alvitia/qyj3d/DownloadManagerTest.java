package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;
    private String base;
    private final AtomicInteger missingAsked = new AtomicInteger();

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("data/level1.txt"));
            out.write("level one".getBytes(StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".zip") ? zip.toByteArray()
                    : "hello".getBytes(StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().startsWith("/missing")) {
                missingAsked.incrementAndGet();
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void awaitAnswers(int count) throws InterruptedException {
        Logs.waitFor(() -> Logs.unity("DownloadFileCallBack").size() >= count);
    }

    @Test
    public void queuedFilesAreFetchedCheckedMovedAndUnzipped() throws Exception {
        File text = new File(dir.getRoot(), "res/hello.txt");
        File zip = new File(dir.getRoot(), "pack/res.zip");
        DownloadManager.DownloadFile(base + "/hello.txt", "res/hello.txt", text.getPath(), HELLO_MD5, false);
        DownloadManager.DownloadFile(base + "/res.zip", "pack/res.zip", zip.getPath(), "", true);
        awaitAnswers(2);
        assertEquals(Arrays.asList("res/hello.txt\u00010", "pack/res.zip\u00010"), Logs.unity("DownloadFileCallBack"));
        assertEquals("hello", new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(text.getPath() + ".tmp").exists());
        assertEquals("level one", new String(Files.readAllBytes(new File(dir.getRoot(), "pack/data/level1.txt").toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void wrongMd5AndDeadAddressAreTriedThreeTimesThenFail() throws Exception {
        File text = new File(dir.getRoot(), "bad.txt");
        DownloadManager.DownloadFile(base + "/hello.txt", "bad.txt", text.getPath(), "0123456789abcdef0123456789abcdef", false);
        DownloadManager.DownloadFile(base + "/missing.txt", "missing.txt", new File(dir.getRoot(), "m.txt").getPath(), "", false);
        awaitAnswers(2);
        assertEquals(Arrays.asList("bad.txt\u00011", "missing.txt\u00011"), Logs.unity("DownloadFileCallBack"));
        assertFalse(text.exists());
        assertEquals(3, missingAsked.get());
    }

    @Test
    public void md5OfAFile() throws Exception {
        File hello = dir.newFile("hello");
        Files.write(hello.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        assertEquals(HELLO_MD5, MD5Util.getFileMD5String(hello));
        assertTrue(MD5Util.getFileMD5String(new File(dir.getRoot(), "none")) == null);
    }
}
