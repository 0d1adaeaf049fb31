package cn.teltevex.aflibraries.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * @return dp converted to pixels at the screen's density, rounded to the nearest pixel
     */
    public static int dip2px(Context context, float dp) {
        return PixelUtil.dip2px(context, dp);
    }
}
