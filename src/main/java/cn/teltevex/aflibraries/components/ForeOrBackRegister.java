package cn.teltevex.aflibraries.components;

/**
 * Told by {@link ActivityListener} when the app comes to the foreground or goes to the background.
 */
public interface ForeOrBackRegister {
    void changeToForeground();

    void changeToBackground();
}
