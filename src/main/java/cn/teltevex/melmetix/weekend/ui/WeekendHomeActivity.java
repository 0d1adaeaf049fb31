/*
 * Builds a lecture-column home screen from one server call, made again on every onResume, and
 * themes it by the "zmkjType" intent extra. The WeekendHomePage response fills three parts: a
 * notice banner, a course area that is either a tab strip of topics or a single course list, and a
 * review list. After that, FunctionPay is called with the code "zmkj", and its answer sets the
 * subscription panel and may open a trial dialog. Picking a tab fetches that topic's courses
 * through GetSecondTopicCourses. The fields topicID, selectedPosition, isAddTab and isFirstLoad
 * carry the tab choice across reloads, and the toolbar's alpha follows the app bar's collapse.
 */
package cn.teltevex.melmetix.weekend.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.AFBaseActivity2;
import cn.teltevex.appsupport.ui.pay.SubscribeActivity;
import cn.teltevex.appsupport.ui.widget.SuperTextView;
import cn.teltevex.appsupport.ui.widget.banner.CustomBanner;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.weekend.R;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendCourseAdapter;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendToReviewAdapter;
import cn.teltevex.melmetix.weekend.ui.weight.VideoExperienceDialog;

import java.util.ArrayList;

import melmetix.pay.api.FunctionPay;
import melmetix.weekend.api.GetSecondTopicCourses;
import melmetix.weekend.api.WeekendHomePage;
import melmetix.weekend.entity.Wqhg_sub;
import melmetix.weekend.entity.Yg_sub;
import melmetix.weekend.entity.Zzkj;
import melmetix.weekend.entity.ZzkjEjztList_sub;
import melmetix.weekend.entity.ZzkjKcxxList_sub;
import melmetix.weekend.entity.ZzkjYjztList;

/**
 * 周末开讲 首页
 */

public class WeekendHomeActivity extends AFBaseActivity2 {
    private Toolbar toolbar;
    private ImageView ivBack;
    private TextView tvTitle;//标题
    private AppBarLayout appBarLayout;
    private RelativeLayout rlWeekendLayout;
    private ImageView ivImage;
    private ImageView ivBottomBg;
    private LinearLayout rlSubscribeLayout;
    private SuperTextView tvSubscribe;
    private SuperTextView tvRenewSubscribe;
    private TextView tvColumnTitle;
    private TextView tvExpiryTime;
    private LinearLayout llDetailLayout;

    private CustomBanner<Yg_sub> cbAdvanceNotice;//预告内容

    private LinearLayout llLearningCourseLayout;//学习课程
    private LinearLayout llCourseListLayout;//课程列表
    private TabLayout tablayout;
    private RecyclerView rvWeekendLearning;
    private WeekendCourseAdapter weekendCourseAdapter;

    private LinearLayout llLearningToReviewLayout;//学有所思;
    private RecyclerView rvToReviewList;
    private WeekendToReviewAdapter weekendToReviewAdapter;
    private LinearLayout llWeekendLoadMoreReview;//点击加载更多

    private ArrayList<Wqhg_sub> wqhgSubsList;//学而有思复习
    private Zzkj zzkj;//正在开讲

