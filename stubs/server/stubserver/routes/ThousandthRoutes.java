package stubserver.routes;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import stubserver.Call;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;
import stubserver.StubServer;

/**
 * The thousandth test (千分检测, seed key "thousandth"): ten units, each with paper A and paper B; submitted
 * sheets marked against the stored answers; results, analyses and the next-day report computed from them.
 * Also the purchase paths of the two paid columns (qfjc, zmkj): functionPay, judgeProductPay(Save),
 * getZmkjQfjcZlXq. Products come from MyRoutes.product; nothing is ever paid here — only test code marks
 * orders paid — a unit opens when it is free, bought, subscribed, or the student's one trial (offered only
 * when the state holds a trial offer; the seed has none).
 */
public class ThousandthRoutes implements Routes {
    static final String KEY = "thousandth", QFJC = "qfjc", ZMKJ = "zmkj";
    static final String REPORT = "/qianfen/report/";

    @Override
    public void register(Router r) {
        r.post("/melmetix/qianFenJianCe/getABPaper", c -> {
            announce(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.arr(seed(c.state), "units")) out.add(unitView(c.state, c.loginid(), e.getAsJsonObject()));
            return Reply.ok(out);
        });
        r.post("/melmetix/qianFenJianCe/getPaperDetail", c -> {
            JsonObject u = unitOf(c.state, c.str("sjid")), p = paper(u, c.str("sjid"));
            if (p == null) return Reply.fail("sjxq_0001", "no such paper");
            if (!open(c.state, c.loginid(), u)) return Reply.fail("qfjc_0003", "subscribe to the column first");
            JsonObject sheet = sheet(c.state, c.loginid(), c.str("sjid"));
            JsonArray st = new JsonArray();
            for (JsonElement id : Json.arr(p, "questions")) {
                JsonObject q = question(c.state, id.getAsString());
                st.add(stItem(c.state, c.loginid(), q, sheet));
            }
            JsonObject d = new JsonObject();
            d.addProperty("sjmc", Json.str(p, "sjbt"));
            d.addProperty("sjms", Json.str(p, "sjms", ""));
            d.add("stlist", st);
            return Reply.ok(d);
        });
        r.post("/melmetix/qianFenJianCe/submitAnswer", ThousandthRoutes::submit);
        r.post("/melmetix/qianFenJianCe/getPaperResult", ThousandthRoutes::result);
        r.post("/melmetix/qianFenJianCe/getPaperFeedback", c -> {
            JsonObject sheet = sheet(c.state, c.loginid(), c.str("id"));
            if (sheet == null) return Reply.fail("qfjc_0005", "the paper has not been handed in");
            JsonArray st = new JsonArray();
            for (JsonElement id : Json.arr(paper(unitOf(c.state, c.str("id")), c.str("id")), "questions")) {
                st.add(stItem(c.state, c.loginid(), question(c.state, id.getAsString()), sheet));
            }
            JsonObject d = new JsonObject();
            d.add("stlist", st);
            d.add("pylist", new JsonArray());
            d.add("dflist", new JsonArray());
            return Reply.ok(d);
        });
        r.post("/melmetix/qianFenJianCe/iamRight", c -> {
            JsonObject sheet = sheet(c.state, c.loginid(), c.str("lssjid"));
            JsonObject q = question(c.state, c.str("stid"));
            if (sheet == null || q == null || !Json.obj(sheet, "answers").has(Json.str(q, "id"))) {
                return Reply.fail("qfjc_0005", "no such answer");
            }
            // Only a blank, answered, on the day it was handed in (the app offers the button only then).
            String answer = Json.str(Json.obj(sheet, "answers"), Json.str(q, "id"), "");
            if (!"02".equals(Json.str(q, "stlx")) || answer.isEmpty()
                    || !Json.str(sheet, "tjsj").startsWith(LocalDate.now().toString())) {
                return Reply.fail("qfjc_0007", "this answer cannot be claimed right");
            }
            JsonArray claims = Json.arr(sheet, "claims");
            if (!claims.contains(q.get("id"))) claims.add(Json.str(q, "id"));
            return Reply.ok("true");
        });
        r.post("/melmetix/qianFenJianCe/collectAndCancelCollect", c -> {
            JsonObject q = question(c.state, c.str("stid"));
            if (q == null || c.user() == null) return Reply.fail("qfjc_0005", "no such question");
            if ("true".equals(c.str("isSc"))) {
                JsonObject item = new JsonObject();
                for (String k : new String[] {"id", "tg", "stlx", "zqda", "jx", "nd", "fz"}) item.addProperty(k, Json.str(q, k, ""));
                item.add("xxlist", Json.arr(q, "xxlist").deepCopy());
                MyRoutes.collect(c.state, c.loginid(), MyRoutes.QUESTION, item);
            } else {
                MyRoutes.uncollect(c.state, c.loginid(), MyRoutes.QUESTION, Json.str(q, "id"));
            }
            return Reply.ok("true");
        });
        r.post("/melmetix/qianFenJianCe/getReportList", c -> {
            announce(c);
            List<JsonObject> mine = Json.filter(sheets(c.state), s -> c.loginid().equals(Json.str(s, "loginid")));
            mine.sort((a, b) -> Json.str(b, "tjsj").compareTo(Json.str(a, "tjsj")));
            JsonArray out = new JsonArray();
            for (JsonObject s : mine) {
                JsonObject p = paper(unitOf(c.state, Json.str(s, "zxsjid")), Json.str(s, "zxsjid"));
                JsonObject o = new JsonObject();
                o.addProperty("sjbt", Json.str(p, "sjbt"));
                o.addProperty("zxsjid", Json.str(s, "zxsjid"));
                o.addProperty("bgurl", reportPath(s));
                o.addProperty("host", host());
                o.addProperty("glid", Json.str(s, "id"));
                o.addProperty("sfyd", Json.filter(Json.arr(c.seed("home"), "messages"), m -> "04".equals(Json.str(m, "ywly"))
                        && Json.str(s, "id").equals(Json.str(m, "glid")) && "0".equals(Json.str(m, "sfyd"))).isEmpty() ? "1" : "0");
                o.addProperty("dflevel", level(score(c.state, s), full(c.state, s)));
                o.addProperty("tjrq", Json.str(s, "tjsj").substring(0, 10));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/qianFenJianCe/getQFReportDetail", c -> {
            JsonObject s = sheet(c.state, c.loginid(), c.str("zxsjid"));
            if (s == null) return Reply.fail("qfjc_0005", "the paper has not been handed in");
            if (!ready(s)) return Reply.fail("qfjc_0001", "the report is made after 7:00 on the next day");
            if ("1".equals(c.str("sfxj")) && "1".equals(Json.str(s, "report"))) return Reply.fail("qfjc_0002", "already the latest report");
            s.addProperty("report", "1");
            JsonObject d = new JsonObject();
            d.addProperty("fwdz", reportPath(s));
            d.addProperty("host", host());
            return Reply.ok(d);
        });
        r.prefix(REPORT, ThousandthRoutes::reportPage);

        // ---- purchase checks of the paid columns
        r.post("/melmetix/pay/functionPay", c -> {
            JsonObject product = MyRoutes.product(c.state, c.str("gncode"));
            if (product == null || c.user() == null) return Reply.fail("sjxq_0001", "no such column");
            String since = subscribedSince(c.state, c.loginid(), Json.str(product, "cpid"));
            JsonObject d = new JsonObject();
            if (since != null) {
                d.addProperty("sfsf", "0");
                d.addProperty("dqsj", LocalDate.parse(since.substring(0, 10)).plusYears(1).toString());
                d.addProperty("sfxf", "1");
                d.addProperty("tyjh", "0");
            } else {
                JsonObject trial = trialText(c.state, c.str("gncode"));
                boolean canTry = trial != null && trials(c.state).get(c.loginid() + "|" + c.str("gncode")) == null;
                d.addProperty("sfsf", "1");
                d.addProperty("dqsj", "");
                d.addProperty("sfxf", "0");
                d.addProperty("tyjh", canTry ? "1" : "0");
                d.addProperty("tysmbt", canTry ? Json.str(trial, "tysmbt", "") : "");
                d.addProperty("tysmnr", canTry ? Json.str(trial, "tysmnr", "") : "");
            }
            return Reply.ok(d);
        });
        r.post("/melmetix/pay/judgeProductPay", c -> {
            JsonArray out = new JsonArray();
            if (!QFJC.equals(c.str("gncode")) || c.user() == null) return Reply.ok(out);
            JsonObject product = MyRoutes.product(c.state, QFJC);
            JsonObject single = Json.find(Json.arr(product, "fffslist"), "fffs", "00");
            for (JsonElement e : Json.arr(seed(c.state), "units")) {
                JsonObject u = e.getAsJsonObject();
                if (c.has("dpdxid") && !c.str("dpdxid").isEmpty() && !c.str("dpdxid").equals(Json.str(u, "id"))) continue;
                String sfsf = access(c.state, c.loginid(), u);
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(u, "id"));
                o.addProperty("mlmc", Json.str(u, "mlmc"));
                o.addProperty("cpid", Json.str(product, "cpid"));
                o.addProperty("sfsf", sfsf);
                o.addProperty("dj", "1".equals(sfsf) && single != null ? Json.str(single, "dj") : "");
                o.addProperty("sjsj", "1".equals(sfsf) && single != null ? Json.str(single, "sjsj") : "");
                o.addProperty("ioskey", "");
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/pay/judgeProductPaySave", c -> {
            String gncode = c.str("gncode", ""), key = c.loginid() + "|" + gncode;
            if (c.user() == null) return Reply.fail("qfjc_0003", "not logged in");
            if (QFJC.equals(gncode)) {
                JsonObject u = Json.find(Json.arr(seed(c.state), "units"), "id", c.str("dpdxid"));
                if (u == null) return Reply.fail("sjxq_0001", "no such unit");
                String sfsf = access(c.state, c.loginid(), u);
                if ("2".equals(sfsf)) trials(c.state).put(key, Json.str(u, "id"));  // the one trial is used on this unit
                else if (!"0".equals(sfsf)) return Reply.fail("qfjc_0003", "subscribe to the column first");
                return Reply.ok();
            }
            if (trialText(c.state, gncode) == null || trials(c.state).containsKey(key)) return Reply.fail("qfjc_0003", "no trial left");
            trials(c.state).put(key, c.str("dpdxid", ""));
            return Reply.ok();
        });
        r.post("/melmetix/pay/getZmkjQfjcZlXq", c -> {
            JsonElement col = QFJC.equals(c.str("gncode")) ? seed(c.state).get("column")
                    : ZMKJ.equals(c.str("gncode")) && c.state.seedElement("weekend") != null ? c.seed("weekend").get("column") : null;
            if (col == null || !col.isJsonObject()) return Reply.fail("sjxq_0001", "no such column");
            JsonObject d = new JsonObject();
            d.addProperty("zlsm", Json.str(col.getAsJsonObject(), "zlsm", ""));
            d.addProperty("zlurl", Json.str(col.getAsJsonObject(), "zlurl", ""));
            return Reply.ok(d);
        });

        // The home tab's card: students may enter; the tagline invites a trial while the student has one.
        r.provide("home.qfjc", c -> {
            JsonObject u = c.user();
            if (u == null) return null;
            announce(c);
            JsonObject h = Json.obj(seed(c.state), "home");
            boolean student = "02".equals(Json.str(u, "usertype"));
            boolean canTry = trialText(c.state, QFJC) != null && trials(c.state).get(c.loginid() + "|" + QFJC) == null
                    && subscribedSince(c.state, c.loginid(), Json.str(MyRoutes.product(c.state, QFJC), "cpid")) == null;
            JsonObject o = new JsonObject();
            o.addProperty("sfmf", Json.str(h, "sfmf", "2"));
            o.addProperty("sfjr", student ? "1" : "0");
            o.addProperty("msgContent", student ? "" : Json.str(h, "refused", ""));
            o.addProperty("ggy", canTry ? Json.str(h, "ggyTrial", "") : Json.str(h, "ggy", ""));
            return o;
        });
    }

    // ---------------------------------------------------------------- papers and sheets

    static JsonObject seed(State s) {
        return s.seed(KEY);
    }

    static JsonObject question(State s, String id) {
        return Json.find(Json.arr(seed(s), "questions"), "id", id);
    }

    /** The unit holding this paper (zxsjid), or null. */
    static JsonObject unitOf(State s, String zxsjid) {
        for (JsonElement e : Json.arr(seed(s), "units")) {
            if (paper(e.getAsJsonObject(), zxsjid) != null) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject paper(JsonObject unit, String zxsjid) {
        return unit == null ? null : Json.find(Json.arr(unit, "papers"), "zxsjid", zxsjid);
    }

    /** Handed-in sheets {id, loginid, zxsjid, sjbb, tjsj, answers{stid: da}, claims[], report}; seeded ones first. */
    static JsonArray sheets(State s) {
        return s.part("thousandth.sheets", () -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : Json.arr(seed(s), "sheets")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("tjsj", WaitYouRoutes.time(Json.str(o, "tjsj")));
                o.addProperty("id", Json.str(o, "zxsjid") + "_" + Json.str(o, "loginid"));
                a.add(o);
            }
            return a;
        });
    }

    static JsonObject sheet(State s, String loginid, String zxsjid) {
        return Json.find(sheets(s), "id", zxsjid + "_" + loginid);
    }

    /** loginid|gncode → the item the student's one trial went to. */
    static Map<String, String> trials(State s) {
        return s.part("thousandth.trials", HashMap::new);
    }

    private static Reply submit(Call c) {
        JsonObject u = unitOf(c.state, c.str("id")), p = paper(u, c.str("id"));
        if (p == null) return Reply.fail("sjxq_0001", "no such paper");
        if (c.user() == null || !open(c.state, c.loginid(), u)) return Reply.fail("qfjc_0003", "subscribe to the column first");
        if (sheet(c.state, c.loginid(), c.str("id")) != null) return Reply.fail("qfjc_0004", "already handed in");
        JsonObject first = Json.arr(u, "papers").get(0).getAsJsonObject();
        if (p != first && sheet(c.state, c.loginid(), Json.str(first, "zxsjid")) == null) return Reply.fail("qfjc_0006", "paper A first");
        JsonObject answers = new JsonObject();
        for (JsonElement e : c.arr("saveDaList")) {
            JsonObject a = e.getAsJsonObject();
            String stid = Json.str(a, "stid", "");
            if (Json.arr(p, "questions").contains(new com.google.gson.JsonPrimitive(stid))) answers.addProperty(stid, Json.str(a, "da", ""));
        }
        JsonObject sh = new JsonObject();
        sh.addProperty("id", c.str("id") + "_" + c.loginid());
        sh.addProperty("loginid", c.loginid());
        sh.addProperty("zxsjid", c.str("id"));
        sh.addProperty("sjbb", c.str("sjbb", Json.str(p, "bb")));
        sh.addProperty("tjsj", State.now());
        sh.add("answers", answers);
        sheets(c.state).add(sh);
        JsonObject d = new JsonObject();
        d.addProperty("zdf", AcademicRoutes.fmt(score(c.state, sh)));
        return Reply.ok(d);
    }

    private static Reply result(Call c) {
        JsonObject s = sheet(c.state, c.loginid(), c.str("id"));
        if (s == null) return Reply.fail("qfjc_0005", "the paper has not been handed in");
        JsonObject p = paper(unitOf(c.state, c.str("id")), c.str("id"));
        JsonArray groups = new JsonArray();
        String[][] types = {{"01", "选择题"}, {"02", "填空题"}, {"03", "解答题"}};
        for (String[] t : types) {
            JsonArray items = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement id : Json.arr(p, "questions")) {
                JsonObject q = question(c.state, id.getAsString());
                if (!t[0].equals(Json.str(q, "stlx"))) continue;
                items.add(AcademicRoutes.resultItem(q, Json.str(q, "px"), mark(s, q), "0"));
                total = total.add(new BigDecimal(Json.str(q, "fz", "0")));
            }
            if (items.size() > 0) groups.add(AcademicRoutes.resultGroup(t, items, total));
        }
        JsonObject d = new JsonObject();
        d.addProperty("sjmc", Json.str(p, "sjbt"));
        d.addProperty("bjid", "");
        d.addProperty("bjbb", "");
        d.addProperty("bjifzd", "");
        d.addProperty("bgurl", reportPath(s));
        d.addProperty("host", host());
        d.addProperty("tjrq", Json.str(s, "tjsj").substring(0, 10));
        d.addProperty("glid", Json.str(s, "id"));
        d.addProperty("zdf", AcademicRoutes.fmt(score(c.state, s)));
        d.add("dtxxList", groups);
        return Reply.ok(d);
    }

