package cn.teltevex.melmetix.ui.my;

import android.app.Activity;
import android.view.View;

import testsupport.AppDriver;

/** Reaches screens as the student does: the main screen's My tab, then a click on an entry of it (or of a screen opened so). */
public final class MyTab {
    private MyTab() {
    }

    public static <T extends Activity> T open(int entry, Class<T> screen) {
        return open(AppDriver.mainTab(3), entry, screen);
    }

    /** Clicks view {@code id} of {@code from} and starts the screen of that class it asks for. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        return open(from.findViewById(id), screen);
    }

    public static <T extends Activity> T open(View v, Class<T> screen) {
        AppDriver.clearStarts();
        v.performClick();
        return AppDriver.follow(AppDriver.waitForStart(screen));
    }
}
