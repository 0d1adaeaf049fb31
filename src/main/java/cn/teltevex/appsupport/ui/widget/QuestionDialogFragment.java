/*
 * Presents one test question in a dialog of fixed size, then switches the same dialog to a result
 * view. onCreateDialog takes the TestQuestion from the arguments and asks the TestQuestionManager
 * singleton to build its view. It wires three buttons to the CallBack: submit reads the answer
 * back from the manager and reports it through onSubmit, skip fires onContinue, and continue fires
 * onClick. The owner then calls updateResult with the grading result, which hides the question and
 * renders the analysis, the student's answer and the correct answer. onDestroyView clears the
 * RichText work and the manager's data.
 */
package cn.teltevex.appsupport.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;

public class QuestionDialogFragment extends DialogFragment {

    /**
     * TAG is also the RichText tag, so onDestroyView can clear every render this dialog started.
     */
    public static final String TAG = QuestionDialogFragment.class.getSimpleName();
    LinearLayout llQuestionLayout;
    RelativeLayout rlResultLayout;
    TextView tvSubmit;
    TextView tvSkipQuestion;
    TextView tvContinue;
    CallBack callBack;
    /**
     * Set by each submit click and reused by updateResult to render the student's answer.
     */
    String answer;
    private TextView viddeo_question_dialog_title;
    private TextView tv_tq_his_answer;
    private TextView tv_tq_correct_answer;
    private TextView tv_tq_analysis;
    private TestQuestion testQuestion;
    private Bundle bundle;
    private boolean isSubmit;
    private LinearLayout llRightLayout;
    private LinearLayout llErrorLayout;
    LinearLayout llAnswerLayout;
    LinearLayout ll_tq_analysis_root;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.getLogger().d("onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.getLogger().d("onDetach");
    }

    /**
     * Kept empty and public so the framework can recreate the fragment. All input travels through
     * the arguments bundle.
     */
    public QuestionDialogFragment() {
    }

