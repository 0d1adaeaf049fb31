/*
 * Holds one entry of a student's past scores: a date, a paper title and a total score, each a
 * String that Gson copies from the matching JSON key.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 累次成绩
 */
public class Lccjlist_sub implements Serializable {

    @SerializedName("creatertime")
    private String creatertime;// 日期

    @SerializedName("sjbt")
    private String sjbt;// 试卷标题

    /**
     * Compare totals only after parsing, since as text "95" sorts above "100".
     */
    @SerializedName("zdf")
    private String zdf;// 总得分

    public void set_creatertime(String creatertime) {
        this.creatertime = creatertime;
    }

    public String get_creatertime() {
        return creatertime;
    }

    public void set_sjbt(String sjbt) {
        this.sjbt = sjbt;
    }

    public String get_sjbt() {
        return sjbt;
    }

    public void set_zdf(String zdf) {
        this.zdf = zdf;
    }

    public String get_zdf() {
        return zdf;
    }
}
