package com.calnotro.regesterchevrolet;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.function.BooleanSupplier;

import dealerserver.DealerServer;

/** Starts the dealer's replacement server on the port the app's setting names, and waits for answers. */
public final class TestServer {

    static {
        // On Android, URL.getContent() of an image is its stream (DealInfoFragment decodes it); the JVM
        // Robolectric runs on gives an AWT ImageProducer. Answer as Android does, before any image is
        // fetched: the JVM keeps the first handler it finds per type, and takes one factory only.
        try {
            // Returning null for non-image types leaves those to the JVM's own handlers.
            URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            } : null);
        } catch (Error alreadySet) {
            // set by an earlier test class's sandbox in this run
        }
    }

    private TestServer() {
    }

    public static DealerServer start() {
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // The port comes from server_url, so the app's requests reach this server.
        return DealerServer.start(Uri.parse(server).getPort());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Waiting gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling each pass runs the callbacks that network threads posted, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A short sleep lets other threads progress without a busy loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
