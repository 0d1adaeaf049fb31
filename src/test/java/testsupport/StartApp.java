package testsupport;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The program's start (README): the stub server, then the launcher activity under Robolectric; the screen it
 * shows is drawn to a PNG (-Dstart.png=…, default target/start-screen.png). With -Dstub.keep=true the stub
 * server keeps serving afterwards until the process is stopped. Not part of the test suite (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        System.out.println("stub server on " + StubServer.url(""));
        Activity a = AppDriver.startLauncher();
        AppDriver.idle();
        File png = AppDriver.savePng(a, new File(System.getProperty("start.png", "target/start-screen.png")));
        System.out.println("launcher " + a.getClass().getName() + " shown, drawn to " + png.getAbsolutePath());
        if (Boolean.getBoolean("stub.keep")) {
            System.out.println("stub server keeps running (stop with Ctrl-C)");
            Thread.sleep(Long.MAX_VALUE);
        }
    }
}
