package cn.teltevex.appsupport.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import cn.teltevex.aflibraries.components.AFActivity;

/**
 * Base of the app's screens: mContext is the screen itself, and the toolbar's up arrow closes the
 * screen.
 */
public class AFBaseActivity extends AFActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
