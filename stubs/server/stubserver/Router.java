package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** Path table. A path registered twice fails at once, naming both owners. */
public final class Router {
    final Map<String, Handler> exact = new LinkedHashMap<>();
    final TreeMap<String, RawHandler> prefixes = new TreeMap<>();
    final Map<String, Provider> providers = new LinkedHashMap<>();
    private final Map<String, String> owners = new LinkedHashMap<>();
    String owner = "core";

    /** A JSON call at this exact path (any HTTP method; JSON body, form body and query are merged). */
    public Router post(String path, Handler h) {
        claim("=" + path);
        exact.put(path, h);
        return this;
    }

    /** Every path starting with prefix that has no exact route; the longest prefix wins. */
    public Router prefix(String prefix, RawHandler h) {
        claim("*" + prefix);
        prefixes.put(prefix, h);
        return this;
    }

    /**
     * Offers a value other parts' routes may ask for by name with {@code c.provided(name)} (e.g. the home
     * page asks "home.zy" for the newest homework card). One provider per name.
     */
    public Router provide(String name, Provider p) {
        claim("@" + name);
        providers.put(name, p);
        return this;
    }

    private void claim(String key) {
        String was = owners.putIfAbsent(key, owner);
        if (was != null) {
            throw new IllegalStateException("stub server: path " + key.substring(1) + " registered by both "
                    + was + " and " + owner);
        }
    }

    RawHandler findPrefix(String path) {
        for (Map.Entry<String, RawHandler> e : prefixes.descendingMap().entrySet()) {
            if (path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    /** Registered paths with their owners (for the startup log). */
    public Map<String, String> owners() {
        return new TreeMap<>(owners);
    }
}
