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
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;
import stubserver.StubServer;

/**
 * Video learning (/melmetix/videolearning/*, seed key "video"): the default grade and book, the videos of a
 * lesson or a search (by words, type, style, range; sorted and paged), a video's detail, its pop-up tasks and
 * exercises (answers marked against the stored answers), comments (one per person and video), collecting
 * (through MyRoutes' shared store), ads, and watch statistics (plays, seconds watched, furthest position; the
 * watch history of MyRoutes is fed from VideoPlayEnd). Also the transcoding call
 * (/melmetix/transcoding/getFileRevertPathList): a known media file is answered with its download address, which
 * carries the media length (?duration=ms) for the player stand-in.
 * GetVideoWatchHistory is served by MyRoutes.
 */
public class VideoRoutes implements Routes {
    static final String KEY = "video";

    @Override
    public void register(Router r) {
        r.post("/melmetix/videolearning/GetVideoDefaultGrade", c -> {
            if (c.user() == null) return Reply.fail("videolearning_0002", "unknown user");
            JsonObject st = c.seed(KEY);
            JsonObject g = Json.obj(st, "grades").has(c.loginid())
                    ? Json.obj(st, "grades").getAsJsonObject(c.loginid()) : Json.obj(st, "defaultGrade");
            JsonObject d = new JsonObject();
            String nj = Json.str(g, "nj"), cb = Json.str(g, "cb");
            d.addProperty("nj", nj);
            d.addProperty("cb", cb);
            d.addProperty("njdesc", Json.str(Json.obj(st, "gradeNames"), nj, ""));
            d.addProperty("cbdesc", Json.str(Json.obj(st, "bookNames"), cb, ""));
            return Reply.ok(d);
        });
        r.post("/melmetix/videolearning/homeVideoAreaList", c -> Reply.ok(areasOf(c)));
        r.post("/melmetix/videolearning/filtrationCondition", c -> {
            JsonObject d = new JsonObject();
            d.add("gkfw", areasOf(c));
            d.add("spfg", Json.arr(c.seed(KEY), "spfgCodes").deepCopy());
            d.add("splx", Json.arr(c.seed(KEY), "splxCodes").deepCopy());
            return Reply.ok(d);
        });
        r.post("/melmetix/videolearning/GetVideoLearningList", VideoRoutes::videoList);
        r.post("/melmetix/videolearning/videoInfo", c -> {
            JsonObject v = video(c, c.str("spid", ""));
            if (v == null) return Reply.fail("videolearning_0001", "no such video");
            JsonObject base = new JsonObject();
            for (String k : new String[] {"spmc", "splx", "spfg", "spsc", "spsm", "sptp", "spwjid", "zjjs", "sfqy", "spdx", "zhzt"}) {
                base.addProperty(k, Json.str(v, k, ""));
            }
            JsonObject d = new JsonObject();
            d.add("zxspjbxx", base);
            d.addProperty("sfsc", String.valueOf(MyRoutes.isCollected(c.state, c.loginid(), MyRoutes.VIDEO, Json.str(v, "spid"))));
            d.addProperty("lxtsl", String.valueOf(questionTasks(c, Json.str(v, "spid")).size()));
            d.add("spfzzlxx", Json.arr(v, "spfzzlxx").deepCopy());
            JsonObject rel = video(c, Json.str(v, "xgspid", ""));
            if (rel != null && !"0".equals(Json.str(rel, "sfqy"))) {
                JsonObject x = new JsonObject();
                for (String k : new String[] {"spid", "spmc", "splx", "spsc", "sptp", "zjjs"}) x.addProperty(k, Json.str(rel, k, ""));
                List<JsonObject> tc = comments(c, Json.str(rel, "spid"), "2");
                x.addProperty("lszhdf", average(tc));
                x.addProperty("lspjrs", String.valueOf(tc.size()));
                d.add("xgspxx", x);
            }
            return Reply.ok(d);
        });
        r.post("/melmetix/videolearning/videoShowTaskList", c -> {
            String spid = c.str("spid", "");
            if (video(c, spid) == null) return Reply.fail("videolearning_0001", "no such video");
            JsonArray tt = new JsonArray(), st = new JsonArray();
            for (JsonObject t : tasksOf(c, spid)) {
                tt.add(t.deepCopy());
                JsonObject q = question(c, Json.str(t, "stid", ""));
                if (q != null) st.add(q.deepCopy());
            }
            JsonObject d = new JsonObject();
            d.add("stlist", st);
            d.add("ttlist", tt);
            return Reply.ok(d);
        });
        r.post("/melmetix/videolearning/exerciseList", c -> {
            String spid = c.str("spid", "");
            if (video(c, spid) == null) return Reply.fail("videolearning_0001", "no such video");
            JsonArray out = new JsonArray();
            for (JsonObject t : questionTasks(c, spid)) {
                JsonObject q = question(c, Json.str(t, "stid"));
                JsonObject tx = new JsonObject();
                tx.addProperty("id", Json.str(t, "spttid"));
                tx.addProperty("spid", spid);
                tx.addProperty("tmid", Json.str(t, "stid"));
                tx.addProperty("ttwz", Json.str(t, "ttwz", ""));
                tx.addProperty("px", Json.str(t, "px", ""));
                tx.addProperty("sfyx", "1");
                JsonObject o = new JsonObject();
                o.add("stxx", q.deepCopy());
                o.add("ttxx", tx);
                JsonObject a = lastAnswer(c, c.loginid(), Json.str(t, "spttid"));
                if (a != null) {
                    JsonObject dt = new JsonObject();
                    dt.addProperty("da", Json.str(a, "da", ""));
                    dt.addProperty("sfzq", Json.str(a, "sfzq", "0"));
                    o.add("dtxx", dt);
                }
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/videolearning/videoShowTaskAnswer", c -> {
            String spid = c.str("spid", "");
            if (video(c, spid) == null) return Reply.fail("videolearning_0001", "no such video");
            if (c.user() == null) return Reply.fail("videolearning_0002", "unknown user");
            JsonArray dt = c.arr("dtlist");
            if (dt == null || dt.size() == 0) return Reply.fail("videolearning_0004", "no answers");
            List<JsonObject> marked = new ArrayList<>();
            boolean allRight = true;
            for (JsonElement e : dt) {
                JsonObject in = e.getAsJsonObject();
                JsonObject task = Json.find(Json.arr(c.seed(KEY), "tasks"), "spttid", Json.str(in, "ttid", ""));
                JsonObject q = question(c, Json.str(in, "tmid", ""));
                if (task == null || q == null || !spid.equals(Json.str(task, "spid"))
                        || !Json.str(q, "id").equals(Json.str(task, "stid"))) {
                    return Reply.fail("videolearning_0005", "no such question in this video");
                }
                String da = Json.str(in, "dtjg", "");
                boolean right = isRight(q, da);
                allRight &= right;
                JsonObject a = new JsonObject();
                a.addProperty("loginid", c.loginid());
                a.addProperty("spid", spid);
                a.addProperty("ttid", Json.str(task, "spttid"));
                a.addProperty("tmid", Json.str(q, "id"));
                a.addProperty("da", da);
                a.addProperty("sfzq", right ? "1" : "0");
                a.addProperty("dtsj", State.now());
                marked.add(a);
            }
            JsonArray answers = Json.arr(c.seed(KEY), "answers");
            for (JsonObject a : marked) answers.add(a);
            countExercises(c, c.loginid(), spid);
            return Reply.ok(allRight ? "1" : "0");
        });
        r.post("/melmetix/videolearning/GetVideoCommentList", c -> {
            String spid = c.str("spid", "");
            if (video(c, spid) == null) return Reply.fail("videolearning_0001", "no such video");
            List<JsonObject> students = comments(c, spid, "1"), teachers = comments(c, spid, "2");
            JsonObject d = new JsonObject();
            d.addProperty("xspjrc", String.valueOf(students.size()));
            d.addProperty("xspjzhdf", average(students));
            d.addProperty("lspjrc", String.valueOf(teachers.size()));
            d.addProperty("lspjzhdf", average(teachers));
            boolean mine = false;
            for (JsonObject o : Json.filter(Json.arr(c.seed(KEY), "comments"), o -> spid.equals(Json.str(o, "spid")))) {
                mine |= c.loginid().equals(Json.str(o, "loginid"));
            }
            d.addProperty("sfypj", String.valueOf(mine));
            JsonArray items = new JsonArray();
            for (String pfx : new String[] {"1", "2", "3"}) {
                double sum = 0;
                int n = 0;
                for (JsonObject t : teachers) {
                    for (JsonElement s : Json.arr(t, "sppjfzlist")) {
                        if (pfx.equals(Json.str(s.getAsJsonObject(), "pfx"))) {
                            sum += number(Json.str(s.getAsJsonObject(), "pjfz"));
                            n++;
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("pfx", pfx);
                o.addProperty("pjfz", n == 0 ? "0" : format(sum / n));
                items.add(o);
            }
            d.add("sppjfzlist", items);
            List<JsonObject> shown = "2".equals(c.str("pjlx", "1")) ? teachers : students;
            JsonArray list = new JsonArray();
            for (JsonObject o : Paging.slice(shown, c.page(), c.rows(10))) {
                JsonObject u = c.state.user(Json.str(o, "loginid"));
                JsonObject x = new JsonObject();
                x.addProperty("creatercode", Json.str(o, "loginid"));
                x.addProperty("username", Json.str(u, "username", Json.str(o, "loginid")));
                x.addProperty("tx", Json.str(u, "picture", ""));
                x.addProperty("pjnr", Json.str(o, "pjnr", ""));
                x.addProperty("zhdf", Json.str(o, "zhdf", ""));
                x.addProperty("creatertime", Json.str(o, "creatertime", ""));
                x.add("sppjfzlist", Json.arr(o, "sppjfzlist").deepCopy());
                list.add(x);
            }
            d.add("sppjlist", list);
            return Reply.ok(d);
        });
        r.post("/melmetix/videolearning/SaveVideoComment", c -> {
            String spid = c.str("spid", "");
            JsonObject u = c.user();
            if (video(c, spid) == null) return Reply.fail("videolearning_0001", "no such video");
            if (u == null) return Reply.fail("videolearning_0002", "unknown user");
            JsonArray all = Json.arr(c.seed(KEY), "comments");
            if (!Json.filter(all, o -> spid.equals(Json.str(o, "spid")) && c.loginid().equals(Json.str(o, "loginid"))).isEmpty()) {
                return Reply.ok("false");
            }
            JsonArray scores = c.arr("pfxlist");
            if (scores == null || scores.size() == 0) return Reply.fail("videolearning_0006", "no score");
            JsonArray fz = new JsonArray();
            double sum = 0;
            for (JsonElement e : scores) {
                JsonObject s = e.getAsJsonObject();
                double value = number(Json.str(s, "value"));
                if (value < 1 || value > 10) return Reply.fail("videolearning_0006", "score out of 1..10");
                sum += value;
                JsonObject o = new JsonObject();
                o.addProperty("pfx", Json.str(s, "code", "0"));
                o.addProperty("pjfz", format(value));
                fz.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", c.state.newId("pj"));
            o.addProperty("spid", spid);
            o.addProperty("loginid", c.loginid());
            o.addProperty("pjlx", "01".equals(Json.str(u, "usertype")) ? "2" : "1");
            o.addProperty("pjnr", c.str("pjnr", ""));
            o.addProperty("zhdf", format(sum / scores.size()));
            o.add("sppjfzlist", fz);
            o.addProperty("creatertime", State.now());
            all.add(o);
            return Reply.ok("true");
        });
        r.post("/melmetix/videolearning/collection", c -> {
            JsonObject v = video(c, c.str("scdxbh", ""));
            if (v == null || !MyRoutes.VIDEO.equals(c.str("sclx", ""))) return Reply.fail("videolearning_0001", "no such video");
            if (c.user() == null) return Reply.fail("videolearning_0002", "unknown user");
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.str(v, "spid"));
            for (String k : new String[] {"spid", "spmc", "sptp", "splx", "spfg", "zjjs", "nj", "cb", "gkfw"}) item.addProperty(k, Json.str(v, k, ""));
            item.addProperty("sfggb", Json.str(v, "gkfw", "").isEmpty() ? "1" : "0");
            item.addProperty("scly", "1");
            MyRoutes.collect(c.state, c.loginid(), MyRoutes.VIDEO, item);
            return Reply.ok();
        });
        r.post("/melmetix/videolearning/collectionCancle", c -> {
            if (!MyRoutes.uncollect(c.state, c.loginid(), MyRoutes.VIDEO, c.str("spid", ""))) {
                return Reply.fail("videolearning_0007", "not collected");
            }
            return Reply.ok();
        });
        r.post("/melmetix/videolearning/getAdds", c -> {
            String kind = c.str("sfggb", "1"), now = State.now();
            JsonArray out = new JsonArray();
            for (JsonObject a : Json.filter(Json.arr(c.seed(KEY), "ads"), a -> kind.equals(Json.str(a, "sfggb"))
                    && "1".equals(Json.str(a, "ggzt")) && Json.str(a, "startime", "").compareTo(now) <= 0
                    && now.compareTo(Json.str(a, "endtime", "9999")) <= 0)) {
                out.add(a.deepCopy());
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/videolearning/VideoPlayStart", c -> {
            JsonObject v = video(c, c.str("spid", ""));
            if (v == null) return Reply.fail("videolearning_0001", "no such video");
            JsonObject u = c.user();
            if (u == null) return Reply.fail("videolearning_0002", "unknown user");
            String counter = "01".equals(Json.str(u, "usertype")) ? "lsgks" : "xsgks";
            v.addProperty(counter, Json.num(v, counter, 0) + 1);
            JsonObject w = watch(c, c.loginid(), Json.str(v, "spid"));
            w.addProperty("count", Json.num(w, "count", 0) + 1);
            return Reply.ok(new JsonObject());
        });
        r.post("/melmetix/videolearning/VideoPlayEnd", c -> {
            JsonObject v = video(c, c.str("spid", ""));
            if (v == null) return Reply.fail("videolearning_0001", "no such video");
            if (c.user() == null) return Reply.fail("videolearning_0002", "unknown user");
            long position = (long) number(c.str("gkspwz", "0")), played = (long) number(c.str("bcgksc", "0"));
            if (position < 0 || played < 0) return Reply.fail("videolearning_0008", "negative time");
            long length = (long) number(Json.str(v, "spsc", "0"));
            JsonObject w = watch(c, c.loginid(), Json.str(v, "spid"));
            w.addProperty("seconds", Json.num(w, "seconds", 0) + played / 1000);
            long furthest = Math.max((long) number(Json.str(w, "position", "0")), Math.min(position, length));
            w.addProperty("position", furthest);
            if (length > 0 && furthest >= length - 1000) w.addProperty("finished", "1");
            JsonObject h = new JsonObject();
            for (String k : new String[] {"spid", "spmc", "sptp", "splx", "spfg"}) h.addProperty(k, Json.str(v, k, ""));
            h.addProperty("spzsc", String.valueOf(length));
            h.addProperty("ygksc", String.valueOf(furthest));
            MyRoutes.watched(c.state, c.loginid(), h);
            return Reply.ok(new JsonObject());
        });

        r.post("/melmetix/transcoding/getFileRevertPathList", c -> {
            JsonArray in = c.arr("fileRevertlist");
            if (in == null || in.size() == 0) return Reply.fail("transcoding_0001", "no files");
            JsonArray out = new JsonArray();
            for (JsonElement e : in) {
                String id = Json.str(e.getAsJsonObject(), "fileid", "");
                boolean ad = "0".equals(Json.str(e.getAsJsonObject(), "filetype"));
                JsonObject o = new JsonObject();
                o.addProperty("fileid", id);
                String url = mediaUrl(c, id);
                o.addProperty("revertBq", url == null ? "" : url + "&clarity=270p");
                o.addProperty("revertGq", url == null || ad ? "" : url + "&clarity=480p");
                out.add(o);
            }
            return Reply.ok(out);
        });

        // Home tab video card: the student's latest unfinished video, else the newest video of the default book.
        r.provide("home.spzx", c -> {
            JsonObject st = c.seed(KEY);
            JsonObject pick = null;
            List<JsonObject> mine = Json.filter(Json.arr(st, "watch"), w -> c.loginid().equals(Json.str(w, "loginid"))
                    && !"1".equals(Json.str(w, "finished")));
            for (int i = mine.size() - 1; i >= 0 && pick == null; i--) {
                JsonObject v = video(c, Json.str(mine.get(i), "spid"));
                if (v != null && !"0".equals(Json.str(v, "sfqy"))) pick = v;
            }
            if (pick == null) {
                JsonObject g = Json.obj(st, "defaultGrade");
                for (JsonObject v : visible(c)) {
                    if (Json.str(v, "nj", "").equals(Json.str(g, "nj")) && Json.str(v, "cb", "").equals(Json.str(g, "cb"))
                            && Json.str(v, "gkfw", "").isEmpty()
                            && (pick == null || Json.str(v, "creatertime", "").compareTo(Json.str(pick, "creatertime", "")) > 0)) {
                        pick = v;
                    }
                }
            }
            if (pick == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(pick, "spid"));
            for (String k : new String[] {"ksid", "spdx", "spfg", "spfl", "splx", "spmc", "spsc", "sptp", "spwjid", "zjjs", "zjmlid"}) {
                o.addProperty(k, Json.str(pick, k, ""));
            }
            o.addProperty("zz", Json.str(pick, "zjjs", ""));
            return o;
        });
    }

    // ---------------------------------------------------------------- lists

    private static Reply videoList(Call c) {
        String gjc = c.str("gjc", "").trim().toLowerCase(Locale.ROOT);
        String sfggb = c.str("sfggb", "1"), gkfw = c.str("gkfw", ""), orgcode = c.str("orgcode", "");
        List<String> myAreas = new ArrayList<>();
        for (JsonElement a : areasOf(c)) myAreas.add(Json.str(a.getAsJsonObject(), "gkfwid"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : visible(c)) {
            String area = Json.str(v, "gkfw", "");
            if (!gkfw.isEmpty()) {
                if (!gkfw.equals(area) || !myAreas.contains(area)) continue;
            } else if ("1".equals(sfggb)) {
                if (!area.isEmpty()) continue;
            } else {
                if (!(orgcode.isEmpty() ? myAreas.contains(area) : orgcode.equals(area) && myAreas.contains(area))) continue;
            }
            if (!matches(c, v, "nj") || !matches(c, v, "cb") || !matches(c, v, "zjmlid") || !matches(c, v, "ksid")
                    || !matches(c, v, "splx") || !matches(c, v, "spfg")) continue;
            if (!gjc.isEmpty() && !Json.str(v, "spmc", "").toLowerCase(Locale.ROOT).contains(gjc)) continue;
            l.add(row(c, v));
        }
        final String rule = c.str("pxrule", "1");
        Comparator<JsonObject> cmp;
        switch (rule) {
            case "2": cmp = Comparator.comparingDouble(o -> number(Json.str(o, "xszhdf"))); break;
            case "3": cmp = Comparator.comparingDouble(o -> number(Json.str(o, "lszhdf"))); break;
            case "4": cmp = Comparator.comparingDouble(o -> number(Json.str(o, "lsgks"))); break;
            case "5": cmp = Comparator.comparingDouble(o -> number(Json.str(o, "xsgks"))); break;
            case "6": cmp = Comparator.comparingDouble(o -> watchSeconds(c, Json.str(o, "spid"), true)); break;
            case "7": cmp = Comparator.comparingDouble(o -> watchSeconds(c, Json.str(o, "spid"), false)); break;
            default: cmp = Comparator.comparing(o -> Json.str(o, "creatertime", "")); break;
        }
        if ("1".equals(c.str("pxorder", "1"))) cmp = cmp.reversed();
        l.sort(cmp);
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(l.size()));
        d.add("list", Json.toArray(Paging.slice(l, c.page(), c.rows(10))));
        return Reply.ok(d);
    }

    private static boolean matches(Call c, JsonObject v, String key) {
        String want = c.str(key, "");
        return want.isEmpty() || want.equals(Json.str(v, key, ""));
    }

    private static JsonObject row(Call c, JsonObject v) {
        JsonObject o = new JsonObject();
        String spid = Json.str(v, "spid");
        for (String k : new String[] {"spid", "spmc", "sptp", "spfg", "splx", "spsc", "zjjs"}) o.addProperty(k, Json.str(v, k, ""));
        o.addProperty("sfsc", String.valueOf(MyRoutes.isCollected(c.state, c.loginid(), MyRoutes.VIDEO, spid)));
        List<JsonObject> tc = comments(c, spid, "2"), sc = comments(c, spid, "1");
        o.addProperty("lspjrc", String.valueOf(tc.size()));
        o.addProperty("lszhdf", average(tc));
        o.addProperty("xspjrc", String.valueOf(sc.size()));
        o.addProperty("xszhdf", average(sc));
        o.addProperty("lsgks", String.valueOf(Json.num(v, "lsgks", 0)));
        o.addProperty("xsgks", String.valueOf(Json.num(v, "xsgks", 0)));
        JsonObject w = findWatch(c, c.loginid(), spid);
        o.addProperty("sfwc", String.valueOf(w != null && "1".equals(Json.str(w, "finished"))));
        o.addProperty("creatertime", Json.str(v, "creatertime", ""));
        return o;
    }

    private static double watchSeconds(Call c, String spid, boolean teachers) {
        double sum = 0;
        for (JsonObject w : Json.filter(Json.arr(c.seed(KEY), "watch"), w -> spid.equals(Json.str(w, "spid")))) {
            JsonObject u = c.state.user(Json.str(w, "loginid"));
            if (("01".equals(Json.str(u, "usertype"))) == teachers) sum += Json.num(w, "seconds", 0);
        }
        return sum;
    }

    // ---------------------------------------------------------------- data

    /** The video with this id (withdrawn ones included: their detail says sfqy 0), or null. */
    static JsonObject video(Call c, String spid) {
        return spid == null || spid.isEmpty() ? null : Json.find(Json.arr(c.seed(KEY), "videos"), "spid", spid);
    }

    /** Videos that lists may show (not withdrawn). */
    static List<JsonObject> visible(Call c) {
        return Json.filter(Json.arr(c.seed(KEY), "videos"), v -> !"0".equals(Json.str(v, "sfqy")));
    }

    /** The videos this user may watch: not withdrawn, public or of one of the user's areas (what the lists offer). */
    static List<JsonObject> watchable(Call c) {
        List<String> mine = new ArrayList<>();
        for (JsonElement a : areasOf(c)) mine.add(Json.str(a.getAsJsonObject(), "gkfwid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : visible(c)) if (Json.str(v, "gkfw", "").isEmpty() || mine.contains(Json.str(v, "gkfw"))) out.add(v);
        return out;
    }

    /** The video areas of the user's school. */
    static JsonArray areasOf(Call c) {
        JsonObject u = c.user();
        String school = Json.str(u, "schoolid", "");
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.filter(Json.arr(c.seed(KEY), "areas"), a -> school.equals(Json.str(a, "schoolid")))) {
            JsonObject o = new JsonObject();
            o.addProperty("gkfwid", Json.str(a, "gkfwid"));
            o.addProperty("gkfwmc", Json.str(a, "gkfwmc"));
            out.add(o);
        }
        return out;
    }

    static JsonObject question(Call c, String id) {
        return id == null || id.isEmpty() ? null : Json.find(Json.arr(c.seed(KEY), "questions"), "id", id);
    }

    /** All pop-up tasks of a video: timed ones by time, then those at the end, each group by px. */
    static List<JsonObject> tasksOf(Call c, String spid) {
        List<JsonObject> l = Json.filter(Json.arr(c.seed(KEY), "tasks"), t -> spid.equals(Json.str(t, "spid")));
        l.sort(Comparator.comparingLong((JsonObject t) -> Json.str(t, "ttwz", "").isEmpty() ? Long.MAX_VALUE : (long) number(Json.str(t, "ttwz")))
                .thenComparingInt(t -> Json.num(t, "px", 0)));
        return l;
    }

    /** The question tasks of a video (its exercises), by px. */
    static List<JsonObject> questionTasks(Call c, String spid) {
        List<JsonObject> l = Json.filter(Json.arr(c.seed(KEY), "tasks"), t -> spid.equals(Json.str(t, "spid"))
                && !"02".equals(Json.str(t, "tcdxlx")) && question(c, Json.str(t, "stid")) != null);
        l.sort(Comparator.comparingInt(t -> Json.num(t, "px", 0)));
        return l;
    }

    static JsonObject lastAnswer(Call c, String loginid, String ttid) {
        JsonObject last = null;
        for (JsonObject a : Json.filter(Json.arr(c.seed(KEY), "answers"), a -> loginid.equals(Json.str(a, "loginid"))
                && ttid.equals(Json.str(a, "ttid")))) {
            last = a;
        }
        return last;
    }

    /** Choice answers compare their option letters in any order and case; other answers compare trimmed text. */
    static boolean isRight(JsonObject q, String answer) {
        String right = Json.str(q, "zqda", "").trim(), given = answer == null ? "" : answer.trim();
        if (given.isEmpty()) return false;
        if ("01".equals(Json.str(q, "stlx"))) {
            return AcademicRoutes.norm("01", right).equals(AcademicRoutes.norm("01", given));
        }
        return right.replace(" ", "").equalsIgnoreCase(given.replace(" ", ""));
    }

    /** Recounts a student's exercises of a video from the latest answer of each task. */
    private static void countExercises(Call c, String loginid, String spid) {
        int total = 0, right = 0;
        for (JsonObject t : questionTasks(c, spid)) {
            JsonObject a = lastAnswer(c, loginid, Json.str(t, "spttid"));
            if (a == null) continue;
            total++;
            if ("1".equals(Json.str(a, "sfzq"))) right++;
        }
        JsonObject ex = Json.obj(watch(c, loginid, spid), "exercises");
        ex.addProperty("total", total);
        ex.addProperty("right", right);
    }

    static JsonObject findWatch(Call c, String loginid, String spid) {
        for (JsonObject w : Json.filter(Json.arr(c.seed(KEY), "watch"), w -> loginid.equals(Json.str(w, "loginid"))
                && spid.equals(Json.str(w, "spid")))) {
            return w;
        }
        return null;
    }

    /** The watch row of a student and video, made when missing. */
    static JsonObject watch(Call c, String loginid, String spid) {
        JsonObject w = findWatch(c, loginid, spid);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("loginid", loginid);
            w.addProperty("spid", spid);
            w.addProperty("seconds", 0);
            w.addProperty("position", 0);
            w.addProperty("finished", "0");
            w.addProperty("count", 0);
            Json.arr(c.seed(KEY), "watch").add(w);
        }
        return w;
    }

    /** Comments of a kind (pjlx 1 students, 2 teachers) on a video, newest first. */
    static List<JsonObject> comments(Call c, String spid, String pjlx) {
        List<JsonObject> l = Json.filter(Json.arr(c.seed(KEY), "comments"), o -> spid.equals(Json.str(o, "spid"))
                && pjlx.equals(Json.str(o, "pjlx")));
        l.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "creatertime", "")).reversed());
        return l;
    }

    static String average(List<JsonObject> comments) {
        if (comments.isEmpty()) return "0";
        double sum = 0;
        for (JsonObject o : comments) sum += number(Json.str(o, "zhdf"));
        return format(sum / comments.size());
    }

    static double number(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String format(double d) {
        double r = Math.round(d * 10) / 10.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    /**
     * Download address of a media file known to the stub (a video's or ad's file, or any seeded or uploaded file),
     * with its length for the player stand-in; null for an unknown file. A transcoding address names its file in "path=".
     */
    static String mediaUrl(Call c, String fileid) {
        if (fileid == null || fileid.isEmpty()) return null;
        String transcode = "/file/transcode?";
        if (fileid.contains(transcode)) {
            JsonObject q = new JsonObject();
            StubServer.addForm(q, fileid.substring(fileid.indexOf(transcode) + transcode.length()));
            fileid = Json.str(q, "path", "").replaceFirst("^/+", "");
        }
        FileRoutes.StoredFile f = FileRoutes.find(c.state, fileid);
        if (f == null) return null;
        String host = c.exchange == null ? null : c.exchange.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host : StubServer.url("");
        return base + "/file/download/" + fileid + "?duration=" + f.duration;
    }
}
