/*
 * Screen started by RxPermissions with the names to ask in EXTRA_PERMISSIONS. onCreate or
 * onNewIntent passes the intent to ask, which calls requestPermissions. The system's answer,
 * together with each name's rationale flag, is forwarded to the RxPermissions singleton, and the
 * screen then finishes.
 */
package cn.teltevex.afframework.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Window-less helper screen of {@link RxPermissions}: asks the system for the permissions in its intent and
 * hands the answers back, then closes.
 */
@TargetApi(Build.VERSION_CODES.M)
public class RxPermissionsActivity extends Activity {

    /**
     * Extra key that RxPermissions also uses when it builds the intent.
     */
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen skips this so that it does not ask a second time.
        if (savedInstanceState == null) {
            ask(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If this screen is reused, the new names arrive through a new intent rather than through
        // onCreate.
        ask(intent);
    }

    private void ask(Intent intent) {
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        // With nothing to ask, the screen closes at once and no result is forwarded.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            boolean[] rationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // Read after the user has answered, so each flag reflects this answer.
                rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            RxPermissions.getInstance(this).onRequestPermissionsResult(permissions, grantResults, rationale);
        }
        // Finishes even for another request code, so the screen never stays open.
        finish();
    }
}
