package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.teltevex.appsupport.ui.widget.Radar.RadarView;

/**
 * The net of a radar chart: a RadarView under its other name.
 */
public class NetView extends RadarView {

    public NetView(Context context) {
        super(context);
    }

    public NetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
