/*
 * Shows the signed-in user's profile page and routes its entries to other screens. The layout is
 * inflated once and kept; each time the page resumes it requests the user record with GetUserInfo,
 * stores it through UserManagerUtil and fills in the name, school and avatar. When the record's
 * school is empty, it makes a second request with GetClassListForS, then a third with
 * GetStudentList, and writes the resulting organisation name into the label and into the stored
 * record. A single click listener maps view ids to activity launches, most preceded by a
 * MobclickAgent event, and the log entry starts a log upload. The unread-feedback dot starts out
 * visible or hidden according to TyMessageManager's feedback list and is then handed to that
 * manager.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.CircleImageView;
import cn.teltevex.afframework.component.widget.CustomTextView;
import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.api.UploadEndLog;
import cn.teltevex.afframework.statistics.DataStatisticsManager;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.feedback.CommonProblemFeedBackActivity;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.base.CallbackBase;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.HelpEachOtherForMineActivity;
import cn.teltevex.melmetix.ui.pay.MyOrderActivity;
import cn.teltevex.melmetix.ui.pay.MyPrerogativeActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import melmetix.classmanager.api.GetClassListForS;
import melmetix.classmanager.api.GetStudentList;
import melmetix.login.api.GetUserInfo;

public class MyFragment extends AFFragment {

    /**
     * Holds the inflated tree across onCreateView calls, so the same views are reused each time;
     * onDestroyView detaches it from its parent so a later onCreateView can return it to a new
     * container.
     */
    private View myView;
    private CircleImageView ivAvatar;
    private TextView tvName;
    private TextView tvSchool;
    private CustomTextView tvSetting;
    private TextView tvUploadLog;

    private RelativeLayout rlMyClassLayout;// 班级
    private RelativeLayout rlWatchHistoryLayout;// 观看历史
    private RelativeLayout rlHelpEachOtherLayout;
    private RelativeLayout rlMyCollectionLayout;// 我的收藏
    private RelativeLayout rlCommonProblemFeedBackLayout;// 常见问题及意见反馈
    /**
     * Starts out visible only while TyMessageManager holds feedback messages; findView sets this
     * and then hands the view to that manager.
     */
    private TyUnReadView ivShowFeedbackRead;// 意见反馈红点提示
    private RelativeLayout rlMyPrerogativeLayout;
    private RelativeLayout rlMyOrderLayout;

    /**
     * Filled from local storage in onCreateView, which the fragment lifecycle runs before
     * onResume, so the first user-info request already has it.
     */
    private String userID;

    /**
     * A single listener serves every clickable view and dispatches on the view id; an id that
     * matches no branch does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivAvatar) {// 头像
                MobclickAgent.onEvent(getContext(), "GeRenXinXi");
                Intent personalInfo = new Intent(getContext(), PersonalInfoActivity.class);
                getContext().startActivity(personalInfo);
            } else if (id == R.id.tvSetting) {// 设置
                Intent setting = new Intent(getContext(), SettingActivity.class);
                getContext().startActivity(setting);
            } else if (id == R.id.rlMyClassLayout) {// 班级管理
                MobclickAgent.onEvent(getContext(), "BanJiGuanLiWoDe");
                Intent setting2 = new Intent(getContext(), MineClassActivity.class);
                getContext().startActivity(setting2);
            } else if (id == R.id.rlWatchHistoryLayout) {// 观看历史
                MobclickAgent.onEvent(getContext(), "Wo_GuanKanLiShi");
                Intent watchHistory = new Intent(getContext(), WatchHistoryActivity.class);
                getContext().startActivity(watchHistory);
            } else if (id == R.id.rlHelpEachOtherLayout) {// 互相帮助
                MobclickAgent.onEvent(getContext(), "Wo_HuXiangBangZhu");
                Intent helpEachOther = new Intent(getContext(), HelpEachOtherForMineActivity.class);
                getContext().startActivity(helpEachOther);
            } else if (id == R.id.rlMyCollectionLayout) {// 我的收藏
                MobclickAgent.onEvent(getContext(), "Wo_WoDeShouCang");
                Intent myCollectionIntent = new Intent(getContext(), MyCollectionActivity.class);
                getContext().startActivity(myCollectionIntent);
            } else if (id == R.id.rlCommonProblemFeedBackLayout) {
                // 常见问题及意见反馈
                Intent feedbackIntent = new Intent(getContext(), CommonProblemFeedBackActivity.class);
                getContext().startActivity(feedbackIntent);
            } else if (id == R.id.rlMyPrerogativeLayout) {
                MobclickAgent.onEvent(getContext(), "WoDeTeQuan");
                Intent intent1 = new Intent(getContext(), MyPrerogativeActivity.class);
                getContext().startActivity(intent1);
            } else if (id == R.id.rlMyOrderLayout) {
                MobclickAgent.onEvent(getContext(), "WoDeDingDan");
                Intent intent2 = new Intent(getContext(), MyOrderActivity.class);
                getContext().startActivity(intent2);
            } else if (id == R.id.tvUploadLog) {// 上传日志
                // No activity is opened for this entry; it starts an upload and reports the
                // outcome with a toast.
                updateLog();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls reuse the cached tree, and findView below
        // binds the fields and registers the listener again on those same views.
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_my, container, false);
        }
        findView(myView);
        // Despite its name, this reads the stored user ID rather than anything from an Intent.
        getIntentData();
        return myView;
    }

    // 控件初始化
    private void findView(View myView) {
        ivAvatar = (CircleImageView) myView.findViewById(R.id.ivAvatar);
        tvName = (TextView) myView.findViewById(R.id.tvName);
        tvSchool = (TextView) myView.findViewById(R.id.tvSchool);
        tvSetting = (CustomTextView) myView.findViewById(R.id.tvSetting);
        tvUploadLog = (TextView) myView.findViewById(R.id.tvUploadLog);

        rlMyClassLayout = (RelativeLayout) myView.findViewById(R.id.rlMyClassLayout);
        rlWatchHistoryLayout = (RelativeLayout) myView.findViewById(R.id.rlWatchHistoryLayout);
        rlHelpEachOtherLayout = (RelativeLayout) myView.findViewById(R.id.rlHelpEachOtherLayout);
        rlMyCollectionLayout = (RelativeLayout) myView.findViewById(R.id.rlMyCollectionLayout);
        rlCommonProblemFeedBackLayout = (RelativeLayout) myView.findViewById(R.id.rlCommonProblemFeedBackLayout);
        rlMyPrerogativeLayout = (RelativeLayout) myView.findViewById(R.id.rlMyPrerogativeLayout);
        rlMyOrderLayout = (RelativeLayout) myView.findViewById(R.id.rlMyOrderLayout);

        ivShowFeedbackRead = (TyUnReadView) myView.findViewById(R.id.ivShowFeedbackRead);
        // For example, a list with two messages shows the dot, while a null or empty list sets it
        // to GONE, which also removes its layout space.
        List<String> messageList = TyMessageManager.getInstance().getFeedBackMessageList();
        if (messageList != null && messageList.size() > 0) {
            ivShowFeedbackRead.setVisibility(View.VISIBLE);
        } else {
            ivShowFeedbackRead.setVisibility(View.GONE);
        }
        TyMessageManager.getInstance().setUnReadViewFeedback(ivShowFeedbackRead);

        ivAvatar.setOnClickListener(onClickListener);
        tvSetting.setOnClickListener(onClickListener);
        rlMyClassLayout.setOnClickListener(onClickListener);
        rlWatchHistoryLayout.setOnClickListener(onClickListener);
        rlHelpEachOtherLayout.setOnClickListener(onClickListener);
        rlMyCollectionLayout.setOnClickListener(onClickListener);
        rlCommonProblemFeedBackLayout.setOnClickListener(onClickListener);
        rlMyPrerogativeLayout.setOnClickListener(onClickListener);
        rlMyOrderLayout.setOnClickListener(onClickListener);
        tvUploadLog.setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFragment");
        // Runs on every resume, so coming back from any activity opened here requests the user
        // info again and refreshes the labels.
        getUserInfo(userID);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFragment");
    }

    // 读取本地保存的用户ID
    private void getIntentData() {
        // Reads key "userID" from the "MelmeTixTeacher" store; whatever SPStoreUtil returns,
        // including an absent value, is passed unchanged to GetUserInfo.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }

    /**
     * 获取用户信息
     *
     */
    private void getUserInfo(String userID) {
        GetUserInfo.InParam inParam = new GetUserInfo.InParam();
        inParam.set_userid(userID);
        inParam.set_usertype("02");
        GetUserInfo.execute(inParam, new GetUserInfo.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("获取用户信息失败：" + s);
                // Checks that the fragment is still attached, because the callback can arrive
                // after detaching, when getContext() returns null and the toast cannot be built.
                if (getActivity() != null) {
                    Toast.makeText(getContext(), R.string.Failed_to_get_user_info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(GetUserInfo.OutParam outParam) {
                if (getActivity() != null) {
                    // All three must hold: outParam is non-null, its flag equals exactly "true" (a
                    // case-sensitive comparison), and data is non-null. Any other reply gets the
                    // same toast as onError.
                    if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                        GetUserInfo.Data userInfo = outParam.get_data();
                        // The record is stored before the UI is filled, because the school lookups
                        // below read this stored record back, change its school field and store it
                        // again.
                        UserManagerUtil.putUserInfo(userInfo);
                        setUserInfo(userInfo);
                    } else {
                        Toast.makeText(getContext(), R.string.Failed_to_get_user_info, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 设置界面信息
     */
    private void setUserInfo(GetUserInfo.Data userInfo) {
        tvName.setText(userInfo.get_username());
        tvSchool.setText(userInfo.get_school());
        // The picture path is appended directly to the file-server address, with no separator
        // added, and student_icon is passed as the default drawable.
        ImageUtil.loadImageSmall(getContext(), MyUtil.getFileServerAddress() + userInfo.get_picture(), R.drawable.student_icon, ivAvatar);

        // 获取学生学校信息
        if (TextUtils.isEmpty(userInfo.get_school())) {
            getStudentSchoolInfo();
        }
    }

    /**
     * 获取学校信息，由于userinfo获取的学校信息为空 ， 根据班级ID获取学校信息
     *
     */
    private void getStudentSchoolInfo() {
        GetClassListForS.InParam inParam = new GetClassListForS.InParam();
        // This query uses the login ID kept by UserManagerUtil, not the userID field used for
        // GetUserInfo.
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetClassListForS.execute(inParam, new GetClassListForS.ResultListener() {
            @Override
            public void onError(String s) {
                if (getActivity() != null) {
                    Toast.makeText(getContext(), "获取学校信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(GetClassListForS.OutParam outParam) {
                // A reply that is not a success is ignored here, with no toast, unlike a failure
                // reported through onError.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    if (outParam.get_data().size() > 0) {
                        // Each class whose get_bjxz() equals "0" starts its own getSchoolInfo
                        // request. With two such classes, two requests run and the reply handled
                        // last sets the label. With none, the school stays empty.
                        for (int i = 0; i < outParam.get_data().size(); i++) {
                            GetClassListForS.Data_sub classInfo = outParam.get_data().get(i);
                            if (classInfo.get_bjxz() != null && classInfo.get_bjxz().equals("0")) {
                                getSchoolInfo(classInfo.get_id());
                            }
                        }
                    } else {
                        // An empty class list clears the school in the stored record and on
                        // screen, so no earlier value remains.
                        GetUserInfo.Data userInfo = UserManagerUtil.getUserInfo();
                        if (userInfo != null) {
                            userInfo.set_school("");
                            UserManagerUtil.putUserInfo(userInfo);
                        }
                        tvSchool.setText("");
                    }
                }
            }
        });
    }

    /**
     * 根据班级ID 获取学校信息
     */
    private void getSchoolInfo(String classID) {
        GetStudentList.InParam inParam = new GetStudentList.InParam();
        inParam.set_logintype("02");
        // The class ID comes from the matching entry found in getStudentSchoolInfo; logintype is
        // fixed at "02".
        inParam.set_classid(classID);
        GetStudentList.execute(inParam, new GetStudentList.ResultListener() {
            @Override
            public void onError(String s) {
                if (getActivity() != null) {
                    Toast.makeText(getContext(), "获取学校信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(GetStudentList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    // The organisation name goes both to the label and into the stored user
                    // record, so later calls to UserManagerUtil.getUserInfo() return it.
                    tvSchool.setText(outParam.get_data().get_orgname());
                    GetUserInfo.Data userInfo = UserManagerUtil.getUserInfo();
                    if (userInfo != null) {
                        userInfo.set_school(outParam.get_data().get_orgname());
                        UserManagerUtil.putUserInfo(userInfo);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getContext(), "获取学校信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 上传日志
     *
     */
    private void updateLog() {
        // Passes "2" as the log-type argument, and the outcome comes back through the CallbackBase
        // methods below.
        DataStatisticsManager.getInstance().uploadGeneralLog(getContext(), "2", new CallbackBase<UploadEndLog.Outparam>() {
            @Override
            public void onSuccess(UploadEndLog.Outparam outParam) {
                // Any non-null reply counts as a success, whatever it contains; a null reply is
                // logged and treated as a failure.
                if (outParam != null) {
                    if (getActivity() != null) {
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Logger.getLogger().e("上传程序日志失败：null");
                    if (getActivity() != null) {
                        Toast.makeText(getContext(), "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(String s) {
                // Writes the failure text to the log before the attached-check, so it is recorded
                // even after the fragment has been detached.
                Logger.getLogger().e("上传程序日志失败：" + s.toString());
                if (getActivity() != null) {
                    Toast.makeText(getContext(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached view from its old parent, because a View can have only one parent and
        // adding it to a new container while it still has one throws IllegalStateException.
        if (myView != null) {
            ViewGroup viewGroup = (ViewGroup) myView.getParent();
            viewGroup.removeView(myView);
        }
    }
}
