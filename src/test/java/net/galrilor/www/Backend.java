package net.galrilor.www;

import backend.StubServer;

import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend (stubs/server) for the tests: one server per run on a free loopback port, and the
 * app pointed at it (api.base.url) before any test first touches its network code.
 */
public final class Backend {
    public static final StubServer SERVER = start();

    /** The last SMS code the server logged for this target (phone) and scene, as a user reads it off the phone. */
    public static String smsCode(String target, String scene) {
        String code = System.getProperty("stub.sms " + target + " " + scene);
        if (code == null) {
            throw new AssertionError("no SMS code sent to " + target + " (" + scene + ")");
        }
        return code;
    }

    private static StubServer start() {
        // the codes go to system properties, which all Robolectric sandboxes (and their servers) share
        Pattern sms = Pattern.compile("\\[stub-server] SMS code for (\\S+) \\((\\S+)\\): (\\d+)");
        if (System.getProperty("stub.sms") == null) {
            System.setProperty("stub.sms", "logged");
            System.setOut(new PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    Matcher m = sms.matcher(String.valueOf(line));
                    if (m.find()) {
                        System.setProperty("stub.sms " + m.group(1) + " " + m.group(2), m.group(3));
                    }
                    super.println(line);
                }
            });
        }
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
