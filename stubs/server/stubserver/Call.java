package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/** One JSON call: its parameters (JSON body, form body and query merged), the state and the caller. */
public final class Call {
    public final String path;
    public final JsonObject body;
    public final State state;
    public final HttpExchange exchange;

    private final Router router;

    Call(String path, JsonObject body, State state, HttpExchange exchange, Router router) {
        this.router = router;
        this.path = path;
        this.body = body;
        this.state = state;
        this.exchange = exchange;
    }

    /** A parameter as a string (numbers too), null when absent. */
    public String str(String key) {
        return Json.str(body, key);
    }

    public String str(String key, String def) {
        return Json.str(body, key, def);
    }

    /** A parameter as int; def when absent, empty or not a number. */
    public int num(String key, int def) {
        return Json.num(body, key, def);
    }

    public boolean has(String key) {
        return Json.str(body, key) != null && !Json.str(body, key).isEmpty();
    }

    public JsonArray arr(String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    /** 1-based page: "page", "pageNum" or "pageIndex"; 1 if absent. */
    public int page() {
        for (String k : new String[] {"page", "pageNum", "pageIndex", "pageindex"}) {
            if (has(k)) return Math.max(1, num(k, 1));
        }
        return 1;
    }

    /** Page size: "rows", "pageSize" or "pagesize"; def if absent. */
    public int rows(int def) {
        for (String k : new String[] {"rows", "pageSize", "pagesize"}) {
            if (has(k)) return num(k, def);
        }
        return def;
    }

    /** The caller's loginid: the "loginid" parameter, else the last login on this server. */
    public String loginid() {
        String id = str("loginid");
        return id == null || id.isEmpty() ? state.currentLoginId() : id;
    }

    /** The caller's account (see loginid()), or null. */
    public JsonObject user() {
        return state.user(loginid());
    }

    /** What another part's provider (Router.provide) gives for this call, or null when none is registered. */
    public Object provided(String name) throws Exception {
        Provider p = router.providers.get(name);
        return p == null ? null : p.get(this);
    }

    /** The live state under a top-level seed key. */
    public JsonObject seed(String key) {
        return state.seed(key);
    }
}
