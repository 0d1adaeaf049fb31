/*
 * Hosts two question lists in a ViewPager, class mutual help at page 0 and master answers at page
 * 1, and keeps a SwitchMultiButton in step with it. The class header is shown only while page 0 is
 * active. On creation it reads the last class choice from shared preferences, where each value is
 * stored as "userID&value". If that choice belongs to the current user it is used directly;
 * otherwise the fragments start with an empty class id and the class list is fetched from the
 * server. The chosen class is then stored and pushed into the class fragment. Returns from the
 * class picker and the question editor arrive in onActivityResult, which updates the header and
 * refreshes the fragments.
 */
package cn.teltevex.melmetix.ui.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.ContentViewPagerAdapter;
import cn.teltevex.melmetix.ui.consultation.fragment.ClassHelpEachOtherFragment;
import cn.teltevex.melmetix.ui.consultation.fragment.MasterAnswerQuestionFragment;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassListForS;

public class HelpEachOtherActivity extends AFBaseActivity {

    /***
     * 提问
     */
    private ImageView iv_ask_question;
    /**
     * Request code for CommonCreateHelpOtherQuestionActivity; a successful send refreshes the
     * fragment of the visible page in onActivityResult.
     */
    private final int REQ_CODE_SEND_QUESTION = 1001;
    /***
     * 返回
     */
    private ImageView img_back;
    /***
     * ViewPager的内容
     */
    private ViewPager mPager;

    /**
     * Index 0 holds the class fragment and index 1 the master fragment, matching the tab positions
     * used by both switch listeners.
     */
    private ArrayList<Fragment> fragmentList;

    /**
     * Kept as a field so that a class id arriving later, from the server or from
     * ClassSelectActivity, can be pushed into the already created fragment.
     */
    private ClassHelpEachOtherFragment fragment1;//班级互助
    private MasterAnswerQuestionFragment fragment0;//名师答疑

    private ContentViewPagerAdapter mContentViewPagerAdapter;

    /**
     * 切换标签
     */
    private SwitchMultiButton switchMultiButton;

    /**
     * Unread badges for the two tabs; findView sets their first visibility and registers them with
     * TyMessageManager.
     */
    private TyUnReadView ivHelpEachOtherMasterUnRead, ivHelpEachOtherClassUnRead;

    /***
     * 班级信息
     */
    private RelativeLayout rl_classInfo;
    private TextView tv_className;
    private TextView tv_peopleCount;
    private TextView tv_switchClass;

