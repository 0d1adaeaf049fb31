package cn.teltevex.appsupport.ui;

/**
 * Base of the plain toolbar screens (register, password, collections, video lists …): the same as
 * AFBaseActivity.
 */
public class BaseActivity extends AFBaseActivity {
}
