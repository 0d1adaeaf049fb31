package stubserver.routes;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import stubserver.Call;
import stubserver.Json;
import stubserver.Paging;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;
import stubserver.StubServer;

/**
 * The student's homework (/melmetix/homework). Seed key "homework": campuses, the question bank (questions with their
 * correct answers), pushed practice questions, homework (paper: zylx "1"/"3" with stids; file: zylx "2" with files and a
 * numbered answer key wjzystxxlist, zdfs "2" typed answers / "1" uploaded pictures) given to a class (classid).
 * Each student of the class gets one submission (zytjid = zyid + "_" + loginid, made on first use) that stores the
 * answers; every score, correctness and state is computed here from those answers and the stored correct answers.
 * Short answers ("03") wait for the teacher (a "teacherScore" on the answer) and count 0 until then.
 */
public class HomeworkRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("/melmetix/homework/getStudentFkid", HomeworkRoutes::campuses);
        r.post("/melmetix/homework/getToDoHomeworkList", c -> list(c, false));
        r.post("/melmetix/homework/getHistoryHomeworkList", c -> list(c, true));
        r.post("/melmetix/homework/getHomeworkDetail", HomeworkRoutes::detail);
        r.post("/melmetix/homework/collectST", c -> collect(c, true));
        r.post("/melmetix/homework/getCancelCollectST", c -> collect(c, false));
        r.post("/melmetix/homework/saveStHomeworkTask", HomeworkRoutes::savePaper);
        r.post("/melmetix/homework/getSTHomeworkResult", HomeworkRoutes::paperResult);
        r.post("/melmetix/homework/getSTReportAnalysis", HomeworkRoutes::paperAnalysis);
        r.post("/melmetix/homework/IamRightSTZY", c -> iAmRight(c, c.str("stzydtxxid")));
        r.post("/melmetix/homework/STSingleRework", HomeworkRoutes::paperRework);
        r.post("/melmetix/homework/getPushST", HomeworkRoutes::pushQuestion);
        r.post("/melmetix/homework/submitPushAnswer", HomeworkRoutes::pushAnswer);
        r.post("/melmetix/homework/IamRightTSST", HomeworkRoutes::pushIAmRight);
        r.post("/melmetix/homework/SaveFileTask", HomeworkRoutes::saveFile);
        r.post("/melmetix/homework/getFileHomeworkReportList", HomeworkRoutes::fileReport);
        r.post("/melmetix/homework/IamRightWJZY", c -> iAmRight(c, c.str("wjzydfid")));
        r.post("/melmetix/homework/InputAnswerRework", HomeworkRoutes::fileRework);
        // The original of a question ("原题"): the app appends a question id to this address and shows the page.
        r.post("/melmetix/homework/getSTDZ", c -> Reply.ok(StubServer.url("/question/view?stid=")));
        r.prefix("/question/view", HomeworkRoutes::questionPage);
        // The home tab's homework card: the student's to-do homework with the nearest deadline.
        r.provide("home.zy", c -> {
            List<JsonObject> todo = rows(c, false);
            return todo.isEmpty() ? null : todo.get(0);
        });
    }

    /** A question as an HTML page: its number of points, topic and options (GET /question/view?stid=...). */
    private static void questionPage(HttpExchange ex, State s) throws Exception {
        String query = ex.getRequestURI().getRawQuery();
        String stid = query == null ? "" : URLDecoder.decode(query.replaceFirst("^.*stid=", "").replaceFirst("&.*$", ""), "UTF-8");
        JsonObject q = question(s, stid);
        if (q == null) {
            StubServer.send(ex, 404, "text/html; charset=utf-8", "<html><body>no such question</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><p>(")
                .append(Json.str(q, "fz", "")).append("分)</p>").append(Json.str(q, "tg", ""));
        for (JsonElement e : Json.arr(q, "xxlist")) {
            JsonObject o = e.getAsJsonObject();
            html.append("<p>").append(Json.str(o, "xxxh")).append(". ").append(Json.str(o, "xxnr")).append("</p>");
        }
        StubServer.send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- state

    private static JsonObject hw(State s) {
        return s.seed("homework");
    }

    private static JsonObject question(State s, String id) {
        JsonObject q = Json.find(Json.arr(hw(s), "questions"), "id", id);
        return q != null ? q : Json.find(Json.arr(hw(s), "pushQuestions"), "id", id);
    }

    private static JsonObject homework(State s, String zyid) {
        return Json.find(Json.arr(hw(s), "homework"), "zyid", zyid);
    }

    private static boolean isFile(JsonObject h) {
        return "2".equals(Json.str(h, "zylx"));
    }

    /** The homework given to the classes loginid is in, newest deadline last. */
    private static List<JsonObject> homeworkOf(State s, String loginid) {
        List<String> classes = new ArrayList<>();
        for (JsonObject cl : ClassRoutes.classesOf(s, loginid)) classes.add(Json.str(cl, "id"));
        return Json.filter(Json.arr(hw(s), "homework"), h -> classes.contains(Json.str(h, "classid")));
    }

    /** loginid's submission of homework h, made (unsubmitted, or from the seed's earlier answers) on first use. */
    private static JsonObject submission(State s, JsonObject h, String loginid) {
        String id = Json.str(h, "zyid") + "_" + loginid;
        JsonArray subs = Json.arr(hw(s), "submissions");
        JsonObject sub = Json.find(subs, "zytjid", id);
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("zytjid", id);
            sub.addProperty("zyid", Json.str(h, "zyid"));
            sub.addProperty("loginid", loginid);
            sub.add("answers", new JsonArray());
            sub.addProperty("submitted", "");
            JsonObject earlier = h.has("seedAnswers") ? h.getAsJsonObject("seedAnswers") : null;
            if (earlier != null) {
                sub.addProperty("submitted", Json.str(earlier, "submitted", State.now()));
                for (JsonElement e : Json.arr(earlier, "answers")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject q = paperQuestion(s, h, Json.str(a, "stid"));
                    if (q != null) putAnswer(s, sub, q, Json.str(a, "danr", ""), null);
                }
            }
            subs.add(sub);
        }
        return sub;
    }

    /** The submission zytjid (made on first use when it names homework given to that student). */
    private static JsonObject submissionById(State s, String zytjid) {
        if (zytjid == null) return null;
        JsonObject sub = Json.find(Json.arr(hw(s), "submissions"), "zytjid", zytjid);
        int cut = zytjid.lastIndexOf('_');
        if (sub != null || cut < 0) return sub;
        String loginid = zytjid.substring(cut + 1);
        JsonObject h = homework(s, zytjid.substring(0, cut));
        return h != null && homeworkOf(s, loginid).contains(h) ? submission(s, h, loginid) : null;
    }

    private static boolean submitted(JsonObject sub) {
        return !Json.str(sub, "submitted", "").isEmpty();
    }

    /** The homework's questions: bank questions for a paper, the numbered answer key for a file homework. */
    private static List<JsonObject> questionsOf(State s, JsonObject h) {
        List<JsonObject> out = new ArrayList<>();
        if (isFile(h)) {
            for (JsonElement e : Json.arr(h, "wjzystxxlist")) out.add(e.getAsJsonObject());
        } else {
            for (JsonElement e : Json.arr(h, "stids")) {
                JsonObject q = question(s, e.getAsString());
                if (q != null) out.add(q);
            }
        }
        return out;
    }

    private static String qid(JsonObject q) {
        return Json.str(q, "id", Json.str(q, "stid"));
    }

    private static JsonObject paperQuestion(State s, JsonObject h, String stid) {
        for (JsonObject q : questionsOf(s, h)) if (qid(q).equals(stid)) return q;
        return null;
    }

    private static JsonObject answerOf(JsonObject sub, String stid) {
        return Json.find(Json.arr(sub, "answers"), "stid", stid);
    }

    // ---------------------------------------------------------------- marking

    /** The correct answers of a question: fill-in blanks from tktdalist, else zqda split at commas. */
    private static List<String> keyOf(JsonObject q) {
        List<String> key = new ArrayList<>();
        JsonArray blanks = q.has("tktdalist") ? q.getAsJsonArray("tktdalist") : null;
        if (blanks != null && blanks.size() > 0) {
            for (JsonElement e : blanks) key.add(e.getAsString());
        } else {
            key.addAll(Arrays.asList(Json.str(q, "zqda", "").split(",")));
        }
        return key;
    }

    private static String norm(String s) {
        return s == null ? "" : s.replace("$", "").replace("< ", "<").replaceAll("\\s+", "").toUpperCase();
    }

    static String fmt(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /**
     * Marks answer a of question q: sfzq "1" right, "2" partly right (fill-in: some blanks), "0" wrong, with df the
     * points won. A self-marked fill-in (pyfs "02") and a short answer the teacher marked keep their marks; a short
     * answer not yet marked has no sfzq.
     */
    private static void mark(JsonObject q, JsonObject a) {
        String type = Json.str(q, "stlx");
        BigDecimal full = new BigDecimal(Json.str(q, "fz", "0"));
        String danr = Json.str(a, "danr", "");
        if ("03".equals(type)) {
            if (a.has("teacherScore")) {
                BigDecimal got = new BigDecimal(Json.str(a, "teacherScore"));
                a.addProperty("df", fmt(got));
                a.addProperty("sfzq", got.compareTo(full) >= 0 ? "1" : got.signum() > 0 ? "2" : "0");
            } else if (danr.isEmpty()) {
                a.addProperty("df", "0");
                a.addProperty("sfzq", "0");
            } else {
                a.remove("df");
                a.remove("sfzq");
            }
            return;
        }
        if ("02".equals(Json.str(a, "pyfs"))) return;
        a.addProperty("pyfs", "01");
        List<String> key = keyOf(q);
        if ("01".equals(type)) {
            List<String> got = new ArrayList<>(Arrays.asList(norm(danr).split(",")));
            List<String> want = new ArrayList<>();
            for (String k : key) want.add(norm(k));
            got.sort(null);
            want.sort(null);
            boolean right = !danr.isEmpty() && got.equals(want);
            a.addProperty("sfzq", right ? "1" : "0");
            a.addProperty("df", right ? fmt(full) : "0");
            return;
        }
        String[] got = danr.split(",");
        int hits = 0;
        for (int i = 0; i < key.size(); i++) {
            if (i < got.length && !norm(got[i]).isEmpty() && norm(got[i]).equals(norm(key.get(i)))) hits++;
        }
        BigDecimal won = full.multiply(BigDecimal.valueOf(hits)).divide(BigDecimal.valueOf(Math.max(1, key.size())), 1,
                BigDecimal.ROUND_HALF_UP);
        a.addProperty("sfzq", hits == key.size() ? "1" : hits > 0 ? "2" : "0");
        a.addProperty("df", fmt(won));
    }

    /** Stores (or replaces) the answer to q in sub and marks it; files are the short answer's picture ids. */
    private static JsonObject putAnswer(State s, JsonObject sub, JsonObject q, String danr, JsonArray files) {
        String stid = qid(q);
        JsonArray answers = Json.arr(sub, "answers");
        JsonObject a = answerOf(sub, stid);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("stid", stid);
            answers.add(a);
        }
        a.addProperty("stlx", Json.str(q, "stlx"));
        a.addProperty("danr", danr == null ? "" : danr);
        a.add("files", files == null ? new JsonArray() : files);
        a.addProperty("stzydtxxid", s.newId("dt"));
        a.remove("pyfs");
        a.remove("teacherScore");
        mark(q, a);
        return a;
    }

    /** Waiting for the teacher: some short answer is answered and not yet marked. */
    private static boolean waiting(JsonObject sub) {
        for (JsonElement e : Json.arr(sub, "answers")) {
            JsonObject a = e.getAsJsonObject();
            if ("03".equals(Json.str(a, "stlx")) && !Json.str(a, "danr", "").isEmpty() && !a.has("sfzq")) return true;
        }
        return false;
    }

    /** The homework state: "1" to do, "2" submitted and waiting for the teacher, "3" all marked. */
    private static String state(JsonObject sub) {
        return !submitted(sub) ? "1" : waiting(sub) ? "2" : "3";
    }

    private static BigDecimal total(State s, JsonObject h, JsonObject sub) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject q : questionsOf(s, h)) {
            JsonObject a = answerOf(sub, qid(q));
            if (a != null && a.has("df")) sum = sum.add(new BigDecimal(Json.str(a, "df")));
        }
        return sum;
    }

    private static BigDecimal fullMarks(State s, JsonObject h) {
        if (h.has("zf")) return new BigDecimal(Json.str(h, "zf"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject q : questionsOf(s, h)) sum = sum.add(new BigDecimal(Json.str(q, "fz", "0")));
        return sum;
    }

    // ---------------------------------------------------------------- lists

    private static Reply campuses(Call c) {
        JsonObject user = c.user();
        if (user == null) return Reply.fail("user_0002", "no such user");
        JsonArray out = new JsonArray();
        for (JsonObject cp : Json.filter(Json.arr(hw(c.state), "campuses"),
                cp -> Json.str(cp, "schoolid", "").equals(Json.str(user, "schoolid", "")))) {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"fkid", "orgcode", "orgname"}) o.addProperty(k, Json.str(cp, k));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static List<JsonObject> rows(Call c, boolean history) {
        String loginid = c.loginid();
        List<JsonObject> rows = new ArrayList<>();
        if (loginid == null) return rows;
        List<JsonObject> mine = homeworkOf(c.state, loginid);
        mine.sort((a, b) -> deadline(a).compareTo(deadline(b)));
        for (JsonObject h : mine) {
            JsonObject sub = submission(c.state, h, loginid);
            if (submitted(sub) != history) continue;
            JsonObject row = new JsonObject();
            row.addProperty("zyid", Json.str(h, "zyid"));
            row.addProperty("zybzxxid", Json.str(h, "zyid"));
            row.addProperty("zytjid", Json.str(sub, "zytjid"));
            row.addProperty("zylx", Json.str(h, "zylx"));
            row.addProperty("zybt", Json.str(h, "zybt"));
            row.addProperty("zyjzsj", Json.str(h, "zyjzsj", ""));
            row.addProperty("stsl", String.valueOf(questionsOf(c.state, h).size()));
            JsonObject cls = Json.find(ClassRoutes.classes(c.state), "id", Json.str(h, "classid"));
            int members = cls == null ? 0 : Json.filter(Json.arr(cls, "students"), m -> "0".equals(Json.str(m, "xszt"))).size();
            int done = Json.filter(Json.arr(hw(c.state), "submissions"),
                    o -> Json.str(h, "zyid").equals(Json.str(o, "zyid")) && submitted(o)).size();
            row.addProperty("zrs", String.valueOf(members));
            row.addProperty("ytjs", String.valueOf(done));
            if (history) {
                row.addProperty("zyzt", state(sub));
                row.addProperty("zdf", fmt(total(c.state, h, sub)));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The deadline for sorting; none sorts last. */
    private static String deadline(JsonObject h) {
        String d = Json.str(h, "zyjzsj", "");
        return d.isEmpty() ? "9999" : d;
    }

    private static Reply list(Call c, boolean history) {
        if (c.user() == null) return Reply.fail("user_0002", "no such user");
        List<JsonObject> rows = rows(c, history);
        int size = c.rows(10);
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.addProperty("msgCode", "");
        o.addProperty("page", String.valueOf(c.page()));
        o.addProperty("records", String.valueOf(rows.size()));
        o.addProperty("total", String.valueOf(Paging.pages(rows.size(), size)));
        o.add("rows", Json.toArray(Paging.slice(rows, c.page(), size)));
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- detail and collect

    /** A bank question in the app's Stlist_sub form, with the student's answer record when there is one. */
    private static JsonObject stlistSub(Call c, JsonObject q, int px, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "stlx", "tg", "fz", "nd", "nj", "nlyq", "zqda", "jx", "cb"}) {
            o.addProperty(k, Json.str(q, k, ""));
        }
        o.addProperty("px", String.valueOf(px));
        o.addProperty("zyfz", Json.str(q, "fz", ""));
        String loginid = c.loginid();
        o.addProperty("sfysc", String.valueOf(loginid != null
                && MyRoutes.isCollected(c.state, loginid, MyRoutes.QUESTION, Json.str(q, "id"))));
        o.add("xxlist", Json.arr(q, "xxlist").deepCopy());
        o.add("zsdlist", Json.arr(q, "zsdlist").deepCopy());
        o.add("xtlist", Json.arr(q, "xtlist").deepCopy());
        if (a != null) o.add("dtjgModel", dtjg(a));
        return o;
    }

    private static JsonObject dtjg(JsonObject a) {
        JsonObject d = new JsonObject();
        d.addProperty("stzydtxxid", Json.str(a, "stzydtxxid"));
        d.addProperty("danr", Json.str(a, "danr", ""));
        d.addProperty("df", Json.str(a, "df", ""));
        d.addProperty("sfzq", Json.str(a, "sfzq", ""));
        d.addProperty("pyfs", Json.str(a, "pyfs", ""));
        boolean shortAnswer = "03".equals(Json.str(a, "stlx"));
        // Short answers: "2" marked by the teacher, "1" answered and not yet marked (may be redone), "3" not answered.
        d.addProperty("zt", !shortAnswer ? "2" : a.has("teacherScore") ? "2" : Json.str(a, "danr", "").isEmpty() ? "3" : "1");
        JsonArray ids = new JsonArray();
        for (JsonElement f : Json.arr(a, "files")) {
            JsonObject w = new JsonObject();
            w.add("wjid", f);
            ids.add(w);
        }
        d.add("jdtdaIdList", ids);
        d.add("jdtpyxxList", new JsonArray());
        return d;
    }

    private static Reply detail(Call c) {
        JsonObject h = homework(c.state, c.str("zyid"));
        if (h == null || c.user() == null) return Reply.fail("zyxq_0001", "no such homework");
        JsonObject sub = submission(c.state, h, c.loginid());
        List<JsonObject> qs = questionsOf(c.state, h);
        JsonObject d = new JsonObject();
        d.addProperty("id", Json.str(h, "zyid"));
        d.addProperty("zybt", Json.str(h, "zybt"));
        d.addProperty("zynr", Json.str(h, "zynr", ""));
        d.addProperty("zylx", Json.str(h, "zylx"));
        d.addProperty("stsl", String.valueOf(qs.size()));
        d.addProperty("zf", fmt(fullMarks(c.state, h)));
        d.addProperty("zdfs", Json.str(h, "zdfs", ""));
        d.addProperty("version", Json.str(h, "version", ""));
        JsonArray stlist = new JsonArray(), key = new JsonArray();
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i);
            if (isFile(h)) {
                JsonObject o = new JsonObject();
                for (String k : new String[] {"stid", "stlx", "stsx", "fz"}) o.addProperty(k, Json.str(q, k, ""));
                key.add(o);
            } else {
                stlist.add(stlistSub(c, q, i + 1, submitted(sub) ? answerOf(sub, qid(q)) : null));
            }
        }
        d.add("stlist", stlist);
        d.add("wjzystxxlist", key);
        d.add("wjfjlist", Json.arr(h, "wjfjlist").deepCopy());
        return Reply.ok(d);
    }

    private static Reply collect(Call c, boolean on) {
        JsonObject q = question(c.state, c.str("stid"));
        String loginid = c.loginid();
        if (q == null || c.user() == null) return Reply.fail("sc_0001", "no such question");
        if (on) {
            JsonObject item = new JsonObject();
            for (String k : new String[] {"id", "tg", "stlx", "zqda", "jx", "nd", "nlyq", "fz"}) item.addProperty(k, Json.str(q, k, ""));
            item.add("xxlist", Json.arr(q, "xxlist").deepCopy());
            MyRoutes.collect(c.state, loginid, MyRoutes.QUESTION, item);
            return Reply.ok("true");
        }
        return Reply.ok(String.valueOf(MyRoutes.uncollect(c.state, loginid, MyRoutes.QUESTION, qid(q))));
    }

    // ---------------------------------------------------------------- paper homework

    private static Reply savePaper(Call c) {
        JsonObject sub = submissionById(c.state, c.str("zytjid"));
        if (sub == null) return Reply.fail("zyxq_0001", "no such submission");
        if ("3".equals(state(sub)) && submitted(sub)) return Reply.fail("zy_0003", "already marked");
        JsonObject h = homework(c.state, Json.str(sub, "zyid"));
        for (JsonElement e : c.arr("stModelList")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject q = paperQuestion(c.state, h, Json.str(m, "stid"));
            if (q == null) return Reply.fail("zyxq_0001", "question not in this homework: " + Json.str(m, "stid"));
            JsonArray files = Json.arr(m, "wjidList");
            String danr = "03".equals(Json.str(q, "stlx")) ? (files.size() > 0 ? files.get(0).getAsString() : "")
                    : Json.str(m, "danr", "");
            putAnswer(c.state, sub, q, danr, files);
        }
        sub.addProperty("submitted", State.now());
        return Reply.ok();
    }

    private static Reply paperResult(Call c) {
        JsonObject sub = submissionById(c.state, c.str("zytjid"));
        if (sub == null || !submitted(sub)) return Reply.fail("zyxq_0001", "not submitted");
        JsonObject h = homework(c.state, Json.str(sub, "zyid"));
        JsonArray xzt = new JsonArray(), tkt = new JsonArray(), jdt = new JsonArray();
        List<JsonObject> qs = questionsOf(c.state, h);
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i), a = answerOf(sub, qid(q));
            JsonObject o = new JsonObject();
            o.addProperty("stid", qid(q));
            o.addProperty("px", String.valueOf(i + 1));
            o.addProperty("fz", Json.str(q, "fz", "0"));
            o.addProperty("df", a == null ? "0" : Json.str(a, "df", "0"));
            o.addProperty("sfzq", a == null ? "0" : Json.str(a, "sfzq", ""));
            o.addProperty("dawk", String.valueOf(a == null || Json.str(a, "danr", "").isEmpty()));
            // "2": marked, "1": waiting for the teacher.
            o.addProperty("zt", a != null && !a.has("sfzq") ? "1" : "2");
            String type = Json.str(q, "stlx");
            ("01".equals(type) ? xzt : "02".equals(type) ? tkt : jdt).add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("zytjid", Json.str(sub, "zytjid"));
        d.addProperty("zf", fmt(total(c.state, h, sub)));
        d.add("xztModelList", xzt);
        d.add("tktModelList", tkt);
        d.add("jdtModelList", jdt);
        return Reply.ok(d);
    }

    private static Reply paperAnalysis(Call c) {
        JsonObject sub = submissionById(c.state, c.str("zytjid"));
        if (sub == null || !submitted(sub)) return Reply.fail("zyxq_0001", "not submitted");
        JsonObject h = homework(c.state, Json.str(sub, "zyid"));
        List<JsonObject> qs = questionsOf(c.state, h);
        JsonArray stlist = new JsonArray();
        for (int i = 0; i < qs.size(); i++) {
            JsonObject a = answerOf(sub, qid(qs.get(i)));
            if (a == null) a = putAnswer(c.state, sub, qs.get(i), "", null);
            stlist.add(stlistSub(c, qs.get(i), i + 1, a));
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", Json.str(sub, "zytjid"));
        d.addProperty("zybt", Json.str(h, "zybt"));
        d.addProperty("zylx", Json.str(h, "zylx"));
        d.addProperty("zynr", Json.str(h, "zynr", ""));
        d.addProperty("stsl", String.valueOf(qs.size()));
        d.addProperty("zf", fmt(total(c.state, h, sub)));
        d.add("stlist", stlist);
        d.add("wjfjlist", new JsonArray());
        return Reply.ok(d);
    }

    /** The answer record with this id (stzydtxxid or wjzydfid) in submission zytjid, or in any submission. */
    private static JsonObject[] record(Call c, String recordId) {
        for (JsonElement e : Json.arr(hw(c.state), "submissions")) {
            JsonObject sub = e.getAsJsonObject();
            if (c.has("zytjid") && !c.str("zytjid").equals(Json.str(sub, "zytjid"))) continue;
            for (JsonElement ae : Json.arr(sub, "answers")) {
                JsonObject a = ae.getAsJsonObject();
                if (recordId != null && recordId.equals(Json.str(a, "stzydtxxid"))) return new JsonObject[] {sub, a};
            }
        }
        return null;
    }

    /** "I am right": a fill-in answer the system marked wrong is self-marked right with full points. */
    private static Reply iAmRight(Call c, String recordId) {
        JsonObject[] r = record(c, recordId);
        if (r == null) return Reply.fail("zyxq_0001", "no such answer");
        JsonObject h = homework(c.state, Json.str(r[0], "zyid"));
        JsonObject q = paperQuestion(c.state, h, Json.str(r[1], "stid"));
        if (q == null || !"02".equals(Json.str(q, "stlx"))) return Reply.fail("zy_0002", "only fill-in answers");
        r[1].addProperty("pyfs", "02");
        r[1].addProperty("sfzq", "1");
        r[1].addProperty("df", Json.str(q, "fz", "0"));
        JsonObject d = new JsonObject();
        d.addProperty("zf", fmt(total(c.state, h, r[0])));
        return Reply.ok(d);
    }

    /** Redo of one question after submitting: not once the teacher marked it. */
    private static Reply rework(Call c, String recordId, String idKey) {
        JsonObject[] r = record(c, recordId);
        if (r == null) return Reply.fail("zyxq_0001", "no such answer");
        if (r[1].has("teacherScore")) return Reply.fail("zy_0002", "already marked by the teacher");
        JsonObject h = homework(c.state, Json.str(r[0], "zyid"));
        JsonObject q = paperQuestion(c.state, h, Json.str(r[1], "stid"));
        String danr = c.str("danr", "");
        JsonArray files = new JsonArray();
        if ("03".equals(Json.str(q, "stlx")) && !danr.isEmpty()) files.add(danr);
        JsonObject a = putAnswer(c.state, r[0], q, danr, files);
        JsonObject d = new JsonObject();
        d.addProperty(idKey, Json.str(a, "stzydtxxid"));
        return Reply.ok(d);
    }

    private static Reply paperRework(Call c) {
        return rework(c, c.str("stzydtxxid"), "stzydtxxid");
    }

    // ---------------------------------------------------------------- pushed practice

    /**
     * Pushed practice for one answered homework question: the practice questions listed under the question's "push",
     * one at a time. A practice question answered and shown once with its judgement gives way to the next; after the
     * last, data has no id.
     */
    private static JsonObject pushState(Call c, String record) {
        JsonObject all = Json.obj(hw(c.state), "pushState");
        JsonObject p = Json.obj(all, record);
        if (!p.has("index")) p.addProperty("index", 0);
        return p;
    }

    private static Reply pushQuestion(Call c) {
        JsonObject[] r = record(c, c.str("stzydtxxid"));
        JsonObject q = question(c.state, c.str("stid"));
        if (r == null || q == null) return Reply.fail("zyxq_0001", "no such answer");
        JsonObject p = pushState(c, c.str("stzydtxxid"));
        JsonArray push = Json.arr(q, "push");
        if (p.has("answer") && p.has("shown")) {
            p.addProperty("index", Json.num(p, "index", 0) + 1);
            p.remove("answer");
            p.remove("shown");
        }
        int index = Json.num(p, "index", 0);
        if (index >= push.size()) return Reply.ok(new JsonObject());
        JsonObject ts = question(c.state, push.get(index).getAsString());
        JsonObject d = stlistSub(c, ts, 1, null);
        d.addProperty("stytsstgxbid", qid(q) + ":" + qid(ts));
        JsonObject a = p.has("answer") ? p.getAsJsonObject("answer") : new JsonObject();
        if (p.has("answer")) p.addProperty("shown", true);
        d.add("dtjgModel", dtjg(a));
        return Reply.ok(d);
    }

    private static Reply pushAnswer(Call c) {
        JsonObject p = pushState(c, c.str("stzydtxxid", ""));
        JsonObject ts = question(c.state, c.str("tsstid"));
        if (record(c, c.str("stzydtxxid")) == null || ts == null) return Reply.fail("zyxq_0001", "no such question");
        if (c.str("danr", "").isEmpty()) return Reply.fail("zyxq_0001", "no answer");
        JsonObject a = new JsonObject();
        a.addProperty("stid", qid(ts));
        a.addProperty("stlx", Json.str(ts, "stlx"));
        a.addProperty("danr", c.str("danr"));
        a.addProperty("stzydtxxid", c.str("stzydtxxid"));
        mark(ts, a);
        p.add("answer", a);
        p.remove("shown");
        return Reply.ok(dtjg(a));
    }

    private static Reply pushIAmRight(Call c) {
        JsonObject p = pushState(c, c.str("stzydtxxid", ""));
        JsonObject ts = question(c.state, c.str("tsstid"));
        JsonObject a = p.has("answer") ? p.getAsJsonObject("answer") : null;
        if (a == null || ts == null || !"02".equals(Json.str(ts, "stlx"))) return Reply.fail("zy_0002", "only answered fill-in");
        a.addProperty("pyfs", "02");
        a.addProperty("sfzq", "1");
        a.addProperty("df", Json.str(ts, "fz", "0"));
        return Reply.ok(dtjg(a));
    }

    // ---------------------------------------------------------------- file homework

    private static Reply saveFile(Call c) {
        JsonObject sub = submissionById(c.state, c.str("zytjid"));
        if (sub == null) return Reply.fail("zyxq_0001", "no such submission");
        JsonObject h = homework(c.state, Json.str(sub, "zyid"));
        if (!Json.str(h, "version", "").equals(c.str("version", ""))) return Reply.fail("zy_0006", "homework changed");
        if (fileMarked(h, sub)) return Reply.fail("zy_0003", "already marked");
        if ("2".equals(Json.str(h, "zdfs"))) {
            for (JsonElement e : c.arr("wjzystxxlist")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject q = paperQuestion(c.state, h, Json.str(m, "stid"));
                if (q == null) return Reply.fail("zyxq_0001", "question not in this homework: " + Json.str(m, "stid"));
                String danr = Json.str(m, "xsda", "");
                JsonArray files = new JsonArray();
                if ("03".equals(Json.str(q, "stlx")) && !danr.isEmpty()) files.add(danr);
                putAnswer(c.state, sub, q, danr, files);
            }
        } else {
            JsonArray files = c.arr("wjzydafj");
            if (files.size() == 0) return Reply.fail("zyxq_0001", "no attachment");
            sub.add("files", files.deepCopy());
        }
        sub.addProperty("submitted", State.now());
        return Reply.ok();
    }

    /** Typed answers are marked once no short answer waits; uploaded pictures once the teacher scored them ("teacherScore"). */
    private static boolean fileMarked(JsonObject h, JsonObject sub) {
        return submitted(sub) && ("2".equals(Json.str(h, "zdfs")) ? !waiting(sub) : sub.has("teacherScore"));
    }

    private static Reply fileReport(Call c) {
        JsonObject sub = submissionById(c.state, c.str("zytjid"));
        if (sub == null || !submitted(sub)) return Reply.fail("zyxq_0001", "not submitted");
        JsonObject h = homework(c.state, Json.str(sub, "zyid"));
        boolean typed = "2".equals(Json.str(h, "zdfs"));
        boolean marked = fileMarked(h, sub);
        JsonArray key = new JsonArray(), scores = new JsonArray();
        for (JsonObject q : questionsOf(c.state, h)) {
            JsonObject a = answerOf(sub, qid(q));
            JsonObject o = new JsonObject();
            for (String k : new String[] {"stid", "stlx", "stsx", "fz", "zqda"}) o.addProperty(k, Json.str(q, k, ""));
            JsonArray blanks = new JsonArray();
            if ("02".equals(Json.str(q, "stlx"))) for (String k : keyOf(q)) blanks.add(k);
            o.add("tktdalist", blanks);
            o.addProperty("xsda", a == null ? "" : Json.str(a, "danr", ""));
            o.addProperty("xsdf", a == null ? "0" : Json.str(a, "df", ""));
            o.addProperty("dcqk", a == null ? "0" : Json.str(a, "sfzq", ""));
            o.addProperty("pyfs", a == null ? "" : Json.str(a, "pyfs", ""));
            o.addProperty("wjzydfid", a == null ? "" : Json.str(a, "stzydtxxid"));
            // stzt: "2" marked, "1" a short answer waiting for the teacher (may be redone).
            o.addProperty("stzt", a != null && !a.has("sfzq") ? "1" : "2");
            o.add("jdtpyfjlist", new JsonArray());
            key.add(o);
            if (a != null && a.has("sfzq")) {
                JsonObject df = new JsonObject();
                df.addProperty("th", Json.str(q, "stsx"));
                df.addProperty("df", Json.str(a, "df"));
                df.addProperty("sfzq", Json.str(a, "sfzq"));
                scores.add(df);
            }
        }
        JsonArray files = new JsonArray();
        for (JsonElement e : Json.arr(sub, "files")) {
            JsonObject f = e.getAsJsonObject(), o = new JsonObject();
            for (String k : new String[] {"wjid", "wjlx", "wjgs", "wjdx", "sx", "zsc"}) o.addProperty(k, Json.str(f, k, ""));
            files.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", Json.str(sub, "zytjid"));
        d.addProperty("zybt", Json.str(h, "zybt"));
        d.addProperty("zynr", Json.str(h, "zynr", ""));
        d.addProperty("zyjzsj", Json.str(h, "zyjzsj", ""));
        d.addProperty("zdfs", Json.str(h, "zdfs", ""));
        d.addProperty("zt", marked ? "3" : "2");
        BigDecimal got = typed ? total(c.state, h, sub) : new BigDecimal(Json.str(sub, "teacherScore", "0"));
        d.addProperty("zf", marked ? fmt(got) : "");
        d.addProperty("zyzf", fmt(fullMarks(c.state, h)));
        d.addProperty("zdfs", Json.str(h, "zdfs", ""));
        d.addProperty("zytjsj", Json.str(sub, "submitted"));
        d.add("wjzyxxList", Json.arr(h, "wjfjlist").deepCopy());
        d.add("wjzydfList", scores);
        d.add("wjzydaList", files);
        d.add("wjzystxxlist", key);
        d.add("wjzypyfjList", Json.arr(sub, "comments").deepCopy());
        return Reply.ok(d);
    }

    private static Reply fileRework(Call c) {
        return rework(c, c.str("wjzydfid"), "wjzydfid");
    }

    /** Read-only hook for the error book (ErrorNoteRoutes): loginid's marked answers in submitted paper homework, each {question, answer, submission}. */
    static List<JsonObject[]> markedAnswers(State s, String loginid) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject h : homeworkOf(s, loginid)) {
            if (isFile(h)) continue;
            JsonObject sub = Json.find(Json.arr(hw(s), "submissions"), "zytjid", Json.str(h, "zyid") + "_" + loginid);
            if (sub == null && h.has("seedAnswers")) sub = submission(s, h, loginid);
            if (sub == null || !submitted(sub)) continue;
            for (JsonObject q : questionsOf(s, h)) {
                JsonObject a = answerOf(sub, qid(q));
                if (a != null) out.add(new JsonObject[] {q, a, sub});
            }
        }
        return out;
    }
}
