/*
 * Single-method observer that reacts to a theme update; ISkinLoader attaches and detaches it.
 */
package cn.teltevex.aflibraries.skinloader.listener;

/**
 * 皮肤更新接口
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
