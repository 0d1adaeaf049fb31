package stubserver.routes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * Academic tests (/melmetix/academictest), learning analysis (/melmetix/learningAnalysis) and the chapter
 * trees (/melmetix/common/getChapterList, getCBList), from seed key "academic". Answer sheets are marked
 * against the stored keys; results, rankings, mastery and ability figures are computed from the seeded and
 * submitted sheets.
 */
public class AcademicRoutes implements Routes {
    static final String KEY = "academic";
    /** The ability codes (nlyq) and the app's labels for them (TestQuestionUtil.analysisAbilityRequire). */
    static final Map<String, String> ABILITIES = Map.of("01", "运算能力", "02", "空间想象能力", "03", "数据分析能力", "04", "推理论证能力", "05", "解决问题能力");

    @Override
    public void register(Router r) {
        // ---------------- academic tests ----------------
        r.post("/melmetix/academictest/getDirectory", c -> Reply.ok(directory(c, c.loginid())));
        r.post("/melmetix/academictest/searchPaper", c -> {
            String word = c.str("sjbt", "").trim().toLowerCase(Locale.ROOT);
            if (word.isEmpty()) return Reply.fail("academictest_0001", "empty search word");
            List<JsonObject> hits = Json.filter(arr(c, "papers"),
                    p -> Json.str(p, "sjmc", "").toLowerCase(Locale.ROOT).contains(word));
            JsonArray list = new JsonArray();
            for (JsonObject p : Paging.slice(hits, c.page(), c.rows(10))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(p, "id"));
                o.addProperty("sjbt", Json.str(p, "sjmc"));
                o.addProperty("ajbb", Json.str(p, "bb"));
                o.addProperty("lx", "A".equals(Json.str(p, "kind")) ? "01" : "02");
                o.addProperty("ifzd", submission(c, c.loginid(), Json.str(p, "id")) != null ? "1" : "0");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("records", String.valueOf(hits.size()));
            data.add("list", list);
            return Reply.ok(data);
        });
        r.post("/melmetix/academictest/getABPaper", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : Json.filter(arr(c, "papers"), p -> Json.str(p, "zsdyid", "").equals(c.str("zsdyid")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(p, "id"));
                o.addProperty("sjbt", Json.str(p, "sjmc"));
                o.addProperty("sjlx", "A".equals(Json.str(p, "kind")) ? "01" : "02");
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/academictest/getPaperDetailForS", c -> {
            JsonObject paper = paper(c, c.str("sjid"));
            if (paper == null) return Reply.fail("academictest_0002", "no such paper");
            String ifqz = c.str("ifqz", "");
            JsonObject shown = paper;
            List<String> ids = ids(paper);
            if (!ifqz.isEmpty()) {
                // paper B of this A paper: "true" all questions not fully right in A, "false" B's related questions
                shown = paper(c, Json.str(unitOfPaper(c, Json.str(paper, "id")), "bjid"));
                if (shown == null) return Reply.fail("academictest_0003", "this paper has no paper B");
                if ("true".equals(ifqz)) {
                    JsonObject sub = submission(c, c.loginid(), Json.str(paper, "id"));
                    List<String> wrong = new ArrayList<>();
                    for (String id : ids) {
                        JsonObject m = sub == null ? null : mark(c, sub, question(c, id));
                        if (m == null || !"01".equals(Json.str(m, "stzt"))) wrong.add(id);
                    }
                    ids = wrong;
                } else {
                    ids = ids(shown);
                }
            }
            JsonArray stlist = new JsonArray();
            int px = 1;
            for (String id : ids) stlist.add(stItem(c, question(c, id), px++, null, c.loginid()));
            JsonObject data = new JsonObject();
            data.addProperty("sjmc", Json.str(shown, "sjmc"));
            data.addProperty("sjms", Json.str(shown, "sjms"));
            data.add("stlist", stlist);
            return Reply.ok(data);
        });
        r.post("/melmetix/academictest/submitAnswer", c -> {
            JsonObject paper = paper(c, c.str("id"));
            if (paper == null) return Reply.fail("academictest_0002", "no such paper");
            JsonArray sheet = c.arr("saveDaList");
            if (sheet.size() == 0) return Reply.fail("academictest_0004", "empty answer sheet");
            JsonObject answers = new JsonObject();
            for (JsonElement e : sheet) {
                String stid = Json.str(e.getAsJsonObject(), "stid");
                if (question(c, stid) == null) return Reply.fail("academictest_0005", "no such question " + stid);
                answers.addProperty(stid, Json.str(e.getAsJsonObject(), "da", ""));
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("loginid", c.loginid());
            sub.addProperty("sjid", Json.str(paper, "id"));
            sub.addProperty("sjbb", c.str("sjbb", Json.str(paper, "bb")));
            sub.add("answers", answers);
            sub.addProperty("time", State.now());
            arr(c, "submissions").add(sub);
            return Reply.ok();
        });
        r.post("/melmetix/academictest/getPaperResult", c -> {
            JsonObject paper = paper(c, c.str("id")), sub = mySheet(c, paper);
            if (sub == null) return notAnswered();
            JsonObject data = new JsonObject();
            data.addProperty("sjmc", Json.str(paper, "sjmc"));
            JsonObject b = "A".equals(Json.str(paper, "kind")) ? paper(c, Json.str(unitOfPaper(c, Json.str(paper, "id")), "bjid")) : null;
            data.addProperty("bjid", b == null ? "" : Json.str(b, "id"));
            data.addProperty("bjbb", b == null ? "" : Json.str(b, "bb"));
            data.addProperty("bjifzd", b != null && submission(c, c.loginid(), Json.str(b, "id")) != null ? "1" : "0");
            BigDecimal total = BigDecimal.ZERO;
            JsonArray groups = new JsonArray();
            String[][] kinds = {{"01", "Choice"}, {"02", "Fill in the blank"}, {"03", "Worked problems"}};
            List<String> order = sheetIds(sub);
            for (String[] k : kinds) {
                JsonArray items = new JsonArray();
                BigDecimal full = BigDecimal.ZERO;
                for (int i = 0; i < order.size(); i++) {
                    JsonObject q = question(c, order.get(i));
                    if (q == null || !k[0].equals(Json.str(q, "stlx"))) continue;
                    JsonObject m = mark(c, sub, q);
                    items.add(resultItem(q, String.valueOf(i + 1), m, Json.str(m, "jdtzt")));
                    full = full.add(new BigDecimal(Json.str(q, "fz", "0")));
                    total = total.add(new BigDecimal(Json.str(m, "xsdf")));
                }
                if (items.size() > 0) groups.add(resultGroup(k, items, full));
            }
            data.addProperty("zdf", fmt(total));
            data.add("dtxxList", groups);
            return Reply.ok(data);
        });
        r.post("/melmetix/academictest/getPaperFeedback", c -> {
            JsonObject paper = paper(c, c.str("id")), sub = mySheet(c, paper);
            if (sub == null) return notAnswered();
            JsonArray stlist = new JsonArray();
            int px = 1;
            for (String id : sheetIds(sub)) stlist.add(stItem(c, question(c, id), px++, sub, c.loginid()));
            return stlist(stlist);
        });
        r.post("/melmetix/academictest/storeTest", c -> {
            JsonObject q = question(c, c.str("stid"));
            if (q == null || c.user() == null) return Reply.fail("academictest_0005", "no such question");
            if ("true".equals(c.str("isSc"))) {
                JsonObject item = new JsonObject();
                for (String k : new String[] {"id", "tg", "stlx", "zqda", "jx", "nd", "nlyq", "fz"}) item.addProperty(k, Json.str(q, k, ""));
                item.add("xxlist", Json.arr(q, "xxlist").deepCopy());
                MyRoutes.collect(c.state, c.loginid(), MyRoutes.QUESTION, item);
            } else {
                MyRoutes.uncollect(c.state, c.loginid(), MyRoutes.QUESTION, Json.str(q, "id"));
            }
            return Reply.ok();
        });
        r.post("/melmetix/academictest/getAllTeachers", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(c, "teachers")) {
                JsonObject t = e.getAsJsonObject();
                String id = Json.str(t, "loginid");
                if (id.equals(c.loginid())) continue;
                JsonObject u = c.state.user(id);
                JsonObject o = new JsonObject();
                o.addProperty("loginid", id);
                o.addProperty("username", Json.str(t, "username", Json.str(u, "username", id)));
                o.addProperty("picture", Json.str(t, "picture", Json.str(u, "picture", "")));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/academictest/forHelpTeacher", c -> {
            String teacher = c.str("loginid");
            if (Json.find(arr(c, "teachers"), "loginid", teacher) == null) return Reply.fail("academictest_0007", "no such teacher");
            String student = c.str("tjrloginid");
            if (student == null || student.isEmpty()) student = c.state.currentLoginId();
            JsonObject sub = submission(c, student, c.str("sjid"));
            if (sub == null) return notAnswered();
            String stids = c.str("stid", "");
            if (stids.isEmpty()) return Reply.fail("academictest_0005", "no question chosen");
            for (String stid : stids.split(",")) {
                JsonObject q = question(c, stid);
                if (q == null || !sheetIds(sub).contains(stid)) return Reply.fail("academictest_0005", "no such question " + stid);
                if (!"03".equals(Json.str(q, "stlx"))) return Reply.fail("academictest_0008", "only worked problems go to a teacher");
            }
            JsonObject req = new JsonObject();
            req.addProperty("id", c.state.newId("hp"));
            req.addProperty("teacher", teacher);
            req.addProperty("pyrmc", c.str("pyrmc", ""));
            req.addProperty("student", student);
            req.addProperty("sjid", c.str("sjid"));
            req.addProperty("stid", stids);
            req.addProperty("time", State.now());
            arr(c, "helpRequests").add(req);
            return Reply.ok();
        });
        r.post("/melmetix/academictest/iamRight", c -> {
            JsonObject q = question(c, c.str("stid"));
            if (q == null) return Reply.fail("academictest_0005", "no such question");
            if (!"02".equals(Json.str(q, "stlx"))) return Reply.fail("academictest_0009", "only a blank can be claimed right");
            JsonObject claim = new JsonObject();
            claim.addProperty("loginid", c.loginid());
            claim.addProperty("sjid", c.str("lssjid", ""));
            claim.addProperty("stid", c.str("stid"));
            arr(c, "claims").add(claim);
            return Reply.ok();
        });
        r.post("/melmetix/academictest/xsSaveCorrectResult", c -> {
            JsonObject sub = submission(c, c.loginid(), c.str("id"));
            Map<String, List<String>> steps = new LinkedHashMap<>();
            for (JsonElement e : c.arr("jdtbzdfbList")) {
                JsonObject s = e.getAsJsonObject();
                String stid = Json.str(s, "stid");
                JsonObject q = question(c, stid);
                if (q == null || !"03".equals(Json.str(q, "stlx"))) return Reply.fail("academictest_0005", "no such worked problem");
                steps.computeIfAbsent(stid, k -> new ArrayList<>());
                if (!"03".equals(Json.str(s, "stzxlx"))) continue;
                JsonObject step = step(q, Json.str(s, "dxid"));
                if (step == null) return Reply.fail("academictest_0010", "no such step " + Json.str(s, "dxid"));
                if (new BigDecimal(Json.str(s, "df", "0").isEmpty() ? "0" : Json.str(s, "df", "0")).signum() > 0) {
                    steps.get(stid).add(Json.str(step, "bzid"));
                }
            }
            if (steps.isEmpty()) return Reply.fail("academictest_0004", "nothing marked");
            for (Map.Entry<String, List<String>> e : steps.entrySet()) {
                JsonObject m = new JsonObject();
                m.addProperty("loginid", c.loginid());
                m.addProperty("sjid", sub == null ? c.str("id", "") : Json.str(sub, "sjid"));
                m.addProperty("stid", e.getKey());
                JsonArray a = new JsonArray();
                e.getValue().forEach(a::add);
                m.add("steps", a);
                m.addProperty("by", "self");
                arr(c, "marks").add(m);
            }
            return Reply.ok();
        });
        r.post("/melmetix/academictest/getVideoHelp", c -> {
            if (question(c, c.str("stid")) == null) return Reply.fail("academictest_0005", "no such question");
            JsonObject h = help(c, c.str("stid"));
            JsonObject v = h != null && h.has("video") ? h.getAsJsonObject("video").deepCopy() : new JsonObject();
            return Reply.ok(v);
        });
        TestHelpHandler testHelp = (c, stid, sjid) -> {
            if (question(c, stid) == null) return Reply.fail("academictest_0005", "no such question");
            JsonArray stlist = new JsonArray();
            int px = 1;
            JsonObject h = help(c, stid);
            for (JsonElement e : h == null || !h.has("questions") ? new JsonArray() : h.getAsJsonArray("questions")) {
                String hid = e.getAsString();
                JsonObject push = push(c, c.loginid(), stid, hid, sjid);
                JsonObject item = stItem(c, question(c, hid), px++, null, c.loginid());
                item.addProperty("tsstzdjlid", Json.str(push, "id"));
                if (Json.str(push, "xsda") != null) answered(item, push); // answered: shown with its judgement
                stlist.add(item);
            }
            return stlist(stlist);
        };
        r.post("/melmetix/academictest/getTestHelpNew", c -> testHelp.handle(c, c.str("stid"), c.str("sjid", "")));
        r.post("/melmetix/academictest/getTestHelp", c -> testHelp.handle(c, c.str("stid"), ""));
        r.post("/melmetix/academictest/pushQuestionsSave", c -> {
            JsonObject q = question(c, c.str("stid"));
            if (q == null) return Reply.fail("academictest_0005", "no such question");
            String answer = c.str("xsda", "");
            if (answer.isEmpty()) return Reply.fail("academictest_0004", "no answer");
            JsonObject h = help(c, c.str("ystid", ""));
            if (h == null || !h.has("questions") || !h.getAsJsonArray("questions").contains(q.get("id"))) {
                return Reply.fail("academictest_0012", "not a self-test question of " + c.str("ystid", ""));
            }
            JsonObject push = push(c, c.loginid(), c.str("ystid", ""), Json.str(q, "id"), c.str("sjid", ""));
            boolean right = "03".equals(Json.str(q, "stlx")) ? false : same(Json.str(q, "stlx"), answer, Json.str(q, "zqda"));
            push.addProperty("xsda", answer);
            push.addProperty("ifzq", right ? "1" : "0");
            push.addProperty("xsdf", right ? Json.str(q, "fz") : "0");
            JsonObject item = stItem(c, q, 1, null, c.loginid());
            item.addProperty("tsstzdjlid", Json.str(push, "id"));
            answered(item, push);
            JsonArray stlist = new JsonArray();
            stlist.add(item);
            return stlist(stlist);
        });
        r.post("/melmetix/academictest/pushSTIamRight", c -> {
            JsonObject push = Json.find(arr(c, "pushes"), "id", c.str("tsstzdjlid"));
            if (push == null || !Json.str(push, "loginid").equals(c.loginid())) return Reply.fail("academictest_0011", "no such pushed question");
            if (Json.str(push, "xsda") == null) return Reply.fail("academictest_0004", "not answered yet");
            push.addProperty("ifzq", "1");
            push.addProperty("xsdf", Json.str(question(c, Json.str(push, "stid")), "fz"));
            return Reply.ok();
        });

        // ---------------- learning analysis ----------------
        r.post("/melmetix/learningAnalysis/cxZwdCydForMob", c -> {
            JsonObject book = book(c, c.str("nj"), c.str("cb"));
            if (book == null) return Reply.fail("learningAnalysis_0001", "no such grade and volume");
            JsonArray list = new JsonArray();
            int max = 0;
            for (JsonElement ce : Json.arr(book, "chapters")) {
                JsonObject ch = ce.getAsJsonObject();
                int papers = 0, done = 0;
                BigDecimal mastery = BigDecimal.ZERO;
                for (JsonElement ue : Json.arr(ch, "units")) {
                    JsonObject p = paper(c, Json.str(ue.getAsJsonObject(), "ajid"));
                    if (p == null) continue;
                    papers++;
                    JsonObject sub = submission(c, c.loginid(), Json.str(p, "id"));
                    if (sub == null) continue;
                    done++;
                    BigDecimal full = fullScore(c, sub);
                    if (full.signum() > 0) mastery = mastery.add(score(c, sub).divide(full, 4, RoundingMode.HALF_UP));
                }
                max = Math.max(max, papers);
                JsonObject o = new JsonObject();
                o.addProperty("zjmlmc", Json.str(ch, "zjmlmc"));
                o.addProperty("sjsl", String.valueOf(papers));
                o.addProperty("cyd", String.valueOf(done));
                o.addProperty("zwd", fmt(mastery.setScale(2, RoundingMode.HALF_UP)));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("max", String.valueOf(max));
            data.add("zwdcydlist", list);
            return Reply.ok(data);
        });
        r.post("/melmetix/learningAnalysis/cxXxnltp", c -> {
            JsonObject book = book(c, c.str("nj"), c.str("cb"));
            if (book == null) return Reply.fail("learningAnalysis_0001", "no such grade and volume");
            Map<String, BigDecimal[]> ability = new LinkedHashMap<>(); // name -> {points available, points earned}
            for (JsonObject p : papersOf(c, book)) {
                JsonObject sub = submission(c, c.loginid(), Json.str(p, "id"));
                for (String id : ids(p)) {
                    JsonObject q = question(c, id);
                    for (String code : Json.str(q, "nlyq", "").split(",")) {
                        BigDecimal[] v = ability.computeIfAbsent(ABILITIES.getOrDefault(code, code), k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                        v[0] = v[0].add(new BigDecimal(Json.str(q, "fz", "0")));
                        if (sub != null && sheetIds(sub).contains(id)) v[1] = v[1].add(new BigDecimal(Json.str(mark(c, sub, q), "xsdf")));
                    }
                }
            }
            JsonArray names = new JsonArray(), values = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> e : ability.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getKey());
                o.addProperty("max", fmt(e.getValue()[0]));
                names.add(o);
                values.add(fmt(e.getValue()[1]));
            }
            JsonObject data = new JsonObject();
            data.add("nlyqlist", names);
            data.add("xxnlzlist", values);
            return Reply.ok(data);
        });
        r.post("/melmetix/learningAnalysis/cxXssjcjpm", c -> {
            JsonObject unit = unit(c, c.str("zsdyid"));
            JsonObject paper = unit == null ? null : paper(c, Json.str(unit, "ajid"));
            if (paper == null) return Reply.fail("learningAnalysis_0002", "this unit has no paper");
            String me = c.loginid();
            JsonObject mine = submission(c, me, Json.str(paper, "id"));
            JsonObject data = new JsonObject();
            data.addProperty("sjid", Json.str(paper, "id"));
            data.addProperty("sjmc", Json.str(paper, "sjmc"));
            data.addProperty("sjdf", mine == null ? "" : fmt(score(c, mine)));
            String[] scopes = {"bjper", "xxper", "dqper", "qwper"};
            for (int s = 0; s < scopes.length; s++) {
                int others = 0, below = 0;
                if (mine != null) {
                    BigDecimal my = score(c, mine);
                    for (String who : answeredBy(c, Json.str(paper, "id"))) {
                        if (who.equals(me) || !inScope(c, me, who, s)) continue;
                        others++;
                        if (score(c, submission(c, who, Json.str(paper, "id"))).compareTo(my) < 0) below++;
                    }
                }
                data.addProperty(scopes[s], ratio(below, others));
            }
            return Reply.ok(data);
        });
        r.post("/melmetix/learningAnalysis/cxXsAjctid", c -> {
            JsonObject paper = paper(c, c.str("sjid")), sub = mySheet(c, paper);
            if (sub == null) return notAnswered();
            JsonArray ct = new JsonArray();
            for (String id : sheetIds(sub)) {
                JsonObject q = question(c, id);
                JsonObject m = mark(c, sub, q);
                if ("01".equals(Json.str(m, "stzt"))) continue;
                int all = 0, right = 0;
                for (String who : answeredBy(c, Json.str(paper, "id"))) {
                    all++;
                    if ("01".equals(Json.str(mark(c, submission(c, who, Json.str(paper, "id")), q), "stzt"))) right++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("tx", Json.str(q, "stlx"));
                o.addProperty("dtjg", Json.str(m, "xsda"));
                o.addProperty("zql", ratio(right, all));
                o.add("stxx", stItem(c, q, sheetIds(sub).indexOf(id) + 1, sub, c.loginid()));
                o.add("stxxlist", new JsonArray());
                ct.add(o);
            }
            JsonObject u = c.user();
            JsonObject data = new JsonObject();
            data.addProperty("username", Json.str(u, "username", ""));
            data.addProperty("sjmc", Json.str(paper, "sjmc"));
            data.add("ctlist", ct);
            return Reply.ok(data);
        });
        r.post("/melmetix/learningAnalysis/getAnalysisVideoList", c -> {
            String ksid = c.str("ksid", ""), kind = c.str("splx", "");
            List<JsonObject> lesson = Json.filter(videos(c), v -> Json.str(v, "ksid", "").equals(ksid)
                    && (c.str("zjmlid", "").isEmpty() || Json.str(v, "zjmlid", "").equals(c.str("zjmlid"))));
            List<JsonObject> shown = new ArrayList<>();
            int before = 0, after = 0;
            for (JsonObject v : lesson) {
                if ("01".equals(Json.str(v, "spfl"))) before++;
                if ("02".equals(Json.str(v, "spfl"))) after++;
                if (kind.isEmpty() || kind.equals(Json.str(v, "spfl"))) shown.add(v);
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : Paging.slice(shown, c.page(), c.rows(10))) {
                JsonObject w = VideoRoutes.findWatch(c, c.loginid(), Json.str(v, "spid"));
                JsonObject ex = w == null ? null : Json.obj(w, "exercises");
                JsonObject o = new JsonObject();
                for (String k : new String[] {"spid", "spmc", "sptp", "spfg", "spfl"}) o.addProperty(k, Json.str(v, k, ""));
                o.addProperty("sfwc", w == null ? "0" : Json.str(w, "finished", "0"));
                o.addProperty("xsljgksc", w == null ? "0" : Json.str(w, "seconds", "0"));
                o.addProperty("lxtzs", ex == null ? "0" : Json.str(ex, "total", "0"));
                o.addProperty("lxtzqs", ex == null ? "0" : Json.str(ex, "right", "0"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("kqyxsps", String.valueOf(before));
            data.addProperty("khfxsps", String.valueOf(after));
            data.add("spxxlist", list);
            return Reply.ok(data);
        });
        r.post("/melmetix/learningAnalysis/getZjmlSjFMoblist", c -> {
            JsonObject book = book(c, c.str("nj"), c.str("cb"));
            if (book == null) return Reply.fail("learningAnalysis_0001", "no such grade and volume");
            JsonArray out = new JsonArray();
            for (JsonElement ce : Json.arr(book, "chapters")) {
                JsonObject ch = ce.getAsJsonObject();
                JsonArray units = new JsonArray();
                for (JsonElement ue : Json.arr(ch, "units")) {
                    JsonObject u = ue.getAsJsonObject();
                    JsonArray ps = new JsonArray();
                    for (String k : new String[] {"ajid", "bjid"}) {
                        JsonObject p = paper(c, Json.str(u, k));
                        if (p == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("sjid", Json.str(p, "id"));
                        o.addProperty("sjmc", Json.str(p, "sjmc"));
                        o.addProperty("zjmlid", Json.str(ch, "zjmlid"));
                        o.addProperty("zsdyid", Json.str(u, "zsdyid"));
                        ps.add(o);
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("zsdyid", Json.str(u, "zsdyid"));
                    o.addProperty("zsdymc", Json.str(u, "zsdymc"));
                    o.add("zxsjlist", ps);
                    units.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("zjmlid", Json.str(ch, "zjmlid"));
                o.addProperty("zjmlmc", Json.str(ch, "zjmlmc"));
                o.add("zjmlchildren", new JsonArray());
                o.add("zsdysjlist", units);
                out.add(o);
            }
            return Reply.ok(out);
        });

        // ---------------- chapter trees (common) ----------------
        r.post("/melmetix/common/getChapterList", c -> {
            String me = "false".equals(c.str("sfls")) ? c.loginid() : null;
            JsonArray out = new JsonArray();
            for (JsonElement be : arr(c, "books")) {
                JsonObject b = be.getAsJsonObject();
                if (c.has("nj") && !c.str("nj").equals(Json.str(b, "nj"))) continue;
                if (c.has("cb") && !c.str("cb").equals(Json.str(b, "cb"))) continue;
                JsonArray chapters = new JsonArray();
                for (JsonElement ce : Json.arr(b, "chapters")) {
                    JsonObject ch = ce.getAsJsonObject();
                    JsonArray lessons = new JsonArray();
                    for (JsonElement ue : Json.arr(ch, "units")) {
                        JsonObject u = ue.getAsJsonObject();
                        JsonObject l = lesson(u);
                        counts(c, l, me, v -> Json.str(v, "ksid", "").equals(Json.str(u, "zsdyid")));
                        lessons.add(l);
                    }
                    JsonObject o = node(Json.str(ch, "zjmlid"), Json.str(ch, "zjmlmc"));
                    counts(c, o, me, v -> Json.str(v, "zjmlid", "").equals(Json.str(ch, "zjmlid")));
                    o.add("kslist", lessons);
                    chapters.add(o);
                }
                JsonObject o = node(Json.str(b, "nj") + "_" + Json.str(b, "cb"), Json.str(b, "mc"));
                counts(c, o, me, v -> chapterIds(b).contains(Json.str(v, "zjmlid", "")));
                o.add("children", chapters);
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/common/getCBList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement be : arr(c, "books")) {
                JsonObject b = be.getAsJsonObject();
                JsonArray content = new JsonArray();
                for (JsonElement ce : Json.arr(b, "chapters")) {
                    JsonObject ch = ce.getAsJsonObject();
                    JsonArray sections = new JsonArray();
                    for (JsonElement ue : Json.arr(ch, "units")) {
                        JsonObject u = ue.getAsJsonObject();
                        JsonArray ks = new JsonArray();
                        ks.add(lesson(u));
                        JsonObject s = node(Json.str(u, "zsdyid"), Json.str(u, "zsdymc"));
                        s.add("kslist", ks);
                        sections.add(s);
                    }
                    JsonObject o = node(Json.str(ch, "zjmlid"), Json.str(ch, "zjmlmc"));
                    o.add("children", sections);
                    content.add(o);
                }
                JsonObject njcb = new JsonObject();
                njcb.addProperty("nj", Json.str(b, "nj"));
                njcb.addProperty("cb", Json.str(b, "cb"));
                JsonObject o = new JsonObject();
                o.add("njcb", njcb);
                o.add("content", content);
                out.add(o);
            }
            return Reply.ok(out);
        });

        // the home tab's academic test card: the student's next unanswered paper A
        r.provide("home.xycs", c -> {
            for (JsonElement be : arr(c, "books")) {
                for (JsonObject p : papersOf(c, be.getAsJsonObject())) {
                    if (submission(c, c.loginid(), Json.str(p, "id")) != null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Json.str(p, "id"));
                    o.addProperty("sjbt", Json.str(p, "sjmc"));
                    o.addProperty("sjlx", "01");
                    o.addProperty("sjsm", Json.str(p, "sjms"));
                    o.addProperty("stgs", String.valueOf(ids(p).size()));
                    BigDecimal full = BigDecimal.ZERO;
                    for (String id : ids(p)) full = full.add(new BigDecimal(Json.str(question(c, id), "fz", "0")));
                    o.addProperty("zf", fmt(full));
                    o.addProperty("zsdyid", Json.str(p, "zsdyid"));
                    o.addProperty("zxbb", Json.str(p, "bb"));
                    o.addProperty("zt", "1");
                    return o;
                }
            }
            return null;
        });
    }

    static Reply stlist(JsonArray stlist) {
        JsonObject data = new JsonObject();
        data.add("stlist", stlist);
        return Reply.ok(data);
    }

    interface TestHelpHandler {
        Reply handle(Call c, String stid, String sjid) throws Exception;
    }

    // ---------------- the data ----------------

    static JsonObject seed(Call c) {
        return c.seed(KEY);
    }

    static JsonArray arr(Call c, String key) {
        return Json.arr(seed(c), key);
    }

    static JsonObject paper(Call c, String id) {
        return Json.find(arr(c, "papers"), "id", id);
    }

    static JsonObject question(Call c, String id) {
        return Json.find(arr(c, "questions"), "id", id);
    }

    /** The self-test questions and explanation video of a question, or null. */
    static JsonObject help(Call c, String stid) {
        JsonElement h = seed(c).has("help") ? seed(c).getAsJsonObject("help").get(stid) : null;
        return h != null && h.isJsonObject() ? h.getAsJsonObject() : null;
    }

    static List<String> ids(JsonObject paper) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : Json.arr(paper, "questions")) l.add(e.getAsString());
        return l;
    }

    static JsonObject book(Call c, String nj, String cb) {
        for (JsonElement e : arr(c, "books")) {
            JsonObject b = e.getAsJsonObject();
            if (Json.str(b, "nj", "").equals(nj) && Json.str(b, "cb", "").equals(cb)) return b;
        }
        return null;
    }

    /** A node of the chapter trees: a book, chapter or section. */
    static JsonObject node(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("zjmlmc", name);
        return o;
    }

    /** A unit of the book as a lesson of the chapter trees. */
    static JsonObject lesson(JsonObject unit) {
        JsonObject l = new JsonObject();
        l.addProperty("id", Json.str(unit, "zsdyid"));
        l.addProperty("ksmc", Json.str(unit, "zsdymc"));
        return l;
    }

    static List<String> chapterIds(JsonObject book) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : Json.arr(book, "chapters")) l.add(Json.str(e.getAsJsonObject(), "zjmlid"));
        return l;
    }

    /** The A papers of a book, in directory order. */
    static List<JsonObject> papersOf(Call c, JsonObject book) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement ce : Json.arr(book, "chapters")) {
            for (JsonElement ue : Json.arr(ce.getAsJsonObject(), "units")) {
                JsonObject p = paper(c, Json.str(ue.getAsJsonObject(), "ajid"));
                if (p != null) l.add(p);
            }
        }
        return l;
    }

    static JsonObject unit(Call c, String zsdyid) {
        for (JsonElement be : arr(c, "books")) {
            for (JsonElement ce : Json.arr(be.getAsJsonObject(), "chapters")) {
                JsonObject u = Json.find(Json.arr(ce.getAsJsonObject(), "units"), "zsdyid", zsdyid);
                if (u != null) return u;
            }
        }
        return null;
    }

    static JsonObject unitOfPaper(Call c, String paperId) {
        JsonObject p = paper(c, paperId);
        return p == null ? null : unit(c, Json.str(p, "zsdyid"));
    }

    static Reply notAnswered() {
        return Reply.fail("academictest_0006", "this paper has not been answered");
    }

    /** The logged-in student's latest sheet for the paper, or null (also for no paper). */
    static JsonObject mySheet(Call c, JsonObject paper) {
        return paper == null ? null : submission(c, c.loginid(), Json.str(paper, "id"));
    }

    /** The latest sheet this student handed in for the paper, or null. */
    static JsonObject submission(Call c, String loginid, String sjid) {
        JsonObject last = null;
        if (loginid == null || sjid == null) return null;
        for (JsonElement e : arr(c, "submissions")) {
            JsonObject s = e.getAsJsonObject();
            if (loginid.equals(Json.str(s, "loginid")) && sjid.equals(Json.str(s, "sjid"))) last = s;
        }
        return last;
    }

    /** Students with a sheet for the paper, each once. */
    static List<String> answeredBy(Call c, String sjid) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(c, "submissions")) {
            JsonObject s = e.getAsJsonObject();
            if (sjid.equals(Json.str(s, "sjid")) && !l.contains(Json.str(s, "loginid"))) l.add(Json.str(s, "loginid"));
        }
        return l;
    }

    static List<String> sheetIds(JsonObject sub) {
        return new ArrayList<>(Json.obj(sub, "answers").keySet());
    }

    static JsonObject step(JsonObject q, String bzid) {
        for (JsonElement x : Json.arr(q, "xtlist")) {
            for (JsonElement j : Json.arr(x.getAsJsonObject(), "xtjdlist")) {
                JsonObject s = Json.find(Json.arr(j.getAsJsonObject(), "jdbzlist"), "bzid", bzid);
                if (s != null) return s;
            }
        }
        return null;
    }

    /** The latest marking of a worked problem on this sheet, or null. */
    static JsonObject markOf(Call c, JsonObject sub, String stid) {
        return lastOf(c, "marks", sub, stid);
    }

    /** The latest record under the key for this sheet's student, paper and question, or null. */
    static JsonObject lastOf(Call c, String key, JsonObject sub, String stid) {
        JsonObject last = null;
        for (JsonElement e : arr(c, key)) {
            JsonObject m = e.getAsJsonObject();
            if (Json.str(sub, "loginid").equals(Json.str(m, "loginid")) && Json.str(sub, "sjid").equals(Json.str(m, "sjid"))
                    && stid.equals(Json.str(m, "stid"))) last = m;
        }
        return last;
    }

    static boolean sentToTeacher(Call c, JsonObject sub, String stid) {
        for (JsonElement e : arr(c, "helpRequests")) {
            JsonObject h = e.getAsJsonObject();
            if (Json.str(sub, "loginid").equals(Json.str(h, "student")) && Json.str(sub, "sjid").equals(Json.str(h, "sjid"))
                    && List.of(Json.str(h, "stid", "").split(",")).contains(stid)) return true;
        }
        return false;
    }

    static boolean claimed(Call c, JsonObject sub, String stid) {
        return lastOf(c, "claims", sub, stid) != null;
    }

    /** Letters of a choice answer in order ("C,A" = "A,C"); a blank's text without spaces, any minus sign as '-'. */
    static String norm(String type, String s) {
        String t = s == null ? "" : s.trim();
        if ("01".equals(type)) {
            char[] ch = t.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "").toCharArray();
            java.util.Arrays.sort(ch);
            return new String(ch);
        }
        return t.replace('\u2212', '-').replace('\uFF0C', ',').replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    static boolean same(String type, String answer, String key) {
        return !norm(type, answer).isEmpty() && norm(type, answer).equals(norm(type, key));
    }

    /**
     * One question of a sheet marked: xsda (the answer), xsdf (points), ifzq ("1" right, "0" wrong, "2" partly,
     * "" not marked yet), stzt (01 right, 02 wrong, 03 partly, 04 not answered or not marked), jdtzt (worked
     * problems: 2 to be marked, 1 marked by the student, 0 marked by a teacher or sent to one; other types 0),
     * pyfs (blanks: 01 marked by key, 02 claimed right by the student), steps (counted step ids).
     */
    static JsonObject mark(Call c, JsonObject sub, JsonObject q) {
        String stid = Json.str(q, "id"), type = Json.str(q, "stlx");
        String answer = Json.str(Json.obj(sub, "answers"), stid, "");
        BigDecimal full = new BigDecimal(Json.str(q, "fz", "0")), got = BigDecimal.ZERO;
        String ifzq, jdtzt = "0", pyfs = "01";
        JsonArray steps = new JsonArray();
        if ("03".equals(type)) {
            JsonObject m = markOf(c, sub, stid);
            if (m == null) {
                ifzq = "";
                jdtzt = sentToTeacher(c, sub, stid) ? "0" : "2";
            } else {
                for (JsonElement e : Json.arr(m, "steps")) {
                    JsonObject s = step(q, e.getAsString());
                    if (s == null) continue;
                    steps.add(e.getAsString());
                    got = got.add(new BigDecimal(Json.str(s, "bzfz", "0")));
                }
                ifzq = got.compareTo(full) >= 0 ? "1" : got.signum() > 0 ? "2" : "0";
                jdtzt = "self".equals(Json.str(m, "by")) && !sentToTeacher(c, sub, stid) ? "1" : "0";
            }
        } else if (answer.isEmpty()) {
            ifzq = "0";
        } else if (same(type, answer, Json.str(q, "zqda"))) {
            ifzq = "1";
            got = full;
        } else if ("02".equals(type) && claimed(c, sub, stid)) {
            ifzq = "1";
            got = full;
            pyfs = "02";
        } else {
            ifzq = "0";
        }
        String stzt = answer.isEmpty() && !"03".equals(type) ? "04"
                : "".equals(ifzq) ? "04" : "1".equals(ifzq) ? "01" : "2".equals(ifzq) ? "03" : "02";
        JsonObject o = new JsonObject();
        o.addProperty("xsda", answer);
        o.addProperty("xsdf", fmt(got));
        o.addProperty("ifzq", ifzq);
        o.addProperty("stzt", stzt);
        o.addProperty("jdtzt", jdtzt);
        o.addProperty("pyfs", pyfs);
        o.add("steps", steps);
        return o;
    }

    static BigDecimal score(Call c, JsonObject sub) {
        return sum(c, sub, q -> Json.str(mark(c, sub, q), "xsdf"));
    }

    static BigDecimal fullScore(Call c, JsonObject sub) {
        return sum(c, sub, q -> Json.str(q, "fz", "0"));
    }

    /** The sum over the sheet's questions of the number each gives. */
    static BigDecimal sum(Call c, JsonObject sub, java.util.function.Function<JsonObject, String> points) {
        BigDecimal t = BigDecimal.ZERO;
        for (String id : sheetIds(sub)) {
            JsonObject q = question(c, id);
            if (q != null) t = t.add(new BigDecimal(points.apply(q)));
        }
        return t;
    }

    /** A question in the app's stlist form; with a sheet, the student's answer and its marking too. */
    static JsonObject stItem(Call c, JsonObject q, int px, JsonObject sub, String loginid) {
        JsonObject o = new JsonObject();
        String stid = Json.str(q, "id");
        o.addProperty("id", stid);
        o.addProperty("px", String.valueOf(px));
        for (String k : new String[] {"stlx", "tg", "fz", "zqda", "jx", "nlyq", "nd"}) o.addProperty(k, Json.str(q, k, ""));
        JsonObject unit = null;
        for (JsonElement pe : arr(c, "papers")) {
            if (ids(pe.getAsJsonObject()).contains(stid)) unit = unit(c, Json.str(pe.getAsJsonObject(), "zsdyid"));
        }
        JsonArray zsd = new JsonArray();
        for (JsonElement e : Json.arr(q, "zsd")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            k.addProperty("zsdyid", unit == null ? "" : Json.str(unit, "zsdyid"));
            k.addProperty("zjmlid", "");
            k.addProperty("rzsp", "");
            zsd.add(k);
        }
        o.add("zsdlist", zsd);
        o.add("xxlist", q.has("xxlist") ? q.get("xxlist").deepCopy() : new JsonArray());
        o.add("xtlist", q.has("xtlist") ? q.get("xtlist").deepCopy() : new JsonArray());
        o.add("pylist", new JsonArray());
        boolean collected = loginid != null && MyRoutes.isCollected(c.state, loginid, MyRoutes.QUESTION, stid);
        o.addProperty("sfysc", collected ? "true" : "false");
        o.addProperty("tsstzdjlid", "");
        if (sub == null) {
            o.addProperty("xsda", "");
            o.addProperty("xsdf", "");
            o.addProperty("ifzq", "");
            o.addProperty("pyfs", "");
            o.add("dflist", new JsonArray());
        } else {
            JsonObject m = mark(c, sub, q);
            o.addProperty("xsda", Json.str(m, "xsda"));
            o.addProperty("xsdf", Json.str(m, "xsdf"));
            o.addProperty("ifzq", Json.str(m, "ifzq"));
            o.addProperty("pyfs", Json.str(m, "pyfs"));
            JsonArray df = new JsonArray();
            for (JsonElement e : Json.arr(m, "steps")) {
                JsonObject s = new JsonObject();
                s.addProperty("bzid", e.getAsString());
                df.add(s);
            }
            o.add("dflist", df);
            // share of all sheets for this paper that got the question fully right
            int all = 0, right = 0;
            for (String who : answeredBy(c, Json.str(sub, "sjid"))) {
                all++;
                if ("1".equals(Json.str(mark(c, submission(c, who, Json.str(sub, "sjid")), q), "ifzq"))) right++;
            }
            o.addProperty("btzql", ratio(right, all));
        }
        return o;
    }

    /** The self-test record of one help question for one student and original question (made on first ask). */
    static JsonObject push(Call c, String loginid, String ystid, String stid, String sjid) {
        for (JsonElement e : arr(c, "pushes")) {
            JsonObject p = e.getAsJsonObject();
            if (loginid.equals(Json.str(p, "loginid")) && ystid.equals(Json.str(p, "ystid")) && stid.equals(Json.str(p, "stid"))) return p;
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", c.state.newId("ts"));
        p.addProperty("loginid", loginid);
        p.addProperty("ystid", ystid);
        p.addProperty("stid", stid);
        p.addProperty("sjid", sjid);
        arr(c, "pushes").add(p);
        return p;
    }

    static void answered(JsonObject item, JsonObject push) {
        for (String k : new String[] {"xsda", "ifzq", "xsdf"}) item.addProperty(k, Json.str(push, k));
    }

    /** Same class (0), school (1), district (2) or anyone (3) as the student. */
    static boolean inScope(Call c, String me, String other, int scope) {
        if (scope == 3) return true;
        if (scope == 0) {
            List<String> mine = classesOf(c, me);
            for (String cls : classesOf(c, other)) if (mine.contains(cls)) return true;
            return false;
        }
        String a = schoolOf(c, me), b = schoolOf(c, other);
        if (a == null || b == null) return false;
        if (scope == 1) return a.equals(b);
        String pa = Json.str(Json.find(Json.arr(c.seed("school"), "orgs"), "id", a), "parentid");
        String pb = Json.str(Json.find(Json.arr(c.seed("school"), "orgs"), "id", b), "parentid");
        return pa != null && pa.equals(pb);
    }

    static List<String> classesOf(Call c, String loginid) {
        List<String> l = new ArrayList<>();
        for (JsonObject cls : ClassRoutes.classesOf(c.state, loginid)) l.add(Json.str(cls, "id"));
        JsonObject peer = Json.find(arr(c, "peers"), "loginid", loginid);
        if (peer != null) l.add(Json.str(peer, "classid"));
        return l;
    }

    static String schoolOf(Call c, String loginid) {
        JsonObject u = c.state.user(loginid);
        if (u != null) return Json.str(u, "schoolid");
        return Json.str(Json.find(arr(c, "peers"), "loginid", loginid), "schoolid");
    }

    // ---------------- videos of the lessons ----------------

    /** The lesson videos are those the video part lists to this user; their watching records are its too (seed key "video"). */
    static JsonArray videos(Call c) {
        return Json.toArray(VideoRoutes.watchable(c));
    }

    /** qbspsl: videos under the node; spsl: those this student finished watching (0 without a student). */
    static void counts(Call c, JsonObject o, String loginid, java.util.function.Predicate<JsonObject> under) {
        int all = 0, seen = 0;
        for (JsonObject v : Json.filter(videos(c), under)) {
            all++;
            JsonObject w = loginid == null ? null : VideoRoutes.findWatch(c, loginid, Json.str(v, "spid"));
            if (w != null && "1".equals(Json.str(w, "finished"))) seen++;
        }
        o.addProperty("qbspsl", String.valueOf(all));
        o.addProperty("spsl", String.valueOf(seen));
    }

    // ---------------- directory ----------------

    /** Grade/volume > chapter > unit with paper A; percentum = share of units whose paper A this student answered. */
    static JsonArray directory(Call c, String loginid) {
        JsonArray out = new JsonArray();
        for (JsonElement be : arr(c, "books")) {
            JsonObject b = be.getAsJsonObject();
            JsonArray chapters = new JsonArray();
            int bookUnits = 0, bookDone = 0;
            for (JsonElement ce : Json.arr(b, "chapters")) {
                JsonObject ch = ce.getAsJsonObject();
                JsonArray units = new JsonArray();
                int done = 0;
                for (JsonElement ue : Json.arr(ch, "units")) {
                    JsonObject u = ue.getAsJsonObject();
                    JsonObject p = paper(c, Json.str(u, "ajid"));
                    boolean answered = p != null && submission(c, loginid, Json.str(p, "id")) != null;
                    if (answered) done++;
                    JsonObject o = new JsonObject();
                    o.addProperty("zsdyid", Json.str(u, "zsdyid"));
                    o.addProperty("zsdymc", Json.str(u, "zsdymc"));
                    o.addProperty("ajid", p == null ? "" : Json.str(p, "id"));
                    o.addProperty("ajbb", p == null ? "" : Json.str(p, "bb"));
                    o.addProperty("ajifzd", answered ? "1" : "0");
                    o.addProperty("percentum", answered ? "100" : "0");
                    o.add("child", new JsonArray());
                    units.add(o);
                }
                bookUnits += units.size();
                bookDone += done;
                JsonObject o = new JsonObject();
                o.addProperty("zjmlid", Json.str(ch, "zjmlid"));
                o.addProperty("zjmlmc", Json.str(ch, "zjmlmc"));
                o.addProperty("percentum", percent(done, units.size()));
                o.add("child", units);
                chapters.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("nj", Json.str(b, "nj"));
            o.addProperty("cb", Json.str(b, "cb"));
            o.addProperty("mc", Json.str(b, "mc"));
            o.addProperty("percentum", percent(bookDone, bookUnits));
            o.add("child", chapters);
            out.add(o);
        }
        return out;
    }

    /** part / all to two places ("0.5"); "0" when all is 0. */
    static String ratio(int part, int all) {
        return all == 0 ? "0" : fmt(BigDecimal.valueOf(part).divide(BigDecimal.valueOf(all), 2, RoundingMode.HALF_UP));
    }

    static String percent(int part, int all) {
        return all == 0 ? "0" : String.valueOf(Math.round(100.0 * part / all));
    }

    /** One question of a sheet's result (xtxxList row): its id, number, score and marks. */
    static JsonObject resultItem(JsonObject q, String px, JsonObject m, String jdtzt) {
        JsonObject x = new JsonObject();
        x.addProperty("stid", Json.str(q, "id"));
        x.addProperty("px", px);
        x.addProperty("xtdf", Json.str(m, "xsdf"));
        x.addProperty("stzt", Json.str(m, "stzt"));
        x.addProperty("jdtzt", jdtzt);
        return x;
    }

    /** One question type of a sheet's result (dtxxList row): type {code, name}, its questions and full marks. */
    static JsonObject resultGroup(String[] type, JsonArray items, BigDecimal full) {
        JsonObject g = new JsonObject();
        g.addProperty("tx", type[0]);
        g.addProperty("dtmc", type[1]);
        g.addProperty("gs", String.valueOf(items.size()));
        g.addProperty("dtzf", fmt(full));
        g.add("xtxxList", items);
        return g;
    }

    /** A number without trailing zeros ("5", "7.5"). */
    static String fmt(BigDecimal d) {
        BigDecimal s = d.stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0).toPlainString() : s.toPlainString();
    }
}
