package cn.teltevex.appsupport.event;

/**
 * RxBus event; success tells the subscribers whether the action went through.
 */
public class ExitLoginEvent {
    private final boolean success;

    public ExitLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
