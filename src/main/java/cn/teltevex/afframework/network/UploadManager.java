/*
 * Uploads a local file over HTTP with OkHttp, picking a multipart form post, a raw byte stream or
 * a chunked upload. The String overload of uploadFile parses the address and passes it to the URL
 * overload. That overload rebuilds the host and path, chooses a type from the path text and the
 * file size, and passes the type to deliver, which dispatches to one private upload method.
 * Single-request methods enqueue their call asynchronously and turn the JSON reply into an
 * UploadResultEntity. The large-file path runs on its own thread and posts each chunk
 * synchronously through uploadSpit, carrying the server's file id from one chunk to the next. All
 * methods share the singleton's currentCall and cancel flag, which cancelTask acts on; success and
 * failure results are posted to the Android main thread, while onStart and progress run on the
 * calling or worker thread.
 */
package cn.teltevex.afframework.network;

import android.text.TextUtils;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.aflibraries.network.http.AFHttpClient;
import cn.teltevex.aflibraries.network.http.okhttp.Process;
import cn.teltevex.aflibraries.network.http.okhttp.ProcessRequestBody;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.MD5Util;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 内容来源：网络请求
 * 作用：上传文件的总称，给出上传的顺序逻辑
 */
public class UploadManager {

    /**
     * Single shared instance; the fields below belong to it, so uploads started through it share
     * one currentCall, one cancel flag and one progress timer.
     */
    private static UploadManager instance = null;
    /**
     * Returns the shared instance, creating it inside a lock on the class the first time it is
     * found null.
     */
    public static UploadManager getInstance(){
        if (instance == null){
            synchronized (UploadManager.class){
                instance = new UploadManager();
            }
        }
        return instance;
    }

    /** 常量表识-普通上传 **/
    public static final int UPLOAD_FORM = 1;
    /** 常量表识-FORM提交数据流形式上传 **/
    public static final int UPLOADFILE_FORM = 2;
    /** 常量表识-二进制数据流形式上传 **/
    public static final int UPLOADFILE_TOC = 3;
    /** 常量表识-大文件上传 **/
    public static final int UPLOAD_LARGE = 4;

    /**
     * The call for the most recent request; each upload method sets it before sending and sets it
     * back to null when that request ends, so cancelTask reaches only the latest request.
     */
    private Call currentCall;
    /**
     * Millisecond timestamps the large-file loop uses to space progress callbacks at least 1000 ms
     * apart; preTime starts at 0, so the first rise in progress is reported at once.
     */
    private long preTime = 0;
    private long curTime = 0;
    /** 大文件上传是否已取消 **/
    private volatile boolean largeCanceled = false;

