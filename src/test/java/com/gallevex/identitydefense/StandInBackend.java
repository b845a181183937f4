/*
 * Wraps the backend server as a JUnit rule: before each test it starts the server on a free port
 * and points the app's base URLs at it, and after the test it stops the server. start is public so
 * that a test without the rule can run the server and stop it itself. waitFor polls a condition
 * and runs the main looper in between, until the condition holds or ten seconds of wall-clock time
 * pass.
 */
package com.gallevex.identitydefense;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in on a free local port and points the app's settings at it (as a
 * test's rule: around each test); waits for asynchronous answers while running the main looper,
 * as a device would.
 */
public final class StandInBackend extends ExternalResource {
    /**
     * Set in before and stopped in after, so tests can read it only while the rule is running.
     */
    public BackendServer server;

    @Override
    protected void before() {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static BackendServer start() {
        // Port 0 lets the operating system pick a free port, so concurrent runs do not collide.
        BackendServer server = BackendServer.start(0);
        AppEntry.setPdrBaseUrl(server.baseUrl());
        AppEntry.setRecurlyBaseUrl(server.cardTokenBaseUrl());
        ApiClient.recurlyRetrofit = null;
        // The bootstrap configuration URL is taken from the same server's base URL.
        norroren.com.Constant.URL.PROD_CONFIG_URL = server.baseUrl() + "norroren/bootstrap";
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check so that callbacks posted by network threads have run first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                // A real sleep, because the answers come from other threads on wall-clock time
                // rather than from the looper's clock.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
