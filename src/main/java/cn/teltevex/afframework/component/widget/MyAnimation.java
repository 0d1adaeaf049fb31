/*
 * Static helpers for view animations: a ViewGroup swings in or out by rotating around its bottom
 * centre, and single views slide along x or y with ObjectAnimator. The rotation pair also switches
 * each child's visibility, focus and clickability, showing children before rotating in and hiding
 * them after rotating out. The translation methods set the shared static isShow flag to true when
 * showing and false when hiding, so other code can read the last requested state.
 */
package cn.teltevex.afframework.component.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import cn.teltevex.aflibraries.utils.PixelUtil;

public class MyAnimation {
    /**
     * Static and shared by every caller in the process; it records only the last translation call,
     * not whether that animation has finished.
     */
    public static boolean isShow = false;
    public static boolean isShow2 = false;

    /************************
     * 创建旋转动画
     ********************/
    public static void startAnimationIN(final ViewGroup viewGroup, int duration, int startOffSet) {
        // Children become visible and clickable before the rotation starts, so they can be seen
        // throughout the swing in.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
            viewGroup.getChildAt(i).setFocusable(true);
            viewGroup.getChildAt(i).setClickable(true);

        }

        // The pivot at half the width and the full height is the bottom centre, so the group
        // swings from upside down (-180 degrees) back upright.
        RotateAnimation ra = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        // Fill-after keeps the end rotation once the animation stops.
        ra.setFillAfter(true);
        ra.setStartOffset(startOffSet);// 设置动画的延迟时间
        ra.setDuration(duration);
        viewGroup.startAnimation(ra);
    }

    /**
     * The reverse swing, from upright to -180 degrees around the same bottom-centre pivot.
     */
    public static void startAnimationOUT(final ViewGroup viewGroup, int duration, int startOffSet) {
        // 创建RotateAnimation的时候同样需要设置旋转中心和方向
        RotateAnimation ra = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        ra.setFillAfter(true);
        ra.setDuration(duration);
        ra.setStartOffset(startOffSet);// 设置动画的延迟时间
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Children are hidden only when the rotation ends, so they stay visible while it
                // runs; GONE also takes them out of layout.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i).setVisibility(View.GONE);
                    viewGroup.getChildAt(i).setFocusable(false);
                    viewGroup.getChildAt(i).setClickable(false);
                }
            }
        });
        viewGroup.startAnimation(ra);
    }

    public static void startTranslate(View view, String direct, int value, int duration) {
        // direct must not be null; "x" or "y" in either case becomes a translation property, and
        // any other string is passed to ObjectAnimator as the property name.
        if (direct.toLowerCase().equals("x")) {
            // x向右为正
            direct = "translationX";
        } else if (direct.toLowerCase().equals("y")) {
            // y向下为正
            direct = "translationY";
        }
        // value is in dp and is converted to pixels; with one target value, the animation runs
        // from the view's current value to that target.
        ObjectAnimator.ofFloat(view, direct, new float[]{PixelUtil.dip2px(view.getContext(), value)}).setDuration(duration).start();
        isShow = true;
    }

    /**
     * 抽屉显示
     *
     * @param view  需要显示的view
     * @param value 与x起始坐标的距离  单位dp
     * @param duration  整体动画执行时间 单位毫秒
     */
    public static void startTranslateAniIn(View view, int value, int duration) {
        // startTranslateAniIn and startTranslateAniOut animate the same property and differ only
        // in the flag they set, so the caller's value decides where the view ends up.
        ObjectAnimator.ofFloat(view, "translationX", new float[]{PixelUtil.dip2px(view.getContext(), value)}).setDuration(duration).start();
        isShow = true;
    }
    /**
     * 抽屉隐藏
     *
     * @param view  需要隐藏的view
     * @param value 与x起始坐标的距离  单位dp
     * @param duration  整体动画执行时间 单位毫秒
     */
    public static void startTranslateAniOut(View view, int value, int duration) {
        ObjectAnimator.ofFloat(view, "translationX", new float[]{PixelUtil.dip2px(view.getContext(), value)}).setDuration(duration).start();
        isShow = false;
    }

    public static void startTranslateYAniIn(View view) {
        // Returns translationY to 0, the view's laid-out position, over 500 ms.
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0}).setDuration(500).start();
        isShow = true;
    }

    public static void startTranslateYAniOut(View view) {
        // Since y grows downward, -800 dp moves the view up and out of place.
        ObjectAnimator.ofFloat(view, "translationY", new float[]{PixelUtil.dip2px(view.getContext(), -800f)}).setDuration(500).start();
        isShow = false;
    }
}
