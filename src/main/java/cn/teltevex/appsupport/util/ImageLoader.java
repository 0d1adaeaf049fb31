/*
 * Static helpers that load images into an ImageView. loadImage uses Glide with full disk caching,
 * and the video thumbnail and avatar helpers pass through ImageUtil with a default drawable.
 */
package cn.teltevex.appsupport.util;

import android.content.Context;
import android.widget.ImageView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL caches both the original data and the transformed result, so a
        // later load of the same url can come from disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImageBig(Context context, String filePath, ImageView imageView) {
    }

    public static void loadVideoImageBig(Context context, String filePath, ImageView imageView) {
        // The default video thumbnail drawable is passed along with the path.
        ImageUtil.loadImageBig(context, filePath, R.drawable.icon_video_default_thumbnails, imageView);
    }

    public static void loadAvatarSmall(Context context, String filePath, ImageView imageView) {
        // The default avatar drawable is passed along with the path.
        ImageUtil.loadImageSmall(context, filePath, R.drawable.default_melmetix_touxiang, imageView);
    }

    public static void loadImageSmallVertical(Context context, int resID, ImageView imageView) {
    }
}
