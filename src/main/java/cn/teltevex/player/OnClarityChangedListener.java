package cn.teltevex.player;

/**
 * 描述：视频清晰度改变后的回调接口
 */
public interface OnClarityChangedListener {
    /**
     * 清晰度发生变化的回调接口
     */
    void onClarityChanged(int clarity);

    /**
     * 清晰度没有变化的回调接口
     */
    void onClarityNotChanged();
}
