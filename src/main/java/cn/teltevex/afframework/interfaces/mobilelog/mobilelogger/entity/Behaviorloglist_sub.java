/*
 * Holds one user-behaviour record for upload, with every value kept as a string. Each field
 * carries a @SerializedName, so the JSON key comes from the annotation and not from the Java field
 * name; renaming a field leaves the wire format unchanged, while editing an annotation changes it.
 * The accessors use a set_/get_ prefix rather than bean style, and only some fields have a getter.
 */
package cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One behaviour log record of UploadBehaviorLog (all values are strings).
 */
public class Behaviorloglist_sub implements Serializable {
    //用户ID
    @SerializedName("userId")
    private String userid;
    /**
     * The setters store values unchecked. Gson leaves null fields out of its output unless
     * serializeNulls is enabled, so an unset value drops its key entirely.
     */
    public void set_userid(String userid) {
        this.userid = userid;
    }
    public String get_userid() {
        return this.userid;
    }

    //上一个页面名称
    @SerializedName("lastPageName")
    private String lastpagename;
    /**
     * The previous page name pairs with pageName to show the navigation step the record belongs
     * to.
     */
    public void set_lastpagename(String lastpagename) {
        this.lastpagename = lastpagename;
    }
    //页面名称
    @SerializedName("pageName")
    private String pagename;
    public void set_pagename(String pagename) {
        this.pagename = pagename;
    }
    //控件说明文字
    @SerializedName("widgetName")
    private String widgetname;
    public void set_widgetname(String widgetname) {
        this.widgetname = widgetname;
    }
    //操作方式
    @SerializedName("operType")
    private String opertype;
    public void set_opertype(String opertype) {
        this.opertype = opertype;
    }
    //操作时间（毫秒）
    @SerializedName("operateTime")
    private String operatetime;
    /**
     * The time is stored as a string, so the caller converts the millisecond count, for example
     * String.valueOf(System.currentTimeMillis()).
     */
    public void set_operatetime(String operatetime) {
        this.operatetime = operatetime;
    }
    public String get_operatetime() {
        return this.operatetime;
    }

    //应用ID
    @SerializedName("appId")
    private String appid;
    /**
     * The app ID and version are filled per record, so each record carries them even when several
     * are sent together.
     */
    public void set_appid(String appid) {
        this.appid = appid;
    }
    public String get_appid() {
        return this.appid;
    }

    //应用版本
    @SerializedName("appVersion")
    private String appversion;
    public void set_appversion(String appversion) {
        this.appversion = appversion;
    }
    public String get_appversion() {
        return this.appversion;
    }

    //终端信息
    @SerializedName("endInfo")
    private String endinfo;
    /**
     * Terminal info and OS version are free text, passed through as given.
     */
    public void set_endinfo(String endinfo) {
        this.endinfo = endinfo;
    }
    public String get_endinfo() {
        return this.endinfo;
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
}
