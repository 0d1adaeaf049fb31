/*
 * Checks the application's start-up wiring under Robolectric. The first test counts FunctionConfig
 * entities, SoLoaderManager libraries and ActivityListener widget registers, and reruns
 * AFApplication's private initAppRegister with AFApplication.application set to null. It then
 * expects each count to grow by exactly one run's worth, which shows that later listeners still
 * run after earlier ones throw. The second test registers a Recorder with
 * NetworkConnectChangedReceiver and switches the active network, expecting events only when the
 * network type changes.
 */
package cn.teltevex.aflibraries.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.teltevex.afframework.config.function.FunctionConfig;
import cn.teltevex.soloader.SoLoaderManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start of the application: the listeners of assets/applicationlistener.xml and
 * config_appframe.xml, and the network receiver it registers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Reads a private static List by reflection and returns its size; it throws if the field is
     * absent or holds null.
     */
    private static int size(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return ((List<?>) f.get(null)).size();
    }

    @Test
    public void listenersOfBothFilesRunOnceEachAndAFailureDoesNotStopTheNext() throws Exception {
        // Robolectric has already started this application once, so every count taken below
        // includes that first run.
        AFApplication app = (AFApplication) RuntimeEnvironment.getApplication();
        // started as the manifest names it: config_function.xml was read (config_server.xml: StartTest)
        assertTrue(FunctionConfig.isAvailable(FunctionConfig.SoLoader));

        int functions = size(FunctionConfig.class, "entities");
        int soModules = SoLoaderManager.getInstance().getSoLibs().size();
        int widgetRegisters = size(ActivityListener.class, "widgetRegisters");
        Method init = AFApplication.class.getDeclaredMethod("initAppRegister");
        init.setAccessible(true);
        // Without AFApplication.application, ServerConfigParser and ActivityListener throw.
        AFApplication.application = null;
        // The application is restored in finally, so later code sees it even if invoke throws.
        try {
            init.invoke(app);
        } finally {
            AFApplication.application = app;
        }
        // One run of FunctionConfig adds three entities: a count of n must become n + 3.
        assertEquals("FunctionConfig (applicationlistener.xml) ran once", functions + 3, size(FunctionConfig.class, "entities"));
        assertEquals("SoLoaderApplication (config_appframe.xml) ran once", soModules + 1, SoLoaderManager.getInstance().getSoLibs().size());
        assertEquals("BehaviorLogRecorder (config_appframe.xml) ran once", widgetRegisters + 1, size(ActivityListener.class, "widgetRegisters"));
    }

    private static final class Recorder implements AFNetworkRegister {
        final List<String> events = new ArrayList<>();
        public void wifiNetConnect() { events.add("wifi+"); }
        public void wifiNetDisConnect() { events.add("wifi-"); }
        public void mobileNetConnect() { events.add("mobile+"); }
        public void mobileNetDisConnect() { events.add("mobile-"); }
    }

    /**
     * A null type clears the active network. Events are cleared before the broadcast and the main
     * looper is idled, so only this switch's events are returned, as a copy.
     */
    private static List<String> switchTo(Recorder r, Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        r.events.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(r.events);
    }

    @Test
    public void networkChangesReachRegisteredListeners() {
        Recorder r = new Recorder();
        NetworkConnectChangedReceiver.addRegisterNetwork(r);
        try {
            // Starts from no network, so the switch to Wi-Fi yields only the Wi-Fi connect event.
            switchTo(r, null);
            assertEquals(Arrays.asList("wifi+"), switchTo(r, ConnectivityManager.TYPE_WIFI));
            assertEquals(Arrays.asList("wifi-", "mobile+"), switchTo(r, ConnectivityManager.TYPE_MOBILE));
            // Switching to the type already active produces no events.
            assertEquals(Arrays.asList(), switchTo(r, ConnectivityManager.TYPE_MOBILE));
            assertEquals(Arrays.asList("mobile-"), switchTo(r, null));
        } finally {
            // Removed in finally so the static registry does not hold the recorder for later
            // tests.
            NetworkConnectChangedReceiver.removeRegisterNetwork(r);
        }
    }
}
