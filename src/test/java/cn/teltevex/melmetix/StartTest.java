/*
 * Checks the start of the app. After freshServer, ServerConfig must map MobileServer to the stub
 * server's base URL and DownloadFileServer to its download path, and must carry the app id. The
 * launcher must then open LoginActivity, which must be recorded as the current activity and show
 * its login button.
 */
package cn.teltevex.melmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.aflibraries.utils.ActivityInfoUtil;
import cn.teltevex.melmetix.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.AppDriver;

/** The start: the application's registered listeners ran, and the launcher shows the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void listenersLoadTheServersAndTheLauncherShowsLogin() {
        AppDriver.freshServer();
        ServerConfig c = ServerConfig.getInstance();
        // An empty path gives the stub server's base URL.
        assertEquals(StubServer.url(""), c.getServerUrl("MobileServer"));
        assertEquals(StubServer.url("/file/download/"), c.getServerUrl("DownloadFileServer"));
        assertEquals("melmetix", c.getAppID());
        Activity a = AppDriver.startLauncher();
        assertTrue(a instanceof LoginActivity);
        assertSame(a, ActivityInfoUtil.getInstance().getCurrentActivity());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLogin).getVisibility());
    }
}
