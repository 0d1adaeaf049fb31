package stubserver;

import com.sun.net.httpserver.HttpExchange;

/** Answers a raw HTTP exchange (files, GET forms): must send headers and close the body itself. */
@FunctionalInterface
public interface RawHandler {
    void handle(HttpExchange ex, State state) throws Exception;
}
