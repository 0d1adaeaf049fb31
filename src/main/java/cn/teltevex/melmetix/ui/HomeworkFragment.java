/*
 * Builds the home screen from two server calls and routes taps on its sections to the matching
 * activities. onCreateView inflates the layout only once and caches it in homeView, binds the
 * views and their click listener in findView, loads the notice ticker through getNotice, and may
 * show the parent-binding dialog. onResume calls getHomePageFullInfo on every resume. setHomeInfo
 * stores each returned section in a field and swaps that section's detail and empty layouts.
 * onClickListener later reads those same fields to decide whether to open an activity and which
 * extras to pass. TyMessageManager gets the unread badge views in findView and is asked for badge
 * data only after a successful load.
 */
package cn.teltevex.melmetix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.RoundedImageView;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.TyWebActivity;
import cn.teltevex.appsupport.ui.widget.BindingParentGxDialog;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.appsupport.ui.widget.VerticalTextView;
import cn.teltevex.appsupport.ui.widget.banner.CustomBanner;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.resource.ui.ResourceListActivity;
import cn.teltevex.melmetix.thousandthtest.ui.ThousandthTestHomeActivity;
import cn.teltevex.melmetix.ui.academictest.ChapterDirectoryActivity;
import cn.teltevex.melmetix.ui.academictest.PaperDesActivity;
import cn.teltevex.melmetix.ui.consultation.HelpEachOtherActivity;
import cn.teltevex.melmetix.ui.consultation.QuestionDetailActivity;
import cn.teltevex.melmetix.ui.homework.FileHomeworkActivity;
import cn.teltevex.melmetix.ui.homework.HomeworkListActivity;
import cn.teltevex.melmetix.ui.homework.PaperHomeworkActivity;
import cn.teltevex.melmetix.ui.my.MineClassActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoChapterDirectoryActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;
import cn.teltevex.melmetix.waityou.ui.WaitYouDoQuestionHomeActivity;
import cn.teltevex.melmetix.weekend.ui.WeekendHomeActivity;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassListForS;
import melmetix.homePage.api.GetHomePageFullInfo;
import melmetix.homePage.api.GetNoticeList;
import melmetix.homePage.entity.Dnlzt;
import melmetix.homePage.entity.Gglist_sub;
import melmetix.homePage.entity.Hxbz;
import melmetix.homePage.entity.Qfjc;
import melmetix.homePage.entity.Spzx;
import melmetix.homePage.entity.Xycs;
import melmetix.homePage.entity.Zmkj;
import melmetix.homePage.entity.Zy;
import melmetix.homePage.entity.Zyzx;
import melmetix.login.api.GetUserInfo;
import melmetix.login.entity.XsjzglList_sub;

/**
 * Section fields stay null until the first successful home-page load, and the click handlers check
 * them before building intents.
 */
public class HomeworkFragment extends AFFragment {
    /**
     * Every badge view is handed to the TyMessageManager singleton in findView; this fragment only
     * registers them and never sets their state itself.
     */
    private TyUnReadView ivHomeworkUnRead, ivNewHomeworkUnRead, ivQianFenJianCeUnRead, ivHelpEachOtherUnRead, ivHelpEachOtherUnRead2, ivHelpEachOtherUnRead3, ivHomeworkUnRead2;
    /**
     * Most sections come as a pair: a detail layout and a "no…" placeholder layout. setHomeInfo
     * and goneLayout keep exactly one of each pair visible.
     */
    private RelativeLayout rlNoticeLayout, rlHomeworkDetailLayout, rlNoHomeworkLayout, rlNoVideoLayout, rlEndTimeLayout, rlNoEndTimeLayout, rlNoPaperLayout,
            rlClassLayout, rlNoHelpLayout, rlResourceCenter, llWeekendLearning, rlWeekendLearning2, rlWaitDoQuestionLayout, rlWaitDoQuestionLayout2, rlQianFenJianCeLayout, rlQianFenJianCeLayout2;
    /**
     * A layout and its "2" twin open the same activity but log different MobclickAgent event
     * names, so a tap records which of the two entry points was used.
     */
    private LinearLayout llHomeworkLayout,llHomeworkLayout2, llVedioLayout, llTestLayout, llHelpLayout, llVideoLearningLayout,llVideoLearningLayout2, llAcademicTestLayout,llAcademicTestLayout2,
            llHelpEachOtherLayout,llHelpEachOtherLayout2;
    private VerticalTextView tvNoticeContent;
    private TextView tvHomeworkName, tvVideoName, tvPaperName, tvQuestionContent, tvClassName, tvWeeklendLearningTip, tvWaitYouDoQuestionTip;
    private TextView tvYearMonth, tvHourMinute,tvQianFenJianCeTip;
    private ImageView ivVideoThumbnails, ivWeekendBg, ivFreeWeekend, ivQianFenFree, tvFreeWait;
    /**
     * Cached across view re-creation. onDestroyView detaches it from its parent so that the next
     * onCreateView can return the same instance.
     */
    private View homeView;
    /**
     * Read in onCreateView, which runs before onResume, so getHomePageFullInfo always sees it set
     * for the current view.
     */
    private String userType;
    /**
     * Each of these section fields is replaced wholesale, including by null, every time
     * setHomeInfo runs.
     */
    private Zy homework;//HomePageFullInfo 接口返回； 作业信息
    private Spzx videoLearning;//HomePageFullInfo 接口返回； 视频信息
    private Xycs academicTest;//HomePageFullInfo 接口返回； 试卷信息
    private Hxbz helpEachOther;//HomePageFullInfo 接口返回； 互相帮助信息
    private Zyzx zyzx;//HomePageFullInfo 接口返回； 资源信息
    private Zmkj zmkj;// HomePageFullInfo 接口返回；周末开讲信息
    private Qfjc qfjc;// HomePageFullInfo 接口返回；千分检测
    private Dnlzt dnlzt; //HomePageFullInfo 接口返回；等你来做题
    private List<Gglist_sub> ggList;//HomePageFullInfo 接口返回；广告图片
    private CustomBanner<Gglist_sub> cbAdvertisement;
    /**
     * Set to true once the dialog has been shown. It stops a second dialog from this fragment
     * instance when onCreateView runs again for a recreated view.
     */
    private boolean showBindParentGxDialog = false;
    /**
     * Stays null until getNotice succeeds, and while it is null a tap on rlNoticeLayout does
     * nothing. Declaring it as an ArrayList lets it go straight into an Intent extra.
     */
    private ArrayList<GetNoticeList.Data_sub> noticeList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned. It must have been detached in onDestroyView,
        // or adding it to the new container would fail.
        if(homeView == null){
            homeView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        userType = UserManagerUtil.getUserType();
        findView(homeView);
        // The notices load here, once per view creation, unlike the home-page data, which reloads
        // on every resume.
        getNotice();
        GetUserInfo.Data data = UserManagerUtil.getUserInfo();
        // Uses the cached user info. When that info is null, no dialog logic runs at all.
        showBindParentGxDialog(data);
        return homeView;
    }

