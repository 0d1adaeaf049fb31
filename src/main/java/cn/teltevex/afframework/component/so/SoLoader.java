/*
 * Manages native libraries stored in an "so" folder under the app's private files directory: it
 * builds their local paths, checks for, copies in, deletes and loads them, and builds a server URL
 * keyed by project code and CPU ABI. The local methods share one path scheme: files dir plus
 * relativePath plus the library name. loadLibrary can only succeed once a file sits at the path
 * that copyToData writes and hasLibrary checks. lastModified_Service asks the server for a
 * library's Last-Modified header off the main thread and reports back on it. Failures are logged
 * and turned into false, null or onFailed rather than thrown.
 */
package cn.teltevex.afframework.component.so;

import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.network.http.AFHttpClient;
import cn.teltevex.aflibraries.utils.DeviceInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.base.CallbackBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: so 文件加载
 */


public class SoLoader {

    /**
     * Starts with a slash because getAbsolutePath of the files dir has no trailing slash, so the
     * two join into a single path.
     */
    public final static String relativePath = "/so/";//so库相对路径,相对data/data/package/files/
    public final static String relativePathServer = "/fsdata/soLibrary/";//so库相对服务器路径

    /**
     * 从data/data/package/files/so/库获取so库文件路径
     *
     * @param libraryName so库名称
     * @return 绝对路径
     */
    public static String getLibraryPath(String libraryName) {
        // Builds the same path that loadLibrary, hasLibrary, deleteFile and copyToData use; for
        // libfoo.so the result is the files dir followed by /so/libfoo.so.
        return AFApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;
    }

    /**
     * 获取so文件再服务器路径
     * @param projectCode 项目编码
     * @param libraryName so库名称
     * @return so文件再服务器路径
     */
    public static URL getLibraryServerPath(String projectCode, String libraryName) {
        // A null or empty server address leaves soLibraryUrl null, and lastModified_Service turns
        // that into onFailed.
        String url = ServerConfig.getInstance().getServerUrl("MobileServer");
        URL soLibraryUrl = null;
        if (url != null && url.isEmpty() == false) {
            try {
                // The path runs base, then /fsdata/soLibrary/, project code, ABI and library name;
                // project P1, ABI arm64-v8a and libfoo.so give the base followed by
                // /fsdata/soLibrary/P1/arm64-v8a/libfoo.so.
                soLibraryUrl = new URL(url + relativePathServer + projectCode + "/" +DeviceInfoUtil.getCpuABI() +"/"+ libraryName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return soLibraryUrl;
    }

    /**
     * 加载so库
     *
     * @param libraryName so库名称
     */
    public static void loadLibrary(String libraryName) {
        // System.load needs an absolute path, so the library must already have been placed under
        // the so folder.
        try {
            String path = AFApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;
            Logger.getLogger().d("加载so文件：" + path);
            System.load(path);
        } catch (Exception | UnsatisfiedLinkError ex) {
            Logger.getLogger().e(ex.getMessage());
        }
    }

    /**
     * 本地是否存在so库文件
     * @param libraryName so库名称
     * @return 有无true/false
     */
    public static boolean hasLibrary(String libraryName){
        // Only checks that the file exists; any exception while building the path is logged and
        // yields false.
        boolean has = false;
        try {
            String path = AFApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;
            File file = new File(path);
            if(file.exists()){
                has = true;
            }else{
                has = false;
            }
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        }
        return  has;
    }

    /**
     * 删除文件
     * @param libraryName so库名称
     */
    public static void deleteFile(String libraryName) {
        try {
            String path = AFApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;
            File file = new File(path);
            if(file.exists()){
                // The boolean returned by delete is ignored, so a failed delete passes silently.
                file.delete();
            }
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        }
    }

    /**
     * sdcard挷载文件拷贝到 data/data/package/files/so/libraryName
     *
     * @param sdCardPath   sdcard路径   如：/sdcard/xxxx/
     * @param libraryName xxx.so
     * @return true/false
     */
    public static boolean copyToData(String sdCardPath, String libraryName) {
        String datapath = AFApplication.applicationContext.getFilesDir().getAbsolutePath();
        try {
            // The folder is created first because FileOutputStream cannot create missing parent
            // directories; if mkdirs fails, the copy below fails and returns false.
            File outfile = new File(datapath + SoLoader.relativePath);
            if (!outfile.exists()) {
                outfile.mkdirs();
            }
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        }
        // An existing library with the same name is overwritten.
        return copySdcardFile(sdCardPath, datapath + SoLoader.relativePath + libraryName);
    }

    //文件拷贝
    private static boolean copySdcardFile(String fromFile, String toFile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(fromFile);
            File outfile = new File(toFile);
            out = new FileOutputStream(outfile);
            // The whole source file is buffered in memory in 1024-byte reads, then written to the
            // destination in a single write.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte bt[] = new byte[1024];
            int c;
            while ((c = in.read(bt)) != -1) {
                baos.write(bt, 0, c);
            }
            out.write(baos.toByteArray());
            baos.close();
            out.close();
            in.close();
            return true;
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        } finally {
            FileUtil.close(in);
            FileUtil.close(out);
        }
        return false;
    }

    /**
     * 获取最后修改时间
     *
     * @param projectCode 项目编码
     * @param libraryName so库名称
     * @param callbackBase 成功后回调 回调的是服务器最后修改时间
     */
    public static void lastModified_Service(final String projectCode, final String libraryName, final CallbackBase<String> callbackBase) {
        // The URL is built on the calling thread, so a bad address reaches onFailed at once and no
        // request is sent.
        final URL url = getLibraryServerPath(projectCode, libraryName);
        if (url == null) {
            callbackBase.onFailed("服务地址错误");
            return;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Request request;
                try {
                    // HEAD fetches only the headers, which is enough to read Last-Modified without
                    // downloading the library.
                    request = new Request.Builder()
                            .head()
                            .url(url)
                            .build();
                    okhttp3.Response response = AFHttpClient.getHttpClient().newCall(request).execute();
                    // When the header is missing, "0" is passed on; the status code is not
                    // checked, so any response that arrives goes to onSuccess.
                    String lastModified = response.header("Last-Modified", "0");
                    subscriber.onNext(lastModified);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Receives the IOException from the request; its message becomes the failure text.
                callbackBase.onFailed(throwable.getMessage());
            }

            @Override
            public void onNext(String data) {
                callbackBase.onSuccess(data);
            }
        });
    }
}
