/*
 * Single-method callback that reports a click by its integer position.
 */
package cn.teltevex.player;

public interface OnMemberClickListener {
    void onClick(int position);
}
