/*
 * Shows a test paper's title and description, fetched by paper id, and lets the user start
 * answering it. onCreate reads the paper id, B-paper id, version, type and B-paper mode from the
 * intent extras, then initView binds the views and picks the A or B icon. getPaperDetail then
 * requests the detail and fills the title, the description and the converted question list. The
 * start button sends that list to PaperActivity. Whenever control comes back from PaperActivity
 * this page closes, passing a true submitState on to its caller if PaperActivity reported one.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.TyAcademicTestQuestionConvertUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.GetPaperDetailForS;

public class PaperDesActivity extends Activity {
    /**
     * Request code for PaperActivity; onActivityResult checks it before forwarding the submit
     * state.
     */
    public static final int REQ_CODE_PAPER_DES = 1003;
    private RelativeLayout rlHomeworkTitleLayout;
    private TextView tvTitle;
    private TextView tvDescription;
    private Button btnStart;

    private String id;
    private String bid;
    private String type;
    private String btype;//区分B卷是所有未完成试题或相关试题
    private String name;
    private String version;
    /**
     * Starts as an empty list, so a start click before the detail arrives passes an empty list
     * rather than null.
     */
    private List<TyTestQuestion> testQuestions = new ArrayList<>();
    private TyTitleView tyTitleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_description);
        StatusBarUtil.setTransparentForWindow(this);
        // Any of these extras may be absent. type is later compared with equals, so callers must
        // always supply it.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        bid = intent.getStringExtra("bid");
        version = intent.getStringExtra("version");
        type = intent.getStringExtra("type");
        btype = intent.getStringExtra("btype");
        // Views must be bound before the request, because its callback writes to tvTitle,
        // tvDescription and btnStart.
        initView();
        getPaperDetail();
    }

    private void initView() {
        rlHomeworkTitleLayout = (RelativeLayout) this.findViewById(R.id.rlHomeworkTitleLayout);
        ImageView ivBack = (ImageView) this.findViewById(R.id.ivBack);
        tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        ImageView tvPartTitle = (ImageView) this.findViewById(R.id.tvPartTitle);
        tvDescription = (TextView) this.findViewById(R.id.tvDescription);
        btnStart = (Button) this.findViewById(R.id.btnStart);

        ivBack.setOnClickListener(clickListener);
        btnStart.setOnClickListener(clickListener);
        tvTitle.setOnClickListener(clickListener);

        // Only "01" gets the A icon; "02" or any other value gets the B icon.
        if (type.equals("01")) {
            tvPartTitle.setImageDrawable(getResources().getDrawable(R.drawable.icon_paper_a));
        } else {
            tvPartTitle.setImageDrawable(getResources().getDrawable(R.drawable.icon_paper_b));
        }
        // Created once and reused by each tvTitle click to show the full title over
        // rlHomeworkTitleLayout.
        tyTitleView = new TyTitleView(this);
    }

    private void getPaperDetail() {
        // Without a paper id no request is sent, and the page keeps its layout defaults.
        if (id == null || id.isEmpty()) {
            Logger.getLogger().e("试卷ID为空，不能获取试题详情");
            return;
        }

        GetPaperDetailForS.InParam inParam = new GetPaperDetailForS.InParam();
        // The login id comes from the "MelmeTixTeacher" shared-preferences store, under the key
        // "userID".
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        inParam.set_sjid(id);
        // The A paper sends an empty value. A B paper sends "false" only when btype is exactly
        // "false"; a btype of "true" or null sends "true".
        if (type.equals("01")) {//A卷
            inParam.set_ifqz("");
        } else if (btype != null && btype.equals("false")) {//B卷相关试题
            inParam.set_ifqz("false");
        } else {//B卷未完成试题
            inParam.set_ifqz("true");
        }
        GetPaperDetailForS.execute(inParam, new GetPaperDetailForS.ResultListener() {
            @Override
            public void onError(String _errmsg) {
                Logger.getLogger().e("请求失败：" + _errmsg);
                Toast.makeText(PaperDesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetPaperDetailForS.OutParam _outParam) {
                // Any isSuccess value other than "true" is treated as a failure.
                if (_outParam == null || !_outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(PaperDesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exceptions from reading the data or converting the questions end in the same
                // failure toast as a bad response.
                try {
                    GetPaperDetailForS.Data data_sub = _outParam.get_data();
                    name = data_sub.get_sjmc();
                    tvTitle.setText(name);
                    tvDescription.setText(data_sub.get_sjms());
                    // A missing or empty question list hides the start button, so PaperActivity
                    // can't be opened without questions.
                    if (data_sub.get_stlist() == null || data_sub.get_stlist().size() <= 0) {
                        Toast.makeText(PaperDesActivity.this, R.string.tqlist_is_empty, Toast.LENGTH_SHORT).show();
                        btnStart.setVisibility(View.GONE);
                    } else {
                        // Replaces the list that the start click sends to PaperActivity.
                        testQuestions = TyAcademicTestQuestionConvertUtil.questionAnswer(data_sub.get_stlist());
                        btnStart.setVisibility(View.VISIBLE);
                    }
                } catch (Exception _e) {
                    Logger.getLogger().e("请求失败：" + _e.getMessage());
                    Toast.makeText(PaperDesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.tvTitle:
                    tyTitleView.showTitleView(tvTitle.getText().toString().trim(), rlHomeworkTitleLayout);
                    break;
                case R.id.btnStart:
                    Intent intent = new Intent(PaperDesActivity.this, PaperActivity.class);
                    Bundle bundle = new Bundle();
                    // Type "01" sends the A paper id and "02" sends the B paper id. Any other type
                    // sends no id.
                    if (type.equals("01")) {
                        bundle.putString("id", PaperDesActivity.this.id);
                    } else if (type.equals("02")) {
                        bundle.putString("id", PaperDesActivity.this.bid);
                    }
                    bundle.putString("name", PaperDesActivity.this.name);
                    bundle.putString("version", PaperDesActivity.this.version);
                    // The list goes through the Bundle as Serializable, so its runtime class must
                    // implement Serializable.
                    bundle.putSerializable("testQuestionList", (Serializable) PaperDesActivity.this.testQuestions);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQ_CODE_PAPER_DES);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is set only for RESULT_OK on this request code with submitState true. In every
        // other case the caller gets no result data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_PAPER_DES:
                    if (data != null && data.getBooleanExtra("submitState", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("submitState", true);
                        setResult(RESULT_OK, intent);
                    }
                    break;
            }

        }
        // Runs for every returning result, including a cancel, so coming back from PaperActivity
        // always closes this page.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

}