    /**
     * Starts empty and is set when a tab is picked or on the first load. It is sent as the
     * "topicID" extra to the course play and search screens, so those screens get whatever topic
     * was active last.
     */
    private String topicID = "";//二级专栏ID
    /**
     * Null when the extra is absent. Each check calls TextUtils.isEmpty before equals, so a
     * missing extra falls through to the default branches.
     */
    private String zmkjType = "";//周末开讲类型 1:寒假十讲  0：周末开讲
    /**
     * -1 means no tab has been chosen yet. Because the field outlives the reload in onResume, the
     * user's last tab can be selected again after the tabs are rebuilt.
     */
    private int selectedPosition = -1;
    /**
     * Stays false while tabs are being rebuilt, so onTabSelected ignores the automatic selection
     * that TabLayout fires when the first tab is added to an empty strip.
     */
    private boolean isAddTab = false;
    /**
     * Cleared the first time tab 0 is the default and its courses are fetched directly instead of
     * through a tab selection.
     */
    private boolean isFirstLoad = true;
    /**
     * Only setFunctionPay changes this. A click on llDetailLayout opens the column description
     * only while it is false.
     */
    private boolean isFree = true; //是否是收费  true:免费


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        getIntentData();
        // On API 21 and up, content is laid out under a status bar painted in a theme color. The
        // color depends on zmkjType, which is why getIntentData runs first; older versions keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (!TextUtils.isEmpty(zmkjType) && zmkjType.equals("1")) {
                window.setStatusBarColor(Color.parseColor("#083A53"));
            } else {
                window.setStatusBarColor(Color.parseColor("#09c3dc"));
            }
        }
        // findView needs this layout inflated first, because every findViewById call in it reads
        // from this content view.
        setContentView(R.layout.activity_weekend_learning_home);
        findView();

    }

    private void getIntentData() {
        zmkjType = getIntent().getStringExtra("zmkjType");
    }

    private void findView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar returns it.
        // Home-as-up then sends taps to onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int maxScroll = appBarLayout.getTotalScrollRange();
                // Gives the collapse fraction: an offset of -150 with a scroll range of 300 yields
                // 0.5, and that fraction becomes the toolbar alpha.
                float percentage = (float) Math.abs(verticalOffset) / maxScroll;
                handleToolbar(percentage);
            }
        });
        ivBack = (ImageView) findViewById(R.id.ivBack);
        rlWeekendLayout = (RelativeLayout) findViewById(R.id.rlWeekendLayout);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivBottomBg = (ImageView) findViewById(R.id.ivBottomBg);

        rlSubscribeLayout = (LinearLayout) findViewById(R.id.rlSubscribeLayout);
        tvSubscribe = (SuperTextView) findViewById(R.id.tvSubscribe);
        tvSubscribe.setOnClickListener(onClickListener);
        tvRenewSubscribe = (SuperTextView) findViewById(R.id.tvRenewSubscribe);
        tvColumnTitle = (TextView) findViewById(R.id.tvColumnTitle);
        tvExpiryTime = (TextView) findViewById(R.id.tvExpiryTime);
        llDetailLayout = (LinearLayout) findViewById(R.id.llDetailLayout);
        llDetailLayout.setOnClickListener(onClickListener);

        cbAdvanceNotice = (CustomBanner) findViewById(R.id.cbAdvanceNotice);
        llLearningCourseLayout = (LinearLayout) findViewById(R.id.llLearningCourseLayout);
        llCourseListLayout = (LinearLayout) findViewById(R.id.llCourseListLayout);
        tablayout = (TabLayout) findViewById(R.id.tablayout);

        rvWeekendLearning = (RecyclerView) findViewById(R.id.rvWeekendLearning);
        rvWeekendLearning.setLayoutManager(new LinearLayoutManager(this));
        // The list does not dispatch nested scrolls of its own, so scrolling is left to the
        // container around it.
        rvWeekendLearning.setNestedScrollingEnabled(false);
        // The callback has two overloads. The one taking a course id opens the play screen and the
        // one without arguments opens search, and both pass the current topicID.
        weekendCourseAdapter = new WeekendCourseAdapter(this, new WeekendCourseAdapter.CallBack() {
            @Override
            public void onClick(String courseID) {
                //课程点击
                Intent intent = new Intent(WeekendHomeActivity.this, WeekendCoursePlayActivity.class);
                intent.putExtra("courseID", courseID);
                intent.putExtra("topicID", topicID);
                startActivity(intent);
            }

            @Override
            public void onClick() {
                //点击进入搜索界面
                Intent intent = new Intent(WeekendHomeActivity.this, WeekendSearchCourseActivity.class);
                intent.putExtra("topicID", topicID);
                startActivity(intent);

            }
        });
        rvWeekendLearning.setAdapter(weekendCourseAdapter);

        llLearningToReviewLayout = (LinearLayout) findViewById(R.id.llLearningToReviewLayout);

        rvToReviewList = (RecyclerView) findViewById(R.id.rvToReviewList);
        rvToReviewList.setLayoutManager(new LinearLayoutManager(this));
        weekendToReviewAdapter = new WeekendToReviewAdapter();
        rvToReviewList.setAdapter(weekendToReviewAdapter);

        llWeekendLoadMoreReview = (LinearLayout) findViewById(R.id.llWeekendLoadMoreReview);

        // "1" and "0" each set their own title, header image and colors; any other value leaves
        // the layout's defaults as they are.
        if (!TextUtils.isEmpty(zmkjType) && zmkjType.equals("1")) {
            tvTitle.setText("寒假10讲");
            ivImage.setImageResource(R.drawable.icon_weekend_winter_vacation_bg);
            rlWeekendLayout.setBackgroundColor(Color.parseColor("#E3F3F7"));
            llLearningToReviewLayout.setBackgroundColor(Color.parseColor("#3F7695"));
            toolbar.setBackgroundColor(Color.parseColor("#083A53"));
            ivBottomBg.setBackgroundColor(Color.parseColor("#3F7695"));

        } else if (!TextUtils.isEmpty(zmkjType) && zmkjType.equals("0")) {
            tvTitle.setText("周末开讲");
            ivImage.setImageResource(R.drawable.icon_weekend_top_bg);
            rlWeekendLayout.setBackgroundColor(Color.parseColor("#56BCE1"));
            toolbar.setBackgroundColor(Color.parseColor("#56BCE1"));
        }

        // Both this button and the toolbar's home item close the screen.
        ivBack.setOnClickListener(onClickListener);
        llWeekendLoadMoreReview.setOnClickListener(onClickListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is removed before each reload so that rebuilding the tabs does not trigger
        // course fetches. setWeekendHomePageInfo attaches it again once the tabs are about to be
        // added. Reloading on every resume also refreshes the subscription state after a return
        // from SubscribeActivity.
        tablayout.setOnTabSelectedListener(null);
        getWeekendLearningInfo();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivBack) {
                WeekendHomeActivity.this.finish();
            } else if (id == R.id.llWeekendLoadMoreReview) {
                //加载更多 跳转到学而有思列表
                Intent intent = new Intent(WeekendHomeActivity.this, WeekendSearchCourseActivity.class);
                // The review list screen gets the topic id of the first review item; with no items
                // the extra is left out.
                if (wqhgSubsList != null && wqhgSubsList.size() > 0) {
                    intent.putExtra("topicID", wqhgSubsList.get(0).get_ztid());
                }
                startActivity(intent);
            } else if (id == R.id.tvSubscribe) {
                Intent intentSubscribe = new Intent(WeekendHomeActivity.this, SubscribeActivity.class);
                intentSubscribe.putExtra("gnCode", "zmkj");
                startActivity(intentSubscribe);
            } else if (id == R.id.llDetailLayout) {
                // The detail row is made visible only in the paid branch of setFunctionPay, and
                // this check repeats that condition.
                if (!isFree) {
                    Intent intentWeekendDes = new Intent(WeekendHomeActivity.this, WeekendColumnDescriptionActivity.class);
                    startActivity(intentWeekendDes);
                }
            }
        }
    };
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Ignores selections before the home data arrives and while tabs are being added. The
            // tab position is used directly as an index into the topic list, so tabs must stay in
            // list order.
            if (zzkj == null || zzkj.get_zzkjEjztList() == null || !isAddTab) {
                return;
            }
            selectedPosition = tab.getPosition();
            topicID = zzkj.get_zzkjEjztList().get(tab.getPosition()).get_id();
            getWeekendLearningList(topicID);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void getWeekendLearningInfo() {
        // Reset here so that tab events cannot fetch courses until the new tab strip is complete.
        isAddTab = false;
        WeekendHomePage.InParam in = new WeekendHomePage.InParam();
        in.set_loginid(UserManagerUtil.getloginID());
        in.set_sfggb("1");
        WeekendHomePage.execute(in, new WeekendHomePage.ResultListener() {
            @Override
            public void onError(String s) {
                // The error text s is not used; the message shown is the one looked up for an
                // empty code.
                String msgCode = MelmeTixMsgCodeUtil.getMsgDetail(WeekendHomeActivity.this, "");
                Toast.makeText(WeekendHomeActivity.this, msgCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(WeekendHomePage.OutParam out) {
                // Success requires the isSuccess string to be exactly "true". In every other case,
                // a null response included, a message for the returned code or an empty code is
                // shown.
                if (out == null || out.get_isSuccess() == null || !out.get_isSuccess().equals("true")) {
                    String msgCode = MelmeTixMsgCodeUtil.getMsgDetail(WeekendHomeActivity.this, out == null ? "" : out.get_msgCode());
                    Toast.makeText(WeekendHomeActivity.this, msgCode, Toast.LENGTH_SHORT).show();
                } else {
                    setWeekendHomePageInfo(out);
                }
            }
        });
    }

    private void setWeekendHomePageInfo(WeekendHomePage.OutParam out) {
        //显示预告通知
        if (out.get_yg() != null && out.get_yg().size() > 0) {
            // Each banner page inflates the notice layout, and updateUI writes that page's notice
            // text into the TextView held by this creator.
            cbAdvanceNotice.setPages(new CustomBanner.ViewCreator<Yg_sub>() {
                TextView tvAdvanceNoticeContent;
                @Override
                public View createView(Context context, int position) {
                    View view = LayoutInflater.from(WeekendHomeActivity.this).inflate(R.layout.view_advance_notice_layout, null);
                    tvAdvanceNoticeContent = (TextView) view.findViewById(R.id.tvAdvanceNoticeContent);
                    return view;
                }

                @Override
                public void updateUI(Context context, View view, int position, Yg_sub copywriting) {
                    tvAdvanceNoticeContent.setText(copywriting.get_ygnr());
                }
            }, out.get_yg());
            // Pages turn automatically every 5000 ms only when there are two or more notices; a
            // single notice stays fixed.
            if (out.get_yg().size() > 1) {
                cbAdvanceNotice.setScroll(true);
                cbAdvanceNotice.startTurning(5000);

            } else {
                cbAdvanceNotice.setScroll(false);
                cbAdvanceNotice.stopTurning();
            }
        } else {
            cbAdvanceNotice.setVisibility(View.GONE);

        }
        if (out.get_zzkj() != null) {
            zzkj = out.get_zzkj();
            // Tabs are cleared before they are added again because this method runs after every
            // resume.
            tablayout.removeAllTabs();
            ArrayList<ZzkjEjztList_sub> _ejztList = zzkj.get_zzkjEjztList();
            if (_ejztList != null && _ejztList.size() > 0) {
                llCourseListLayout.setBackgroundResource(R.drawable.shape_support_bottom_left_right_circle_corner_bg);
                // The default tab is the last topic whose sfmr equals "1", or 0 if none matches.
                // For example, with three topics and the second one marked, the default is 1.
                int _selectPosition = 0;
                // The listener is attached before tabs are added, and isAddTab is still false
                // here. The selection TabLayout makes on the first addTab therefore reaches
                // onTabSelected but returns early.
                tablayout.setOnTabSelectedListener(onTabSelectedListener);
                for (int i = 0; i < _ejztList.size(); i++) {
                    ZzkjEjztList_sub zzkjEjztList_sub = _ejztList.get(i);
                    if (zzkjEjztList_sub.get_sfmr() != null && zzkjEjztList_sub.get_sfmr().equals("1")) {
                        _selectPosition = i;
                    }
                    tablayout.addTab(tablayout.newTab().setText(zzkjEjztList_sub.get_ztmc()));
                }
                if (!isAddTab) {
                    isAddTab = true;
                }
                // There are three cases. A stored position that differs from the default is
                // selected again, and the listener fetches its courses. On the first load with
                // default 0, tab 0 is already selected by addTab, so select would only count as a
                // reselect; the courses are fetched directly instead. In every other case the
                // default tab is selected.
                if (selectedPosition != -1 && selectedPosition != _selectPosition) {
                    tablayout.getTabAt(selectedPosition).select();
                } else if (isFirstLoad && _selectPosition == 0) {
                    isFirstLoad = false;
                    if (zzkj != null && zzkj.get_zzkjEjztList() != null) {
                        selectedPosition = 0;
                        topicID = zzkj.get_zzkjEjztList().get(0).get_id();
                    }
                    getWeekendLearningList(topicID);
                } else {
                    tablayout.getTabAt(_selectPosition).select();
                }


            } else {
                // With no topic tabs, the tab strip is hidden and the course list from the
                // response is shown directly, provided both the first-level topic and its course
                // list exist. Otherwise the whole course section is hidden.
                llCourseListLayout.setBackgroundResource(R.drawable.shape_support_circle_corner_write_bg);
                //只显示单讲内容
                ZzkjYjztList zzkjYjzt = zzkj.get_zzkjYjztList();
                if (zzkjYjzt != null && zzkj.get_zzkjKcxxList() != null && zzkj.get_zzkjKcxxList().size() > 0) {
                    tablayout.setVisibility(View.GONE);
                    weekendCourseAdapter.add(zzkj.get_zzkjKcxxList());

                } else {
                    llLearningCourseLayout.setVisibility(View.GONE);
                }
            }


        } else {
            llLearningCourseLayout.setVisibility(View.GONE);
        }


        //学而有思
        if (out.get_wqhg() != null && out.get_wqhg().size() > 0) {
            // 显示学而有思
            //显示查看更多的按钮
            wqhgSubsList = out.get_wqhg();
            // The load-more row appears only with two or more review items; a single item hides
            // it.
            if (out.get_wqhg().size() < 2) {
                llWeekendLoadMoreReview.setVisibility(View.GONE);
            } else {
                llWeekendLoadMoreReview.setVisibility(View.VISIBLE);
            }
            weekendToReviewAdapter.add(out.get_wqhg());
        } else {
            llLearningToReviewLayout.setVisibility(View.GONE);
        }

        // Runs after every successful home-page load, whatever sections ended up visible, so the
        // subscription panel is refreshed on each resume.
        functionPay();


    }

    /**
     * 获取周末开讲二级专栏的视频
     */
    private void getWeekendLearningList(String ztID) {
        // Each returned item is copied field by field into ZzkjKcxxList_sub, the type the course
        // adapter already takes from the home-page response.
        GetSecondTopicCourses.InParam in = new GetSecondTopicCourses.InParam();
        in.set_ztid(ztID);
        GetSecondTopicCourses.execute(in, new GetSecondTopicCourses.ResultListener() {
            @Override
            public void onError(String s) {
                String msgCode = MelmeTixMsgCodeUtil.getMsgDetail(WeekendHomeActivity.this, "");
                Toast.makeText(WeekendHomeActivity.this, msgCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetSecondTopicCourses.OutParam out) {
                // Unlike the home-page call, a successful response whose data is null also counts
                // as a failure and only shows a message.
                if (out == null || out.get_isSuccess() == null || !out.get_isSuccess().equals("true") || out.get_data() == null) {
                    String msgCode = MelmeTixMsgCodeUtil.getMsgDetail(WeekendHomeActivity.this, out == null ? "" : out.get_msgCode());
                    Toast.makeText(WeekendHomeActivity.this, msgCode, Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<ZzkjKcxxList_sub> arrayList = new ArrayList<>();
                    for (int i = 0; i < out.get_data().size(); i++) {
                        GetSecondTopicCourses.Data_sub data_sub = out.get_data().get(i);
                        ZzkjKcxxList_sub model = new ZzkjKcxxList_sub();
                        model.set_id(data_sub.get_id());
                        model.set_kcbt(data_sub.get_kcbt());
                        model.set_kcfm(data_sub.get_kcfm());
                        model.set_kclx(data_sub.get_kclx());
                        model.set_lsjj(data_sub.get_lsjj());
                        model.set_sfkbf(data_sub.get_sfkbf());
                        model.set_zjls(data_sub.get_zjls());
                        model.set_datetime(data_sub.get_datetime());
                        arrayList.add(model);
                    }

                    weekendCourseAdapter.add(arrayList);
                }
            }
        });
    }

    /**
     * 获取周末开讲功能权限
     */
    private void functionPay() {
        FunctionPay.InParam inParam = new FunctionPay.InParam();
        // Uses the same code, "zmkj", that the subscribe button passes to SubscribeActivity.
        inParam.set_gncode("zmkj");
        inParam.set_loginid(UserManagerUtil.getloginID());
        FunctionPay.execute(inParam, new FunctionPay.ResultListener() {
            @Override
            public void onError(String s) {
                String msgDetail = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msgDetail, Toast.LENGTH_SHORT).show();
                // If the permission check fails, the subscription panel is hidden rather than left
                // in its layout state.
                rlSubscribeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(FunctionPay.OutParam out) {
                if (out == null || out.get_isSuccess() == null || !out.get_isSuccess().equals("true") || out.get_data() == null) {
                    String msgDetail = MelmeTixMsgCodeUtil.getMsgDetail(mContext, (out == null ? "" : out.get_msgCode()));
                    Toast.makeText(mContext, msgDetail, Toast.LENGTH_SHORT).show();
                    rlSubscribeLayout.setVisibility(View.GONE);
                } else {
                    setFunctionPay(out.get_data());
                }
            }
        });
    }


    private void setFunctionPay(FunctionPay.Data data) {
        // The check is on sfsf, where "0" is the free branch and "1" the paid branch. Any other
        // value changes no view and leaves isFree as it was.
        if (data.get_sfsf().equals("0")) {
            //免费
            isFree = true;
            // In the free branch the panel appears only when dqsj holds text, and it then shows
            // the expiry time after a fixed label.
            if (TextUtils.isEmpty(data.get_dqsj())) {
                //隐藏整个界面
                rlSubscribeLayout.setVisibility(View.GONE);
            } else {
                rlSubscribeLayout.setVisibility(View.VISIBLE);
                tvColumnTitle.setText("恭喜！你已成功订阅此专栏");
                tvExpiryTime.setText("到期时间: " + data.get_dqsj());

                // Both branches hide the subscribe button and detail row and show the expiry time.
                // The only difference is whether the renew button is visible. INVISIBLE keeps the
                // buttons' space in the row.
                if ("1".equals(data.get_sfxf())) {
                    tvSubscribe.setVisibility(View.INVISIBLE);
                    tvRenewSubscribe.setVisibility(View.VISIBLE);
                    llDetailLayout.setVisibility(View.GONE);
                    tvExpiryTime.setVisibility(View.VISIBLE);
                } else {
                    tvSubscribe.setVisibility(View.INVISIBLE);
                    tvRenewSubscribe.setVisibility(View.INVISIBLE);
                    llDetailLayout.setVisibility(View.GONE);
                    tvExpiryTime.setVisibility(View.VISIBLE);
                }

            }
        } else if (data.get_sfsf().equals("1")) {
            //收费
            rlSubscribeLayout.setVisibility(View.VISIBLE);
            // Once false, taps on llDetailLayout open the column description screen.
            isFree = false;
            tvColumnTitle.setText("该栏目为付费专栏，请订阅后参与~");
            llDetailLayout.setVisibility(View.VISIBLE);
            tvExpiryTime.setVisibility(View.GONE);

            //体验价弹框
            if (!data.get_tyjh().equals("0")) {
                // The dialog opens only when tyjh is exactly "1", with the title and text from
                // tysmbt and tysmnr. Since this runs after each resume reload, it can show again
                // each time while the response keeps "1".
                if (data.get_tyjh().equals("1")) {
                    //可以体验价  体验价的标题和内容显示要看接口返回
                    showPaperExperienceDialog(data.get_tysmbt(), data.get_tysmnr());

                }
            }

        }
    }

    private void showPaperExperienceDialog(String tybt, String tysm) {
        VideoExperienceDialog paperExperienceDialog = VideoExperienceDialog.getInstance(tybt, tysm);
        // The dialog is shown only if it is not already added and the activity is not finishing.
        // An IllegalStateException from show is caught and ignored, so the screen carries on
        // without the dialog.
        if (!paperExperienceDialog.isAdded() && !isFinishing()) {
            try {
                paperExperienceDialog.show(getSupportFragmentManager(), "VideoExperienceDialog");
            } catch (IllegalStateException e) {

            }
        }
    }


    /**
     * 根据百分比改变颜色透明度
     */
    private void handleToolbar(float percentage) {
        // Each offset change starts a 200 ms alpha animation toward the new collapse fraction.
        startAlphaToolbar(toolbar, ALPHA_ANIMATIONS_DURATION, percentage);
    }

    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    float start = 0;

    public void startAlphaToolbar(View v, long duration, float percentage) {
        // The animation runs from the last fraction to the new one, and setFillAfter keeps the
        // final alpha. Storing the fraction in start lets the next call continue from there: 0 to
        // 0.5, then 0.5 to 1.0.
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, percentage);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
        start = percentage;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen; super still receives the item afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
