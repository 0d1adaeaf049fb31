/*
 * Builds the main screen: a translucent status bar backed by a coloured strip, and a four-tab
 * FragmentTabHost. Each tab index ties together a fragment class, an icon selector and a label.
 * During onCreate it also fires two class-list requests, one to copy the school name into the
 * stored user info and one to store the joined class. It opens a push connection and subscribes to
 * logout events through RxBus. The subscription and the push connection are both released in
 * onDestroy. Incoming push messages raise a notification and are routed to TyMessageManager.
 */
package cn.teltevex.melmetix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.components.AFActivity;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.event.ExitLoginEvent;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.pushsdk.manager.PushManager;
import cn.teltevex.pushsdk.manager.PushSocketManager;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.learninganalysis.ui.fragment.LearningAnalysisFragment;
import cn.teltevex.melmetix.ui.errornote.ErrorNoteFragment;
import cn.teltevex.melmetix.ui.my.MyFragment;
import cn.teltevex.melmetix.util.NotificationUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.classmanager.api.GetClassListForS;
import melmetix.classmanager.api.GetStudentList;
import melmetix.login.api.GetUserInfo;

public class MainActivity extends AFActivity {

    private FragmentTabHost mTabHost;

    // 各选项卡对应的Fragment
    private Class mFragmentArray[] = {HomeworkFragment.class,
            LearningAnalysisFragment.class, ErrorNoteFragment.class,
            MyFragment.class};

    // 定义要切换的图片
    private int[] mTabIconArray = null;

    // 定义文字
    private String[] mTabTextArray = null;

    /**
     * Created in onCreate and released in onDestroy, so a logout event can close this screen only
     * while it is alive.
     */
    private Subscription rxSbscription;

    private Context mContext;

    /**
     * Holds zero until the first back press. Any later press more than BACK_PRESSED_INTERVAL after
     * it counts as a new first press.
     */
    private long currentBackPressedTime = 0; // 返回退出键上一次点击的时间
    private int BACK_PRESSED_INTERVAL = 2000; // 返回退出键两次点击的间隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobclickAgent.openActivityDurationTrack(false);
        // mContext must be assigned before initModelConfig runs, because that method calls
        // CommonUtil.getInstance(mContext) and builds views from it.
        mContext = this;

        //视图设置
        initModelConfig();
        // 获取到当前学生所在学校信息
        getStudentSchoolInfo();

        //获取当前学生所在班级信息
        getMyJoinClass(UserManagerUtil.getloginID());

        // Icons and labels are parallel to mFragmentArray by index. They must be filled before
        // initView, which reads both through getTabItemView.
        mTabIconArray = new int[]{R.drawable.selector_main_tab_home,
                R.drawable.selector_main_tab_learn, R.drawable.selector_main_tab_question,
                R.drawable.selector_main_tab_my};

        // 定义文字
        mTabTextArray = new String[]{getString(R.string.main_home),
                getString(R.string.main_learn),
                getString(R.string.main_error_note),
                getString(R.string.main_my)};

        initView();

        // A successful ExitLoginEvent closes this activity. Events whose isSuccess() is false are
        // ignored.
        rxSbscription = RxBus.getInstance().
                toObservable(ExitLoginEvent.class)
                .subscribe(new Action1<ExitLoginEvent>() {
                    @Override
                    public void call(ExitLoginEvent exitLoginEvent) {
                        if (exitLoginEvent.isSuccess()) {
                            MainActivity.this.finish();
                        }
                    }
                });

        // pushSocketListener is a field initializer, so it is already set when this runs at the
        // end of onCreate.
        pushConnect();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        // setup must come before any addTab. R.id.content is the container that each tab's
        // fragment is placed into.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.content);

        // The loop length comes from mFragmentArray, so the icon and label arrays must have at
        // least as many entries.
        int count = mFragmentArray.length;

