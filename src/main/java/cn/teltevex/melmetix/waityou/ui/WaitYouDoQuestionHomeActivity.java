/*
 * Runs the home screen for question activities. It fetches the list for the logged-in user with
 * GetActivityList and shows each entry as a swipeable card in a ViewPager, with a start button and
 * a three-column grid of six tiles for the current card. Selecting a page replaces the shared
 * activityInfo, recolors the start button and rebuilds the tiles through setActivityInfo; tile and
 * button clicks open other screens with that entry's ids as extras. An empty list switches to an
 * explanation text from GetActivityExplain. Results from the answer screen either reload the list
 * or post an ActivityEvent on RxBus, which the subscription held from onCreate to onDestroy turns
 * into the stopped look.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.components.AFActivity;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.PixelUtil;
import cn.teltevex.appsupport.event.ActivityEvent;
import cn.teltevex.appsupport.ui.widget.QuestionDialogFragment;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.ActivityFragmentPagerAdapter2;
import cn.teltevex.melmetix.waityou.ui.adapter.ActivityInfoAdapter;
import cn.teltevex.melmetix.waityou.ui.adapter.ScrollFragmentPagerAdapter;
import cn.teltevex.melmetix.waityou.ui.bean.ActivityInfo;
import cn.teltevex.melmetix.waityou.ui.fragment.ActivityInfoFragment;
import cn.teltevex.melmetix.waityou.ui.wieght.ShowActivityDetailDialog;
import cn.teltevex.melmetix.waityou.util.ZoomOutPageTransformer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.classmanager.api.GetClassListForS;
import melmetix.dengnizuoti.api.GetActivityExplain;
import melmetix.dengnizuoti.api.GetActivityList;

public class WaitYouDoQuestionHomeActivity extends AFActivity {

    /**
     * Request code for the answer screen started from the start button; onActivityResult acts only
     * on results carrying this code.
     */
    private static final int answerResCode = 10001;

    private RelativeLayout rlActivityLayout;

    private RelativeLayout rlIntroduceLayout;

    private TextView tvActivity;

    private RecyclerView rvActivityInfoView;

    private ActivityInfoAdapter activityInfoAdapter;

    /**
     * Holds the six tiles shown in the grid. Both setActivityInfo and the RxBus handler mutate
     * this same list and then hand it to the adapter again.
     */
    private List<ActivityInfo> activityInfoList = new ArrayList<ActivityInfo>();

    private RelativeLayout rlActivityInfoLayout;

    private LinearLayout llBackLayout;

    private LinearLayout llMyTracksLayout;

    private TextView tvStartDoQuestion;

    private RelativeLayout rlActivityDetailLayout;

    private ViewPager mViewPager;

    ActivityFragmentPagerAdapter2 activityFragmentPagerAdapter;

    ScrollFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Last list returned by a successful GetActivityList call; null until then, which is why
     * onPageSelected checks it before indexing.
     */
    List<GetActivityList.Data_sub> data_subList;

    /**
     * Becomes true on the first onPageSelected and is never reset, after which reloads return to
     * selectPosition instead of the class-grade default.
     */
    private boolean isUseSelectPosition = false;

    private int selectPosition = 0;

    /**
     * The entry behind the current page, and the source of every id, grade and status the click
     * handlers read; null until the first load or page selection.
     */
    private GetActivityList.Data_sub activityInfo;

    /**
     * Set once by the stop event and never cleared in this class; setActivityInfo reads it so
     * tiles rebuilt after the event keep their _click icons.
     */
    private boolean stop = false;

    /**
     * Kept so onDestroy can unsubscribe and the bus stops calling into this activity's views.
     */
    private Subscription rxSbscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.dnzt_main_yellow));
        }
        setContentView(R.layout.activity_wait_you_do_question_home);
        findView();
        // The subscription is created right after the request starts. An event posted before that
        // moment is not seen by this handler.
        getActivityList();
        // Events come from onActivityResult in this class, which posts a stop event. A
        // refresh-flagged event reloads the list the same way as the refresh extra.
        rxSbscription = RxBus.getInstance().toObservable(ActivityEvent.class).subscribe(new Action1<ActivityEvent>() {
            @Override
            public void call(ActivityEvent activityEvent) {
                // The stop branch runs its body only once because of the stop flag. It marks the
                // current entry's _hdsfzz as "1", which the click checks treat like the ended
                // statuses. It also puts the four gated tiles on their _click icons and grays the
                // start button without waiting for a reload.
                if (activityEvent.isStop()){
                    if (!stop){
                        activityInfo.set_hdsfzz("1");
                        stop = true;
                        // Only types 0 to 3 are touched here; types 4 and 5 already carry _click
                        // icons from setActivityInfo.
                        for (int i = 0; i < activityInfoList.size(); i++) {
                            ActivityInfo activityInfo = activityInfoList.get(i);
                            if (activityInfo.getType() == 0){
                                activityInfo.setResId(R.drawable.icon_wait_accurate_analysis_click);
                            }else if (activityInfo.getType() == 1){
                                activityInfo.setResId(R.drawable.icon_wait_question_analysis_click);
                            }else if (activityInfo.getType() == 2){
                                activityInfo.setResId(R.drawable.icon_wait_analysis_video_click);
                            }else if (activityInfo.getType() == 3){
                                activityInfo.setResId(R.drawable.icon_wait_consolidation_practice_click);
                            }
                        }
                        activityInfoAdapter.add(activityInfoList);
                        tvStartDoQuestion.setBackgroundResource(R.drawable.shape_wait_you_start_do_question_gray_bg);
                    }
                }else if (activityEvent.isRefreshJoinClassPeopleCount()){
                    getActivityList();
                }
            }
        });
    }

    private void findView() {
        mViewPager = (ViewPager) findViewById(R.id.clipViewPager);
        // A negative margin of 45dp makes neighbouring cards overlap the current one, so their
        // edges show beside it.
        mViewPager.setPageMargin(-PixelUtil.dip2px(getApplicationContext(), 45));
        // Keeps up to three pages on each side of the current one alive, so nearby cards stay
        // attached while swiping and the transformer can scale them.
        mViewPager.setOffscreenPageLimit(3);
        // Passing true makes the pager draw pages in reverse order while ZoomOutPageTransformer
        // animates them.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        rlActivityLayout = (RelativeLayout) findViewById(R.id.rlActivityLayout);
        rlActivityInfoLayout = (RelativeLayout) findViewById(R.id.rlActivityInfoLayout);
        // Forwards touches on the area around the pager into the ViewPager, so swipes that start
        // outside the pager's own bounds still move the cards.
        rlActivityInfoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        llBackLayout = (LinearLayout) findViewById(R.id.llBackLayout);
        llMyTracksLayout = (LinearLayout) findViewById(R.id.llMyTracksLayout);

        activityFragmentPagerAdapter = new ActivityFragmentPagerAdapter2(getSupportFragmentManager());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                isUseSelectPosition = true;
                if (data_subList != null){
                    activityInfo = data_subList.get(position);
                    // Unlike the first load, this both grays and restores the button, and it also
                    // counts _hdsfzz "1" as ended.
                    if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || "1".equals(activityInfo.get_hdsfzz())){
                        tvStartDoQuestion.setBackgroundResource(R.drawable.shape_wait_you_start_do_question_gray_bg);
                    } else {
                        tvStartDoQuestion.setBackgroundResource(R.drawable.shape_wait_you_start_do_question_bg);
                    }
                    setActivityInfo();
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
        // With three columns, the six tiles from setActivityInfo fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvActivityInfoView.setLayoutManager(gridLayoutManager);
        activityInfoAdapter = new ActivityInfoAdapter(new ActivityInfoAdapter.CallBack() {
            @Override
            public void click(ActivityInfo info) {
                if (activityInfo == null || activityInfo.get_hdzt() == null){
                    return;
                }
                if (info.getType() == 0){
                    if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || "1".equals(activityInfo.get_hdsfzz())) {
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity.this, AccurateAnalysisActivity.class);
                        intent.putExtra("activityTopicID",activityInfo.get_ztid());
                        intent.putExtra("applicableGrade",activityInfo.get_synj());
                        // Only when get_sfcy() is "1" does this screen get a
                        // studentJoinActivityID; isJoinActivity tells it which case applies.
                        if (activityInfo.get_sfcy() != null && activityInfo.get_sfcy().equals("1")){
                            intent.putExtra("studentJoinActivityID",activityInfo.get_xscyhdid());
                            intent.putExtra("isJoinActivity",true);
                        }else{
                            intent.putExtra("isJoinActivity",false);
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(WaitYouDoQuestionHomeActivity.this, "活动结束后可解锁哦~", Toast.LENGTH_SHORT).show();
                    }
                }
                if (info.getType() == 1 || info.getType() == 2){
                    if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || "1".equals(activityInfo.get_hdsfzz())) {
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity.this,QuestionAnalysisDetailActivity.class);
                        intent.putExtra("activityTopicID",activityInfo.get_ztid());
                        intent.putExtra("studentJoinActivityID",activityInfo.get_xscyhdid());
                        intent.putExtra("applicableGrade",activityInfo.get_synj());
                        startActivity(intent);
                    } else {
                        Toast.makeText(WaitYouDoQuestionHomeActivity.this, "活动结束后可解锁哦~", Toast.LENGTH_SHORT).show();
                    }
                }
                if (info.getType() == 3){
                    if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || "1".equals(activityInfo.get_hdsfzz())) {
                        Intent intent = new Intent(WaitYouDoQuestionHomeActivity.this, ConsolidationPracticeActivity.class);
                        intent.putExtra("activityTopicID",activityInfo.get_ztid());
                        intent.putExtra("studentJoinActivityID",activityInfo.get_xscyhdid());
                        intent.putExtra("applicableGrade",activityInfo.get_synj());
                        startActivity(intent);
                    } else {
                        Toast.makeText(WaitYouDoQuestionHomeActivity.this, "活动结束后可解锁哦~", Toast.LENGTH_SHORT).show();
                    }
                }
                if (info.getType() == 4){
                    Intent intent = new Intent(WaitYouDoQuestionHomeActivity.this, GoodAnswerActivity.class);
                    intent.putExtra("activityTopicID",activityInfo.get_ztid());
                    intent.putExtra("studentJoinActivityID",activityInfo.get_xscyhdid());
                    intent.putExtra("applicableGrade",activityInfo.get_synj());
                    startActivity(intent);
                }
                if (info.getType() == 5){
                    Intent intent = new Intent(WaitYouDoQuestionHomeActivity.this, PositiveAnswerListActivity.class);
                    intent.putExtra("activityTopicID",activityInfo.get_ztid());
                    intent.putExtra("studentJoinActivityID",activityInfo.get_xscyhdid());
                    intent.putExtra("applicableGrade",activityInfo.get_synj());
                    // Builds the title from the grade code. For example, get_synj() "09" with
                    // get_ztmc() "Algebra" gives "八年级-Algebra". Codes other than "08", "09" or
                    // "10" use the name alone.
                    String title = "";
                    if ("08".equals(activityInfo.get_synj())){
                        title = "七年级-"+activityInfo.get_ztmc();
                    }else if ("09".equals(activityInfo.get_synj())){
                        title = "八年级-"+activityInfo.get_ztmc();
                    }else if ("10".equals(activityInfo.get_synj())){
                        title = "九年级-"+activityInfo.get_ztmc();
                    }else{
                        title = activityInfo.get_ztmc();
                    }
                    intent.putExtra("title",title);
                    startActivity(intent);
                }
            }
        });
        rvActivityInfoView.setAdapter(activityInfoAdapter);

        tvStartDoQuestion.setOnClickListener(onClickListener);
        llBackLayout.setOnClickListener(onClickListener);
        llMyTracksLayout.setOnClickListener(onClickListener);
        rlActivityDetailLayout.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves all four clickable views and tells them apart by view id.
            int id = v.getId();
            if (id == R.id.llBackLayout) {
                finish();
            } else if (id == R.id.tvStartDoQuestion) {
                // Ignores rapid repeat taps, so the answer screen is not started twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (activityInfo != null){
                    // Checked before the status test, so a user marked by get_sfcy() "1" sees this
                    // message even when the activity has ended.
                    if (!TextUtils.isEmpty(activityInfo.get_sfcy()) && activityInfo.get_sfcy().equals("1")){
                        Toast.makeText(WaitYouDoQuestionHomeActivity.this,"你已经答过本期试题~谢谢你的参与哦~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Answering is allowed only when the status is not "03" or "04" and _hdsfzz
                    // is not "1".
                    if (!activityInfo.get_hdzt().equals("03") && !activityInfo.get_hdzt().equals("04") && (TextUtils.isEmpty(activityInfo.get_hdsfzz()) ||  !activityInfo.get_hdsfzz().equals("1"))){
                        // The cap applies only when get_cyrsxz() is "1" and a count is present.
                        // For example, a count of "30" and a limit of "30" gives 30 >= 30, which
                        // shows the full toast and does not start the screen.
                        if (!TextUtils.isEmpty(activityInfo.get_cyrsxz()) && activityInfo.get_cyrsxz().equals("1") && !TextUtils.isEmpty(activityInfo.get_sjcyzrs()) && Integer.parseInt(activityInfo.get_sjcyzrs()) >= Integer.parseInt(activityInfo.get_xzsr())){
                            Toast.makeText(WaitYouDoQuestionHomeActivity.this,"不好意思！你来晚喽~参与人数已达上限~下期活动记得参加哦~", Toast.LENGTH_SHORT).show();
                        }else{
                            Intent intent = new Intent(WaitYouDoQuestionHomeActivity.this, AnswerQuestionActivity.class);
                            intent.putExtra("activityTopicID",activityInfo.get_ztid());
                            intent.putExtra("studentJoinActivityID",activityInfo.get_xscyhdid());
                            intent.putExtra("applicableGrade",activityInfo.get_synj());
                            // Started for a result so onActivityResult can reload the list or post
                            // the stop event once answering ends.
                            startActivityForResult(intent, answerResCode);
                        }
                    }else{
                        Toast.makeText(WaitYouDoQuestionHomeActivity.this,"不好意思！你来晚喽~活动已经结束~下期活动记得准时参加哦~", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (id == R.id.llMyTracksLayout) {
                Intent intent = new Intent(WaitYouDoQuestionHomeActivity.this, MyHistoryTracksActivity.class);
                // Passes the current entry, which may still be null if no list has loaded yet.
                intent.putExtra("activityInfo",activityInfo);
                startActivity(intent);
            } else if (id == R.id.rlActivityDetailLayout) {
                if (activityInfo != null) {
                    // The dialog shows the current entry's get_ztsm() text.
                    ShowActivityDetailDialog showActivityDetailDialog = ShowActivityDetailDialog.getInstance(activityInfo.get_ztsm());
                    // Skips showing when the dialog is already attached or the activity is
                    // finishing. The catch then absorbs the IllegalStateException that show can
                    // throw after the fragment manager has saved state, leaving the dialog
                    // unshown.
                    if (!showActivityDetailDialog.isAdded() && !isFinishing()) {
                        try {
                            showActivityDetailDialog.show(getSupportFragmentManager(), QuestionDialogFragment.TAG);
                        } catch (IllegalStateException e) {

                        }
                    }
                }
            }
        }
    };

    /**
     * Called from onCreate, from the refresh event and from onActivityResult. Each call rebuilds
     * the pages and tiles from the fresh response, while selectPosition carries the page across
     * reloads.
     */
    private void getActivityList() {
        GetActivityList.InParam inParam = new GetActivityList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetActivityList.execute(inParam, new GetActivityList.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                // Transport errors show the message looked up for an empty code.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity.this, "");
                Toast.makeText(WaitYouDoQuestionHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetActivityList.OutParam outParam) {
                // A response counts as usable only when it is non-null, get_isSuccess() is the
                // string "true" and data is present. Every other case falls to the message-code
                // toast.
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null){
                    data_subList = outParam.get_data();
                    if (data_subList != null && data_subList.size() > 0) {
                        rlActivityLayout.setVisibility(View.VISIBLE);
                        rlIntroduceLayout.setVisibility(View.INVISIBLE);
                        // selectPosition is 0 until the user changes page, so the first activity
                        // is the current one on the first load. A shorter reloaded list falls back
                        // to its last item.
                        if (selectPosition >= data_subList.size()) {
                            selectPosition = data_subList.size() - 1;
                        }
                        activityInfo = outParam.get_data().get(selectPosition);
                        // Only grays the button here; a non-ended entry keeps whatever background
                        // the button already has.
                        if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04")){
                            tvStartDoQuestion.setBackgroundResource(R.drawable.shape_wait_you_start_do_question_gray_bg);
                        }
                        setActivityInfo();
                        // Used only to choose the default page for users who have not yet changed
                        // pages.
                        GetClassListForS.Data_sub classInfo = UserManagerUtil.getJoinSjClassInfo();
                        int defaultPosition = 0;
                        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
                        for (int i = 0; i < outParam.get_data().size(); i++) {
                            GetActivityList.Data_sub data_sub = outParam.get_data().get(i);
                            fragmentList.add(ActivityInfoFragment.getInstance(data_sub));
                            // The loop keeps overwriting, so the last entry matching the class
                            // grade wins. For example, grades 08, 09, 09 with class grade 09 give
                            // defaultPosition 2. With no class or no match it stays 0.
                            if (classInfo != null && data_sub.get_synj() != null && data_sub.get_synj().equals(classInfo.get_nj())){
                                defaultPosition = i;
                            }
                        }
                        // New fragments are given to the adapter before it is set again, so the
                        // pager rebinds to the fresh list.
                        activityFragmentPagerAdapter.add(fragmentList);
                        mViewPager.setAdapter(activityFragmentPagerAdapter);
                        if (isUseSelectPosition) {
                            mViewPager.setCurrentItem(selectPosition);
                        } else {
                            mViewPager.setCurrentItem(defaultPosition);
                        }
                    }else{
                        // An empty list replaces the cards with the explanation text.
                        getActivityExplain();
                    }
                }else{
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity.this, outParam == null ? "" : outParam.get_msgcode());
                    Toast.makeText(WaitYouDoQuestionHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requires activityInfo to be non-null, because types 0 to 3 read its status. Clearing first
     * means the adapter always receives exactly six tiles, types 0 to 5 in order.
     */
    private void setActivityInfo() {
        activityInfoList.clear();
        for (int i = 0; i < 6; i++) { //精准剖析，习题详解，讲解视频，巩固练习，优秀解答，积极答题榜
            ActivityInfo info = new ActivityInfo();
            info.setType(i);
            if (i == 0) { //精准剖析
                info.setText("精准剖析");
                // Types 0 to 3 use the _click icon when the status is "03" or "04" or the stop
                // flag is set, and the plain icon otherwise. Types 4 and 5 always use _click.
                if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || stop){
                    info.setResId(R.drawable.icon_wait_accurate_analysis_click);
                }else{
                    info.setResId(R.drawable.icon_wait_accurate_analysis);
                }
            } else if (i == 1) { //习题详解
                info.setText("习题详解");
                if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || stop){
                    info.setResId(R.drawable.icon_wait_question_analysis_click);
                }else{
                    info.setResId(R.drawable.icon_wait_question_analysis);
                }
            } else if (i == 2) { //讲解视频
                info.setText("讲解视频");
                if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || stop){
                    info.setResId(R.drawable.icon_wait_analysis_video_click);
                }else{
                    info.setResId(R.drawable.icon_wait_analysis_video);
                }
            } else if (i == 3) { //巩固练习
                info.setText("巩固练习");
                if (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04") || stop){
                    info.setResId(R.drawable.icon_wait_consolidation_practice_click);
                }else{
                    info.setResId(R.drawable.icon_wait_consolidation_practice);
                }
            } else if (i == 4) { //优秀解答
                info.setText("优秀解答");
                info.setResId(R.drawable.icon_wait_good_answer_click);
            } else if (i == 5) { //积极答题榜
                info.setText("积极答题榜");
                info.setResId(R.drawable.icon_wait_answer_list_prize_click);
            }
            activityInfoList.add(info);
        }
        activityInfoAdapter.add(activityInfoList);
    }


    /**
     * Sends an empty request. On success it hides the card area and shows the introduction layout
     * filled with the returned text.
     */
    private void getActivityExplain() {
        GetActivityExplain.InParam inParam = new GetActivityExplain.InParam();
        GetActivityExplain.execute(inParam, new GetActivityExplain.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity.this, "");
                Toast.makeText(WaitYouDoQuestionHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetActivityExplain.OutParam outParam) {
                // Any non-null response is shown. The success flag is not checked here.
                if (outParam != null){
                    rlActivityLayout.setVisibility(View.INVISIBLE);
                    rlIntroduceLayout.setVisibility(View.VISIBLE);
                    tvActivity.setText(outParam.get_data());
                }else{
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WaitYouDoQuestionHomeActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(WaitYouDoQuestionHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK from the answer screen with non-null data. The three extras are
        // checked independently, so one result can both reload and stop.
        if (RESULT_OK == resultCode) {
            if (requestCode == answerResCode) {
                if (data != null) {
                    boolean isRefreshJoinClassPeopleCount = data.getBooleanExtra("refreshJoinClassPeopleCount",false);
                    boolean isActivityStop = data.getBooleanExtra("activityStop",false);
                    boolean isMoreThanPeople = data.getBooleanExtra("moreThanPeople",false);
                    if (isRefreshJoinClassPeopleCount){
                        // Reloads through getActivityList, which keeps selectPosition, so the user
                        // stays on the same card.
                        getActivityList();
                    }
                    if (isActivityStop){
                        // Sends the stop through RxBus, not by direct calls. The onCreate
                        // subscription applies it to the current entry, the tiles and the button.
                        ActivityEvent activityEvent = new ActivityEvent();
                        activityEvent.setStop(true);
                        RxBus.getInstance().post(activityEvent);
                    }
                    if (isMoreThanPeople){
                        // An over-limit result is only logged; the screen state is not changed.
                        Logger.getLogger().d("活动超过人数上限");
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent needs onResume and onPause paired on each screen to time sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes only if the subscription exists and is still active. After this, posted
        // events no longer reach this activity's views.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
}
