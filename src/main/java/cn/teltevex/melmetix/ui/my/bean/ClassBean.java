/*
 * Holds one class record as Serializable String fields, each with its own accessor pair that
 * stores or returns the value with no checks or conversion. Most accessors use an underscore form
 * such as get_bjm and set_bjm, while jsmc uses getJsmc and setJsmc. toString prints every field in
 * declaration order except jsmc.
 */
package cn.teltevex.melmetix.ui.my.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the Java runtime derives one from the class structure;
 * adding, removing or retyping fields makes instances serialized earlier unreadable.
 */
public class ClassBean implements Serializable {

    /**
     * Every field is a String and starts as null; setters store whatever they are given, including
     * null or empty text.
     */
    private String bjewm;
    private String bjm;
    private String bjmc;
    private String bjxz;
    private String bjzt;
    private String creatercode;
    private String creatername;
    private String creatertime;
    private String delflag;
    private String id;
    private String lsid;
    private String nj;
    private String operatercode;
    private String operatername;
    private String operatetime;
    private String rxnf;
    private String sfgsxx;
    private String sszzjgid;
    private String versions;
    /**
     * Declared last and, unlike the other fields, accessed through getJsmc and setJsmc and left
     * out of toString.
     */
    private String jsmc;

    public String getJsmc() {
        return jsmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    /**
     * From here on every accessor uses the underscore naming and simply stores or returns its own
     * field.
     */
    public void set_bjewm(String bjewm) {
        this.bjewm = bjewm;
    }

    public String get_bjewm() {
        return bjewm;
    }

    public void set_bjm(String bjm) {
        this.bjm = bjm;
    }

    public String get_bjm() {
        return bjm;
    }

    public void set_bjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String get_bjmc() {
        return bjmc;
    }

    public void set_bjxz(String bjxz) {
        this.bjxz = bjxz;
    }

    public String get_bjxz() {
        return bjxz;
    }

    public void set_bjzt(String bjzt) {
        this.bjzt = bjzt;
    }

    public String get_bjzt() {
        return bjzt;
    }

    public void set_creatercode(String creatercode) {
        this.creatercode = creatercode;
    }

    public String get_creatercode() {
        return creatercode;
    }

    public void set_creatername(String creatername) {
        this.creatername = creatername;
    }

    public String get_creatername() {
        return creatername;
    }

    public void set_creatertime(String creatertime) {
        this.creatertime = creatertime;
    }

    public String get_creatertime() {
        return creatertime;
    }

    public void set_delflag(String delflag) {
        this.delflag = delflag;
    }

    public String get_delflag() {
        return delflag;
    }

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    public void set_lsid(String lsid) {
        this.lsid = lsid;
    }

    public String get_lsid() {
        return lsid;
    }

    public void set_nj(String nj) {
        this.nj = nj;
    }

    public String get_nj() {
        return nj;
    }

    public void set_operatercode(String operatercode) {
        this.operatercode = operatercode;
    }

    public String get_operatercode() {
        return operatercode;
    }

    public void set_operatername(String operatername) {
        this.operatername = operatername;
    }

    public String get_operatername() {
        return operatername;
    }

    public void set_operatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    public String get_operatetime() {
        return operatetime;
    }

    public void set_rxnf(String rxnf) {
        this.rxnf = rxnf;
    }

    public String get_rxnf() {
        return rxnf;
    }

    public void set_sfgsxx(String sfgsxx) {
        this.sfgsxx = sfgsxx;
    }

    public String get_sfgsxx() {
        return sfgsxx;
    }

    public void set_sszzjgid(String sszzjgid) {
        this.sszzjgid = sszzjgid;
    }

    public String get_sszzjgid() {
        return sszzjgid;
    }

    public void set_versions(String versions) {
        this.versions = versions;
    }

    public String get_versions() {
        return versions;
    }



    /**
     * Builds one line that lists the fields in declaration order, each value in single quotes; a
     * null field prints as null, so it looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "ClassBean{" +
                "bjewm='" + bjewm + '\'' +
                ", bjm='" + bjm + '\'' +
                ", bjmc='" + bjmc + '\'' +
                ", bjxz='" + bjxz + '\'' +
                ", bjzt='" + bjzt + '\'' +
                ", creatercode='" + creatercode + '\'' +
                ", creatername='" + creatername + '\'' +
                ", creatertime='" + creatertime + '\'' +
                ", delflag='" + delflag + '\'' +
                ", id='" + id + '\'' +
                ", lsid='" + lsid + '\'' +
                ", nj='" + nj + '\'' +
                ", operatercode='" + operatercode + '\'' +
                ", operatername='" + operatername + '\'' +
                ", operatetime='" + operatetime + '\'' +
                ", rxnf='" + rxnf + '\'' +
                ", sfgsxx='" + sfgsxx + '\'' +
                ", sszzjgid='" + sszzjgid + '\'' +
                ", versions='" + versions + '\'' +
                '}';
    }
}
