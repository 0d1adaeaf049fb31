/*
 * Drives the home screen of a ten-paper test map: a timed progress bar runs first, then ten
 * numbered buttons and ten chest views are placed over a background image and painted from the
 * paper list fetched from the server. Requests for papers, reports, subscription state and the
 * product list start from onCreate, the progress handler, onResume and bus events. Their callbacks
 * fill shared fields (paperAbList, judgeProductPay, isFree) that the click paths read. Tapping a
 * paper opens a selection dialog, tapping a report fetches its detail and opens it, and two
 * overlay lists toggle over a dimmed background. A looping background track starts when the page
 * is built and pauses and resumes with onStop and onResume.
 */
package cn.teltevex.melmetix.thousandthtest.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.ScreenUtils;
import cn.teltevex.appsupport.event.RefreshDataEvent;
import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.AFBaseActivity2;
import cn.teltevex.appsupport.ui.pay.SubscribeActivity;
import cn.teltevex.appsupport.ui.widget.QuestionDialogFragment;
import cn.teltevex.appsupport.ui.widget.SpaceItemDecoration;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.thousandthtest.R;
import cn.teltevex.melmetix.thousandthtest.adapter.ReportAdapter;
import cn.teltevex.melmetix.thousandthtest.adapter.ScoreListAdapter;
import cn.teltevex.melmetix.thousandthtest.bean.BaoXiangBean;
import cn.teltevex.melmetix.thousandthtest.ui.weight.PaperExperienceDialog;
import cn.teltevex.melmetix.thousandthtest.ui.weight.SelectPaperDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.classmanager.api.GetClassListForS;
import melmetix.pay.api.FunctionPay;
import melmetix.pay.api.JudgeProductPay;
import melmetix.qianFenJianCe.api.GetABPaper;
import melmetix.qianFenJianCe.api.GetQFReportDetail;
import melmetix.qianFenJianCe.api.GetReportList;
import melmetix.qianFenJianCe.entity.Child_sub;

/**
 * 千分检测首页
 */

public class ThousandthTestHomeActivity extends AFBaseActivity2 {

    /**
     * Progress overlay shown first; the handler hides it and shows rvQuestionChestLayout when the
     * ticks reach 100.
     */
    private RelativeLayout rlProgressbarLayout;
    private ProgressBar progressBar;
    private RelativeLayout rvQuestionChestLayout;
    private ScrollView scrollView;


    private ImageView ivBack;
    /**
     * Background image whose measured width and height scale every button and chest position.
     */
    private ImageView imageView;
    /**
     * Container that receives the ten paper buttons and the ten chests.
     */
    private RelativeLayout rlChestLayout;
    private ImageView ivReport;
    private ImageView ivScore;

    //报告,成绩页面
    private RelativeLayout rlReportScoreLayout;

    /**
     * Report overlay; ivReport toggles it between VISIBLE and INVISIBLE.
     */
    private LinearLayout llReportLayout;
    private TextView tvReport;
    /**
     * Unread dot, visible while the message list from TyMessageManager is non-empty.
     */
    private TyUnReadView ivReportUnRead;
    private RecyclerView rvReportList;

    private RecyclerView rvScoreList;
    private ScoreListAdapter scoreListAdapter;


    //订阅
    private RelativeLayout rlSubscribeLayout;
    /**
     * setFunctionPay only ever sets this and ivRenewSubscribe to INVISIBLE or shows the renew
     * button, so ivSubscribe keeps whatever state the layout gives it otherwise.
     */
    private ImageView ivSubscribe;
    private ImageView ivRenewSubscribe;
    private TextView tvColumnTitle;

    /**
     * Last selection dialog shown, kept so a payment event can close it.
     */
    private SelectPaperDialog selectPaperDialog;


    /**
     * Chest views by slot index 0 to 9, appended by addBaoXiang.
     */
    private List<BaoXiangBean> baoXiangBeanList;


    /**
     * Paper buttons by slot index 0 to 9; null until createButton runs with papers loaded, which
     * getABPaper checks to create them late.
     */
    private List<TextView> paperButtonList;


    /**
     * Set when onStop paused music that was playing, or when the page was built while stopped, and
     * consumed by onResume.
     */
    private boolean isPause = false;
    private boolean isRefresh = false;
    /**
     * True between onStop and onResume; the page build checks it before starting music.
     */
    private boolean isStopped = false;

    /**
     * Translucent black used to dim the background behind an open overlay.
     */
    private String bgColor = "#99000000";


    //报告适配器
    private ReportAdapter reportAdapter;

    //是否正在生成报告
    private boolean isCreateReport = false;


    //启动时传入的商品id
    private String singleProductId;

    //是否免费订阅
    private boolean isFree = true;


    /**
     * Subscriptions to RefreshDataEvent and RefreshPaySuccessEvent, unsubscribed in onDestroy.
     */
    private Subscription rxSbscription;
    private Subscription rxSbscription2;

    //是否弹出过弹窗
    private boolean isShowSelectPayPaperDialog = false;


    //判断页面是否加载成功
    private boolean pageLoadSuccess = false;


    //体验弹窗是否弹出过
    private boolean isShowPaperExperienceDialog = false;


    //存储试卷的集合
    private List<GetABPaper.Data_sub> paperAbList;

    //判断商品数据
    private ArrayList<JudgeProductPay.Data_sub> judgeProductPay;


    //播放背景音乐
    private MediaPlayer mediaPlayer;


