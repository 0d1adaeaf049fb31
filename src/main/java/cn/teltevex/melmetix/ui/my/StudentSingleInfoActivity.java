/*
 * Shows a student's profile fetched from the server. onCreate reads classId and studentId from the
 * "bundle" extra, binds the views, then calls getUserInfo. A successful reply goes to setUserInfo,
 * which fills the text views and the avatar. The group row works from the text setUserInfo put
 * into groupNameList: it opens GroupActivity with that text when it is not blank, and shows a
 * toast otherwise. Error replies are only logged, while unsuccessful replies show a toast.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.bean.StudentDetail;

import melmetix.login.api.GetUserInfo;

/**
 * 学生单独信息页面
 */

public class StudentSingleInfoActivity extends AFBaseActivity {

    /**
     * The tag is the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private StudentDetail studentBean;
    private String classId;
    private String studentId;
    private String studentName;
    private String flag;
    private ImageView img_back;
    private RelativeLayout relativeLayout_divideGroup;
    private ImageView circleImageView_tx;
    private TextView tv_phone;
    private TextView tv_name;
    private TextView tv_userType;
    private TextView tv_gender;
    private TextView groupNameList;
    private TextView tv_wechatId;
    private TextView tv_qqId;
    private TextView tv_fatherPhone;
    private TextView tv_matherPhone;
    private TextView tv_otherPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        mContext = this;
        Intent intent = getIntent();
        // The "" defaults apply only when the bundle lacks the key; with no intent or no bundle,
        // classId and studentId stay null and getUserInfo sends them that way.
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate: flag:" + flag);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                classId = bundle.getString("classId", "");
                studentId = bundle.getString("studentId", "");
                studentName = bundle.getString("studentName");
                // flag and studentBean are only logged here; the displayed data comes from the
                // server reply, not from this bean.
                studentBean = (StudentDetail) bundle.getSerializable("studentBean");
                Log.i(TAG, "onCreate: studentId:" + studentId + ",studentName:" + studentName);
                Log.i(TAG, "studentBean:" + studentBean.toString());
            }
        }

        initView();
        // Called after initView so the fields that setUserInfo writes are already bound.
        getUserInfo(studentId, classId);
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        relativeLayout_divideGroup = (RelativeLayout) findViewById(R.id.relativeLayout_divideGroup);
        relativeLayout_divideGroup.setOnClickListener(mOnClickListener);

        circleImageView_tx = (ImageView) findViewById(R.id.circleImageView_tx);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_userType = (TextView) findViewById(R.id.tv_userType);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        groupNameList = (TextView) findViewById(R.id.groupNameList);
        tv_wechatId = (TextView) findViewById(R.id.tv_wechatId);
        tv_qqId = (TextView) findViewById(R.id.tv_qqId);
        tv_fatherPhone = (TextView) findViewById(R.id.tv_fatherPhone);
        tv_matherPhone = (TextView) findViewById(R.id.tv_matherPhone);
        tv_otherPhone = (TextView) findViewById(R.id.tv_otherPhone);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.relativeLayout_divideGroup) {

                // Until setUserInfo fills groupNameList, or when the reply has no group text, the
                // trimmed text is empty and only the toast appears. The check trims the text, but
                // GroupActivity receives it untrimmed as "groupName".
                if (!"".equals(groupNameList.getText().toString().trim())) {
                    Intent intent = new Intent(mContext, GroupActivity.class);
                    intent.putExtra("flag", "goGroupActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("groupName", groupNameList.getText().toString());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, R.string.group_is_null, Toast.LENGTH_SHORT).show();
                }

            } else if (i == R.id.img_back) {
                finish();

            }
        }
    };

    /**
     * 查看个人信息
     */
    private void getUserInfo(String userID, String classId) {
        GetUserInfo.InParam inparam = new GetUserInfo.InParam();
        inparam.set_userid(userID);
        inparam.set_classid(classId);
        // The type is fixed to "02", the code that setUserInfo shows as the student label.
        inparam.set_usertype("02");

        GetUserInfo.execute(inparam, new GetUserInfo.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e("获取用户信息失败：" + error);
            }

            @Override
            public void onSuccess(GetUserInfo.OutParam outParam) {
                // The views are filled only when the reply exists, its isSuccess is the string
                // "true" and data is non-null; any other case shows the request-failed toast.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    GetUserInfo.Data userInfo = outParam.get_data();
                    setUserInfo(userInfo);
                } else {
                    // 获取数据失败
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void setUserInfo(GetUserInfo.Data userInfo) {
        // The avatar URL is CommonUtil.downloadImageUrl followed directly by the picture path, and
        // student_icon is passed as the default image.
        ImageUtil.loadImageBig(mContext, CommonUtil.downloadImageUrl + userInfo.get_picture(), R.drawable.student_icon, circleImageView_tx);

        tv_phone.setText(userInfo.get_phonenum());
        tv_name.setText(userInfo.get_username());

        // Type "01" shows the teacher label and "02" the student label; an empty or other type
        // leaves tv_userType unchanged.
        if (!TextUtils.isEmpty(userInfo.get_usertype()) && userInfo.get_usertype().equals("01")) {
            tv_userType.setText(R.string.classmg_teacher);
        } else if (!TextUtils.isEmpty(userInfo.get_usertype()) && userInfo.get_usertype().equals("02")) {
            tv_userType.setText(R.string.classmg_student);
        }

        // Sex codes match those of SexSelectActivity: "1" shows male and "2" shows female;
        // anything else leaves tv_gender unchanged.
        if (!TextUtils.isEmpty(userInfo.get_sex())) {
            if (userInfo.get_sex().equals("1")) {
                tv_gender.setText(R.string.classmg_male);
            } else if (userInfo.get_sex().equals("2")) {
                tv_gender.setText(R.string.classmg_female);
            }
        }

        tv_wechatId.setText(userInfo.get_weixin());
        tv_qqId.setText(userInfo.get_qq());
        // This text is what the group-row click checks and forwards to GroupActivity.
        groupNameList.setText(userInfo.get_xsfzs());

    }
}
