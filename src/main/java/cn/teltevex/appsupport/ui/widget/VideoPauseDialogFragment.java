/*
 * Shows a pause dialog with two rotating circle animations, an optional line of text and an
 * optional countdown, all read from the fragment arguments. The countdown starts in onCreateDialog
 * and, when it runs out, fires the same callback as the button. Pressing the button cancels the
 * timer first, so the callback does not also fire from the countdown. onDestroyView cancels any
 * running timer. The CallBack is read only when it fires, so it can be set at any point before
 * then.
 */
package cn.teltevex.appsupport.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

import melmetix.helpEachOther.entity.Content;

public class VideoPauseDialogFragment extends DialogFragment{
    public static final String TAG = VideoPauseDialogFragment.class.getSimpleName();
    CallBack callBack;
    private ImageView img_pauseCircle1, img_pauseCircle2;
    private TextView tv_djs, tv_sm;

    private String djs = "0";
    private String sm = "";

    private Bundle bundle;
    private boolean isSubmit ;//是否提交
    private LinearLayout ll_button;
    private CountDownTimer timer;
    Content content;
    /**
     * Stores both strings in the arguments bundle so they survive fragment recreation, and
     * onCreateDialog reads them back from there.
     */
    public static VideoPauseDialogFragment newInstance(String djs,String sm) {
        VideoPauseDialogFragment videoPauseDialogFragment=new VideoPauseDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("djs",djs);
        bundle.putSerializable("sm",sm);
        videoPauseDialogFragment.setArguments(bundle);
        return videoPauseDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.MelmeTixTranslucentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video_pause_dialog_layout);
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        if(getArguments()!=null) {
            djs = getArguments().getString("djs");
            // A missing or empty countdown is treated as "0", which hides the countdown and starts
            // no timer.
            if(TextUtils.isEmpty(djs)){
                djs = "0";
            }
            sm = getArguments().getString("sm");
        }
        ll_button = (LinearLayout) dialog.findViewById(R.id.ll_button);
        ll_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown so that onFinish cannot call the callback a second time
                // after the button already did.
                if(timer != null){
                    timer.cancel();
                }
                if(callBack != null){
                    callBack.onClick();
                }
            }
        });
        tv_djs=(TextView)dialog.findViewById(R.id.tv_djs);
        tv_sm=(TextView)dialog.findViewById(R.id.tv_sm);
        tv_djs.setText(djs);
        if(TextUtils.isEmpty(sm)){
            tv_sm.setVisibility(View.GONE);
        }
        else {
            tv_sm.setVisibility(View.VISIBLE);
            tv_sm.setText(sm);
        }
        img_pauseCircle1 = (ImageView) dialog.findViewById(R.id.img_pauseCircle1);
        img_pauseCircle2 = (ImageView) dialog.findViewById(R.id.img_pauseCircle2);
        Animation animation = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.rotate_anim_clockwise);
        if (animation != null) {
            img_pauseCircle1.setAnimation(animation);
            img_pauseCircle1.startAnimation(animation);
        }
        animation = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.rotate_anim_eastern);
        if (animation != null) {
            img_pauseCircle2.setAnimation(animation);
            img_pauseCircle2.startAnimation(animation);
        }
        // Only the exact string "0" skips the timer. Any other value must parse as a long, because
        // Long.parseLong throws on text that is not a number.
        if("0".equals(djs)){
            tv_djs.setVisibility(View.GONE);
        }else {
            tv_djs.setVisibility(View.VISIBLE);
            // The total is djs plus one second, in 1000 ms steps. For example, "5" gives a 6000 ms
            // timer, and each tick shows the remaining whole seconds using integer division.
            timer = new CountDownTimer((Long.parseLong(djs)+1)*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_djs.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, it fires the same callback as the button, so
                    // callers handle a timeout and a button press the same way.
                    if(callBack != null){
                        callBack.onClick();
                    }
                }
            };
            timer.start();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is three quarters of the screen width, so a 1080 px screen gives 810 px, and
        // its height wraps the content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Stops a running countdown so that onFinish cannot reach the callback after the view is
        // torn down.
        if(timer != null){
            timer.cancel();
        }
        super.onDestroyView();
    }

    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    public interface CallBack{
        public void onClick();
    }
}
