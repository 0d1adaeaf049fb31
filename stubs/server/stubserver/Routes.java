package stubserver;

/**
 * One part's routes. Put the class in package stubserver.routes, named {@code <Part>Routes},
 * public with a no-argument constructor: the server finds and registers it by itself.
 */
public interface Routes {
    /** Registers this part's paths (called once per server start). */
    void register(Router r);

    /** Called after the HTTP server started (e.g. to open another socket at config.pushPort). */
    default void start(State state, StubConfig config) throws Exception {
    }

    /** Called when the server stops: close what start opened. */
    default void stop() throws Exception {
    }
}
