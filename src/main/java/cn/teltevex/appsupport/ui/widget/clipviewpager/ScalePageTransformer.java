/*
 * Scales ViewPager pages by their distance from the centre. The position is clamped to [-1, 1] and
 * turned into a factor of 1 - |position|, which is then mapped linearly onto 0.6 to 1.2. For
 * example, position 0 gives 1.2, ±0.5 gives 0.6 + 0.5 × 0.6 = 0.9, and ±1 or beyond gives 0.6.
 */
package cn.teltevex.appsupport.ui.widget.clipviewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.6f;
    public static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {
        float scaleFactor;

        // Clamping keeps pages far off screen at the minimum scale instead of shrinking below it.
        if (position < -1f) {
            position = -1;
        } else if (position > 1f) {
            position = 1;
        }

        // 当前两边区域滑动放大处理
        float normalScale = 1f;
        //左右两边变化梯度最小-> 当前到左右边的变化梯度最大
        if (position < 0) {
            scaleFactor = normalScale + position;
        } else {
            scaleFactor = normalScale - position;
        }

        scaleFactor = MIN_SCALE + scaleFactor * (MAX_SCALE - MIN_SCALE);

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Below KitKat the parent is asked to lay out again after each scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
