package cn.teltevex.aflibraries.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {

    /**
     * @return whether the app's current configuration language is English
     */
    public static boolean isEnglish(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "en".equals(locale.getLanguage());
    }
}
