/*
 * Lets the user bind a parent by phone number. A list offers three relations, and the confirm
 * button checks the entered number and then sends an AddFamily request. onCreate calls findView,
 * which wires the toolbar, the input field, the relation list and the confirm handler. The request
 * reads whichever relation is currently chosen in BindParentsInfoAdapter, so the adapter must
 * first be filled from getParentList. On a successful reply the activity returns RESULT_OK and
 * closes; otherwise it shows a toast and stays open.
 */
package cn.teltevex.melmetix.ui.my;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.ClearableEditText;
import cn.teltevex.appsupport.ui.widget.RecyclerViewDivider;
import cn.teltevex.appsupport.util.PhoneFormatCheckUtils;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.BindParentsInfoAdapter;
import cn.teltevex.melmetix.ui.my.bean.ParentsEntity;

import java.util.ArrayList;
import java.util.List;

import melmetix.my.api.AddFamily;

/**
 * 绑定家长关系页面的Activity
 */
public class BindParentsInfoActivity extends AFBaseActivity {
    private TextView tvTitle, tvOk;
    private ClearableEditText etContent;
    private RecyclerView rvParentName;
    private BindParentsInfoAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_parents_info);
        findView();
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The toolbar's built-in title is hidden, and the layout's own tvTitle TextView is
            // looked up just below.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvOk = (TextView) findViewById(R.id.tvOk);
        etContent = (ClearableEditText) findViewById(R.id.etContent);
        rvParentName = (RecyclerView) findViewById(R.id.rvParentName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvParentName.setLayoutManager(linearLayoutManager);
        myAdapter = new BindParentsInfoAdapter(BindParentsInfoActivity.this);
        // The three fixed relations from getParentList become the list rows; bindParent later asks
        // the adapter which of them is selected.
        myAdapter.add(getParentList());
        rvParentName.setAdapter(myAdapter);
        rvParentName.addItemDecoration(new RecyclerViewDivider(BindParentsInfoActivity.this, R.drawable.recyclerview_divider_1));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so an entry of only spaces counts as empty. An empty entry
                // and a number that fails PhoneFormatCheckUtils.isPhoneLegal each show their own
                // toast, and only a number that passes both checks reaches bindParent.
                String phoneNumber = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(BindParentsInfoActivity.this, R.string.Please_enter_phone_number, Toast.LENGTH_SHORT).show();
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
                    Toast.makeText(BindParentsInfoActivity.this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
                } else {
                    bindParent(phoneNumber);
                }
            }
        });
    }

    /**
     * 模拟数组
     *
     * @return
     */
    private List<ParentsEntity> getParentList() {
        // Builds the fixed relation list in display order: 爸爸 with type "1", 妈妈 with "2" and 其他
        // with "3". The type string is what bindParent sends as the relation.
        List<ParentsEntity> parentList = new ArrayList<ParentsEntity>();
        //爸爸
        ParentsEntity father = new ParentsEntity();
        father.setName("爸爸");
        father.setType("1");
        //妈妈
        ParentsEntity mother = new ParentsEntity();
        mother.setName("妈妈");
        mother.setType("2");
        //其他
        ParentsEntity other = new ParentsEntity();
        other.setName("其他");
        other.setType("3");

        parentList.add(father);
        parentList.add(mother);
        parentList.add(other);

        return parentList;
    }

    /**
     * 家长绑定关系
     *
     * @param phoneNumber
     */
    private void bindParent(String phoneNumber) {
        // The request binds the current login to the entered phone number, with the relation
        // chosen in the list (empty when none is chosen).
        AddFamily.InParam inParam = new AddFamily.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        ParentsEntity relation = myAdapter.getParentEntity();
        inParam.set_glgx(relation == null ? "" : relation.getType());
        inParam.set_gljzsj(phoneNumber);

        AddFamily.execute(inParam, new AddFamily.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("绑定家长关系失败：" + s);
                // The error text goes only to the log; the user sees a fixed failure toast.
                Toast.makeText(BindParentsInfoActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AddFamily.OutParam outParam) {
                // Success requires the reply's isSuccess field to be exactly the string "true".
                // Any other value, or a null reply, falls through to the message lookup, which
                // receives an empty code when the reply is null.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Toast.makeText(BindParentsInfoActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    setResult();
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(BindParentsInfoActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(BindParentsInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置返回数据
     */
    private void setResult() {
        // This no-argument overload reports RESULT_OK to the calling screen without an Intent and
        // then closes the activity.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen, and the call still goes on to super, as
            // every other menu item does.
            case android.R.id.home://左上角back键响应
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
