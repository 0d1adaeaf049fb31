package cn.teltevex.aflibraries.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BitmapUtil {

    /**
     * Result of {@link #asyncLoadBitmap}, delivered on the main thread.
     */
    public static abstract class BitmapCallback {
        public abstract void onLoadBitmap(Bitmap bitmap);

        public void onError(String errMsg) {
        }
    }

    /**
     * Decodes the picture file at path on an io thread. With fitScreen, a picture larger than
     * the screen is sampled down (by powers of two) to about screen size. A file that decodes to
     * nothing gives onLoadBitmap(null); an error while decoding gives onError.
     */
    public static void asyncLoadBitmap(Context context, final String path, final boolean fitScreen, final BitmapCallback callback) {
        final int maxWidth = ScreenUtils.getScreenWidth(context);
        final int maxHeight = ScreenUtils.getScreenHeight(context);
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    subscriber.onNext(decode(path, fitScreen, maxWidth, maxHeight));
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (callback != null) {
                            callback.onLoadBitmap(bitmap);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.getLogger().e("加载图片失败：" + throwable);
                        if (callback != null) {
                            callback.onError(String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }

    static Bitmap decode(String path, boolean fitScreen, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (fitScreen && maxWidth > 0 && maxHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * @return a new bitmap turned by degrees (clockwise) about its centre, or null for a null or
     * recycled source
     */
    public static Bitmap rotateBitmap(Bitmap source, float degrees) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
