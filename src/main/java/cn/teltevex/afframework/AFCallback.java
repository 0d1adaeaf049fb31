package cn.teltevex.afframework;

/**
 * Progress callback of the framework's long-running jobs (upload, download, upgrade).
 *
 * @param <T> type of the result handed to onSuccess
 */
public interface AFCallback<T> {
    /** The job started; the argument describes it (a message or the url). */
    void onStart(String s);

    /** Progress in percent, 0..100. */
    void onProcess(int process);

    void onSuccess(T t);

    void onFailed(String errMsg);
}
