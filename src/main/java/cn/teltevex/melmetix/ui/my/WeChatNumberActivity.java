/*
 * Edits the user's WeChat ID in the shared text-input screen: create rejects empty input with a
 * toast and otherwise sends the ID with userID in an UpdateUser request. On success the trimmed
 * edit-text content goes back to the caller and the screen finishes.
 */
package cn.teltevex.melmetix.ui.my;

import android.text.TextUtils;
import android.widget.Toast;

import cn.teltevex.melmetix.R;

import melmetix.my.api.UpdateUser;

/**
 * 修改微信号
 */

public class WeChatNumberActivity extends CommentInputActivity {

    @Override
    protected void initTitleAndEditTextContent() {
        tvTitle.setText(R.string.WeChatNumber);
    }

    @Override
    protected void create(String currentString) {
        if (TextUtils.isEmpty(currentString)){
            Toast.makeText(this, R.string.Plase_input_wechat_number, Toast.LENGTH_SHORT).show();
        }else{
            UpdateUser.InParam inParam = new UpdateUser.InParam();
            inParam.set_loginid(userID);
            inParam.set_weixin(currentString);
            updateUserInfo(inParam);
        }
    }

    @Override
    protected void updateSuccessful() {
        super.updateSuccessful();
        setResult(etContent.getText().toString().trim());
        finish();
    }
}
