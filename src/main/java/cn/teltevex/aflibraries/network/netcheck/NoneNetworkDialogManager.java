/*
 * Shows a no-network dialog built by reflection from a configured Dialog subclass, keeping at most
 * one reference at a time. Each show() closes any dialog it still holds and creates a new one on
 * the current activity. dismiss() closes and forgets it, with no counting of calls.
 */
package cn.teltevex.aflibraries.network.netcheck;

import android.app.Dialog;
import android.content.Context;

import cn.teltevex.aflibraries.utils.ActivityInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;

import java.lang.reflect.Constructor;

/**
 * 无网提示dialog显示控制类
 */

public class NoneNetworkDialogManager {

    /**
     * Created lazily by getInstance on first call.
     */
    private static NoneNetworkDialogManager instance = null;
    private Dialog dialog = null;
    private Class dialogClass = null;

    public static NoneNetworkDialogManager getInstance() {
        if(instance == null){
            synchronized (NoneNetworkDialogManager.class){
                instance = new NoneNetworkDialogManager();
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
     * 用于无网时显示dialog
     */
    public void show() {
        if(!hasDialog()){
            Logger.getLogger().e("dialog为空，请先设置dialog类");
        } else{
            // Replacing the old dialog keeps repeated no-network events from leaving several
            // dialogs behind.
            if(dialog != null){
                dialog.dismiss();
                dialog = null;
            }
            try {
                // Without a live, unfinished activity, no dialog is built and the field stays
                // null, so a later dismiss() does nothing. Reflection errors are caught and
                // printed.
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

    /**
     * 用于网络恢复后dismiss dialog
     */
    public void dismiss() {
        // Once the reference is cleared, further calls do nothing.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
