package cn.teltevex.appsupport.event;

/**
 * RxBus event asking the homework lists to reload.
 */
public class RefreshHomeworkEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
