/*
 * Each builder call only stores a field on this one instance, and launch reads those fields later
 * from a worker thread, so everything must be set before launch and left alone while it runs.
 * Launch queues onStart on the main looper before it starts the worker. The result is queued only
 * after compress returns, so the main handler always delivers onStart first. Any exception from
 * compress, including the IOExceptions thrown for bad input, reaches the listener as onError
 * instead of the caller.
 */
package cn.teltevex.appsupport.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded:
 * with(context).load(path).ignoreBy(kb).setTargetDir(dir).setCompressListener(l).launch().
 * A file of at most ignoreBy KB is handed back as it is; a larger one is decoded with its longer
 * side brought down to at most 1280 px and written as a JPEG (quality 60) into the target
 * directory. The work runs on its own thread; the listener hears onStart, then onSuccess(file) or
 * onError on the main thread.
 */
public class ImageCompressHelper {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String path;
    /**
     * Used when ignoreBy is never called: 100 KB, that is files up to 102400 bytes are passed back
     * untouched.
     */
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private ImageCompressHelper(Context context) {
        this.context = context;
    }

    public static ImageCompressHelper with(Context context) {
        return new ImageCompressHelper(context);
    }

    public ImageCompressHelper load(String path) {
        this.path = path;
        return this;
    }

    /** Size in KB up to which a picture is kept as it is. */
    public ImageCompressHelper ignoreBy(int kb) {
        this.ignoreBy = kb;
        return this;
    }

    public ImageCompressHelper setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public ImageCompressHelper setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "ImageCompressHelper").start();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Compresses the loaded file at once (on the calling thread). */
    File compress() throws IOException {
        if (path == null) {
            throw new IOException("no image given");
        }
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("no such image: " + path);
        }
        // The 1024L makes the product a long, so a large KB value cannot overflow int. The source
        // file itself is returned, not a copy, so the caller gets back the path it loaded.
        if (source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the header is read here, without allocating pixels, so the sample size can be
        // picked before the full decode.
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Sampling halves only while the result stays at least MAX_SIDE, and the exact resize
        // below does the rest. Example: a longer side of 5000 gives 5000/2 = 2500 (at least 1280,
        // so the size becomes 2), then 5000/4 = 1250 (below 1280, stop), so the decoded longer
        // side is about 2500.
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            // Example: a 2500x1875 decode gives scale 0.512, which makes it 1280x960.
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may return the same bitmap; recycling it in that case would
            // destroy the image still to be saved.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // Without a target directory the output goes to the app's cache directory.
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The random 0–999 suffix keeps two runs in the same millisecond from writing the same
        // file name.
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // The bitmap is recycled even when opening or writing the file throws, since it is not
            // used after this point.
            bitmap.recycle();
        }
        return target;
    }
}
