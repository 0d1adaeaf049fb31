/*
 * Turns the LaTeX formulas embedded in HTML into plain HTML markup. convertFormulas scans the text
 * for $...$, $$...$$, \(...\) and \[...\] pairs. It undoes the HTML entities of each inner part
 * and hands it to a small recursive Parser, which rewrites groups, powers, indices, fractions,
 * roots and commands. analysisLatex wraps this with a cache keyed by the input text.
 * asyncAnalysisLatex runs it on one shared worker thread and posts the result or the error to the
 * main thread.
 */
package cn.teltevex.appsupport.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the LaTeX formulas in question HTML displayable. A formula stands between "$" (or "$$", or
 * "\(" and "\)"); each one is written out as plain HTML that Html.fromHtml / RichText shows:
 * powers and indices as sup/sub, fractions as a/b, roots with √, the usual symbols and Greek letters
 * as their characters. Text outside the formulas is left as it is. Converted texts are kept until
 * clearData().
 * <p>
 * This renderer is a plain stand-in: no formula images are drawn.
 */
public class LatexUtil {

    public interface LatexCallback {
        /** The HTML with every formula converted; on the main thread. */
        void onAnalysisLatex(String content);

        /** The conversion failed; on the main thread. */
        void onError(String errorMsg);
    }

    /**
     * Keyed by the exact input HTML; it grows with each new text until clearData, and every access
     * locks on the map because the worker and the calling threads share it.
     */
    private static final Map<String, String> cache = new HashMap<>();

    /**
     * A single thread, so conversions run one after another in the order they were submitted, and
     * their results are posted in that order.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();


    /**
     * Maps a command name, without its backslash, to its output: HTML-sensitive signs become
     * entities, layout-only commands such as left or displaystyle become empty, and spacing
     * commands become spaces.
     */
    private static final Map<String, String> SYMBOLS = new HashMap<>();

    static {
        // Keys that are not letters match one-character commands such as \, or \{; the key written
        // "\\" is one backslash, so a LaTeX double backslash becomes a line break.
        String[][] symbols = {
                {"times", "×"}, {"div", "÷"}, {"pm", "±"}, {"mp", "∓"}, {"cdot", "·"}, {"ast", "*"},
                {"le", "≤"}, {"leq", "≤"}, {"ge", "≥"}, {"geq", "≥"}, {"ne", "≠"}, {"neq", "≠"},
                {"approx", "≈"}, {"equiv", "≡"}, {"sim", "∼"}, {"cong", "≅"}, {"propto", "∝"},
                {"lt", "&lt;"}, {"gt", "&gt;"}, {"infty", "∞"}, {"angle", "∠"}, {"triangle", "△"},
                {"perp", "⊥"}, {"parallel", "∥"}, {"circ", "°"}, {"degree", "°"}, {"odot", "⊙"},
                {"because", "∵"}, {"therefore", "∴"}, {"in", "∈"}, {"notin", "∉"}, {"cup", "∪"},
                {"cap", "∩"}, {"subset", "⊂"}, {"subseteq", "⊆"}, {"supset", "⊃"}, {"emptyset", "∅"},
                {"varnothing", "∅"}, {"forall", "∀"}, {"exists", "∃"}, {"neg", "¬"},
                {"rightarrow", "→"}, {"to", "→"}, {"leftarrow", "←"}, {"Rightarrow", "⇒"},
                {"Leftarrow", "⇐"}, {"Leftrightarrow", "⇔"}, {"leftrightarrow", "↔"},
                {"prime", "′"}, {"cdots", "⋯"}, {"ldots", "…"}, {"dots", "…"}, {"vdots", "⋮"},
                {"sum", "∑"}, {"prod", "∏"}, {"int", "∫"}, {"partial", "∂"}, {"nabla", "∇"},
                {"alpha", "α"}, {"beta", "β"}, {"gamma", "γ"}, {"delta", "δ"}, {"epsilon", "ε"},
                {"varepsilon", "ε"}, {"zeta", "ζ"}, {"eta", "η"}, {"theta", "θ"}, {"iota", "ι"},
                {"kappa", "κ"}, {"lambda", "λ"}, {"mu", "μ"}, {"nu", "ν"}, {"xi", "ξ"}, {"pi", "π"},
                {"rho", "ρ"}, {"sigma", "σ"}, {"tau", "τ"}, {"upsilon", "υ"}, {"phi", "φ"},
                {"varphi", "φ"}, {"chi", "χ"}, {"psi", "ψ"}, {"omega", "ω"}, {"Gamma", "Γ"},
                {"Delta", "Δ"}, {"Theta", "Θ"}, {"Lambda", "Λ"}, {"Xi", "Ξ"}, {"Pi", "Π"},
                {"Sigma", "Σ"}, {"Phi", "Φ"}, {"Psi", "Ψ"}, {"Omega", "Ω"},
                {"sin", "sin"}, {"cos", "cos"}, {"tan", "tan"}, {"cot", "cot"}, {"log", "log"},
                {"lg", "lg"}, {"ln", "ln"}, {"max", "max"}, {"min", "min"}, {"lim", "lim"},
                {"left", ""}, {"right", ""}, {"displaystyle", ""}, {"quad", "&nbsp;&nbsp;"},
                {"qquad", "&nbsp;&nbsp;&nbsp;&nbsp;"}, {"{", "{"}, {"}", "}"}, {"%", "%"},
                {"$", "$"}, {"&", "&amp;"}, {"_", "_"}, {"#", "#"}, {",", " "}, {";", " "},
                {":", " "}, {"!", ""}, {" ", " "}, {"\\", "<br/>"}, {"|", "‖"},
        };
        for (String[] symbol : symbols) {
            SYMBOLS.put(symbol[0], symbol[1]);
        }
    }

