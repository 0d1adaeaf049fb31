package stubserver;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The server's in-memory state: a fresh copy of stubs/seed.json (one top-level key per part), each part's
 * own objects, users and the logged-in one. Routes change it freely (they run one at a time).
 */
public final class State {
    private final File seedFile;
    private JsonObject seed;
    private final Map<String, Object> parts = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private String currentLoginId;

    State(File seedFile) {
        this.seedFile = seedFile;
        reset();
    }

    /** Back to the seed: every change, part object and login is dropped. */
    public synchronized void reset() {
        if (seedFile.isFile()) {
            try (Reader r = new FileReader(seedFile, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(r).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("stub server: bad " + seedFile + ": " + e, e);
            }
        } else {
            seed = new JsonObject();
        }
        parts.clear();
        currentLoginId = null;
    }

    /** The live state under a top-level seed key (changes stay until reset); an empty object if absent. */
    public JsonObject seed(String key) {
        JsonElement e = seed.get(key);
        if (e == null || !e.isJsonObject()) {
            if (e != null) throw new IllegalStateException("seed key " + key + " is not an object; use seedElement");
            e = new JsonObject();
            seed.add(key, e);
        }
        return e.getAsJsonObject();
    }

    /** The live value under a top-level seed key, whatever its JSON type, or null. */
    public JsonElement seedElement(String key) {
        return seed.get(key);
    }

    /** The top-level seed keys. */
    public java.util.Set<String> seedKeys() {
        return seed.keySet();
    }

    /** A part's own state object, made by init on first use after each reset. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(String name, Supplier<T> init) {
        return (T) parts.computeIfAbsent(name, k -> init.get());
    }

    /** A fresh id, unique for this server run: prefix + number. */
    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users (seed key "users": {"accounts":[...]}) ----

    public JsonArray accounts() {
        return Json.arr(seed("users"), "accounts");
    }

    /** The account with this loginid, or null. */
    public JsonObject user(String loginid) {
        return Json.find(accounts(), "loginid", loginid);
    }

    /** The account with this phone number (login name), or null. */
    public JsonObject userByAccount(String account) {
        return Json.find(accounts(), "account", account);
    }

    /** The loginid of the last successful login on this server (null before any). */
    public String currentLoginId() {
        return currentLoginId;
    }

    public void setCurrentLoginId(String loginid) {
        currentLoginId = loginid;
    }
}
