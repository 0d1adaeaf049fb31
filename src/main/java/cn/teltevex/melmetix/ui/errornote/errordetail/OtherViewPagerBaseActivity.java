package cn.teltevex.melmetix.ui.errornote.errordetail;

import cn.teltevex.melmetix.resource.ui.ViewPagerBaseActivity;

/**
 * The error book's tab screen: the resource centre's tab-over-pager screen (the layout holds the
 * tab strip R.id.tab and the pager R.id.viewPager), with the log tag its subclasses write under.
 */
public abstract class OtherViewPagerBaseActivity extends ViewPagerBaseActivity {
    protected final String TAG = getClass().getSimpleName();
}
