/*
 * Holds one log entry for upload, with every value a string. Each field's JSON key is fixed by its
 * @SerializedName annotation, so Java names can change without affecting the payload. The
 * accessors use set_/get_ names, and several fields (digest, end, endLogTime, recorder) have
 * setters only.
 */
package cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One log file of UploadEndLog (all values are strings).
 */
public class Loglist_sub implements Serializable {
    //应用ID
    @SerializedName("appId")
    private String appid;
    public void set_appid(String appid) {
        this.appid = appid;
    }
    public String get_appid() {
        return this.appid;
    }

    //应用版本号
    @SerializedName("appVersion")
    private String appversion;
    public void set_appversion(String appversion) {
        this.appversion = appversion;
    }
    public String get_appversion() {
        return this.appversion;
    }

    //日志类型：1崩溃日志，2控制台日志
    @SerializedName("type")
    private String type;
    /**
     * Because the type is a string, it must be set as the text "1" or "2" and compared with
     * equals, not as a number.
     */
    public void set_type(String type) {
        this.type = type;
    }
    public String get_type() {
        return this.type;
    }

    //日志内容
    @SerializedName("content")
    private String content;
    /**
     * Content holds the log text itself; it is stored as given with no length check.
     */
    public void set_content(String content) {
        this.content = content;
    }
    public String get_content() {
        return this.content;
    }

    //摘要
    @SerializedName("digest")
    private String digest;
    /**
     * The digest is stored as given; nothing in this class computes or checks it against content.
     */
    public void set_digest(String digest) {
        this.digest = digest;
    }
    //终端类型
    @SerializedName("end")
    private String end;
    public void set_end(String end) {
        this.end = end;
    }
    //终端信息
    @SerializedName("endInfo")
    private String endinfo;
    public void set_endinfo(String endinfo) {
        this.endinfo = endinfo;
    }
    public String get_endinfo() {
        return this.endinfo;
    }

    //终端记录时间（毫秒）
    @SerializedName("endLogTime")
    private String endlogtime;
    /**
     * The log time is kept as a string of milliseconds, so the caller does the conversion, for
     * example String.valueOf(millis).
     */
    public void set_endlogtime(String endlogtime) {
        this.endlogtime = endlogtime;
    }
    //终端系统版本
    @SerializedName("endOs")
    private String endos;
    public void set_endos(String endos) {
        this.endos = endos;
    }
    public String get_endos() {
        return this.endos;
    }

    //记录人（登录ID）
    @SerializedName("recorder")
    private String recorder;
    /**
     * An unset recorder stays null, and Gson omits it from the JSON by default.
     */
    public void set_recorder(String recorder) {
        this.recorder = recorder;
    }
}
