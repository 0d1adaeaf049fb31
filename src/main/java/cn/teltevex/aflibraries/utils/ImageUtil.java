/*
 * Each public load first asks with for a RequestManager, which is null for a null context, a
 * finishing activity or a context Glide rejects; the call then does nothing, as it also does for a
 * null ImageView. Each variant builds its own request with animation off, and into adds the
 * placeholder unless it is zero, then starts the load.
 */
package cn.teltevex.aflibraries.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads pictures into ImageViews through Glide. The placeholder shows while loading and stays
 * when the load fails. "Big" keeps the picture whole (fit centre, source cached); "Small" is for
 * avatars and thumbnails (centre crop, result cached). Nothing is loaded for a finished activity.
 */
public class ImageUtil {

    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        // An activity that is finishing would be gone before the picture arrives, so no load is
        // started for it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        try {
            // Glide can reject a context by throwing IllegalArgumentException; that is logged and
            // treated like a finished activity.
            return Glide.with(context);
        } catch (IllegalArgumentException e) {
            Logger.getLogger().e("加载图片失败：" + e.getMessage());
            return null;
        }
    }

    private static void into(DrawableRequestBuilder<?> request, int placeholder, ImageView imageView) {
        // Zero means no placeholder resource, so neither placeholder nor error image is set and
        // the view keeps whatever it showed before.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        into(manager.load(url).dontAnimate(), placeholder, imageView);
    }

    public static void loadImageBig(Context context, String url, int placeholder, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        // SOURCE caches the downloaded original, so the same url shown at another size is not
        // downloaded again.
        into(manager.load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().dontAnimate(), placeholder, imageView);
    }

    public static void loadImageBig(Context context, int resId, int placeholder, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        // A resource id gets no disk cache setting, so Glide's default applies.
        into(manager.load(resId).fitCenter().dontAnimate(), placeholder, imageView);
    }

    public static void loadImageSmall(Context context, String url, int placeholder, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        // RESULT caches the cropped and resized picture, so a repeat load at the same view size
        // reads it back without decoding the original.
        into(manager.load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().dontAnimate(), placeholder, imageView);
    }

    public static void loadImageSmall(Context context, int resId, int placeholder, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        into(manager.load(resId).centerCrop().dontAnimate(), placeholder, imageView);
    }
}
