/*
 * ImageView subclass that adds no behavior of its own; both constructors pass straight to
 * ImageView, which lets it be inflated from XML.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TyUnReadView extends ImageView {
    public TyUnReadView(Context context) {
        super(context);
    }

    public TyUnReadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
