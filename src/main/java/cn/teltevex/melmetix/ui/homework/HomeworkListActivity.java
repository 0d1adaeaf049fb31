/*
 * Lists a student's homework in two tabs, to-do and history, and lets the student choose which
 * school's data the lists come from. onCreate asks the server, via GetStudentFkid with the login
 * ID, for the schools linked to the user; a successful reply fills a wheel popup, shows the first
 * school and saves its ID in shared preferences under HomeworkDataBaseID and dataBaseID. Tab
 * fragments are added once to one container and afterwards only hidden or shown. Picking a school
 * in the popup saves the new ID and posts a RefreshHomeworkEvent on RxBus.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.event.RefreshHomeworkEvent;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.WheelSubView.WheelObj;
import cn.teltevex.appsupport.ui.widget.WheelViewComomPopupWindow;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.fragment.HistoryHomeworkFragment;
import cn.teltevex.melmetix.ui.homework.fragment.TodoHomeworkFragment;

import java.util.ArrayList;
import java.util.List;

import melmetix.homework.api.GetStudentFkid;

public class HomeworkListActivity extends AFBaseActivity {

    private TextView tvTodo;
    private TextView tvHistory;
    private TextView tvCity;
    private LinearLayout llCityLayout;

    /**
     * Wheel entries built from the server reply; rebuilt on each call to initCityPopupWindow.
     */
    private List<WheelObj> dataList_left;
    /**
     * Stays null until a successful reply builds it, so tapping the school selector does nothing
     * before then.
     */
    private WheelViewComomPopupWindow wheelViewComomPopupWindow;
    private TodoHomeworkFragment todoFragment;
    private HistoryHomeworkFragment historyFragment;

    /**
     * Changes only when a school is picked in the popup; the first school saved after the reply is
     * not copied here, yet this value is what setSelectNum receives each time the popup opens.
     */
    private String fkID = "";//当前选择的城市

    /**
     * Tab codes for switchFragment; any other value changes nothing.
     */
    private final static int ToDo = 1;
    private final static int History = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_list);
        // After a restore the fragment manager has already re-created the fragments; finding them
        // by the simple-class-name tags used when adding them lets show and hide work on those
        // instances instead of adding second copies.
        if (savedInstanceState != null) {
            todoFragment = (TodoHomeworkFragment) getSupportFragmentManager().findFragmentByTag(TodoHomeworkFragment.class.getSimpleName());
            historyFragment = (HistoryHomeworkFragment) getSupportFragmentManager().findFragmentByTag(HistoryHomeworkFragment.class.getSimpleName());
        }
        initView();
        // The to-do tab is first shown only from a server reply or error. On isSuccess
        // not "true", no list fragment is created.
        getStudentFkid();//获取服务器数据之后，查询列表
    }

    /**
     * 初始化View
     */
    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTodo = (TextView) findViewById(R.id.tvToDo);
        tvHistory = (TextView) findViewById(R.id.tvHistory);
        tvCity = (TextView) findViewById(R.id.tvCity);
        llCityLayout = (LinearLayout) findViewById(R.id.llCityLayout);

        ivBack.setOnClickListener(clickListener);
        tvTodo.setOnClickListener(clickListener);
        tvHistory.setOnClickListener(clickListener);
        llCityLayout.setOnClickListener(clickListener);
    }

    /**
     * 统一处理点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;

                case R.id.tvToDo:
                    switchFragment(ToDo);
                    break;

                case R.id.tvHistory:
                    switchFragment(History);
                    break;

                case R.id.llCityLayout:
                    if (wheelViewComomPopupWindow != null) {
                        wheelViewComomPopupWindow.setSelectNum(fkID);
                        View rootview = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_list, null);
                        wheelViewComomPopupWindow.show(rootview);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 切换Fragment
     */
    private void switchFragment(int index) {
        // The server callback can arrive after the activity has begun finishing; the guard then
        // skips the colour change and the fragment transaction.
        if (isFinishing()) return;

        switch (index) {
            case ToDo:
                // The chosen tab's label turns black and the other white.
                tvTodo.setTextColor(getResources().getColor(R.color.black));
                tvHistory.setTextColor(getResources().getColor(R.color.white));
                showTodoFragment();
                break;

            case History:
                tvTodo.setTextColor(getResources().getColor(R.color.white));
                tvHistory.setTextColor(getResources().getColor(R.color.black));
                showHistoryFragment();
                break;
        }
    }

    //显示待做作业
    private void showTodoFragment() {
        // Hides the history fragment if it exists, then adds the to-do fragment on first use with
        // its class name as tag, or just shows it; showHistoryFragment mirrors this.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (historyFragment != null) {
            transaction.hide(historyFragment);
        }
        if (todoFragment == null) {
            todoFragment = new TodoHomeworkFragment();
            transaction.add(R.id.flyContainer, todoFragment, todoFragment.getClass().getSimpleName());
        } else {
            transaction.show(todoFragment);
        }
        transaction.commit();
    }

    //显示历史作业
    private void showHistoryFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (todoFragment != null) {
            transaction.hide(todoFragment);
        }
        if (historyFragment == null) {
            historyFragment = new HistoryHomeworkFragment();
            transaction.add(R.id.flyContainer, historyFragment, historyFragment.getClass().getSimpleName());
        } else {
            transaction.show(historyFragment);
        }
        transaction.commit();
    }

    /**
     * 获取服务器数据
     */
    private void getStudentFkid() {
        GetStudentFkid.InParam inParam = new GetStudentFkid.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetStudentFkid.execute(inParam, new GetStudentFkid.ResultListener() {
            @Override
            public void onError(String s) {
                // On a failed request the error text is shown and the to-do tab opens anyway, with
                // no school list and no popup.
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                switchFragment(ToDo);
            }

            @Override
            public void onSuccess(GetStudentFkid.OutParam outParam) {
                if (outParam != null) {
                    if ("true".equals(outParam.get_isSuccess())) {
                        List<GetStudentFkid.Data_sub> dataBaseIDList = outParam.get_data();
                        // The popup is built even for a null or empty list, giving it no entries.
                        initCityPopupWindow(dataBaseIDList);

                        if (dataBaseIDList != null && dataBaseIDList.size() > 0) {
                            tvCity.setText(dataBaseIDList.get(0).get_orgname());
                            // The first school is the default: its full name is shown and its fkid
                            // saved under the same preference file and key the popup later writes.
                            SPStoreUtil.putString("HomeworkDataBaseID", "dataBaseID", dataBaseIDList.get(0).get_fkid());
                            //只有一个的时候，不让选择校区
                            if (dataBaseIDList.size() == 1) {
                                llCityLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // With no schools the selector is hidden as well; the to-do tab still
                            // opens below.
                            llCityLayout.setVisibility(View.GONE);
                        }
                        switchFragment(ToDo);
                    }
                }
            }
        });
    }

    /**
     * 初始化PopupWindow
     */
    private void initCityPopupWindow(List<GetStudentFkid.Data_sub> dataBaseIDList) {
        dataList_left = new ArrayList<>();
        WheelObj wheelObj;
        if (dataBaseIDList != null) {
            for (GetStudentFkid.Data_sub s : dataBaseIDList) {
                wheelObj = new WheelObj();
                wheelObj.setKeyValue_classId(s.get_fkid());
                String name = s.get_orgname();
                // Names longer than four characters are cut to four plus an ellipsis, so ABCDEF
                // shows as ABCD...; tvCity keeps the full name until a pick replaces it with this
                // shortened text.
                if (name.length() > 4) {
                    wheelObj.setKeyName(name.substring(0, 4) + "...");
                } else {
                    wheelObj.setKeyName(name);
                }
                dataList_left.add(wheelObj);
            }
        }

        wheelViewComomPopupWindow = new WheelViewComomPopupWindow(this, dataList_left);
        wheelViewComomPopupWindow.setCallBack(new WheelViewComomPopupWindow.CallBack() {
            @Override
            public void click(WheelObj wheelobj) {
                if (wheelobj != null) {
                    // Entries without an ID are ignored, so fkID, the label and the saved
                    // preference keep their previous values.
                    if (!TextUtils.isEmpty(wheelobj.getKeyValue_classId())) {
                        fkID = wheelobj.getKeyValue_classId();
                        tvCity.setText(wheelobj.getKeyName());
                        SPStoreUtil.putString("HomeworkDataBaseID", "dataBaseID", fkID);
                        //重新获取作业列表
                        RefreshHomeworkEvent refreshHomeworkEvent = new RefreshHomeworkEvent();
                        refreshHomeworkEvent.setSuccess(true);
                        RxBus.getInstance().post(refreshHomeworkEvent);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the to-do fragment receives activity results, for every result code, and only once
        // it has been created.
        if (todoFragment!=null){
            todoFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
