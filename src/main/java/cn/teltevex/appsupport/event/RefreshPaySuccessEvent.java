package cn.teltevex.appsupport.event;

/**
 * RxBus event of the payment screens: isPaySuccess after a payment, isFinish to close the screens
 * of the purchase, isRefresh to reload the purchase state.
 */
public class RefreshPaySuccessEvent {
    public boolean isPaySuccess;
    public boolean isFinish;
    public boolean isRefresh;
}