    /**
     * The question is passed as a Serializable argument. isSubmit is never put here, so
     * onCreateDialog reads it as false when the fragment is built by this method.
     */
    public static QuestionDialogFragment newInstance(TestQuestion testQuestion) {
        QuestionDialogFragment questionDialogFragment = new QuestionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("testQuestion", testQuestion);
        questionDialogFragment.setArguments(bundle);
        return questionDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.MelmeTixAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_dialog);
        dialog.setCanceledOnTouchOutside(false);
        isSubmit = getArguments().getBoolean("isSubmit", false);
        // These options go to TestQuestionManager when it builds the question view: the submit
        // state, no footer, and an image margin of 350.
        bundle = new Bundle();
        bundle.putBoolean("isSubmit", isSubmit);
        bundle.putBoolean("loadFooter", false);
        bundle.putInt("imgMargin", 350);
        llQuestionLayout = (LinearLayout) dialog.findViewById(R.id.llQuestionLayout);
        if (getArguments() != null) {
            testQuestion = (TestQuestion) getArguments().getSerializable("testQuestion");
        }
        rlResultLayout = (RelativeLayout) dialog.findViewById(R.id.rlResultLayout);
        viddeo_question_dialog_title = (TextView) dialog.findViewById(R.id.viddeo_question_dialog_title);
        tv_tq_his_answer = (TextView) dialog.findViewById(R.id.tv_tq_his_answer);
        tv_tq_correct_answer = (TextView) dialog.findViewById(R.id.tv_tq_correct_answer);
        tv_tq_analysis = (TextView) dialog.findViewById(R.id.tv_tq_analysis);
        tvSubmit = (TextView) dialog.findViewById(R.id.tvSubmit);
        tvSkipQuestion = (TextView) dialog.findViewById(R.id.tvSkipQuestion);
        llRightLayout = (LinearLayout) dialog.findViewById(R.id.llRightLayout);
        llErrorLayout = (LinearLayout) dialog.findViewById(R.id.llErrorLayout);
        llAnswerLayout = (LinearLayout) dialog.findViewById(R.id.llAnswerLayout);
        ll_tq_analysis_root = (LinearLayout) dialog.findViewById(R.id.ll_tq_analysis_root);
        // The manager builds the question view from the question and these options. The fragment
        // is then registered with the same singleton, whose data onDestroyView clears.
        View tqView = TestQuestionManager.getInstance().initTestQuestion(testQuestion, bundle, getActivity());
        llQuestionLayout.addView(tqView);
        TestQuestionManager.getInstance().setFragmentQuestion(this);
        // For user type "01", the skip button replaces the submit button, so that user can only
        // move on through onContinue.
        if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("01")) {
            tvSkipQuestion.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
        }
        tvContinue = (TextView) dialog.findViewById(R.id.tvContinue);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current answer is read back from TestQuestionManager by question type and
                // ID. An empty or null answer only shows a toast, and no callback fires.
                answer = TestQuestionManager.getInstance().getXTPJAnswer(testQuestion.getTestQuestionType(), testQuestion.getTestQuestionID());
                if (TextUtils.isEmpty(answer)) {
                    Toast.makeText(v.getContext(), "请输入你的答案", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.getLogger().d("你的答案: " + answer + " , 正确答案：" + testQuestion.getTestQuestionAnswer());
                    if (callBack != null) {
                        // The dialog stays in question mode until updateResult is called.
                        callBack.onSubmit(answer, testQuestion.getShowVideoQuestionID(), testQuestion.getTestQuestionID(), testQuestion.getTestQuestionType());
                    }
                }
            }
        });
        tvSkipQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onContinue();
                }
            }
        });

        Window window = dialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides are 85% of the display, truncated. For example, a 1080 by 1920 display gives
        // 918 px wide by 1632 px high.
        params.height = (int) (display.getHeight() * 0.85);
        params.width = (int) (display.getWidth() * 0.85);
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateDialog has already run when this is called, so getDialog returns the dialog
        // built there. The back key is consumed and outside touches are blocked, so the dialog
        // closes only through the callbacks' owners or a dismiss call from code.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                //监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // The parent returns no content view, so the layout set in onCreateDialog stays in place.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Switches the dialog from question mode to result mode. Only "1" counts as right; "0", null
     * or any other value takes the wrong branch. The analysis, the student's answer and the
     * correct answer are each converted from LaTeX to rich text asynchronously. They may appear
     * after the visibility changes, and in any order.
     */
    public void updateResult(String result) {
        boolean isRight = false;
        if (result != null && result.equals("1")) {
            isRight = true;
        } else if (result != null && result.equals("0")) {
            isRight = false;
        }
        viddeo_question_dialog_title.setVisibility(View.GONE);
        llQuestionLayout.setVisibility(View.GONE);
        tvContinue.setVisibility(View.VISIBLE);
        ll_tq_analysis_root.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.GONE);
        LatexUtil.asyncAnalysisLatex(getContext(), testQuestion.getTestQuestionAnalysis(), new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                // The result can arrive after the fragment has detached. With no context there is
                // nothing to draw into, so the result is dropped.
                if (getContext() == null) {
                    return;
                }
                RichText.fromHtml(content).with(getContext()
                        .getApplicationContext())
                        .isDownload(true)
                        .setTag(TAG)
                        .into(tv_tq_analysis, null);
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });
        // Both branches show the result and answer areas. Only the right or error banner differs.
        if (isRight) {
            rlResultLayout.setVisibility(View.VISIBLE);
            llRightLayout.setVisibility(View.VISIBLE);
            llErrorLayout.setVisibility(View.GONE);
            llAnswerLayout.setVisibility(View.VISIBLE);
        } else {
            rlResultLayout.setVisibility(View.VISIBLE);
            llRightLayout.setVisibility(View.GONE);
            llErrorLayout.setVisibility(View.VISIBLE);
            llAnswerLayout.setVisibility(View.VISIBLE);
        }
        // This uses the answer captured by the last submit click, not a value passed into
        // updateResult.
        LatexUtil.asyncAnalysisLatex(getContext(), answer, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                if (getContext() == null) {
                    return;
                }
                RichText.fromHtml(content).with(getContext()
                        .getApplicationContext())
                        .isDownload(true)
                        .setTag(TAG)
                        .into(tv_tq_his_answer, null);
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });
        LatexUtil.asyncAnalysisLatex(getContext(), testQuestion.getTestQuestionAnswer(), new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                if (getContext() == null) {
                    return;
                }
                RichText.fromHtml(content).with(getContext()
                        .getApplicationContext())
                        .isDownload(true)
                        .setTag(TAG)
                        .into(tv_tq_correct_answer, null);
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Events from the three buttons: onClick comes from continue, onSubmit from submit with a
     * non-empty answer, and onContinue from skip.
     */
    public interface CallBack {

        void onClick();

        void onSubmit(String StudentAnswer, String showVideoQuestionID, String testQuestionID, String testQuestionType);

        void onContinue();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases RichText work tagged with TAG and resets the shared TestQuestionManager so the
        // next question starts empty.
        RichTextManager.clear(TAG);
        TestQuestionManager.getInstance().clearData();
    }
}
