package stubserver.routes;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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
 * "Wait for you to do questions" activities (/melmetix/dengnizuoti). Seed key "waityou":
 * explain (the introduction shown when no activity runs), topics [{ztid, ztmc, ztsm, synj (grade 08/09/10), kssj, jssj,
 * cyrsxz ("1" = participants limited), xzsr (the limit), hdsfzz ("1" = stopped by the admin), questions [{id, sx, tx
 * (01 choice, 02 blank, 03 answer), nd, stmc, sttg, stxj (explanation), stfjxxList (stem pictures), videos [{id, wjid,
 * wjmc, wjsc ms, spfm, ...}], practice [{id, sx, ptlxtg (stem), stxj (analysis)}]}]}], answers [{xscyhdid, ztid, synj,
 * xsloginid, tjsj, sfpy ("1" = good answer), pjjg (prize 1/2/3), pjsj, pyrloginid (marking teacher), answers [{stid, sx,
 * tmlx, xszdjgfjList [files], comment {pyzt, pysj, stdtpyxxList [files]}}]}], files (seeded pictures).
 * Times (kssj, jssj, tjsj, pjsj, pysj) are "yyyy-MM-dd HH:mm:ss" or "+N HH:mm:ss" / "-N HH:mm:ss" (N days from today), so the current period stays
 * current. Status hdzt: 01 not started, 02 running, 03 ended, 04 ended with prizes given. Explanations, videos and
 * practice are given out only once the activity has ended; a student answers a topic once, while it runs, within the limit.
 * getTopicDetail flags: stfj stem pictures, xtxj explanations, jjsp videos, gglx practice (jzpx: questions keep their order).
 */