    /**
     * classId, className and peopleCount start empty and are filled from preferences, the server
     * reply or the class picker result. When none of these supplies a value, the empty classId is
     * what fragment1 receives in newInstance.
     */
    private String classId = "";
    private String className = "";
    private String peopleCount = "";
    /**
     * Used as the prefix that ties the stored class values to one login, so a different user's
     * stored choice is ignored.
     */
    private String userID;
    /**
     * Request code for ClassSelectActivity, checked in onActivityResult.
     */
    private static final int MSG_SELECT_CLASS = 8736;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_each_other);
        // Read before findView, because findView compares the stored "userID&" prefixes against
        // it.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        findView();
    }

    /**
     * Wires the views and listeners, sets the badge state, then chooses the class either from
     * preferences or from the server, and builds the fragments.
     */
    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        iv_ask_question = (ImageView) findViewById(R.id.iv_ask_question);

        img_back.setOnClickListener(mOnClickListener);
        iv_ask_question.setOnClickListener(mOnClickListener);

        rl_classInfo = (RelativeLayout) findViewById(R.id.rl_classInfo);
        tv_className = (TextView) findViewById(R.id.tv_className);
        tv_peopleCount = (TextView) findViewById(R.id.tv_peopleCount);
        tv_switchClass = (TextView) findViewById(R.id.tv_switchClass);
        tv_switchClass.setOnClickListener(mOnClickListener);

        ivHelpEachOtherMasterUnRead = (TyUnReadView) findViewById(R.id.ivHelpEachOtherMasterUnRead);
        // The badge is visible only when the manager holds a non-empty list; a null list hides it.
        List<String> helpEachOtherMasterMessageList = TyMessageManager.getInstance().getHelpEachOtherMasterMessageList();
        if (helpEachOtherMasterMessageList != null && helpEachOtherMasterMessageList.size() > 0) {
            ivHelpEachOtherMasterUnRead.setVisibility(View.VISIBLE);
        } else {
            ivHelpEachOtherMasterUnRead.setVisibility(View.GONE);
        }
        // The view is handed to the manager after its first visibility is set here.
        TyMessageManager.getInstance().setUnReadViewHelpEachOtherFeedback_master(ivHelpEachOtherMasterUnRead);

        ivHelpEachOtherClassUnRead = (TyUnReadView) findViewById(R.id.ivHelpEachOtherClassUnRead);
        List<String> helpEachOtherClassMessageList = TyMessageManager.getInstance().getHelpEachOtherClassMessageList();
        if (helpEachOtherClassMessageList != null && helpEachOtherClassMessageList.size() > 0) {
            ivHelpEachOtherClassUnRead.setVisibility(View.VISIBLE);
        } else {
            ivHelpEachOtherClassUnRead.setVisibility(View.GONE);
        }
        TyMessageManager.getInstance().setUnReadViewHelpEachOtherFeedback_class(ivHelpEachOtherClassUnRead);

        switchMultiButton = (SwitchMultiButton) findViewById(R.id.SwitchMultiButton);
        List<String> switchList = new ArrayList<>();
        switchList.add(getString(R.string.help_class_connect_each_other));
        switchList.add(getString(R.string.help_master_answer_question));
        switchMultiButton.setText(switchList);
        // Tab 0 is selected and the header shown at start, matching the pager's default first
        // page.
        switchMultiButton.setSelectedTab(0);
        rl_classInfo.setVisibility(View.VISIBLE);
        // mPager is assigned further down, but the listener reads the field only when a switch
        // happens, so it is set by then.
        switchMultiButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                if (position == 0) {//班级互助
                    mPager.setCurrentItem(0);
                    rl_classInfo.setVisibility(View.VISIBLE);
                } else {//名师答疑
                    mPager.setCurrentItem(1);
                    rl_classInfo.setVisibility(View.GONE);
                }
            }
        });

        mPager = (ViewPager) findViewById(R.id.viewPager_details);
        // Swiping the pager moves the tab selection back, so both controls always agree and set
        // the header visibility the same way.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {//班级互助
                    switchMultiButton.setSelectedTab(0);
                    rl_classInfo.setVisibility(View.VISIBLE);
                } else {//名师答疑
                    switchMultiButton.setSelectedTab(1);
                    rl_classInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each value has the form "userID&value"; for example, "42&1005" gives classId "1005" when
        // userID is "42".
        String hp_classId = SPStoreUtil.getString("MelmeTixStudent", "hp_classId");
        String hp_className = SPStoreUtil.getString("MelmeTixStudent", "hp_className");
        String hp_peopleCount = SPStoreUtil.getString("MelmeTixStudent", "hp_peopleCount");

        // The literal text "null" is treated the same as a missing value.
        if (!TextUtils.isEmpty(hp_classId) && !"null".equals(hp_classId)) {
            String[] sst = hp_classId.split("&");
            // A prefix for another user means the stored choice is not this user's, so the server
            // fetch below runs instead.
            if (userID.equals(sst[0])) {
                classId = sst[1];
                if (!TextUtils.isEmpty(hp_className) && !"null".equals(hp_className)) {
                    String[] ssName = hp_className.split("&");
                    if (userID.equals(ssName[0])) {
                        className = ssName[1];
                    }
                }
                if (!TextUtils.isEmpty(hp_peopleCount) && !"null".equals(hp_peopleCount)) {
                    // The limit of -1 keeps trailing empty strings, so "42&" splits into ["42",
                    // ""] and peopleCount becomes "".
                    String[] ss = hp_peopleCount.split("&", -1);
                    if (userID.equals(ss[0])) {
                        peopleCount = ss[1];
                    }
                }
                if (!TextUtils.isEmpty(className)) {
                    tv_className.setText(className);
                } else {
                    tv_className.setText("");
                }
                if (!TextUtils.isEmpty(peopleCount)) {
                    tv_peopleCount.setText(peopleCount + getResources().getString(R.string.help_people_unit));
                } else {
                    tv_peopleCount.setText("");
                }
                // classId is already set at this point, so fragment1 is created with the stored
                // class id.
                initDownPartFragments();
            } else {
                // Fragments are built before the fetch so fragment1 exists when the success
                // callback calls setClassId on it.
                initDownPartFragments();
                getBigClassData(userID);
            }
        } else {
            initDownPartFragments();
            getBigClassData(userID);
        }
    }

    /**
     * initDownPartFragments 初始化Fragment
     *
     * @return void
     */
    private void initDownPartFragments() {
        // A new list and adapter are created per call; findView calls this exactly once on every
        // path.
        fragmentList = new ArrayList<>();
        /**
         * 班级互助
         */
        fragment1 = ClassHelpEachOtherFragment.newInstance(1, "flag1", classId, "type1");
        fragmentList.add(0, fragment1);
        /**
         * 名师答疑
         */
        fragment0 = MasterAnswerQuestionFragment.newInstance(0, "flag0", "id0", "type0");
        fragmentList.add(1, fragment0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        mContentViewPagerAdapter = new ContentViewPagerAdapter(fragmentManager, fragmentList, mContext);
        // Attaching the adapter shows page 0, the class fragment, first.
        mPager.setAdapter(mContentViewPagerAdapter);
    }

    /**
     * Asks the server for the classes of the given login and takes the one with the largest
     * numeric id. It saves that class's id, name and head count with the user prefix, fills the
     * header and passes the id to fragment1. An error is only logged, and the header stays as it
     * was.
     */
    private void getBigClassData(String loginid) {
        GetClassListForS.InParam inparam = new GetClassListForS.InParam();
        inparam.set_loginid(loginid);
        GetClassListForS.execute(inparam, new GetClassListForS.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("Get class information error :" + s);
            }

            @Override
            public void onSuccess(GetClassListForS.OutParam outParam) {
                // The reply is used only when get_isSuccess is the string "true" and the data list
                // is non-empty.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null && outParam.get_data().size() > 0) {
                    ArrayList<GetClassListForS.Data_sub> datalist = outParam.get_data();
                    if (datalist.size() > 0) {
                        // A null result, when no id is a positive-parsing number or no entry
                        // matches, leaves every field and the display unchanged.
                        GetClassListForS.Data_sub bjxxList_sub = findClassWithLargestId(datalist);
                        if (bjxxList_sub != null) {
                            classId = bjxxList_sub.get_id();
                            peopleCount = bjxxList_sub.get_bjrs();
                            className = transformName(bjxxList_sub.get_rxnf(), bjxxList_sub.get_nj(), bjxxList_sub.get_bjmc());
                            // Persisted in the same "userID&value" form that findView parses on
                            // the next launch.
                            SPStoreUtil.putString("MelmeTixStudent", "hp_classId", userID + "&" + classId);
                            SPStoreUtil.putString("MelmeTixStudent", "hp_className", userID + "&" + className);
                            SPStoreUtil.putString("MelmeTixStudent", "hp_peopleCount", userID + "&" + peopleCount);
                            if (!TextUtils.isEmpty(className)) {
                                tv_className.setText(className);
                            } else {
                                tv_className.setText("");
                            }
                            if (!TextUtils.isEmpty(peopleCount)) {
                                tv_peopleCount.setText(peopleCount + getResources().getString(R.string.help_people_unit));
                            } else {
                                tv_peopleCount.setText("");
                            }
                            // Only the id is set here; unlike the class picker path, refreshData
                            // is not called.
                            if (fragment1 != null) {
                                fragment1.setClassId(classId);
                            } else {
                                Log.i(TAG, "onSuccess: fragment1 is null");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 拼接班级名称：入学年份 + 年级 + 班级名
     */
    private String transformName(String rxnf, String nj, String name) {
        // nj codes "08", "09" and "10" map to the seven, eight and nine grade strings; any other
        // code leaves the grade part empty. The result is rxnf + class_grade + grade + name +
        // class_ban, so nj "09" with name "3" gives rxnf, class_grade, eight_grade, "3", class_ban
        // joined together.
        String tmpStr = "";
        if ("08".equals(nj)) {
            tmpStr = mContext.getString(R.string.seven_grade).toString();
        } else if ("09".equals(nj)) {
            tmpStr = mContext.getString(R.string.eight_grade).toString();
        } else if ("10".equals(nj)) {
            tmpStr = mContext.getString(R.string.nine_grade).toString();
        }
        return rxnf + mContext.getString(R.string.class_grade).toString() + tmpStr + name + mContext.getString(R.string.class_ban).toString();
    }

    /**
     * 按班级ID排序，取ID最大者为当前选择的班级
     */
    private GetClassListForS.Data_sub findClassWithLargestId(ArrayList<GetClassListForS.Data_sub> datalist) {
        // Returns null when nothing qualifies, which the caller checks.
        GetClassListForS.Data_sub bjxxList_sub = null;
        List<Long> list = new ArrayList<>();
        for (GetClassListForS.Data_sub sub : datalist) {
            // Empty ids are skipped; ids that fail to parse are added as 0.
            if (!TextUtils.isEmpty(sub.get_id())) {
                Long a = 0L;
                try {
                    a = Long.parseLong(sub.get_id());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                list.add(a);
            }
        }
        int i, j;
        // Descending bubble sort, so the largest id ends up at index 0; ids "12", "7", "x" become
        // [12, 7, 0].
        for (i = 0; i < list.size() - 1; i++) {
            for (j = 0; j < list.size() - i - 1; j++) {
                if (list.get(j) < list.get(j + 1)) {
                    Long temp = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, temp);
                }
            }
        }
        // An empty list or a largest value of 0 means no usable id, so null is returned.
        if (!list.isEmpty() && list.get(0) != 0) {
            String tmpClassId = "" + String.valueOf(list.get(0));
            // The first entry whose id string equals the decimal form of the largest number is
            // returned, so "12" is found for 12.
            for (i = 0; i < datalist.size(); i++) {
                GetClassListForS.Data_sub sub = datalist.get(i);
                if (sub.get_id().equals(tmpClassId)) {
                    bjxxList_sub = sub;
                    return bjxxList_sub;
                }
            }
            return bjxxList_sub;
        } else {
            return bjxxList_sub;
        }
    }

    /**
     * Handles the back, ask and switch-class clicks by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.img_back) {//返回
                finish();
            } else if (i == R.id.iv_ask_question) {//提问
                Intent intent = new Intent(mContext, CommonCreateHelpOtherQuestionActivity.class);
                // The result is read in onActivityResult under REQ_CODE_SEND_QUESTION.
                startActivityForResult(intent, REQ_CODE_SEND_QUESTION);

            } else if (i == R.id.tv_switchClass) {//切换班级
                Intent intent = new Intent(mContext, ClassSelectActivity.class);
                Bundle bundle = new Bundle();
                // The current classId travels inside a nested Bundle under the key "bundle", and
                // "flag" carries this activity's name.
                bundle.putString("classId", classId);
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", "HelpEachOtherActivity");
                startActivityForResult(intent, MSG_SELECT_CLASS);
            }
        }
    };

    /**
     * Both lifecycle overrides only call super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新用选择的班级信息
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MSG_SELECT_CLASS: {//选择班级返回
                    if (data != null && data.getExtras() != null) {
                        // The picker returns its values in a nested Bundle under "bundle", keyed
                        // hp_classId, hp_className and hp_peopleCount. They are not written back
                        // to preferences here.
                        Bundle bundle = data.getBundleExtra("bundle");
                        classId = bundle.getString("hp_classId");
                        className = bundle.getString("hp_className");
                        peopleCount = bundle.getString("hp_peopleCount");
                        Log.i(TAG, "onActivityResult: classId=" + classId + ",peopleCount=" + peopleCount);
                        if (!TextUtils.isEmpty(className)) {
                            tv_className.setText(className);
                        } else {
                            tv_className.setText("");
                        }
                        if (!TextUtils.isEmpty(peopleCount)) {
                            tv_peopleCount.setText(peopleCount + getResources().getString(R.string.help_people_unit));
                        } else {
                            tv_peopleCount.setText("");
                        }
                        if (fragment1 != null) {
                            fragment1.setClassId(classId);
                            // refreshData follows setClassId so the list reloads for the newly
                            // chosen class.
                            fragment1.refreshData();
                        }
                    }
                }
                break;
                case REQ_CODE_SEND_QUESTION: {
                    // A missing extra defaults to false, which means no refresh.
                    boolean sendState = data.getBooleanExtra("sendState", false);
                    if (sendState) {
                        // Only the fragment on the current page is refreshed; page 0 is the class
                        // list and page 1 the master list.
                        if (mPager.getCurrentItem() == 0) {//班级互助
                            if (fragment1 != null) {
                                fragment1.refreshData();
                            }
                        } else if (mPager.getCurrentItem() == 1) {//名师答疑
                            if (fragment0 != null) {
                                fragment0.refreshData();
                            }
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
