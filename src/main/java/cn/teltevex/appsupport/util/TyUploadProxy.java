/*
 * Adapts the framework's UploadProxy hook by passing the URL, file path and result callback
 * straight to the shared TyUploadManager instance.
 */
package cn.teltevex.appsupport.util;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.component.UploadProxy;
import cn.teltevex.afframework.network.UploadResultEntity;
import cn.teltevex.appsupport.TyUploadManager;

import java.net.URL;

public class TyUploadProxy extends UploadProxy {
    @Override
    public void upload(URL url, String filePath, AFCallback<UploadResultEntity> callback) {
        TyUploadManager.getInstance().uploadFile(url,filePath,callback);
    }
}