public class WaitYouRoutes implements Routes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router r) {
        r.post("/melmetix/dengnizuoti/getActivityExplain", c -> Reply.ok(Json.str(c.seed("waityou"), "explain", "")));
        r.post("/melmetix/dengnizuoti/getActivityList", c -> {
            if (c.user() == null) return fail("user_0002");
            JsonArray out = new JsonArray();
            for (JsonObject t : current(c.state)) out.add(activity(c.state, t, c.loginid()));
            return Reply.ok(out).with("msgcode", "");
        });
        r.post("/melmetix/dengnizuoti/getTopicDetail", WaitYouRoutes::topicDetail);
        r.post("/melmetix/dengnizuoti/saveAnswer", WaitYouRoutes::save);
        r.post("/melmetix/dengnizuoti/checkAnswer", c -> {
            JsonObject p = Json.find(answers(c.state), "xscyhdid", c.str("xscyhdid"));
            if (p == null) return Reply.ok(new JsonArray());
            // others' answers are shown only once a teacher marked them good
            if (!Json.str(p, "xsloginid", "").equals(c.loginid()) && !"1".equals(Json.str(p, "sfpy"))) {
                return Reply.fail("dnlzt_0007", "not your answer");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.arr(p, "answers")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject cm = a.has("comment") ? a.getAsJsonObject("comment") : new JsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("id", Json.str(p, "xscyhdid") + "_" + Json.str(a, "stid"));
                d.addProperty("stid", Json.str(a, "stid"));
                d.addProperty("sx", Json.str(a, "sx", ""));
                d.addProperty("tmlx", Json.str(a, "tmlx", ""));
                d.add("xszdjgfjList", Json.arr(a, "xszdjgfjList").deepCopy());
                d.addProperty("pyrloginid", cm.has("pysj") ? Json.str(p, "pyrloginid", "") : "");
                d.addProperty("pysj", time(Json.str(cm, "pysj", "")));
                d.addProperty("pyzt", Json.str(cm, "pyzt", "0"));
                d.add("stdtpyxxList", Json.arr(cm, "stdtpyxxList").deepCopy());
                out.add(d);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/dengnizuoti/getExcellentAnswerList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : participants(c.state, c.str("hdztid"))) {
                if ("1".equals(Json.str(p, "sfpy"))) out.add(answerer(c.state, p));
            }
            return Reply.ok(out).with("msgcode", "");
        });
        r.post("/melmetix/dengnizuoti/searchAnswerList", c -> {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject p : participants(c.state, c.str("hdztid"))) ranked.add(answerer(c.state, p));
            return rows(ranked, c.page(), c.rows(300));
        });
        r.post("/melmetix/dengnizuoti/searchMeAnswerList", c -> {
            for (JsonObject p : participants(c.state, c.str("hdztid"))) {
                if (Json.str(p, "xsloginid", "").equals(c.loginid())) return Reply.ok(answerer(c.state, p));
            }
            return Reply.ok();
        });
        r.post("/melmetix/dengnizuoti/historyActivityList", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : Json.filter(topics(c.state), t -> ended(t))) l.add(activity(c.state, t, c.loginid()));
            l.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "jssj")).reversed());
            return rows(l, c.page(), c.rows(10));
        });
        r.post("/melmetix/dengnizuoti/participateActivityList", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : Json.filter(answers(c.state), p -> Json.str(p, "xsloginid", "").equals(c.loginid()))) {
                JsonObject t = topic(c.state, Json.str(p, "ztid"));
                if (t != null) l.add(activity(c.state, t, c.loginid()));
            }
            l.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "tjsj")).reversed());
            return rows(l, c.page(), c.rows(10));
        });
        // home tab card: the running topic of the student's grade (else any running one)
        r.provide("home.dnlzt", WaitYouRoutes::card);
        r.provide("home.dnyzt", WaitYouRoutes::card);
    }

    private static Object card(Call c) {
        List<JsonObject> now = Json.filter(Json.toArray(current(c.state)), t -> "02".equals(status(c.state, t)));
        if (now.isEmpty()) return null;
        String nj = grade(c.state, c.loginid());
        JsonObject t = now.stream().filter(o -> Json.str(o, "synj", "").equals(nj)).findFirst().orElse(now.get(0));
        JsonObject o = new JsonObject();
        o.addProperty("sfmf", "1");
        o.addProperty("ggy", Json.str(t, "ztmc", ""));
        return o;
    }

    private static Reply topicDetail(Call c) {
        JsonObject t = topic(c.state, c.str("hdztid"));
        if (t == null) return fail("dnlzt_0004");
        String me = c.loginid();
        boolean open = ended(t);
        JsonObject d = new JsonObject();
        for (String k : new String[] {"cyrsxz", "hdsfzz", "synj", "xzsr", "ztid", "ztmc", "ztsm"}) d.addProperty(k, Json.str(t, k, ""));
        d.addProperty("kssj", time(Json.str(t, "kssj")));
        d.addProperty("jssj", time(Json.str(t, "jssj")));
        d.addProperty("sfcy", mine(c.state, t, me) == null ? "0" : "1");
        JsonArray qs = new JsonArray();
        for (JsonElement e : Json.arr(t, "questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[] {"id", "sx", "tx", "nd", "stmc", "sttg", "synj"}) o.addProperty(k, Json.str(q, k, k.equals("synj") ? Json.str(t, "synj", "") : ""));
            o.add("stfjxxList", "1".equals(c.str("stfj")) ? Json.arr(q, "stfjxxList").deepCopy() : new JsonArray());
            o.addProperty("stxj", open && "1".equals(c.str("xtxj")) ? Json.str(q, "stxj", "") : "");
            JsonArray sub = new JsonArray();
            if (open && "1".equals(c.str("jjsp"))) {
                for (JsonElement v : Json.arr(q, "videos")) {
                    JsonObject x = v.getAsJsonObject().deepCopy();
                    x.addProperty("xjdxlx", "01");
                    sub.add(x);
                }
            }
            if (open && "1".equals(c.str("gglx"))) {
                for (JsonElement v : Json.arr(q, "practice")) {
                    JsonObject x = v.getAsJsonObject().deepCopy();
                    x.addProperty("xjdxlx", "02");
                    sub.add(x);
                }
            }
            o.add("xjspstxxList", sub);
            qs.add(o);
        }
        d.addProperty("sts", String.valueOf(qs.size()));
        d.add("stxxList", qs);
        return Reply.ok(d).with("msgcode", "");
    }

    private static Reply save(Call c) {
        JsonObject t = topic(c.state, c.str("hdztid"));
        String me = c.str("xsloginid");
        if (me == null || me.isEmpty() || c.state.user(me) == null) return Reply.fail("user_0002");
        if (t == null || !"02".equals(status(c.state, t))) return Reply.fail("dnlzt_0004");
        if (mine(c.state, t, me) != null) return Reply.fail("dnlzt_0006");
        if ("1".equals(Json.str(t, "cyrsxz")) && participants(c.state, Json.str(t, "ztid")).size() >= Json.num(t, "xzsr", 0)) {
            return Reply.fail("dnlzt_0005");
        }
        JsonArray stored = new JsonArray();
        for (JsonElement e : c.arr("xszdxxList")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = Json.find(Json.arr(t, "questions"), "id", Json.str(a, "stid"));
            if (q == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("stid", Json.str(q, "id"));
            o.addProperty("sx", Json.str(q, "sx", ""));
            o.addProperty("tmlx", Json.str(q, "tx", ""));
            JsonArray files = new JsonArray();
            for (JsonObject f : Json.filter(Json.arr(a, "xszdjgfjList"), f -> !Json.str(f, "wjid", "").isEmpty())) files.add(f.deepCopy());
            o.add("xszdjgfjList", files);
            stored.add(o);
        }
        JsonObject p = new JsonObject();
        p.addProperty("xscyhdid", c.state.newId(""));
        p.addProperty("ztid", Json.str(t, "ztid"));
        p.addProperty("synj", Json.str(t, "synj", ""));
        p.addProperty("xsloginid", me);
        p.addProperty("tjsj", State.now());
        p.addProperty("sfpy", "0");
        p.addProperty("pjjg", "");
        p.addProperty("pjsj", "");
        p.add("answers", stored);
        answers(c.state).add(p);
        return Reply.ok(new JsonObject());
    }

    // ---- state ----

    static JsonArray topics(State s) {
        return Json.arr(s.seed("waityou"), "topics");
    }

    static JsonArray answers(State s) {
        return Json.arr(s.seed("waityou"), "answers");
    }

    static JsonObject topic(State s, String ztid) {
        return Json.find(topics(s), "ztid", ztid);
    }

    /** Participations of a topic in submission order (the ranking of the active-answer list). */
    static List<JsonObject> participants(State s, String ztid) {
        List<JsonObject> l = Json.filter(answers(s), p -> Json.str(p, "ztid", "").equals(ztid));
        l.sort(Comparator.comparing((JsonObject p) -> time(Json.str(p, "tjsj", ""))));
        return l;
    }

    static JsonObject mine(State s, JsonObject t, String loginid) {
        for (JsonObject p : participants(s, Json.str(t, "ztid"))) {
            if (Json.str(p, "xsloginid", "").equals(loginid)) return p;
        }
        return null;
    }

    /** The latest started topic of each grade, by grade. */
    static List<JsonObject> current(State s) {
        List<JsonObject> out = new ArrayList<>();
        String now = LocalDateTime.now().format(TIME);
        for (JsonObject t : Json.filter(topics(s), t -> time(Json.str(t, "kssj")).compareTo(now) <= 0)) {
            JsonObject same = out.stream().filter(o -> Json.str(o, "synj", "").equals(Json.str(t, "synj", ""))).findFirst().orElse(null);
            if (same == null) {
                out.add(t);
            } else if (time(Json.str(t, "kssj")).compareTo(time(Json.str(same, "kssj"))) > 0) {
                out.set(out.indexOf(same), t);
            }
        }
        out.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "synj", "")));
        return out;
    }

    static boolean ended(JsonObject t) {
        return "1".equals(Json.str(t, "hdsfzz")) || time(Json.str(t, "jssj")).compareTo(LocalDateTime.now().format(TIME)) < 0;
    }

    static String status(State s, JsonObject t) {
        if (time(Json.str(t, "kssj")).compareTo(LocalDateTime.now().format(TIME)) > 0) return "01";
        if (!ended(t)) return "02";
        for (JsonObject p : participants(s, Json.str(t, "ztid"))) {
            if (!Json.str(p, "pjjg", "").isEmpty()) return "04";
        }
        return "03";
    }

    /** A topic as the activity lists show it, with the student's own participation. */
    static JsonObject activity(State s, JsonObject t, String loginid) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"ztid", "ztmc", "ztsm", "synj", "cyrsxz", "xzsr"}) o.addProperty(k, Json.str(t, k, ""));
        o.addProperty("hdsfzz", Json.str(t, "hdsfzz", "0"));
        o.addProperty("kssj", time(Json.str(t, "kssj")));
        o.addProperty("jssj", time(Json.str(t, "jssj")));
        String st = status(s, t);
        o.addProperty("hdzt", st);
        long left = LocalDateTime.parse(time(Json.str(t, "jssj")), TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis();
        o.addProperty("djs", "02".equals(st) ? String.valueOf(left) : "");
        o.addProperty("sjcyzrs", String.valueOf(participants(s, Json.str(t, "ztid")).size()));
        JsonObject p = mine(s, t, loginid);
        o.addProperty("sfcy", p == null ? "0" : "1");
        o.addProperty("xscyhdid", p == null ? "" : Json.str(p, "xscyhdid"));
        o.addProperty("tjsj", p == null ? "" : time(Json.str(p, "tjsj", "")));
        o.addProperty("sfpy", p == null ? "0" : Json.str(p, "sfpy", "0"));
        o.addProperty("pjjg", p == null ? "" : Json.str(p, "pjjg", ""));
        o.addProperty("pjsj", p == null ? "" : time(Json.str(p, "pjsj", "")));
        o.addProperty("sfpj", p == null || Json.str(p, "pjjg", "").isEmpty() ? "0" : "1");
        return o;
    }

    /** A participation with the student's name, picture, school and district (school only with a practice class). */
    static JsonObject answerer(State s, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("hdztid", Json.str(p, "ztid"));
        for (String k : new String[] {"xscyhdid", "synj", "xsloginid", "sfpy", "pjjg"}) o.addProperty(k, Json.str(p, k, ""));
        o.addProperty("sfpj", Json.str(p, "pjjg", "").isEmpty() ? "0" : "1");
        JsonObject u = s.user(Json.str(p, "xsloginid"));
        o.addProperty("xsxm", u == null ? "" : Json.str(u, "username", ""));
        o.addProperty("xstx", u == null ? "" : Json.str(u, "picture", ""));
        String school = "", area = "";
        for (JsonObject cl : ClassRoutes.classesOf(s, Json.str(p, "xsloginid"))) {
            if (!"0".equals(Json.str(cl, "bjxz"))) continue;
            JsonArray orgs = Json.arr(s.seed("school"), "orgs");
            JsonObject sc = Json.find(orgs, "id", Json.str(cl, "sszzjgid"));
            if (sc == null) continue;
            school = Json.str(sc, "orgname", "");
            JsonObject up = Json.find(orgs, "id", Json.str(sc, "parentid"));
            area = up == null ? "" : Json.str(up, "orgname", "");
            break;
        }
        o.addProperty("ssxx", school);
        o.addProperty("ssdq", area);
        return o;
    }

    /** The student's grade: that of the practice class (nj), else "". */
    static String grade(State s, String loginid) {
        for (JsonObject cl : ClassRoutes.classesOf(s, loginid)) {
            if ("0".equals(Json.str(cl, "bjxz"))) return Json.str(cl, "nj", "");
        }
        return "";
    }

    /** "+N HH:mm:ss" / "-N HH:mm:ss" days from today, else the time as written. */
    static String time(String v) {
        if (v == null) return "";
        if (v.startsWith("+") || v.startsWith("-")) {
            String[] p = v.substring(1).trim().split(" ", 2);
            int days = Integer.parseInt(p[0]) * (v.startsWith("-") ? -1 : 1);
            return LocalDate.now().plusDays(days) + " " + (p.length > 1 ? p[1] : "00:00:00");
        }
        return v;
    }

    private static Reply rows(List<JsonObject> all, int page, int rows) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.addProperty("msgCode", "");
        o.addProperty("page", String.valueOf(page));
        o.addProperty("records", String.valueOf(all.size()));
        o.addProperty("total", String.valueOf(Paging.pages(all.size(), rows)));
        o.add("rows", Json.toArray(Paging.slice(all, page, rows)));
        return Reply.json(o);
    }

    private static Reply fail(String code) {
        return Reply.fail(code).with("msgcode", code);
    }
}
