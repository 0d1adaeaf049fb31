package cn.teltevex.afframework.component;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import cn.teltevex.afframework.R;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.viewer.Viewer;
import cn.teltevex.afframework.viewer.builder.Builder;
import cn.teltevex.afframework.viewer.builder.OfficeBuilder;
import cn.teltevex.afframework.viewer.builder.PdfBuilder;
import cn.teltevex.afframework.viewer.builder.VideoBuilder;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.util.Locale;

import org.apache.poi.OfficeViewerActivity;

/**
 * File types of attachments and the screen each one opens in: pictures in the sketch viewer; PDFs, videos and audio
 * (in the registered screens, else the framework's own) and local doc/xls files through the framework's Viewer.
 */
public class AttachmentUtil {

    /** File type codes of {@link #getFileType(String)}. */
    public static final int TYPE_IMAGE = 10001;
    public static final int TYPE_AUDIO = 10002;
    public static final int TYPE_VIDEO = 10003;
    public static final int TYPE_DOC = 10004;
    public static final int TYPE_PPT = 10005;
    public static final int TYPE_XLS = 10006;
    public static final int TYPE_ZIP = 10007;
    public static final int TYPE_PDF = 10008;
    public static final int TYPE_TXT = 10009;
    public static final int TYPE_OTHER = 10000;

    /** Ways to open of {@link #getAttachmentOpenType(String)}. */
    public static final int OPEN_OTHER = 0;
    public static final int OPEN_IMAGE = 1;
    public static final int OPEN_OFFICE = 2;
    public static final int OPEN_VIDEO = 3;
    public static final int OPEN_AUDIO = 4;
    public static final int OPEN_PDF = 5;
    public static final int OPEN_TXT = 6;

    private static AttachmentUtil instance;

    private Class<?> pdfClazz;
    private Class<?> videoClazz;

    public static AttachmentUtil getInstance() {
        if (instance == null) {
            synchronized (AttachmentUtil.class) {
                if (instance == null) {
                    instance = new AttachmentUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param fileExtName extension with or without the dot, any case ("jpg", ".PDF")
     * @return one of the TYPE_ codes (10001 image … 10009 text, 10000 other)
     */
    public static int getFileType(String fileExtName) {
        if (TextUtils.isEmpty(fileExtName)) {
            return TYPE_OTHER;
        }
        String ext = fileExtName.trim().toLowerCase(Locale.US);
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return TYPE_IMAGE;
            case "mp3": case "amr": case "wav": case "aac": case "m4a": case "ogg": case "wma": case "3gpp":
                return TYPE_AUDIO;
            case "mp4": case "3gp": case "avi": case "mov": case "flv": case "mkv": case "wmv": case "rmvb": case "m3u8":
                return TYPE_VIDEO;
            case "doc": case "docx":
                return TYPE_DOC;
            case "ppt": case "pptx":
                return TYPE_PPT;
            case "xls": case "xlsx":
                return TYPE_XLS;
            case "zip": case "rar": case "7z":
                return TYPE_ZIP;
            case "pdf":
                return TYPE_PDF;
            case "txt":
                return TYPE_TXT;
            default:
                return TYPE_OTHER;
        }
    }

    /**
     * @param url file path or address; its extension decides
     * @return 1 picture, 2 office document, 3 video, 4 audio, 5 pdf, 6 text, 0 other
     */
    public int getAttachmentOpenType(String url) {
        return openType(getFileType(FileUtil.getFileExtension(url)));
    }

    private static int openType(int fileType) {
        switch (fileType) {
            case TYPE_IMAGE:
                return OPEN_IMAGE;
            case TYPE_DOC:
            case TYPE_PPT:
            case TYPE_XLS:
                return OPEN_OFFICE;
            case TYPE_VIDEO:
                return OPEN_VIDEO;
            case TYPE_AUDIO:
                return OPEN_AUDIO;
            case TYPE_PDF:
                return OPEN_PDF;
            case TYPE_TXT:
                return OPEN_TXT;
            default:
                return OPEN_OTHER;
        }
    }

    /** The screen PDFs open in (it gets the extras filePath, pathType, progress, fileName). */
    public void setPdfClazz(Class<?> pdfClazz) {
        this.pdfClazz = pdfClazz;
    }

    /** The screen videos and audio open in (it gets the extras filePath, fileName). */
    public void setVideoClazz(Class<?> videoClazz) {
        this.videoClazz = videoClazz;
    }

    public void openAttachment(Context context, String url) {
        openAttachment(context, url, "", "");
    }

    public void openAttachment(Context context, String url, String fileName) {
        openAttachment(context, url, fileName, "");
    }

    /**
     * @param url      local path or address of the file
     * @param fileName name shown by the viewer (may be empty)
     * @param type     extension telling the file type when the url has none (e.g. "pdf"); empty to use the url's
     */
    public void openAttachment(Context context, String url, String fileName, String type) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            AFNotify.Toast(context, context.getString(R.string.af_file_does_not_exist), Toast.LENGTH_SHORT);
            return;
        }
        String ext = !TextUtils.isEmpty(type) ? type : FileUtil.getFileExtension(url);
        if (TextUtils.isEmpty(ext) && !TextUtils.isEmpty(fileName)) {
            ext = FileUtil.getFileExtension(fileName);
        }
        int fileType = getFileType(ext);
        String name = TextUtils.isEmpty(fileName) ? url.substring(url.lastIndexOf('/') + 1) : fileName;
        Logger.getLogger().d("打开附件：" + url + "，类型：" + fileType);
        Intent intent = new Intent();
        Builder builder = null;
        switch (openType(fileType)) {
            case OPEN_IMAGE:
                intent.setClass(context, SketchImageActivity.class);
                intent.putExtra("path", url);
                intent.putExtra("fileName", name);
                intent.putExtra("previewMode", true);
                break;
            case OPEN_PDF:
                builder = new PdfBuilder(url, name).setClazz(pdfClazz);
                break;
            case OPEN_VIDEO:
            case OPEN_AUDIO:
                builder = new VideoBuilder(url, name, fileType == TYPE_VIDEO ? VideoBuilder.TYPE_VIDEO : VideoBuilder.TYPE_AUDIO).setClazz(videoClazz);
                break;
            case OPEN_OFFICE:
                if (new File(url).isFile() && (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("xls"))) {
                    builder = new OfficeBuilder(url, name, ext.equalsIgnoreCase("doc") ? OfficeViewerActivity.OfficeType_Doc : OfficeViewerActivity.OfficeType_Xls);
                } else {
                    intent = viewIntent(context, url, "*/*");
                }
                break;
            default:
                intent = viewIntent(context, url, "*/*");
                break;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (builder != null) {
                new Viewer(context).view(builder);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Logger.getLogger().e("没有可打开该文件的界面：" + url);
            AFNotify.Toast(context, context.getString(R.string.af_file_cannot_open), Toast.LENGTH_SHORT);
        }
    }

    private static Intent viewIntent(Context context, String url, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(url);
        // A local file goes to the other app as a content URI it may read, since Android 7 refuses
        // file URIs that leave the app.
        Uri uri = file.isFile() ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.parse(url);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
