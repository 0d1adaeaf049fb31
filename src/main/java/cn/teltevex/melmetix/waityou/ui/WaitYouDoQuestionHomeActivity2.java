/*
 * Shows a swipeable carousel of quiz activities loaded through GetActivityList, with a grid of six
 * feature tiles below it, or an introduction text from GetActivityExplain when the list comes back
 * empty. Each carousel page is built by initActivityInfoView, which shows a participation ring and
 * may start its own countdown. Swiping a page sets the shared selection (activityInfo and
 * selectPosition), and the start button, detail dialog, history link and tiles all act on that
 * selection. A stop event arrives on RxBus, either from the selected page's countdown finishing or
 * from the quiz screen's result. It sets the stop flag, unlocks the first four tiles and grays the
 * start button. Countdown timers are kept in a list and cancelled before each rebuild and in
 * onDestroy, where the bus subscription is also released.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.components.AFActivity;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.event.ActivityEvent;
import cn.teltevex.appsupport.ui.widget.QuestionDialogFragment;
import cn.teltevex.appsupport.ui.widget.RoundProgressBar;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.ActivityInfoAdapter;
import cn.teltevex.melmetix.waityou.ui.adapter.ActivityPagerAdapter;
import cn.teltevex.melmetix.waityou.ui.bean.ActivityInfo;
import cn.teltevex.melmetix.waityou.ui.wieght.ShowActivityDetailDialog;
import cn.teltevex.melmetix.waityou.util.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.dengnizuoti.api.GetActivityExplain;
import melmetix.dengnizuoti.api.GetActivityList;

/**
 * Holds one current selection, activityInfo with its index selectPosition, that the pager listener
 * writes and every click path reads. The stop flag only ever goes from false to true within one
 * instance, and it decides whether tiles of types 0 to 3 open their screens.
 */
