package cn.teltevex.appsupport.event;

/**
 * RxBus event asking a screen to reload its data.
 */
public class RefreshDataEvent {
    private boolean refresh;

    public RefreshDataEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
