package net.galrilor.www;

import backend.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The stand-in backend (stubs/server) for the tests: one server per run on a free loopback port, and the
 * app pointed at it (api.base.url) before any test first touches its network code.
 */
public final class Backend {
    public static final StubServer SERVER = start();

    private static StubServer start() {
        try {
            StubServer server = StubServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend() {
    }
}
