/*
 * Screen for editing the user's name. It sets the title, checks the entered name, sends it with
 * the login id through updateUserInfo, and on success returns the trimmed text as its result and
 * closes.
 */
package cn.teltevex.melmetix.ui.my;

import android.text.TextUtils;
import android.widget.Toast;

import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.R;

import melmetix.my.api.UpdateUser;

public class ModifyNameActivity extends CommentInputActivity {
    @Override
    protected void initTitleAndEditTextContent() {
        tvTitle.setText(R.string.ModifyName);
    }

    @Override
    protected void create(String content) {
        // An empty name is rejected before the format check is run.
        if (TextUtils.isEmpty(content)){
            Toast.makeText(this, R.string.Please_input_name, Toast.LENGTH_SHORT).show();
        }else {
            // MyUtil.checkUserName decides whether the name is accepted. If it is not, the hint
            // lists the allowed length and characters.
            boolean isTrue = MyUtil.checkUserName(content);
            if (isTrue){
                UpdateUser.InParam inParam = new UpdateUser.InParam();
                inParam.set_loginid(userID);
                inParam.set_username(content);
                updateUserInfo(inParam);
            }else {
                String hintText = "姓名只能输入2-20位中文、数字、字母、下划线、空格";
                Toast.makeText(ModifyNameActivity.this, hintText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void updateSuccessful() {
        super.updateSuccessful();
        // The result is read again from the input field at success time and trimmed, so it is
        // whatever the field holds when the reply arrives.
        setResult(etContent.getText().toString().trim());
        finish();
    }
}
