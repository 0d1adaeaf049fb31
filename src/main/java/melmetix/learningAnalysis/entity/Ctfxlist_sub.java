/*
 * Holds one student's row in a wrong-question analysis, built by Gson from a JSON object whose
 * keys are the @SerializedName values. Every field is a String with a plain set_/get_ pair, so
 * counts, rates and rank arrive as text that callers must parse.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 错题分析集合(实体类)
 */
public class Ctfxlist_sub implements Serializable {

    /**
     * A JSON number under this key is read as its text, and a missing key leaves null.
     */
    @SerializedName("ctsStr")
    private String ctsStr;// 错题数

    @SerializedName("dfStr")
    private String dfStr;// 得分率

    @SerializedName("loginid")
    private String loginid;//学生登陆

    /**
     * Rank stays text, so sorting on it as text puts "10" before "2".
     */
    @SerializedName("px")
    private String px;//名次

    @SerializedName("username")
    private String username;//学生名称

    public void set_ctsStr(String ctsStr) {
        this.ctsStr = ctsStr;
    }

    public String get_ctsStr() {
        return ctsStr;
    }

    public void set_dfStr(String dfStr) {
        this.dfStr = dfStr;
    }

    public String get_dfStr() {
        return dfStr;
    }

    public void set_loginid(String loginid) {
        this.loginid = loginid;
    }

    public String get_loginid() {
        return loginid;
    }

    public void set_px(String px) {
        this.px = px;
    }

    public String get_px() {
        return px;
    }

    public void set_username(String username) {
        this.username = username;
    }

    public String get_username() {
        return username;
    }
}
