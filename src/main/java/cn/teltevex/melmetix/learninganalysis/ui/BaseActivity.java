package cn.teltevex.melmetix.learninganalysis.ui;

import android.content.Context;

/**
 * Base of the learning-analysis screens: the toolbar screen base with a log tag and the screen as
 * context.
 */
public class BaseActivity extends cn.teltevex.appsupport.ui.BaseActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext = this;
}
