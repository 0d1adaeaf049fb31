package testsupport;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Reaches screens as the student does: a tab of the main screen (My by default), then a click on an entry of it (or of a screen opened so, or a list row). */
public final class Navigate {
    private Navigate() {
    }

    public static <T extends Activity> T open(int entry, Class<T> screen) {
        return open(AppDriver.mainTab(3), entry, screen);
    }

    /** Tab {@code tab} of the main screen, then a click on its entry {@code entry} once that shows (the home tab's cards show once the home data arrived). */
    public static <T extends Activity> T open(int tab, int entry, Class<T> screen) {
        View v = AppDriver.mainTab(tab).findViewById(entry);
        AppDriver.waitUntil("the entry", v::isShown);
        return open(v, screen);
    }

    /** Clicks view {@code id} of {@code from} and starts the screen of that class it asks for. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        return open(from.findViewById(id), screen);
    }

    /** Lays the list out (1080 x 5000) and gives the row view at this adapter position. */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static <T extends Activity> T open(View v, Class<T> screen) {
        AppDriver.clearStarts();
        v.performClick();
        return AppDriver.follow(AppDriver.waitForStart(screen));
    }

    /** Drags the list to its end and lets go, as the user does to load the next page. */
    public static void dragToEnd(RecyclerView list) throws Exception {
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        row(list, 0);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        list.scrollBy(0, 1_000_000);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Drags the list to its end while the network is gone, and waits until that page's request has failed. */
    public static void dragToEndWithServerDown(RecyclerView list) throws Exception {
        stubserver.StubServer.stop();
        dragToEnd(list);
        AppDriver.allAnswered();
    }
}
