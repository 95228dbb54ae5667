package testsupport;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import com.daldalin.mibandvelabox.utils.SpUtil;
import stubs.server.AccountEndpoints;
import stubs.server.StubServer;

/** Tests' access to the stub server: one per test JVM (per Robolectric sandbox), started on first use. */
public final class ServerRule {
    private static StubServer server;

    private ServerRule() {
    }

    /** Starts the server once, puts it back to its seed state, points "base_url" at it, drops ApiClient's cached service. */
    public static synchronized StubServer start() throws Exception {
        if (server == null) server = new StubServer(0).start();
        server.reset();
        SpUtil.putString("base_url", server.baseUrl());
        ApiClient.apiService = null;
        return server;
    }

    /** Signs the seeded user in, storing what LoginActivity stores; answers the token. */
    public static String signIn() {
        String token = server.issueToken(1L);
        SpUtil.saveToken(token);
        SpUtil.putLong("user_id", 1L);
        SpUtil.putString("email", AccountEndpoints.SEED_EMAIL);
        SpUtil.putString("user_name", AccountEndpoints.SEED_NAME);
        return token;
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds (the server and the IO
     * dispatcher answer on other threads); at most 5 s.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 5 s");
            Thread.sleep(10);
        }
    }
}
