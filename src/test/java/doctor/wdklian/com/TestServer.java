package doctor.wdklian.com;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import doctor.wdklian.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The local server of stubs/server, started once per test JVM on a free port of this machine, with
 * the app's API setting (api.host) pointed at it before any request is made.
 */
public final class TestServer {

    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = new ApiServer().start();
            System.setProperty("api.host", server.url());
        }
        return server;
    }

    /**
     * Runs the main looper in step with real time until the condition holds (at most five
     * seconds), so that the server's replies reach the screens.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