    /**
     * Starts the paper and report requests, binds the views, creates the music player and
     * subscribes to two bus events for the life of the activity. findView also posts the first
     * progress tick, so the page build in the handler follows from here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on; older versions keep the theme colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#186521"));
        }
        setContentView(R.layout.activity_thousandth_test_home);
        getIntentData();
        getABPaper();
        getReportList();
        findView();
        initMusic();
        // A refresh event reloads the paper list; once the page is built, the getABPaper callback
        // repaints the buttons and chests itself.
        rxSbscription = RxBus.getInstance().toObservable(RefreshDataEvent.class).subscribe(new Action1<RefreshDataEvent>() {
            @Override
            public void call(RefreshDataEvent refreshDataEvent) {
                if (refreshDataEvent.isRefresh()) {
                    isRefresh = true;
                    getABPaper();
                }
            }
        });
        // After a refresh or a successful payment, any open selection dialog is closed and both
        // the product list and the subscription state are fetched again; an event with only
        // isFinish set closes this screen instead.
        rxSbscription2 = RxBus.getInstance().toObservable(RefreshPaySuccessEvent.class).subscribe(new Action1<RefreshPaySuccessEvent>() {
            @Override
            public void call(RefreshPaySuccessEvent refreshProductSuccessEvent) {
                if (refreshProductSuccessEvent.isRefresh || refreshProductSuccessEvent.isPaySuccess) {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss raises once
                    // state is saved; the checks skip a dialog that was never shown or is already
                    // gone.
                    if (!isFinishing() && selectPaperDialog != null && selectPaperDialog.getDialog() != null &&
                            selectPaperDialog.getDialog().isShowing()) {
                        selectPaperDialog.dismissAllowingStateLoss();
                    }
                    getJudgeProductPay();
                    functionPay();
                } else if (refreshProductSuccessEvent.isFinish) {
                    finish();
                }

            }
        });
    }


    /**
     * singleProductId may be null or empty; getJudgeProductPay then opens no dialog on its own.
     */
    private void getIntentData() {
        singleProductId = getIntent().getStringExtra("singleProductId");
    }


