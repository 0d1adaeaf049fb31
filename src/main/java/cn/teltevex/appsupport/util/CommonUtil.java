/*
 * Reads the download and upload server URLs from ServerConfig once, when the class loads. It also
 * keeps a singleton that holds the application context and reads the status bar height through
 * reflection on the platform's internal dimen resources. Any failure in that lookup gives 0.
 */
package cn.teltevex.appsupport.util;

import android.content.Context;
import android.util.Log;

import cn.teltevex.afframework.config.ServerConfig;

import java.lang.reflect.Field;

public class CommonUtil {
    private Context mContext;

    private static CommonUtil instance;

    /**
     * Static fields take their value at class initialization, so a server URL set in ServerConfig
     * after that point is not seen here.
     */
    public static String downloadImageUrl = ServerConfig.getInstance().getServerUrl("DownloadFileServer");//下载头像资源服服务器地址

    public static String uploadFileServerAdd = ServerConfig.getInstance().getServerUrl("UploadFileServer"); // 文件上传地址

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static CommonUtil getInstance(Context mContext) {
        if (null == instance) {
            instance = new CommonUtil(mContext);

        }
        return instance;
    }

    public CommonUtil(Context context) {
        // The application context is stored so that the singleton does not keep an Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * 用于获取状态栏的高度。 使用Resources对象获取
     * @return 返回状态栏高度的像素值。
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field holds the int resource id, read back from its string form and then
            // turned into pixels for this device.
            resourceId = Integer.parseInt(field.get(o).toString());
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            Log.i("tag", "get status bar height fail");
            e.printStackTrace();
        }
        return result;
    }

}
