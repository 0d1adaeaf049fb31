package stubserver.routes;

import java.util.List;

import stubserver.Router;
import stubserver.Routes;
import stubserver.State;
import stubserver.StubConfig;
import stubserver.push.PushServer;

/**
 * The push socket stand-in ({@link PushServer}) at the PushSocketServer port, started and stopped with
 * the stub server. A join is accepted for a seeded/registered account id. Other parts (or tests) push
 * with {@link #send}.
 */
public class PushRoutes implements Routes {
    private static volatile PushServer server;

    public void register(Router r) {
    }

    @Override
    public void start(State state, StubConfig config) {
        PushServer s = new PushServer(config.host, config.pushPort, id -> {
            synchronized (state) {
                return state.user(String.valueOf(id)) != null;
            }
        });
        s.start();
        server = s;
    }

    @Override
    public void stop() {
        PushServer s = server;
        server = null;
        if (s != null) s.stop();
    }

    /** The running push server (null while the stub server is stopped). */
    public static PushServer server() {
        return server;
    }

    /** Pushes content to the joined users (all of appId when users is empty); @return connections reached. */
    public static int send(String appId, List<Long> users, String content) {
        PushServer s = server;
        return s == null ? 0 : s.send(appId, users, content);
    }
}