public class WaitYouDoQuestionHomeActivity2 extends AFActivity {
    /**
     * reqCode
     */
    private final static int answerResCode = 10001;
    /**
     * 轮播
     */
    private ViewPager mViewPager;
    /**
     * 更多活动
     */
    private RelativeLayout rlActivityLayout;
    /**
     * 活动更多详情
     */
    private RelativeLayout rlActivityInfoLayout;
    /**
     * 返回键
     */
    private LinearLayout llBackLayout;
    /**
     * 我的历史足迹布局
     */
    private LinearLayout llMyTracksLayout;
    /**
     * 轮播适配器
     */
    private ActivityPagerAdapter activityPagerAdapter;
    /**
     * 活动信息List
     */
    List<GetActivityList.Data_sub> data_subList;
    /**
     * 详情布局
     */
    private RelativeLayout rlActivityDetailLayout;
    /**
     * 去参加布局
     */
    private TextView tvStartDoQuestion;
    /**
     * 活动介绍布局
     */
    private RelativeLayout rlIntroduceLayout;
    /**
     * 活动介绍
     */
    private TextView tvActivity;
    /**
     * 活动基本信息
     */
    private RecyclerView rvActivityInfoView;
    /**
     * 活动信息adapter
     */
    private ActivityInfoAdapter activityInfoAdapter;
    /**
     * Six tiles built by setActivityInfo, with type equal to list index. The stop handler in
     * onCreate changes these same objects in place and hands the list back to the adapter.
     */
    private List<ActivityInfo> activityInfoList = new ArrayList<>();
    /**
     * 当前选中数据
     */
    private GetActivityList.Data_sub activityInfo;
    /**
     * 当前选中的位置
     */
    private int selectPosition = 0;
    /**
     * Set once by the first stop event. setActivityInfo reads it to pick icons on a reload, and
     * the tile callback reads it to unlock types 0 to 3.
     */
    private boolean stop = false;
    /**
     * Kept so that onDestroy can unsubscribe; otherwise later bus events would still reach the
     * handler registered in onCreate.
     */
    private Subscription rxSbscription;
    /**
     * One timer for each carousel page that has a countdown. The list is cancelled and cleared
     * before the pages are rebuilt, so timers of discarded pages cannot post stop events.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * findView must run before getActivityList, because the success callback writes into
     * activityPagerAdapter and activityInfoAdapter, which findView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //5.0 以上修改状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.dnzt_main_yellow));
        }
        setContentView(R.layout.activity_wait_you_do_question_home);
        findView();
        getActivityList();
        // Handles two kinds of event. A stop event is acted on only while stop is false; a refresh
        // event reloads the list. An event carrying both flags takes the stop branch the first
        // time and the reload branch once stop is already true.
        rxSbscription = RxBus.getInstance().toObservable(ActivityEvent.class).subscribe(new Action1<ActivityEvent>() {
            @Override
            public void call(ActivityEvent activityEvent) {
                if (activityEvent.isStop() && !stop) {
                    // Setting get_hdsfzz to "1" makes the start button and page taps take their
                    // ended-activity branch, but only for the current selection object.
                    activityInfo.set_hdsfzz("1");
                    stop = true;
                    // Switches the icons of tiles 0 to 3 to their _click versions, the same icons
                    // setActivityInfo picks when stop is true. Tiles 4 and 5 already use _click
                    // icons.
                    for (int i = 0; i < activityInfoList.size(); i++) {
                        ActivityInfo activityInfo = activityInfoList.get(i);
                        if (activityInfo.getType() == 0) {
                            activityInfo.setResId(R.drawable.icon_wait_accurate_analysis_click);
                        } else if (activityInfo.getType() == 1) {
                            activityInfo.setResId(R.drawable.icon_wait_question_analysis_click);
                        } else if (activityInfo.getType() == 2) {
                            activityInfo.setResId(R.drawable.icon_wait_analysis_video_click);
                        } else if (activityInfo.getType() == 3) {
                            activityInfo.setResId(R.drawable.icon_wait_consolidation_practice_click);
                        }
                    }
                    // Passes the same, now changed, list back so the adapter redraws it.
                    activityInfoAdapter.add(activityInfoList);
                    tvStartDoQuestion.setBackgroundResource(R.drawable.shape_wait_you_start_do_question_gray_bg);
                } else if (activityEvent.isRefreshJoinClassPeopleCount()) {
                    // Reload only. The success callback keeps selectPosition, so the same page
                    // stays current if it still exists.
                    getActivityList();
                }
            }
        });
    }

    /**
     * 事件处理类，suppress告诉编译器对这段代码不需要进行编译警告检测。
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Shared by the four views registered at the end of findView; it branches on the clicked
        // view's id.
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llBackLayout) {
                WaitYouDoQuestionHomeActivity2.this.finish();
            } else if (id == R.id.tvStartDoQuestion) {
                // A tap does nothing while ClickUtil.isFastDoubleClick() returns true or before a
                // selection exists. Otherwise the checks run in order: get_sfcy, then get_hdsfzz,
                // then the cap, and the quiz opens only if none of them match. Example: with
                // get_cyrsxz "1", get_sjcyzrs "50" and get_xzsr "50", the test 50 >= 50 shows the
                // full toast.
                if (!ClickUtil.isFastDoubleClick() && activityInfo != null) {
                    //判断是否已经答过
                    if (!TextUtils.isEmpty(activityInfo.get_sfcy()) && activityInfo.get_sfcy().equals("1")) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "你已经答过本期试题~谢谢你的参与哦~", Toast.LENGTH_SHORT).show();
                    }
                    //判断管理员是否发了终止的通知
                    else if (!TextUtils.isEmpty(activityInfo.get_hdsfzz()) && activityInfo.get_hdsfzz().equals("1")) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "本期答题活动已经结束，你已错过答题时间喽！不要灰心，还有机会。下期活动记得参加哦~", Toast.LENGTH_SHORT).show();
                    }
                    //活动人数上限
                    else if (!TextUtils.isEmpty(activityInfo.get_cyrsxz()) && activityInfo.get_cyrsxz().equals("1")
                            && !TextUtils.isEmpty(activityInfo.get_sjcyzrs()) &&
                            Integer.parseInt(activityInfo.get_sjcyzrs()) >= Integer.parseInt(activityInfo.get_xzsr())) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "不好意思！你来晚喽~参与人数已达上限~下期活动记得参加哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        // The extras identify the selected item. Its outcome returns through
                        // onActivityResult under answerResCode.
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, AnswerQuestionActivity.class);
                        intent.putExtra("activityTopicID", activityInfo.get_ztid());
                        intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                        intent.putExtra("applicableGrade", activityInfo.get_synj());
                        startActivityForResult(intent, answerResCode);
                    }
                }
            } else if (id == R.id.llMyTracksLayout) {
                Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, MyHistoryTracksActivity.class);
                intent.putExtra("activityInfo", activityInfo);
                startActivity(intent);
            } else if (id == R.id.rlActivityDetailLayout && activityInfo != null) {
                // get_ztsm goes to the dialog. Showing is skipped when the dialog is already added
                // or the activity is finishing. An IllegalStateException thrown by show is caught
                // and ignored, so the tap simply has no effect.
                ShowActivityDetailDialog showActivityDetailDialog = ShowActivityDetailDialog.getInstance(activityInfo.get_ztsm());
                if (!showActivityDetailDialog.isAdded() && !WaitYouDoQuestionHomeActivity2.this.isFinishing()) {
                    try {
                        showActivityDetailDialog.show(getSupportFragmentManager(), QuestionDialogFragment.TAG);
                    } catch (IllegalStateException ex) {

                    }
                }
            }
        }
    };

    /**
     * findView
     */
    private void findView() {
        // An offscreen limit of 3 keeps up to three pages on each side built. The margin of -20
        // makes neighbouring pages overlap by 20 pixels, so their edges sit beside the current
        // page under the zoom transformer.
        mViewPager = (ViewPager) findViewById(R.id.clipViewPager);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.setPageMargin(-20);
        rlActivityLayout = (RelativeLayout) findViewById(R.id.rlActivityLayout);
        rlActivityInfoLayout = (RelativeLayout) findViewById(R.id.rlActivityInfoLayout);
        // Touches on the surrounding layout are passed to the pager, so a swipe that starts
        // outside the page area still scrolls it. The pager's return value tells the layout
        // whether the event was consumed.
        rlActivityInfoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        llBackLayout = (LinearLayout) findViewById(R.id.llBackLayout);
        llMyTracksLayout = (LinearLayout) findViewById(R.id.llMyTracksLayout);
        activityPagerAdapter = new ActivityPagerAdapter();
        mViewPager.setAdapter(activityPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the selection in step with the visible page. Before the first load,
            // data_subList is null and only the index moves.
            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                if (data_subList != null) {
                    activityInfo = data_subList.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rlActivityDetailLayout = (RelativeLayout) findViewById(R.id.rlActivityDetailLayout);
        tvStartDoQuestion = (TextView) findViewById(R.id.tvStartDoQuestion);
        rlIntroduceLayout = (RelativeLayout) findViewById(R.id.rlIntroduceLayout);
        tvActivity = (TextView) findViewById(R.id.tvActivity);
        rvActivityInfoView = (RecyclerView) findViewById(R.id.rvActivityInfoView);
        // Three columns, so the six tiles form two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvActivityInfoView.setLayoutManager(gridLayoutManager);
        // Tiles of types 0 to 3 show the locked toast until stop is true, then open their screens
        // for the current selection; types 4 and 5 open at any time. Types 1 and 2 open the same
        // screen with the same extras, and each type matches exactly one of the blocks below.
        activityInfoAdapter = new ActivityInfoAdapter(new ActivityInfoAdapter.CallBack() {
            @Override
            public void click(ActivityInfo info) {
                if (info.getType() == 0) {
                    if (!stop) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "活动结束后可解锁哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, AccurateAnalysisActivity.class);
                        intent.putExtra("activityTopicID", activityInfo.get_ztid());
                        intent.putExtra("applicableGrade", activityInfo.get_synj());
                        // The participation id is added only when get_sfcy is "1"; isJoinActivity
                        // tells the analysis screen which of the two cases it received.
                        if (activityInfo.get_sfcy() != null && activityInfo.get_sfcy().equals("1")) {
                            intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                            intent.putExtra("isJoinActivity", true);
                        } else {
                            intent.putExtra("isJoinActivity", false);
                        }
                        startActivity(intent);
                    }
                }
                if (info.getType() == 1 || info.getType() == 2) {
                    if (!stop) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "活动结束后可解锁哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, QuestionAnalysisDetailActivity.class);
                        intent.putExtra("activityTopicID", activityInfo.get_ztid());
                        intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                        intent.putExtra("applicableGrade", activityInfo.get_synj());
                        startActivity(intent);
                    }
                }
                if (info.getType() == 3) {
                    if (!stop) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "活动结束后可解锁哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, ConsolidationPracticeActivity.class);
                        intent.putExtra("activityTopicID", activityInfo.get_ztid());
                        intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                        intent.putExtra("applicableGrade", activityInfo.get_synj());
                        startActivity(intent);
                    }
                } else if (info.getType() == 4) {
                    Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, GoodAnswerActivity.class);
                    intent.putExtra("activityTopicID", activityInfo.get_ztid());
                    intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                    intent.putExtra("applicableGrade", activityInfo.get_synj());
                    startActivity(intent);
                } else if (info.getType() == 5) {
                    Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, PositiveAnswerListActivity.class);
                    intent.putExtra("activityTopicID", activityInfo.get_ztid());
                    intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                    intent.putExtra("applicableGrade", activityInfo.get_synj());
                    // The three get_synj codes "08", "09" and "10" get a grade prefix, the same
                    // codes initActivityInfoView maps to grade icons. Any other value, including
                    // null, leaves get_ztmc unchanged. Example: "09" with the topic name T gives
                    // "八年级-T".
                    String topicName;
                    if ("08".equals(activityInfo.get_synj())) {
                        topicName = "七年级-" + activityInfo.get_ztmc();
                    }
                    else if ("09".equals(activityInfo.get_synj())) {
                        topicName = "八年级-" + activityInfo.get_ztmc();
                    }
                    else if ("10".equals(activityInfo.get_synj())) {
                        topicName = "九年级-" + activityInfo.get_ztmc();
                    }
                    else {
                        topicName = activityInfo.get_ztmc();
                    }
                    intent.putExtra("title", topicName);
                    startActivity(intent);
                }

            }
        });
        // Only these four views use onClickListener. Each carousel page gets its own handler in
        // initActivityInfoView instead.
        rvActivityInfoView.setAdapter(activityInfoAdapter);
        tvStartDoQuestion.setOnClickListener(onClickListener);
        llBackLayout.setOnClickListener(onClickListener);
        llMyTracksLayout.setOnClickListener(onClickListener);
        rlActivityDetailLayout.setOnClickListener(onClickListener);

    }

    /**
     * 批量获取轮播活动信息
     */
    private void getActivityList() {
        // Sends only the login id. On success it either builds the carousel or, for an empty list,
        // falls back to getActivityExplain.
        GetActivityList.InParam inParam = new GetActivityList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetActivityList.execute(inParam, new GetActivityList.ResultListener() {
            @Override
            public void onError(String errorModel) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity2.this, "");
                Toast.makeText(WaitYouDoQuestionHomeActivity2.this, msg, Toast.LENGTH_SHORT).show();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(GetActivityList.OutParam examModel) {
                // Success needs a non-null response whose get_isSuccess is the string "true" and
                // whose data is non-null. Anything else shows the message for get_msgcode, or for
                // "" when the response itself is null.
                if (examModel != null && examModel.get_isSuccess() != null && examModel.get_isSuccess().equals("true") && examModel.get_data() != null) {
                    data_subList = examModel.get_data();
                    // data is known to be non-null here, so in practice this branch handles an
                    // empty list by switching to the introduction text.
                    if(data_subList == null || data_subList.size() <= 0){
                        getActivityExplain();
                    }else {
                        // Shows the carousel and hides the introduction, the reverse of what
                        // getActivityExplain does.
                        rlActivityLayout.setVisibility(View.VISIBLE);
                        rlIntroduceLayout.setVisibility(View.INVISIBLE);
                        // setActivityInfo rebuilds the tiles from the current stop flag, so a
                        // reload after a stop keeps them unlocked.
                        setActivityInfo();
                        // Old timers are cancelled before the new pages start theirs. Otherwise a
                        // timer from a discarded page could still run onFinish.
                        cancelCountDownTimers();
                        ArrayList<View> viewArrayList = new ArrayList<View>();
                        // One view per item, in list order, so a page index equals a list index;
                        // onPageSelected and selectPosition rely on this.
                        for (int i = 0; i < examModel.get_data().size(); i++) {
                            GetActivityList.Data_sub data_sub = examModel.get_data().get(i);
                            viewArrayList.add(initActivityInfoView(data_sub));
                        }
                        // Restores the page that was selected before this load, so a reload keeps
                        // the same activity current. A shorter reloaded list falls back to its
                        // last item.
                        if (selectPosition >= data_subList.size()) {
                            // Example: with selectPosition 4 and a reloaded list of 3 items, the
                            // index becomes 2.
                            selectPosition = data_subList.size() - 1;
                        }
                        // Assigned here as well as in onPageSelected, because the pager raises no
                        // page-change event for its first page on the initial load.
                        activityInfo = examModel.get_data().get(selectPosition);
                        activityPagerAdapter.add(viewArrayList);

                    }
                } else {
                    // Also reached when get_isSuccess is not "true"; the message text comes from
                    // get_msgcode.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity2.this, examModel == null ? "" : examModel.get_msgcode());
                    Toast.makeText(WaitYouDoQuestionHomeActivity2.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 普通布局
     *
     * @param activityInfo
     */
    @SuppressLint("SetTextI18n")
    private View initActivityInfoView(final GetActivityList.Data_sub activityInfo) {
        // The parameter activityInfo hides the field of the same name. In this method and its
        // listeners it always means this page's item, and onFinish compares the two explicitly.
        View view = LayoutInflater.from(this).inflate(R.layout.item_wait_yout_topic_clip_scroll_layout, null);
        LinearLayout llRooTLayoutt = (LinearLayout) view.findViewById(R.id.llRooTLayout);
        ImageView ivGradeName = (ImageView) view.findViewById(R.id.ivGradeName);
        TextView tvTopicName = (TextView) view.findViewById(R.id.tvTopicName);
        TextView tvCurrentPerson = (TextView) view.findViewById(R.id.tvCurrentPerson);
        TextView tvTotalPerson = (TextView) view.findViewById(R.id.tvTotalPerson);
        RoundProgressBar rpbPerson = (RoundProgressBar) view.findViewById(R.id.rpbPerson);
        final TextView tvRemainingTimeTitle = (TextView) view.findViewById(R.id.tvRemainingTimeTitle);
        final TextView tvRemainingTime = (TextView) view.findViewById(R.id.tvRemainingTime);
        // An empty get_synj hides the grade image. A code other than "08", "09" or "10" leaves the
        // image visible without setting one here.
        if (TextUtils.isEmpty(activityInfo.get_synj())) {
            ivGradeName.setVisibility(View.INVISIBLE);
        } else {
            ivGradeName.setVisibility(View.VISIBLE);
            if (activityInfo.get_synj().equals("08")) {
                ivGradeName.setImageResource(R.drawable.icon_wait_grade_seven);
            } else if (activityInfo.get_synj().equals("09")) {
                ivGradeName.setImageResource(R.drawable.icon_wait_grade_enght);
            } else if (activityInfo.get_synj().equals("10")) {
                ivGradeName.setImageResource(R.drawable.icon_wait_grade_nine);
            }
        }
        // Names longer than 25 characters are cut to their first 25 plus "...", so a 30-character
        // name shows as 28 characters.
        if (!TextUtils.isEmpty(activityInfo.get_ztmc()) && activityInfo.get_ztmc().length() > 25) {
            String ztmc = activityInfo.get_ztmc().substring(0, 25);
            tvTopicName.setText(ztmc + "...");
        } else {
            tvTopicName.setText(activityInfo.get_ztmc());
        }
        tvCurrentPerson.setText(activityInfo.get_sjcyzrs());
        // The ring and the total appear only when get_cyrsxz is "1". The counts are parsed as ints
        // for the ring and as floats for the percentage. Example: 30 of 120 gives 25.0 and shows
        // "25%". A count of 0 shows "--". 1 of 300 gives 0.33, which passes the > 0 test and shows
        // "0%".
        if (activityInfo.get_cyrsxz() != null && activityInfo.get_cyrsxz().equals("1")) {
            rpbPerson.setVisibility(View.VISIBLE);
            rpbPerson.setProgress(Integer.parseInt(activityInfo.get_sjcyzrs()));
            rpbPerson.setMax(Integer.parseInt(activityInfo.get_xzsr()));
            float percentage = (Float.valueOf(activityInfo.get_sjcyzrs()) / Float.valueOf(activityInfo.get_xzsr())) * 100;
            if (percentage > 0) {
                rpbPerson.setTextContent((int) percentage + "%");
            } else {
                rpbPerson.setTextContent("--");
            }
            tvTotalPerson.setVisibility(View.VISIBLE);
            tvTotalPerson.setText("/" + activityInfo.get_xzsr());
        } else {
            rpbPerson.setVisibility(View.GONE);
            tvTotalPerson.setVisibility(View.GONE);
        }
        // A get_hdzt of "03" or "04" shows the ended text at once, and no timer is started for
        // that page.
        if (activityInfo.get_hdzt() != null && (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04"))) {
            tvRemainingTimeTitle.setVisibility(View.GONE);
            tvRemainingTime.setText("已结束");
        } else {
            tvRemainingTimeTitle.setVisibility(View.VISIBLE);
            // get_djs is passed to CountDownTimer as milliseconds, and the timer ticks once a
            // second. When get_djs is empty, no timer is created and the remaining-time text is
            // left as the layout sets it.
            if (!TextUtils.isEmpty(activityInfo.get_djs())) {
                long diff = Long.parseLong(activityInfo.get_djs());
                CountDownTimer timer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // While DateUtil.getRemainingDay is above 0, the day-hour-minute text is
                        // used; after that, the hour-minute-second text.
                        Long remainingDay = DateUtil.getRemainingDay(millisUntilFinished);
                        if (remainingDay > 0) {
                            tvRemainingTime.setText(DateUtil.getRemainingDayHourMinute(millisUntilFinished));
                        } else {
                            tvRemainingTime.setText(DateUtil.getRemainingHourMinuteSecond(millisUntilFinished));
                        }
                    }

                    @Override
                    public void onFinish() {
                        tvRemainingTimeTitle.setVisibility(View.GONE);
                        tvRemainingTime.setText("已结束");
                        // This is a reference comparison with the field. Only the timer of the
                        // page that is currently selected posts a stop event; other pages just
                        // show the ended text.
                        if (activityInfo == WaitYouDoQuestionHomeActivity2.this.activityInfo) {
                            ActivityEvent activityEvent = new ActivityEvent();
                            activityEvent.setStop(true);
                            RxBus.getInstance().post(activityEvent);
                        }
                    }
                };
                // Started at once and recorded, so that cancelCountDownTimers can stop it on the
                // next reload or in onDestroy.
                timer.start();
                countDownTimers.add(timer);
            }
        }
        // Tapping a page runs the same checks as the start button, but against this page's item
        // rather than the current selection, so tapping a neighbouring page acts on that page.
        llRooTLayoutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quiz under answerResCode, just as the start button does, so the result
                // is handled in onActivityResult either way.
                if (!ClickUtil.isFastDoubleClick() && activityInfo != null) {
                    //判断是否已经答过
                    if (!TextUtils.isEmpty(activityInfo.get_sfcy()) && activityInfo.get_sfcy().equals("1")) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "你已经答过本期试题~谢谢你的参与哦~", Toast.LENGTH_SHORT).show();
                    }
                    //判断管理员是否发了终止的通知
                    else if (!TextUtils.isEmpty(activityInfo.get_hdsfzz()) && activityInfo.get_hdsfzz().equals("1")) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "本期答题活动已经结束，你已错过答题时间喽！不要灰心，还有机会。下期活动记得参加哦~", Toast.LENGTH_SHORT).show();
                    }
                    //活动人数上限
                    else if (!TextUtils.isEmpty(activityInfo.get_cyrsxz()) && activityInfo.get_cyrsxz().equals("1")
                            && !TextUtils.isEmpty(activityInfo.get_sjcyzrs()) &&
                            Integer.parseInt(activityInfo.get_sjcyzrs()) >= Integer.parseInt(activityInfo.get_xzsr())) {
                        Toast.makeText(WaitYouDoQuestionHomeActivity2.this, "不好意思！你来晚喽~参与人数已达上限~下期活动记得参加哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity2.this, AnswerQuestionActivity.class);
                        intent.putExtra("activityTopicID", activityInfo.get_ztid());
                        intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                        intent.putExtra("applicableGrade", activityInfo.get_synj());
                        startActivityForResult(intent, answerResCode);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Builds the six tiles from scratch, with type equal to index. Icons for types 0 to 3 depend
     * on stop; types 4 and 5 always use their _click icons. The list is cleared first so that
     * repeated loads do not add duplicate tiles.
     */
    private void setActivityInfo() {
        activityInfoList.clear();
        for (int i = 0; i < 6; i++) {
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.setType(i);
            if (i == 0) {
                activityInfo.setText("精准剖析");
                if (stop) {
                    activityInfo.setResId(R.drawable.icon_wait_accurate_analysis_click);
                } else {
                    activityInfo.setResId(R.drawable.icon_wait_accurate_analysis);
                }
            } else if (i == 1) {
                activityInfo.setText("习题详解");
                if (stop) {
                    activityInfo.setResId(R.drawable.icon_wait_question_analysis_click);
                } else {
                    activityInfo.setResId(R.drawable.icon_wait_question_analysis);
                }
            } else if (i == 2) {
                activityInfo.setText("讲解视频");
                if (stop) {
                    activityInfo.setResId(R.drawable.icon_wait_analysis_video_click);
                } else {
                    activityInfo.setResId(R.drawable.icon_wait_analysis_video);
                }
            } else if (i == 3) {
                activityInfo.setText("巩固练习");
                if (stop) {
                    activityInfo.setResId(R.drawable.icon_wait_consolidation_practice_click);
                } else {
                    activityInfo.setResId(R.drawable.icon_wait_consolidation_practice);
                }
            } else if (i == 4) {
                activityInfo.setText("优秀解答");
                activityInfo.setResId(R.drawable.icon_wait_good_answer_click);
            } else if (i == 5) {
                activityInfo.setText("积极答题榜");
                activityInfo.setResId(R.drawable.icon_wait_answer_list_prize_click);
            }
            activityInfoList.add(activityInfo);
        }
        activityInfoAdapter.add(activityInfoList);
    }

    /**
     * 获取活动介绍
     */
    private void getActivityExplain() {
        // Sends an InParam with no fields set. It is called only when the activity list comes back
        // empty.
        GetActivityExplain.InParam inParam = new GetActivityExplain.InParam();
        GetActivityExplain.execute(inParam, new GetActivityExplain.ResultListener() {
            @Override
            public void onError(String errorModel) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity2.this, "");
                Toast.makeText(WaitYouDoQuestionHomeActivity2.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetActivityExplain.OutParam examModel) {
                // Any non-null response counts as success here, unlike getActivityList, which also
                // checks get_isSuccess. get_data becomes the introduction text.
                if (examModel != null) {
                    rlActivityLayout.setVisibility(View.INVISIBLE);
                    rlIntroduceLayout.setVisibility(View.VISIBLE);
                    tvActivity.setText(examModel.get_data());
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity2.this, examModel == null ? "" : examModel.get_msgCode());
                    Toast.makeText(WaitYouDoQuestionHomeActivity2.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads three boolean extras from the quiz screen. Each defaults to false, and they are
     * handled independently, so one result can both reload the list and stop the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == answerResCode && data != null) {
            boolean refreshJoinClassPeopleCount = data.getBooleanExtra("refreshJoinClassPeopleCount", false);
            boolean activityStop = data.getBooleanExtra("activityStop", false);
            boolean moreThanPeople = data.getBooleanExtra("moreThanPeople", false);
            if (refreshJoinClassPeopleCount) {
                getActivityList();
            }
            // Goes through the same bus event as a countdown ending, so the handler in onCreate
            // applies it, and only once.
            if (activityStop) {
                ActivityEvent activityEvent = new ActivityEvent();
                activityEvent.setStop(true);
                RxBus.getInstance().post(activityEvent);
            }
            if (moreThanPeople) {
                // moreThanPeople is only logged. The counts on screen change only when
                // refreshJoinClassPeopleCount triggers a reload.
                Logger.getLogger().d("活动超过人数上限");
            }
        }
    }

    /**
     * Cancelling and then clearing means the list only ever holds the timers of the pages built
     * last.
     */
    private void cancelCountDownTimers() {
        for (CountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        countDownTimers.clear();
    }

    /**
     * Stops the timers and drops the bus subscription, so that neither calls back into this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDownTimers();
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

}
