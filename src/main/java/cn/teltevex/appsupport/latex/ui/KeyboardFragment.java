package cn.teltevex.appsupport.latex.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import cn.teltevex.appsupport.util.LatexUtil;

/**
 * The formula keyboard of the fill-in answers, shown at the bottom of the screen when added to a
 * FragmentManager under TAG. It writes into the answer box given by setOutSide: the box's tag
 * holds the typed LaTeX (as "$…$" once it has markup, else the plain text), its text the same
 * formula made readable. "分数" and "√" open a box that "→" closes (a fraction's first "→" moves
 * on to the denominator); "⌫" takes back the last key; "完成" closes the keyboard.
 */
public class KeyboardFragment extends DialogFragment {

    public static final String TAG = "KeyboardFragment";

    private static final String[][] KEYS = {
            {"1", "1"}, {"2", "2"}, {"3", "3"}, {"+", "+"}, {"−", "-"}, {"(", "("},
            {"4", "4"}, {"5", "5"}, {"6", "6"}, {"×", "\\times "}, {"÷", "\\div "}, {")", ")"},
            {"7", "7"}, {"8", "8"}, {"9", "9"}, {"=", "="}, {"x", "x"}, {"y", "y"},
            {".", "."}, {"0", "0"}, {"π", "\\pi "}, {"x²", "^{2}"}, {"a/b", "\\frac{"}, {"√", "\\sqrt{"},
            {"<", "<"}, {">", ">"}, {"≤", "\\le "}, {"≥", "\\ge "}, {"→", "NEXT"}, {"⌫", "BACK"},
    };

    private TextView outSide;
    private final List<String> tokens = new ArrayList<>();
    /** Closing text of each open box, innermost first: "}{" for a fraction's numerator, else "}". */
    private final Deque<String> open = new ArrayDeque<>();

    /** The answer box the keys write into. */
    public void setOutSide(TextView textView) {
        this.outSide = textView;
        tokens.clear();
        open.clear();
        Object tag = textView == null ? null : textView.getTag();
        if (tag instanceof String && !((String) tag).isEmpty()) {
            String latex = strip((String) tag);
            if (latex.contains("\\") || latex.contains("{")) {
                tokens.add(latex);
            } else {
                for (char c : latex.toCharArray()) {
                    tokens.add(String.valueOf(c));
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FFECEFF1"));
        TextView done = new TextView(getContext());
        done.setText("完成");
        done.setTextColor(Color.parseColor("#FF4A86F7"));
        done.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        done.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        done.setMinHeight((int) (40 * density));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(6);
        int keyWidth = getResources().getDisplayMetrics().widthPixels / 6;
        for (final String[] key : KEYS) {
            Button button = new Button(getContext());
            button.setText(key[0]);
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key[1]);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = keyWidth;
            params.height = (int) (48 * density);
            grid.addView(button, params);
        }
        root.addView(grid);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /** One key: a piece of LaTeX, or NEXT / BACK. */
    void press(String key) {
        if ("NEXT".equals(key)) {
            if (!open.isEmpty()) {
                String closer = open.pop();
                tokens.add(closer);
                if ("}{".equals(closer)) {
                    open.push("}");
                }
            }
        } else if ("BACK".equals(key)) {
            if (!tokens.isEmpty()) {
                String last = tokens.remove(tokens.size() - 1);
                if (last.endsWith("{") && !"}{".equals(last)) {
                    open.pop();
                } else if ("}{".equals(last)) {
                    open.pop();
                    open.push("}{");
                } else if ("}".equals(last)) {
                    open.push("}");
                }
            }
        } else {
            tokens.add(key);
            if ("\\frac{".equals(key)) {
                open.push("}{");
            } else if ("\\sqrt{".equals(key)) {
                open.push("}");
            }
        }
        write();
    }

    /** The typed LaTeX with the open boxes closed. */
    String getLatex() {
        StringBuilder latex = new StringBuilder();
        for (String token : tokens) {
            latex.append(token);
        }
        for (String closer : open) {
            latex.append("}{".equals(closer) ? "}{}" : "}");
        }
        return latex.toString().trim();
    }

    private void write() {
        if (outSide == null) {
            return;
        }
        String latex = getLatex();
        boolean markup = latex.contains("\\") || latex.contains("{") || latex.contains("^");
        // The tag is read by the answer box's text watcher, so it is set before the text.
        outSide.setTag(markup ? "$" + latex + "$" : latex);
        outSide.setText(Html.fromHtml(LatexUtil.analysisLatex(getContext(), "$" + latex + "$")));
    }

    private static String strip(String tag) {
        String s = tag.trim();
        if (s.length() >= 2 && s.startsWith("$") && s.endsWith("$")) {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }
}
