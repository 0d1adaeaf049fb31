/*
 * Draws a radar chart on a Canvas from state that the setters fill, each setter followed by
 * invalidate. onDraw falls back to the hint text when there is no series or fewer than three
 * titles. Otherwise it paints the layered net, the spokes, each series as a translucent polygon
 * with an opaque outline, and finally the titles with their percentage lines. The static helpers
 * angle and polygon share the vertex geometry, so net, spokes, series and labels line up.
 */
package cn.teltevex.appsupport.ui.widget.Radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart: one vertex per setVertexText title, the net drawn as layers (one per setLayerColor
 * colour, outermost first), each added RadarData as a filled polygon (values 0-100). Under each
 * title stand the values given by setmValue_data_one/two as percentages. Without data it shows the
 * empty hint.
 */
public class RadarView extends View {

    private final Paint netPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> layerColor = new ArrayList<>();
    private final List<String> vertexText = new ArrayList<>();
    private final List<RadarData> radarData = new ArrayList<>();
    /**
     * Kept by reference, not copied, so later changes to the caller's list show at the next
     * redraw. May be null.
     */
    private List<Float> valueDataOne;
    private List<Float> valueDataTwo;
    private String emptyHint = "";

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        netPaint.setStyle(Paint.Style.STROKE);
        netPaint.setColor(Color.parseColor("#FFCCCCCC"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLayerColor(List<Integer> colors) {
        layerColor.clear();
        if (colors != null) {
            layerColor.addAll(colors);
        }
        invalidate();
    }

    public void setVertexText(List<String> texts) {
        vertexText.clear();
        if (texts != null) {
            vertexText.addAll(texts);
        }
        invalidate();
    }

    public void addData(RadarData data) {
        if (data != null) {
            radarData.add(data);
            // Any added series clears the hint, and removeRadarData does not bring it back.
            emptyHint = "";
        }
        invalidate();
    }

    public void removeRadarData() {
        radarData.clear();
        invalidate();
    }

    /**
     * Returns the live list; changes made through it are drawn only at the next invalidate.
     */
    public List<RadarData> getRadarData() {
        return radarData;
    }

    public void setmValue_data_one(List<Float> values) {
        valueDataOne = values;
        invalidate();
    }

    public void setmValue_data_two(List<Float> values) {
        valueDataTwo = values;
        invalidate();
    }

    public void setEmptyHint(String hint) {
        emptyHint = hint == null ? "" : hint;
        invalidate();
    }

    public String getEmptyHint() {
        return emptyHint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int count = vertexText.size();
        if (radarData.isEmpty() || count < 3) {
            if (!emptyHint.isEmpty()) {
                canvas.drawText(emptyHint, cx, cy, textPaint);
            }
            return;
        }
        // Leaves a margin outside the net for the titles and value lines, which are drawn one text
        // line beyond it.
        float radius = Math.min(cx, cy) * 0.65f;
        // With three colours the loop draws radius 3/3, then 2/3, then 1/3, outermost first, so
        // each smaller layer paints over the larger one. The index layers-layer gives the
        // outermost layer the first colour. With no colours, one unfilled outline is drawn.
        int layers = Math.max(1, layerColor.size());
        for (int layer = layers; layer >= 1; layer--) {
            Path path = polygon(cx, cy, radius * layer / layers, count, null);
            if (!layerColor.isEmpty()) {
                layerPaint.setColor(layerColor.get(layers - layer));
                canvas.drawPath(path, layerPaint);
            }
            canvas.drawPath(path, netPaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)), netPaint);
        }
        for (RadarData data : radarData) {
            Path path = polygon(cx, cy, radius, count, data.getValues());
            dataPaint.setStyle(Paint.Style.FILL);
            // setColor also takes the alpha from the colour, so setAlpha must follow it: the fill
            // is drawn at alpha 80, then the outline at full opacity.
            dataPaint.setColor(data.getColor());
            dataPaint.setAlpha(80);
            canvas.drawPath(path, dataPaint);
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setAlpha(255);
            canvas.drawPath(path, dataPaint);
        }
        float lineHeight = textPaint.getTextSize() * 1.2f;
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            // Titles sit one line height beyond the net along each spoke. The y is the text
            // baseline, and the value line goes one line lower.
            float x = (float) (cx + (radius + lineHeight) * Math.cos(angle));
            float y = (float) (cy + (radius + lineHeight) * Math.sin(angle));
            canvas.drawText(vertexText.get(i), x, y, textPaint);
            // Example: 49.6 and 70 give "50%/70%". Only the first list gives "50%", only the
            // second gives "/70%", and neither gives "", so nothing is drawn.
            String values = percent(valueDataOne, i) + (valueDataTwo == null ? "" : "/" + percent(valueDataTwo, i));
            if (!values.isEmpty()) {
                canvas.drawText(values, x, y + lineHeight, textPaint);
            }
        }
    }

    private static String percent(List<Float> values, int i) {
        if (values == null || i >= values.size() || values.get(i) == null) {
            return "";
        }
        return Math.round(values.get(i)) + "%";
    }

    private static double angle(int i, int count) {
        // Vertex 0 is at the top (-π/2), and since y grows downward, later vertices go clockwise.
        // Four vertices, for example, lie at top, right, bottom and left.
        return Math.PI * 2 * i / count - Math.PI / 2;
    }

    private static Path polygon(float cx, float cy, float radius, int count, List<Float> values) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                // Missing or null values count as 0, and values are clamped to 0-100, so 50 on
                // radius 100 puts the vertex 50 px out. A null list draws the full-radius net
                // polygon.
                float v = i < values.size() && values.get(i) != null ? values.get(i) : 0f;
                r = radius * Math.max(0f, Math.min(v, 100f)) / 100f;
            }
            double angle = angle(i, count);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
