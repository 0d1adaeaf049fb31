package cn.teltevex.appsupport.ui;

import android.view.MenuItem;

import cn.teltevex.aflibraries.components.AFActivity;

/**
 * Base of the plain toolbar screens (register, password, collections, video lists …): the
 * toolbar's up arrow closes the screen.
 */
public class BaseActivity extends AFActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
