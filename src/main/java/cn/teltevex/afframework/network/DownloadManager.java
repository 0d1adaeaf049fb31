/*
 * Downloads files over HTTP with OkHttp in two modes. The simple mode writes one response body to
 * a path and reports through an AFCallback. The managed mode keeps tasks as DownloadEntity rows
 * through AFDBInterface, resumes them with Range requests, runs at most MaxCount calls at once and
 * sends progress to lists of AFDownloadCallback. callMap (URL to running Call) marks live managed
 * tasks, and callbackMap holds their listeners. A task that cannot start stays in DOWNLOAD_WAIT
 * until checkWaitingDownload starts it after another task pauses, fails or finishes. Results are
 * posted to the Android main thread with Observable.just(...).observeOn.
 */
package cn.teltevex.afframework.network;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.R;
import cn.teltevex.afframework.network.entity.DownloadEntity;
import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;
import cn.teltevex.afframework.statistics.AFDBInterface;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.network.http.AFHttpClient;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 定义文件下载接口
 */
public class DownloadManager {


    //实例对象
    private static DownloadManager instance = new DownloadManager();
    /**
     * These state codes are saved with DownloadEntity.setState and passed to onStateChange. The
     * getters compare them with ==, so each must stay distinct.
     */
    public static int DOWNLOAD_FAIL = -1;           //下载失败
    public static int DOWNLOAD_PAUSE = 0;           //下载暂停
    public static int DOWNLOAD_PROCESS = 1;      //下载中
    public static int DOWNLOAD_SUCCESS = 2;      //下载成功
    public static int DOWNLOAD_WAIT = 3;            //等待下载
    /**
     * This is the upper bound, 524288 bytes, for one source.read call. Each loop pass below writes
     * at most this much and computes progress once.
     */
    private static final int chunk_size = 512 * 1024;//每次获取的最大数据量
    private Map<String, Integer> failTimesMap = new HashMap<>();    //记录文件下载失败次数
    /**
     * Keys are url.toString(). An entry means a managed task's call is in flight. Its size is
     * compared with MaxCount, and the failure and success handlers compare the stored Call by
     * identity to tell the current call from a stale one.
     */
    private Map<String, Call> callMap = new HashMap<>();    //任务map，可用来取消任务
    /**
     * Each URL maps to its listener list. checkWaitingDownload restarts a queued task with the
     * first element and then re-appends the rest.
     */
    private Map<String, ArrayList<AFDownloadCallback<String>>> callbackMap = new Hashtable<>();   //实时回调map
    //获得单例对象
    public static DownloadManager getInstance() {
        if (instance == null)
            instance = new DownloadManager();
        return instance;
    }


    /**
     * startDownload compares this with callMap.size(). A sixth managed task is saved as
     * DOWNLOAD_WAIT and not requested until a slot frees.
     */
    private static final int MaxCount = 5;           //最大并发下载任务数

    /**
     * 文件下载接口
     *
     * url 文件的url地址
     * fileDir 保存在本地的地址
     * callback 回调
     * @deprecated API is deprecated by {@link #download(Context, URL, String, AFCallback)}
     */
    @Deprecated
    public void download(final URL url, final String fileDir, final AFCallback<String> callback) {
        // Goes straight to the request, with no storage permission request and no file-name
        // shortening.
        startDownload(url, fileDir, callback);
    }


    /**
     * 文件下载接口
     *
     * url 文件的url地址
     * fileDir 保存在本地的地址，包括文件名。文件名长度超过50时，截取前45个字符并保留后缀
     * callback 回调
     */
    public void download(Context context, final URL url, final String fileDir, final AFCallback<String> callback) {

        // The permission result arrives on the main thread. If it is denied, only the dialog is
        // shown, and the callback gets no onStart or onFailed.
        RxPermissions.getInstance(context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {

                            String finalFilePath = fileDir;
                            // The name is the text after the last '/'. A path with no '/' gives
                            // lastIndexOf -1, so the whole string is taken as the name.
                            String fileName = fileDir.substring(fileDir.lastIndexOf("/") + 1);

                            //文件名长度不能超过50，超出时截取前45个字符并保留后缀
                            if (fileName.length() > 50) {
                                // Example: a 60-character name ending in ".pdf" becomes its first
                                // 45 characters plus ".pdf", 49 in all. A name longer than 50
                                // characters without a dot keeps only its first 45 characters.
                                int dot = fileName.lastIndexOf(".");
                                fileName = fileName.substring(0, 45) + (dot >= 0 ? fileName.substring(dot) : "");
                                // Keeps the directory prefix up to and including the last '/' and
                                // joins it to the shortened name.
                                finalFilePath = fileDir.substring(0, fileDir.lastIndexOf("/") + 1) + fileName;
                            }

                            startDownload(url, finalFilePath, callback);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });


    }

