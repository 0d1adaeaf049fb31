/*
 * Common base for the question sub-views. It holds the context, activity, bundle, question and
 * manager that subclasses read, with one constructor per combination; fields a constructor does
 * not set stay null. loadLatex renders HTML that may contain "$" formulas into a TextView.
 * requestCameraPermission asks for camera and storage access and, once granted, calls the
 * selectPicture hook that a subclass overrides. loadLatex needs a bundle, because the RichText tag
 * comes from its "tag" entry.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager2.TestQuestionManager2;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.util.LatexUtil;

import rx.functions.Action1;

public class TyQuestionBaseView2 {
    protected Context context;
    protected Activity activity;
    /**
     * Only the bundle constructors set this field; loadLatex reads its "tag" string.
     */
    protected Bundle bundle;
    protected TestQuestionManager2 testQuestionManager;

    protected TyTestQuestion2 tyTestQuestion;

    public TyQuestionBaseView2(Context context) {
        this.context=context;
    }

    public TyQuestionBaseView2(Context context, Activity activity) {
        this.context=context;
        this.activity=activity;
    }

    public TyQuestionBaseView2(Context context, TyTestQuestion2 tyTestQuestion) {
        this.context=context;
        this.tyTestQuestion=tyTestQuestion;
    }

    public TyQuestionBaseView2(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    public TyQuestionBaseView2(Context context, Bundle bundle, TyTestQuestion2 tyTestQuestion) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion=tyTestQuestion;
    }

    public TyQuestionBaseView2(Context context, Bundle bundle, TyTestQuestion2 tyTestQuestion, TestQuestionManager2 testQuestionManager) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion=tyTestQuestion;
        this.testQuestionManager=testQuestionManager;
    }

    /**
     * 加载公式
     *
     * @param mView        textView
     * @param originalData 没有经过公式处理的HTML片段
     */
    protected void loadLatex(final TextView mView, final String originalData) {
        // Does nothing for null or empty text, or when no bundle was given, because the tag below
        // is read from the bundle.
        if (!TextUtils.isEmpty(originalData) && bundle != null) {
            if (originalData.contains("$")) {
                // Conversion runs asynchronously with the application context, so the TextView is
                // filled later. On error the failure is only logged and the view is left as it
                // was.
                LatexUtil.asyncAnalysisLatex(AFApplication.applicationContext, originalData, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String result) {
                        RichText.fromHtml(result).with(AFApplication.applicationContext)
                                .isDownload(true)
                                .setTag(bundle.getString("tag"))
                                .into(mView, null);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Logger.getLogger().d("--->onError："+errorMessage);
                    }
                });
            } else {
                RichText.fromHtml(originalData).with(AFApplication.applicationContext)
                        .isDownload(true)
                        .setTag(bundle.getString("tag"))
                        .into(mView, null);
            }
        }
    }

    /**
     * 权限申请
     */
    protected void requestCameraPermission() {
        // Both permissions are requested together, and the subscriber receives one Boolean that is
        // true only when all were granted. Otherwise a dialog naming both permissions is shown
        // instead of the picker.
        RxPermissions.getInstance(context)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            selectPicture();
                        } else {
                            PermissionDialogUtil.showPermissionDialog(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
    }

    /**
     * Empty hook that runs after permission is granted; subclasses that pick pictures override it.
     */
    protected void selectPicture() {
    }
}
