/*
 * Shared base for the question views: each constructor fills only the fields it takes, leaving the
 * others null, and subclasses reach them as protected fields. loadLatex converts LaTeX text off
 * the calling flow through LatexUtil, then renders the resulting HTML into a TextView with
 * RichText, tagged with the bundle's "tag" string. requestCameraPermission asks for camera and
 * storage permissions together and calls selectPicture on grant or shows a permission dialog on
 * refusal; selectPicture is empty here, so nothing happens after a grant unless a subclass
 * overrides it.
 */
package cn.teltevex.appsupport.tqmanager3.view;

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
import cn.teltevex.appsupport.tqmanager3.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

import rx.functions.Action1;

public class TyQuestionBaseView {

    protected Context context;
    protected Activity activity;
    /**
     * Read only for its "tag" string when rendering LaTeX; it stays null when a constructor
     * without a Bundle is used.
     */
    protected Bundle bundle;
    protected TyTestQuestion tyTestQuestion;
    protected TestQuestionManager testQuestionManager;

    /**
     * Every constructor stores just its own arguments; fields it does not take remain null.
     */
    public TyQuestionBaseView(Context context) {
        this.context = context;
    }
    public TyQuestionBaseView(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
    public TyQuestionBaseView(Context context, TyTestQuestion tyTestQuestion) {
        this.context = context;
        this.tyTestQuestion = tyTestQuestion;
    }
    public TyQuestionBaseView(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    public TyQuestionBaseView(Context context, Bundle bundle, TyTestQuestion tyTestQuestion) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion = tyTestQuestion;
    }

    public TyQuestionBaseView(Context context, Bundle bundle, TyTestQuestion tyTestQuestion, TestQuestionManager testQuestionManager) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion = tyTestQuestion;
        this.testQuestionManager = testQuestionManager;
    }

    /**
     * 异步解析Latex
     * @param latexContent
     */
    protected void loadLatex(final TextView textView, String latexContent){
        // Null or empty content skips the conversion, so the TextView keeps whatever text it
        // already had.
        if(!TextUtils.isEmpty(latexContent)){
            LatexUtil.asyncAnalysisLatex(AFApplication.applicationContext, latexContent, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String latexContent) {
                    // Runs after conversion finishes; image download is enabled and the load is
                    // tagged with the bundle's "tag" value.
                    RichText.fromHtml(latexContent).with(AFApplication.applicationContext).isDownload(true).setTag(bundle.getString("tag")).into(textView, null);
                }

                @Override
                public void onError(String message) {
                    // Conversion failures are only logged, and the TextView is left unchanged.
                    Logger.getLogger().d("--->onError："+message);
                }
            });
        }
    }
    /**
     * 请求选择图片
     */
    protected void requestCameraPermission() {
        // Both permissions are requested in one call, and the callback receives a single Boolean
        // for the pair.
        RxPermissions.getInstance(context)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            selectPicture();
                        } else {
                            // On refusal a dialog naming both permissions is shown and
                            // selectPicture is not called.
                            PermissionDialogUtil.showPermissionDialog(context,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
    }
    /**
     * 选择图片
     */
    protected void selectPicture() {

    }
}
