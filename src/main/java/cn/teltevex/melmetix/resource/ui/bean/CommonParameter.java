/*
 * A serializable holder of ten String filter and sort values, each read and written through a
 * plain getter and setter pair that stores whatever it is given, with no parsing or checks.
 */
package cn.teltevex.melmetix.resource.ui.bean;

import java.io.Serializable;

/**
 * It is Serializable with no explicit serialVersionUID, so the runtime derives one from the class
 * shape. Adding, removing or renaming a field changes that id, and forms serialized before the
 * change can then no longer be read back.
 */
public class CommonParameter implements Serializable {

    private String njs;//年级

    private String spfgs;//适用学段

    private String splxs;//适用学科

    private String synfs;//适用年限

    private String zylbs;//资源类别

    private String zylxs;//资源类型

    private String cbs;//出版社

    private String key;// key:typeId

    /**
     * The sort value is kept as a String like every other field here, so any numeric ordering has
     * to be parsed by whoever reads it.
     */
    private String pxbh;//排序

    private String areaId;

    /**
     * Each getter returns the stored reference, which stays null until its setter is called. The
     * setters keep null and empty strings exactly as passed.
     */
    public String getNjs() {
        return njs;
    }

    public void setNjs(String njs) {
        this.njs = njs;
    }

    public String getSpfgs() {
        return spfgs;
    }

    public void setSpfgs(String spfgs) {
        this.spfgs = spfgs;
    }

    public String getSplxs() {
        return splxs;
    }

    public void setSplxs(String splxs) {
        this.splxs = splxs;
    }

    public String getSynfs() {
        return synfs;
    }

    public void setSynfs(String synfs) {
        this.synfs = synfs;
    }

    public String getZylbs() {
        return zylbs;
    }

    public void setZylbs(String zylbs) {
        this.zylbs = zylbs;
    }

    public String getZylxs() {
        return zylxs;
    }

    public void setZylxs(String zylxs) {
        this.zylxs = zylxs;
    }

    public String getCbs() {
        return cbs;
    }

    public void setCbs(String cbs) {
        this.cbs = cbs;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPxbh() {
        return pxbh;
    }

    public void setPxbh(String pxbh) {
        this.pxbh = pxbh;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
