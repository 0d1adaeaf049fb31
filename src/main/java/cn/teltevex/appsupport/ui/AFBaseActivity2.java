package cn.teltevex.appsupport.ui;

/**
 * Base of the screens that colour or hide the status bar themselves (login, the themed home
 * screens, file homework, the video player): the same as AFBaseActivity.
 */
public class AFBaseActivity2 extends AFBaseActivity {
}
