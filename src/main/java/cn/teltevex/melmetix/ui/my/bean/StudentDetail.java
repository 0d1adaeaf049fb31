/*
 * Holds one student's details as Serializable fields, nine Strings and two ArrayList<String>
 * lists, each with a getter and setter that pass values through unchanged. toString prints every
 * field except sfxz.
 */
package cn.teltevex.melmetix.ui.my.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学生详情
 */
public class StudentDetail implements Serializable {

    /**
     * Declared first, but left out of toString.
     */
    private String sfxz;
    /**
     * Both lists start as null until set, and their getters return the stored list itself, so a
     * caller that adds to it changes this object.
     */
    private ArrayList<String> fzmcList;
    private ArrayList<String> jzsjhList; //家长手机号
    private String loginid;
    private String phonenum;
    private String picture;
    private String qq;
    private String sex;
    private String username;
    private String weixin;
    private String xszt;
    public String getSfxz() {
        return sfxz;
    }

    public void setSfxz(String sfxz) {
        this.sfxz = sfxz;
    }

    public ArrayList<String> getFzmcList() {
        return fzmcList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here as well.
     */
    public void setFzmcList(ArrayList<String> fzmcList) {
        this.fzmcList = fzmcList;
    }

    public ArrayList<String> getJzsjhList() {
        return jzsjhList;
    }

    public void setJzsjhList(ArrayList<String> jzsjhList) {
        this.jzsjhList = jzsjhList;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getXszt() {
        return xszt;
    }

    public void setXszt(String xszt) {
        this.xszt = xszt;
    }

    /**
     * Lists print through ArrayList's own toString, as [a, b], and a list that was never set
     * prints as null.
     */
    @Override
    public String toString() {
        return "StudentDetail{" +
                "fzmcList=" + fzmcList +
                ", jzsjhList=" + jzsjhList +
                ", loginid='" + loginid + '\'' +
                ", phonenum='" + phonenum + '\'' +
                ", picture='" + picture + '\'' +
                ", qq='" + qq + '\'' +
                ", sex='" + sex + '\'' +
                ", username='" + username + '\'' +
                ", weixin='" + weixin + '\'' +
                ", xszt='" + xszt + '\'' +
                '}';
    }
}
