package cn.teltevex.aflibraries.components;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens. Page changes are reported by ActivityListener, so nothing
 * more is needed here.
 */
public class AFActivity extends AppCompatActivity {

    /**
     * Log tag of the screen: its class's simple name.
     */
    protected final String TAG = getClass().getSimpleName();
}
