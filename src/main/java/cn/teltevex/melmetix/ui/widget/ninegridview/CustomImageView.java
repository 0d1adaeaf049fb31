/*
 * Loads a picture from an address into itself with Glide, cropping it to fill the view. A default
 * icon shows while the picture loads and also when the load fails.
 */
package cn.teltevex.melmetix.ui.widget.ninegridview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.teltevex.melmetix.R;

/**
 * An image view that shows the picture at an address.
 */
public class CustomImageView extends ImageView {
    private String url;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // An empty address is ignored, and so is the address last loaded (kept in url), so binding
        // the same picture again starts no new request.
        if (TextUtils.isEmpty(url) || url.equals(this.url)) {
            return;
        }
        this.url = url;
        setScaleType(ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(url).placeholder(R.drawable.default_resource_icon)
                .error(R.drawable.default_resource_icon).into(this);
    }
}
