/*
 * Single-method callback fired when a back action is clicked.
 */
package cn.teltevex.player;

public interface OnVideoBackListener {
    void onBackClick();
}
