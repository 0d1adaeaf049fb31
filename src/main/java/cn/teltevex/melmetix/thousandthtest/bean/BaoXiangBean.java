package cn.teltevex.melmetix.thousandthtest.bean;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One treasure chest on the thousandth test map: the score text above it and its image.
 */
public class BaoXiangBean {
    private TextView textView;
    private ImageView imageView;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
