/*
 * Shows a student's learning analysis for one grade and volume: a radar of mastery and
 * participation percentages per chapter, a radar of ability percentages, and two embedded
 * chapter-directory fragments for test progress and video records. On view creation it loads the
 * stored user and asks the server for the default grade and volume. Only when that call succeeds
 * are both radar requests sent and the child fragments attached. Picking another grade-volume
 * entry in the drop-down popup overwrites mGrade and mVolame, clears the shared chart lists and
 * reissues both radar requests, while pushing the new pair into the existing child fragments. The
 * chart lists are fields filled inside asynchronous callbacks, so they must be cleared before each
 * new round of requests.
 */
package cn.teltevex.melmetix.learninganalysis.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.interfaces.ChapterDirectoryCallBack;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.appsupport.ui.widget.NetView;
import cn.teltevex.appsupport.ui.widget.Radar.RadarData;
import cn.teltevex.appsupport.ui.widget.Radar.RadarView;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.learninganalysis.R;
import cn.teltevex.melmetix.learninganalysis.ui.AchievementTestAnalysisActivity;
import cn.teltevex.melmetix.learninganalysis.ui.VideoCheckActivity;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import melmetix.learningAnalysis.api.CxXxnltp;
import melmetix.learningAnalysis.api.CxZwdCydForMob;
import melmetix.learningAnalysis.entity.Nlyqlist_sub;
import melmetix.learningAnalysis.entity.Zwdcydlist_sub;
import melmetix.login.api.GetUserInfo;
import melmetix.videolearning.api.GetVideoDefaultGrade;

public class LearningAnalysisFragment extends AFFragment {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Grade code sent as nj in every radar request. It is empty until the default-grade call
     * succeeds or the user picks an entry; the popup sets it to "08", "09" or "10".
     */
    private String mGrade ="";
    /**
     * Volume code sent as cb next to mGrade. The popup sets "01" for the first-volume entries and
     * "02" for the second.
     */
    private String mVolame ="";
    /**
     * Content view of the grade popup, handed to each new PopupWindow; the six grade TextViews
     * live inside it, not in learnView.
     */
    private View contentView;
    private TextView tv_seven_grade_first_volume,tv_seven_grade_second_volume,
            tv_eight_grade_first_volume,tv_eight_grade_second_volume,
            tv_nine_grade_first_volume,tv_nine_grade_second_volume;
    private Context mContext;
    /**
     * Root view kept across view recreation, so the layout is inflated only once; onDestroyView
     * detaches it from its parent so it can be returned again.
     */
    private View learnView;
    private ImageView iv_icon;
    private TextView tv_name, iv_filtrate;
    private ChapterDirectoryFragment chapterDirectoryFragment_schoolWork,chapterDirectoryFragment_video;
    private RadarView mRadarView,mRadarView_studyAbility;
    private NetView netView;
    private PopupWindow mPopWindow;
    private LinearLayout linearLayout_cebie;

    /**
     * Parallel to values_zwd and values_cyd: index i of each list describes the same chapter on
     * the knowledge radar, with at most ten entries per load.
     */
    private List<String> titles_list = new ArrayList<>();
    private List<Float> values_zwd = new ArrayList<>();
    private List<Float> values_cyd = new ArrayList<>();

    /**
     * Vertex titles and percentages for the ability radar, kept index-aligned with each other.
     */
    private List<String> titles_list_study = new ArrayList<>();
    private List<Float> values_zwd_study = new ArrayList<>();

    private ArrayList<String> cbList = new ArrayList<>();


    /**
     * Login ID read in onCreateView and passed to every server request.
     */
    private String userID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only on the first call; later calls reuse learnView, which works because
        // onDestroyView removed it from its old parent.
        if(learnView==null){
            learnView = inflater.inflate(R.layout.fragment_learning,container, false);
        }
        userID = UserManagerUtil.getloginID();

        // mContext must be set before findView, which uses it to load the avatar and to inflate
        // the popup content.
        mContext = getActivity();

        findView();

        // Empties chart lists left over from an earlier view so new results do not append to old
        // vertices; getData clears them once more before loading.
        clearBaseParam();
        getData();

