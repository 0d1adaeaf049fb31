/*
 * Builds the settings screen with an up-arrow toolbar and sends taps on its two entries through
 * one shared click listener, which tells them apart by view id. The password entry starts another
 * screen and leaves this one open. Logout launches the login screen and finishes this one, then
 * posts the event on the app-wide RxBus.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.teltevex.appsupport.event.ExitLoginEvent;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.LoginActivity;

/**
 * Settings, opened from the My tab: change the password, or log out. Logging out returns to the
 * login screen and posts ExitLoginEvent(true), on which the main screen finishes.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is set up only when one exists; the up arrow is shown while the window
        // title is hidden.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        findViewById(R.id.rlModifyPasswordLayout).setOnClickListener(onClickListener);
        findViewById(R.id.btnLogout).setOnClickListener(onClickListener);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when onCreate attaches it; a view with any other id does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rlModifyPasswordLayout) {
                startActivity(new Intent(SettingActivity.this, ModifyPasswordActivity.class));
            } else if (id == R.id.btnLogout) {
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                // finish() only marks this screen to close; the login screen has already been
                // launched when the event goes out.
                finish();
                RxBus.getInstance().post(new ExitLoginEvent(true));
            }
        }
    };
}