    /**
     * 设置上传文件
     * @param destUrl 目标url地址
     * @param filePath 文件路径
     * @param callback 回调函数
     */
    public void uploadFile(String destUrl, String filePath, final AFCallback<UploadResultEntity> callback) {
        // If parsing throws, the failure goes to the callback and the null check below stops
        // before any upload starts.
        URL url = null;
        try {
            url = new URL(destUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Only this failure message is guarded against a null callback; the later paths call
            // the callback directly.
            if (callback != null) {
                callback.onFailed("url地址解析错误");
            }
        }
        // url is still null here only when the constructor threw.
        if (url == null) {
            Logger.getLogger().e("--->url地址错误");
            return;
        }
        uploadFile(url, filePath, callback);
    }

    /**
     * 设置上传文件
     * @param destUrl 目标url地址URL类型
     * @param filePath 文件路径
     * @param callback 回调函数
     */
    public void uploadFile(URL destUrl, String filePath, final AFCallback<UploadResultEntity> callback) {
        /**
         * 根据路径和文件大小确定上传方式
         * <P>1. 路径包含"*."：二进制流形式上传
         * <P>2. 文件大于5M：分片上传
         * <P>3. 其他：普通上传
         */
        String httpUrl = destUrl.toString();
        String host = destUrl.getHost();
        if (destUrl.getPort() != -1) {
            host = host +":"+ destUrl.getPort();
        }
        // getPath leaves out the query string, so any query in destUrl is not part of the final
        // address.
        String path = destUrl.getPath();
        // getHost carries no scheme, so the scheme is taken from the full text; "https" is tested
        // first because every https address also starts with "http".
        if (!host.startsWith("http")) {
            if (httpUrl.startsWith("https")) {
                host = "https://" + host;
            } else if (httpUrl.startsWith("http")) {
                host = "http://" + host;
            }
        }
        Logger.getLogger().d("——host：" + host + "，" + "path：" + path);

        // File.length returns 0 for a missing file, so a bad path takes the normal branch and is
        // then rejected by FileUtil.isAvailable.
        File file = new File(filePath);
        long size = file.length();
        // size / 1024 is integer division, so bytes below a whole KB are dropped before the second
        // division; e.g. 6,291,456 bytes gives 6144, then 6.0 MB, which selects the chunked
        // upload, while exactly 5,242,880 bytes gives 5.0 and is not greater than 5.
        float sizeM = (float) (size / 1024 / 1024.0);
        int uploadType = 0;
        // A literal "*." in the path selects the raw stream upload and is checked before size, so
        // such a path is never chunked, whatever the file size.
        if (path.contains("*.")) {
            /** 上传TOC文件 **/
            uploadType = UploadManager.UPLOADFILE_TOC;
        } else if (sizeM > 5) {
            /** 上传大文件(大于5M) **/
            uploadType = UploadManager.UPLOAD_LARGE;
            // Chunked uploads go to a path containing uploadSplit: "/api/upload" becomes
            // "/api/uploadSplit", "/api/" becomes "/api/uploadSplit", and a path that already has
            // uploadSplit is left as it is; replace changes every "upload" in the path.
            if (!path.contains("uploadSplit")) {
                if (path.contains("upload")) {
                    path = path.replace("upload", "uploadSplit");
                } else {
                    path = path + "uploadSplit";
                }
            }
        } else {
            /** 上传普通文件 **/
            uploadType = UploadManager.UPLOAD_FORM;
            // Normal uploads need "upload" in the path and append it with no separator, e.g.
            // "/api/" becomes "/api/upload".
            if (!path.contains("upload")) {
                path = path + "upload";
            }
        }
        String url = host + path;
        deliver(uploadType, url, filePath, callback);
    }

    /**
     * 确定上传的类型
     * @param uploadType 上传类型
     * @param url 请求路径
     * @param filePath 文件在本地路径
     * @param callback 回调
     */
    private void deliver(int uploadType, String url, String filePath, final AFCallback<UploadResultEntity> callback){
        // A type outside the four constants matches no case, so nothing is sent and the callback
        // hears nothing.
        switch (uploadType){
            case UPLOAD_FORM:
                upload_Form(url, filePath, callback);
                break;
            case UPLOADFILE_FORM:
                uploadFile_Form(url, filePath, callback);
                break;
            case UPLOADFILE_TOC:
                uploadFile_ToC(url, filePath, callback);
                break;
            case UPLOAD_LARGE:
                uploadLargeFile(url, filePath, callback);
                break;
        }
    }

    /**
     * 取消异步任务
     */
    public void cancelTask(){
        // The flag is set first so a running chunk loop stops at its next check even when no call
        // is in flight; cancelling an enqueued call ends in onFailure, and cancelling a blocking
        // execute makes it throw in uploadSpit.
        largeCanceled = true;
        if (currentCall != null){
            currentCall.cancel();
        }
    }

    /**----------------------------------------------------------------------
     * *****************************上传普通文件*******************************
     *----------------------------------------------------------------------*/

    /**
     * 上传普通文件(FORM提交数据形式)
     * @param url 请求路径
     * @param filePath 文件在本地路径
     * @param callback 回调
     */
    private void upload_Form(String url, String filePath, final AFCallback<UploadResultEntity> callback){
        // An unavailable path is reported through onFailed on the main thread, before onStart.
        if (!FileUtil.isAvailable(filePath)) {
            onFailed("文件路径错误", callback);
            return;
        } else {
            // onStart is called directly on the caller's thread, not posted.
            callback.onStart("开始上传文件");
        }
        // The file name is the text after the last '/', or the whole path if it has none.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        /** 构建上传文件对象 **/
        RequestBody fromBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", fileName, ProcessRequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath),
                        new Process() {
                            // The progress text from ProcessRequestBody is parsed as a float and
                            // truncated, e.g. "42.7" becomes 42; this runs on OkHttp's writer
                            // thread.
                            @Override
                            public void process(String process) {
                                callback.onProcess(Float.valueOf(process).intValue());
                            }
                        }))
                .build();
        /** 构建上传请求 **/
        Request request = new Request.Builder()
                .tag("UploadManager")
                .url(url)
                .post(fromBody)
                .build();
        // The earlier reference is only dropped, not cancelled, before the new call replaces it.
        if (currentCall != null){
            currentCall = null;
        }
        currentCall = AFHttpClient.getHttpClient().newCall(request);