        for (int i = 0; i < count; i++) {
            // 为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTabTextArray[i])
                    .setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, mFragmentArray[i], new Bundle());

        }

        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Tab ids are the labels read from string resources. These analytics events fire
                // only when the resource text is exactly one of these literals.
                if (tabId.equals("学情")) {
                    MobclickAgent.onEvent(mContext, "XueQingFenXi");
                } else if (tabId.equals("错题本")) {
                    MobclickAgent.onEvent(mContext, "CuoTiBen");
                }
            }
        });
    }

    /**
     * Inflates one tab indicator holding an icon, a label and an unread badge. The badge is handed
     * to TyMessageManager for the first and last tabs.
     */
    private View getTabItemView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);

        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        tabIcon.setImageResource(mTabIconArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        textView.setText(mTabTextArray[index]);

        TyUnReadView imageView = (TyUnReadView) view.findViewById(R.id.ivShowUnRead);

        // Only tabs 0 and 3 register their unread badge with TyMessageManager. The badges on the
        // other tabs are never bound to it.
        if (index == 0) {
            TyMessageManager.getInstance().setUnReadViewHomeTab(imageView);
        } else if (index == 3) {
            TyMessageManager.getInstance().setUnReadViewMyTab(imageView);
        }

        return view;
    }

    /**
     * 初始化视图配置
     */
    private void initModelConfig() {
        // Lets the content draw under the status bar. The steps below then fill that area with a
        // coloured strip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);

        int statusBarHeight = CommonUtil.getInstance(mContext).getStatusBarHeight();
        //获取FrameLayout的字view
        View mTopView = mContentView.getChildAt(0);

        // If the first child is already a strip exactly one status bar tall, it is only recoloured
        // and the method returns. This keeps a second strip from being stacked on top.
        if (mTopView != null && mTopView.getLayoutParams() != null &&
                mTopView.getLayoutParams().height == statusBarHeight) {
            Drawable drawable = mContext.getResources().getDrawable(R.color.main_color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mTopView.setBackground(drawable);
            }
            return;
        }

        // The existing root gets system-window padding, so the strip inserted above it does not
        // overlap its content.
        if (mTopView != null) {
            // 让原有的根视图适配系统窗口
            ViewCompat.setFitsSystemWindows(mTopView, true);
        }

        //生成一个状态栏大小的矩形
        mTopView = new View(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        Drawable drawable = mContext.getResources().getDrawable(R.color.main_color);
        // setBackground exists only from API 16. On older devices the strip is added but stays
        // uncoloured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mTopView.setBackground(drawable);
        }
        // Index 0 places the strip above the original layout in the content FrameLayout.
        mContentView.addView(mTopView, 0, lp);
    }

    /**
     * 启动push连接
     */
    private void pushConnect() {
        // The login ID must parse as a long. A non-numeric ID makes Long.parseLong throw
        // NumberFormatException out of onCreate.
        PushManager.getInstance().connect(MyUtil.getPushMessageServerAddress(), "melmetix",
                Long.parseLong(UserManagerUtil.getloginID()), 60000L, pushSocketListener);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast. A second press at 11500 ms gives a gap of
        // 1500, which is not above 2000, so the screen finishes. A second press at 12500 ms gives
        // a gap of 2500, which shows the toast again and restarts the window.
        if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {// 判断间隔时间
            currentBackPressedTime = System.currentTimeMillis();// 更新点击时间
            Toast.makeText(this, R.string.Press_the_return_key_again_to_exit_the_program, Toast.LENGTH_SHORT).show();
        } else {// 退出程序
            finish();
        }
    }

    /**
     * 获取学生所在学校信息
     */
    private void getStudentSchoolInfo() {
        GetClassListForS.InParam _param = new GetClassListForS.InParam();
        _param.set_loginid(UserManagerUtil.getloginID());
        // This calls the same class-list endpoint as getMyJoinClass, but handles the result
        // differently.
        GetClassListForS.execute(_param, new GetClassListForS.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(MainActivity.this,"获取学校信息失败",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(GetClassListForS.OutParam _data) {
                if(_data!=null&&"true".equals(_data.get_isSuccess())&&_data.get_data()!=null){
                    for(int i=0;i<_data.get_data().size();i++){
                        GetClassListForS.Data_sub data_sub=_data.get_data().get(i);
                        // Every class whose bjxz equals "0" triggers its own getSchoolInfo
                        // request. With several matches, the response that arrives last decides
                        // the stored school name.
                        if(data_sub.get_bjxz()!=null&&data_sub.get_bjxz().equals("0")){
                            getSchoolInfo(data_sub.get_id());
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取学校信息
     */
    private void getSchoolInfo(String classID) {
        GetStudentList.InParam _param = new GetStudentList.InParam();
        _param.set_logintype("02");
        _param.set_classid(classID);
        GetStudentList.execute(_param, new GetStudentList.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(MainActivity.this,"获取学校信息失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetStudentList.OutParam _data) {
                if(_data!=null&&"true".equals(_data.get_isSuccess())&&_data.get_data()!=null){
                    // The school name is written only when user info is already stored. The
                    // updated object is put back so the change persists.
                    GetUserInfo.Data tuserinfo = UserManagerUtil.getUserInfo();
                    if (tuserinfo != null) {
                        tuserinfo.set_school(_data.get_data().get_orgname());
                        UserManagerUtil.putUserInfo(tuserinfo);
                    }
                }else{
                    Toast.makeText(MainActivity.this,"获取学校信息失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getMyJoinClass(String strLoginID) {
        GetClassListForS.InParam _param = new GetClassListForS.InParam();
        _param.set_loginid(strLoginID);
        GetClassListForS.execute(_param, new GetClassListForS.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("Get class information error :"+s);
            }

            @Override
            public void onSuccess(GetClassListForS.OutParam _data) {
                if (_data != null && "true".equals(_data.get_isSuccess()) && _data.get_data() != null) {
                    // Stored join info is cleared only on a successful response. After an error or
                    // a failed result, the previous value stays.
                    ArrayList<GetClassListForS.Data_sub> listClass = _data.get_data();

                    // 清除上一次的加入班级信息
                    UserManagerUtil.removeJoinSjClassInfo();

                    for (int i = 0; i < listClass.size(); i++) {
                        GetClassListForS.Data_sub data_sub = listClass.get(i);
                        // Only the first class whose bjxz is "0" is stored. The break skips any
                        // later matches.
                        if (!TextUtils.isEmpty(data_sub.get_bjxz()) && data_sub.get_bjxz().equals("0")) {
                            UserManagerUtil.putJoinSjClassInfo(data_sub);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The subscription is created unconditionally in onCreate, so it is never null here.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        // This ends the push connection opened in onCreate by pushConnect.
        PushManager.getInstance().disconnect();
    }

    private PushSocketManager.PushSocketListener pushSocketListener = new PushSocketManager.PushSocketListener() {
        @Override
        public void onJoined() {
            Logger.getLogger().d("连接成功");
        }

        @Override
        public void onDisconnected() {
            Logger.getLogger().d("断开连接成功");
        }

        @Override
        public void onError(String s) {
            Logger.getLogger().e("连接发生错误：" + s);
        }

        @Override
        public void onMessageReceive(String s) {
            Logger.getLogger().d("天元数学推送学生端：" + s);
            // A notification is shown for every received message, before its type is examined.
            NotificationUtil.showNotification(MainActivity.this);

            // The message type is everything from index 18 to the end. For a 25-character message
            // that is characters 18 to 24, seven characters. Messages shorter than 20 characters
            // get the notification but no routing.
            if (s.length() >= 20) {
                String ywly = s.substring(18, s.length());
                if (!TextUtils.isEmpty(ywly)) {
                    // Task-change messages are checked first and pay-success messages second. Any
                    // other type makes TyMessageManager fetch messages.
                    if (TyMessageManager.getInstance().checkMessageTaskChange(ywly)) {
                        Logger.getLogger().d("作业变更消息");
                    } else if (TyMessageManager.getInstance().checkMessagePaySuccess(ywly)) {
                        Logger.getLogger().d("千分检测支付成功消息");
                    } else {
                        TyMessageManager.getInstance().getMessage();
                    }
                } else {
                    Logger.getLogger().e("没有获取到消息类型");
                }
            }
        }
    };

}