    private void findView() {
        rlProgressbarLayout = (RelativeLayout) findViewById(R.id.rlProgressbarLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rvQuestionChestLayout = (RelativeLayout) findViewById(R.id.rvQuestionChestLayout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        imageView = (ImageView) findViewById(R.id.imageView);
        rlChestLayout = (RelativeLayout) findViewById(R.id.rlChestLayout);
        rlReportScoreLayout = (RelativeLayout) findViewById(R.id.rlReportScoreLayout);
        llReportLayout = (LinearLayout) findViewById(R.id.llReportLayout);
        tvReport = (TextView) findViewById(R.id.tvReport);
        ivScore = (ImageView) findViewById(R.id.ivScore);
        ivReport = (ImageView) findViewById(R.id.ivReport);

        rvScoreList = (RecyclerView) findViewById(R.id.rvScoreList);
        rvScoreList.setLayoutManager(new LinearLayoutManager(this));
        rvScoreList.addItemDecoration(new SpaceItemDecoration(30));

        rlSubscribeLayout = (RelativeLayout) findViewById(R.id.rlSubscribeLayout);
        ivSubscribe = (ImageView) findViewById(R.id.ivSubscribe);
        ivRenewSubscribe = (ImageView) findViewById(R.id.ivRenewSubscribe);
        tvColumnTitle = (TextView) findViewById(R.id.tvColumnTitle);

        rvReportList = (RecyclerView) findViewById(R.id.rvReportList);
        rvReportList.setLayoutManager(new LinearLayoutManager(this));
        rvReportList.addItemDecoration(new SpaceItemDecoration(30));

        ivReportUnRead = (TyUnReadView) findViewById(R.id.ivReportUnRead);

        // Tapping a score row goes the same way as tapping a paper button: through the
        // subscription and product check in getProductPayInfo.
        scoreListAdapter = new ScoreListAdapter(new ScoreListAdapter.CallBack() {
            @Override
            public void click(GetABPaper.Data_sub paper) {
                getProductPayInfo(paper);
            }
        });
        rvScoreList.setAdapter(scoreListAdapter);

        // isCreateReport lets only one detail request run at a time; both callbacks of
        // getQFReportDetail clear it, and a tap while it is set only logs.
        reportAdapter = new ReportAdapter(ThousandthTestHomeActivity.this, new ReportAdapter.CallBack() {
            @Override
            public void onClick(GetReportList.Data_sub report) {
                if (!isCreateReport) {
                    isCreateReport = true;
                    getQFReportDetail(report);
                } else {
                    Logger.getLogger().d("正在生成报告");
                }
            }
        });
        rvReportList.setAdapter(reportAdapter);


        // One shared listener dispatches on view id for these six views.
        ivScore.setOnClickListener(onClickListener);
        ivReport.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
        tvColumnTitle.setOnClickListener(onClickListener);
        ivSubscribe.setOnClickListener(onClickListener);
        ivRenewSubscribe.setOnClickListener(onClickListener);
        // Starts the progress ticks; when they reach 100 the handler builds the paper map, so
        // every view must be bound before this post.
        handler.post(updateProgress);
    }


    /**
     * Syncs each loaded report's read flag with the pending message list: a report whose get_glid
     * equals any non-empty message becomes "0" (unread), all others "1". With messages ["a7"] and
     * reports a7 and b2, the first gets "0" and the second "1". With no messages every "0" turns
     * into "1" and the dot is hidden. The adapter is redrawn only when it holds reports.
     */
    private void updateMessage() {
        List<String> messageList = TyMessageManager.getInstance().getQianFenJianCeMessageList();
        if (messageList != null && messageList.size() > 0) {
            // The dot shows whenever messages exist, even if none matches a loaded report.
            ivReportUnRead.setVisibility(View.VISIBLE);
            ArrayList<GetReportList.Data_sub> reportList = reportAdapter.getReportList();
            if (reportList != null && reportList.size() > 0) {
                for (int i = 0; i < reportList.size(); i++) {
                    GetReportList.Data_sub report = reportList.get(i);
                    boolean isUnread = false;
                    for (int j = 0; j < messageList.size(); j++) {
                        String message = messageList.get(j);
                        if (!TextUtils.isEmpty(message) && message.equals(report.get_glid())) {
                            isUnread = true;
                        }
                    }
                    if (isUnread) {
                        report.set_sfyd("0");
                    } else {
                        report.set_sfyd("1");
                    }
                }
                reportAdapter.notifyDataSetChanged();
            }
        } else {
            ArrayList<GetReportList.Data_sub> reportList = reportAdapter.getReportList();
            if (reportList != null && reportList.size() > 0) {
                for (int i = 0; i < reportList.size(); i++) {
                    GetReportList.Data_sub report = reportList.get(i);
                    if (report.get_sfyd().equals("0")) {
                        report.set_sfyd("1");
                    }
                }
                reportAdapter.notifyDataSetChanged();
            }
            ivReportUnRead.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the back, report, score, subscribe and column title views. The report and score
     * overlays exclude each other: opening one hides the other, and closing either makes the
     * background transparent again.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ivBack) {
                finish();
            } else if (id == R.id.ivReport) {
                // Only INVISIBLE counts as closed. Opening hides the score list, refreshes read
                // flags, then dims the background and replays the item enter animation on the
                // report list.
                if (llReportLayout.getVisibility() == View.INVISIBLE) {
                    if (rvScoreList.getVisibility() == View.VISIBLE) {
                        rvScoreList.setVisibility(View.INVISIBLE);
                    }
                    updateMessage();
                    //先判断学生是否有班级
                    GetClassListForS.Data_sub mySjClassInfo = UserManagerUtil.getJoinSjClassInfo();
                    // No joined class shows one hint; a class whose get_nj is anything but "10"
                    // shows the other; "10" leaves tvReport as it was.
                    if (mySjClassInfo != null) {
                        if (!mySjClassInfo.get_nj().equals("10")) {
                            tvReport.setVisibility(View.VISIBLE);
                            tvReport.setText("你还没有学完全部课程，报告数据仅供参考");
                        }
                    } else {
                        tvReport.setVisibility(View.VISIBLE);
                        tvReport.setText("你还没有加入实际班级，报告数据仅供参考");
                    }
                    setBackgroundAlpha(Color.parseColor(bgColor));
                    llReportLayout.setVisibility(View.VISIBLE);
                    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(ThousandthTestHomeActivity.this, R.anim.anim_qianfen_listview_item_enter);
                    rvReportList.setLayoutAnimation(animation);
                } else {
                    // Closing recomputes read flags from the current message list before hiding
                    // the overlay.
                    updateMessage();
                    llReportLayout.setVisibility(View.INVISIBLE);
                    setBackgroundAlpha(0);
                }
            } else if (id == R.id.ivScore) {
                // The score list toggles the same way, without read flags; opening it hides the
                // report overlay.
                if (rvScoreList.getVisibility() == View.INVISIBLE) {
                    if (llReportLayout.getVisibility() == View.VISIBLE) {
                        llReportLayout.setVisibility(View.INVISIBLE);
                    }
                    setBackgroundAlpha(Color.parseColor(bgColor));
                    rvScoreList.setVisibility(View.VISIBLE);
                    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(ThousandthTestHomeActivity.this, R.anim.anim_qianfen_listview_item_enter);
                    rvScoreList.setLayoutAnimation(animation);
                } else {
                    rvScoreList.setVisibility(View.INVISIBLE);
                    setBackgroundAlpha(0);
                }
            } else if (id == R.id.ivSubscribe || id == R.id.ivRenewSubscribe) {
                // Both subscribe buttons open the same subscribe screen for the function code
                // "qfjc", the code that functionPay and getJudgeProductPay also send.
                Intent intent = new Intent(mContext, SubscribeActivity.class);
                intent.putExtra("gnCode", "qfjc");
                startActivity(intent);
            } else if (id == R.id.tvColumnTitle) {
                // The description screen opens only for a paid column; isFree stays true until a
                // functionPay response with get_sfsf "1" clears it.
                if (!isFree) {
                    Intent intent2 = new Intent(mContext, ThousandthTestColumnDescriptionActivity.class);
                    startActivity(intent2);
                }
            }
        }
    };


    /**
     * Takes a full ARGB colour, not an alpha: bgColor gives translucent black and 0 gives a fully
     * transparent background.
     */
    public void setBackgroundAlpha(int color) {
        rlReportScoreLayout.setBackgroundColor(color);
    }


    /**
     * Places ten numbered paper buttons over the background image, each opening the paper at its
     * slot index 0 to 9. x is a fraction of the screen width, y a fraction of proportionHeight,
     * the image height times the whole-number ratio of screen width to image width. On a 1080 px
     * screen with the image 540 by 1600, ratio is 2 and proportionHeight 3200, so the first button
     * sits at (771, 2611). It runs only after the page is shown, and does nothing while
     * paperAbList is null.
     */
    private void createButton() {
        if (paperAbList != null) {
            int widthRatio = ScreenUtils.getScreenWidth(this) / (imageView.getWidth());
            int proportionHeight = widthRatio * (imageView.getHeight());

            // The y fractions fall from 0.816 for paper 1 to 0.13 for paper 10, so the numbers
            // climb up the image.
            RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam1.leftMargin = (int) ((0.714) * ScreenUtils.getScreenWidth(this));
            layoutParam1.topMargin = (int) ((0.816) * proportionHeight);
            TextView textView1 = createPaperButton();
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(0);
                }
            });
            textView1.setLayoutParams(layoutParam1);


            RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam2.leftMargin = (int) ((0.205) * ScreenUtils.getScreenWidth(this));
            layoutParam2.topMargin = (int) ((0.769) * proportionHeight);
            TextView textView2 = createPaperButton();
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(1);
                }
            });
            textView2.setLayoutParams(layoutParam2);


            RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam3.leftMargin = (int) ((0.053) * ScreenUtils.getScreenWidth(this));
            layoutParam3.topMargin = (int) ((0.659) * proportionHeight);
            TextView textView3 = createPaperButton();
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(2);
                }
            });
            textView3.setLayoutParams(layoutParam3);


            RelativeLayout.LayoutParams layoutParam4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam4.leftMargin = (int) ((0.38) * ScreenUtils.getScreenWidth(this));
            layoutParam4.topMargin = (int) ((0.557) * proportionHeight);
            TextView textView4 = createPaperButton();
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(3);
                }
            });
            textView4.setLayoutParams(layoutParam4);

            RelativeLayout.LayoutParams layoutParam5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam5.leftMargin = (int) ((0.656) * ScreenUtils.getScreenWidth(this));
            layoutParam5.topMargin = (int) ((0.527) * proportionHeight);
            TextView textView5 = createPaperButton();
            textView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(4);
                }
            });
            textView5.setLayoutParams(layoutParam5);


            RelativeLayout.LayoutParams layoutParam6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam6.leftMargin = (int) ((0.565) * ScreenUtils.getScreenWidth(this));
            layoutParam6.topMargin = (int) ((0.396) * proportionHeight);
            TextView textView6 = createPaperButton();
            textView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(5);
                }
            });
            textView6.setLayoutParams(layoutParam6);


            RelativeLayout.LayoutParams layoutParam7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam7.leftMargin = (int) ((0.272) * ScreenUtils.getScreenWidth(this));
            layoutParam7.topMargin = (int) ((0.376) * proportionHeight);
            TextView textView7 = createPaperButton();
            textView7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(6);
                }
            });
            textView7.setLayoutParams(layoutParam7);


            RelativeLayout.LayoutParams layoutParam8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam8.leftMargin = (int) ((0.079) * ScreenUtils.getScreenWidth(this));
            layoutParam8.topMargin = (int) ((0.235) * proportionHeight);
            TextView textView8 = createPaperButton();
            textView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(7);
                }
            });
            textView8.setLayoutParams(layoutParam8);


            RelativeLayout.LayoutParams layoutParam9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam9.leftMargin = (int) ((0.2) * ScreenUtils.getScreenWidth(this));
            layoutParam9.topMargin = (int) ((0.183) * proportionHeight);
            TextView textView9 = createPaperButton();
            textView9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(8);
                }
            });
            textView9.setLayoutParams(layoutParam9);


            RelativeLayout.LayoutParams layoutParam10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam10.leftMargin = (int) ((0.44) * ScreenUtils.getScreenWidth(this));
            layoutParam10.topMargin = (int) ((0.13) * proportionHeight);
            TextView textView10 = createPaperButton();
            textView10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaper(9);
                }
            });
            textView10.setLayoutParams(layoutParam10);


            // paperButtonList already holds these ten in creation order, which matches the paper
            // index each opens; setPaperData relies on that order when it paints slot i.
            rlChestLayout.addView(textView1);
            rlChestLayout.addView(textView2);
            rlChestLayout.addView(textView3);
            rlChestLayout.addView(textView4);
            rlChestLayout.addView(textView5);
            rlChestLayout.addView(textView6);
            rlChestLayout.addView(textView7);
            rlChestLayout.addView(textView8);
            rlChestLayout.addView(textView9);
            rlChestLayout.addView(textView10);

        }
    }


    /**
     * Every button made here is appended to paperButtonList so setPaperData can reach slot i as
     * get(i); createButton calls this exactly ten times.
     */
    private TextView createPaperButton() {
        if (paperButtonList == null) {
            paperButtonList = new ArrayList<>();
        }
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        paperButtonList.add(textView);
        return textView;
    }


    private ImageView getBaoXiangImage() {
        ImageView imageView = new ImageView(this);
        return imageView;
    }


    /**
     * Score label shown above each chest; setPaperData sets its text.
     */
    private TextView getPaperScore() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }


    /**
     * Builds one chest as a vertical stack of score label over chest image, and records both in a
     * BaoXiangBean appended to baoXiangBeanList so setPaperData can reach them by slot.
     */
    private LinearLayout addBaoXiang() {
        if (baoXiangBeanList == null) {
            baoXiangBeanList = new ArrayList<>();
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView paperScore = getPaperScore();
        ImageView imageView = getBaoXiangImage();
        BaoXiangBean baoXiangBean = new BaoXiangBean();
        baoXiangBean.setTextView(paperScore);
        baoXiangBean.setImageView(imageView);
        baoXiangBeanList.add(baoXiangBean);
        linearLayout.addView(paperScore);
        linearLayout.addView(imageView);
        return linearLayout;
    }


    /**
     * Places ten chests on the same scaled grid as createButton, each opening the paper of its
     * slot; the y fractions fall from 0.856 to 0.046. Unlike createButton it runs even when
     * paperAbList is null, so the chests exist without images until setPaperData paints them. The
     * handler calls it once per page build.
     */
    private void createBaoXiang() {
        int widthRatio = ScreenUtils.getScreenWidth(this) / (imageView.getWidth());
        int proportionHeight = widthRatio * (imageView.getHeight());
        RelativeLayout.LayoutParams layoutParamBX1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX1.leftMargin = (int) ((0.544) * ScreenUtils.getScreenWidth(this));
        layoutParamBX1.topMargin = (int) ((0.856) * proportionHeight);
        LinearLayout linearLayout1 = addBaoXiang();
        linearLayout1.setLayoutParams(layoutParamBX1);
        linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(0);
            }
        });


        RelativeLayout.LayoutParams layoutParamBX2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX2.leftMargin = (int) ((0.264) * ScreenUtils.getScreenWidth(this));
        layoutParamBX2.topMargin = (int) ((0.71) * proportionHeight);
        LinearLayout linearLayout2 = addBaoXiang();
        linearLayout2.setLayoutParams(layoutParamBX2);
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(1);
            }
        });

        RelativeLayout.LayoutParams layoutParamBX3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX3.leftMargin = (int) ((0.2) * ScreenUtils.getScreenWidth(this));
        layoutParamBX3.topMargin = (int) ((0.628) * proportionHeight);
        LinearLayout linearLayout3 = addBaoXiang();
        linearLayout3.setLayoutParams(layoutParamBX3);
        linearLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(2);
            }
        });


        RelativeLayout.LayoutParams layoutParamBX4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX4.leftMargin = (int) ((0.168) * ScreenUtils.getScreenWidth(this));
        layoutParamBX4.topMargin = (int) ((0.496) * proportionHeight);
        LinearLayout linearLayout4 = addBaoXiang();
        linearLayout4.setLayoutParams(layoutParamBX4);
        linearLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(3);
            }
        });


        RelativeLayout.LayoutParams layoutParamBX5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX5.leftMargin = (int) ((0.525) * ScreenUtils.getScreenWidth(this));
        layoutParamBX5.topMargin = (int) ((0.457) * proportionHeight);
        LinearLayout linearLayout5 = addBaoXiang();
        linearLayout5.setLayoutParams(layoutParamBX5);
        linearLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(4);
            }
        });

        RelativeLayout.LayoutParams layoutParamBX6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX6.leftMargin = (int) ((0.562) * ScreenUtils.getScreenWidth(this));
        layoutParamBX6.topMargin = (int) ((0.325) * proportionHeight);
        LinearLayout linearLayout6 = addBaoXiang();
        linearLayout6.setLayoutParams(layoutParamBX6);
        linearLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(5);
            }
        });


        RelativeLayout.LayoutParams layoutParamBX7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX7.leftMargin = (int) ((0.293) * ScreenUtils.getScreenWidth(this));
        layoutParamBX7.topMargin = (int) ((0.306) * proportionHeight);
        LinearLayout linearLayout7 = addBaoXiang();
        linearLayout7.setLayoutParams(layoutParamBX7);
        linearLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(6);
            }
        });


        RelativeLayout.LayoutParams layoutParamBX8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX8.leftMargin = (int) ((0.186) * ScreenUtils.getScreenWidth(this));
        layoutParamBX8.topMargin = (int) ((0.236) * proportionHeight);
        LinearLayout linearLayout8 = addBaoXiang();
        linearLayout8.setLayoutParams(layoutParamBX8);
        linearLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(7);
            }
        });


        RelativeLayout.LayoutParams layoutParamBX9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX9.leftMargin = (int) ((0.09) * ScreenUtils.getScreenWidth(this));
        layoutParamBX9.topMargin = (int) ((0.098) * proportionHeight);
        LinearLayout linearLayout9 = addBaoXiang();
        linearLayout9.setLayoutParams(layoutParamBX9);
        linearLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(8);
            }
        });


        RelativeLayout.LayoutParams layoutParamBX10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamBX10.leftMargin = (int) ((0.357) * ScreenUtils.getScreenWidth(this));
        layoutParamBX10.topMargin = (int) ((0.046) * proportionHeight);
        LinearLayout linearLayout10 = addBaoXiang();
        linearLayout10.setLayoutParams(layoutParamBX10);
        linearLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaper(9);
            }
        });

        // Added after the buttons, the chests are drawn above them wherever the two overlap.
        rlChestLayout.addView(linearLayout1);
        rlChestLayout.addView(linearLayout2);
        rlChestLayout.addView(linearLayout3);
        rlChestLayout.addView(linearLayout4);
        rlChestLayout.addView(linearLayout5);
        rlChestLayout.addView(linearLayout6);
        rlChestLayout.addView(linearLayout7);
        rlChestLayout.addView(linearLayout8);
        rlChestLayout.addView(linearLayout9);
        rlChestLayout.addView(linearLayout10);
    }


    /**
     * 千分检测A,B卷
     */
    private void getABPaper() {
        // Fetches the paper list for the logged-in user; it runs from onCreate and again on each
        // RefreshDataEvent.
        GetABPaper.InParam inParam = new GetABPaper.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetABPaper.execute(inParam, new GetABPaper.ResultListener() {
            @Override
            public void onError(String s) {
                // The error text ignores the argument and uses the message for an empty code.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(ThousandthTestHomeActivity.this, "");
                Toast.makeText(ThousandthTestHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetABPaper.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") &&
                        outParam.get_data() != null) {
                    // paperAbList is replaced, not merged; setPaperData, openPaper and
                    // getJudgeProductPay all read it.
                    paperAbList = outParam.get_data();
                    scoreListAdapter.add(outParam.get_data());
                    // Until the page is built the papers are painted by the progress handler. After
                    // that every response repaints from here, creating the buttons if the list was
                    // still missing when the page was built.
                    if (pageLoadSuccess) {
                        if (paperButtonList == null) {
                            createButton();
                        }
                        setPaperData();
                    }
                } else {
                    // A null response falls back to the empty code.
                    String s = outParam == null ? "" : outParam.get_msgCode();
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(ThousandthTestHomeActivity.this, s);
                    Toast.makeText(ThousandthTestHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Paints the ten slots from paperAbList: slot i takes paper i, and slots beyond the list keep
     * what they had. Both view lists must already hold ten entries, because get(i) runs for every
     * slot before the size check; that holds once createButton and createBaoXiang have run.
     */
    private void setPaperData() {
        if (paperAbList != null) {
            for (int i = 0; i < 10; i++) {
                TextView textView = paperButtonList.get(i);
                BaoXiangBean baoXiangBean = baoXiangBeanList.get(i);
                if (i < paperAbList.size()) {
                    GetABPaper.Data_sub paper = paperAbList.get(i);
                    boolean isAnswer = false;
                    String score = "";
                    // Builds the score line from child entries: type "01" adds "A:" and type "02"
                    // adds "/B:", each followed by get_xsdf or 未做 when empty. Children A scored 85
                    // and B unscored give "A:85/B:未做". Any child with get_sfzd "1" marks the paper
                    // answered.
                    for (int j = 0; j < paper.get_child().size(); j++) {
                        Child_sub child_sub = paper.get_child().get(j);
                        if (child_sub.get_sfzd() != null && child_sub.get_sfzd().equals("1")) {
                            isAnswer = true;
                        }
                        if (child_sub.get_lx().equals("01")) {
                            if (TextUtils.isEmpty(child_sub.get_xsdf())) {
                                score = score + "A:未做";
                            } else {
                                score = score + "A:" + child_sub.get_xsdf();
                            }
                        } else if (child_sub.get_lx().equals("02")) {
                            if (TextUtils.isEmpty(child_sub.get_xsdf())) {
                                score = score + "/B:未做";
                            } else {
                                score = score + "/B:" + child_sub.get_xsdf();
                            }

                        }
                    }

                    // An answered paper gets the filled button, the score line and an open chest
                    // picked by get_dflevel "1", "2" or "3"; another level leaves the chest image
                    // as it was.
                    if (isAnswer) {
                        textView.setText(String.valueOf(i + 1));
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackgroundResource(R.drawable.icon_qianfen_button);
                        baoXiangBean.getTextView().setText(score);
                        if (paper.get_dflevel().equals("1")) {
                            baoXiangBean.getImageView().setImageResource(R.drawable.icon_qianfen_baoxiang_open1);
                        } else if (paper.get_dflevel().equals("2")) {
                            baoXiangBean.getImageView().setImageResource(R.drawable.icon_qianfen_baoxiang_open2);
                        } else if (paper.get_dflevel().equals("3")) {
                            baoXiangBean.getImageView().setImageResource(R.drawable.icon_qianfen_baoxiang_open3);
                        }
                    } else {
                        // An unanswered paper gets the grey circle, 未答 and the closed chest.
                        textView.setText(String.valueOf(i + 1));
                        textView.setTextColor(getResources().getColor(R.color.text_dark_gray));
                        textView.setBackgroundResource(R.drawable.shape_support_write_circle_bg);
                        baoXiangBean.getTextView().setText("未答");
                        baoXiangBean.getImageView().setImageResource(R.drawable.icon_qianfen_baoxiang_close);
                    }
                }
            }
            // The unread dot is recomputed on every repaint, not only when the report overlay is
            // toggled.
            List<String> messageList = TyMessageManager.getInstance().getQianFenJianCeMessageList();
            if (messageList != null && messageList.size() > 0) {
                ivReportUnRead.setVisibility(View.VISIBLE);
            } else {
                ivReportUnRead.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the selection dialog for a tapped paper. A free column passes no product; a paid one
     * passes the product whose get_id equals the paper's get_id, or null when none matches. While
     * the column is paid and the product list has not arrived, the tap does nothing.
     */
    private void getProductPayInfo(GetABPaper.Data_sub data_sub) {
        if (isFree || judgeProductPay != null) {
            JudgeProductPay.Data_sub judgeProductPay_sub = null;
            if (!isFree && judgeProductPay != null) {
                //判断是否含有该试卷
                for (int j = 0; j < judgeProductPay.size(); j++) {
                    if (judgeProductPay.get(j).get_id().equals(data_sub.get_id())) {
                        judgeProductPay_sub = judgeProductPay.get(j);
                        break;
                    }
                }
            }
            showSelectPaperDialog(data_sub, judgeProductPay_sub);
        }
    }


    /**
     * index is the slot number 0 to 9; a slot with no paper ignores the tap.
     */
    private void openPaper(int index) {
        if (paperAbList != null && index < paperAbList.size()) {
            getProductPayInfo(paperAbList.get(index));
        }
    }


    /**
     * Keeps the dialog in selectPaperDialog so a payment event can dismiss it. An
     * IllegalStateException from show, which the fragment manager raises after state is saved, is
     * caught and the dialog is then not shown.
     */
    private void showSelectPaperDialog(GetABPaper.Data_sub data_sub, JudgeProductPay.Data_sub judgeProductPay_sub) {
        selectPaperDialog = SelectPaperDialog.getInstance(data_sub, judgeProductPay_sub);
        if (!selectPaperDialog.isAdded() && !isFinishing()) {
            try {
                selectPaperDialog.show(getSupportFragmentManager(), QuestionDialogFragment.TAG);
            } catch (IllegalStateException e) {

            }
        }
    }


    /**
     * 获取报告
     */
    private void getReportList() {
        // Fetches the report list, only from onCreate; its rows feed the report overlay and
        // updateMessage.
        GetReportList.InParam inParam = new GetReportList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetReportList.execute(inParam, new GetReportList.ResultListener() {
            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetReportList.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") &&
                        outParam.get_data() != null) {
                    reportAdapter.add(outParam.get_data());
                } else {
                    String msgCode = outParam == null ? "" : outParam.get_msgCode();
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, msgCode);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Requests one report's detail with get_zxsjid as the paper id and sfxj "0"; both callbacks
     * clear isCreateReport first so the next tap can start a request.
     */
    private void getQFReportDetail(GetReportList.Data_sub report) {
        GetQFReportDetail.InParam inParam = new GetQFReportDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_zxsjid(report.get_zxsjid());
        inParam.set_sfxj("0");
        GetQFReportDetail.execute(inParam, new GetQFReportDetail.ResultListener() {
            @Override
            public void onError(String s) {
                isCreateReport = false;
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetQFReportDetail.OutParam outParam) {
                isCreateReport = false;
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") &&
                        outParam.get_data() != null) {
                    GetQFReportDetail.Data data = outParam.get_data();
                    Intent intent = new Intent(mContext, PaperAnswerReportActivity.class);
                    // Host and path are joined with one slash: host "h" and path "r/1" give
                    // "h/r/1", passed with the report title and paper id.
                    String url = data.get_host() + "/" + data.get_fwdz();
                    intent.putExtra("url", url);
                    intent.putExtra("title", report.get_sjbt());
                    intent.putExtra("paperID", report.get_zxsjid());
                    startActivity(intent);
                } else {
                    String msgCode = outParam == null ? "" : outParam.get_msgCode();
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, msgCode);
                    // A failed detail shows a dialog with the message rather than a toast.
                    showReportDialog(msg);
                }
            }
        });
    }


    /**
     * The single confirm button only dismisses the dialog.
     */
    private void showReportDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * Progress ticker: each run adds 5 and sends message 1 with the new value, so 20 runs reach
     * 100, about 3 seconds at the 150 ms repost delay. The run that reaches 100 also sends message
     * 2, which builds the page. The counter lives in the runnable and is never reset.
     */
    Runnable updateProgress = new Runnable() {
        int i = 0;

        @Override
        public void run() {
            i = i + 5;
            Message msg = handler.obtainMessage();
            msg.arg1 = i;
            msg.what = 1;
            handler.sendMessage(msg);
            if (i == 100) {//进度条加载完成，发送信息
                Message msg2 = handler.obtainMessage();
                msg2.what = 2;
                handler.sendMessage(msg2);
            }
        }
    };


    /**
     * Message 1 draws progress and schedules the next tick; message 2 builds the page. On the last
     * tick, message 1 with 100 is handled first and schedules one more run, which message 2
     * removes with removeCallbacks, so the count stops at 100.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int i = msg.arg1;
                progressBar.setProgress(i);
                handler.postDelayed(updateProgress, 150);
            } else if (msg.what == 2) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                rlProgressbarLayout.setVisibility(View.INVISIBLE);
                rvQuestionChestLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(updateProgress);
                // If the screen is stopped when the build finishes, playback is deferred by
                // setting isPause so onResume starts it.
                if (mediaPlayer != null) {
                    if (isStopped) {
                        isPause = true;
                    } else {
                        mediaPlayer.start();
                    }
                }
                // createButton and createBaoXiang must fill both view lists before setPaperData
                // indexes them, and pageLoadSuccess is set last so that from then on getABPaper
                // responses and onResume do the repainting and refetching.
                functionPay();
                createButton();
                createBaoXiang();
                setPaperData();
                pageLoadSuccess = true;
            }
        }
    };


    /**
     * The track loops until onStop pauses it or onDestroy releases it; first playback starts in
     * the progress handler.
     */
    private void initMusic() {
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.qianfen_bg);
        mediaPlayer.setLooping(true);
    }


    /**
     * 查询是否订阅
     */
    private void functionPay() {
        // Asks whether the column with code "qfjc" is paid and subscribed; it runs at page build,
        // on each later onResume and after a payment event.
        FunctionPay.InParam inParam = new FunctionPay.InParam();
        inParam.set_gncode("qfjc");
        inParam.set_loginid(UserManagerUtil.getloginID());
        FunctionPay.execute(inParam, new FunctionPay.ResultListener() {
            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(FunctionPay.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") &&
                        outParam.get_data() != null) {
                    setFunctionPay(outParam.get_data());
                } else {
                    String msgCode = outParam == null ? "" : outParam.get_msgCode();
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, msgCode);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * get_sfsf "0" marks the column free: isFree is set, and the subscribe bar shows only when
     * get_dqsj holds an expiry, with the renew button when get_sfxf is "1". "1" marks it paid:
     * isFree is cleared, the product list is fetched and the title invites subscribing. Any other
     * value changes nothing.
     */
    private void setFunctionPay(FunctionPay.Data data) {
        if (data.get_sfsf().equals("0")) {
            isFree = true;
            //免费用户
            //判断是否开通
            if (TextUtils.isEmpty(data.get_dqsj())) {
                rlSubscribeLayout.setVisibility(View.GONE);
            } else {
                //显示到期日期
                rlSubscribeLayout.setVisibility(View.VISIBLE);
                tvColumnTitle.setText("恭喜！你已成功订阅此专栏\n到期时间：" + data.get_dqsj());
                if ("1".equals(data.get_sfxf())) {
                    ivSubscribe.setVisibility(View.INVISIBLE);
                    ivRenewSubscribe.setVisibility(View.VISIBLE);
                } else {
                    ivSubscribe.setVisibility(View.INVISIBLE);
                    ivRenewSubscribe.setVisibility(View.INVISIBLE);
                }
            }
        } else if (data.get_sfsf().equals("1")) {
            isFree = false;
            //付费用户
            //判断是否试用
            //0 不能，1 能
            getJudgeProductPay();
            SpannableString spannableString = new SpannableString("该栏目为付费专栏，请订阅后参与~  详情");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_1));
            // Colours index 18 to the end, which in this 20-character text is the closing 详情;
            // changing the text means changing the 18.
            spannableString.setSpan(foregroundColorSpan, 18, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvColumnTitle.setText(spannableString);

            // Only a get_tyjh of "1" offers the trial dialog, at most once per activity since
            // isShowPaperExperienceDialog stays set.
            if (!data.get_tyjh().equals("0")) {
                if (data.get_tyjh().equals("1")) {
                    if (!isShowPaperExperienceDialog) {
                        showPaperExperienceDialog(data.get_tysmbt(), data.get_tysmnr());
                    }
                }
            }
        }
    }


    /**
     * The flag is set before show, so a show that throws is not tried again later.
     */
    private void showPaperExperienceDialog(String tybt, String tysm) {
        PaperExperienceDialog paperExperienceDialog = PaperExperienceDialog.getInstance(tybt, tysm);
        if (!paperExperienceDialog.isAdded() && !isFinishing()) {
            try {
                isShowPaperExperienceDialog = true;
                paperExperienceDialog.show(getSupportFragmentManager(), "PaperExperienceDialog");
            } catch (IllegalStateException e) {

            }
        }
    }


    /**
     * 判断付费专栏中的产品是否能够购买
     */
    private void getJudgeProductPay() {
        // Loads the products of the paid column into judgeProductPay, which getProductPayInfo
        // needs before paid-column taps can open anything. On the first success with a
        // singleProductId from the intent, it also opens that product's dialog.
        JudgeProductPay.InParam inParam = new JudgeProductPay.InParam();
        inParam.set_gncode("qfjc");
        inParam.set_loginid(UserManagerUtil.getloginID());
        JudgeProductPay.execute(inParam, new JudgeProductPay.ResultListener() {
            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JudgeProductPay.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") &&
                        outParam.get_data() != null) {
                    judgeProductPay = outParam.get_data();
                    // The flag is set before the lookups, so if the product or its paper is
                    // missing, or paperAbList has not arrived yet, later responses do not try the
                    // dialog again.
                    if (!TextUtils.isEmpty(singleProductId) && judgeProductPay != null && !isShowSelectPayPaperDialog) {
                        isShowSelectPayPaperDialog = true;
                        JudgeProductPay.Data_sub judgeProductPay_sub = null;
                        for (int i = 0; i < judgeProductPay.size(); i++) {
                            if (judgeProductPay.get(i).get_id().equals(singleProductId)) {
                                judgeProductPay_sub = judgeProductPay.get(i);
                                break;
                            }
                        }
                        GetABPaper.Data_sub data_sub = null;
                        if (judgeProductPay_sub != null && paperAbList != null) {
                            for (int i = 0; i < paperAbList.size(); i++) {
                                // A product and a paper belong together when their get_id values
                                // are equal.
                                if (paperAbList.get(i).get_id().equals(judgeProductPay_sub.get_id())) {
                                    data_sub = paperAbList.get(i);
                                    break;
                                }
                            }
                        }

                        if (data_sub != null && judgeProductPay_sub != null) {
                            showSelectPaperDialog(data_sub, judgeProductPay_sub);
                        }
                    }
                } else {
                    String msgCode = outParam == null ? "" : outParam.get_msgCode();
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, msgCode);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
        // isPause is set when onStop paused running music, or when the page was built while
        // stopped. So this restarts only that, and first playback is left to the progress handler.
        if (mediaPlayer != null && isPause) {
            isPause = false;
            mediaPlayer.start();
        }
        if (pageLoadSuccess) {
            getJudgeProductPay();
            functionPay();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            isPause = true;
            mediaPlayer.pause();
        }
    }


    /**
     * Drops both bus subscriptions, stops and releases the player, and clears every pending tick
     * and message so the handler cannot build the page after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        if (rxSbscription2 != null && !rxSbscription2.isUnsubscribed()) {
            rxSbscription2.unsubscribe();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        updateProgress = null;
        handler.removeCallbacksAndMessages(null);
    }
}
