/*
 * Uploads one local file as multipart form data over OkHttp and reports start, progress, success
 * or failure to an AFCallback. The String-URL entry point checks the file extension against a
 * fixed list and the size against a 100 MiB limit, then parses the URL and hands off to the URL
 * overload. That overload builds a progress-reporting request body, enqueues the call on a client
 * from AFHttpClient with a shared header map, and parses the JSON reply with Gson into the private
 * UploadResult and Data types. The reply is turned into an UploadResultEntity holding one MsgObj.
 * Results from the network callback reach the main thread through RxJava, while the early checks
 * call the callback directly on the caller's thread.
 */
package cn.teltevex.appsupport;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.network.UploadResultEntity;
import cn.teltevex.aflibraries.network.http.AFHttpClient;
import cn.teltevex.aflibraries.network.http.okhttp.ProcessRequestBody;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TyUploadManager {
    /**
     * Single shared instance; the header map below belongs to it and is reused by every upload.
     */
    private static TyUploadManager instance = null;

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static TyUploadManager getInstance() {
        if (instance == null) {
            synchronized (TyUploadManager.class) {
                instance = new TyUploadManager();
            }
        }
        return instance;
    }

    /**
     * Built lazily on the first upload with a single "insidecall" entry, then passed to
     * AFHttpClient.getHttpClient for that upload and every later one.
     */
    private Map<String, String> header = null;

    /**
     * Validates extension, size and URL before delegating; each rejection calls callback.onFailed
     * at once, on the calling thread.
     */
    public void uploadFile(String urlStr, String filePath, AFCallback<UploadResultEntity> callback) {
        // Takes the text after the last dot, e.g. "a/b.MP4" gives "MP4". With no dot, lastIndexOf
        // returns -1, so the whole path becomes the suffix and it is rejected.
        String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
        // Extensions are compared with equalsIgnoreCase, so the mixed case of literals such as
        // "Mov" or "SPX" does not matter; video, office, audio and image types are accepted.
        if (!suffix.equalsIgnoreCase("mp4")
                && !suffix.equalsIgnoreCase("avi")
                && !suffix.equalsIgnoreCase("flv")
                && !suffix.equalsIgnoreCase("rmvb")
                && !suffix.equalsIgnoreCase("wmv")
                && !suffix.equalsIgnoreCase("3gp")
                && !suffix.equalsIgnoreCase("m4v")
                && !suffix.equalsIgnoreCase("Mov")
                && !suffix.equalsIgnoreCase("asf")
                && !suffix.equalsIgnoreCase("ppt")
                && !suffix.equalsIgnoreCase("pptx")
                && !suffix.equalsIgnoreCase("doc")
                && !suffix.equalsIgnoreCase("docx")
                && !suffix.equalsIgnoreCase("xls")
                && !suffix.equalsIgnoreCase("xlsx")
                && !suffix.equalsIgnoreCase("pdf")
                && !suffix.equalsIgnoreCase("wav")
                && !suffix.equalsIgnoreCase("mp3")
                && !suffix.equalsIgnoreCase("wma")
                && !suffix.equalsIgnoreCase("ogg")
                && !suffix.equalsIgnoreCase("aac")
                && !suffix.equalsIgnoreCase("amr")
                && !suffix.equalsIgnoreCase("m4a")
                && !suffix.equalsIgnoreCase("SPX")
                && !suffix.equalsIgnoreCase("caf")
                && !suffix.equalsIgnoreCase("JPG")
                && !suffix.equalsIgnoreCase("JPEG")
                && !suffix.equalsIgnoreCase("PNG")
                && !suffix.equalsIgnoreCase("BMP")
                && !suffix.equalsIgnoreCase("f4v")
                ) {
            callback.onFailed("不支持该格式文件上传");
            Logger.getLogger().e("不支持该格式文件上传");
        } else {
            File fileImage = new File(filePath);
            // Limit is 100*1024*1024 = 104,857,600 bytes. A file that does not exist also gets
            // this message, because both conditions are tested together.
            if (!(fileImage.exists() && fileImage.length() <= 100 * 1024 * 1024)) {
                callback.onFailed("不支持大文件上传");
            } else {
                // If parsing throws, the callback gets the URL error and url stays null, so the
                // null branch below only logs and no second failure is reported.
                URL url = null;
                try {
                    url = new URL(urlStr);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed("url地址解析错误");
                    }
                }
                if (url == null) {
                    Logger.getLogger().e("--->url地址错误");
                } else {
                    uploadFile(url, filePath, callback);
                }
            }
        }
    }


    /**
     * Assumes the URL is already checked; it re-checks only the path with FileUtil.isAvailable and
     * then reports onStart synchronously before any network work.
     */
    public void uploadFile(URL url, final String filePath, final AFCallback<UploadResultEntity> callback) {
        if (!FileUtil.isAvailable(filePath)) {
            onFailed("文件路径错误", callback);
            return;
        }
        callback.onStart("开始上传文件");
        // Sends the text after the last "/" as the part's file name, e.g. "/sdcard/a/b.mp4" gives
        // "b.mp4", under the form field "files".
        String imageName = filePath.substring(filePath.lastIndexOf("/") + 1);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files",
                        imageName,
                        ProcessRequestBody.create(MediaType.parse("application/octet-stream"),
                                new File(filePath),
                                new cn.teltevex.aflibraries.network.http.okhttp.Process() {
                                    @Override
                                    public void process(String process) {
                                        // The progress string is parsed as a float and truncated,
                                        // so "45.8" reports 45; non-numeric text would throw
                                        // NumberFormatException. The call is made directly, with
                                        // no switch to the main thread.
                                        callback.onProcess(Float.valueOf(process).intValue());
                                    }
                                }))
                .build();

        // The "UploadManager" tag marks every upload request so they can be found by tag in the
        // OkHttp client.
        Request request = new Request.Builder()
                .tag("UploadManager")
                .url(url)
                .post(requestBody)
                .build();
        if (header == null) {
            header = new HashMap<>();
            header.put("insidecall", "Android_upload");
        }
        // enqueue runs the call asynchronously, so both callbacks below run off the main thread
        // and route results through onFailed or an Observable.
        final Call currentCall = AFHttpClient.getHttpClient(header).newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onFailed("上传失败：" + e.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a non-2xx status the failure is reported and the body closed; the success
                // branch instead reads it fully with bytes().
                if (!response.isSuccessful()) {
                    Logger.getLogger().e("—Unexpected code " + response);
                    onFailed("未知错误[" + response + "]", callback);
                    response.body().close();
                } else {
                    // Decodes the body as UTF-8 before Gson maps it by field name onto
                    // UploadResult.
                    String responseResult = new String(response.body().bytes(), "utf-8");
                    Logger.getLogger().d("—上传接口返回成功：" + responseResult);
                    Gson gson = new Gson();
                    UploadResult uploadResult = gson.fromJson(responseResult, UploadResult.class);
                    UploadResultEntity uploadResultEntity;
                    // A missing reply, or a null or empty isSuccess, becomes a failed entity with
                    // an empty error message.
                    if (uploadResult == null || uploadResult.getIsSuccess() == null || uploadResult.getIsSuccess().isEmpty()) {
                        uploadResultEntity = new UploadResultEntity(false, null);
                        uploadResultEntity.setErrorMsg("");
                    } else if (uploadResult.getIsSuccess().equals("true")) {
                        // Only the first element of data is used, and it must have a non-null
                        // fileId; any further elements are ignored.
                        if (uploadResult.getData() != null && !uploadResult.getData().isEmpty() && uploadResult.getData().get(0) != null && uploadResult.getData().get(0).getFileId() != null) {
                            ArrayList<UploadResultEntity.MsgObj> msgObjs = new ArrayList<>();
                            UploadResultEntity.MsgObj msgObj = new UploadResultEntity.MsgObj();
                            msgObj.setFileName(uploadResult.getData().get(0).getFileName());
                            msgObj.setFileId(uploadResult.getData().get(0).getFileId());
                            msgObj.setFileExtName(uploadResult.getData().get(0).getFileExtName());
                            // fileSize arrives as a string and is parsed with Long.valueOf, so a
                            // null or non-numeric size throws NumberFormatException here.
                            msgObj.setFileSize(Long.valueOf(uploadResult.getData().get(0).getFileSize()));

                            // Progress is set to 100 so the entity reads as a completed upload.
                            msgObj.setProcess(100);
                            msgObjs.add(msgObj);
                            uploadResultEntity = new UploadResultEntity(true, msgObjs);
                            uploadResultEntity.setErrorMsg("");
                        } else {
                            uploadResultEntity = new UploadResultEntity(false, null);
                            uploadResultEntity.setErrorMsg("返回数据为空");
                        }
                    } else {
                        // Any other isSuccess value, e.g. "false", makes msgCode the error message
                        // when present.
                        uploadResultEntity = new UploadResultEntity(false, null);
                        if (uploadResult.getMsgCode() != null) {
                            uploadResultEntity.setErrorMsg(uploadResult.getMsgCode());
                        } else {
                            uploadResultEntity.setErrorMsg("");
                        }

                    }
                    // Every unsuccessful entity is reported with this one generic message, so the
                    // errorMsg set above never reaches the callback.
                    if (!uploadResultEntity.getSuccessFlg() || uploadResultEntity.getMsgObj() == null) {
                        onFailed("上传结果返回错误", callback);
                    } else if (uploadResultEntity.getMsgObj().size() != 1) {
                        onFailed("上传失败：有空指针出现", callback);
                    } else {
                        // Observable.just with observeOn(mainThread) moves the onSuccess call from
                        // the OkHttp thread to the Android main thread.
                        Observable.just(uploadResultEntity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<UploadResultEntity>() {
                                    @Override
                                    public void call(UploadResultEntity entity) {
                                        callback.onSuccess(entity);
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Posts the failure message to the main thread so the callback can touch UI; it takes a raw
     * AFCallback so both overloads can share it.
     */
    private void onFailed(String errMsg, final AFCallback callback) {
        Observable.just(errMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String errMsg) {
                        callback.onFailed(errMsg);
                    }
                });
    }

    /**
     * Mirrors the upload reply JSON; Gson fills isSuccess, data and msgCode by matching these
     * field names.
     */
    private class UploadResult implements Serializable {
        private String isSuccess;
        private ArrayList<Data> data;
        private String msgCode;

        public String getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public ArrayList<Data> getData() {
            return data;
        }

        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

    }

    /**
     * One uploaded file entry from the reply; fileSize is kept as text and converted to a long
     * when the MsgObj is built.
     */
    private class Data implements Serializable {
        private String fileId;
        private String fileName;
        private String fileExtName;
        private String fileSize;

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileExtName() {
            return fileExtName;
        }

        public void setFileExtName(String fileExtName) {
            this.fileExtName = fileExtName;
        }
    }
}
