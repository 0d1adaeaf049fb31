package cn.teltevex.base;

/**
 * Result of an asynchronous call: its data, or a message telling why it failed.
 */
public interface CallbackBase<T> {
    void onSuccess(T data);

    void onFailed(String error);
}
