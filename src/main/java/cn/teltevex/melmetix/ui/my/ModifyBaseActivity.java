/*
 * Base for profile-edit screens. updateUserInfo sends an UpdateUser request, shows a toast if it
 * fails, and calls the updateSuccessful hook when the reply's isSuccess is "true". Subclasses
 * override that hook.
 */
package cn.teltevex.melmetix.ui.my;

import android.widget.Toast;

import cn.teltevex.appsupport.ui.AFPermissionActivity;
import cn.teltevex.melmetix.R;

import melmetix.my.api.UpdateUser;

public class ModifyBaseActivity extends AFPermissionActivity {

    protected void updateUserInfo(UpdateUser.InParam inParam){
        UpdateUser.execute(inParam, new UpdateUser.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(ModifyBaseActivity.this, R.string.Failed_to_modify, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(UpdateUser.OutParam outParam) {
                // A null reply or any isSuccess other than "true" is ignored, with no toast.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    updateSuccessful();
                }
            }
        });
    }

    /**
     * Empty by default; ModifyNameActivity overrides it to return the new name and close.
     */
    protected void updateSuccessful(){}
}