        return learnView;
    }

    /**
     * 数据初始化
     */
    private void getData() {

        clearBaseParam();

        // All other loading starts from this request's callback, because the radar queries and
        // child fragments need the grade and volume it returns.
        getVideoDefaultGrade(userID);
    }

    /**
     * 清空图谱数据
     */
    private void clearBaseParam() {
        titles_list.clear();
        values_zwd.clear();
        values_cyd.clear();

        titles_list_study.clear();
        values_zwd_study.clear();
    }

    /**
     * 控件初始化
     */
    private void findView() {
        // Rebinds every view and click listener on each call, since learnView may be reused while
        // the popup content is inflated afresh.
        iv_icon = (ImageView) learnView.findViewById(R.id.iv_icon);
        tv_name = (TextView) learnView.findViewById(R.id.tv_name);

        linearLayout_cebie = (LinearLayout) learnView.findViewById(R.id.linearLayout_cebie);
        linearLayout_cebie.setOnClickListener(mOnClickListener);

        iv_filtrate = (TextView) learnView.findViewById(R.id.iv_filtrate);

        mRadarView = (RadarView) learnView.findViewById(R.id.radarView);
        // 设置网状层的颜色
        List<Integer> layerColor = new ArrayList<>();
        // Five white layer colours for the first radar's mesh; the second radar gets its own list
        // with the same values.
        Collections.addAll(layerColor, new Integer[]{0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff});
        mRadarView.setLayerColor(layerColor);

        mRadarView_studyAbility = (RadarView)learnView.findViewById(R.id.netView_studyAbilityAtlas);

        // 设置网状层的颜色
        layerColor = new ArrayList<>();
        Collections.addAll(layerColor, new Integer[]{0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff});
        mRadarView_studyAbility.setLayerColor(layerColor);

        GetUserInfo.Data data = UserManagerUtil.getUserInfo();
        // Without stored user info only the placeholder avatar is loaded and the name stays unset;
        // otherwise the picture path is appended to the file server address.
        if (data != null) {
            ImageUtil.loadImageBig(mContext, MyUtil.getFileServerAddress() + data.get_picture(), R.drawable.student_icon, iv_icon);
            tv_name.setText(data.get_username());
        }else {
            ImageUtil.loadImageBig(mContext, R.drawable.student_icon, R.drawable.student_icon, iv_icon);
        }


        // Inflated with a null parent because it is shown inside a PopupWindow rather than
        // attached to this fragment's layout.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.filtrate_layout, null);

        tv_seven_grade_first_volume = (TextView) contentView.findViewById(R.id.tv_seven_grade_first_volume);
        tv_seven_grade_first_volume.setOnClickListener(mOnClickListener);
        tv_seven_grade_second_volume = (TextView) contentView.findViewById(R.id.tv_seven_grade_second_volume);
        tv_seven_grade_second_volume.setOnClickListener(mOnClickListener);

        tv_eight_grade_first_volume = (TextView) contentView.findViewById(R.id.tv_eight_grade_first_volume);
        tv_eight_grade_first_volume.setOnClickListener(mOnClickListener);
        tv_eight_grade_second_volume = (TextView) contentView.findViewById(R.id.tv_eight_grade_second_volume);
        tv_eight_grade_second_volume.setOnClickListener(mOnClickListener);

        tv_nine_grade_first_volume = (TextView) contentView.findViewById(R.id.tv_nine_grade_first_volume);
        tv_nine_grade_first_volume.setOnClickListener(mOnClickListener);
        tv_nine_grade_second_volume = (TextView) contentView.findViewById(R.id.tv_nine_grade_second_volume);
        tv_nine_grade_second_volume.setOnClickListener(mOnClickListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(learnView!=null){
            // Detaching the cached root lets the next onCreateView return the same view into a new
            // container; Android rejects adding a view that still has a parent.
            ViewGroup p = (ViewGroup) learnView.getParent();
            //先从父容器中移除自身
            p.removeView(learnView);
        }
    }

    /**
     * 监听器
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each grade entry sets a volume code and a grade code, highlights itself by index 1
            // to 6 and reloads; for example tv_seven_grade_second_volume gives mVolame "02",
            // mGrade "08" and index 2.
            int i = v.getId();
            if (i == R.id.tv_seven_grade_first_volume) {
                mVolame = "01";
                mGrade="08";
                setGradeBg(1);
                refreshData();

            } else if (i == R.id.tv_seven_grade_second_volume) {
                mVolame = "02";
                mGrade="08";
                setGradeBg(2);
                refreshData();

            } else if (i == R.id.tv_eight_grade_first_volume) {
                mVolame = "01";
                mGrade="09";
                setGradeBg(3);
                refreshData();

            } else if (i == R.id.tv_eight_grade_second_volume) {
                mVolame = "02";
                mGrade="09";
                setGradeBg(4);
                refreshData();

            } else if (i == R.id.tv_nine_grade_first_volume) {
                mVolame = "01";
                mGrade="10";
                setGradeBg(5);
                refreshData();

            } else if (i == R.id.tv_nine_grade_second_volume) {
                mVolame = "02";
                mGrade="10";
                setGradeBg(6);
                refreshData();

            }else if (i == R.id.linearLayout_cebie) { // 年级、册别切换
                // Toggles the popup: a click while it is showing dismisses it, otherwise a new
                // PopupWindow is built and shown.
                if (mPopWindow == null) {
                    showPopupWindow();
                } else {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    } else {
                        showPopupWindow();

                    }
                }
            }
        }
    };


    /**
     * 显示选择年级popupWindow
     */
    private void showPopupWindow(){
        // 一个自定义的布局，作为显示的内容
        mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A fresh window is built on every show, always wrapping the same contentView, so the
        // entries keep their selection state between shows.
        mPopWindow.setContentView(contentView);
        mPopWindow.setAnimationStyle(R.style.contextMenuAnim_filter_video);
        mPopWindow.setTouchable(true);
//                    焦点
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable with a background drawable and outside touch enabled, the window closes on a
        // tap outside it. The x offset passed below works out to zero, so the popup drops directly
        // under the filter label.
        mPopWindow.setOutsideTouchable(true);
        // 设置好参数之后再show
        mPopWindow.showAsDropDown(iv_filtrate, -iv_filtrate.getWidth() + iv_filtrate.getWidth(), 0);

    }

    /**
     * 学习能力图谱
     * @param userID
     */
    private void getStudyAbilityAtlas(String userID) {
        // 先remove原有数据
        mRadarView_studyAbility.removeRadarData();

        // The old ability data is removed before requesting. The request carries the login ID,
        // mGrade and mVolame, and its result arrives later in the listener.
        CxXxnltp.InParam inParam = new CxXxnltp.InParam();
        inParam.set_loginid(userID);
        inParam.set_nj(mGrade);
        inParam.set_cb(mVolame);
        CxXxnltp.execute(inParam, new CxXxnltp.ResultListener() {
            @Override
            public void onError(String s) {
                // On failure the message is logged and shown as a toast; the chart stays empty
                // because its data was already removed.
                Logger.getLogger().e("--->获取学习能力图谱失败：" + s);
                AFNotify.Toast(getContext(), s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CxXxnltp.OutParam outParam) {
                // A response counts only when isSuccess is the string "true" and data is present;
                // anything else shows the generic error toast.
                if (outParam != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null) {

                    CxXxnltp.Data data = outParam.get_data();


                    // A null list or fewer than three ability entries shows the empty hint instead
                    // of a chart.
                    if (data.get_nlyqlist() != null && data.get_nlyqlist().size()>=3) {
                        ArrayList<Nlyqlist_sub> nlyqlist_subList = data.get_nlyqlist();
                        // The entry list and the value list are reversed the same way, so lists of
                        // equal length stay aligned; with 12 entries, server positions 11 down to
                        // 2 become the ten plotted vertices.
                        ArrayList<Nlyqlist_sub> nlyqlist_subListTmp = new ArrayList<>();
                        // 逆序
                        for (int i=nlyqlist_subList.size()-1; i>-1; i--) {
                            nlyqlist_subListTmp.add(nlyqlist_subList.get(i));
                        }

                        ArrayList<String> zwdValue = data.get_xxnlzlist();
                        ArrayList<String> zwdValueTmp = new ArrayList<>();
                        // 逆序
                        if (zwdValue.size()>0) {
                            for (int i=zwdValue.size()-1; i>-1; i--) {
                                zwdValueTmp.add(zwdValue.get(i));
                            }

                        }
                        if (nlyqlist_subListTmp != null & nlyqlist_subListTmp.size()>0) {
                            for (int i = 0; i < nlyqlist_subListTmp.size(); i++) {
                                Nlyqlist_sub sub = nlyqlist_subListTmp.get(i);
                                // Only the first ten reversed entries are plotted, and the title
                                // and value are appended together so both lists keep the same
                                // length.
                                if (i < 10) { // 最大十条数据
                                    titles_list_study.add(sub.get_name()==null?"":sub.get_name()); // 标题

                                    // 同样利用“掌握度”的计算百分比方法来计算
                                    Float percent_zwd = 0F;
                                    // Percentage is the value over that entry's max, times 100,
                                    // rounded to a whole number by the "0" pattern, then clamped
                                    // to 0..100; for example 2 over max 3 gives 66.67, formatted
                                    // "67", stored as 67.0, while 12 over 10 gives 120, clamped to
                                    // 100.
                                    try {
                                        DecimalFormat df = new DecimalFormat("0");
                                        Float max = Float.valueOf(sub.get_max());
                                        Float tmp = Float.valueOf(zwdValueTmp.get(i))/max;
                                        String percent_tmp = df.format(tmp * 100);
                                        percent_zwd = Float.valueOf(percent_tmp);
                                        if (percent_zwd > 100) {
                                            percent_zwd = 100F;
                                        } else if (percent_zwd < 0) {
                                            percent_zwd = 0F;
                                        }
                                    } catch (NumberFormatException e){
                                        e.printStackTrace();
                                    } catch (IndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }
                                    values_zwd_study.add(percent_zwd);
                                }
                            }
                        }

                        String titles_0 = "";
                        String percent_0 = "";
                        // Joins titles and values with commas for logging only; titles A, B and C
                        // log as A,B,C.
                        for (int i = 0; i < values_zwd_study.size(); i++) {
                            if (i == 0) {
                                titles_0 = titles_list_study.get(i);
                                percent_0 = values_zwd_study.get(i) + "";
                            } else {
                                titles_0 += ("," + titles_list_study.get(i));
                                percent_0 += ("," + values_zwd_study.get(i));

                            }
                        }

                        Log.i(TAG, "titles_study: " + titles_0);
                        Log.i(TAG, "percent_study: " + percent_0);


                        // Vertex titles are set before the series is added, and the same values
                        // list is given both as the RadarData series and through
                        // setmValue_data_one.
                        mRadarView_studyAbility.setVertexText(titles_list_study);

                        RadarData data_zwd = new RadarData(values_zwd_study, getResources().getColor(R.color.colorPrimary));

                        mRadarView_studyAbility.setmValue_data_one(values_zwd_study);
                        mRadarView_studyAbility.addData(data_zwd);

                    } else {
                        // 显示提示信息（无数据...）
                        mRadarView_studyAbility.setEmptyHint("无数据");
                    }
                } else {
                    AFNotify.Toast(getContext(), getString(R.string.get_data_error_default), Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * 掌握知识图谱
     *
     * @param userID
     */
    private void getKnowledgeAtlas(String userID) {
        // 先remove原有数据
        mRadarView.removeRadarData();

        // Same request shape as the ability query; its result fills titles_list, values_zwd and
        // values_cyd.
        CxZwdCydForMob.InParam inParam = new CxZwdCydForMob.InParam();
        inParam.set_loginid(userID);
        inParam.set_nj(mGrade);
        inParam.set_cb(mVolame);
        CxZwdCydForMob.execute(inParam, new CxZwdCydForMob.ResultListener() {
            @Override
            public void onError(String s) {
                // Errors from this query are only logged, with no toast.
                Logger.getLogger().e("--->获取掌握知识图谱失败：" + s);
            }

            @Override
            public void onSuccess(CxZwdCydForMob.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null) {

                    CxZwdCydForMob.Data data = outParam.get_data();
                    ArrayList<Zwdcydlist_sub> zwdcydlist_subList = data.get_zwdcydlist();
                    // At least three chapter entries are needed; otherwise the knowledge radar
                    // shows the empty hint.
                    if (zwdcydlist_subList != null && zwdcydlist_subList.size() >= 3) {
                        // Reversed copy, so with 12 chapters the ten plotted are those at server
                        // positions 11 down to 2.
                        ArrayList<Zwdcydlist_sub> zwdcydlist_subListTmp = new ArrayList<>();
                        // 逆序
                        for (int i=zwdcydlist_subList.size()-1; i>-1; i--) {
                            zwdcydlist_subListTmp.add(zwdcydlist_subList.get(i));
                        }

                        for (int i = 0; i < zwdcydlist_subListTmp.size(); i++) {
                            Zwdcydlist_sub sub = zwdcydlist_subListTmp.get(i);

                            if (i < 10) { // 最大十条数据
                                titles_list.add(sub.get_zjmlmc()==null?"":sub.get_zjmlmc()); // 标题

                                // 同样利用“掌握度”的计算百分比方法来计算
                                Float percent_zwd = 0F;
                                Float percent_cyd = 0F;
                                try {
                                    DecimalFormat df = new DecimalFormat("0");
                                    // Mastery divides each chapter's zwd by the single max of the
                                    // whole response; when that max is empty or zero the division
                                    // is skipped and mastery stays 0. For example zwd "45" over
                                    // max "60" gives 0.75, formatted "75", stored as 75.0.
                                    if (TextUtils.isEmpty(data.get_max())
                                            || Float.valueOf(data.get_max()) == 0F) {

                                    } else {
                                        Float tmp = Float.valueOf(sub.get_zwd())/Float.valueOf(data.get_max());
                                        String percent_tmp = df.format(tmp * 100);
                                        percent_zwd = Float.valueOf(percent_tmp);
                                        if (percent_zwd > 100) {
                                            percent_zwd = 100F;
                                        } else if (percent_zwd < 0) {
                                            percent_zwd = 0F;
                                        }
                                    }

                                    // Participation is computed only when the chapter's sjsl is
                                    // non-empty and non-zero; it then uses cyd over the same
                                    // response-wide max, with the same rounding and clamping,
                                    // otherwise it stays 0.
                                    if (TextUtils.isEmpty(sub.get_sjsl())
                                            || Float.valueOf(sub.get_sjsl()) == 0F) {

                                    } else {
                                        Float tmp1 = Float.valueOf(sub.get_cyd())/Float.valueOf(data.get_max());
                                        String percent_tmp1 = df.format(tmp1 * 100);
                                        percent_cyd = Float.valueOf(percent_tmp1);
                                        if (percent_cyd > 100) {
                                            percent_cyd = 100F;
                                        } else if (percent_cyd < 0) {
                                            percent_cyd = 0F;
                                        }
                                    }
                                } catch (NumberFormatException e){
                                    e.printStackTrace();
                                }

                                // A percentage not yet assigned when a parse fails remains 0; both
                                // are still appended, so the three lists stay equal in length.
                                values_zwd.add(percent_zwd); // 掌握度
                                values_cyd.add(percent_cyd); // 参与度

                            }
                        }

                        String titles_0 = "";
                        String percent_0 = "";
                        String percent_participation_0 = "";
                        // Comma-joined titles and both percentage series, built for the log lines
                        // only.
                        for (int i = 0; i < titles_list.size(); i++) {
                            if (i == 0) {
                                titles_0 = titles_list.get(i);
                                percent_0 = values_zwd.get(i) + "";
                                percent_participation_0 = values_cyd.get(i) + "";
                            } else {
                                titles_0 += ("," + titles_list.get(i));
                                percent_0 += ("," + values_zwd.get(i) + "");
                                percent_participation_0 += ("," + values_cyd.get(i) + "");
                            }
                        }

                        Log.i(TAG, "titles: " + titles_0);
                        Log.i(TAG, "percent_zwd: " + percent_0);
                        Log.i(TAG, "percent_cyd: " + percent_participation_0);


                        // Both series share titles_list as vertices; the participation series uses
                        // a second colour so the two can be told apart.
                        mRadarView.setVertexText(titles_list);
                        RadarData data_zwd = new RadarData(values_zwd, getResources().getColor(R.color.colorPrimary));
                        RadarData data_cyd = new RadarData(values_cyd, getResources().getColor(R.color.red_1)); // 做颜色区分

                        mRadarView.addData(data_cyd); // 先加参与度数据，再加掌握度数据
                        mRadarView.setmValue_data_one(values_zwd);
                        mRadarView.setmValue_data_two(values_cyd);
                        mRadarView.addData(data_zwd);
                    } else {
                        // 显示提示信息（无数据...）
                        mRadarView.setEmptyHint("无数据");
                    }
                } else {
                    AFNotify.Toast(getContext(), getString(R.string.get_data_error_default), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * 获取默认年级
     * @param userID
     */
    private void getVideoDefaultGrade(String userID) {
        // sfls is sent as the string "false". The response's nj and cb become mGrade and mVolame
        // even when they match none of the known codes.
        GetVideoDefaultGrade.InParam inParam  = new GetVideoDefaultGrade.InParam();
        inParam.set_loginid(userID);
        inParam.set_sfls("false");
        GetVideoDefaultGrade.execute(inParam, new GetVideoDefaultGrade.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("--->获取默认年级失败：" + s);
                AFNotify.Toast(getContext(), s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetVideoDefaultGrade.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null) {
                    GetVideoDefaultGrade.Data data = outParam.get_data();
                    String tmpStr_grade = "";
                    String tmpStr_volame = "";

                    mGrade = data.get_nj();
                    mVolame = data.get_cb();

                    // Each known grade code highlights that grade's first-volume entry (index 1, 3
                    // or 5) and picks a grade label; an unknown code leaves every entry
                    // unhighlighted and the grade part of the label empty.
                    if("08".equals(data.get_nj())) {
                        tmpStr_grade = mContext.getString(R.string.seven_grade).toString();
                        setGradeBg(1);
                    } else if("09".equals(data.get_nj())) {
                        tmpStr_grade = mContext.getString(R.string.eight_grade).toString();
                        setGradeBg(3);
                    } else if("10".equals(data.get_nj())) {
                        setGradeBg(5);
                        tmpStr_grade = mContext.getString(R.string.nine_grade).toString();
                    }

                    // Volume code "01" or "02" picks the volume label; any other value leaves that
                    // part empty.
                    if("01".equals(data.get_cb())) {
                        tmpStr_volame = mContext.getString(R.string.book_up).toString();
                    } else if("02".equals(data.get_cb())) {
                        tmpStr_volame = mContext.getString(R.string.book_down).toString();
                    }

                    String tmp = tmpStr_grade + tmpStr_volame;

                    // Replaces the label setGradeBg just wrote with the grade plus volume strings;
                    // for example nj "09" and cb "02" join the eight_grade and book_down strings.
                    iv_filtrate.setText(tmp);

                    // Both radar queries start only once mGrade and mVolame hold the server
                    // values, and initFragment then builds the child directories with the same
                    // pair.
                    getKnowledgeAtlas(userID); // 知识掌握知识图谱
                    getStudyAbilityAtlas(userID); // 学生能力图谱

                    initFragment();

                } else {
                    AFNotify.Toast(getContext(), getString(R.string.get_default_grade_error), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 初始化学业测试进度和视频学习记录的章节目录
     */
    private void initFragment() {
        // On the first call both child directory fragments are created with the current grade and
        // volume and added; later calls only push the new pair through setGradeBook and show them.
        // Both changes go into one transaction committed at the end.
        Log.i(TAG, "initFragment: mGrade="+mGrade + ",mVolame="+mVolame);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if(chapterDirectoryFragment_schoolWork == null) {
            chapterDirectoryFragment_schoolWork = ChapterDirectoryFragment.newInstance(ChapterDirectoryFragment.CHAPTER_DIRECTORY_LEARNING_ANALYSIS ,mGrade,mVolame);
            chapterDirectoryFragment_schoolWork.setChapterDirectoryCallBack(new ChapterDirectoryCallBack() {
                @Override
                public void onClick(Element level_0, Element level_1, Element level_2, Element level_3) {
                    if (level_2 != null) {
                        // A level-2 element whose text number is empty or "0" shows a not-finished
                        // toast; otherwise it is serialized to JSON with Gson and sent under
                        // "baseInfoStr" with flag "xycsjd".
                        if (TextUtils.isEmpty(level_2.getTextNumber()) || "0".equals(level_2.getTextNumber())) {
                            Toast.makeText(mContext, getString(R.string.have_not_finish_paper), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(mContext, AchievementTestAnalysisActivity.class);

                            intent.putExtra("flag","xycsjd");
                            Bundle bundle = new Bundle();
                            bundle.putString("baseInfoStr",new Gson().toJson(level_2));
                            intent.putExtra("bundle",bundle);
                            startActivity(intent);
                        }
                    }
                }
            });
            // Both child fragments are added under the same ChapterDirectoryFragment.TAG, each
            // into its own container.
            fragmentTransaction.add(R.id.academic_test_progress_content, chapterDirectoryFragment_schoolWork, ChapterDirectoryFragment.TAG);

        } else {
            chapterDirectoryFragment_schoolWork.setGradeBook(mGrade,mVolame);
            fragmentTransaction.show(chapterDirectoryFragment_schoolWork);
        }

        if(chapterDirectoryFragment_video == null) {
            chapterDirectoryFragment_video = ChapterDirectoryFragment.newInstance(2 ,mGrade,mVolame);
            chapterDirectoryFragment_video.setChapterDirectoryCallBack(new ChapterDirectoryCallBack() {
                @Override
                public void onClick(Element level_0, Element level_1, Element level_2, Element level_3) {

                    // A tap without a level-1 element shows a toast. With both level 1 and level 2
                    // present, the two elements go as JSON under "baseInfoStr_zj" and
                    // "baseInfoStr_ks" with flag "spxxjl". Level 1 without level 2 does nothing.
                    if (level_1 == null) {
                        Toast.makeText(mContext, "level_1 is null", Toast.LENGTH_SHORT).show();
                    } else if (level_2 != null) {
                        Intent intent = new Intent(mContext, VideoCheckActivity.class);

                        intent.putExtra("flag","spxxjl");
                        Bundle bundle = new Bundle();

                        if (level_1 != null) {
                            bundle.putString("baseInfoStr_zj",new Gson().toJson(level_1));
                        }

                        if (level_2 != null) {
                            bundle.putString("baseInfoStr_ks",new Gson().toJson(level_2));
                        }


                        intent.putExtra("bundle",bundle);
                        startActivity(intent);
                    }
                }
            });
            fragmentTransaction.add(R.id.content_video, chapterDirectoryFragment_video, ChapterDirectoryFragment.TAG);

        } else {
            chapterDirectoryFragment_video.setGradeBook(mGrade,mVolame);
            fragmentTransaction.show(chapterDirectoryFragment_video);
        }

        fragmentTransaction.commit();
    }

    private void setGradeBg(int index)
    {
        // Every entry is cleared first so at most one stays selected; then entry 1 to 6 is
        // selected and its text copied into the filter label. Any other index leaves none selected
        // and the label unchanged.
        tv_seven_grade_first_volume.setSelected(false);
        tv_seven_grade_second_volume.setSelected(false);
        tv_eight_grade_first_volume.setSelected(false);
        tv_eight_grade_second_volume.setSelected(false);
        tv_nine_grade_first_volume.setSelected(false);
        tv_nine_grade_second_volume.setSelected(false);
        if (index == 1) {
            tv_seven_grade_first_volume.setSelected(true);
            iv_filtrate.setText(tv_seven_grade_first_volume.getText());
        } else if (index == 2) {
            tv_seven_grade_second_volume.setSelected(true);
            iv_filtrate.setText(tv_seven_grade_second_volume.getText());
        } else if (index == 3) {
            tv_eight_grade_first_volume.setSelected(true);
            iv_filtrate.setText(tv_eight_grade_first_volume.getText());
        } else if (index == 4) {
            tv_eight_grade_second_volume.setSelected(true);
            iv_filtrate.setText(tv_eight_grade_second_volume.getText());
        } else if (index == 5) {
            tv_nine_grade_first_volume.setSelected(true);
            iv_filtrate.setText(tv_nine_grade_first_volume.getText());
        } else if (index == 6) {
            tv_nine_grade_second_volume.setSelected(true);
            iv_filtrate.setText(tv_nine_grade_second_volume.getText());
        }

    }


    private void refreshData()
    {
        // The six grade entries exist only in the popup's content, so mPopWindow has been created
        // by the time they are clicked; dismissing it closes the picker.
        mPopWindow.dismiss();

        // Clearing before both requests is needed because the callbacks append to the shared
        // lists; without it the earlier chapters would stay on as extra vertices.
        clearBaseParam();
        getKnowledgeAtlas(userID);
        getStudyAbilityAtlas(userID);

        // The child directories are updated only if they exist, which is the case once
        // initFragment has run after a successful default-grade call.
        if(chapterDirectoryFragment_schoolWork != null) {
            chapterDirectoryFragment_schoolWork.setGradeBook(mGrade,mVolame);
        }

        if(chapterDirectoryFragment_video != null) {
            chapterDirectoryFragment_video.setGradeBook(mGrade,mVolame);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // onPageStart here and onPageEnd in onPause use the same page name, so each visit is
        // recorded as a matched start and end.
        MobclickAgent.onPageStart("LearningAnalysisFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("LearningAnalysisFragment");
    }
}
