package com.solnolia.english.practice.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/** Starts the stand-in API server once and points the app's API setting at it. */
final class TestApi {
    private static HttpServer server;

    static void start() throws IOException {
        if (server != null) return;
        // The app keeps its first base address, so a restart takes the same port.
        String base = System.getProperty("api.base.url");
        server = ApiServer.start(base == null ? 0 : URI.create(base).getPort());
        System.setProperty("api.base.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    static void stop() {
        server.stop(0);
        server = null;
    }

    /** Runs the main looper until the condition holds, for work that hops through Schedulers.io(). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
