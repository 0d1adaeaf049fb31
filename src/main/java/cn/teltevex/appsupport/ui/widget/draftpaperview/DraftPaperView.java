/*
 * Wraps a scratch-paper drawing layout around a HandDrawView. init inflates the layout and routes
 * every button to one listener, which clears the drawing, closes through the callback, moves the
 * drawing in four directions, or saves it. Saving runs HandDrawView.save on an IO thread and
 * reports back on the main thread with a toast, keeping the save button disabled until then. init
 * must be called before any click, since the listener and save use the fields it fills.
 */
package cn.teltevex.appsupport.ui.widget.draftpaperview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.util.ClickUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述: 草稿纸控件
 */

public class DraftPaperView {

    private Context context;
    private TextView tvClose;
    private TextView tvSave;
    private TextView tvClear;
    private ImageView ivLeft;
    private ImageView ivTop;
    private ImageView ivRight;
    private ImageView ivBottom;
    private HandDrawView handDrawView;

    public DraftPaperView(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new view with no parent and rebinds every field to it; the caller must
     * attach the returned view.
     */
    public View init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_support_draft_paper_view, null);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvClear = (TextView) view.findViewById(R.id.tvClear);
        handDrawView = (HandDrawView) view.findViewById(R.id.handDrawView);

        ivLeft = (ImageView) view.findViewById(R.id.ivLeft);
        ivTop = (ImageView) view.findViewById(R.id.ivTop);
        ivRight = (ImageView) view.findViewById(R.id.ivRight);
        ivBottom = (ImageView) view.findViewById(R.id.ivBottom);

        tvClose.setOnClickListener(onClickListener);
        tvClear.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
        ivLeft.setOnClickListener(onClickListener);
        ivTop.setOnClickListener(onClickListener);
        ivRight.setOnClickListener(onClickListener);
        ivBottom.setOnClickListener(onClickListener);
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvClear) {
                clear();
            } else if (id == R.id.tvClose) {
                if(callBack!=null){
                    callBack.onClose();
                }
            } else if (id == R.id.ivLeft) {
                // Direction codes passed to move are left 0, right 1, top 2 and bottom 3, which is
                // not the order the buttons are checked in.
                handDrawView.move(0);
            } else if (id == R.id.ivTop) {
                handDrawView.move(2);
            } else if (id == R.id.ivRight) {
                handDrawView.move(1);
            } else if (id == R.id.ivBottom) {
                handDrawView.move(3);
            } else if (id == R.id.tvSave) {
                // The double-click check and the disabled button together keep a second save from
                // starting while one is running.
                if (!ClickUtil.isFastDoubleClick()) {
                    save(tvSave);
                }
            }
        }
    };

    private void save(final View view) {
        // Stays disabled until either the success or the error action runs on the main thread.
        view.setEnabled(false);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on an IO thread; anything it throws skips onNext and goes to the error
                // action.
                handDrawView.save();
                subscriber.onNext("已经保存到系统相册");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.getLogger().d("DraftPaperView: " + s);
                        view.setEnabled(true);
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the button is re-enabled and the error is only logged, with
                        // no toast.
                        Logger.getLogger().e("DraftPaperView: " +"保存文件失败");
                        view.setEnabled(true);
                    }
                });
    }

    public void clear() {
        // The null check lets clear be called before init without failing.
        if(handDrawView != null) {
            handDrawView.clear();
        }
    }
    /**
     * Optional listener; without it, tapping close does nothing.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    public interface  CallBack{
        void onClose();
    }
}
