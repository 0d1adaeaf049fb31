/*
 * Exercises AppUpgradeManger against the stub server's upgrade seed. With the seeded version no
 * offer is shown and the callback gets false. After offer() sets latestVersion to 1.0.1 and an
 * updateAddress, accepting both the offer and the mobile-data question downloads the apk through
 * DownloadManager, records its state in AFDBInterface and starts an install intent. A missing apk
 * leaves the download paused and installs nothing. The rotation test checks that showing dialogs
 * have content after recreate, and that network broadcasts after the download dialog is closed run
 * without throwing.
 */
package cn.teltevex.afframework.upgrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.teltevex.afframework.R;
import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.afframework.statistics.AFDBInterface;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import stubserver.StubServer;
import stubserver.routes.FileRoutes;
import testsupport.AppDriver;

/** The upgrade service's version is compared with the app's; a newer one is offered and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {
    /**
     * Collects every value passed to the upgrade callback, so an empty list means the callback
     * never ran; JUnit creates a new instance, and so a new list, for each test.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test starts from fresh stub server state, including the upgrade seed that offer()
        // edits.
        AppDriver.freshServer();
    }

    @Test
    public void sameVersionNotOfferedNewerOneDownloaded() throws Exception {
        AppCompatActivity host = AppDriver.start(AppCompatActivity.class);
        AppUpgradeManger upgrade = new AppUpgradeManger();
        upgrade.setUpgradeCallback(results::add);
        upgrade.upgradeApp(host);
        AppDriver.waitUntil("version check", () -> !results.isEmpty());
        // With the seeded version the callback reports false once and no alert dialog is shown.
        assertEquals("[false]", results.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        byte[] apk = new byte[300_000];
        new Random(52).nextBytes(apk);
        // The apk is stored under the same key that acceptOffer later writes as updateAddress; the
        // lock keeps server threads from reading a half-added entry.
        synchronized (StubServer.state()) {
            FileRoutes.StoredFile f = new FileRoutes.StoredFile();
            f.name = "melmetix-1.0.1.apk";
            f.contentType = "application/vnd.android.package-archive";
            f.bytes = apk;
            f.totalSize = apk.length;
            FileRoutes.files(StubServer.state()).put("upgrade/melmetix-1.0.1.apk", f);
        }
        // Cleared so the next check sees only the result of the download.
        results.clear();
        acceptOffer(upgrade, host, "upgrade/melmetix-1.0.1.apk");
        AppDriver.waitUntil("apk downloaded", () -> !results.isEmpty());
        assertEquals("[true]", results.toString());
        // The download URL is the stub server's /file/download/ path followed by the update
        // address.
        String url = StubServer.url("/file/download/upgrade/melmetix-1.0.1.apk");
        assertEquals(DownloadManager.DOWNLOAD_SUCCESS, AFDBInterface.getInstance().getDownloadEntity(url).getState());
        // The file is saved in the storage download directory under the last segment of the
        // address.
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtil.getStorageDownloadPath(), "melmetix-1.0.1.apk").toPath()));
        // Advances the main looper 1500 ms so that delayed main-thread work, such as starting the
        // install, has run before the intent is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent install = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void missingApkIsNotInstalled() {
        AppCompatActivity host = AppDriver.start(AppCompatActivity.class);
        AppUpgradeManger upgrade = new AppUpgradeManger();
        upgrade.setUpgradeCallback(results::add);
        acceptOffer(upgrade, host, "upgrade/gone.apk"); // the server answers 404
        String url = StubServer.url("/file/download/upgrade/gone.apk");
        // Waits for the download entity to exist and reach DOWNLOAD_PAUSE, the state a failed
        // download leaves here.
        AppDriver.waitUntil("download failed", () -> AFDBInterface.getInstance().getDownloadEntity(url) != null
                && AFDBInterface.getInstance().getDownloadEntity(url).getState() == DownloadManager.DOWNLOAD_PAUSE);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A failed download must neither call the upgrade callback nor start any activity.
        assertEquals("[]", results.toString());
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    @Test
    public void mobileDataQuestionAfterRotationAndAfterClosing() {
        // The controller is kept so the same activity can be recreated, as on rotation.
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        offer(new AppUpgradeManger(), c.get(), "upgrade/gone.apk");
        c.recreate();
        AppDriver.idle();
        // Any dialog still showing after recreate must have content views.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) assertTrue("an empty dialog shows", ((ViewGroup) d.findViewById(android.R.id.content)).getChildCount() > 0);
        }

        // Takes the first fragment of the recreated activity as the download dialog.
        DialogFragment download = (DialogFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        download.getView().findViewById(R.id.iv_close).performClick();
        AppDriver.idle();
        // A later switch to Wi-Fi and back to mobile data reaches no closed dialog.
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // Switches to Wi-Fi and then back to mobile data; the test passes as long as these
        // broadcasts reach no closed dialog and nothing throws.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppDriver.idle();
        }
    }

    /** Offers version 1.0.1 at this address and accepts it, on mobile data too. */
    private void acceptOffer(AppUpgradeManger upgrade, AppCompatActivity host, String address) {
        // Clicks the positive button of the mobile-data question, which starts the download.
        offer(upgrade, host, address).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Offers version 1.0.1 at this address and accepts it; returns the question asked on mobile data. */
    private AlertDialog offer(AppUpgradeManger upgrade, AppCompatActivity host, String address) {
        synchronized (StubServer.state()) {
            // Edits the first entry of the seeded apps under the lock, so the next version check
            // sees version 1.0.1 at this address.
            JsonObject app = StubServer.state().seed("upgrade").getAsJsonArray("apps").get(0).getAsJsonObject();
            app.addProperty("latestVersion", "1.0.1");
            app.addProperty("updateAddress", address);
        }
        upgrade.upgradeApp(host);
        AppDriver.waitUntil("upgrade offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getTitle().toString().contains("1.0.1"));
        // Accepts the offer, then idles so the mobile-data question can show.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // On mobile data (Robolectric's default network) the download dialog asks first.
        AlertDialog noWifi = ShadowAlertDialog.getLatestAlertDialog();
        // A different latest dialog shows that a second question appeared after the offer.
        assertNotSame(offer, noWifi);
        return noWifi;
    }
}
