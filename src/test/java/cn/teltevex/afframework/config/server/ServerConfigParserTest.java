package cn.teltevex.afframework.config.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ServerConfigParser (run at start from applicationlistener.xml) loads the servers of the Environment of
 * assets/config_server.xml whose name is the manifest's ServerName, ignoring case; WdAppID is the app id, no server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigParserTest {

    /** Forgets what was loaded, sets the manifest's ServerName and runs the parser again. */
    private static ServerConfig parseWith(String serverName) throws Exception {
        Field instance = ServerConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("ServerName", serverName);
        new ServerConfigParser().appCreated();
        return ServerConfig.getInstance();
    }

    @Test
    public void environmentChosenByNameIgnoringCase() throws Exception {
        ServerConfig config = parseWith("LOCAL");
        assertEquals("http://127.0.0.1:18080", config.getServerUrl("MobileServer"));
        // Host + Path
        assertEquals("http://127.0.0.1:18080/upgrade/", config.getServerUrl("UpgradeService"));
        assertEquals("melmetix", config.getAppID());
        assertNull("WdAppID is no server", config.getServerUrl("WdAppID"));

        config = parseWith("production");
        assertNull("no Environment of that name: nothing loaded", config.getServerUrl("MobileServer"));
        assertNull(config.getAppID());
    }
}
