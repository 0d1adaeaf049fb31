package cn.teltevex.appsupport.event;

/**
 * RxBus event; success tells the subscribers whether the action went through.
 */
public class CommentSuccessEvent {
    private final boolean success;

    public CommentSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
