package stubserver.routes;

import com.google.gson.*;
import stubserver.*;

import java.util.*;

/**
 * The error book (seed key "errornote"): notes = questions a student answered wrongly, by source ctly. The seeded
 * notes plus one note per question marked wrong (or partly right) in a submitted homework paper (ctly "03", from
 * HomeworkRoutes' state) or academic-test sheet (ctly "01", from AcademicRoutes' state). Such a note is added to the
 * live notes when first seen and is then changed by remove/redo like a seeded one; removed ones stay out.
 */
public class ErrorNoteRoutes implements Routes {
    static final String KEY = "errornote";
    static final String[][] SOURCES = {{"01", "Academic test"}, {"02", "Video learning"}, {"03", "Homework"},
            {"04", "Thousandth test"}, {"05", "Weekend"}};

    static List<JsonObject> notesOf(Call c) {
        String id = c.loginid();
        JsonArray all = Json.arr(c.seed(KEY), "notes");
        List<String> removed = new ArrayList<>();
        for (JsonElement e : Json.arr(c.seed(KEY), "removed")) removed.add(e.getAsString());
        for (JsonObject n : wrongAnswers(c, id)) {
            String ctid = Json.str(n, "ctid");
            if (!removed.contains(ctid) && Json.find(all, "ctid", ctid) == null) all.add(n);
        }
        List<JsonObject> mine = Json.filter(all, o -> id.equals(Json.str(o, "loginid")));
        mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "ctcjsj", "")).reversed());
        return mine;
    }

    /** The notes made from loginid's wrong answers in submitted homework and academic-test sheets. */
    static List<JsonObject> wrongAnswers(Call c, String loginid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] qa : HomeworkRoutes.markedAnswers(c.state, loginid)) {
            String sfzq = Json.str(qa[1], "sfzq", "");
            if (!"0".equals(sfzq) && !"2".equals(sfzq)) continue;
            JsonObject q = qa[0];
            String key = Json.str(q, "zqda", "");
            if (key.isEmpty() && q.has("tktdalist")) {
                List<String> l = new ArrayList<>();
                for (JsonElement e : q.getAsJsonArray("tktdalist")) l.add(e.getAsString());
                key = String.join(",", l);
            }
            out.add(note("zy-" + loginid + "-" + Json.str(q, "id"), loginid, "03", q, key, Json.str(qa[1], "danr", ""),
                    Json.str(qa[1], "df", "0"), Json.str(qa[2], "submitted", State.now()), Json.arr(q, "zsdlist"), null));
        }
        Set<String> papers = new LinkedHashSet<>();
        for (JsonElement e : AcademicRoutes.arr(c, "submissions")) {
            if (loginid.equals(Json.str(e.getAsJsonObject(), "loginid"))) papers.add(Json.str(e.getAsJsonObject(), "sjid"));
        }
        for (String sjid : papers) {
            JsonObject sub = AcademicRoutes.submission(c, loginid, sjid), paper = AcademicRoutes.paper(c, sjid);
            if (paper == null) continue;
            String[] place = place(c, Json.str(paper, "zsdyid"));
            for (String stid : AcademicRoutes.ids(paper)) {
                JsonObject q = AcademicRoutes.question(c, stid);
                if (q == null) continue;
                JsonObject m = AcademicRoutes.mark(c, sub, q);
                if (!"0".equals(Json.str(m, "ifzq")) && !"2".equals(Json.str(m, "ifzq"))) continue;
                out.add(note("xc-" + loginid + "-" + stid, loginid, "01", q, Json.str(q, "zqda", ""), Json.str(m, "xsda"),
                        Json.str(m, "xsdf"), Json.str(sub, "time", State.now()), Json.arr(q, "zsd"), place));
            }
        }
        return out;
    }

    /** {nj, cb, zjmlid, zsdyid} of an academic unit, from the academic books; null if unknown. */
    static String[] place(Call c, String zsdyid) {
        for (JsonElement be : AcademicRoutes.arr(c, "books")) {
            for (JsonElement ce : Json.arr(be.getAsJsonObject(), "chapters")) {
                if (Json.find(Json.arr(ce.getAsJsonObject(), "units"), "zsdyid", zsdyid) != null) {
                    return new String[] {Json.str(be.getAsJsonObject(), "nj"), Json.str(be.getAsJsonObject(), "cb"),
                            Json.str(ce.getAsJsonObject(), "zjmlid"), zsdyid};
                }
            }
        }
        return null;
    }

    static JsonObject note(String ctid, String loginid, String ctly, JsonObject q, String key, String xsda, String xsdf,
                           String time, JsonArray points, String[] place) {
        JsonObject n = new JsonObject();
        n.addProperty("ctid", ctid);
        n.addProperty("loginid", loginid);
        n.addProperty("id", Json.str(q, "id"));
        n.addProperty("ctly", ctly);
        for (String k : new String[] {"stlx", "tg", "jx", "nd", "fz", "nlyq"}) n.addProperty(k, Json.str(q, k, ""));
        n.add("xxlist", q.has("xxlist") ? q.get("xxlist").deepCopy() : new JsonArray());
        n.add("xtlist", q.has("xtlist") ? q.get("xtlist").deepCopy() : new JsonArray());
        n.addProperty("zqda", key);
        n.addProperty("xsda", xsda);
        n.addProperty("zdf", Json.str(q, "fz", ""));
        n.addProperty("xsdf", xsdf);
        n.addProperty("ctifzq", "0");
        n.addProperty("ctcjsj", time);
        n.addProperty("px", "1");
        n.addProperty("yycs", "0");
        String[] p = place == null ? new String[] {"", "", "", ""} : place;
        n.addProperty("nj", p[0]);
        n.addProperty("cb", p[1]);
        n.addProperty("zjmlid", p[2]);
        n.addProperty("zsdyid", p[3]);
        JsonArray zsd = new JsonArray();
        for (JsonElement e : points) {
            JsonObject k = new JsonObject();
            k.addProperty("zsdid", Json.str(e.getAsJsonObject(), "zsdid"));
            k.addProperty("zsdmc", Json.str(e.getAsJsonObject(), "zsdmc"));
            k.addProperty("zjmlid", p[2]);
            k.addProperty("zsdyid", p[3]);
            k.addProperty("rzsp", "");
            zsd.add(k);
        }
        n.add("zsdlist", zsd);
        n.addProperty("zsdid", zsd.size() > 0 ? Json.str(zsd.get(0).getAsJsonObject(), "zsdid") : "");
        return n;
    }

    /** A tree node of the classify list: ctnum counted, child filled below it. */
    static JsonObject node(Map<String, JsonObject> level, String id, String[]... props) {
        return level.computeIfAbsent(id, k -> {
            JsonObject n = new JsonObject();
            for (String[] kv : props) n.addProperty(kv[0], kv[1]);
            n.addProperty("ctnum", "0");
            n.add("child", new JsonArray());
            return n;
        });
    }

    static void count(JsonObject n) {
        n.addProperty("ctnum", String.valueOf(Integer.parseInt(Json.str(n, "ctnum")) + 1));
    }

    static String name(JsonObject o, String key, String def) {
        String v = o == null ? "" : Json.str(o, key, "");
        return v.isEmpty() ? def : v;
    }

    static String norm(String s) {
        return s == null ? "" : s.replace("$", "").replaceAll("\\s+", "").toUpperCase();
    }

    /** A redone answer against the stored one: choices as a set of letters, others blank by blank. */
    static boolean right(String type, String answer, String key) {
        if (norm(answer).isEmpty()) return false;
        if ("01".equals(type)) {
            char[] a = norm(answer).replace(",", "").toCharArray(), k = norm(key).replace(",", "").toCharArray();
            Arrays.sort(a);
            Arrays.sort(k);
            return Arrays.equals(a, k);
        }
        return norm(answer).equals(norm(key));
    }

    public void register(Router r) {
        r.post("/melmetix/wrongSTBook/getErrorNoteList", c -> {
            String[][] filters = {{"ctly", c.str("ctly", "")}, {"zsdid", c.str("zsdid", "")},
                    {"zjmlid", c.str("zjmlid", "")}, {"zsdyid", c.str("zsdyid", "")}};
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : notesOf(c)) {
                boolean in = true;
                for (String[] f : filters) in &= f[1].isEmpty() || f[1].equals(Json.str(o, f[0], ""));
                if (in) l.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("stlist", Json.toArray(Paging.slice(l, c.page(), c.rows(10))));
            return Reply.ok(d);
        });
        r.post("/melmetix/removeSTBook/errorNoteFilterCondition", c -> {
            String zsdid = c.str("zsdid", "");
            List<JsonObject> mine = Json.filter(Json.toArray(notesOf(c)),
                    o -> zsdid.isEmpty() || zsdid.equals(Json.str(o, "zsdid")));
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
        // book (nj, cb) > chapter (zjmlid) > unit (zsdyid) > knowledge point (zsdid), each with its note count
        r.post("/melmetix/removeSTBook/errorNoteClassifyList", c -> {
            Map<String, JsonObject> books = new TreeMap<>();
            Map<String, Map<String, JsonObject>> below = new HashMap<>();
            for (JsonObject o : notesOf(c)) {
                String nj = Json.str(o, "nj", ""), cb = Json.str(o, "cb", ""), ch = Json.str(o, "zjmlid", ""),
                        unit = Json.str(o, "zsdyid", ""), kp = Json.str(o, "zsdid", "");
                if (ch.isEmpty() || unit.isEmpty() || kp.isEmpty()) continue;
                JsonObject book = AcademicRoutes.book(c, nj, cb);
                JsonObject chapter = book == null ? null : Json.find(Json.arr(book, "chapters"), "zjmlid", ch);
                JsonObject point = Json.find(Json.arr(o, "zsdlist"), "zsdid", kp);
                JsonObject[] path = {
                        node(books, nj + "_" + cb, new String[] {"nj", nj}, new String[] {"cb", cb},
                                new String[] {"mc", name(book, "mc", nj + "-" + cb)}),
                        node(below.computeIfAbsent(nj + "_" + cb, k -> new TreeMap<>()), ch,
                        new String[] {"zjmlid", ch}, new String[] {"zjmlmc", name(chapter, "zjmlmc", ch)}),
                        node(below.computeIfAbsent(ch, k -> new TreeMap<>()), unit, new String[] {"zsdyid", unit},
                        new String[] {"zsdymc", name(AcademicRoutes.unit(c, unit), "zsdymc", unit)}, new String[] {"zjmlid", ch}),
                        node(below.computeIfAbsent(ch + "/" + unit, k -> new TreeMap<>()), kp,
                        new String[] {"zsdid", kp}, new String[] {"zsdmc", name(point, "zsdmc", kp)},
                        new String[] {"zsdyid", unit}, new String[] {"zjmlid", ch})};
                for (JsonObject n : path) count(n);
            }
            for (Map.Entry<String, JsonObject> b : books.entrySet()) {
                for (JsonObject ch : below.get(b.getKey()).values()) {
                    b.getValue().getAsJsonArray("child").add(ch);
                    for (JsonObject u : below.get(Json.str(ch, "zjmlid")).values()) {
                        ch.getAsJsonArray("child").add(u);
                        for (JsonObject kp : below.get(Json.str(ch, "zjmlid") + "/" + Json.str(u, "zsdyid")).values()) {
                            u.getAsJsonArray("child").add(kp);
                        }
                    }
                }
            }
            return Reply.ok(new ArrayList<>(books.values()));
        });
        r.post("/melmetix/wrongSTBook/removeErrorNote", c -> {
            String ctid = c.str("ctid", "");
            for (JsonObject o : notesOf(c)) {
                if (ctid.equals(Json.str(o, "ctid"))) {
                    Json.arr(c.seed(KEY), "notes").remove(o);
                    Json.arr(c.seed(KEY), "removed").add(ctid);
                    return Reply.ok();
                }
            }
            return Reply.fail("ctb_0001", "no such error note");
        });
        r.post("/melmetix/wrongSTBook/resetWrongST", c -> {
            JsonObject o = Json.find(Json.toArray(notesOf(c)), "ctid", c.str("ctid", ""));
            if (o == null) return Reply.fail("ctb_0001", "no such error note");
            String xsda = c.str("xsda", "").trim();
            boolean right = right(Json.str(o, "stlx", ""), xsda, Json.str(o, "zqda", ""));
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
            JsonObject o = Json.find(Json.toArray(notesOf(c)), "czctlsid", c.str("czctlsid", ""));
            if (o == null) return Reply.fail("ctb_0002", "no such redo");
            o.addProperty("ctifzq", "1");
            return Reply.ok();
        });
    }
}
