/*
 * Callback that sets one resolved TypedValue onto a given view.
 */
package cn.teltevex.aflibraries.skinloader.listener;

import android.util.TypedValue;
import android.view.View;

public interface IAttrUpdate {
    void apply(View view, TypedValue value);
}
