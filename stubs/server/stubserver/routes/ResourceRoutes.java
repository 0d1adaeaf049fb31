package stubserver.routes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Call;
import stubserver.Json;
import stubserver.Paging;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;

/**
 * The resource centre (/melmetix/resource, seed key "resource"): areas of the user's school, columns and
 * child columns, resources of a column or found by words and filters within an area, their facets, detail
 * (counts views), papers, collect/cancel (kept by MyRoutes: zylx 5 as PAPER, others as RESOURCE) and
 * evaluations (one per user and resource, listed by student/teacher kind). Also the home card "home.zyzx".
 */
public class ResourceRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.provide("home.zyzx", c -> c.user() == null ? null : areas(c));
        r.post("/melmetix/resource/getResourceData", c -> c.user() == null ? Reply.fail("user_0002", "no such user") : Reply.ok(areas(c)));
        r.post("/melmetix/resource/firstColumnSearch", ResourceRoutes::firstColumns);
        r.post("/melmetix/resource/getChildLMList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject col : children(c, c.str("lmid", ""))) {
                JsonObject o = new JsonObject();
                o.addProperty("lmid", Json.str(col, "id"));
                o.addProperty("lmmc", Json.str(col, "lmmc"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/resource/getChildColumn", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject col : children(c, c.str("lmid", ""))) {
                JsonObject o = column(col);
                JsonArray kids = new JsonArray();
                for (JsonObject k : children(c, Json.str(col, "id"))) kids.add(column(k));
                o.add("children", kids);
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/resource/columnDetailList", c -> {
            List<JsonObject> l = found(c, null);
            return Reply.ok(rows(c, Paging.slice(l, c.page(), c.rows(20))));
        });
        r.post("/melmetix/resource/resourceSearch", c -> {
            List<JsonObject> l = found(c, null);
            return Reply.ok(rows(c, Paging.slice(l, c.page(), c.rows(20)))).with("total", String.valueOf(l.size()));
        });
        r.post("/melmetix/resource/getFacetInfo", ResourceRoutes::facets);
        r.post("/melmetix/resource/getResourceDetail", ResourceRoutes::detail);
        r.post("/melmetix/resource/getTestPaperDetail", ResourceRoutes::paper);
        r.post("/melmetix/resource/collect", c -> {
            JsonObject res = visible(c, c.str("scdxbh", ""));
            if (res == null) return Reply.fail("zyxq_0001", "no such resource");
            String kind = kind(res);
            if (MyRoutes.isCollected(c.state, c.loginid(), kind, Json.str(res, "id"))) return Reply.fail("zysc_0001", "collected already");
            JsonObject item = new JsonObject();
            for (String k : new String[] {"id", "zymc", "zylx", "zyfm", "creatername", "creatertime"}) item.addProperty(k, Json.str(res, k, ""));
            MyRoutes.collect(c.state, c.loginid(), kind, item);
            count(c, res, "scs", 1);
            return Reply.ok("true");
        });
        r.post("/melmetix/resource/cancelCollect", c -> {
            JsonObject res = find(c.state, c.str("scdxbh", ""));
            String kind = res == null ? ("5".equals(c.str("sclx")) ? MyRoutes.PAPER : MyRoutes.RESOURCE) : kind(res);
            if (!MyRoutes.uncollect(c.state, c.loginid(), kind, c.str("scdxbh", ""))) return Reply.fail("zysc_0002", "not collected");
            if (res != null) count(c, res, "scs", -1);
            return Reply.ok(new JsonObject());
        });
        r.post("/melmetix/resource/evaluateSave", ResourceRoutes::evaluate);
        r.post("/melmetix/resource/dataEvaluateList", ResourceRoutes::evaluations);
    }

    // ---------------------------------------------------------------- areas and visibility

    private static JsonArray orgs(State s) {
        return Json.arr(s.seed("school"), "orgs");
    }

    private static JsonObject org(State s, String key, String value) {
        return value == null || value.isEmpty() ? null : Json.find(orgs(s), key, value);
    }

    /** The org codes from the user's school up to the top (school, district, city, province). */
    private static List<JsonObject> chain(Call c) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject o = org(c.state, "id", Json.str(c.user(), "schoolid"));
        while (o != null && l.size() < 10) {
            l.add(o);
            o = org(c.state, "id", Json.str(o, "parentid"));
        }
        return l;
    }

    private static JsonObject area(String dqbh, String dqmc) {
        JsonObject a = new JsonObject();
        a.addProperty("dqbh", dqbh);
        a.addProperty("dqmc", dqmc);
        return a;
    }

    /** dqlist: all areas, the school's district, the school; qtdqlist: the other districts of the city; sfck 1 with a school. */
    private static JsonObject areas(Call c) {
        JsonObject out = new JsonObject();
        JsonArray dq = new JsonArray();
        JsonArray qt = new JsonArray();
        List<JsonObject> chain = chain(c);
        if (!chain.isEmpty()) {
            dq.add(area("", Json.str(c.seed("resource"), "allAreasName", "All areas")));
            JsonObject school = chain.get(0);
            JsonObject district = chain.size() > 1 ? chain.get(1) : null;
            if (district != null) dq.add(area(Json.str(district, "orgcode"), Json.str(district, "orgname")));
            dq.add(area(Json.str(school, "orgcode"), Json.str(school, "orgname")));
            if (district != null) {
                for (JsonObject o : Json.filter(orgs(c.state), o -> Json.str(district, "parentid").equals(Json.str(o, "parentid"))
                        && !"02".equals(Json.str(o, "orgtype")) && !Json.str(district, "id").equals(Json.str(o, "id")))) {
                    qt.add(area(Json.str(o, "orgcode"), Json.str(o, "orgname")));
                }
            }
        }
        out.add("dqlist", dq);
        out.add("qtdqlist", qt);
        out.addProperty("sfck", chain.isEmpty() ? "0" : "1");
        return out;
    }

    /** True when org code inner is area or lies under it. */
    private static boolean within(State s, String inner, String area) {
        JsonObject o = org(s, "orgcode", inner);
        for (int i = 0; o != null && i < 10; i++) {
            if (area.equals(Json.str(o, "orgcode"))) return true;
            o = org(s, "id", Json.str(o, "parentid"));
        }
        return false;
    }

    /** Resources published to everyone, to an org on the user's chain, or (teachers) to the other districts offered. */
    private static boolean mayView(Call c, JsonObject res) {
        if ("0".equals(Json.str(res, "sfqy"))) return false;
        String dq = Json.str(res, "dqbh", "");
        if (dq.isEmpty()) return true;
        for (JsonObject o : chain(c)) {
            if (dq.equals(Json.str(o, "orgcode"))) return true;
        }
        if ("01".equals(Json.str(c.user(), "usertype"))) {
            for (JsonElement e : Json.arr(areas(c), "qtdqlist")) {
                if (within(c.state, dq, Json.str(e.getAsJsonObject(), "dqbh"))) return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- columns

    private static JsonArray columns(State s) {
        return Json.arr(s.seed("resource"), "columns");
    }

    private static List<JsonObject> children(Call c, String parent) {
        if (parent.isEmpty() || "all".equals(parent)) return new ArrayList<>();
        return Json.filter(columns(c.state), col -> parent.equals(Json.str(col, "parentid")));
    }

    private static JsonObject column(JsonObject col) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(col, "id"));
        o.addProperty("lmmc", Json.str(col, "lmmc"));
        return o;
    }

    /** Column lmid and the columns under it ("" or "all": every column). */
    private static Set<String> subtree(State s, String lmid) {
        Set<String> ids = new HashSet<>();
        if (lmid.isEmpty() || "all".equals(lmid)) {
            for (JsonElement e : columns(s)) ids.add(Json.str(e.getAsJsonObject(), "id"));
            return ids;
        }
        ids.add(lmid);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : columns(s)) {
                JsonObject col = e.getAsJsonObject();
                if (ids.contains(Json.str(col, "parentid")) && ids.add(Json.str(col, "id"))) grew = true;
            }
        }
        return ids;
    }

    /** The All tab, then the first-level columns that hold a resource the user may see in the area. */
    private static Reply firstColumns(Call c) {
        if (c.user() == null) return Reply.fail("user_0002", "no such user");
        JsonArray out = new JsonArray();
        for (JsonObject col : Json.filter(columns(c.state), col -> Json.str(col, "parentid", "").isEmpty())) {
            String id = Json.str(col, "id");
            Set<String> ids = subtree(c.state, id);
            boolean any = "all".equals(id) || !Json.filter(resources(c.state),
                    res -> ids.contains(Json.str(res, "lmid")) && mayView(c, res) && inArea(c, res)).isEmpty();
            if (any) out.add(column(col));
        }
        if (out.size() == 1) out = new JsonArray();
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- resources

    private static JsonArray resources(State s) {
        return Json.arr(s.seed("resource"), "resources");
    }

    private static JsonObject find(State s, String id) {
        return Json.find(resources(s), "id", id);
    }

    private static JsonObject visible(Call c, String id) {
        JsonObject res = find(c.state, id);
        return res != null && c.user() != null && mayView(c, res) ? res : null;
    }

    private static String kind(JsonObject res) {
        return "5".equals(Json.str(res, "zylx")) ? MyRoutes.PAPER : MyRoutes.RESOURCE;
    }

    private static boolean inArea(Call c, JsonObject res) {
        String area = c.str("dqbh", "");
        return area.isEmpty() || within(c.state, Json.str(res, "dqbh", ""), area);
    }

    private static final String[][] FILTERS = {{"zylxs", "zylx"}, {"zylbs", "zylb"}, {"njs", "nj"}, {"cbs", "cb"},
            {"synfs", "synf"}, {"spfgs", "spfg"}, {"splxs", "splx"}};

    /**
     * Resources the user may see in column lmid (with the columns under it) and area dqbh, containing the words gjc
     * in name or summary, passing every comma list filter (except facet skip), in the order pxrule/pxorder asks.
     */
    private static List<JsonObject> found(Call c, String skip) {
        if (c.user() == null) return new ArrayList<>();
        Set<String> cols = subtree(c.state, c.str("lmid", ""));
        String words = c.str("gjc", "").trim().toLowerCase(Locale.ROOT);
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        for (String[] f : FILTERS) {
            String want = c.str(f[0], "");
            if (want.isEmpty() || f[1].equals(skip)) continue;
            Set<String> values = new HashSet<>(Arrays.asList(want.split(",")));
            tests.add(res -> values.contains(Json.str(res, f[1], "")));
        }
        List<JsonObject> l = Json.filter(resources(c.state), res -> mayView(c, res) && inArea(c, res)
                && cols.contains(Json.str(res, "lmid"))
                && (words.isEmpty() || (Json.str(res, "zymc", "") + " " + Json.str(res, "zyjj", "")).toLowerCase(Locale.ROOT).contains(words))
                && tests.stream().allMatch(t -> t.test(res)));
        Comparator<JsonObject> order;
        switch (c.str("pxrule", "")) {
            case "2": order = Comparator.comparingInt(res -> Json.num(res, "xsxzs", 0) + Json.num(res, "lsxzs", 0)); break;
            case "3": order = Comparator.comparingInt(res -> Json.num(res, "xsgks", 0) + Json.num(res, "lsgks", 0)); break;
            case "4": order = Comparator.comparingDouble(res -> average(c.state, Json.str(res, "id"), "01")); break;
            case "5": order = Comparator.comparingDouble(res -> average(c.state, Json.str(res, "id"), "02")); break;
            default: order = Comparator.comparing(res -> Json.str(res, "creatertime", ""));
        }
        l.sort("asc".equals(c.str("pxorder", "desc")) ? order : order.reversed());
        return l;
    }

    private static JsonArray rows(Call c, List<JsonObject> page) {
        JsonArray out = new JsonArray();
        for (JsonObject res : page) {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"id", "zymc", "zylx", "zyfm", "creatername", "creatertime"}) o.addProperty(k, Json.str(res, k, ""));
            for (String p : new String[] {"xs", "ls"}) {
                o.addProperty(p + "gkrc", Json.str(res, p + "gks", "0"));
                o.addProperty(p + "scrc", Json.str(res, p + "scs", "0"));
                o.addProperty(p + "xzrc", Json.str(res, p + "xzs", "0"));
            }
            out.add(o);
        }
        return out;
    }

    /** Facets of the found resources: each filter value present (counted without that facet's own filter). */
    private static Reply facets(Call c) {
        if (c.user() == null) return Reply.fail("user_0002", "no such user");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arr(c.seed("resource"), "facets")) {
            JsonObject facet = e.getAsJsonObject();
            String key = Json.str(facet, "key");
            JsonObject names = Json.obj(facet, "items");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject res : found(c, key)) {
                String v = Json.str(res, key, "");
                if (!v.isEmpty()) counts.merge(v, 1, Integer::sum);
            }
            if (counts.isEmpty()) continue;
            JsonArray items = new JsonArray();
            for (String v : names.keySet()) {
                if (!counts.containsKey(v)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("key", v);
                item.addProperty("value", Json.str(names, v) + " (" + counts.get(v) + ")");
                items.add(item);
            }
            JsonObject f = new JsonObject();
            f.addProperty("key", key);
            f.addProperty("value", Json.str(facet, "value"));
            f.add("items", items);
            out.add(f);
        }
        return Reply.ok().with("facetResults", out);
    }

    /** "xs" for students, "ls" for teachers: which counters a user's action moves. */
    private static String who(Call c) {
        return "01".equals(Json.str(c.user(), "usertype")) ? "ls" : "xs";
    }

    private static void count(Call c, JsonObject res, String what, int by) {
        String k = who(c) + what;
        res.addProperty(k, Math.max(0, Json.num(res, k, 0) + by));
    }

    private static Reply detail(Call c) {
        JsonObject res = visible(c, c.str("zyid", ""));
        if (res == null || "5".equals(Json.str(res, "zylx"))) return Reply.fail("zyxq_0001", "no such resource");
        count(c, res, "gks", 1);
        JsonObject d = new JsonObject();
        for (String k : new String[] {"id", "zymc", "zyjj", "zylx", "wzsjdnr", "creatername", "creatertime"}) d.addProperty(k, Json.str(res, k, ""));
        for (String k : new String[] {"xsgks", "lsgks", "xsscs", "lsscs", "xsxzs", "lsxzs"}) d.addProperty(k, Json.str(res, k, "0"));
        d.addProperty("sfwz", "3".equals(Json.str(res, "zylx")) ? "1" : "0");
        d.addProperty("sfsc", String.valueOf(MyRoutes.isCollected(c.state, c.loginid(), kind(res), Json.str(res, "id"))));
        d.add("zyfjList", Json.arr(res, "zyfjList").deepCopy());
        return Reply.ok(d);
    }

    private static Reply paper(Call c) {
        JsonObject res = visible(c, c.str("zxsjid", ""));
        if (res == null || !"5".equals(Json.str(res, "zylx"))) return Reply.fail("sjxq_0001", "no such paper");
        count(c, res, "gks", 1);
        JsonObject d = new JsonObject();
        d.addProperty("id", Json.str(res, "id"));
        d.addProperty("sjbt", Json.str(res, "zymc"));
        d.addProperty("scr", Json.str(res, "creatername", ""));
        d.addProperty("scsj", Json.str(res, "creatertime", ""));
        d.addProperty("xsgkcs", Json.str(res, "xsgks", "0"));
        d.addProperty("lsgkcs", Json.str(res, "lsgks", "0"));
        d.addProperty("xssccs", Json.str(res, "xsscs", "0"));
        d.addProperty("lssccs", Json.str(res, "lsscs", "0"));
        d.addProperty("sjsfsc", String.valueOf(MyRoutes.isCollected(c.state, c.loginid(), MyRoutes.PAPER, Json.str(res, "id"))));
        d.add("stlist", Json.arr(res, "stlist").deepCopy());
        return Reply.ok(d);
    }

    // ---------------------------------------------------------------- evaluations

    private static JsonArray evaluationsOf(State s) {
        return Json.arr(s.seed("resource"), "evaluations");
    }

    private static List<JsonObject> evaluationsOf(State s, String zyid, String pjlx) {
        return Json.filter(evaluationsOf(s), e -> zyid.equals(Json.str(e, "zyid")) && (pjlx.isEmpty() || pjlx.equals(Json.str(e, "pjlx"))));
    }

    private static double average(State s, String zyid, String pjlx) {
        return evaluationsOf(s, zyid, pjlx).stream().mapToInt(e -> Json.num(e, "pjfz", 0)).average().orElse(0);
    }

    private static Reply evaluate(Call c) {
        JsonObject res = visible(c, c.str("zyid", ""));
        if (res == null) return Reply.fail("zyxq_0001", "no such resource");
        int score = Json.num(c.body, "pjfz", 0);
        if (score < 1 || score > 10) return Reply.fail("zypj_0002", "score must be 1 to 10");
        String id = Json.str(res, "id");
        if (!Json.filter(evaluationsOf(c.state), e -> id.equals(Json.str(e, "zyid")) && c.loginid().equals(Json.str(e, "loginid"))).isEmpty()) {
            return Reply.fail("zypj_0001", "evaluated already");
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", c.state.newId("pj"));
        e.addProperty("zyid", id);
        e.addProperty("loginid", c.loginid());
        e.addProperty("pjlx", "ls".equals(who(c)) ? "02" : "01");
        e.addProperty("pjfz", String.valueOf(score));
        e.addProperty("pjnr", c.str("pjnr", ""));
        e.addProperty("pjsj", State.now());
        evaluationsOf(c.state).add(e);
        return Reply.ok(new JsonObject());
    }

    private static String oneDecimal(double d) {
        return String.format(Locale.ROOT, "%.1f", d);
    }

    private static Reply evaluations(Call c) {
        String zyid = c.str("zyid", "");
        if (find(c.state, zyid) == null) return Reply.fail("zyxq_0001", "no such resource");
        List<JsonObject> l = evaluationsOf(c.state, zyid, c.str("pjlx", ""));
        l.sort(Comparator.comparing((JsonObject e) -> Json.str(e, "pjsj", "")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject e : Paging.slice(l, c.page(), c.rows(10))) {
            JsonObject author = c.state.user(Json.str(e, "loginid"));
            JsonObject o = new JsonObject();
            o.addProperty("creatercode", Json.str(e, "loginid"));
            o.addProperty("username", Json.str(author, "username", ""));
            o.addProperty("tx", Json.str(author, "picture", ""));
            o.addProperty("pjfz", Json.str(e, "pjfz"));
            o.addProperty("pjnr", Json.str(e, "pjnr", ""));
            o.addProperty("pjsj", Json.str(e, "pjsj", ""));
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("xspjrc", String.valueOf(evaluationsOf(c.state, zyid, "01").size()));
        d.addProperty("xspjzhdf", oneDecimal(average(c.state, zyid, "01")));
        d.addProperty("lspjrc", String.valueOf(evaluationsOf(c.state, zyid, "02").size()));
        d.addProperty("lspjzhdf", oneDecimal(average(c.state, zyid, "02")));
        d.addProperty("sfypj", String.valueOf(!Json.filter(evaluationsOf(c.state),
                e -> zyid.equals(Json.str(e, "zyid")) && c.loginid().equals(Json.str(e, "loginid"))).isEmpty()));
        d.add("pjlist", rows);
        return Reply.ok(d);
    }
}
