package testsupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(sdk = 34)
public class HandoffWip {
    @Test
    public void other() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }
}
