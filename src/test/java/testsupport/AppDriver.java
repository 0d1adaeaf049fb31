package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.StubServer;

/**
 * Drives the app under Robolectric against the stub server: starts screens, waits for the answers of
 * asynchronous HTTP calls (runs the main looper until a condition holds), reads toasts and started screens,
 * logs in as the seeded student.
 */
public final class AppDriver {
    public static final String STUDENT_ID = "1001";
    public static final String STUDENT_PHONE = "13800000001";
    public static final String STUDENT_PASSWORD = "123456";

    private AppDriver() {
    }

    /** Starts the stub server (once per JVM) and puts its state back to the seed. */
    public static void freshServer() {
        StubServer.start();
        StubServer.reset();
        try { // statics start anew with each test, as in a new process: the double-tap guard's last tap, the registered file screens
            java.lang.reflect.Field last = cn.teltevex.appsupport.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            java.lang.reflect.Field screens = cn.teltevex.afframework.component.AttachmentUtil.class.getDeclaredField("instance");
            screens.setAccessible(true);
            screens.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets a second pass, so the app's double-tap guard (500 ms) takes the next tap. */
    public static void pastTapGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts, resumes and shows an activity. */
    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the main screen (as after login) with tab 0 home, 1 learning analysis, 2 error note or 3 my shown. */
    public static cn.teltevex.melmetix.ui.MainActivity mainTab(int tab) {
        cn.teltevex.melmetix.ui.MainActivity main = start(cn.teltevex.melmetix.ui.MainActivity.class);
        ((android.support.v4.app.FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        idle();
        return main;
    }

    /** Starts the manifest's launcher activity, as the system does when the user opens the app. */
    public static Activity startLauncher() {
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (i == null) throw new AssertionError("the manifest names no launcher activity");
        return follow(i);
    }

    /** Starts the activity an intent names (e.g. one the app asked to start). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + intent.getComponent(), e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (HTTP answers arrive from other threads); fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every request sent so far is answered and its answer handled. */
    public static void allAnswered() {
        waitUntil("the answers", () -> cn.teltevex.aflibraries.network.http.AFHttpClient.getHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Does the action, waits for the next toast and returns its text. */
    public static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil("a toast", () -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view, waits for the next toast and returns its text. */
    public static String toastAfterClick(View v) {
        return toastAfter(v::performClick);
    }

    /** Waits until the app asks to start an activity of this class and returns that intent (others are dropped). */
    public static Intent waitForStart(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Drops the start requests made so far. */
    public static void clearStarts() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop
        }
    }

    /**
     * Logs in as the seeded student without the login screen: the stub checks the password as for the screen,
     * then the app gets what LoginActivity stores after a login (login id, user info, account, an empty password, name,
     * user type).
     */
    public static void loginAsStudent() {
        login(STUDENT_PHONE, STUDENT_PASSWORD);
    }

    public static void login(String phone, String password) {
        JsonObject in = new JsonObject();
        in.addProperty("account", phone);
        in.addProperty("password", password);
        in.addProperty("logintype", "02");
        JsonObject out = post("/melmetix/user/loginstudentandroid", in);
        if (!"true".equals(out.get("isSuccess").getAsString())) throw new AssertionError("login refused: " + out);
        String id = out.getAsJsonObject("data").get("loginid").getAsString();
        JsonObject q = new JsonObject();
        q.addProperty("userid", id);
        q.addProperty("usertype", "02");
        JsonObject user = post("/melmetix/user/getUserInfo", q).getAsJsonObject("data");
        app().getSharedPreferences("AFLibraries_Store", Context.MODE_PRIVATE).edit().putString("loginId", id).commit();
        app().getSharedPreferences("MelmeTixTeacher", Context.MODE_PRIVATE).edit()
                .putString("userID", id)
                .putString("userInfo", user.toString())
                .putString("account", phone)
                .putString("password", "")
                .putString("userName", user.get("username").getAsString())
                .putString("userType", user.get("usertype").getAsString())
                .commit();
    }

    /** Posts JSON to the stub server from the test thread and returns the reply. */
    public static JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url(path)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream is = c.getInputStream()) {
                return JsonParser.parseString(new String(StubServer.readAll(is), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError("stub call " + path + " failed: " + e, e);
        }
    }

    /** Test code alone pays: the order ddid's record in the stub's state is set paid (ddzt "02"). */
    public static void pay(String ddid) {
        Json.find(StubServer.state().part("my.orders", JsonArray::new), "id", ddid).addProperty("ddzt", "02");
    }

    /** A running subscription of product cpid for the student: a one-month order made by the stub, paid by test code. */
    public static void subscribe(String cpid) {
        JsonObject in = new JsonObject();
        in.addProperty("loginid", STUDENT_ID);
        in.addProperty("cpid", cpid);
        in.addProperty("fffs", "01");
        pay(post("/melmetix/pay/getCreatOrder", in).getAsJsonObject("data").get("ddid").getAsString());
    }

    /** Draws the activity's window into a PNG (the test class needs @GraphicsMode(NATIVE)). */
    public static File savePng(Activity a, File png) {
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new AssertionError("cannot write " + png + ": " + e, e);
        }
        return png;
    }
}
