/*
 * Opens attachments and maps file types to upload codes and icons, relying on AttachmentUtil to
 * detect types and open files. openAttachment registers the PDF and video screens, opens an
 * existing local file by its path, and builds a server URL for anything else. Three path helpers
 * work together: convertGatewayDownloadPath removes the download server prefix, convertHttpPath
 * reduces a full http URL to its path segments, and convertDownloadPath adds the download server
 * prefix to a relative path.
 */
package cn.teltevex.appsupport.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.TyPDFViewActivity;
import cn.teltevex.appsupport.ui.TyVideoPlayActivity;

import java.io.File;

import okhttp3.HttpUrl;

public class TyAttachmentUtil {


    public static void openAttachment(Context context, String url,String fileName) {
        // A null or empty url shows a toast and logs the error; nothing is opened.
        if (TextUtils.isEmpty(url)) {
            AFNotify.Toast(context, "文件不存在 无法查看", Toast.LENGTH_SHORT);
            Logger.getLogger().e("--->url 为空");
        } else {
            // Both screen classes are set on the shared AttachmentUtil on every call, before any
            // open call is made.
            AttachmentUtil.getInstance().setPdfClazz(TyPDFViewActivity.class);
            AttachmentUtil.getInstance().setVideoClazz(TyVideoPlayActivity.class);
            File localFile = new File(url);
            // An existing local file skips all server rewriting and opens by its own path.
            if(!localFile.exists()){
                // Office and text files go through the transcoding server as pdf, video opens the
                // url unchanged, and all other types get the download server prefix when the path
                // is relative.
                int attachmentFileType = AttachmentUtil.getInstance().getAttachmentOpenType(url);
                switch (attachmentFileType) {
                    case AttachmentUtil.OPEN_OFFICE:
                    case AttachmentUtil.OPEN_TXT: {
                        // 远程文档走转码接口，转为pdf打开
                        String type = "pdf";
                        // Example: a url of DownloadFileServer + "f/a.docx" becomes "f/a.docx"
                        // after the gateway step, stays unchanged in convertHttpPath, and ends as
                        // the transcoding URL + "f/a.docx&type=pdf".
                        String fileAdd = ServerConfig.getInstance().getServerUrl("Trans_AddressServer") + convertHttpPath(convertGatewayDownloadPath(url)) + "&type=" + type;
                        // The four-argument overload also passes the target type.
                        AttachmentUtil.getInstance().openAttachment(context, fileAdd, fileName, type);
                        break;
                    }
                    case AttachmentUtil.OPEN_VIDEO:
                        AttachmentUtil.getInstance().openAttachment(context, url,fileName);
                        break;
                    default:
                        AttachmentUtil.getInstance().openAttachment(context, convertDownloadPath(url),fileName);
                        break;
                }
            }else {
                AttachmentUtil.getInstance().openAttachment(context, url,fileName);

            }
        }
    }

    public static void openAttachment(Context context, String url) {
        // Opens with an empty file name.
        openAttachment(context, url, "");
    }


    public static String convertDownloadPath(String path) {
        String newPath = path;
        // "http" as a prefix also matches https URLs. Example: "f/a.jpg" becomes
        // DownloadFileServer + "f/a.jpg". A null path throws.
        if (!path.startsWith("http")) {
            newPath = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + path;
        }
        return newPath;
    }

    /**
     * 从完整的Http路径中截取filecode路径
     **/
    public static String convertHttpPath(String path) {
        String newPath = path;
        if (path.startsWith("http")) {
            String filePath = "";
            HttpUrl url = HttpUrl.parse(path);
            if (null != url && url.pathSegments().size() > 0) {
                for (int i = 0; i < url.pathSegments().size(); i++) {
                    String segment = url.pathSegments().get(i);
                    filePath += segment + "/";
                }
                // Removes the trailing '/' added by the loop; this runs only when there is at
                // least one segment, so the string is never empty here.
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            newPath = filePath;
        }
        return newPath;
    }


    /**
     * 从完整的Http网关路径中截取filecode路径
     **/
    public static String convertGatewayDownloadPath(String path) {
        String newPath = path;
        // A relative path is returned unchanged; an http path that does not start with the
        // download server URL gives "".
        if (path.startsWith("http")) {
            String filePath = "";
            String downFileServer = ServerConfig.getInstance().getServerUrl("DownloadFileServer");
            if (path.startsWith(downFileServer)) {
                // String.replace removes every occurrence of the server string, not only the one
                // at the start.
                filePath = path.replace(downFileServer,"");
            }
            newPath = filePath;
        }
        return newPath;
    }


    /**
     * Never null. Empty type gives "", an audio type gives "02", an image type gives "01" and every
     * other type gives "99".
     */
    @NonNull
    public static String getFileType(String type) {
        String fileType;
        // 01：图片，02：音频，99：其他
        if (TextUtils.isEmpty(type)) {
            fileType = "";
        } else {
            int fileTypeCode = AttachmentUtil.getFileType(type);
            if (fileTypeCode == AttachmentUtil.TYPE_AUDIO) {
                fileType = "02";
            } else if (fileTypeCode == AttachmentUtil.TYPE_IMAGE) {
                fileType = "01";
            } else {
                fileType = "99";
            }
        }
        return fileType;
    }

    /**
     * 根据附件格式设置了默认展示图片
     *
     * @param fileIcon 展示图标的view
     * @param fileFormat 附件格式
     */
    public static void setFileIcon(Context context, ImageView fileIcon, String fileFormat) {
        // Each known type loads its folder drawable as both the image and the placeholder; any
        // other type gets folder_other.
        switch (AttachmentUtil.getFileType(fileFormat)) {
            case AttachmentUtil.TYPE_IMAGE:
                ImageUtil.loadImageBig(context, R.drawable.folder_image,R.drawable.folder_image,fileIcon);

                break;
            case AttachmentUtil.TYPE_AUDIO:
                ImageUtil.loadImageBig(context, R.drawable.folder_audio,R.drawable.folder_audio,fileIcon);

                break;
            case AttachmentUtil.TYPE_VIDEO:
                ImageUtil.loadImageBig(context, R.drawable.folder_video,R.drawable.folder_video,fileIcon);

                break;
            case AttachmentUtil.TYPE_DOC:
                ImageUtil.loadImageBig(context, R.drawable.folder_word,R.drawable.folder_word,fileIcon);

                break;
            case AttachmentUtil.TYPE_PPT:
                ImageUtil.loadImageBig(context, R.drawable.folder_ppt,R.drawable.folder_ppt,fileIcon);

                break;
            case AttachmentUtil.TYPE_XLS:
                ImageUtil.loadImageBig(context, R.drawable.folder_excel,R.drawable.folder_excel,fileIcon);

                break;
            case AttachmentUtil.TYPE_PDF:
                ImageUtil.loadImageBig(context, R.drawable.folder_pdf,R.drawable.folder_pdf,fileIcon);

                break;
            default:
                ImageUtil.loadImageBig(context, R.drawable.folder_other,R.drawable.folder_other,fileIcon);
                break;
        }
    }
}
