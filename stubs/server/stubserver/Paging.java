package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** Slices a list by 1-based page number and page size. */
public final class Paging {
    private Paging() {
    }

    public static <T> List<T> slice(List<T> all, int page, int rows) {
        if (rows <= 0) return new ArrayList<>(all);
        int from = Math.max(0, (Math.max(page, 1) - 1) * rows);
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    public static JsonArray slice(JsonArray all, int page, int rows) {
        List<JsonElement> l = new ArrayList<>();
        all.forEach(l::add);
        JsonArray out = new JsonArray();
        slice(l, page, rows).forEach(out::add);
        return out;
    }

    /** Number of pages for count items (at least 1). */
    public static int pages(int count, int rows) {
        return rows <= 0 ? 1 : Math.max(1, (count + rows - 1) / rows);
    }
}
