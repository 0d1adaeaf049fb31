/*
 * Returns the default EventBus from getDefault, so every caller shares one bus.
 */
package cn.teltevex.aflibraries.observer;

import de.greenrobot.event.EventBus;

/**
 * @describe:事件总线
 */
public class AFEventBus extends EventBus {

    /**
     * 获取总线
     */
    public static EventBus getInstance() {
        return getDefault();
    }
}
