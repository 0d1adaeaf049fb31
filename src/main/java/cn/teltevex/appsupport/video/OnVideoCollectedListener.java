package cn.teltevex.appsupport.video;

/**
 * The collect button of the player was pressed; isCollected is the state before the press (true: the screen
 * should cancel the collection, false: it should collect). The screen calls setCollected with the new state.
 */
public interface OnVideoCollectedListener {
    void onCollected(boolean isCollected);
}