    /**
     * Converts html on a worker thread and hands the result to callback on the main thread.
     */
    public static void asyncAnalysisLatex(Context context, final String html, final LatexCallback callback) {
        // Bound to the main looper, so callbacks run on the main thread whichever thread made the
        // call.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Goes through the cache, so a text converted before returns at once.
                    final String content = analysisLatex(null, html);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAnalysisLatex(content);
                        }
                    });
                } catch (final RuntimeException e) {
                    // Only RuntimeExceptions are reported here; String.valueOf turns a missing
                    // message into the text "null".
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }

    /**
     * As above; index is the caller's slot for the text (the option lists pass 0). The HTML form
     * written here is the same for every slot.
     */
    public static void asyncAnalysisLatex(Context context, String html, int index, LatexCallback callback) {
        asyncAnalysisLatex(context, html, callback);
    }

    /**
     * Converts html at once; null gives "".
     */
    public static String analysisLatex(Context context, String html) {
        // A null text is not cached and gives an empty string.
        if (html == null) {
            return "";
        }
        // The lock is released while converting, so two threads may convert the same text at once;
        // both get the same result, and the later put stores an equal value.
        synchronized (cache) {
            String done = cache.get(html);
            if (done != null) {
                return done;
            }
        }
        String result = convertFormulas(html);
        synchronized (cache) {
            cache.put(html, result);
        }
        return result;
    }

    /**
     * Forgets the converted texts.
     */
    public static void clearData() {
        synchronized (cache) {
            cache.clear();
        }
    }

    /** Finds the formulas of an HTML text and converts each. */
    static String convertFormulas(String html) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < html.length()) {
            char c = html.charAt(i);
            String close = null;
            int start = -1;
            // A backslash before $ is an escaped dollar: one $ is written and both characters are
            // skipped, so it never opens a formula.
            if (c == '\\' && i + 1 < html.length() && html.charAt(i + 1) == '$') {
                out.append('$');
                i += 2;
                continue;
            } else if (c == '$') {
                // $$ opens a display formula closed only by $$; a single $ is closed by the next
                // $.
                boolean display = html.startsWith("$$", i);
                close = display ? "$$" : "$";
                start = i + close.length();
            } else if (html.startsWith("\\(", i)) {
                close = "\\)";
                start = i + 2;
            } else if (html.startsWith("\\[", i)) {
                close = "\\]";
                start = i + 2;
            }
            // The closing mark is searched for after the opener. Without one, only the opener's
            // first character is copied and scanning resumes at the next character: in $$x$ the $$
            // finds no close, the first $ is copied, and $x$ is then converted.
            int end = close == null ? -1 : html.indexOf(close, start);
            if (end < 0) {
                out.append(c);
                i++;
                continue;
            }
            // Entities are undone first because the parser escapes <, > and & again on output.
            out.append(latexToHtml(unescapeHtml(html.substring(start, end))));
            // Skips past the closing mark, so delimiters never reach the output.
            i = end + close.length();
        }
        return out.toString();
    }

    private static String unescapeHtml(String s) {
        // &amp; is undone last, so &amp;lt; becomes the text &lt; rather than <.
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** One formula (without its delimiters) as HTML. */
    static String latexToHtml(String latex) {
        // A NUL closing char acts as none, so the whole formula is parsed unless it holds a NUL.
        return new Parser(latex).parseUntil((char) 0);
    }

    private static class Parser {
        private final String s;
        /**
         * Read position shared by all recursive calls; each helper leaves it just after what it
         * consumed.
         */
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        /** Parses up to the closing char (not consumed by the caller's group) or the end. */
        String parseUntil(char closing) {
            StringBuilder out = new StringBuilder();
            while (pos < s.length()) {
                char c = s.charAt(pos);
                // The closing char is left in place for the caller, which steps over it.
                if (c == closing) {
                    break;
                }
                if (c == '{') {
                    pos++;
                    out.append(parseUntil('}'));
                    // Steps over the group's }; at the end of the text this only moves pos past
                    // the end, which ends the loops.
                    pos++;
                } else if (c == '^' || c == '_') {
                    pos++;
                    String tag = c == '^' ? "sup" : "sub";
                    // Only the next argument is raised or lowered: x^{2} gives x<sup>2</sup>, and
                    // a_1 gives a<sub>1</sub>.
                    out.append('<').append(tag).append('>').append(argument()).append("</").append(tag).append('>');
                } else if (c == '\\') {
                    out.append(command());
                } else if (c == '<') {
                    out.append("&lt;");
                    pos++;
                } else if (c == '>') {
                    out.append("&gt;");
                    pos++;
                } else if (c == '&') {
                    out.append("&amp;");
                    pos++;
                } else if (c == '~') {
                    // A tie (~) is written as a plain space.
                    out.append(' ');
                    pos++;
                } else {
                    out.append(c);
                    pos++;
                }
            }
            return out.toString();
        }

        /** The next group, command or single character. */
        private String argument() {
            // Spaces before an argument are skipped, so \frac 1 2 reads 1 and 2.
            skipSpaces();
            if (pos >= s.length()) {
                return "";
            }
            char c = s.charAt(pos);
            if (c == '{') {
                pos++;
                String inner = parseUntil('}');
                pos++;
                return inner;
            }
            if (c == '\\') {
                return command();
            }
            pos++;
            // A single character is the whole argument, so \frac12 gives 1/2; HTML-sensitive
            // characters are escaped as in parseUntil.
            return c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : String.valueOf(c);
        }

        private String command() {
            pos++; // the backslash
            if (pos >= s.length()) {
                return "";
            }
            int start = pos;
            // A name is a run of letters, so \alpha2 reads alpha and leaves 2; any other character
            // after the backslash is a one-character name, such as { or a comma.
            if (Character.isLetter(s.charAt(pos))) {
                while (pos < s.length() && Character.isLetter(s.charAt(pos))) {
                    pos++;
                }
            } else {
                pos++;
            }
            String name = s.substring(start, pos);
            switch (name) {
                case "frac":
                case "dfrac":
                case "tfrac": {
                    String numerator = argument();
                    String denominator = argument();
                    // \frac{a+b}{2} gives (a+b)/2, since wrap brackets only the longer part.
                    return wrap(numerator) + "/" + wrap(denominator);
                }
                case "sqrt": {
                    String degree = "";
                    skipSpaces();
                    // An optional [degree] comes before the radicand: \sqrt[3]{x} gives
                    // <sup>3</sup>√x.
                    if (pos < s.length() && s.charAt(pos) == '[') {
                        pos++;
                        degree = parseUntil(']');
                        pos++;
                    }
                    String radicand = argument();
                    return (degree.isEmpty() ? "" : "<sup>" + degree + "</sup>") + "√" + wrap(radicand);
                }
                case "text":
                case "mathrm":
                case "mathbf":
                case "mathit":
                case "rm":
                case "operatorname":
                case "underline":
                case "overline":
                case "overrightarrow":
                case "vec":
                case "widehat":
                case "hat":
                case "bar":
                    // Styling and accents are dropped; only the argument's content is kept.
                    return argument();
                case "begin":
                case "end":
                    // The environment name is read and discarded; the environment's body is parsed
                    // as ordinary text.
                    argument();
                    return "";
                default:
                    String symbol = SYMBOLS.get(name);
                    // Unknown names are written without the backslash, e.g. \foo gives foo.
                    return symbol != null ? symbol : name;
            }
        }

        private void skipSpaces() {
            // Only plain spaces are skipped, not tabs or line breaks.
            while (pos < s.length() && s.charAt(pos) == ' ') {
                pos++;
            }
        }

        /** Puts brackets round a part of more than one character. */
        private static String wrap(String part) {
            // Visible text is measured with tags removed and entities undone: x<sup>2</sup> counts
            // as x2, two characters, and so gets brackets.
            String plain = part.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&amp;", "&");
            // A single character or an unsigned decimal such as 12.5 stays bare; -3 or a+b is
            // bracketed.
            return plain.length() <= 1 || plain.matches("\\d+(\\.\\d+)?") ? part : "(" + part + ")";
        }
    }
}
