package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.Call;
import stubserver.Json;
import stubserver.Paging;
import stubserver.Reply;
import stubserver.Routes;
import stubserver.Router;
import stubserver.State;

/**
 * Weekend lectures (/melmetix/weekend/*, seed key "weekend") and the home-tab card "home.zmkj".
 * Topics are two-level (first-level topics with second-level lectures); the topic marked "dqkj" "1"
 * is the one running now, the others are the past ones. A course is watchable when it is an open
 * class (kclx "1") or the student holds the weekend product (MyRoutes.product "zmkj"): an order of it
 * whose ddzt test code set "02" (paid). Otherwise its detail, tasks and answers are refused
 * (msgCode zmkj_0010). Comments, collections and play counts change the live state. Seed times may be
 * "+N HH:mm:ss" / "-N HH:mm:ss" (days from today); a course has been broadcast once its datetime passed.
 * functionPay / getZmkjQfjcZlXq are served by ThousandthRoutes (from "trial" and "column" here).
 */
public class WeekendRoutes implements Routes {
    static final String KEY = "weekend";
    static final String LOCKED = "zmkj_0010";

    @Override
    public void register(Router r) {
        r.post("/melmetix/weekend/weekendHomePage", c -> {
            JsonObject body = new JsonObject();
            body.addProperty("isSuccess", "true");
            body.addProperty("msgCode", "");
            JsonArray yg = new JsonArray();
            for (JsonObject n : Json.filter(Json.arr(c.seed(KEY), "notices"), n -> true)) {
                JsonObject o = new JsonObject();
                o.addProperty("ygnr", Json.str(n, "ygnr"));
                yg.add(o);
            }
            body.add("yg", yg);
            JsonObject cur = current(c.state);
            if (cur != null) {
                JsonObject zzkj = new JsonObject();
                JsonObject yj = new JsonObject();
                yj.addProperty("id", Json.str(cur, "id"));
                yj.addProperty("ztmc", Json.str(cur, "ztmc"));
                zzkj.add("zzkjYjztList", yj);
                JsonArray ej = new JsonArray();
                for (JsonObject ch : Json.filter(Json.arr(cur, "children"), o -> true)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Json.str(ch, "id"));
                    o.addProperty("ztmc", Json.str(ch, "ztmc"));
                    o.addProperty("sfmr", Json.str(ch, "sfmr", "0"));
                    ej.add(o);
                }
                zzkj.add("zzkjEjztList", ej);
                JsonArray kc = new JsonArray();
                for (JsonObject k : coursesOf(c.state, Json.str(cur, "id"), false)) kc.add(shortCourse(k));
                zzkj.add("zzkjKcxxList", kc);
                body.add("zzkj", zzkj);
            }
            JsonArray wqhg = new JsonArray();
            for (JsonObject t : Json.filter(Json.arr(c.seed(KEY), "topics"), t -> !"1".equals(Json.str(t, "dqkj")))) {
                JsonObject o = new JsonObject();
                o.addProperty("ztid", Json.str(t, "id"));
                o.addProperty("ztmc", Json.str(t, "ztmc"));
                JsonArray kc = new JsonArray();
                for (JsonObject k : coursesOf(c.state, Json.str(t, "id"), true)) {
                    if (broadcast(k)) kc.add(listCourse(c, k));
                }
                o.add("zmkjKcxxList", kc);
                wqhg.add(o);
            }
            body.add("wqhg", wqhg);
            return Reply.json(body);
        });
        r.post("/melmetix/weekend/getSecondTopicCourses", c -> {
            if (topic(c.state, c.str("ztid", "")) == null) return Reply.fail("zmkj_0011", "no such topic");
            JsonArray out = new JsonArray();
            for (JsonObject k : coursesOf(c.state, c.str("ztid"), false)) out.add(shortCourse(k));
            return Reply.ok(out);
        });
        r.post("/melmetix/weekend/getPastReviewListTopics", c -> {
            String sel = c.str("ztid", "");
            JsonObject parent = parentOf(c.state, sel);
            JsonArray out = new JsonArray();
            for (JsonObject t : Json.filter(Json.arr(c.seed(KEY), "topics"), t -> true)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(t, "id"));
                o.addProperty("ztmc", Json.str(t, "ztmc"));
                o.addProperty("sfmr", t == parent ? "1" : "0");
                JsonArray ch = new JsonArray();
                for (JsonObject e : Json.filter(Json.arr(t, "children"), e -> true)) {
                    JsonObject x = new JsonObject();
                    x.addProperty("id", Json.str(e, "id"));
                    x.addProperty("ztmc", Json.str(e, "ztmc"));
                    ch.add(x);
                }
                o.add("childe", ch);
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/weekend/getPastReviewListCourses", c -> {
            String ztid = c.str("ztid", ""), kcbt = c.str("kcbt", "").trim(), sxid = c.str("sxid", "");
            String from = c.str("starttime", ""), to = c.str("endtime", "");
            List<JsonObject> all = ztid.isEmpty() ? Json.filter(Json.arr(c.seed(KEY), "courses"), k -> true)
                    : coursesOf(c.state, ztid, true);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject k : all) {
                String t = WaitYouRoutes.time(Json.str(k, "datetime"));
                if (!kcbt.isEmpty() && !Json.str(k, "kcbt", "").toLowerCase(Locale.ROOT).contains(kcbt.toLowerCase(Locale.ROOT))) continue;
                if (!sxid.isEmpty() && !sxid.equals(Json.str(k, "sxid"))) continue;
                if (!from.isEmpty() && t.compareTo(from) < 0) continue;
                if (!to.isEmpty() && t.compareTo(to) > 0) continue;
                hits.add(k);
            }
            hits.sort(Comparator.comparing((JsonObject k) -> WaitYouRoutes.time(Json.str(k, "datetime"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject k : Paging.slice(hits, c.page(), c.rows(10))) list.add(listCourse(c, k));
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(hits.size()));
            d.add("zmkjKcxxList", list);
            return Reply.ok(d);
        });
        r.post("/melmetix/weekend/getFilterConditions", c -> Reply.ok(Json.arr(c.seed(KEY), "filters").deepCopy()));
        r.post("/melmetix/weekend/getCourseDetail", c -> {
            JsonObject k = course(c.state, c.str("kcid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            if (!canWatch(c.state, c.loginid(), k)) return Reply.fail(LOCKED, "subscribe to watch this course");
            String kcid = Json.str(k, "id");
            JsonObject d = new JsonObject();
            JsonArray tasks = new JsonArray();
            int questions = 0;
            for (JsonObject t : tasksOf(c.state, kcid)) {
                JsonObject o = t.deepCopy();
                o.addProperty("spid", kcid);
                if (!"02".equals(Json.str(t, "tcdxlx"))) questions++;
                tasks.add(o);
            }
            d.addProperty("lxtTotal", String.valueOf(questions));
            d.add("spttxxList", tasks);
            JsonObject wj = new JsonObject();
            for (String f : new String[] {"wjid", "kcbt", "kcjj", "lszp", "zjls", "lsjj", "nj", "cb"}) {
                wj.addProperty(f, Json.str(k, f, ""));
            }
            wj.addProperty("sfsc", MyRoutes.isCollected(c.state, c.loginid(), MyRoutes.VIDEO, kcid) ? "1" : "0");
            d.add("kcWjZsd", wj);
            JsonArray same = new JsonArray();
            for (JsonObject o : coursesOf(c.state, Json.str(k, "ztid"), false)) same.add(listCourse(c, o));
            d.add("zmkjKcxxList", same);
            List<JsonObject> cs = commentsOf(c.state, kcid);
            d.add("pjxxList", Json.toArray(Paging.slice(cs, 1, 10)));
            JsonObject tj = new JsonObject();
            tj.addProperty("id", kcid);
            tj.addProperty("bfcs", String.valueOf(Json.num(k, "bfcs", 0)));
            tj.addProperty("scs", String.valueOf(Json.num(k, "scs", 0)));
            d.add("zmkjKctjxx", tj);
            return Reply.ok(d);
        });
        r.post("/melmetix/weekend/getEvaluateList", c -> {
            JsonObject k = course(c.state, c.str("kcid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            List<JsonObject> cs = commentsOf(c.state, Json.str(k, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(cs.size()));
            d.add("pjxxList", Json.toArray(Paging.slice(cs, c.page(), c.rows(10))));
            return Reply.ok(d);
        });
        r.post("/melmetix/weekend/sendEvaluate", c -> {
            JsonObject k = course(c.state, c.str("kcid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            JsonObject u = c.user();
            if (u == null) return Reply.fail("zmkj_0020", "unknown user");
            int score = c.num("pjfz", -1);
            if (score < 1 || score > 10) return Reply.fail("zmkj_0021", "score must be 1-10");
            JsonObject e = new JsonObject();
            e.addProperty("id", c.state.newId("pj"));
            e.addProperty("kcid", Json.str(k, "id"));
            e.addProperty("loginid", c.loginid());
            e.addProperty("creatername", Json.str(u, "username", ""));
            e.addProperty("picture", Json.str(u, "picture", ""));
            e.addProperty("pjfz", String.valueOf(score));
            e.addProperty("pjnr", c.str("pjnr", ""));
            e.addProperty("datetime", State.now());
            Json.arr(c.seed(KEY), "comments").add(e);
            return Reply.ok(new JsonObject());
        });
        r.post("/melmetix/weekend/collect", c -> {
            JsonObject k = course(c.state, c.str("kcid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            if (c.user() == null) return Reply.fail("zmkj_0020", "unknown user");
            String kcid = Json.str(k, "id");
            if (!MyRoutes.isCollected(c.state, c.loginid(), MyRoutes.VIDEO, kcid)) {
                k.addProperty("scs", String.valueOf(Json.num(k, "scs", 0) + 1));
            }
            JsonObject item = new JsonObject();
            item.addProperty("spid", kcid);
            item.addProperty("kcid", kcid);
            item.addProperty("scly", "2");
            for (String f : new String[] {"kcbt", "kcfm", "kclx", "ztid", "nj", "cb"}) item.addProperty(f, Json.str(k, f, ""));
            item.addProperty("sc", mmss(Json.num(k, "wjsc", 0)));
            MyRoutes.collect(c.state, c.loginid(), MyRoutes.VIDEO, item);
            return Reply.ok(new JsonObject());
        });
        r.post("/melmetix/weekend/cancelCollect", c -> {
            JsonObject k = course(c.state, c.str("kcid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            if (MyRoutes.uncollect(c.state, c.loginid(), MyRoutes.VIDEO, Json.str(k, "id"))) {
                k.addProperty("scs", String.valueOf(Math.max(0, Json.num(k, "scs", 0) - 1)));
            }
            return Reply.ok(new JsonObject());
        });
        r.post("/melmetix/weekend/getShowTaskInfo", c -> {
            JsonObject k = course(c.state, c.str("kcid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            if (!canWatch(c.state, c.loginid(), k)) return Reply.fail(LOCKED, "subscribe to watch this course");
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject t : tasksOf(c.state, Json.str(k, "id"))) if (!"02".equals(Json.str(t, "tcdxlx"))) qs.add(t);
            JsonArray open = new JsonArray();
            for (JsonObject t : qs) {
                if (answer(c.state, c.loginid(), Json.str(t, "id")) != null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ttwz", Json.str(t, "wzhTtwz", ""));
                o.addProperty("tx", Json.str(t, "tx"));
                String at = Json.str(t, "wzhTtwz", "");
                o.addProperty("yddttwz", at.isEmpty() ? "" : mmss(Json.num(t, "wzhTtwz", 0)));
                open.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("kcid", Json.str(k, "id"));
            d.addProperty("flag", !qs.isEmpty() && open.size() == 0 ? "2" : open.size() < qs.size() ? "1" : "0");
            d.add("zmkjTtxxList", open);
            return Reply.ok(d);
        });
        r.post("/melmetix/weekend/videoShowTaskAnswer", c -> {
            JsonObject k = course(c.state, c.str("spid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            if (c.user() == null) return Reply.fail("zmkj_0020", "unknown user");
            if (!canWatch(c.state, c.loginid(), k)) return Reply.fail(LOCKED, "subscribe to watch this course");
            JsonArray dt = c.arr("dtlist");
            if (dt == null || dt.size() == 0) return Reply.fail("zmkj_0022", "no answers");
            boolean allRight = true;
            for (JsonElement e : dt) {
                JsonObject in = e.getAsJsonObject();
                JsonObject t = Json.find(Json.arr(c.seed(KEY), "tasks"), "id", Json.str(in, "ttid"));
                if (t == null || !Json.str(k, "id").equals(Json.str(t, "kcid"))) return Reply.fail("zmkj_0023", "no such question in this course");
                boolean right = isRight(t, Json.str(in, "dtjg", ""));
                allRight &= right;
                JsonObject a = answer(c.state, c.loginid(), Json.str(t, "id"));
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("loginid", c.loginid());
                    a.addProperty("ttid", Json.str(t, "id"));
                    answers(c.state).add(a);
                }
                a.addProperty("dtjg", Json.str(in, "dtjg", ""));
                a.addProperty("sfzq", right ? "1" : "0");
                a.addProperty("dtsj", State.now());
            }
            return Reply.ok(allRight ? "1" : "0");
        });
        r.post("/melmetix/weekend/saveCoursePlayEnd", c -> {
            JsonObject k = course(c.state, c.str("kcid", ""));
            if (k == null) return Reply.fail("zmkj_0012", "no such course");
            if (c.user() == null) return Reply.fail("zmkj_0020", "unknown user");
            long ms = Math.max(0, c.num("gksc", 0));
            k.addProperty("bfcs", String.valueOf(Json.num(k, "bfcs", 0) + 1));
            JsonObject w = null;
            for (JsonObject o : Json.filter(watches(c.state), o -> c.loginid().equals(Json.str(o, "loginid"))
                    && Json.str(k, "id").equals(Json.str(o, "kcid")))) w = o;
            if (w == null) {
                w = new JsonObject();
                w.addProperty("loginid", c.loginid());
                w.addProperty("kcid", Json.str(k, "id"));
                watches(c.state).add(w);
            }
            w.addProperty("ztid", c.str("ztid", ""));
            w.addProperty("gksc", String.valueOf(Json.num(w, "gksc", 0) + ms));
            w.addProperty("time", State.now());
            return Reply.ok(new JsonObject());
        });

        // Home tab card: the weekend column and its running topic.
        r.provide("home.zmkj", c -> {
            JsonObject st = c.seed(KEY);
            JsonObject cur = current(c.state);
            JsonObject card = new JsonObject();
            card.addProperty("zmkjlx", Json.str(st, "zmkjlx", "0"));
            card.addProperty("sfmf", Json.str(st, "sfmf", "2"));
            card.addProperty("bt", Json.str(st, "bt", ""));
            card.addProperty("ggy", cur == null ? Json.str(st, "ggy", "") : Json.str(cur, "ggy", Json.str(cur, "ztmc")));
            return card;
        });
    }

    // ---------------------------------------------------------------- purchase check

    /** Open classes (kclx "1") are free; any other course needs the weekend product paid (by test code). */
    static boolean canWatch(State s, String loginid, JsonObject course) {
        return "1".equals(Json.str(course, "kclx")) || subscribed(s, loginid);
    }

    static boolean subscribed(State s, String loginid) {
        JsonObject p = MyRoutes.product(s, "zmkj");
        if (p == null || loginid == null) return false;
        return ThousandthRoutes.subscribedSince(s, loginid, Json.str(p, "cpid")) != null;
    }

    // ---------------------------------------------------------------- topics and courses

    private static JsonObject current(State s) {
        return Json.find(Json.arr(s.seed(KEY), "topics"), "dqkj", "1");
    }

    /** A first- or second-level topic by id, or null. */
    private static JsonObject topic(State s, String id) {
        JsonObject t = Json.find(Json.arr(s.seed(KEY), "topics"), "id", id);
        if (t != null) return t;
        for (JsonObject p : Json.filter(Json.arr(s.seed(KEY), "topics"), o -> true)) {
            JsonObject ch = Json.find(Json.arr(p, "children"), "id", id);
            if (ch != null) return ch;
        }
        return null;
    }

    /** The first-level topic that is or holds this id, or null. */
    private static JsonObject parentOf(State s, String id) {
        for (JsonObject p : Json.filter(Json.arr(s.seed(KEY), "topics"), o -> true)) {
            if (id.equals(Json.str(p, "id")) || Json.find(Json.arr(p, "children"), "id", id) != null) return p;
        }
        return null;
    }

    /** Courses filed under the topic ztid (and, with deep, under its second-level topics), oldest first. */
    private static List<JsonObject> coursesOf(State s, String ztid, boolean deep) {
        List<String> ids = new ArrayList<>();
        ids.add(ztid);
        JsonObject t = Json.find(Json.arr(s.seed(KEY), "topics"), "id", ztid);
        if (deep && t != null) {
            for (JsonObject ch : Json.filter(Json.arr(t, "children"), o -> true)) ids.add(Json.str(ch, "id"));
        }
        List<JsonObject> out = Json.filter(Json.arr(s.seed(KEY), "courses"), k -> ids.contains(Json.str(k, "ztid")));
        out.sort(Comparator.comparing((JsonObject k) -> WaitYouRoutes.time(Json.str(k, "datetime"))));
        return out;
    }

    private static JsonObject course(State s, String kcid) {
        return Json.find(Json.arr(s.seed(KEY), "courses"), "id", kcid);
    }

    private static List<JsonObject> tasksOf(State s, String kcid) {
        List<JsonObject> out = Json.filter(Json.arr(s.seed(KEY), "tasks"), t -> kcid.equals(Json.str(t, "kcid")));
        out.sort(Comparator.comparingInt((JsonObject t) -> Json.num(t, "px", 0)));
        return out;
    }

    /** Newest first. */
    private static List<JsonObject> commentsOf(State s, String kcid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Json.filter(Json.arr(s.seed(KEY), "comments"), e -> kcid.equals(Json.str(e, "kcid")))) {
            JsonObject o = e.deepCopy();
            o.addProperty("datetime", WaitYouRoutes.time(Json.str(e, "datetime")));
            out.add(0, o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "datetime", "")).reversed());
        return out;
    }

    private static boolean broadcast(JsonObject k) {
        return WaitYouRoutes.time(Json.str(k, "datetime")).compareTo(State.now()) <= 0;
    }

    /** The fields of a course row on the home page and in second-level topic lists. */
    private static JsonObject shortCourse(JsonObject k) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"id", "kcbt", "kcfm", "kclx", "lsjj", "zjls"}) o.addProperty(f, Json.str(k, f, ""));
        o.addProperty("datetime", WaitYouRoutes.time(Json.str(k, "datetime")));
        o.addProperty("sfkbf", broadcast(k) ? "1" : "0");
        return o;
    }

    /** A course row with its counts, the caller's collection and the average evaluation. */
    private static JsonObject listCourse(Call c, JsonObject k) {
        JsonObject o = shortCourse(k);
        String kcid = Json.str(k, "id");
        for (String f : new String[] {"nj", "cb", "ksmc", "zmlmc", "jmlmc"}) o.addProperty(f, Json.str(k, f, ""));
        o.addProperty("wjsc", String.valueOf(Json.num(k, "wjsc", 0)));
        o.addProperty("spsc", String.valueOf(Json.num(k, "wjsc", 0)));
        o.addProperty("bfcs", String.valueOf(Json.num(k, "bfcs", 0)));
        o.addProperty("scs", String.valueOf(Json.num(k, "scs", 0)));
        o.addProperty("gks", String.valueOf(Json.num(k, "bfcs", 0)));
        boolean mine = MyRoutes.isCollected(c.state, c.loginid(), MyRoutes.VIDEO, kcid);
        o.addProperty("sfsc", mine ? "1" : "0");
        o.addProperty("scid", mine ? kcid : "");
        List<JsonObject> cs = commentsOf(c.state, kcid);
        double sum = 0;
        for (JsonObject e : cs) sum += Json.num(e, "pjfz", 0);
        o.addProperty("pjrc", String.valueOf(cs.size()));
        o.addProperty("pjdf", cs.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / cs.size()));
        return o;
    }

    // ---------------------------------------------------------------- answers and watching

    private static JsonArray answers(State s) {
        return s.part("weekend.answers", JsonArray::new);
    }

    private static JsonArray watches(State s) {
        return s.part("weekend.watches", JsonArray::new);
    }

    private static JsonObject answer(State s, String loginid, String ttid) {
        for (JsonObject a : Json.filter(answers(s), a -> loginid.equals(Json.str(a, "loginid")) && ttid.equals(Json.str(a, "ttid")))) {
            return a;
        }
        return null;
    }

    /** Choice ("01"): the same letters in any order; fill-in ("02"): the blanks joined by ","; else any answer. */
    static boolean isRight(JsonObject task, String given) {
        String g = given == null ? "" : given.trim();
        if (g.isEmpty()) return false;
        if ("01".equals(Json.str(task, "tx"))) return AcademicRoutes.norm("01", Json.str(task, "ckda", "")).equals(AcademicRoutes.norm("01", g));
        if ("02".equals(Json.str(task, "tx"))) {
            StringBuilder right = new StringBuilder();
            for (JsonObject b : Json.filter(Json.arr(task, "tktList"), b -> true)) {
                if (!Json.str(b, "tktda", "").isEmpty()) right.append(right.length() > 0 ? "," : "").append(Json.str(b, "tktda"));
            }
            return right.toString().replace(" ", "").equalsIgnoreCase(g.replace(" ", "").replace("$", ""));
        }
        return true;
    }

    private static String mmss(int ms) {
        int s = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }
}
