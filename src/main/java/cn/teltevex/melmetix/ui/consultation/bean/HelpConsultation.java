/*
 * Carries one posted question for display: text fields, attached image and audio lists, a group of
 * Boolean flags and an unread marker. Every accessor only stores or returns its field; the class
 * does no checks and is not Serializable.
 */
package cn.teltevex.melmetix.ui.consultation.bean;

import cn.teltevex.melmetix.ui.widget.ninegridview.Image;

import java.util.List;

import melmetix.helpEachOther.entity.Nrxxs_sub;

public class HelpConsultation {

    private String id;
    private String bt;//主题
    private String hdsl;//回答数量
    private String rq;//发帖日期
    private String yp;//优品显示
    private String mc_ask;//提问者姓名
    private String tx_ask;//头像
    private String teacherName;
    private String fbrid_ask;


    private List<Image> tplist;//图片
    private List<Nrxxs_sub> voiceList;//音频
    /**
     * These flags are Boolean objects, so each is null until set; a caller that unboxes one, as in
     * if (getSfhd()), throws NullPointerException when it was never set.
     */
    private Boolean sfhd;
    private Boolean isTeacher;
    private Boolean sfjy;
    private Boolean sfqbz;
    private Boolean sfjh;
    private Boolean sfpb;

    /**
     * Although declared after these accessors, ifUnRead is initialised to false when the object is
     * built, so isIfUnRead returns false until setIfUnRead is called.
     */
    public boolean isIfUnRead() {
        return ifUnRead;
    }

    public void setIfUnRead(boolean ifUnRead) {
        this.ifUnRead = ifUnRead;
    }

    private boolean ifUnRead=false;
    public List<Nrxxs_sub> getVoiceList() {
        return voiceList;
    }

    /**
     * Keeps the list reference it is given, not a copy, so later changes to the caller's list show
     * through here; passing null makes the getter return null.
     */
    public void setVoiceList(List<Nrxxs_sub> voiceList) {
        this.voiceList = voiceList;
    }

    public String getFbrid_ask() {
        return fbrid_ask;
    }

    public void setFbrid_ask(String fbrid_ask) {
        this.fbrid_ask = fbrid_ask;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * The field isTeacher is reached through getTeacher/setTeacher, so name-based tools see this
     * property as teacher.
     */
    public Boolean getTeacher() {
        return isTeacher;
    }

    public void setTeacher(Boolean teacher) {
        isTeacher = teacher;
    }

    public Boolean getSfhd() {
        return sfhd;
    }

    public void setSfhd(Boolean sfhd) {
        this.sfhd = sfhd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getYp() {
        return yp;
    }

    public void setYp(String yp) {
        this.yp = yp;
    }

    public String getTx_ask() {
        return tx_ask;
    }

    public void setTx_ask(String tx_ask) {
        this.tx_ask = tx_ask;
    }

    public String getMc_ask() {
        return mc_ask;
    }

    public void setMc_ask(String mc_ask) {
        this.mc_ask = mc_ask;
    }

    public String getHdsl() {
        return hdsl;
    }

    public void setHdsl(String hdsl) {
        this.hdsl = hdsl;
    }

    public Boolean getSfpb() {
        return sfpb;
    }

    public void setSfpb(Boolean sfpb) {
        this.sfpb = sfpb;
    }

    public Boolean getSfjh() {
        return sfjh;
    }

    public void setSfjh(Boolean sfjh) {
        this.sfjh = sfjh;
    }

    public Boolean getSfqbz() {
        return sfqbz;
    }

    public void setSfqbz(Boolean sfqbz) {
        this.sfqbz = sfqbz;
    }

    public Boolean getSfjy() {
        return sfjy;
    }

    public void setSfjy(Boolean sfjy) {
        this.sfjy = sfjy;
    }

    public List<Image> getTplist() {
        return tplist;
    }

    /**
     * Like setVoiceList, stores the given image list by reference.
     */
    public void setTplist(List<Image> tplist) {
        this.tplist = tplist;
    }
}
