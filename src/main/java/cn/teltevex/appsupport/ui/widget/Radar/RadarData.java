package cn.teltevex.appsupport.ui.widget.Radar;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of a radar chart: a value (0-100) per vertex and its colour.
 */
public class RadarData {
    private final List<Float> values;
    private final int color;

    public RadarData(List<Float> values, int color) {
        this.values = values == null ? new ArrayList<Float>() : new ArrayList<>(values);
        this.color = color;
    }

    public List<Float> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }
}
