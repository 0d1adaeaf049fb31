package cn.teltevex.appsupport.event;

/**
 * RxBus event; success tells the subscribers whether the action went through.
 */
public class ExitLoginEvent {
    private boolean success;

    public ExitLoginEvent() {
    }

    public ExitLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
