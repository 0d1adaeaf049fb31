/*
 * Dispatches a file-viewing request described by a Builder to a screen chosen by the builder's
 * view type. Video and audio go to the player's default activity or to a caller-supplied class,
 * type 3 opens a PDF activity, and type 4 hands off to the Office viewer. Each branch first checks
 * that the builder is of the matching subclass; when it is not, the branch only logs and returns,
 * so a mismatched builder opens nothing. The Context given to the constructor is kept and used for
 * every launch, and its kind decides whether a PDF screen can return a result.
 */
package cn.teltevex.afframework.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.teltevex.afframework.AFManager;
import cn.teltevex.afframework.viewer.builder.Builder;
import cn.teltevex.afframework.viewer.builder.OfficeBuilder;
import cn.teltevex.afframework.viewer.builder.PdfBuilder;
import cn.teltevex.afframework.viewer.builder.VideoBuilder;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.pdfviewer.PDFViewActivity;
import cn.teltevex.player.entity.Config;
import cn.teltevex.player.ui.WdVideoActivity;

import org.apache.poi.OfficeViewerActivity;

/**
 * @ClassName: Viewer
 * @Description: 统一文件查看类:支持pdf、word(doc,docX,ppt,pptx,xls，xlsx)和视频播放
 */
public class Viewer extends AFManager {

    /**
     * Request code passed to startActivityForResult when a PDF screen is opened from an Activity
     * context, so the caller's onActivityResult can tell PDF results apart from others.
     */
    public static final int REQUEST_CODE_PDFVIEW = 300;

    /**
     * Kept for the object's lifetime and used for every launch: an Activity here lets PDF views
     * return a result, while any other Context makes them start in a new task.
     */
    private Context context;

    public Viewer(Context context) {
        this.context = context;
    }

    public void view(Builder builder) {

        // A null builder only logs an error, and nothing is launched.
        if (builder == null) {
            Logger.getLogger().e("初始化数据为空，请检查数据");
            return;
        }
        int type = builder.getViewType();

        switch (type) {
            case VideoBuilder.TYPE_VIDEO:
            case VideoBuilder.TYPE_AUDIO:
                if (!(builder instanceof VideoBuilder)) {
                    Logger.getLogger().e("传入参数错误，未实现VideoBuilder");
                    return;
                }
                VideoBuilder videoBuilder = (VideoBuilder) builder;
                String fileName = videoBuilder.getFileName();
                String filePath = videoBuilder.getViewFile();
                // Without a custom activity class, the player's own Config is filled in. The title
                // falls back to "video" when no file name is given, and the progress falls back to
                // 0 when none is set.
                if (videoBuilder.getClazz() == null) {
                    Logger.getLogger().d("--->没有指定VideoActivity类，使用默认Activity打开");

                    Config config = WdVideoActivity.configPlayer(context);

                    if (fileName == null) {
                        config.setTitle("video");
                    } else {
                        config.setTitle(fileName);
                    }

                    String progressStr = videoBuilder.getProgress();
                    if (progressStr == null) {
                        config.setProgress(0);
                    } else {
                        // The progress string must parse as an int: "1500" gives 1500, while a
                        // non-numeric value throws NumberFormatException, which this method does
                        // not catch.
                        config.setProgress(Integer.valueOf(progressStr));
                    }

                    // The path is checked only after the config is built, so a missing path still
                    // creates the config but never starts playback.
                    if (filePath == null) {
                        Logger.getLogger().e("传入视频地址为空，请检查文件地址");
                        return;
                    }
                    config.playForResult(filePath);

                } else {
                    Logger.getLogger().d("--->指定了PDFActivity类");

                    // A custom class receives only the path and the name as extras; progress is
                    // not passed on this route.
                    Intent newIntent = new Intent();
                    newIntent.putExtra("filePath", builder.getViewFile());
                    newIntent.putExtra("fileName", builder.getFileName());
                    newIntent.setClass(context, videoBuilder.getClazz());//重新定义查看文件activity
                    context.startActivity(newIntent);
                }
                break;
            case 3:
                if (!(builder instanceof PdfBuilder)) {
                    Logger.getLogger().e("传入参数错误，未实现PdfBuilder");
                    return;
                }
                PdfBuilder pdfBuilder = (PdfBuilder) builder;

                Intent newIntent = new Intent();
                newIntent.putExtra("filePath", builder.getViewFile());
                newIntent.putExtra("pathType", pdfBuilder.getPathType());
                newIntent.putExtra("progress", Integer.valueOf(pdfBuilder.getProgress()));
                newIntent.putExtra("fileName", builder.getFileName());

                if (pdfBuilder.getClazz() == null) {
                    Logger.getLogger().d("--->没有指定PDFActivity类，使用默认Activity打开");
                    newIntent.setClass(context, PDFViewActivity.class);//重新定义查看文件activity
                } else {
                    Logger.getLogger().d("--->指定了PDFActivity类，className：" + pdfBuilder.getClazz().getSimpleName());
                    newIntent.setClass(context, pdfBuilder.getClazz());//重新定义查看文件activity
                }

                // Only an Activity can receive a result. Any other context, such as the
                // application, starts the screen without one and needs FLAG_ACTIVITY_NEW_TASK,
                // because Android requires that flag when an activity is started from outside an
                // activity.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(newIntent, REQUEST_CODE_PDFVIEW);
                } else {
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }
                break;
            case 4:
                if (!(builder instanceof OfficeBuilder)) {
                    Logger.getLogger().e("传入参数错误，未实现PdfBuilder");
                    return;
                }
                OfficeBuilder officeBuilder = (OfficeBuilder) builder;
                // Office files are opened through a static helper on the viewer activity rather
                // than an Intent built here. It takes the context, the path, the display name and
                // the builder's office type.
                OfficeViewerActivity.openFile(context, officeBuilder.getViewFile(), officeBuilder.getFileName(), officeBuilder.getOfficeType());
                break;
            case 5:
                break;
            default:
                // Any other view type logs its value and opens nothing.
                Logger.getLogger().e("未知数据类型，请检查数据，viewType:" + type);
                break;
        }
    }
}
