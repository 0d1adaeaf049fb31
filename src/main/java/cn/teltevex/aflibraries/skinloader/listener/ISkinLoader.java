/*
 * Subject side of an observer pairing: attach and detach ISkinUpdate observers, plus a notify
 * call.
 */
package cn.teltevex.aflibraries.skinloader.listener;

public interface ISkinLoader {
    void notifySkinUpdate();

    void attach(ISkinUpdate observer);

    void detach(ISkinUpdate observer);
}
