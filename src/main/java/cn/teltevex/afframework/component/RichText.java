/*
 * into renders the HTML at once, putting a blank 1×1 drawable wherever an image is not in memory,
 * a data URI or a local file. When downloads are on, each such http(s) image is then fetched with
 * OkHttp. Each finished fetch posts to the main thread, which renders the whole text again if the
 * image arrived, so the now-cached image shows. A static map ties each view to the load it shows,
 * and a new load on the same view cancels the old one. A load stays registered with
 * RichTextManager under its tag until no fetch is pending.
 */
package cn.teltevex.afframework.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.LruCache;
import android.widget.TextView;

import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.aflibraries.network.http.AFHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows HTML (with its images) in a TextView:
 * {@code RichText.fromHtml(html).with(context).isDownload(true).setMargin(150).setTag(tag).into(textView, null)}.
 * Images come from memory, a data: URI or a local file; with isDownload(true) http(s) images are fetched and the
 * text is shown again when they arrive. Loads are kept by tag, so {@link RichTextManager#clear(String)} cancels them.
 */
public class RichText {

    /** Told on the main thread each time the text has been put into the view. */
    public interface Callback {
        void done(TextView textView);
    }

    /**
     * Sized by bitmap bytes, so the 8 MiB limit counts pixels. At 4 bytes per pixel, one 1024×1024
     * image takes 4 MiB, and two fill the cache.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * The load each view shows now while its images still load (main thread only), so a late image
     * never lands in a reused view. A finished load leaves, since its value holds the view.
     */
    private static final Map<TextView, RichText> current = new WeakHashMap<>();

    private final String html;
    private Context context;
    private boolean download = false;
    private boolean resize = true;
    private int margin = 0;
    private String tag = "";

    private TextView textView;
    private Callback callback;
    /**
     * URLs this load has already fetched, so a re-render never starts the same download twice; a
     * failed URL is not tried again by this load.
     */
    private final Set<String> requested = new HashSet<>();
    /**
     * Calls in flight, guarded by their own lock because OkHttp's threads remove them while cancel
     * may run elsewhere.
     */
    private final List<Call> calls = new ArrayList<>();
    /**
     * Counts fetches not yet finished; the load leaves the manager and the map when this reaches
     * zero.
     */
    private int pending = 0;
    /**
     * Volatile because it is set by cancel and read by fetch and by the posts that finished makes.
     */
    private volatile boolean cancelled = false;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText with(Context context) {
        this.context = context;
        return this;
    }

    /** Whether http(s) images are downloaded. */
    public RichText isDownload(boolean download) {
        this.download = download;
        return this;
    }

    /** Whether images wider than the view are scaled down to fit it. */
    public RichText isResize(boolean resize) {
        this.resize = resize;
        return this;
    }

    /** Pixels of the view's width kept free beside an image. */
    public RichText setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public RichText setTag(String tag) {
        // A null tag is stored as empty.
        this.tag = tag == null ? "" : tag;
        return this;
    }

    public void into(TextView textView, Callback callback) {
        if (textView == null) {
            return;
        }
        this.textView = textView;
        this.callback = callback;
        // Without with(), resources come from the view's own context.
        if (context == null) {
            context = textView.getContext();
        }
        // A newer load on the same view cancels the older one, so the older load's late images
        // never redraw this view.
        RichText old = current.put(textView, this);
        if (old != null && old != this) {
            old.cancel();
        }
        RichTextManager.register(tag, this);
        render();
        // If render started no fetch, the load is already complete and leaves the manager and the
        // map now; otherwise finished does this after the last fetch.
        if (pending == 0) {
            RichTextManager.unregister(tag, this);
            current.remove(textView);
        }
    }

    /** Stops this load: pending downloads are cancelled and the view is no longer updated. */
    public void cancel() {
        // The flag is set first, so fetch and finished stop acting even for calls that are already
        // completing.
        cancelled = true;
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        // The map is changed only on the main thread, and only while it still points to this load,
        // so cancelling an old load never removes its replacement.
        if (textView != null && Looper.myLooper() == Looper.getMainLooper() && current.get(textView) == this) {
            current.remove(textView);
        }
    }

    private void render() {
        // The missing URLs are collected while parsing and fetched only after setText, in page
        // order and without duplicates.
        final Set<String> missing = new LinkedHashSet<>();
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Bitmap bitmap = load(source);
                if (bitmap == null) {
                    if (download && source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
                        missing.add(source);
                    }
                    // A transparent 1×1 placeholder keeps the image span in the text until the
                    // next render.
                    Drawable empty = new ColorDrawable(0);
                    empty.setBounds(0, 0, 1, 1);
                    return empty;
                }
                return toDrawable(bitmap);
            }
        }, null);
        // Every render, including re-renders after downloads, calls the callback again.
        textView.setText(spanned);
        if (callback != null) {
            callback.done(textView);
        }
        for (String url : missing) {
            fetch(url);
        }
    }

    private static Bitmap load(String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        Bitmap bitmap = cache.get(source);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            // Only base64 data URIs are decoded. A source such as "data:image/png;base64,xxxx" is
            // split at the first comma, and the part before the comma must end in ";base64".
            if (source.startsWith("data:image")) {
                int comma = source.indexOf(',');
                if (comma > 0 && source.substring(0, comma).endsWith(";base64")) {
                    byte[] bytes = Base64.decode(source.substring(comma + 1), Base64.DEFAULT);
                    bitmap = decode(bytes);
                }
            } else {
                String path = source.startsWith("file://") ? source.substring("file://".length()) : source;
                if (path.startsWith("/") && new File(path).isFile()) {
                    bitmap = BitmapFactory.decodeFile(path);
                }
            }
        } catch (IllegalArgumentException e) {
            // Bad base64 throws IllegalArgumentException, which counts as no image.
            bitmap = null;
        }
        if (bitmap != null) {
            // Only successful decodes are cached, so a missing image is tried again on each
            // render.
            cache.put(source, bitmap);
        }
        return bitmap;
    }

    private static Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the image size, without decoding any pixels.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Doubles the sample until both sides are at most 2048, so a 5000×3000 image takes sample
        // 4 and decodes to 1250×750.
        while (options.outWidth / sample > 2048 || options.outHeight / sample > 2048) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private Drawable toDrawable(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        float density = context.getResources().getDisplayMetrics().density;
        // Bitmap pixels are scaled by screen density, with at least 1 px on each side.
        int width = Math.max(1, Math.round(bitmap.getWidth() * density));
        int height = Math.max(1, Math.round(bitmap.getHeight() * density));
        if (resize) {
            // Uses the view's content width, or the screen width before layout, minus margin. For
            // example, a 600×400 bitmap at density 2 is 1200×800; with a content width of 1000 and
            // a margin of 150 it becomes 850×566.
            int viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (viewWidth <= 0) {
                viewWidth = context.getResources().getDisplayMetrics().widthPixels;
            }
            int maxWidth = Math.max(1, viewWidth - margin);
            if (width > maxWidth) {
                height = Math.max(1, height * maxWidth / width);
                width = maxWidth;
            }
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private void fetch(final String url) {
        // Does nothing after cancel, and for a URL this load has already requested.
        if (cancelled || !requested.add(url)) {
            return;
        }
        Request request;
        try {
            // OkHttp rejects a URL it cannot parse with IllegalArgumentException; that image stays
            // blank and is never counted as pending.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            return;
        }
        // Counted before enqueue, so each call's finished has a matching decrement.
        pending++;
        Call call = AFHttpClient.getHttpClient().newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(call, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                // try-with-resources closes the body on every path.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        // Uses the same size cap as data URIs. The image is cached under its URL,
                        // so load finds it on the next render.
                        Bitmap bitmap = decode(body.bytes());
                        if (bitmap != null) {
                            cache.put(url, bitmap);
                            ok = true;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // Read or decode errors count as a failed image.
                    ok = false;
                }
                finished(call, ok);
            }
        });
    }

    private void finished(final Call call, final boolean loaded) {
        synchronized (calls) {
            calls.remove(call);
        }
        // The rest runs on the main thread, where pending, the map and the view are used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Decremented before the checks, so a cancelled or replaced load still counts
                // down.
                pending--;
                // A cancelled load, or one whose view now shows another load, leaves the view
                // alone.
                if (cancelled || current.get(textView) != RichText.this) {
                    return;
                }
                if (loaded) {
                    // Renders the whole HTML again: cached images now show, and images still
                    // missing were already requested, so they are skipped.
                    render();
                }
                if (pending == 0) {
                    RichTextManager.unregister(tag, RichText.this);
                    current.remove(textView);
                }
            }
        });
    }
}
