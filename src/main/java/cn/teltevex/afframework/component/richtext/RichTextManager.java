package cn.teltevex.afframework.component.richtext;

import cn.teltevex.afframework.component.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the RichText loads by their tag, so a screen can drop the ones it started
 * (their pending image downloads are cancelled and their text views no longer updated).
 */
public class RichTextManager {

    private static final Map<String, List<RichText>> loads = new HashMap<>();

    public static synchronized void register(String tag, RichText richText) {
        String key = tag == null ? "" : tag;
        List<RichText> list = loads.get(key);
        if (list == null) {
            list = new ArrayList<>();
            loads.put(key, list);
        }
        list.add(richText);
    }

    public static synchronized void unregister(String tag, RichText richText) {
        List<RichText> list = loads.get(tag == null ? "" : tag);
        if (list != null) {
            list.remove(richText);
        }
    }

    /**
     * Cancels every load started with this tag.
     */
    public static void clear(String tag) {
        List<RichText> list;
        synchronized (RichTextManager.class) {
            list = loads.remove(tag == null ? "" : tag);
        }
        if (list != null) {
            for (RichText richText : list) {
                richText.cancel();
            }
        }
    }
}
