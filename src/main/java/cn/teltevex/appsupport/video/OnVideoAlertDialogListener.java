package cn.teltevex.appsupport.video;

/**
 * Told whether a video (not an advertisement) is about to play: true when it plays (on wifi, or the student
 * agreed to play it over mobile data), false when the student declined to play it over mobile data.
 */
public interface OnVideoAlertDialogListener {
    void onInitAlertDialog(boolean isContinue);
}
