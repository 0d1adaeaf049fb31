package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * A JSON reply: {"isSuccess":"true"|"false","msgCode":"...","msgContent":"...","data":...}.
 * data may be any object gson can write (JsonElement, Map, List, bean).
 */
public final class Reply {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final JsonObject body;
    int status = 200;

    private Reply(JsonObject body) {
        this.body = body;
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", "true");
        o.addProperty("msgCode", "");
        o.addProperty("msgContent", "");
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return new Reply(o);
    }

    public static Reply fail(String msgCode) {
        return fail(msgCode, msgCode);
    }

    public static Reply fail(String msgCode, String msgContent) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", "false");
        o.addProperty("msgCode", msgCode);
        o.addProperty("msgContent", msgContent);
        o.add("data", JsonNull.INSTANCE);
        return new Reply(o);
    }

    /** A body of the route's own shape (for OutParams that use other keys than isSuccess/data). */
    public static Reply json(JsonObject body) {
        return new Reply(body);
    }

    /** Adds or replaces a top-level key, e.g. with("success", "true") or with("total", 3). */
    public Reply with(String key, Object value) {
        body.add(key, value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value));
        return this;
    }

    /** Answers with another HTTP status (the app then reports a transport error). */
    public Reply status(int code) {
        status = code;
        return this;
    }

    public static JsonElement tree(Object o) {
        return GSON.toJsonTree(o);
    }
}
