package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input field of the forms (e.g. the verification code): a row holding one EditText (android:hint and
 * android:inputType of the tag go to it). getText() gives its trimmed text as a String.
 */
public class MoreEditText extends LinearLayout {
    private final EditText editText;

    public MoreEditText(Context context) {
        this(context, null);
    }

    public MoreEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setId(generateViewId());
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint, android.R.attr.inputType});
        CharSequence hint = a.getText(0);
        int inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT);
        a.recycle();
        editText.setHint(hint);
        editText.setInputType(inputType);
        addView(editText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** The typed text, trimmed. */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
