/*
 * Contract that decides from a context and a file MD5 whether a skin package is accepted.
 */
package cn.teltevex.aflibraries.skinloader.listener;

import android.content.Context;

public interface ISkinChecker {
    /**
     * 皮肤包合法性校验
     */
    boolean isSkinPackageLegality(Context context, String fileMd5);
}
