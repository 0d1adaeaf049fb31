/*
 * Stores one boolean under the key "show234GPlayVideoDialog"; the reader passes true as the
 * fallback, so the dialog counts as enabled until the setter stores false.
 */
package cn.teltevex.appsupport.util;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;

public class VideoPlayManager {


    public static void show234GPlayVideoDialog(boolean isShow) {
        SPStoreUtil.putBoolean("MelmeTixTeacher", "show234GPlayVideoDialog", isShow);
    }

    /**
     * 是否展示4G网络播放视频提示框
     * @return
     */
    public static Boolean checkIsShow234GPlayVideoDialog() {
        Boolean isShow = SPStoreUtil.getBoolean("MelmeTixTeacher", "show234GPlayVideoDialog", true);
        return isShow;
    }
}