    /**
     * 文件下载接口
     *
     * url 文件的url地址
     * fileDir 保存在本地的地址,不包括文件名
     * fileName 保存在本地的文件名，含后缀
     * callback 回调
     */
    public void downloadWithName(final URL url, final String fileDir, final String fileName, final AFCallback<String> callback) {

        // Joins directory and name with File.separator. There is no permission request and no
        // length limit on the name.
        startDownload(url, fileDir + File.separator + fileName, callback);
    }

    /**
     * 文件下载接口
     *
     * url 文件的url地址
     * fileDir 保存在本地的地址,不包括文件名
     * fileName 保存在本地的文件名，含后缀
     * callback 回调
     *
     */
    public void downloadWithName(Context context,final URL url, final String fileDir, final String fileName, final AFCallback<String> callback) {

        // Same permission flow as download(Context, ...), but without name shortening. When
        // permission is granted, it delegates to the three-argument downloadWithName.
        RxPermissions.getInstance(context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            downloadWithName(url, fileDir, fileName, callback);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });

    }

    /**
     * Simple download that is not registered in callMap, so it is not limited by MaxCount and is
     * invisible to pauseTask, removeTask and isAlive. onStart runs on the caller's thread before
     * the request is queued. newFilePath is a one-element array so the anonymous Callback can both
     * read and replace the path.
     */
    private void startDownload(final URL url, final String filePath, final AFCallback<String> callback) {
        callback.onStart(url.toString());
        // Stays empty until a successful response assigns it. Failures that arrive before that
        // therefore find no file to delete.
        final String[] newFilePath = {""};

        Request request = new Request.Builder().url(url).build();
        Call call = AFHttpClient.getHttpClient().newCall(request);
        // enqueue returns at once. Both handlers run on an OkHttp worker thread, so every callback
        // call below is re-posted to the main thread.
        call.enqueue(new Callback() {
            // Reached when no usable response arrives, for example on connection errors or
            // cancellation.
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.getLogger().e("下载失败：" + e.toString());

                //进入下载过程的任务，都会尝试生成文件，进失败后，需要检测并删除
                if (newFilePath[0] != null && !newFilePath[0].isEmpty()) {
                    File file = new File(newFilePath[0]);
                    if (file.exists()) {
                        Logger.getLogger().e("下载文件失败，删除本地文件");
                        file.delete();
                    }
                }

                // The exception's localized message is the text given to onFailed.
                Observable.just(e.getLocalizedMessage()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String errMsg) {
                        callback.onFailed(errMsg);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {

                // Any status outside 200–299 ends here without reading the body. close() releases
                // the connection.
                if (!response.isSuccessful()) {
                    Logger.getLogger().e("下载失败, code：" + response.code());
                    response.close();

                    //进入下载过程的任务，都会尝试生成文件，进失败后，需要检测并删除
                    if (newFilePath[0] != null && !newFilePath[0].isEmpty()) {
                        File file = new File(newFilePath[0]);
                        if (file.exists()) {
                            Logger.getLogger().e("下载文件失败，删除本地文件");
                            file.delete();
                        }
                    }

                    final String errorMsg;
                    // Only 404 gets the "file does not exist" text. Every other failing status
                    // shares the generic download-failed string.
                    if (response.code() == 404) {
                        errorMsg = AFApplication.applicationContext.getString(R.string.af_file_does_not_exist);
                    } else {
                        errorMsg = AFApplication.applicationContext.getString(R.string.af_file_download_failed);
                    }
                    Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String errMsg) {
                            callback.onFailed(errMsg);
                        }
                    });
                } else {
                    // Starts from the requested path. The block below may replace only its
                    // extension.
                    newFilePath[0] = filePath;
                    String url = response.request().url().toString();
                    Logger.getLogger().d("url:" + url + "\nfilePath:" + filePath);
                    // Uses the final request URL after any redirects. Segments are
                    // percent-encoded, so the extension is compared in its encoded form.
                    List<String> urlSegments = response.request().url().encodedPathSegments();
                    String urlName = urlSegments.isEmpty() ? "" : urlSegments.get(urlSegments.size() - 1);
                    int urlDot = urlName.lastIndexOf(".");
                    // If the last URL path segment has an extension that differs from filePath's
                    // (ignoring case), the saved extension is replaced by the URL's. The separator
                    // checks keep the new suffix from adding a directory. Example: filePath
                    // "/sdcard/a/report.doc" with a URL ending in "file.pdf" becomes
                    // "/sdcard/a/report.pdf". A file name without a dot gets the URL's extension appended.
                    int pathDot = filePath.lastIndexOf(".");
                    // A dot at or before the last '/' belongs to a directory. For example, in
                    // "/sdcard/a.b/file" the dot at index 9 comes before the '/' at 11, so pathDot
                    // becomes the length and the URL extension is appended.
                    if (pathDot <= filePath.lastIndexOf("/")) {
                        pathDot = filePath.length();
                    }
                    if (urlDot >= 0 && urlName.indexOf('/') < 0 && urlName.indexOf('\\') < 0
                            && !urlName.substring(urlDot).equalsIgnoreCase(filePath.substring(pathDot))) {
                        newFilePath[0] = filePath.substring(0, pathDot) + urlName.substring(urlDot);
                        Logger.getLogger().e("保存文件格式跟下载文件格式不同，调整文件名称为：" + newFilePath[0]);
                    }

                    ResponseBody body = response.body();
                    // OkHttp reports -1 here when the length is unknown. The progress step below
                    // divides by this value.
                    long contentLength = body.contentLength();

                    // mkdirs also creates any missing parent directories, and the leaf it makes at
                    // the target path is an empty directory. The delete that follows removes that
                    // leaf, or an older file, so Okio.sink creates a new file.
                    File file = new File(newFilePath[0]);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.exists()) {
                        file.delete();
                    }

                    // Holds the last percentage seen, so progress is considered only when it
                    // strictly rises.
                    int preProgress = 0;
                    BufferedSource source = body.source();
                    BufferedSink sink = null;
                    try {
                        sink = Okio.buffer(Okio.sink(file));

                        long bytesRead = 0;
                        long byteCount;
                        // read returns -1 at end of body. emit pushes the buffered bytes to the
                        // file on each pass, so memory stays near one chunk.
                        while ((byteCount = source.read(sink.buffer(), chunk_size)) != -1) {
                            sink.emit();
                            bytesRead += byteCount;
                            // For example, 262144 of 1048576 bytes gives 262144 * 100 / 1048576 =
                            // 25.
                            final int progress = (int) (bytesRead * 100 / contentLength);
                            Log.d("wdedu", "下载进度：" + bytesRead + "..." + contentLength + "..." + String.valueOf(progress));
                            // Only values that land exactly on a multiple of 5 are posted. If one
                            // chunk moves progress from 3 to 12, preProgress becomes 12 and 5 and
                            // 10 are never reported.
                            if (progress > preProgress) {
                                preProgress = progress;
                                if (preProgress % 5 == 0) {//每百分之五回调一次进度
                                    Observable.just(preProgress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            // Values of 0 or below reach onProcess as 0.
                                            if (integer > 0)
                                                callback.onProcess(integer);
                                            else callback.onProcess(0);

                                        }
                                    });
                                }
                            }

                        }
                        // Flushing before close makes sure the last chunk is on disk before
                        // onSuccess reports the path. Closing the source releases the response.
                        sink.flush();
                        sink.close();
                        source.close();

                    } catch (IOException e) {
                        // A broken stream or write error closes both ends quietly, removes the
                        // partial file and reports onFailed.
                        e.printStackTrace();
                        FileUtil.close(sink);
                        FileUtil.close(source);
                        Logger.getLogger().e("下载失败：" + e.toString());
                        //进入下载过程的任务，都会尝试生成文件，进失败后，需要检测并删除
                        if (file.exists()) {
                            Logger.getLogger().e("下载文件失败，删除本地文件");
                            file.delete();
                        }

                        Observable.just(e.getLocalizedMessage()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String errMsg) {
                                callback.onFailed(errMsg);
                            }
                        });
                        // Returning here keeps the onSuccess post below from running after a
                        // failure.
                        return;
                    }


                    // onSuccess receives newFilePath, which may carry the URL's extension rather
                    // than the requested one.
                    Observable.just(newFilePath[0]).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            callback.onSuccess(s);
                        }
                    });

                }

            }
        });
    }



    /**
     * 添加下载任务，插入数据库，文件名使用url的文件名
     *
     * url URL
     * name 名称
     * totalSize 文件总大小
     * fileDir文件路径，不含文件名
     * callback 回调
     */
    public void addTask(URL url, String name, long totalSize, String fileDir, AFDownloadCallback<String> callback) {
        // The name is the URL path after its last '/'. "/files/a.zip" gives "a.zip", and a path
        // ending in '/' gives an empty name.
        String fileName = url.getPath().substring(url.getPath().lastIndexOf("/")+1);
        addTask(url, name, totalSize, fileDir, fileName, callback);
    }


    /**
     * 添加下载任务
     *
     * url URL 地址
     * name 名称
     * totalSize 文件总大小
     * fileDir文件路径，不含文件名
     * fileName文件名，含后缀
     * callback 回调
     */
    public void addTask(URL url, String name, long totalSize, String fileDir, String fileName, AFDownloadCallback<String> callback) {
        // Joins with a literal "/" rather than File.separator. The joined path is the
        // key-independent local file that the managed startDownload writes.
        startDownload(url, name, totalSize, fileDir + "/" + fileName, callback);
    }

    /**
     * 暂停下载某个任务, 永不覆盖本地文件
     * param url 任务URL
     */
    public void pauseTask(String url) {
        // A null or empty URL is ignored, so no state is saved and no waiting task starts.
        if (!TextUtils.isEmpty(url)) {
            //取消停止下载
            Call call = callMap.remove(url);
            if (call != null) {
                call.cancel();

            } else {
                Logger.getLogger().e("取消的任务为空，url:" + url);
            }
            //停止回调
            ArrayList<AFDownloadCallback<String>> callbackArrayList = callbackMap.remove(url);
            // Removing the list also stops the still-running read loop from saving progress or
            // posting onUpdate, because that loop looks the list up on each chunk.
            if (callbackArrayList != null) {
                for (int i = 0; i < callbackArrayList.size(); i++) {
                    callbackArrayList.get(i).onStateChange(url, DOWNLOAD_PAUSE);
                }

            } else {
                Logger.getLogger().e("已下载数据，在callbackMap中查找不到");
            }
            //状态变为暂停
            DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url);
            if (entity != null) {
                entity.setState(DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(entity);
            } else {
                Logger.getLogger().e("已下载数据，在数据库中查找不到");
            }
            //检查是否有等待下载的任务
            checkWaitingDownload();
        }
    }

    /**
     * 取消下载, 永不覆盖本地文件
     * param url 任务URL
     */
    public void removeTask(String url) {
        // Cancels the call and deletes the database row, but leaves the local file on disk. Unlike
        // pauseTask, it sends no onStateChange and does not call checkWaitingDownload.
        if (!TextUtils.isEmpty(url)) {
            //取消停止下载
            Call call = callMap.remove(url);
            if (call != null) {
                call.cancel();
            } else {
                Logger.getLogger().e("——取消的任务为空，url:" + url);
            }
            //停止回调
            callbackMap.remove(url);
            AFDBInterface.getInstance().deleteDownload(url);
        }

    }

    /**
     * 重新下载某个已经暂停或下载失败的任务，使用之前保存的下载信息
     * param url 任务URL
     */
    public void restartTask(String url, AFDownloadCallback<String> callback) {

        // Drops earlier listeners, so the new callback is the only one startDownload registers. If
        // no entity exists, the callback is never invoked.
        callbackMap.remove(url);
        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url);
        if (entity != null) {
            try {
                // Reuses the saved name, total size and local file. A PAUSE or WAIT entity resumes
                // from the file's length, while a FAIL or SUCCESS entity deletes the file and
                // starts again from byte 0.
                startDownload(new URL(entity.getUrl()), entity.getName(), entity.getFileTotalSize(), entity.getLocalFile(), callback);
            } catch (MalformedURLException e) {
                // A saved URL that cannot be parsed is only printed, and the callback receives
                // nothing.
                e.printStackTrace();
            }

        } else {
            Logger.getLogger().e("该任务不曾下载过");
        }
    }

    /**
     * 获取单个下载实体
     *
     * param url 任务URL
     */
    public DownloadEntity getTask(String url) {
        // A DOWNLOAD_PROCESS row with no call in this instance's callMap has nothing running it.
        // It is rewritten as DOWNLOAD_PAUSE, so a later start resumes it instead of deleting its
        // file.
        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url);
        if (entity != null) {
            if (entity.getState() == DOWNLOAD_PROCESS && !callMap.containsKey(entity.getUrl())) {
                entity.setState(DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(entity);
            }
        }
        return entity;
    }


    /**
     * 获取所有下载任务，包括已下载完的任务
     * @return 列表长度可能为0
     */
    public List<DownloadEntity> getAllTask() {
        // Applies the same PROCESS-to-PAUSE rewrite as getTask to every row before returning it. A
        // null list from the database gives an empty result.
        List<DownloadEntity> downloadEntities = AFDBInterface.getInstance().getAllDownload();
        List<DownloadEntity> resultEntities = new ArrayList<>();
        if (downloadEntities != null) {
            for (int i = 0; i < downloadEntities.size(); i++) {
                DownloadEntity entity = downloadEntities.get(i);

                if (entity.getState() == DOWNLOAD_PROCESS && !callMap.containsKey(entity.getUrl())) {
                    entity.setState(DOWNLOAD_PAUSE);
                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                }
                resultEntities.add(entity);
            }
        }
        return resultEntities;
    }


    /**
     * 获取所有正在在下载的任务，包括正在下载，等待下载
     * @return 列表长度可能为0
     */
    public List<DownloadEntity> getAllDownloadingTask() {
        // Same rewrite as getAllTask, applied to the rows the database reports as downloading or
        // waiting.
        List<DownloadEntity> downloadEntities = AFDBInterface.getInstance().getAllDownloading();
        List<DownloadEntity> resultEntities = new ArrayList<>();
        if (downloadEntities != null) {
            for (int i = 0; i < downloadEntities.size(); i++) {
                DownloadEntity entity = downloadEntities.get(i);

                if (entity.getState() == DOWNLOAD_PROCESS && !callMap.containsKey(entity.getUrl())) {
                    entity.setState(DOWNLOAD_PAUSE);
                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                }
                resultEntities.add(entity);
            }
        }
        return resultEntities;
    }


    /**
     * HashMap.keySet is a view of callMap, so the returned set changes as tasks start and end.
     */
    public Set<String> getLiveTask() {
        return callMap.keySet();
    }


    /**
     * 获取所有下载好的文件实体
     * @return 列表长度可能为0
     */
    public List<DownloadEntity> getAllDownloaded() {
        return AFDBInterface.getInstance().getAllDownloaded();

    }

    /**
     * 判断某个任务当前是否处于活跃状态
     * param url 任务URL
     */
    public Boolean isAlive(String url) {
        // Only managed tasks appear here. Downloads started through download or downloadWithName
        // are never in callMap.
        return callMap.containsKey(url);
    }

    /**
     * 替换回调
     * @param url 任务URL
     * @param callback 回调接口
     */
    public void setCallback(String url, AFDownloadCallback<String> callback) {
        // Any existing listeners for the URL are discarded, and the given callback becomes the
        // only element of a new list.
        if (url == null || url.isEmpty() || callback == null) {
            Logger.getLogger().e("appendCallback 入参有问题");
        } else {
            callbackMap.remove(url);
            ArrayList<AFDownloadCallback<String>> callbackArrayList = new ArrayList<>();
            callbackArrayList.add(callback);
            callbackMap.put(url, callbackArrayList);
        }
    }

    /**
     * 追加回调
     * @param url 任务URL
     * @param callback 回调接口
     */
    public void appendCallback(String url, AFDownloadCallback<String> callback) {
        // When no list exists yet, a new one is created with this callback and stored. Otherwise
        // the callback joins the existing list.
        if (url == null || url.isEmpty() || callback == null) {
            Logger.getLogger().e("appendCallback 入参有问题");
        } else {
            ArrayList<AFDownloadCallback<String>> callbackArrayList = callbackMap.get(url);
            if (callbackArrayList == null) {
                Logger.getLogger().e("数据错误，callback初始值为空");
                callbackArrayList = new ArrayList<>();
                callbackArrayList.add(callback);
            } else {
                callbackArrayList.add(callback);
            }
            callbackMap.put(url, callbackArrayList);
        }
    }


    /**
     * 文件下载接口
     *
     * url 文件的url地址
     * name名称
     * totalSize 文件总大小
     * filePath 保存在本地的文件路径
     * callback 回调
     *
     */
    private void startDownload(final URL url, final String name, final long totalSize, final String filePath, final AFDownloadCallback<String> callback) {
        // Every managed start goes through here, and the entity is looked up by url.toString().
        // The method saves the task as WAIT, registers the callback, and requests the file only if
        // fewer than MaxCount calls are live.
        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url.toString());
        if (entity != null) {   //暂停或等待中的任务，从已下载的位置继续
            // For PAUSE or WAIT rows, the saved name, total size and local file stay as they are.
            // For example, 300000 bytes already on disk give downloadSize 300000 and later a Range
            // of "bytes=300000-".
            if (entity.getState() == DOWNLOAD_PAUSE || entity.getState() == DOWNLOAD_WAIT) {
                File file = new File(entity.getLocalFile());
                if (file.exists()) {
                    entity.setDownloadSize(file.length());
                } else {
                    entity.setDownloadSize(0L);
                }
                entity.setOperTime(System.currentTimeMillis());
            } else {//对于进行中、失败、下载完成的任务，重启时，删除原来文件，重新下载
                // The call is removed from callMap before it is cancelled, so its handlers treat
                // it as stale and do not mark the entity failed.
                if (callMap.containsKey(url.toString())) {
                    Call call = callMap.remove(url.toString());
                    call.cancel();
                }

                // Deletes the file at the new filePath and resets the counters, so the task
                // restarts from byte 0 under the new name and size.
                File file = new File(filePath);
                if (file.exists()) {

                    file.delete();
                }
                entity.setName(name);
                entity.setFileTotalSize(totalSize);
                entity.setLocalFile(filePath);
                entity.setDownloadSize(0L);
                entity.setStartTime(System.currentTimeMillis());
                entity.setOperTime(System.currentTimeMillis());
            }
        } else {
            // A first-time task starts at byte 0, with start and operation times set to now.
            entity = new DownloadEntity();
            entity.setUrl(url.toString());
            entity.setName(name);
            entity.setFileTotalSize(totalSize);
            entity.setLocalFile(filePath);
            entity.setDownloadSize(0L);
            entity.setStartTime(System.currentTimeMillis());
            entity.setOperTime(System.currentTimeMillis());
        }




        // Each start is saved as WAIT before the concurrency check. If no slot is free, the row
        // stays queued for checkWaitingDownload.
        entity.setState(DOWNLOAD_WAIT);
        AFDBInterface.getInstance().insertOrUpdateDownload(entity);

        // Replaces any listener list with this callback alone. checkWaitingDownload re-adds the
        // other listeners after this returns.
        if (callbackMap.containsKey(url.toString())) {
            callbackMap.remove(url.toString());
        }

        ArrayList<AFDownloadCallback<String>> callbackArrayList = new ArrayList<>();
        callbackArrayList.add(callback);
        callbackMap.put(url.toString(), callbackArrayList);
        // Unlike the later onStart post, this state change is delivered synchronously on the
        // calling thread.
        callback.onStateChange(url.toString(), DOWNLOAD_WAIT);


        // When MaxCount calls are already live, the method ends here and the task remains WAIT.
        if (callMap.size() < MaxCount) {   //并行任务数小于最大并发数时，开始执行
            Logger.getLogger().d("开始下载新连接 url："+url.toString());
            // The Range header asks for bytes from the saved offset onward. An offset of 0 gives
            // "bytes=0-", which asks for the whole file.
            Request request = new Request.Builder()
                    .tag(url.toString())
                    .url(url).header("Range", "bytes=" + entity.getDownloadSize() + "-").build();

            //执行请求
            Call call = AFHttpClient.getHttpClient().newCall(request);
            // The call is registered before enqueue, so it counts toward MaxCount at once and the
            // handlers' identity checks match it.
            callMap.put(url.toString(), call);

            entity.setState(DOWNLOAD_PROCESS);
            AFDBInterface.getInstance().insertOrUpdateDownload(entity);


            // onStart goes to whichever listeners are registered when the main thread runs this.
            Observable.just(url.toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String url) {
                    ArrayList<AFDownloadCallback<String>> callbackArrayList = callbackMap.get(url);
                    if (callbackArrayList != null) {
                        for (int i = 0; i < callbackArrayList.size(); i++) {
                            callbackArrayList.get(i).onStart(url);
                        }

                    } else {
                        Logger.getLogger().e("已下载数据，在callbackMap中查找不到");
                    }


                }


            });


            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The row is read again because pause or remove may have changed it while the
                    // call was in flight.
                    DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url.toString());
                    if (entity != null && callMap.get(url.toString()) == call) {
                        entity.setState(DOWNLOAD_FAIL);
                        AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                    } else if (entity == null) {
                        Logger.getLogger().e("entity为空");
                    }

                    Logger.getLogger().e("下载失败：" + e.toString());
                    // A paused, removed or restarted task no longer maps to this call in callMap, so
                    // a cancelled call reaching here neither saves DOWNLOAD_FAIL nor reports onFailed.
                    if (callMap.get(url.toString()) == call) {
                        Observable.just(url.toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String url) {

                                // Checked again on the main thread, because a pause, remove or
                                // restart may have replaced or removed the call after the post.
                                if (callMap.get(url) != call) {
                                    return;
                                }
                                // Removing the call frees a slot, and checkWaitingDownload may
                                // then start the next waiting task.
                                callMap.remove(url);
                                ArrayList<AFDownloadCallback<String>> callbackArrayList = callbackMap.remove(url);

                                if (callbackArrayList != null) {
                                    for (int i = 0; i < callbackArrayList.size(); i++) {
                                        callbackArrayList.get(i).onFailed(url);
                                    }

                                }
                                checkWaitingDownload();
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {


                    failTimesMap.clear();

                    // Reads the row again. A task deleted by removeTask comes back as null, and
                    // its body is then not written.
                    final DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url.toString());
                    if (entity == null) {
                        Logger.getLogger().e("DownloadEntity为空，该url没有对应的任务，url：" + url.toString());
                    } else {

                        // Writes to the filePath argument, not to the entity's stored local file.
                        File file = new File(filePath);
                        ResponseBody body = response.body();
                        //下载资源总大小没获取，取响应体长度作为总大小
                        if (entity.getFileTotalSize() == -1 && body.contentLength() != 0) {
                            Logger.getLogger().d("--->body contentLength：" + body.contentLength());
                            entity.setFileTotalSize(body.contentLength());
                        }


                        BufferedSource source = body.source();
                        BufferedSink sink = null;
                        try {
                            // A non-2xx status goes to the same catch block as a broken stream, so
                            // it is saved and reported as DOWNLOAD_FAIL.
                            if (!response.isSuccessful()) {
                                throw new IOException("code：" + response.code());
                            }
                            // A server that ignores Range sends the whole file, which is written from the start.
                            if (response.code() != 206) {
                                entity.setDownloadSize(0L);
                            }
                            //已有下载数据时追加写入，实现断点续传
                            if (entity.getDownloadSize() > 0) {
                                // appendingSink adds after the existing bytes. The plain sink
                                // below truncates the file and writes from the start.
                                sink = Okio.buffer(Okio.appendingSink(file));
                            } else {
                                sink = Okio.buffer(Okio.sink(file));
                            }

                            // Starts at the resume offset, so onUpdate reports total bytes on
                            // disk. For example, 300000 resumed plus one full 524288-byte chunk
                            // reports 824288.
                            long bytesRead = entity.getDownloadSize();
                            long byteCount;
                            while ((byteCount = source.read(sink.buffer(), chunk_size)) != -1) {
                                sink.emit();
                                // Flushing each chunk keeps the file length in step with the
                                // downloadSize saved below, and the next resume reads that length.
                                sink.flush();
                                bytesRead += byteCount;

                                final long finalBytesRead = bytesRead;
                                // The list is looked up on each chunk. After pauseTask or
                                // removeTask drops it, progress is no longer saved or posted.
                                final ArrayList<AFDownloadCallback<String>> callbackArrayList = callbackMap.get(entity.getUrl());
                                if (callbackArrayList != null) {

                                    // This percentage is only logged. For example, 524288 * 100 /
                                    // 1048576 = 50.
                                    final int progress = (int) (finalBytesRead * 100 / entity.getFileTotalSize());
                                    Log.d("wdedu", "下载进度：" + finalBytesRead + "..." + entity.getFileTotalSize() + "..." + String.valueOf(progress));
                                    entity.setDownloadSize(finalBytesRead);
                                    // The row is saved on every chunk, so at most one chunk of
                                    // progress is missing from the database.
                                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);

                                    //回调刷新当前任务状态
                                    Observable.just(entity.getUrl()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String url) {

                                            // Iterates the list captured on the worker thread, so
                                            // listeners added after this chunk wait for the next
                                            // one.
                                            for (int i = 0; i < callbackArrayList.size(); i++) {
                                                callbackArrayList.get(i).onUpdate(url, finalBytesRead);
                                            }


                                        }


                                    });

                                }
                            }

                            sink.flush();
                            sink.close();
                            source.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                            FileUtil.close(sink);
                            FileUtil.close(source);

                            Logger.getLogger().e("下载失败：" + e.toString());


                            // The task is marked DOWNLOAD_FAIL only while this call is still the
                            // registered one. A paused task keeps its PAUSE state.
                            DownloadEntity failEntity = AFDBInterface.getInstance().getDownloadEntity(url.toString());
                            if (failEntity != null && callMap.get(url.toString()) == call) {
                                failEntity.setState(DOWNLOAD_FAIL);
                                AFDBInterface.getInstance().insertOrUpdateDownload(failEntity);
                            } else if (failEntity == null) {
                                Logger.getLogger().e("entity为空");
                            }


                            Observable.just(url.toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                                @Override
                                public void call(String url) {
                                    // Checked again on the main thread for the same reason as in
                                    // onFailure. A superseded call sends no onFailed.
                                    if (callMap.get(url) != call) {
                                        return;
                                    }
                                    callMap.remove(url);
                                    ArrayList<AFDownloadCallback<String>> callbackArrayList = callbackMap.remove(url);
                                    if (callbackArrayList != null) {
                                        for (int i = 0; i < callbackArrayList.size(); i++) {
                                            callbackArrayList.get(i).onFailed(url);
                                        }

                                    }
                                    checkWaitingDownload();
                                }
                            });
                            // Returning here keeps the success post below from running after a
                            // failed transfer.
                            return;

                        }

                        // Success is recorded on the main thread. onSuccess receives the URL, not
                        // the file path, and then the slot is freed for the next waiting task.
                        Observable.just(url.toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String url) {

                                DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url);
                                if (entity != null) {
                                    entity.setState(DOWNLOAD_SUCCESS);
                                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                                } else {
                                    Logger.getLogger().e("—entity为空");
                                }

                                ArrayList<AFDownloadCallback<String>> callbackArrayList = callbackMap.remove(url);
                                if (callbackArrayList != null) {
                                    for (int i = 0; i < callbackArrayList.size(); i++) {
                                        callbackArrayList.get(i).onSuccess(url);
                                    }

                                }
                                callMap.remove(url);

                                checkWaitingDownload();
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * 下载完成后或暂停下载后 检查是否有等待下载的任务
     */
    private void checkWaitingDownload() {
        // Looks only at the first waiting row. If that task has no listeners in callbackMap,
        // nothing starts and it stays WAIT.
        DownloadEntity entity = AFDBInterface.getInstance().getFirstWaitingDownload();
        if (entity == null) {
            Logger.getLogger().d("没有等待下载的数据了");
        } else {
            ArrayList<AFDownloadCallback<String>> downloadCallbacks = callbackMap.get(entity.getUrl());
            if (downloadCallbacks == null || downloadCallbacks.size() < 1) {
                return;
            }

            try {
                // The row is WAIT, so startDownload resumes from the local file's length. It
                // replaces the listener list with the first callback, and the loop below re-adds
                // the rest from the old list.
                startDownload(new URL(entity.getUrl()), entity.getName(), entity.getFileTotalSize(), entity.getLocalFile(), downloadCallbacks.get(0));
                for (int i = 1; i < downloadCallbacks.size(); i++) {
                    appendCallback(entity.getUrl(), downloadCallbacks.get(i));
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载进度回调接口
     */
    public interface AFDownloadCallback<T> extends AFCallback<T> {
        //已下载的字节数更新
        void onUpdate(String url, long bytesRead);

        //下载状态改变
        void onStateChange(String url, int status);
    }

}
