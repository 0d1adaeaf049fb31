/*
 * Button that reports each press-down to the widget listeners kept by ActivityListener. Each
 * report is tagged with the hosting context's class name and the button's id resource name, and
 * normal touch handling is left to Button.
 */
package cn.teltevex.aflibraries.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * @description: 自定义Button组件
 */
public class AFButton extends Button {

    /**
     * Set only by the two-argument constructor, which is the one used when a button is inflated
     * from XML; buttons built through the other constructors report an empty page name.
     */
    private String pageName = "";


    public AFButton(Context context) {
        //just call a construction method with no AttributeSet
        super(context, null);
    }

    public AFButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageName = context.getClass().getName();
    }

    public AFButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AFButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 没有id的按钮无法取得资源名
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getId() != NO_ID) {
            String widgetName = getResources().getResourceEntryName(this.getId());
            ActivityListener.widgetTouchDown(pageName, widgetName);
        }
        // Calling super keeps click and pressed-state behaviour unchanged.
        return super.onTouchEvent(event);
    }
}
