package stubserver.routes;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import stubserver.Json;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;
import stubserver.StubServer;

/**
 * The so-library folder of the mobile server that SoLoader reads (PDF screens): GET
 * /fsdata/soLibrary/{module}/{cpu abi}/{file} serves the library, HEAD answers its Last-Modified time. The
 * libraries are the seed's "viewer.soLibrary" entries by "{module}/{file}" (any abi): {"lastModified": RFC 1123
 * time, "text" | "base64"}. The pdfium renderer runs as a Java stand-in, so these files are placeholders that
 * nothing loads. Unknown files answer 404.
 */
public class ViewerRoutes implements Routes {
    static final String PREFIX = "/fsdata/soLibrary/";

    @Override
    public void register(Router r) {
        r.prefix(PREFIX, ViewerRoutes::soLibrary);
    }

    private static void soLibrary(HttpExchange ex, State s) throws Exception {
        String[] parts = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(PREFIX.length()), StandardCharsets.UTF_8)
                .split("/");
        JsonObject lib = null;
        synchronized (s) {
            JsonObject libs = Json.obj(s.seed("viewer"), "soLibrary");
            if (parts.length == 3 && libs != null && libs.has(parts[0] + "/" + parts[2])) {
                lib = libs.getAsJsonObject(parts[0] + "/" + parts[2]);
            }
        }
        if (lib == null) {
            StubServer.send(ex, 404, "text/plain", ("no library " + String.join("/", parts)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = lib.has("base64") ? Base64.getDecoder().decode(Json.str(lib, "base64"))
                : Json.str(lib, "text", "").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Last-Modified", Json.str(lib, "lastModified"));
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        StubServer.send(ex, 200, "application/octet-stream", bytes);
    }
}
