/*
 * Shows the cached user info from UserManagerUtil and keeps it as the one copy the screen edits. A
 * row tap starts the matching edit screen for a result; onActivityResult writes the returned value
 * into that copy, stores it back and redraws. Parent links go through the server: removing one
 * calls RemoveFamily, and both a removal and a new binding refetch the user info and take only its
 * parent list. With no cached info nothing is filled in and taps do nothing.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.ShowParentInfoAdapter;

import melmetix.login.api.GetUserInfo;
import melmetix.login.entity.XsjzglList_sub;
import melmetix.my.api.RemoveFamily;

/**
 * The student's personal info, opened from the My tab's avatar (and by the action
 * cn.teltevex.melmetix.STUDENT_PERSONALINFO_ACTION from the bind-parents prompt): name, sex, phone
 * number, WeChat number, school and bound parents. Each row opens its edit screen; the edited value
 * comes back as the screen's result. A parent row, once confirmed, removes that parent link.
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * Request codes pair each started screen with the branch of onActivityResult that reads its
     * answer.
     */
    private static final int REQ_NAME = 1;
    private static final int REQ_SEX = 2;
    private static final int REQ_PHONE = 3;
    private static final int REQ_WECHAT = 4;
    private static final int REQ_PARENTS = 5;

    private ImageView ivAvatar;
    private TextView tvName, tvSex, tvPhoneNumber, tvWeChatNumber, tvSchool;
    private ShowParentInfoAdapter parentInfoAdapter;
    /**
     * Loaded once in onCreate, then changed in place and stored back after every edit; null
     * disables the whole screen.
     */
    private GetUserInfo.Data userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Must run before setUserInfo, which writes into the views and the parent adapter found
        // here.
        findView();
        // The My tab refreshed the stored user info when it was shown.
        userInfo = UserManagerUtil.getUserInfo();
        if (userInfo != null) {
            setUserInfo();
        }
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSex = (TextView) findViewById(R.id.tvSex);
        tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        tvWeChatNumber = (TextView) findViewById(R.id.tvWeChatNumber);
        tvSchool = (TextView) findViewById(R.id.tvSchool);
        RecyclerView rvParents = (RecyclerView) findViewById(R.id.rvParents);
        rvParents.setLayoutManager(new LinearLayoutManager(this));
        // A tap on a parent row only asks for confirmation; removal starts on OK, and cancel just
        // closes the dialog.
        parentInfoAdapter = new ShowParentInfoAdapter(this, new ShowParentInfoAdapter.CallBack() {
            @Override
            public void onClick(final XsjzglList_sub parent) {
                new AlertDialog.Builder(PersonalInfoActivity.this)
                        .setMessage(R.string.main_remove_parent)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeParent(parent);
                            }
                        }).show();
            }
        });
        rvParents.setAdapter(parentInfoAdapter);

        // All five rows share one listener that tells them apart by view id.
        findViewById(R.id.rlNameLayout).setOnClickListener(onClickListener);
        findViewById(R.id.rlSexLayout).setOnClickListener(onClickListener);
        findViewById(R.id.rlPhoneNumberLayout).setOnClickListener(onClickListener);
        findViewById(R.id.rlWeChatNumberLayout).setOnClickListener(onClickListener);
        findViewById(R.id.rlBindParentsLayout).setOnClickListener(onClickListener);
    }

    /**
     * A field initializer, so it already exists when onCreate calls findView and attaches it to
     * the rows.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing to prefill without cached info, so taps are ignored.
            if (userInfo == null) {
                return;
            }
            int id = v.getId();
            Intent intent;
            if (id == R.id.rlNameLayout) {
                intent = new Intent(PersonalInfoActivity.this, ModifyNameActivity.class);
                // Each screen gets its current value under its own key: "content" for name and
                // WeChat, "sex" for sex, "phoneNumber" for phone; the parents screen gets none.
                intent.putExtra("content", userInfo.get_username());
                startActivityForResult(intent, REQ_NAME);
            } else if (id == R.id.rlSexLayout) {
                intent = new Intent(PersonalInfoActivity.this, SexSelectActivity.class);
                intent.putExtra("sex", userInfo.get_sex());
                startActivityForResult(intent, REQ_SEX);
            } else if (id == R.id.rlPhoneNumberLayout) {
                intent = new Intent(PersonalInfoActivity.this, ModifyPhoneNumberActivity.class);
                intent.putExtra("phoneNumber", userInfo.get_phonenum());
                startActivityForResult(intent, REQ_PHONE);
            } else if (id == R.id.rlWeChatNumberLayout) {
                intent = new Intent(PersonalInfoActivity.this, WeChatNumberActivity.class);
                intent.putExtra("content", userInfo.get_weixin());
                startActivityForResult(intent, REQ_WECHAT);
            } else if (id == R.id.rlBindParentsLayout) {
                intent = new Intent(PersonalInfoActivity.this, BindParentsInfoActivity.class);
                startActivityForResult(intent, REQ_PARENTS);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and a missing cache change nothing.
        if (resultCode != RESULT_OK || userInfo == null) {
            return;
        }
        // Checked before the data null test because this result carries nothing to read.
        if (requestCode == REQ_PARENTS) {
            // The new parent link is only known to the server.
            getParents();
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == REQ_NAME) {
            userInfo.set_username(data.getStringExtra("content"));
        } else if (requestCode == REQ_SEX) {
            // The sex screen answers under "sexCode", not the "sex" key it was started with.
            userInfo.set_sex(data.getStringExtra("sexCode"));
        } else if (requestCode == REQ_PHONE) {
            userInfo.set_phonenum(data.getStringExtra("phoneNumber"));
        } else if (requestCode == REQ_WECHAT) {
            userInfo.set_weixin(data.getStringExtra("content"));
        }
        // Stored before redrawing, so later reads of UserManagerUtil see the edit.
        UserManagerUtil.putUserInfo(userInfo);
        setUserInfo();
    }

    /**
     * Removes one parent link by its id for the logged-in user. The row goes away only after the
     * server answers "true" and getParents refetches; an error or any other answer shows the
     * failure toast and keeps the list as it was.
     */
    private void removeParent(XsjzglList_sub parent) {
        RemoveFamily.InParam inParam = new RemoveFamily.InParam();
        inParam.set_id(parent.get_id());
        inParam.set_loginid(UserManagerUtil.getloginID());
        RemoveFamily.execute(inParam, new RemoveFamily.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("解除家长绑定失败：" + s);
                Toast.makeText(PersonalInfoActivity.this, R.string.main_remove_parent_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(RemoveFamily.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    getParents();
                } else {
                    Toast.makeText(PersonalInfoActivity.this, R.string.main_remove_parent_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Refetches the logged-in user's info with the fixed user type "02" and takes only the parent
     * list from it; name, sex and the other fields keep their local values. userInfo is non-null
     * here, since both callers are reached only after it was checked.
     */
    private void getParents() {
        GetUserInfo.InParam inParam = new GetUserInfo.InParam();
        inParam.set_userid(UserManagerUtil.getloginID());
        inParam.set_usertype("02");
        GetUserInfo.execute(inParam, new GetUserInfo.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("获取用户信息失败：" + s);
                Toast.makeText(PersonalInfoActivity.this, R.string.Failed_to_get_user_info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetUserInfo.OutParam outParam) {
                // A reply without a data block counts as failure, so the parent list is left as it
                // was.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    userInfo.set_xsjzglList(outParam.get_data().get_xsjzglList());
                    UserManagerUtil.putUserInfo(userInfo);
                    setUserInfo();
                } else {
                    Toast.makeText(PersonalInfoActivity.this, R.string.Failed_to_get_user_info, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setUserInfo() {
        // The avatar URL is the file server address followed by the stored picture id, with
        // student_icon as placeholder.
        ImageUtil.loadImageSmall(this, MyUtil.getFileServerAddress() + userInfo.get_picture(), R.drawable.student_icon, ivAvatar);
        tvName.setText(userInfo.get_username());
        // Sex codes: "1" shows male, "2" female, and anything else, null included, leaves the
        // field blank.
        if ("1".equals(userInfo.get_sex())) {
            tvSex.setText(R.string.classmg_male);
        } else if ("2".equals(userInfo.get_sex())) {
            tvSex.setText(R.string.classmg_female);
        } else {
            tvSex.setText("");
        }
        tvPhoneNumber.setText(userInfo.get_phonenum());
        tvWeChatNumber.setText(userInfo.get_weixin());
        tvSchool.setText(userInfo.get_school());
        // Hands the current parent list to the adapter on every redraw, including after text-only
        // edits.
        parentInfoAdapter.add(userInfo.get_xsjzglList());
    }
}
