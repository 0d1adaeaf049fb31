package stubserver.routes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
 * Help each other (/melmetix/helpEachOther, except the common-problem paths of MyRoutes). Seed key "help":
 * questions {id, fbrid, fbnr, fbsj, wtlx 01 help / 02 share, qzdxlx 01 classes / 02 teachers, qzfxdx (ids, comma
 * list), qzfxdxmc, gkfw, sfbjjh, sfpb, nrxxList [{wjid, wjlx 01 picture / 02 voice, ...}]}, answers {id, wtfbxxid,
 * hdrid, hddxlx, hdnr, hdsj, sfpb, nrxxList}, experts {important, national} (teacher loginids), files (seeded
 * attachments). Posts and answers are stored; lists filter by class, by the teachers asked, by poster and answerer.
 */
public class HelpRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("/melmetix/helpEachOther/sendFBwt", HelpRoutes::send);
        r.post("/melmetix/helpEachOther/getHbhzList", HelpRoutes::list);
        r.post("/melmetix/helpEachOther/getWTDetail", c -> {
            JsonObject q = question(c.state, c.str("wtfbxxid"));
            if (q == null) return Reply.fail("hbhz_0002", "no such question");
            JsonObject d = row(c.state, q);
            d.addProperty("qzfxdxmc", Json.str(q, "qzfxdxmc", ""));
            return Reply.ok(d);
        });
        r.post("/melmetix/helpEachOther/getWthdList", c -> {
            JsonObject q = question(c.state, c.str("wtfbxxid"));
            if (q == null) return Reply.fail("hbhz_0002", "no such question");
            List<JsonObject> l = answersOf(c.state, Json.str(q, "id"));
            if ("0".equals(c.str("sfpb"))) l.removeIf(a -> "1".equals(Json.str(a, "sfpb")));
            JsonArray out = new JsonArray();
            for (JsonObject a : Paging.slice(l, c.page(), c.rows(10))) out.add(answerRow(c.state, a));
            JsonObject d = new JsonObject();
            d.add("wthdlist", out);
            d.addProperty("total", String.valueOf(l.size()));
            return Reply.ok(d);
        });
        r.post("/melmetix/helpEachOther/getHDWT", HelpRoutes::answer);
        r.post("/melmetix/helpEachOther/getZJJSList", c -> {
            if (c.user() == null) return Reply.fail("user_0002", "no such user");
            JsonObject experts = Json.obj(c.seed("help"), "experts");
            Set<String> recent = new LinkedHashSet<>();
            for (JsonObject q : byNewest(Json.filter(questions(c.state), q -> true))) {
                if (c.loginid().equals(Json.str(q, "fbrid")) && "02".equals(Json.str(q, "qzdxlx"))) recent.addAll(ids(q));
            }
            JsonObject d = new JsonObject();
            d.add("zjqzjsList", teachers(c.state, recent));
            d.add("bsggList", teachers(c.state, strings(Json.arr(experts, "important"))));
            d.add("qgzjList", teachers(c.state, strings(Json.arr(experts, "national"))));
            return Reply.ok(d);
        });
        r.provide("home.hxbz", c -> {
            JsonObject q = newestForHome(c);
            if (q == null) return null;
            JsonObject d = new JsonObject();
            d.addProperty("id", Json.str(q, "id"));
            d.addProperty("fbnr", Json.str(q, "fbnr", ""));
            return d;
        });
    }

    // ---- state ----

    static JsonArray questions(State s) {
        return Json.arr(s.seed("help"), "questions");
    }

    static JsonArray answers(State s) {
        return Json.arr(s.seed("help"), "answers");
    }

    static JsonObject question(State s, String id) {
        return Json.find(questions(s), "id", id);
    }

    static List<JsonObject> answersOf(State s, String questionId) {
        List<JsonObject> l = Json.filter(answers(s), a -> questionId != null && questionId.equals(Json.str(a, "wtfbxxid")));
        l.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "hdsj", "")));
        return l;
    }

    /** The ids a question was sent to (classes or teachers). */
    static List<String> ids(JsonObject q) {
        List<String> l = new ArrayList<>();
        for (String s : Json.str(q, "qzfxdx", "").split(",")) {
            if (!s.trim().isEmpty()) l.add(s.trim());
        }
        return l;
    }

    static List<JsonObject> byNewest(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparing((JsonObject q) -> Json.str(q, "fbsj", "")).thenComparing(q -> Json.str(q, "id", "")).reversed());
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    private static List<String> classIdsOf(State s, String loginid) {
        List<String> l = new ArrayList<>();
        for (JsonObject cl : ClassRoutes.classesOf(s, loginid)) l.add(Json.str(cl, "id"));
        return l;
    }

    // ---- handlers ----

    /** sendFBwt: a new question from fbrid to the classes it is in (qzdxlx 01) or to teachers (02). */
    private static Reply send(Call c) {
        JsonObject poster = c.state.user(c.str("fbrid"));
        if (poster == null) return Reply.fail("user_0002", "no such user");
        if (!c.has("fbnr") && c.arr("nrxxList").size() == 0) return Reply.fail("hbhz_0001", "text, voice or picture required");
        String type = c.str("qzdxlx", "");
        List<String> to = new ArrayList<>();
        for (String s : c.str("qzfxdx", "").split(",")) {
            if (!s.trim().isEmpty()) to.add(s.trim());
        }
        if (to.isEmpty()) return Reply.fail("hbhz_0003", "no class or teacher chosen");
        for (String id : to) {
            if ("01".equals(type)) {
                if (!classIdsOf(c.state, Json.str(poster, "loginid")).contains(id)) return Reply.fail("hbhz_0004", "not in class " + id);
            } else if ("02".equals(type)) {
                JsonObject t = c.state.user(id);
                if (t == null || !"01".equals(Json.str(t, "usertype"))) return Reply.fail("hbhz_0004", "not a teacher: " + id);
            } else {
                return Reply.fail("hbhz_0003", "qzdxlx must be 01 or 02");
            }
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", c.state.newId("wt"));
        q.addProperty("fbrid", Json.str(poster, "loginid"));
        q.addProperty("fbrlx", c.str("fbrlx", Json.str(poster, "usertype")));
        q.addProperty("fbnr", c.str("fbnr", ""));
        q.addProperty("fbsj", State.now());
        q.addProperty("wtlx", "02".equals(c.str("wtlx")) ? "02" : "01");
        q.addProperty("qzdxlx", type);
        q.addProperty("qzfxdx", String.join(",", to));
        q.addProperty("qzfxdxmc", c.str("qzfxdxmc", ""));
        q.addProperty("gkfw", c.str("gkfw", ""));
        q.addProperty("sfbjjh", "0");
        q.addProperty("sfpb", "0");
        q.add("nrxxList", c.arr("nrxxList").deepCopy());
        questions(c.state).add(q);
        return Reply.ok(new JsonObject());
    }

    /** getHdwt: an answer by hdrid to question wtfbxxid; the poster gets an unread message. */
    private static Reply answer(Call c) {
        JsonObject q = question(c.state, c.str("wtfbxxid"));
        if (q == null) return Reply.fail("hbhz_0002", "no such question");
        JsonObject u = c.state.user(c.str("hdrid"));
        if (u == null) return Reply.fail("user_0002", "no such user");
        if (!c.has("hdnr") && c.arr("nrxxList").size() == 0) return Reply.fail("hbhz_0001", "text, voice or picture required");
        JsonObject a = new JsonObject();
        a.addProperty("id", c.state.newId("hd"));
        a.addProperty("wtfbxxid", Json.str(q, "id"));
        a.addProperty("hdrid", Json.str(u, "loginid"));
        a.addProperty("hddxlx", c.str("hddxlx", ""));
        a.addProperty("hdnr", c.str("hdnr", ""));
        a.addProperty("hdsj", State.now());
        a.addProperty("sfpb", "0");
        a.add("nrxxList", c.arr("nrxxList").deepCopy());
        answers(c.state).add(a);
        String poster = Json.str(q, "fbrid");
        if (poster != null && !poster.equals(Json.str(u, "loginid"))) {
            HomeRoutes.addMessage(c.state, poster, "01".equals(Json.str(q, "qzdxlx")) ? "10" : "05", Json.str(q, "id"));
        }
        return Reply.ok(new JsonObject());
    }

    /**
     * getHbhzList. cxlx 01/02: questions of qzdxlx (01 to a class: qzfxdxid, the asker must be in it; 02 to teachers)
     * and gkfw; 03: posted by fbrid; 04: answered by hdrid (03/04 filter by qzdxlx, qzfxdxid, wtlx when given).
     * sfpb 0 leaves shielded questions out. Newest first, paged.
     */
    private static Reply list(Call c) {
        String cxlx = c.str("cxlx", "");
        String loginid = c.loginid();
        List<JsonObject> l;
        if ("03".equals(cxlx)) {
            l = Json.filter(questions(c.state), q -> Json.str(q, "fbrid", "").equals(c.str("fbrid")));
        } else if ("04".equals(cxlx)) {
            Set<String> answered = new LinkedHashSet<>();
            for (JsonObject a : Json.filter(answers(c.state), a -> Json.str(a, "hdrid", "").equals(c.str("hdrid")))) {
                answered.add(Json.str(a, "wtfbxxid"));
            }
            l = Json.filter(questions(c.state), q -> answered.contains(Json.str(q, "id")));
        } else if ("01".equals(cxlx) || "02".equals(cxlx)) {
            String type = c.str("qzdxlx", "");
            if ("01".equals(type)) {
                if (!c.has("qzfxdxid")) return Reply.fail("hbhz_0003", "no class chosen");
                if (!classIdsOf(c.state, loginid).contains(c.str("qzfxdxid"))) return Reply.fail("hbhz_0004", "not in this class");
            }
            l = Json.filter(questions(c.state), q -> type.equals(Json.str(q, "qzdxlx"))
                    && (!c.has("gkfw") || c.str("gkfw").equals(Json.str(q, "gkfw")))
                    && (!"01".equals(type) || ids(q).contains(c.str("qzfxdxid"))));
        } else {
            return Reply.fail("hbhz_0006", "unknown cxlx");
        }
        if ("03".equals(cxlx) || "04".equals(cxlx)) {
            if (c.has("qzdxlx")) l.removeIf(q -> !c.str("qzdxlx").equals(Json.str(q, "qzdxlx")));
            if (c.has("qzfxdxid")) l.removeIf(q -> !ids(q).contains(c.str("qzfxdxid")));
            if (c.has("wtlx")) l.removeIf(q -> !c.str("wtlx").equals(Json.str(q, "wtlx")));
        }
        if ("0".equals(c.str("sfpb"))) l.removeIf(q -> "1".equals(Json.str(q, "sfpb")));
        l = byNewest(l);
        JsonArray out = new JsonArray();
        for (JsonObject q : Paging.slice(l, c.page(), c.rows(10))) out.add(row(c.state, q));
        JsonObject d = new JsonObject();
        d.add("hbhzList", out);
        d.addProperty("total", String.valueOf(l.size()));
        return Reply.ok(d);
    }

    // ---- replies ----

    /** A question as HbhzList_sub / GetWTDetail.Data (attachments under nrxxs). */
    static JsonObject row(State s, JsonObject q) {
        JsonObject u = s.user(Json.str(q, "fbrid"));
        List<JsonObject> ans = answersOf(s, Json.str(q, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(q, "id"));
        o.addProperty("fbnr", Json.str(q, "fbnr", ""));
        o.addProperty("fbrid", Json.str(q, "fbrid", ""));
        o.addProperty("fbr", Json.str(u, "username", ""));
        o.addProperty("fbrtx", Json.str(u, "picture", ""));
        o.addProperty("fbrtype", Json.str(u, "usertype", ""));
        o.addProperty("fbsj", Json.str(q, "fbsj", ""));
        o.addProperty("wtlx", Json.str(q, "wtlx", "01"));
        o.addProperty("sfbjjh", Json.str(q, "sfbjjh", "0"));
        o.addProperty("sfpb", Json.str(q, "sfpb", "0"));
        o.addProperty("hds", String.valueOf(ans.size()));
        o.addProperty("wtzt", ans.isEmpty() ? "01" : "02");
        String teacher = "";
        for (JsonObject a : ans) {
            JsonObject t = s.user(Json.str(a, "hdrid"));
            if (t != null && "01".equals(Json.str(t, "usertype"))) {
                teacher = Json.str(t, "username", "");
                break;
            }
        }
        o.addProperty("qzjs", teacher);
        o.add("nrxxs", attachments(q));
        return o;
    }

    static JsonObject answerRow(State s, JsonObject a) {
        JsonObject u = s.user(Json.str(a, "hdrid"));
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "hdrid", "hddxlx", "hdnr", "hdsj", "sfpb"}) o.addProperty(k, Json.str(a, k, ""));
        o.addProperty("hdrName", Json.str(u, "username", ""));
        o.addProperty("hdrPicture", Json.str(u, "picture", ""));
        o.add("nrxxList", attachments(a));
        return o;
    }

    private static JsonArray attachments(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonObject f : Json.filter(Json.arr(o, "nrxxList"), f -> true)) {
            JsonObject n = new JsonObject();
            for (String k : new String[] {"ljm", "sx", "wjdx", "wjgs", "wjid", "wjlx", "zsc"}) n.addProperty(k, Json.str(f, k, ""));
            out.add(n);
        }
        return out;
    }

    /** Teacher rows (ZjqzjsList_sub keys) for these loginids, skipping unknown ones and non-teachers. */
    private static JsonArray teachers(State s, java.util.Collection<String> ids) {
        JsonArray out = new JsonArray();
        JsonArray orgs = Json.arr(s.seed("school"), "orgs");
        for (String id : ids) {
            JsonObject t = s.user(id);
            if (t == null || !"01".equals(Json.str(t, "usertype"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[] {"loginid", "username", "usertype", "sex", "status", "picture", "lsjj", "qq", "weixin", "schoolid"}) {
                o.addProperty(k, Json.str(t, k, ""));
            }
            int n = Json.filter(answers(s), a -> id.equals(Json.str(a, "hdrid"))).size();
            o.addProperty("hds", String.valueOf(n));
            JsonObject org = Json.find(orgs, "id", Json.str(t, "schoolid"));
            o.addProperty("school", Json.str(org, "orgname", ""));
            for (String level : new String[] {"area", "city", "province"}) {
                org = org == null ? null : Json.find(orgs, "id", Json.str(org, "parentid"));
                o.addProperty(level, Json.str(org, "orgname", ""));
            }
            out.add(o);
        }
        return out;
    }

    /** The newest unshielded question of the student's classes (the home tab's help card), or null. */
    private static JsonObject newestForHome(Call c) {
        List<String> mine = classIdsOf(c.state, c.loginid());
        for (JsonObject q : byNewest(Json.filter(questions(c.state), q -> "01".equals(Json.str(q, "qzdxlx"))))) {
            if ("1".equals(Json.str(q, "sfpb"))) continue;
            for (String id : ids(q)) {
                if (mine.contains(id)) return q;
            }
        }
        return null;
    }
}
