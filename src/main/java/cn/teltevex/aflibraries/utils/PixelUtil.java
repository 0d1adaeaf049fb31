package cn.teltevex.aflibraries.utils;

import android.content.Context;

public class PixelUtil {

    /**
     * @return dp converted to pixels at the screen's density, rounded to the nearest pixel
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
