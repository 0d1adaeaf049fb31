package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input field of the forms (e.g. the verification code); an EditText styled by its layout.
 */
public class MoreEditText extends AppCompatEditText {

    public MoreEditText(Context context) {
        super(context);
    }

    public MoreEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
