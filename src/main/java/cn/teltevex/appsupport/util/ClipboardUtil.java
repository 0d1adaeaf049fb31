/*
 * Copies text to the system clipboard and reads it back through the application context, trimming
 * whitespace both ways, so no Activity context is needed.
 */
package cn.teltevex.appsupport.util;

import android.content.ClipboardManager;
import android.content.Context;

import cn.teltevex.aflibraries.components.AFApplication;

/**
 * 复制黏贴组件
 */

public class ClipboardUtil {

    public static void copy(String text) {
        ClipboardManager cmb = (ClipboardManager) AFApplication.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // text must be non-null, because trim() is called on it.
        cmb.setText(text.trim());
    }

    public static String paste() {
        ClipboardManager cmb = (ClipboardManager) AFApplication.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        return cmb.getText().toString().trim();
    }

}