    /** A question in the app's stlist form; with a sheet, the student's answer and its marking. */
    static JsonObject stItem(State s, String loginid, JsonObject q, JsonObject sheet) {
        JsonObject o = q.deepCopy();
        JsonObject m = sheet == null ? null : mark(sheet, q);
        o.addProperty("xsda", m == null ? "" : Json.str(m, "xsda"));
        o.addProperty("xsdf", m == null ? "" : Json.str(m, "xsdf"));
        o.addProperty("ifzq", m == null ? "" : Json.str(m, "ifzq"));
        o.addProperty("sfysc", String.valueOf(MyRoutes.isCollected(s, loginid, MyRoutes.QUESTION, Json.str(q, "id"))));
        if (!o.has("zsdlist")) o.add("zsdlist", new JsonArray());
        if (!o.has("xxlist")) o.add("xxlist", new JsonArray());
        o.add("dflist", new JsonArray());
        o.add("pylist", new JsonArray());
        return o;
    }

    /** One question of a sheet marked: xsda, xsdf, ifzq ("1" right, "0" wrong), stzt (01 right, 02 wrong, 04 not answered). */
    static JsonObject mark(JsonObject sheet, JsonObject q) {
        String stid = Json.str(q, "id"), type = Json.str(q, "stlx");
        String answer = Json.str(Json.obj(sheet, "answers"), stid, "");
        boolean right = !answer.isEmpty() && (AcademicRoutes.same(type, answer, Json.str(q, "zqda"))
                || ("02".equals(type) && Json.arr(sheet, "claims").contains(q.get("id"))));
        JsonObject o = new JsonObject();
        o.addProperty("xsda", answer);
        o.addProperty("xsdf", right ? Json.str(q, "fz", "0") : "0");
        o.addProperty("ifzq", right ? "1" : "0");
        o.addProperty("stzt", answer.isEmpty() ? "04" : right ? "01" : "02");
        return o;
    }