        /** 执行上传操作 **/
        currentCall.enqueue(new Callback() {
            // Reached for network errors and for cancellation by cancelTask; the exception message
            // is added to the failure text.
            @Override
            public void onFailure(final Call call, IOException e) {
                e.printStackTrace();
                onFailed("上传失败："+e.getMessage(), callback);
                currentCall = null;
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Any non-2xx status counts as failure; the body is closed after the failure is
                // posted.
                if (!response.isSuccessful()){
                    Logger.getLogger().e("—Unexpected code " + response);
                    onFailed("未知错误[" + response + "]", callback);
                    currentCall = null;
                    response.body().close();
                } else {
                    // Reading bytes consumes the whole body as UTF-8 text for Gson.
                    String str = new String(response.body().bytes(),"utf-8");
                    Logger.getLogger().d("—上传接口返回成功：" + str);
                    Gson gson = new Gson();
                    final UploadResultEntity entity = gson.fromJson(str, UploadResultEntity.class);
                    // An HTTP success still fails unless the parsed msgObj list has exactly one
                    // element; Gson yields null for empty input, which fails the first test.
                    if (entity == null || entity.getMsgObj() == null) {
                        onFailed("上传失败：有空指针出现", callback);
                    } else if (entity.getMsgObj().size() != 1) {
                        onFailed("上传结果返回错误", callback);
                    } else {
                        // The entity is delivered on the Android main thread through RxJava.
                        rx.Observable.just(entity).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadResultEntity>() {
                            @Override
                            public void call(UploadResultEntity entity) {
                                callback.onSuccess(entity);
                            }
                        });
                    }
                    // Cleared on both outcomes of the 2xx branch.
                    currentCall = null;
                }
            }
        });
    }

    /**
     * 上传普通文件(流提交数据形式)
     * @param url 请求路径
     * @param filePath 文件在本地路径
     * @param callback 回调
     */
    private void uploadFile_Form(String url, String filePath, final AFCallback<UploadResultEntity> callback){
        // Same path check and start notice as the form upload.
        if (!FileUtil.isAvailable(filePath)) {
            onFailed("文件路径错误", callback);
            return;
        } else {
            callback.onStart("开始上传文件");
        }
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        // The try covers opening the file and URL-encoding the name; either exception is only
        // logged, after onStart, and no result callback follows.
        try {
            // One 512 KiB buffer is reused for every read; the anonymous body captures it with the
            // stream and sizes.
            byte[] bytes = new byte[512 * 1024];
            final InputStream is = new FileInputStream(filePath);
            File file=new File(filePath);
            final long totalSize = file.length();
            // A one-element array lets the anonymous body update the running byte count.
            final long[] currentSize = {0};

            // create a RequestBody instance
            RequestBody requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    int len = 0;
                    // The file is copied in reads of up to 512 KiB. Percent is computed as bytes ×
                    // 100 / total in long arithmetic, e.g. 1,048,576 × 100 / 2,097,152 = 50.
                    while ((len = is.read(bytes)) != -1) {
                        sink.write(bytes, 0, len);
                        currentSize[0] = (currentSize[0] + len);
                        callback.onProcess((int) (currentSize[0]*100/totalSize));
                    }
                }
            };

            /** 构建上传请求 **/
            Request request = new Request.Builder()
                    .tag("UploadManager")
                    .url(url+"?fileName="+java.net.URLEncoder.encode(fileName,"UTF-8"))
                    .post(requestBody)
                    .build();
            // This request sends the file name as the fileName query parameter, because the body
            // carries only raw bytes.
            if (currentCall != null){
                currentCall = null;
            }
            currentCall = AFHttpClient.getHttpClient().newCall(request);

            /** 执行上传操作 **/
            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, IOException e) {
                    e.printStackTrace();
                    onFailed("上传失败："+e.getMessage(), callback);
                    currentCall = null;
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    // Same status and result handling as the form upload.
                    if (!response.isSuccessful()){
                        Logger.getLogger().e("—Unexpected code " + response);
                        onFailed("未知错误[" + response + "]", callback);
                        currentCall = null;
                        response.body().close();
                    } else {
                        String str = new String(response.body().bytes(),"utf-8");
                        Logger.getLogger().d("—上传接口返回成功：" + str);
                        Gson gson = new Gson();
                        final UploadResultEntity entity = gson.fromJson(str, UploadResultEntity.class);
                        // The same single-element rule on msgObj applies to this reply.
                        if (entity == null || entity.getMsgObj() == null) {
                            onFailed("上传失败：有空指针出现", callback);
                        } else if (entity.getMsgObj().size() != 1) {
                            onFailed("上传结果返回错误", callback);
                        } else {
                            rx.Observable.just(entity).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadResultEntity>() {
                                @Override
                                public void call(UploadResultEntity entity) {
                                    callback.onSuccess(entity);
                                }
                            });
                        }
                        currentCall = null;
                    }
                }
            });

        } catch (UnsupportedEncodingException | FileNotFoundException e) {
            e.printStackTrace();
            currentCall = null;
        }

    }

    /**----------------------------------------------------------------------
     * *********************上传二进制文件(*******************************
     *****.toc 文件****************************************************************/

    /**
     * 上传二进制文件(流提交数据形式)
     * @param url 请求路径
     * @param filePath 文件在本地路径
     * @param callback 回调
     */
    private void uploadFile_ToC(String url, String filePath, final AFCallback<UploadResultEntity> callback){
        // Same path check as the other single-request uploads.
        if (!FileUtil.isAvailable(filePath)) {
            onFailed("文件路径错误", callback);
            return;
        } else {
            callback.onStart("开始上传文件");
        }
        // Only a missing file is caught; it is logged after onStart, and no result callback
        // follows.
        try {
            byte[] bytes = new byte[512 * 1024];
            final InputStream is = new FileInputStream(filePath);
            File file=new File(filePath);
            final long totalSize = file.length();
            final long[] currentSize = {0};

            // create a RequestBody instance
            RequestBody requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    int len = 0;
                    // The finally closes the stream whether writing ends normally or throws.
                    try {
                        while ((len = is.read(bytes)) != -1) {
                            sink.write(bytes, 0, len);
                            currentSize[0] = (currentSize[0] + len);
                            callback.onProcess((int) (currentSize[0]*100/totalSize));
                        }
                    } finally {
                        is.close();
                    }
                }
            };

            /** 构建上传请求 **/
            Request request = new Request.Builder()
                    .tag("UploadManager")
                    .url(url)
                    .post(requestBody)
                    .build();
            if (currentCall != null){
                currentCall = null;
            }
            currentCall = AFHttpClient.getHttpClient().newCall(request);

            /** 执行上传操作 **/
            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, IOException e) {
                    e.printStackTrace();
                    onFailed("上传失败："+e.getMessage(), callback);
                    currentCall = null;
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    if (!response.isSuccessful()){
                        Logger.getLogger().e("—Unexpected code " + response);
                        onFailed("未知错误[" + response + "]", callback);
                        currentCall = null;
                        response.body().close();
                    } else {
                        // Unlike the form paths, the parsed entity goes to onSuccess without the
                        // msgObj check, so an empty body gives onSuccess a null entity.
                        ResponseBody body = response.body();
                        byte[] bytes = body.bytes();
                        String str = new String(bytes,"utf-8");
                        Logger.getLogger().d("—上传接口返回成功：" + str);
                        Gson gson = new Gson();
                        final UploadResultEntity entity = gson.fromJson(str, UploadResultEntity.class);

                        rx.Observable.just(entity).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadResultEntity>() {
                            @Override
                            public void call(UploadResultEntity entity) {
                                callback.onSuccess(entity);
                            }
                        });
                        currentCall = null;
                    }
                }
            });

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            currentCall = null;
        }
    }

    /**----------------------------------------------------------------------
     * *****************************上传大文件*******************************
     *----------------------------------------------------------------------*/

    /**
     * 上传大文件(大于5M)
     * @param destUrl 目标地址
     * @param filePath 本地文件的路径
     * @param callback 回调函数
     */
    private void uploadLargeFile(String destUrl, final String filePath, final AFCallback<UploadResultEntity> callback){
        // The failure is reported before any thread starts or onStart is sent.
        if (!FileUtil.isAvailable(filePath)) {
            onFailed("文件路径错误", callback);
            currentCall = null;
            return;
        }
        /** 执行异步任务(防止主线程被阻塞) **/
        final String url = destUrl;
        // Clears any earlier cancel so it cannot stop this upload; a cancelTask after this point
        // stops the loop below.
        largeCanceled = false;
        // Chunks are sent with blocking execute, so they run on this new thread and not the
        // caller's.
        Thread task = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // onStart runs on the worker thread here, unlike the other upload paths.
                    callback.onStart("开始上传文件");
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    /** 上传分片返回的文件id,初始为空 **/
                    String fileID = "";
                    /** 定义计数器-上传当前的字节 **/
                    int len = 0;
                    /** 上传中响应 **/
                    UploadResultEntity entity = null;
                    /** 定义数据缓存-分片数据缓存 **/
                    byte[] bytes = new byte[1024 * 512];
                    final InputStream is = new FileInputStream(filePath);
                    final File file=new File(filePath);
                    final long totalSize = file.length();
                    // fileID is always empty at this point, so the first chunk goes out with an
                    // empty fileId; each successful reply supplies the id sent with the next
                    // chunk.
                    if (TextUtils.isEmpty(fileID)) {
                        fileID = "";
                    }
                    // currentSize adds up the chunk sizes the server reports, not the bytes read.
                    long currentSize = 0;
                    /** 计算上传进度，防止重复回调更新进度 **/
                    int preProgress = 0;
                    // The loop below checks cancel before each read of up to 512 KiB, so a cancel
                    // takes effect between chunks or by failing the call in flight.
                    int curProgress = 0;

                    /** 上传分片 **/
                    while (!largeCanceled && (len = is.read(bytes)) != -1) {
                        /** 上传分片并获取返回码 **/
                        entity = uploadSpit(url, fileName, fileID, bytes, len, totalSize);

                        /** 计算当前上传进度,返回回调用于更新UI **/
                        if (entity != null && entity.getSuccessFlg()) {
                            /** 上传成功操作 **/
                            /* a. 更新当前上传后fileId的值 */
                            fileID = entity.getMsgObj().get(0).getFileId();
                            /** b. 更新进度显示 **/
                            currentSize = (currentSize + entity.getMsgObj().get(0).getFileSize());
                            // E.g. a reported 524,288 bytes of a 10,485,760-byte file gives 5
                            // percent; the multiply comes first, in long arithmetic.
                            curProgress = (int) (currentSize * 100 / totalSize);
                            // Progress is only reported when it rises; equal values are skipped.
                            if (curProgress > preProgress){
                                preProgress = curProgress;
                                curTime = System.currentTimeMillis();
                                // preProgress moves even when a report is held back, so a rise
                                // within 1000 ms of the last report, including the last one to
                                // 100, never reaches onProcess.
                                if (preTime + 1000 <= curTime) {
                                    callback.onProcess(curProgress);
                                    preTime = System.currentTimeMillis();
                                }
                            }
                            // Goes straight to the next read, past the log line at the loop's end.
                            continue;
                        } else {
                            /** 上传失败操作 **/
                            /* a. 当前请求重传 */
                            boolean resent = false;
                            // Up to three retries resend the same buffer and length, since no new
                            // read happens until the chunk succeeds; a cancel ends the retries
                            // early.
                            for (int i=1; i<=3 && !largeCanceled; i++){
                                Logger.getLogger().e("--->失败重传：" + i);
                                entity = uploadSpit(url, fileName, fileID, bytes, len, totalSize);
                                if (entity != null && entity.getSuccessFlg()) {
                                    /** 重传成功 **/
                                    resent = true;
                                    /** b. 更新当前上传后fileId的值 **/
                                    fileID = entity.getMsgObj().get(0).getFileId();
                                    /** c. 更新进度显示 **/
                                    currentSize = (currentSize + entity.getMsgObj().get(0).getFileSize());
                                    curProgress = (int) (currentSize * 100 / totalSize);
                                    if (curProgress > preProgress){
                                        preProgress = curProgress;
                                        curTime = System.currentTimeMillis();
                                        if (preTime + 1000 <= curTime) {
                                            callback.onProcess(curProgress);
                                            preTime = System.currentTimeMillis();
                                        }
                                    }
                                    // Leaves the retry loop with resent true, so the outer loop
                                    // logs and reads the next chunk.
                                    break;
                                } else {
                                    /** 经过i次重传之后还是失败 **/
                                    resent = false;
                                    // After the third resend fails, the error is posted to the
                                    // main thread. resent stays false, which ends the outer read
                                    // loop below.
                                    if (i >= 3){
                                        Logger.getLogger().e("上传失败，已达到最大重传次数");
                                        rx.Observable.just("上传失败，已达到最大重传次数").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                                            @Override
                                            public void call(String errMsg) {
                                                callback.onFailed(errMsg);
                                            }
                                        });
                                        // Ends the retries after the third failure; the error has
                                        // already been posted.
                                        break;
                                    }
                                }
                            }
                            // resent is also false when a cancel ended the retries, so the read
                            // loop stops in both cases.
                            if (!resent){
                                /** 当前分片上传失败,退出上传 **/
                                Logger.getLogger().e("当前分片上传失败，退出上传");
                                break;
                            }
                        }
                        Logger.getLogger().d("当前分片上传成功，继续接着上传");
                    }
                    // After the loop, success needs a last entity and tracked progress of 100,
                    // i.e. reported sizes adding up to totalSize. Retries that run out leave
                    // entity null and post nothing more here, and a cancel posts a "Canceled"
                    // failure.
                    is.close();
                    /** 读取完毕，退出当前操作 **/
                    if (entity != null && preProgress >= 100) {
                        rx.Observable.just(entity).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadResultEntity>() {
                            @Override
                            public void call(UploadResultEntity uploadResultEntity) {
                                callback.onSuccess(uploadResultEntity);
                            }
                        });
                    } else if (largeCanceled) {
                        onFailed("上传失败：Canceled", callback);
                    }
                    // Runs only when no IOException was thrown in the block above.
                    currentCall = null;
                } catch (IOException e) {
                    // Only errors from opening or reading the file arrive here, and they are just
                    // logged; uploadSpit handles its own request errors.
                    e.printStackTrace();
                    currentCall = null;
                }
            }
        };
        task.start();
    }

    /**
     * 上传分片
     * @param url 请求地址
     * @param fileName 文件名
     * @param fileID 文件id
     * @param bytes 文件分片数据
     * @param len 文件分片大小
     * @param totalSize 文件总大小
     * @return 上传分片的结果
     */
    private UploadResultEntity uploadSpit(String url, String fileName, String fileID, byte[] bytes, int len, long totalSize){
        // Copies exactly len bytes, so a short last read, e.g. 100,000 bytes, sends no leftover
        // data from the previous fill.
        byte[] chunk = Arrays.copyOf(bytes, len);
        // fileSize is the chunk length, and totalSize is the whole file. filesMd5 is the MD5 of
        // the file that FileUtil.getFile builds from the chunk under the name file_split.png in
        // the download storage path.
        RequestBody fromBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileName", fileName)
                .addFormDataPart("fileSize", String.valueOf(len))
                .addFormDataPart("fileId", fileID)
                .addFormDataPart("files", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), chunk))
                .addFormDataPart("totalSize", String.valueOf(totalSize))
                .addFormDataPart("filesMd5", MD5Util.getFileMD5(FileUtil.getFile(chunk, FileUtil.getStorageDownloadPath(), "file_split.png")))
                .build();

        /** 构建分段上传请求 **/
        Request request = new Request.Builder()
                .tag("UploadManager")
                .url(url)
                .post(fromBody)
                .build();
        if (currentCall != null){
            currentCall = null;
        }
        // Stored in currentCall so cancelTask can cancel the chunk request in flight.
        currentCall = AFHttpClient.getHttpClient().newCall(request);
        try {
            // execute blocks the worker thread; a cancel or network error throws IOException,
            // which the catch turns into null so the caller retries.
            Response response = currentCall.execute();
            // The body is read before the status check so error text can be logged.
            String resMsg = new String(response.body().bytes(),"utf-8");
            // Only status 200 counts, so another 2xx status such as 201 is treated as a failure.
            if (!response.isSuccessful() || response.code() != 200){
                Logger.getLogger().e("—上传失败：[" + response.code() + "] " + resMsg+ "url:"+url+",fileID:"+fileID);
                currentCall = null;
                return null;
            } else {
                Gson gson = new Gson();
                UploadResultEntity entity = gson.fromJson(resMsg, UploadResultEntity.class);
                currentCall = null;
                // A null, or a msgObj without exactly one element, returns null, which the caller
                // treats like a failed request.
                if (entity == null || entity.getMsgObj() == null) {
                    return null;
                } else if (entity.getMsgObj().size() != 1) {
                    Logger.getLogger().e("—返回结果错误");
                    return null;
                } else {
                    return entity;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.getLogger().e(e.getLocalizedMessage());
            currentCall = null;
            return null;
        }
    }

    /**
     * 失败操作
     * @param errMsg 错误信息
     * @param callback 回调函数
     */
    private void onFailed(String errMsg, final AFCallback callback){
        // Posts the message to the main thread before calling onFailed; callback must be non-null.
        rx.Observable.just(errMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<String>() {
            @Override
            public void call(String errMsg) {
                callback.onFailed(errMsg);
            }
        });
    }

    private Map<String,Integer> failTimesMap = new HashMap<>();
}
