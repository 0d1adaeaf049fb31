/*
 * Modal dialog that lists test questions, each labelled by question type and numbered within that
 * type, under a prompt whose wording and icon depend on noticeType. getInstance stores the
 * question list and the type in the arguments. onCreateDialog reads them back, adds one TextView
 * row per recognised question and sizes the window. The close button only forwards to the CallBack
 * set through setCallBack, and dismissing the dialog is left to that callback.
 */
package cn.teltevex.melmetix.weekend.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.widget.CustomTextView;
import cn.teltevex.appsupport.ui.widget.ShadowTextView;
import cn.teltevex.melmetix.weekend.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import melmetix.weekend.entity.ZmkjTtxxList_sub;

public class NoticeTestAnswerDialog extends DialogFragment {

    /**
     * Values compared against noticeType; only WEIHUIDA ("0") selects the first prompt and shows
     * the icon.
     */
    public static final String WEIDAWAN = "1";
    public static final String WEIHUIDA = "0";
    private Context mContext;
    private CustomTextView ctv_img;
    private TextView tv_tip;
    private LinearLayout ll_noticeItems;
    private ShadowTextView tvCloseDialog;
    ArrayList<ZmkjTtxxList_sub> ttxxList;

    private String noticeType;

    /**
     * Receives the close-button tap; while it is null the tap has no effect.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public static NoticeTestAnswerDialog getInstance(ArrayList<ZmkjTtxxList_sub> ttxxList, String noticeType) {
        NoticeTestAnswerDialog dialog = new NoticeTestAnswerDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ttxxList", ttxxList);
        // noticeType goes in with putSerializable and comes back with getString, which works
        // because a String is kept under the same key either way.
        bundle.putSerializable("noticeType", noticeType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.MelmeTixTranslucentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notice_test_answer_layout);
        dialog.setCanceledOnTouchOutside(false);
        ctv_img = (CustomTextView) dialog.findViewById(R.id.ctv_img);
        tv_tip = (TextView) dialog.findViewById(R.id.tv_tip);
        ll_noticeItems = (LinearLayout) dialog.findViewById(R.id.ll_noticeItems);
        tvCloseDialog = (ShadowTextView) dialog.findViewById(R.id.tvCloseDialog);
        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.closeDialog();
                }
            }
        });

        // The arguments are read without a null check, so the dialog depends on being created
        // through getInstance.
        ttxxList = (ArrayList<ZmkjTtxxList_sub>) getArguments().get("ttxxList");
        noticeType = getArguments().getString("noticeType");

        // Any noticeType other than WEIHUIDA, including WEIDAWAN or null, hides the icon and shows
        // the prompt about unanswered questions.
        if (WEIHUIDA.equals(noticeType)) {
            ctv_img.setVisibility(View.VISIBLE);
            tv_tip.setText("请观看视频，并在视频播放过程中答题");
        } else {
            ctv_img.setVisibility(View.GONE);
            tv_tip.setText("还有题目没有作答哦，请再次观看视频，并在视频播放过程中答题");
        }

        // Counts questions per type code so each row is numbered within its own type; codes 01,
        // 01, 02 give rows 选择题1, 选择题2 and 填空题1.
        Map<String, Integer> txCountMap = new HashMap<>();
        if (ttxxList != null && ttxxList.size() > 0) {
            for (ZmkjTtxxList_sub ttxx : ttxxList) {
                Integer count = txCountMap.get(ttxx.get_tx());
                if (count == null) {
                    count = 0;
                }
                count++;
                txCountMap.put(ttxx.get_tx(), count);
                String noticeItem = "";
                // Only codes 01, 02 and 03 produce a row; any other code still advances its count
                // but leaves noticeItem empty, so it is skipped below.
                switch (ttxx.get_tx()) {
                    case "01":
                        noticeItem = "选择题" + count + ": " + ttxx.get_yddttwz();
                        break;
                    case "02":
                        noticeItem = "填空题" + count + ": " + ttxx.get_yddttwz();
                        break;
                    case "03":
                        noticeItem = "解答题" + count + ": " + ttxx.get_yddttwz();
                        break;
                }
                if (!TextUtils.isEmpty(noticeItem)) {
                    TextView tv = new TextView(dialog.getContext());
                    tv.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A top margin of 5 pixels separates the rows; setTextSize(16) is measured in
                    // scaled pixels.
                    lp.setMargins(0, 5, 0, 0);
                    tv.setLayoutParams(lp);

                    tv.setText(noticeItem);
                    tv.setTextSize(16);
                    tv.setTextColor(getResources().getColor(R.color.text_black_1));
                    ll_noticeItems.addView(tv);
                }
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is three quarters of the screen, so a 1080-pixel-wide display gives 810
        // pixels, and the height follows the content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public interface CallBack {
        void closeDialog();
    }

}
