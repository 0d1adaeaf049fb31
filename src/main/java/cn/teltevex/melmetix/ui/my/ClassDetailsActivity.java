/*
 * Shows one class for the current login: the formatted class name, teacher name and class code
 * from the ClassBean passed in, a QR-code dialog, the student list and an exit-class action.
 * onCreate reads the Intent's "bundle" extra into classId, className, classBean and bjewm, and
 * then initView builds the header and the adapter from classBean. Each onResume reloads the list
 * through GetStudentList, hands the filtered students to ClassDetailAdapter and toggles the
 * no-data view. Confirming the exit dialog calls RemoveStudent, and on success the activity
 * returns the class id to the caller.
 */
package cn.teltevex.melmetix.ui.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.ClassDetailAdapter;
import cn.teltevex.melmetix.ui.my.bean.ClassBean;
import cn.teltevex.melmetix.ui.my.bean.StudentDetail;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassInfoByClassId;
import melmetix.classmanager.api.GetStudentList;
import melmetix.classmanager.api.RemoveStudent;
import melmetix.classmanager.entity.XslbList_sub;

/**
 * 班级详情页面的Activity
 */
public class ClassDetailsActivity extends AFBaseActivity {

    private ClassDetailAdapter mAdapter;
    private ListView mListView;

    private TextView tv_classname, tv_bjm, tv_jsmc, tvExitClass;
    private ImageView iv_back, iv_qrCode;//返回按钮，获取班级二维码按钮

