package stubserver.routes;

import com.google.gson.*;
import stubserver.*;

import java.util.*;

/** The error book (seed key "errornote"): notes = questions a student answered wrongly, by source ctly. */
public class ErrorNoteRoutes implements Routes {
    static final String[][] SOURCES = {{"01", "Academic test"}, {"02", "Video learning"}, {"03", "Homework"},
            {"04", "Thousandth test"}, {"05", "Weekend"}};

    static List<JsonObject> notesOf(Call c) {
        String id = c.loginid();
        return Json.filter(Json.arr(c.seed("errornote"), "notes"), o -> id.equals(Json.str(o, "loginid")));
    }

    public void register(Router r) {
        r.post("/melmetix/wrongSTBook/getErrorNoteList", c -> {
            String ctly = c.str("ctly", ""), zsdid = c.str("zsdid", ""), zjmlid = c.str("zjmlid", "");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : notesOf(c)) {
                if (!ctly.isEmpty() && !ctly.equals(Json.str(o, "ctly"))) continue;
                if (!zsdid.isEmpty() && !zsdid.equals(Json.str(o, "zsdid"))) continue;
                if (!zjmlid.isEmpty() && !zjmlid.equals(Json.str(o, "zjmlid"))) continue;
                l.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("stlist", Json.toArray(Paging.slice(l, c.page(), c.rows(10))));
            return Reply.ok(d);
        });
        r.post("/melmetix/removeSTBook/errorNoteFilterCondition", c -> {
            List<JsonObject> mine = notesOf(c);
            JsonArray a = new JsonArray();
            for (String[] s : SOURCES) {
                int n = 0;
                for (JsonObject o : mine) if (s[0].equals(Json.str(o, "ctly"))) n++;
                JsonObject e = new JsonObject();
                e.addProperty("code", s[0]);
                e.addProperty("ctlymc", s[1]);
                e.addProperty("ctnul", String.valueOf(n));
                a.add(e);
            }
            return Reply.ok(a);
        });
        r.post("/melmetix/removeSTBook/errorNoteClassifyList", c -> {
            Map<String, JsonObject> books = new LinkedHashMap<>();
            for (JsonObject o : notesOf(c)) {
                String key = Json.str(o, "nj", "") + "_" + Json.str(o, "cb", "");
                JsonObject b = books.computeIfAbsent(key, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("nj", Json.str(o, "nj", ""));
                    n.addProperty("cb", Json.str(o, "cb", ""));
                    n.addProperty("mc", Json.str(o, "nj", "") + "-" + Json.str(o, "cb", ""));
                    n.addProperty("ctnum", 0);
                    n.add("child", new JsonArray());
                    return n;
                });
                b.addProperty("ctnum", b.get("ctnum").getAsInt() + 1);
            }
            return Reply.ok(new ArrayList<>(books.values()));
        });
        r.post("/melmetix/wrongSTBook/removeErrorNote", c -> {
            JsonArray all = Json.arr(c.seed("errornote"), "notes");
            String id = c.loginid(), ctid = c.str("ctid", "");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (ctid.equals(Json.str(o, "ctid")) && id.equals(Json.str(o, "loginid"))) {
                    all.remove(i);
                    return Reply.ok();
                }
            }
            return Reply.fail("ctb_0001", "no such error note");
        });
        r.post("/melmetix/wrongSTBook/resetWrongST", c -> {
            JsonObject o = Json.find(Json.arr(c.seed("errornote"), "notes"), "ctid", c.str("ctid", ""));
            if (o == null || !c.loginid().equals(Json.str(o, "loginid"))) return Reply.fail("ctb_0001", "no such error note");
            String xsda = c.str("xsda", "").trim();
            boolean right = xsda.equalsIgnoreCase(Json.str(o, "zqda", "").trim());
            o.addProperty("czda", xsda);
            o.addProperty("ctifzq", right ? "1" : "0");
            o.addProperty("czctlsid", c.state.newId("czct"));
            JsonObject st = o.deepCopy();
            st.addProperty("xsda", xsda);
            st.addProperty("ifzq", right ? "1" : "0");
            JsonArray a = new JsonArray();
            a.add(st);
            JsonObject d = new JsonObject();
            d.add("stlist", a);
            return Reply.ok(d);
        });
        r.post("/melmetix/wrongSTBook/resetCTIamRight", c -> {
            JsonObject o = Json.find(Json.arr(c.seed("errornote"), "notes"), "czctlsid", c.str("czctlsid", ""));
            if (o == null || !c.loginid().equals(Json.str(o, "loginid"))) return Reply.fail("ctb_0002", "no such redo");
            o.addProperty("ctifzq", "1");
            return Reply.ok();
        });
    }
}
