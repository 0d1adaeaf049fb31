/*
 * Runs the API call GetSttglfxFMob against a local JDK HttpServer that is registered as the
 * MobileServer entry of ServerConfig. serve starts that server on a free port, records the method,
 * path, content type and body of each request into request, and answers with a fixed status and
 * body. call executes the API and pumps the main looper until a listener callback has run. One
 * test checks the posted JSON names and the parsed reply; the other checks that a 500, a non-JSON
 * body and a closed port each end in onError.
 */
package cn.teltevex.afframework.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.afframework.config.server.ServerEntity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import melmetix.learningAnalysis.api.GetSttglfxFMob;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HttpMethod posts an API's InParam to the MobileServer and hands the parsed reply (or an error) to the
 * listener on the main thread; here against a JDK HttpServer that checks what arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpMethodTest {

    /**
     * Null when no server is running; stop checks it before shutting down.
     */
    private HttpServer server;
    /** method, path, content type, body of the last request */
    private final AtomicReference<String[]> request = new AtomicReference<>();

    private void serve(final int status, final String reply) throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the MobileServer
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request is captured before the reply is sent, so request is already set when the
            // client receives the response.
            request.set(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The content length is the exact UTF-8 byte count, so replies with multibyte
            // characters are not cut short.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        mobileServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void mobileServer(String url) {
        ServerEntity entity = new ServerEntity();
        entity.setName("MobileServer");
        entity.setUrl(url);
        // Registers the address under the name MobileServer, the server the API call posts to.
        ServerConfig.getInstance().setServerEntity(entity);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Calls GetSttglfxFMob and runs the main looper until the listener is told; returns [reply, error, thread]. */
    private Object[] call() throws InterruptedException {
        // Slot 0 gets the OutParam on success, slot 1 the error message, and slot 2 the thread of
        // whichever callback ran; slot 2 doubles as the done flag.
        final Object[] result = new Object[3];
        GetSttglfxFMob.InParam in = new GetSttglfxFMob.InParam();
        in.set_classid("cls001");
        in.set_sjid("p1");
        GetSttglfxFMob.execute(in, new GetSttglfxFMob.ResultListener() {
            @Override
            public void onSuccess(GetSttglfxFMob.OutParam out) {
                result[0] = out;
                result[2] = Thread.currentThread();
            }

            @Override
            public void onError(String message) {
                result[1] = message;
                result[2] = Thread.currentThread();
            }
        });
        // Waits up to 10 seconds. Each pass idles the main looper, because the listener is
        // delivered there and would not run otherwise.
        long end = System.currentTimeMillis() + 10_000;
        while (result[2] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout result[2] is still null, so this assertion also fails when no callback
        // arrived.
        assertSame("listener runs on the main thread", Looper.getMainLooper().getThread(), result[2]);
        return result;
    }

    @Test
    public void postsSerializedNamesAndParsesReply() throws Exception {
        serve(200, "{\"isSuccess\":\"true\",\"msgCode\":\"0\",\"data\":{\"sjmc\":\"Unit 1\",\"sjzf\":\"150\"}}");
        Object[] result = call();

        String[] sent = request.get();
        assertEquals("POST", sent[0]);
        assertEquals("/melmetix/learningAnalysis/getSttglfxFMob", sent[1]);
        assertEquals("application/json; charset=utf-8", sent[2]);
        JsonObject body = JsonParser.parseString(sent[3]).getAsJsonObject();
        // The JSON body uses the names classid and sjid, not the setter names set_classid and
        // set_sjid.
        assertEquals("cls001", body.get("classid").getAsString());
        assertEquals("p1", body.get("sjid").getAsString());

        GetSttglfxFMob.OutParam out = (GetSttglfxFMob.OutParam) result[0];
        assertEquals("true", out.get_isSuccess());
        assertEquals("Unit 1", out.get_data().get_sjmc());
        assertNull(result[1]);
    }

    @Test
    public void serverDownNon200AndBadBodyReachOnError() throws Exception {
        serve(500, "oops");
        assertNotNull(call()[1]);
        // The first server is stopped before serve replaces the field, so it does not keep
        // running.
        server.stop(0);
        serve(200, "not json");
        assertNotNull(call()[1]);
        // The port of a stopped server is reused, so the connection is refused and the call must
        // still reach onError with no reply.
        int port = server.getAddress().getPort();
        server.stop(0);
        server = null;
        mobileServer("http://127.0.0.1:" + port);
        Object[] result = call();
        assertNotNull(result[1]);
        assertNull(result[0]);
    }
}
