package cn.teltevex.appsupport.image;

import java.io.File;

/**
 * Progress of an ImageCompressHelper run, on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
