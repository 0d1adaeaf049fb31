package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Small JSON helpers for routes. */
public final class Json {
    private Json() {
    }

    /** The value at key as a string (numbers and booleans too), or null when absent or null. */
    public static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    public static int num(JsonObject o, String key, int def) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            if (o != null) o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject n = new JsonObject();
            o.add(key, n);
            return n;
        }
        return e.getAsJsonObject();
    }

    /** The objects of a where the predicate holds, in order. */
    public static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject() && p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first object of a whose key equals value (as a string), or null. */
    public static JsonObject find(JsonArray a, String key, String value) {
        if (a == null || value == null) return null;
        for (JsonElement e : a) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    public static JsonArray toArray(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }
}
