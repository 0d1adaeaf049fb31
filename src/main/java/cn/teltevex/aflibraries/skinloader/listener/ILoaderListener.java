/*
 * Callbacks reporting the start, success or failure of a load.
 */
package cn.teltevex.aflibraries.skinloader.listener;

public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
