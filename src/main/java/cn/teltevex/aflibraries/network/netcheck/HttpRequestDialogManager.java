/*
 * Shows one shared loading dialog across overlapping HTTP requests. The dialog is built by
 * reflection from a configured Dialog subclass, through its Context constructor, on the current
 * activity. When the dialog is already visible, show() only raises a counter. dismiss() waits 300
 * ms, then lowers the counter, and closes the dialog only when the count is down to one.
 * setDialogClass must be called first; until then show() just logs an error.
 */
package cn.teltevex.aflibraries.network.netcheck;

import android.app.Dialog;
import android.content.Context;

import cn.teltevex.aflibraries.utils.ActivityInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * http请求dialog显示控制类
 */

public class HttpRequestDialogManager {

    private static HttpRequestDialogManager instance = null;
    private Dialog dialog = null;
    private Class dialogClass = null;
    /**
     * Counts the visible dialog's own request as one. Example: three show() calls make it 1, 2 and
     * 3. The first two dismiss() calls take it back to 1, and the third closes the dialog.
     */
    private int count = 1;

    /**
     * Creates the single instance on first call and returns it afterwards.
     */
    public static HttpRequestDialogManager getInstance() {
        if(instance == null){
            synchronized (HttpRequestDialogManager.class){
                instance = new HttpRequestDialogManager();
            }
        }
        return instance;
    }

    /**
     * 设置dialog的类
     * @param cls 继承自Dialog的类
     */
    public void setDialogClass(Class cls) {
        this.dialogClass = cls;
    }

    /**
     * 是否拥有dialog类
     * @return 是否
     */
    public boolean hasDialog(){
        return dialogClass!=null;
    }

    /**
     * 用于http请求发起时显示dialog
     */
    public void show() {
        if(!hasDialog()){
            Logger.getLogger().e("dialog为空，请先设置dialog类");
        } else{
            if(dialog != null){
                if(dialog.isShowing()){
                    count++;
                } else{
                    // A dialog that is held but no longer showing is thrown away so a fresh one is
                    // built below; the count is left unchanged.
                    dialog.dismiss();
                    dialog = null;
                }
            }
            if (dialog == null) {
                try {
                    // Builds the dialog only when a current activity exists and is not finishing;
                    // otherwise the dialog stays null and nothing appears. Reflection failures,
                    // such as a class without a Context constructor or one that is not a Dialog,
                    // are caught and printed.
                    if(ActivityInfoUtil.getInstance().getCurrentActivity()!=null
                            && !ActivityInfoUtil.getInstance().getCurrentActivity().isFinishing()){
                        Constructor constructor=dialogClass.getDeclaredConstructor(Context.class);
                        dialog = (Dialog) constructor.newInstance(ActivityInfoUtil.getInstance().getCurrentActivity());
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 用于请求成功后dismiss dialog
     */
    public void dismiss() {
        // The 300 ms timer lets a quick follow-up request reuse the open dialog. The callback is
        // delivered on the Android main thread, where dialogs are dismissed.
        Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.trampoline()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if(count>1){
                    count--;
                } else{
                    if(dialog != null){
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
    }
}