    /**
     * Holds the filtered students currently shown. setStudentListData replaces its contents in
     * place, and showNoDataView reads it.
     */
    List<StudentDetail> studentlist = new ArrayList<>();//学生信息集合
    /**
     * Stays empty until onCreate reads the bundle; both the student-list request and the exit
     * request send it as the class id.
     */
    private String classId = "";
    private String className = "";
    /**
     * Image key appended to CommonUtil.downloadImageUrl when the QR dialog loads its picture.
     * onCreate sets it from classBean, and getClassInfo overwrites it.
     */
    private String bjewm = "";//用于装返回的班级二维码
    private ClassBean classBean;
    private String flag = "";
    /**
     * Holds, as text, the number of students in the last non-empty reply, counted before
     * setStudentListData drops any entries.
     */
    private String studentNumber = "";
    private RelativeLayout layout_no_data_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        Intent intent = getIntent();
        if (intent != null) {
            // The class data arrives nested in a Bundle under the "bundle" key, while flag is a
            // top-level string extra.
            Bundle bundle = intent.getBundleExtra("bundle");
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "flag: " + flag);
            if (bundle != null) {
                classId = bundle.getString("classId", "").toString();
                className = bundle.getString("className", "".toString());
                // The bundle must carry a serialized ClassBean under "classBean", because its
                // image key is read on the next line and initView reads it again.
                classBean = (ClassBean) bundle.getSerializable("classBean");
                bjewm = classBean.get_bjewm();
                Log.i(TAG, "classId: " + classId);
                Log.i(TAG, "className: " + className);
                Log.i(TAG, "bjewm: " + bjewm);
                Log.i(TAG, classBean.toString());
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }
        initView();
    }


    private void initView() {
        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mOnClickListener);
        tv_classname = (TextView) findViewById(R.id.tv_classname);
        tv_bjm = (TextView) findViewById(R.id.tv_bjm);
        tv_jsmc = (TextView) findViewById(R.id.tv_jsmc);
        tvExitClass = (TextView) findViewById(R.id.tvExitClass);
        iv_qrCode = (ImageView) findViewById(R.id.iv_qrCode);
        iv_qrCode.setOnClickListener(mOnClickListener);

        //设置从跳转页面传递过来的班级名称
        String name = transformName(classBean.get_rxnf(), classBean.get_nj(), classBean.get_bjmc());
        tv_classname.setText(name);
        tv_jsmc.setText(classBean.getJsmc());
        tv_bjm.setText(classBean.get_bjm());
        mListView = (ListView) findViewById(R.id.listView);
        // The adapter is created with the class id; its rows arrive later through
        // setStudentListData.
        mAdapter = new ClassDetailAdapter(mContext, classId);
        mListView.setDividerHeight(0);
        mListView.setAdapter(mAdapter);
        //退出班级
        tvExitClass.setOnClickListener(mOnClickListener);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // One listener serves the back button, the QR button and the exit text, and tells them
            // apart by view id.
            if (i == R.id.iv_back) {
                finish();
            } else if (i == R.id.iv_qrCode) {
                //显示二维码对话框
                showQrCodeDialog();
            } else if (i == R.id.tvExitClass) {
                // Exit needs confirmation: only the positive button calls exitClass, after it
                // dismisses the dialog, and the negative button just dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(ClassDetailsActivity.this)
                        .setMessage("是否退出班级")
                        .setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                exitClass();
                            }
                        })
                        .setNegativeButton(R.string.Cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }
    };

    private void showQrCodeDialog() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.create_class_rqcode, null);
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        // The content view is set after show() because AlertDialog installs its own layout when it
        // is first shown, and that layout would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(layout);

        //设置班级名
        TextView tv_className = (TextView) layout.findViewById(R.id.tv_className);
        // The name is rebuilt from classBean rather than read from tv_classname, so it does not
        // include any name that getClassInfo wrote.
        if (classBean != null) {
            String tmpName = transformName(classBean.get_rxnf(), classBean.get_nj(), classBean.get_bjmc());
            tv_className.setText(tmpName);
        }
        //显示二维码图片
        ImageView iv_qrImage = (ImageView) layout.findViewById(R.id.iv_qrImage);

        // With no image key, no request is made and the ImageView keeps the layout's own image.
        if (!TextUtils.isEmpty(bjewm)) {
            ImageUtil.loadImageBig(mContext, CommonUtil.downloadImageUrl + bjewm, R.drawable.qrcode_image, iv_qrImage);
        }

        //关闭对话框
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //根据学生列表是否为空显示无数据提示
    private void showNoDataView() {
        // INVISIBLE rather than GONE keeps the no-data view's space in the layout. The view is
        // shown for a null or empty list.
        if (studentlist != null && studentlist.size() > 0) {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化设置班级名称
     */
    private String transformName(String rxnf, String nj, String name) {
        // Joins rxnf, the R.string.class_grade text, a grade word, name and the R.string.class_ban
        // text. Only nj "08", "09" and "10" map to the seven_grade, eight_grade and nine_grade
        // strings; any other nj, null included, adds nothing. For example, nj "09" with name "3"
        // gives rxnf + class_grade + eight_grade + "3" + class_ban. A null rxnf or name becomes
        // the text "null".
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list refreshes when
        // the user returns from other screens; every filter argument is empty.
        getStudentListData(classId, "", "", "", "", "");//进入当前页面时候需要刷新
    }

    /**
     * 根据班级id获取班级详情
     *
     * @param classid
     */
    private void getClassInfo(String classid) {
        // Fetches the class by id and overwrites the header texts and bjewm with the server's
        // values, so a QR dialog opened afterwards loads the new image. Any failure, including a
        // reply with no data, only shows a toast.
        GetClassInfoByClassId.InParam inparam = new GetClassInfoByClassId.InParam();
        inparam.set_classid(classid);
        GetClassInfoByClassId.execute(inparam, new GetClassInfoByClassId.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("Get class information error :" + s);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetClassInfoByClassId.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    GetClassInfoByClassId.Data data = outParam.get_data();
                    tv_classname.setText(data.get_bjmc());
                    tv_jsmc.setText(data.get_teachername());
                    tv_bjm.setText(data.get_bjm());
                    bjewm = data.get_bjewm();
                } else {
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 学生获取班级详情中的学生数据
     *
     * @param classid
     */
    private void getStudentListData(String classid, String bjfzid, String phonenum, String sex, String username, String xszt) {
        GetStudentList.InParam inparam = new GetStudentList.InParam();
        // The login type is fixed to "02". The other filters come from the arguments, which
        // onResume passes as empty strings.
        inparam.set_logintype("02");
        inparam.set_classid(classid);
        inparam.set_bjfzid(bjfzid);
        inparam.set_phonenum(phonenum);
        inparam.set_sex(sex);
        inparam.set_username(username);
        inparam.set_xszt(xszt);
        GetStudentList.execute(inparam, new GetStudentList.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("Get class information error :" + s);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                // On error the no-data view is set from the list as it already stood, so rows
                // loaded earlier stay visible.
                showNoDataView();
            }

            @Override
            public void onSuccess(GetStudentList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    GetStudentList.Data data = outParam.get_data();
                    ArrayList<XslbList_sub> datalist = data.get_xslbList();
                    if (datalist.size() > 0) {
                        studentNumber = datalist.size() + "";
                        transformName(classBean.get_rxnf(), classBean.get_nj(), classBean.get_bjmc());
                    }
                    setStudentListData(datalist);
                } else {
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }
                showNoDataView();
            }
        });

    }

    /**
     * 设置学生列表当中的数据并刷新提示
     *
     * @param datalist
     */
    private void setStudentListData(ArrayList<XslbList_sub> datalist) {
        // The shared list is cleared and refilled in place and then passed to the adapter again.
        // For example, with a reply of five students where two have xszt "1", three rows are shown
        // while studentNumber holds "5".
        studentlist.clear();
        for (int i = 0; i < datalist.size(); i++) {
            XslbList_sub submit = datalist.get(i);
            if (!"1".equals(submit.get_xszt())) {//跳过xszt为"1"的学生
                StudentDetail bean = new StudentDetail();
                bean.setFzmcList(submit.get_fzmcList());
                bean.setJzsjhList(submit.get_jzsjhList());
                bean.setLoginid(submit.get_loginid());
                bean.setPhonenum(submit.get_phonenum());
                bean.setPicture(submit.get_picture());
                bean.setQq(submit.get_qq());
                bean.setSex(submit.get_sex());
                bean.setUsername(submit.get_username());
                bean.setWeixin(submit.get_weixin());
                bean.setXszt(submit.get_xszt());
                studentlist.add(bean);
            }
        }
        mAdapter.setData(studentlist);
    }

    /**
     * 退出班级
     */
    private void exitClass() {
        RemoveStudent.InParam inParam = new RemoveStudent.InParam();
        inParam.set_classid(classId);
        // The current login id is sent both as the student to remove and as the requester, so the
        // user removes themselves.
        inParam.set_xsLoginids(UserManagerUtil.getloginID());
        inParam.set_loginid(UserManagerUtil.getloginID());
        RemoveStudent.execute(inParam, new RemoveStudent.ResultListener() {
            @Override
            public void onError(String s) {
                // Transport errors show the message looked up for an empty code, and the error
                // text itself is discarded.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(RemoveStudent.OutParam outParam) {
                // Checks, with a null guard, that the reply's isSuccess equals "true". On success
                // the class id goes back in the result Intent with RESULT_OK, and the screen
                // closes.
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(mContext, "退出成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("classId", classId);
                    ClassDetailsActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A failed reply shows the detail for its msgCode, or the detail for an empty
                    // code when the reply is null.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