    /**
     * Every other method that touches a view field relies on this lookup having run first. It also
     * attaches the shared click listener and registers the unread badges.
     */
    private void findView(View view) {
        cbAdvertisement = (CustomBanner) view.findViewById(R.id.cbAdvertisement);
        rlNoticeLayout = (RelativeLayout) view.findViewById(R.id.rlNoticeLayout);
        tvNoticeContent = (VerticalTextView) view.findViewById(R.id.tvNoticeContent);
        llHomeworkLayout = (LinearLayout) view.findViewById(R.id.llHomeworkLayout);
        llHomeworkLayout2= (LinearLayout) view.findViewById(R.id.llHomeworkLayout2);
        rlHomeworkDetailLayout = (RelativeLayout) view.findViewById(R.id.rlHomeworkDetailLayout);
        rlNoHomeworkLayout = (RelativeLayout) view.findViewById(R.id.rlNoHomeworkLayout);
        rlEndTimeLayout = (RelativeLayout) view.findViewById(R.id.rlEndTimeLayout);
        rlNoEndTimeLayout = (RelativeLayout) view.findViewById(R.id.rlNoEndTimeLayout);
        tvHomeworkName = (TextView) view.findViewById(R.id.tvHomeworkName);
        tvYearMonth = (TextView) view.findViewById(R.id.tvYearMonth);
        tvHourMinute = (TextView) view.findViewById(R.id.tvHourMinute);
        llVideoLearningLayout = (LinearLayout) view.findViewById(R.id.llVideoLearningLayout);
        llVideoLearningLayout2=(LinearLayout) view.findViewById(R.id.llVideoLearningLayout2);
        llVedioLayout = (LinearLayout) view.findViewById(R.id.llVedioLayout);
        rlNoVideoLayout = (RelativeLayout) view.findViewById(R.id.rlNoVideoLayout);
        ivVideoThumbnails = (ImageView) view.findViewById(R.id.ivVideoThumbnails);
        tvVideoName = (TextView) view.findViewById(R.id.tvVideoName);
        llAcademicTestLayout = (LinearLayout) view.findViewById(R.id.llAcademicTestLayout);
        llAcademicTestLayout2= (LinearLayout) view.findViewById(R.id.llAcademicTestLayout2);
        llTestLayout = (LinearLayout) view.findViewById(R.id.llTestLayout);
        rlNoPaperLayout = (RelativeLayout) view.findViewById(R.id.rlNoPaperLayout);
        tvPaperName = (TextView) view.findViewById(R.id.tvPaperName);
        llHelpEachOtherLayout = (LinearLayout) view.findViewById(R.id.llHelpEachOtherLayout);
        llHelpEachOtherLayout2 = (LinearLayout) view.findViewById(R.id.llHelpEachOtherLayout2);
        llHelpLayout = (LinearLayout) view.findViewById(R.id.llHelpLayout);
        rlNoHelpLayout = (RelativeLayout) view.findViewById(R.id.rlNoHelpLayout);
        tvQuestionContent = (TextView) view.findViewById(R.id.tvQuestionContent);
        rlResourceCenter = (RelativeLayout) view.findViewById(R.id.rlResourceCenter);
        rlClassLayout = (RelativeLayout) view.findViewById(R.id.rlClassLayout);
        tvClassName = (TextView) view.findViewById(R.id.tvClassName);
        llWeekendLearning = (RelativeLayout) view.findViewById(R.id.llWeekendLearning);
        rlWeekendLearning2 = (RelativeLayout) view.findViewById(R.id.rlWeekendLearning2);
        ivWeekendBg = (ImageView) view.findViewById(R.id.ivWeekendBg);
        ivFreeWeekend = (ImageView) view.findViewById(R.id.ivFreeWeekend);
        tvWeeklendLearningTip = (TextView) view.findViewById(R.id.tvWeeklendLearningTip);
        rlWaitDoQuestionLayout = (RelativeLayout) view.findViewById(R.id.rlWaitDoQuestionLayout);
        rlWaitDoQuestionLayout2 = (RelativeLayout) view.findViewById(R.id.rlWaitDoQuestionLayout2);
        tvWaitYouDoQuestionTip = (TextView) view.findViewById(R.id.tvWaitYouDoQuestionTip);
        tvFreeWait = (ImageView) view.findViewById(R.id.tvFreeWait);
        rlQianFenJianCeLayout = (RelativeLayout) view.findViewById(R.id.rlQianFenJianCeLayout);
        rlQianFenJianCeLayout2 = (RelativeLayout) view.findViewById(R.id.rlQianFenJianCeLayout2);
        tvQianFenJianCeTip = (TextView) view.findViewById(R.id.tvQianFenJianCeTip);
        ivQianFenFree = (ImageView) view.findViewById(R.id.ivQianFenFree);
        ivHomeworkUnRead = (TyUnReadView) view.findViewById(R.id.ivHomeworkUnRead);
        ivHomeworkUnRead2= (TyUnReadView) view.findViewById(R.id.ivHomeworkUnRead2);
        ivNewHomeworkUnRead = (TyUnReadView) view.findViewById(R.id.ivNewHomeworkUnRead);
        ivQianFenJianCeUnRead = (TyUnReadView) view.findViewById(R.id.ivQianFenJianCeUnRead);
        ivHelpEachOtherUnRead = (TyUnReadView) view.findViewById(R.id.ivHelpEachOtherUnRead);
        ivHelpEachOtherUnRead2 = (TyUnReadView) view.findViewById(R.id.ivHelpEachOtherUnRead2);
        ivHelpEachOtherUnRead3 = (TyUnReadView) view.findViewById(R.id.ivHelpEachOtherUnRead3);

        // All clickable sections share one listener, which branches on the view id. A new
        // clickable layout needs both a line here and a case in onClickListener.
        rlNoticeLayout.setOnClickListener(onClickListener);
        llHomeworkLayout.setOnClickListener(onClickListener);
        llHomeworkLayout2.setOnClickListener(onClickListener);
        rlHomeworkDetailLayout.setOnClickListener(onClickListener);
        llVideoLearningLayout.setOnClickListener(onClickListener);
        llVideoLearningLayout2.setOnClickListener(onClickListener);
        llVedioLayout.setOnClickListener(onClickListener);
        llAcademicTestLayout.setOnClickListener(onClickListener);
        llAcademicTestLayout2.setOnClickListener(onClickListener);
        llTestLayout.setOnClickListener(onClickListener);
        llHelpEachOtherLayout.setOnClickListener(onClickListener);
        llHelpEachOtherLayout2.setOnClickListener(onClickListener);
        llHelpLayout.setOnClickListener(onClickListener);
        rlClassLayout.setOnClickListener(onClickListener);
        rlResourceCenter.setOnClickListener(onClickListener);
        llWeekendLearning.setOnClickListener(onClickListener);
        rlWeekendLearning2.setOnClickListener(onClickListener);
        rlWaitDoQuestionLayout.setOnClickListener(onClickListener);
        rlWaitDoQuestionLayout2.setOnClickListener(onClickListener);
        rlQianFenJianCeLayout.setOnClickListener(onClickListener);
        rlQianFenJianCeLayout2.setOnClickListener(onClickListener);
        //注册红点
        TyMessageManager.getInstance().setUnReadViewHomework(ivHomeworkUnRead);
        TyMessageManager.getInstance().setUnReadViewHomework2(ivHomeworkUnRead2);
        TyMessageManager.getInstance().setUnReadViewNewHomework(ivNewHomeworkUnRead);
        TyMessageManager.getInstance().setUnReadViewQianFenJianCe(ivQianFenJianCeUnRead);
        TyMessageManager.getInstance().setUnReadViewHelpEachOtherFeedback1(ivHelpEachOtherUnRead);
        TyMessageManager.getInstance().setUnReadViewHelpEachOtherFeedback2(ivHelpEachOtherUnRead2);
        TyMessageManager.getInstance().setUnReadViewHelpEachOtherFeedback3(ivHelpEachOtherUnRead3);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeworkFragment"); //统计页面
        if(tvNoticeContent != null){
            tvNoticeContent.startAutoScroll(); //开启公告滚动
        }
        // Because this runs on every resume, the sections refresh after the user returns from any
        // activity launched by onClickListener.
        getHomePageFullInfo();//获取首页信息
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeworkFragment");
    }
    /**
     * Sends the login id plus a flag derived from userType, then either fills the sections from
     * the result or falls back to the empty placeholders.
     */
    private void getHomePageFullInfo(){
        GetHomePageFullInfo.InParam param = new GetHomePageFullInfo.InParam();
        param.set_loginid(UserManagerUtil.getloginID());
        // Example: userType "02" sends "0". Any other value, including null, sends "1". The null
        // check comes first so that equals is never called on null.
        param.set_sfls(userType != null && userType.equals("02")? "0" : "1") ;
        GetHomePageFullInfo.execute(param, new GetHomePageFullInfo.ResultListener() {
            @Override
            public void onError(String e) {
                // The error path only logs and shows placeholders. It shows no toast and does not
                // check isAdded before touching the views.
                Logger.getLogger().e("获取首页数据失败：" + e.toString());
                goneLayout();
            }

            @Override
            public void onSuccess(GetHomePageFullInfo.OutParam result) {
                // isAdded guards against a reply that arrives after the fragment has been
                // detached. setHomeInfo calls getResources and getContext, which need an attached
                // fragment.
                if(result != null && isAdded()){
                    setHomeInfo(result);
                    // Runs after setHomeInfo, which may just have passed the current homework's
                    // get_zytjid to the manager for the new-homework badge.
                    TyMessageManager.getInstance().getMessage();//获取红点信息
                }else{
                    // A null result also falls back to placeholders. The toast appears only while
                    // attached, because it needs a context.
                    goneLayout();
                    if(isAdded()){
                        Toast.makeText(HomeworkFragment.this.getContext(), R.string.Failed_to_get_home_info , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //隐藏首页布局
    private void goneLayout() {
        rlHomeworkDetailLayout.setVisibility(View.GONE);
        rlNoHomeworkLayout.setVisibility(View.VISIBLE);
        llVedioLayout.setVisibility(View.GONE);
        rlNoVideoLayout.setVisibility(View.VISIBLE);
        llTestLayout.setVisibility(View.GONE);
        rlNoPaperLayout.setVisibility(View.VISIBLE);
        llHelpLayout.setVisibility(View.GONE);
        rlNoHelpLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 设置首页信息
     */
    private void setHomeInfo(GetHomePageFullInfo.OutParam result){
        homework = result.get_zy();
        videoLearning = result.get_spzx();
        helpEachOther = result.get_hxbz();
        academicTest = result.get_xycs();
        zyzx = result.get_zyzx();
        zmkj = result.get_zmkj();
        qfjc = result.get_qfjc();
        dnlzt = result.get_dnlzt();
        ggList = result.get_gglist();
        // Homework counts as present only when get_zybt is non-empty. An object with an empty
        // title shows the no-homework placeholder.
        if(homework != null && !TextUtils.isEmpty(homework.get_zybt())){
            rlNoHomeworkLayout.setVisibility(View.GONE);
            rlHomeworkDetailLayout.setVisibility(View.VISIBLE);
            tvHomeworkName.setText(homework.get_zybt());
            // Tells the manager which homework the new-homework badge refers to, so
            // onClickListener can later clear that same id.
            TyMessageManager.getInstance().setUnReadViewNewHomeworkBusinessID(homework.get_zytjid());//注册新作业红点信息
            // With a deadline, the one get_zyjzsj string is formatted twice by DateUtil into the
            // two date views. Without one, rlNoEndTimeLayout replaces them.
            if(!TextUtils.isEmpty(homework.get_zyjzsj())){
                rlEndTimeLayout.setVisibility(View.VISIBLE);
                rlNoEndTimeLayout.setVisibility(View.GONE);
                tvYearMonth.setText(DateUtil.getFormatString(homework.get_zyjzsj()));
                tvHourMinute.setText(DateUtil.getFormatString2(homework.get_zyjzsj()));
            }else{
                rlEndTimeLayout.setVisibility(View.GONE);
                rlNoEndTimeLayout.setVisibility(View.VISIBLE);
            }
        }else{
            rlNoHomeworkLayout.setVisibility(View.VISIBLE);
            rlHomeworkDetailLayout.setVisibility(View.GONE);
        }

        if(videoLearning != null && !TextUtils.isEmpty(videoLearning.get_spmc())){
            rlNoVideoLayout.setVisibility(View.GONE);
            llVedioLayout.setVisibility(View.VISIBLE);
            // The thumbnail URL is the file server address with get_sptp appended directly. No
            // separator is inserted, so any slash must already be in one of the two parts.
            ImageLoader.loadVideoImageBig(getContext(), MyUtil.getFileServerAddress() +videoLearning.get_sptp(), ivVideoThumbnails);
            tvVideoName.setText(videoLearning.get_spmc());
        }else{
            rlNoVideoLayout.setVisibility(View.VISIBLE);
            llVedioLayout.setVisibility(View.GONE);
        }

        // The help block is keyed on get_fbnr being non-empty, and the same text is shown as the
        // question content.
        if(helpEachOther != null && !TextUtils.isEmpty(helpEachOther.get_fbnr())){
            llHelpLayout.setVisibility(View.VISIBLE);
            rlNoHelpLayout.setVisibility(View.GONE);
            tvQuestionContent.setText(helpEachOther.get_fbnr());
        }else{
            llHelpLayout.setVisibility(View.GONE);
            rlNoHelpLayout.setVisibility(View.VISIBLE);
        }

        // The paper block is keyed on get_sjbt being non-empty. onClickListener's llTestLayout
        // case only checks academicTest for null.
        if(academicTest != null && !TextUtils.isEmpty(academicTest.get_sjbt())){
            rlNoPaperLayout.setVisibility(View.GONE);
            llTestLayout.setVisibility(View.VISIBLE);
            tvPaperName.setText(academicTest.get_sjbt());
        }else{
            rlNoPaperLayout.setVisibility(View.VISIBLE);
            llTestLayout.setVisibility(View.GONE);
        }

         // When zmkj is null or its type is empty, this whole block is skipped and the background,
         // tip and free badge keep their previous state. Type "1" picks the winter drawable; any
         // other non-empty type picks the default.
         if(zmkj != null && !TextUtils.isEmpty(zmkj.get_zmkjlx())){
             if(zmkj.get_zmkjlx().equals("1")){
                 ivWeekendBg.setImageResource(R.drawable.icon_home_weekend_winter10);//寒假
             }else{
                 ivWeekendBg.setImageResource(R.drawable.icon_home_weekend);
             }
             // A tip containing the literal 限时免费 gets the framed background plus padding_2 on all
             // four sides. Other tips get the plain shape, but the padding is not reset, so it
             // persists from an earlier framed tip.
             if( zmkj.get_ggy() != null){
                 if(zmkj.get_ggy().contains("限时免费")){
                     int padding = getResources().getDimensionPixelSize(R.dimen.padding_2);
                     tvWeeklendLearningTip.setText(zmkj.get_ggy());
                     tvWeeklendLearningTip.setBackgroundResource(R.drawable.shape_support_write_rectangle_bg);
                     tvWeeklendLearningTip.setPadding(padding,padding,padding,padding);
                 }else{
                     tvWeeklendLearningTip.setBackgroundResource(R.drawable.shape_support_write_rectangle_no_bg);
                     tvWeeklendLearningTip.setText(zmkj.get_ggy());
                 }
             }
             // The badge rule is three-way: "1" shows it, "2" hides it, and null or any other
             // value leaves its visibility unchanged.
             if(zmkj.get_sfmf() != null && zmkj.get_sfmf().equals("1") ){
                 ivFreeWeekend.setVisibility(View.VISIBLE);
             }else if(zmkj.get_sfmf() != null && zmkj.get_sfmf().equals("2")){
                 ivFreeWeekend.setVisibility(View.GONE);
             }
        }
         // Unlike the weekend block, this one is keyed only on get_ggy being non-null. The tip
         // styling and the three-way free-badge rule are the same.
         if(qfjc != null && qfjc.get_ggy() != null){
             if(qfjc.get_ggy().contains("限时免费")){
                 int padding = getResources().getDimensionPixelSize(R.dimen.padding_2);
                 tvQianFenJianCeTip.setText(qfjc.get_ggy());
                 tvQianFenJianCeTip.setBackgroundResource(R.drawable.shape_support_write_rectangle_bg);
                 tvQianFenJianCeTip.setPadding(padding,padding,padding,padding);
             }else{
                 tvQianFenJianCeTip.setBackgroundResource(R.drawable.shape_support_write_rectangle_no_bg);
                 tvQianFenJianCeTip.setText(qfjc.get_ggy());
             }
             if(qfjc.get_sfmf() != null && qfjc.get_sfmf().equals("1") ){
                 ivQianFenFree.setVisibility(View.VISIBLE);
             }else if(qfjc.get_sfmf() != null && qfjc.get_sfmf().equals("2")){
                 ivQianFenFree.setVisibility(View.GONE);
             }
         }

         // Same pattern again for dnlzt, with tvFreeWait as the free badge.
         if(dnlzt != null && dnlzt.get_ggy() != null){
             if(dnlzt.get_ggy().contains("限时免费")){
                 int padding = getResources().getDimensionPixelSize(R.dimen.padding_2);
                 tvWaitYouDoQuestionTip.setText(dnlzt.get_ggy());
                 tvWaitYouDoQuestionTip.setBackgroundResource(R.drawable.shape_support_write_rectangle_bg);
                 tvWaitYouDoQuestionTip.setPadding(padding,padding,padding,padding);
             }else{
                 tvWaitYouDoQuestionTip.setBackgroundResource(R.drawable.shape_support_write_rectangle_no_bg);
                 tvWaitYouDoQuestionTip.setText(dnlzt.get_ggy());
             }
             if(dnlzt.get_sfmf() != null && dnlzt.get_sfmf().equals("1") ){
                 tvFreeWait.setVisibility(View.VISIBLE);
             }else if(dnlzt.get_sfmf() != null && dnlzt.get_sfmf().equals("2")){
                 tvFreeWait.setVisibility(View.GONE);
             }
         }
        // The class name comes from UserManagerUtil's stored class, not from this result. When
        // that class is null, the previous text stays.
        GetClassListForS.Data_sub joinSjClass = UserManagerUtil.getJoinSjClassInfo();
        if(joinSjClass != null) {
            tvClassName.setText(joinSjClass.get_bjmc());
        }
        // The banner shows only for a non-null, non-empty list. Otherwise it is hidden, but its
        // earlier pages and timer are not touched here.
        if(ggList != null && ggList.size() > 0){
            cbAdvertisement.setVisibility(View.VISIBLE);
            // createView inflates a page and keeps its two image views in the creator's fields.
            // updateUI then writes to those fields rather than looking the views up from its view
            // argument.
            cbAdvertisement.setPages(new CustomBanner.ViewCreator<Gglist_sub>() {
                RoundedImageView ivImage;
                ImageView ivFree;
                @Override
                public View createView(Context context, int position) {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_home_gg_custom_banner, null);
                    ivImage = (RoundedImageView) view.findViewById(R.id.ivImage);
                    ivFree = (ImageView) view.findViewById(R.id.ivFree);
                    return view;
                }

                @Override
                public void updateUI(Context context, View view, int position, Gglist_sub data) {
                    // Unlike the section badges, this one is reset on every update. It is visible
                    // only for get_sfmf "1"; empty or any other value hides it.
                    if(!TextUtils.isEmpty(data.get_sfmf()) && data.get_sfmf().equals("1")){
                        ivFree.setVisibility(View.VISIBLE);
                    }else{
                        ivFree.setVisibility(View.GONE);
                    }
                    // The image URL is again the file server address with the relative get_ggdz
                    // appended. default_resource_icon is passed along with it.
                    ImageUtil.loadImage(context, MyUtil.getFileServerAddress() + data.get_ggdz(), R.drawable.default_resource_icon, ivImage);
                }
            }, ggList);
            // Only ad types "02" and "03" react to a tap, opening TyWebActivity with get_android
            // as the url and get_ggbt as the title. Other types ignore the tap.
            cbAdvertisement.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
                @Override
                public void onPageClick(int position, Object data) {
                    Gglist_sub  gglist_sub = (Gglist_sub) data;
                    if(gglist_sub.get_gglx().equals("02") || gglist_sub.get_gglx().equals("03")){
                        Intent intent = new Intent(getContext(), TyWebActivity.class);
                        intent.putExtra("url",gglist_sub.get_android());
                        intent.putExtra("title",gglist_sub.get_ggbt());
                        startActivity(intent);
                    }
                }
            });
            // With two or more ads the banner swipes and turns pages every 5000. With one ad it
            // cannot swipe, and stopTurning also ends any turning left over from an earlier load
            // with more ads.
            if(ggList.size() > 1){
                cbAdvertisement.setScroll(true);
                cbAdvertisement.startTurning(5000);
            }else{
                cbAdvertisement.setScroll(false);
                cbAdvertisement.stopTurning();
            }
        }else{
            cbAdvertisement.setVisibility(View.GONE);
        }
    }

    /**
     * Entry layouts always open their list or home activity. Detail layouts need their cached
     * section field first, and most do nothing while it is null.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()){
                // Nothing happens until getNotice has stored a list, including an empty one.
                case R.id.rlNoticeLayout:
                    if(noticeList != null){
                        intent = new Intent(getContext(), NoticeActivity.class);
                        intent.putExtra("noticeList",noticeList);
                        startActivity(intent);
                    }
                    break;
                case R.id.llHomeworkLayout:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZuoYeXiaMian");
                    intent = new Intent(getContext(), HomeworkListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llHomeworkLayout2:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZuoYeShangMian");
                    intent = new Intent(getContext(), HomeworkListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rlHomeworkDetailLayout:
                    // First clears the new-homework badge: if get_zytjid appears in the manager's
                    // list, updateReadMessageStats("01", id) runs once and the loop stops. Then
                    // get_zylx picks the screen. For any other type, the event is logged and the
                    // badge cleared, but nothing opens.
                    if(homework != null){
                        MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZuoYeXiaMian");
                        List<String> messageList = TyMessageManager.getInstance().getHomeworkMessageList();
                        if(messageList != null && messageList.size() > 0){//清除新作业红点
                            for(int i = 0; i < messageList.size(); i++){
                                if(homework.get_zytjid() != null && homework.get_zytjid().equals(messageList.get(i))){
                                    TyMessageManager.getInstance().updateReadMessageStats("01",homework.get_zytjid());
                                    break;
                                }
                            }
                        }
                        // Example: type "2" opens FileHomeworkActivity and also passes endTime.
                        // Types "1" and "3" open PaperHomeworkActivity without it.
                        if(homework.get_zylx() != null && homework.get_zylx().equals("2")){
                            intent = new Intent(HomeworkFragment.this.getContext(), FileHomeworkActivity.class);
                            intent.putExtra("id",homework.get_zyid());
                            intent.putExtra("zyType",homework.get_zylx());
                            intent.putExtra("name",homework.get_zybt());
                            intent.putExtra("submitID",homework.get_zytjid());
                            intent.putExtra("endTime",homework.get_zyjzsj());
                            startActivity(intent);
                        }else if(homework.get_zylx() != null && (homework.get_zylx().equals("1") || homework.get_zylx().equals("3"))){
                            intent = new Intent(HomeworkFragment.this.getContext(), PaperHomeworkActivity.class);
                            intent.putExtra("id",homework.get_zyid());
                            intent.putExtra("zyType",homework.get_zylx());
                            intent.putExtra("name",homework.get_zybt());
                            intent.putExtra("submitID",homework.get_zytjid());
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.llVideoLearningLayout:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZhuXueShiPinXiaMian");
                    intent = new Intent(getContext(), VideoChapterDirectoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llVideoLearningLayout2:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZhuXueShiPinShangMian");
                    intent = new Intent(getContext(), VideoChapterDirectoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llVedioLayout:
                    // The layout is only visible when the video name was non-empty, but this check
                    // looks only for null before passing get_id as videoId.
                    if(videoLearning != null){
                        MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZhuXueShiPinXiaMian");
                        intent = new Intent(getContext(), VideoPlayerActivity.class);
                        intent.putExtra("videoId", videoLearning.get_id());
                        startActivity(intent);
                    }
                    break;
                case R.id.llAcademicTestLayout:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"XueYeCeShiXiaMian");
                    intent = new Intent(getContext(), ChapterDirectoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llAcademicTestLayout2:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"XueYeCeShiShangMian");
                    intent = new Intent(getContext(), ChapterDirectoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llTestLayout:
                    // The extras go directly into the intent through putExtras, with type fixed to
                    // "01" as its own comment notes.
                    if(academicTest != null){
                        MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"XueYeCeShiXiaMian");
                        intent = new Intent(getContext(), PaperDesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",academicTest.get_id());
                        bundle.putString("version",academicTest.get_zxbb());
                        bundle.putString("type", "01");//学业测试 01
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case R.id.llHelpEachOtherLayout:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"HuXiangBangZhuXiaMian");
                    intent = new Intent(getContext(), HelpEachOtherActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llHelpEachOtherLayout2:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"HuXiangBangZhuShangMian");
                    intent = new Intent(getContext(), HelpEachOtherActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llHelpLayout:
                    // Unlike the paper case, these extras sit in a nested Bundle under the key
                    // "bundle". The receiving activity has to unwrap it, and it also gets a flag
                    // naming this fragment.
                    if(helpEachOther != null){
                        MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"HuXiangBangZhuXiaMian");
                        intent = new Intent(getContext(), QuestionDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", helpEachOther.get_id());
                        bundle.putString("name",helpEachOther.get_fbnr());
                        bundle.putBoolean("isCanShield", false);
                        bundle.putBoolean("isShowAnswerState", true);
                        intent.putExtra("bundle",bundle);
                        intent.putExtra("flag","HomeworkFragment");//标记从哪里进入详情界面
                        startActivity(intent);
                    }
                    break;
                // The event is logged before any check. Access requires zyzx non-null and get_sfck
                // equal to "1" (the constant-first equals tolerates null), then a non-empty
                // get_dqlist. The whole zyzx is passed as Gson JSON, with empty id and name. Each
                // failed check shows its own toast.
                case R.id.rlResourceCenter:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZiYuanZhongXin");
                    if(zyzx != null && "1".equals(zyzx.get_sfck())){
                        if(zyzx.get_dqlist() != null && zyzx.get_dqlist().size() > 0){
                            intent = new Intent(HomeworkFragment.this.getContext(), ResourceListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("baseInfoStr",new Gson().toJson(zyzx));
                            bundle.putString("id", "");
                            bundle.putString("name","");
                            intent.putExtra("bundle",bundle);
                            intent.putExtra("flag","ResourceCenter");//标记从哪里进入详情界面
                            startActivity(intent);
                        }else{
                            Toast.makeText(HomeworkFragment.this.getContext() , getString(R.string.not_have_unit_to_visit), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(HomeworkFragment.this.getContext() , getString(R.string.not_have_right_to_visit), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Both weekend entries need zmkj and pass its get_zmkjlx, which the screen shown
                // also uses to pick its background.
                case R.id.llWeekendLearning:
                    if(zmkj != null){
                        MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZhouMoKaiJiangXiaMian");
                        intent = new Intent(getContext(), WeekendHomeActivity.class);
                        intent.putExtra("zmkjType",zmkj.get_zmkjlx());
                        startActivity(intent);
                    }
                    break;
                case R.id.rlWeekendLearning2:
                    if(zmkj != null){
                        MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ZhouMoKaiJiangShangMian");
                        intent = new Intent(getContext(), WeekendHomeActivity.class);
                        intent.putExtra("zmkjType",zmkj.get_zmkjlx());
                        startActivity(intent);
                    }
                    break;
                case R.id.rlWaitDoQuestionLayout:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"DengNiLaiZuoTiXiaMian");
                    intent = new Intent(getContext(), WaitYouDoQuestionHomeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rlWaitDoQuestionLayout2:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"DengNiLaiZuoTiShangMian");
                    intent = new Intent(getContext(), WaitYouDoQuestionHomeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rlQianFenJianCeLayout:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"QianFenJianCeXiaMian");
                    // Entry is blocked only when get_sfjr is exactly "0", which shows
                    // get_msgContent in a toast. A null qfjc, a null get_sfjr or any other value
                    // opens ThousandthTestHomeActivity.
                    if(qfjc != null && qfjc.get_sfjr() != null && qfjc.get_sfjr().equals("0") ){
                        Toast.makeText(HomeworkFragment.this.getContext(), qfjc.get_msgContent(), Toast.LENGTH_SHORT).show();
                    }else{
                        intent = new Intent(getContext(), ThousandthTestHomeActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rlQianFenJianCeLayout2:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"QianFenJianCeShangMian");
                    // Same gate as the other test entry, differing only in the event name.
                    if(qfjc != null && qfjc.get_sfjr() != null && qfjc.get_sfjr().equals("0") ){
                        Toast.makeText(HomeworkFragment.this.getContext(), qfjc.get_msgContent(), Toast.LENGTH_SHORT).show();
                    }else{
                        intent = new Intent(getContext(), ThousandthTestHomeActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rlClassLayout:
                    MobclickAgent.onEvent(HomeworkFragment.this.getContext(),"ShouYeBanJiGuanLi");
                    intent = new Intent(getContext(), MineClassActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if(tvNoticeContent != null){
            tvNoticeContent.stopAutoScroll();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(tvNoticeContent != null){
             tvNoticeContent.onDestroy();
        }
        if(homeView != null){
            ViewGroup parent = (ViewGroup) homeView.getParent();
            parent.removeView(homeView);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cbAdvertisement != null){
            cbAdvertisement.onDestroy();
        }
    }
    /**
     * Decides whether to prompt the student about parent binding. A null or empty binding list
     * gives the "not bound" tip. Otherwise the first entry whose get_glgx is empty or "4" gives
     * the "not finished" tip. In any other case there is no prompt.
     */
    private void showBindParentGxDialog(GetUserInfo.Data data) {
       if(data != null){
           boolean isShowBindParentGx = false;
           String tip = "";
           if(data.get_xsjzglList() == null || data.get_xsjzglList().size() == 0){
               isShowBindParentGx = true;
               tip = "同学，你还没有绑定家长\n快去绑定哦~";
           }else{
               // Example: for entries with get_glgx "1" and then "4", the first passes, the second
               // matches and the loop stops with the second tip.
               for(int i = 0; i < data.get_xsjzglList().size(); i++){
                   XsjzglList_sub xsjzglList_sub = data.get_xsjzglList().get(i);
                   if(TextUtils.isEmpty(xsjzglList_sub.get_glgx()) || xsjzglList_sub.get_glgx().equals("4")){//关联关系为空或为4时视为未完成绑定
                       isShowBindParentGx = true;
                       tip = "同学，你的家长还没有完成绑定\n确认，快去提醒家长哦~";
                       break;
                   }
               }
           }
           boolean noRemindDialog = UserManagerUtil.getNoRemindBindParentGxDialog();//提醒下次不提示过了，就不做提示了。
           // The dialog is built on every call but shown only when a prompt is needed, the user
           // has not opted out, and this instance has not shown it yet.
           BindingParentGxDialog dialog = new BindingParentGxDialog(getContext(),isShowBindParentGx,tip);
           if(isShowBindParentGx && !noRemindDialog && !showBindParentGxDialog){
               showBindParentGxDialog = true;
               dialog.show();
           }

       }
    }
    /**
     * 获取公告列表
     **/
    private void getNotice() {
        GetNoticeList.InParam param = new GetNoticeList.InParam();
        param.set_loginid(UserManagerUtil.getloginID());
        param.set_userType(UserManagerUtil.getUserType());
        GetNoticeList.execute(param, new GetNoticeList.ResultListener() {
            @Override
            public void onError(String error) {
                // The callback may arrive after detach, when there is no context for a toast.
                if(getContext() == null){
                    return;
                }
                // An empty code is passed here, so the toast text depends only on how
                // MelmeTixMsgCodeUtil handles "".
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(),"");
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(GetNoticeList.OutParam result) {
                // Success needs a non-null result whose get_isSuccess is exactly the string
                // "true". Any other value goes to the toast branch below.
                if(result != null && result.get_isSuccess() != null && result.get_isSuccess().equals("true")){
                    noticeList = result.get_data();
                    if(noticeList != null && noticeList.size() > 0){
                        rlNoticeLayout.setVisibility(View.VISIBLE);
                        // Collects each notice's get_nr, in list order, as the ticker lines.
                        ArrayList<String> titleList = new ArrayList<>();
                        for (int i = 0 ; i < noticeList.size(); i++ ){
                            GetNoticeList.Data_sub data_sub = noticeList.get(i);
                            titleList.add(data_sub.get_nr());
                        }
                        // The ticker is rebuilt only while the activity is alive and not
                        // finishing. noticeList is stored either way, so the notice tap still
                        // works.
                        if(getActivity() != null && !getActivity().isFinishing()){
                            // Clears the items left from a previous getNotice, since this runs
                            // again each time the cached view is recreated.
                            tvNoticeContent.removeAllViews();
                            // A single notice is shown without scrolling. Two or more scroll.
                            tvNoticeContent.setScroll(noticeList.size() == 1 ? false : true);
                            tvNoticeContent.setTextList(titleList);
                            tvNoticeContent.setText(14, 5, getResources().getColor(R.color.yellow_1));
                            tvNoticeContent.setTextStillTime(3000);
                            tvNoticeContent.setAnimTime(300);
                            tvNoticeContent.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Any item opens NoticeActivity with the whole list. The
                                    // tapped position is not passed on.
                                    Intent intent = new Intent(getContext(), NoticeActivity.class);
                                    intent.putExtra("noticeList",noticeList);
                                    startActivity(intent);
                                }
                            });
                            // Starts scrolling once the ticker is set up, because the onResume
                            // call may have run before any text was set.
                            tvNoticeContent.startAutoScroll();
                        }

                    }else{
                        rlNoticeLayout.setVisibility(View.GONE);
                    }
                }else if(getContext() != null){
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), result == null ? "": result.get_msgCode());
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

}
