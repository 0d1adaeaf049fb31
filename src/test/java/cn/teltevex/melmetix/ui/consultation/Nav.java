package cn.teltevex.melmetix.ui.consultation;

import android.app.Activity;
import android.view.View;

import testsupport.AppDriver;

/** Opens the help screens as the app does: the main screen after login, a tab, a tap on its entry. */
final class Nav {
    private Nav() {
    }

    static <T extends Activity> T open(int tab, int entry, Class<T> type) {
        View v = AppDriver.mainTab(tab).findViewById(entry);
        AppDriver.waitUntil("the entry", v::isShown); // the home tab's question card shows once the home data arrived
        AppDriver.clearStarts();
        v.performClick();
        return AppDriver.follow(AppDriver.waitForStart(type));
    }
}