    static BigDecimal score(State s, JsonObject sheet) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonElement id : Json.arr(paper(unitOf(s, Json.str(sheet, "zxsjid")), Json.str(sheet, "zxsjid")), "questions")) {
            t = t.add(new BigDecimal(Json.str(mark(sheet, question(s, id.getAsString())), "xsdf")));
        }
        return t;
    }

    static BigDecimal full(State s, JsonObject sheet) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonElement id : Json.arr(paper(unitOf(s, Json.str(sheet, "zxsjid")), Json.str(sheet, "zxsjid")), "questions")) {
            t = t.add(new BigDecimal(Json.str(question(s, id.getAsString()), "fz", "0")));
        }
        return t;
    }

    /** Score level: 1 good (85% and up), 2 fair (60% and up), 3 poor, 4 nothing handed in. */
    static String level(BigDecimal got, BigDecimal full) {
        if (full.signum() == 0) return "4";
        BigDecimal pct = got.multiply(BigDecimal.valueOf(100)).divide(full, 2, java.math.RoundingMode.HALF_UP);
        return pct.compareTo(BigDecimal.valueOf(85)) >= 0 ? "1" : pct.compareTo(BigDecimal.valueOf(60)) >= 0 ? "2" : "3";
    }

    /** A unit as getABPaper lists it, with the student's papers A and B. */
    static JsonObject unitView(State s, String loginid, JsonObject u) {
        JsonArray child = new JsonArray();
        BigDecimal got = BigDecimal.ZERO, full = BigDecimal.ZERO;
        for (JsonElement e : Json.arr(u, "papers")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject sh = sheet(s, loginid, Json.str(p, "zxsjid"));
            BigDecimal zf = BigDecimal.ZERO;
            for (JsonElement id : Json.arr(p, "questions")) zf = zf.add(new BigDecimal(Json.str(question(s, id.getAsString()), "fz", "0")));
            JsonObject ch = new JsonObject();
            ch.addProperty("lx", Json.str(p, "lx"));
            ch.addProperty("zxsjid", Json.str(p, "zxsjid"));
            ch.addProperty("bb", Json.str(p, "bb"));
            ch.addProperty("sjbt", Json.str(p, "sjbt"));
            ch.addProperty("zf", AcademicRoutes.fmt(zf));
            ch.addProperty("sfzd", sh == null ? "0" : "1");
            ch.addProperty("xsdf", sh == null ? "" : AcademicRoutes.fmt(score(s, sh)));
            ch.addProperty("tjsj", sh == null ? "" : Json.str(sh, "tjsj"));
            child.add(ch);
            if (sh != null) {
                got = got.add(score(s, sh));
                full = full.add(zf);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(u, "id"));
        o.addProperty("mlmc", Json.str(u, "mlmc"));
        o.addProperty("firstmlmc", Json.str(u, "firstmlmc"));
        o.addProperty("dflevel", level(got, full));
        o.add("child", child);
        return o;
    }

    // ---------------------------------------------------------------- purchase check

    /**
     * What judgeProductPay says of a unit for this student: "0" open (free, subscribed, bought, or the unit the
     * trial went to), "2" open as the one trial, "1" locked but sold on its own, "3" locked, subscription only.
     */
    static String access(State s, String loginid, JsonObject u) {
        String id = Json.str(u, "id");
        if ("1".equals(Json.str(u, "free"))) return "0";
        if (subscribedSince(s, loginid, Json.str(MyRoutes.product(s, QFJC), "cpid")) != null || bought(s, loginid, id)) return "0";
        String tried = trials(s).get(loginid + "|" + QFJC);
        if (id.equals(tried)) return "0";
        if (tried == null && "1".equals(Json.str(u, "trial"))) return "2";
        return "1".equals(Json.str(u, "single")) ? "1" : "3";
    }

    static boolean open(State s, String loginid, JsonObject u) {
        String a = access(s, loginid, u);
        return "0".equals(a) || "2".equals(a);
    }

    /** Paid orders (MyRoutes keeps them; paid only when test code set the order's ddzt "02"). */
    private static List<JsonObject> paidOrders(State s, String loginid) {
        return Json.filter(s.part("my.orders", JsonArray::new), o -> loginid.equals(Json.str(o, "loginid")) && MyRoutes.paid(o));
    }

    /** When the student's subscription of this product began (an order of it that test code marked paid), else null. */
    static String subscribedSince(State s, String loginid, String cpid) {
        if (cpid == null) return null;
        String since = null;
        for (JsonObject o : paidOrders(s, loginid)) {
            if (cpid.equals(Json.str(o, "cpid")) && Json.str(o, "dpdxid", "").isEmpty()) since = Json.str(o, "ddscsj");
        }
        return since;
    }

    static boolean bought(State s, String loginid, String dpdxid) {
        for (JsonObject o : paidOrders(s, loginid)) {
            if (dpdxid.equals(Json.str(o, "dpdxid"))) return true;
        }
        return false;
    }

    /** The trial offer of a column {tysmbt, tysmnr}, or null when it has none. */
    static JsonObject trialText(State s, String gncode) {
        JsonElement t = QFJC.equals(gncode) ? seed(s).get("trial")
                : ZMKJ.equals(gncode) && s.seedElement("weekend") != null ? s.seed("weekend").get("trial") : null;
        return t != null && t.isJsonObject() ? t.getAsJsonObject() : null;
    }

    // ---------------------------------------------------------------- reports

    /** A report is made after 7:00 on the day after the paper was handed in. */
    static boolean ready(JsonObject sheet) {
        LocalDateTime at = LocalDate.parse(Json.str(sheet, "tjsj").substring(0, 10)).plusDays(1).atTime(7, 0);
        return !LocalDateTime.now().isBefore(at);
    }

    static String reportPath(JsonObject sheet) {
        return "1".equals(Json.str(sheet, "report")) ? REPORT.substring(1) + Json.str(sheet, "id") : "";
    }

    static String host() {
        return StubServer.url("");
    }

    /** A "04" message for each of the student's reports that became ready and was not announced yet. */
    static void announce(Call c) {
        for (JsonObject s : Json.filter(sheets(c.state), s -> c.loginid() != null && c.loginid().equals(Json.str(s, "loginid")))) {
            if (ready(s) && !"1".equals(Json.str(s, "announced"))) {
                s.addProperty("announced", "1");
                HomeRoutes.addMessage(c.state, Json.str(s, "loginid"), "04", Json.str(s, "id"));
            }
        }
    }

    /** GET /qianfen/report/<sheet id>: the report page of a handed-in paper, computed from its marking. */
    private static void reportPage(HttpExchange ex, State st) throws Exception {
        String id = ex.getRequestURI().getPath().substring(REPORT.length());
        JsonObject s = Json.find(sheets(st), "id", id);
        if (s == null || !"1".equals(Json.str(s, "report"))) {
            StubServer.send(ex, 404, "text/html; charset=utf-8", "<html><body>no such report</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject p = paper(unitOf(st, Json.str(s, "zxsjid")), Json.str(s, "zxsjid"));
        JsonObject user = st.user(Json.str(s, "loginid"));
        BigDecimal got = score(st, s), full = full(st, s);
        String[] levels = {"", "优", "良", "差", "—"};
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(Json.str(p, "sjbt")).append("</title></head><body><h2>").append(Json.str(p, "sjbt")).append(" 检测报告</h2>")
                .append("<p>学生：").append(user == null ? "" : Json.str(user, "username", "")).append("　交卷时间：")
                .append(Json.str(s, "tjsj")).append("</p><p>得分：<b id=\"score\">").append(AcademicRoutes.fmt(got)).append("</b> / ")
                .append(AcademicRoutes.fmt(full)).append("　等级：").append(levels[Integer.parseInt(level(got, full))]).append("</p>")
                .append("<table border=\"1\"><tr><th>题号</th><th>题型</th><th>知识点</th><th>你的答案</th><th>正确答案</th><th>得分</th></tr>");
        Map<String, int[]> points = new HashMap<>();
        List<String> order = new ArrayList<>();
        for (JsonElement e : Json.arr(p, "questions")) {
            JsonObject q = question(st, e.getAsString()), m = mark(s, q);
            String zsd = Json.arr(q, "zsdlist").size() > 0 ? Json.str(Json.arr(q, "zsdlist").get(0).getAsJsonObject(), "zsdmc") : "";
            if (!points.containsKey(zsd)) order.add(zsd);
            int[] k = points.computeIfAbsent(zsd, x -> new int[2]);
            k[1]++;
            if ("1".equals(Json.str(m, "ifzq"))) k[0]++;
            h.append("<tr><td>").append(Json.str(q, "px")).append("</td><td>").append("01".equals(Json.str(q, "stlx")) ? "选择题" : "填空题")
                    .append("</td><td>").append(zsd).append("</td><td>").append(Json.str(m, "xsda").isEmpty() ? "未答" : Json.str(m, "xsda"))
                    .append("</td><td>").append(Json.str(q, "zqda")).append("</td><td>").append(Json.str(m, "xsdf")).append("</td></tr>");
        }
        h.append("</table><h3>知识点掌握</h3><ul>");
        for (String z : order) {
            int[] k = points.get(z);
            h.append("<li>").append(z).append("：答对 ").append(k[0]).append(" / ").append(k[1])
                    .append(k[0] == k[1] ? "，掌握良好" : "，建议复习").append("</li>");
        }
        StubServer.send(ex, 200, "text/html; charset=utf-8", h.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
