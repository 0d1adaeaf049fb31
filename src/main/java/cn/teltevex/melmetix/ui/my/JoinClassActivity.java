/*
 * Lets the user join a class by a typed or a scanned class code and reports success back to the
 * screen that opened it. Tapping the save area trims the typed code, rejects it if empty, disables
 * the save area and sends it with the stored login id through getData. A successful reply returns
 * RESULT_OK with "refresh" set to true and closes the screen. A failure reply is turned into a
 * toast by its message code. A scan result arrives in onActivityResult and goes to the same
 * getData call.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.melmetix.R;

import melmetix.classmanager.api.AddClass;

public class JoinClassActivity extends AFBaseActivity{
    private ImageView iv_back;
    private TextView tv_finish;// 完成
    private EditText et_classId;// 班级号
    private ImageView iv_scan;// 扫描
    /**
     * Request code for the scan screen; onActivityResult uses it to recognise the scan result.
     */
    private static final int OPEN_SCAN_CODE = 1001;// 扫描
    private RelativeLayout rl_saveData;
    private String flag;
    private String userID, bjm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_class);
        // The login id for every join request is read from the "MelmeTixTeacher" preference store.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        Log.i(TAG, "onCreate: userID=" + userID);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getBundleExtra("bundle");
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "flag: " + flag);
        } else {
            Log.i(TAG, "Not receive parameter!");
        }
        initView();
    }

    /**
     * 页面初始化
     */
    private void initView() {
        // 返回
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mOnClickListener);
        tv_finish = (TextView)findViewById(R.id.tv_finish);
        //班级号
        et_classId = (EditText)findViewById(R.id.et_classId);
        iv_scan = (ImageView)findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(mOnClickListener);
        rl_saveData = (RelativeLayout)findViewById(R.id.rl_saveData);
        rl_saveData.setOnClickListener(mOnClickListener);
    }
    /**
     * 监听
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_finish:

                    break;
                case R.id.iv_scan:
                    Intent intent = new Intent(mContext, joinClassScanActivity.class);
                    startActivityForResult(intent, OPEN_SCAN_CODE);
                    break;
                case R.id.rl_saveData:
                    // The text is trimmed before the check, so input made only of spaces, such as
                    // "   ", becomes "" and gets the empty-code toast instead of a request.
                    String bjm = et_classId.getText().toString().trim();
                    if (TextUtils.isEmpty(bjm)){
                        Toast.makeText(mContext, R.string.class_code_should_not_null, Toast.LENGTH_SHORT).show();
                    }else {
                        // The save area stays disabled while the request runs so repeated taps
                        // cannot send the same join twice. Both the error and the success callback
                        // enable it again.
                        rl_saveData.setEnabled(false);
                        getData(userID, bjm);
                    }
                    break;
            }
        }
    };

    /**
     * 加入班级接口 login
     */
    private void getData(String loginid, String bjm) {
        AddClass.InParam inParam = new AddClass.InParam();
        inParam.set_loginid(loginid);
        inParam.set_bjm(bjm);
        AddClass.execute(inParam, new AddClass.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                rl_saveData.setEnabled(true);
            }

            @Override
            public void onSuccess(AddClass.OutParam outParam) {
                // The save area is enabled again before the reply is examined, so the user can
                // retry after any server answer.
                rl_saveData.setEnabled(true);
                // isSuccess is compared as the text "true" or "false". A null reply or any other
                // value falls through to the last branch, which also clears the typed code.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Toast.makeText(mContext, R.string.join_success, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // MineClassActivity reads this "refresh" extra and reloads its class list only
                    // when it is true.
                    intent.putExtra("refresh", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (outParam != null && "false".equals(outParam.get_isSuccess())) {
                    // If the message code matches none of the codes checked below, no toast is
                    // shown and the screen stays open.
                    if ("bjgl_0005".equals(outParam.get_msgCode())) {// 不允许加入班级
                        Toast.makeText(mContext, R.string.do_not_join_class, Toast.LENGTH_SHORT).show();
                    } else if ("bjgl_0001".equals(outParam.get_msgCode())) {// 不存在该班级
                        Toast.makeText(mContext, R.string.this_class_is_not_exist, Toast.LENGTH_SHORT).show();
                    } else if ("bjgl_0002".equals(outParam.get_msgCode())) {// 该班级已毕业
                        Toast.makeText(mContext, R.string.this_class_is_graduate, Toast.LENGTH_SHORT).show();
                    } else if ("bjgl_0003".equals(outParam.get_msgCode())) {// 学生不允许加入多个实践班
                        Toast.makeText(mContext, R.string.student_do_not_join_more_practical_class, Toast.LENGTH_SHORT).show();
                    } else if ("bjgl_0004".equals(outParam.get_msgCode())) {// 班级号不能为空
                        Toast.makeText(mContext, R.string.class_id_can_not_is_null, Toast.LENGTH_SHORT).show();
                    } else if ("bjgl_0005".equals(outParam.get_msgCode())) {// 不允许加入班级
                        Toast.makeText(mContext, R.string.do_not_join_class, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached for a null reply or an isSuccess that is neither "true" nor "false".
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                    et_classId.setText("");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan does not return RESULT_OK, so nothing is sent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case OPEN_SCAN_CODE:
                    // Unlike the typed path, the scanned string is sent without the empty check
                    // and without disabling the save area.
                    String result = data.getStringExtra("result_string");
                    getData(userID, result);
                    break;
            }
        }
    }
}
