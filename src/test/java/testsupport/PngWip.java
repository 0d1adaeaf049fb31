package testsupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PngWip {
    @Test
    public void png() {
        AppDriver.freshServer();
        AppDriver.savePng(AppDriver.start(cn.teltevex.melmetix.ui.RegisterActivity.class), new File("/tmp/reg.png"));
    }
}
