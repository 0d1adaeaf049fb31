/*
 * Abstract hook that uploads a local file to a URL and reports an UploadResultEntity through an
 * AFCallback.
 */
package cn.teltevex.afframework.component;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.network.UploadResultEntity;

import java.net.URL;

public abstract class UploadProxy {
    public abstract void upload(URL url, String filePath, AFCallback<UploadResultEntity> callback);
}
