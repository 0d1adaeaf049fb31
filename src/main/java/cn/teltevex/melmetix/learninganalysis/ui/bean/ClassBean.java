/*
 * Holds one class record as twenty string fields, with no validation, so times, flags and the
 * version number all stay as text for callers to parse. It implements Serializable so the whole
 * record can be written with Java serialization. Nineteen fields use underscore accessors
 * (set_x/get_x), while sfxz alone uses JavaBean-style getSfxz/setSfxz. toString dumps every field
 * except sfxz.
 */
package cn.teltevex.melmetix.learninganalysis.ui.bean;

import java.io.Serializable;

/**
 * Every field starts as null and stays null until its setter runs; nothing here supplies defaults
 * or checks formats.
 */
public class ClassBean implements Serializable {

    private  String  bjewm;//班级二维码
    private  String  bjm;//班级码
    private  String  bjmc;//班级名称
    private  String  bjxz;//班级性质
    private  String  bjzt;//班级状态
    private  String  creatercode;//创建人编码
    private  String  creatername;//创建人姓名
    private  String  creatertime;//创建时间
    private  String  delflag;//删除标记
    private  String  id;//主键
    private  String  lsid;//历史id
    private  String  nj;//年级
    private  String  operatercode;//操作人编码
    private  String  operatername;//操作人姓名
    private  String  operatetime;//操作时间
    private  String  rxnf;//入学年份
    /**
     * Has only the underscore accessor pair, like the documented fields above it.
     */
    private  String  sfgsxx;
    private  String  sfxz;
    private  String  sszzjgid;//所属组织机构ID
    private  String  versions;//版本号

    /**
     * The only property with standard getX/setX names, so JavaBean introspection sees it as
     * "sfxz"; the other fields show up under underscore-prefixed names.
     */
    public String getSfxz() {
        return sfxz;
    }

    public void setSfxz(String sfxz) {
        this.sfxz = sfxz;
    }

    /**
     * The setter and getter pairs below only store and return the raw value; null and empty
     * strings pass through unchanged.
     */
    public void set_bjewm(String bjewm){
        this.bjewm = bjewm;
    }
    public String get_bjewm(){
        return bjewm;
    }
    public void set_bjm(String bjm){
        this.bjm = bjm;
    }
    public String get_bjm(){
        return bjm;
    }
    public void set_bjmc(String bjmc){
        this.bjmc = bjmc;
    }
    public String get_bjmc(){
        return bjmc;
    }
    public void set_bjxz(String bjxz){
        this.bjxz = bjxz;
    }
    public String get_bjxz(){
        return bjxz;
    }
    public void set_bjzt(String bjzt){
        this.bjzt = bjzt;
    }
    public String get_bjzt(){
        return bjzt;
    }
    public void set_creatercode(String creatercode){
        this.creatercode = creatercode;
    }
    public String get_creatercode(){
        return creatercode;
    }
    public void set_creatername(String creatername){
        this.creatername = creatername;
    }
    public String get_creatername(){
        return creatername;
    }
    public void set_creatertime(String creatertime){
        this.creatertime = creatertime;
    }
    public String get_creatertime(){
        return creatertime;
    }
    public void set_delflag(String delflag){
        this.delflag = delflag;
    }
    public String get_delflag(){
        return delflag;
    }
    public void set_id(String id){
        this.id = id;
    }
    public String get_id(){
        return id;
    }
    public void set_lsid(String lsid){
        this.lsid = lsid;
    }
    public String get_lsid(){
        return lsid;
    }
    public void set_nj(String nj){
        this.nj = nj;
    }
    public String get_nj(){
        return nj;
    }
    public void set_operatercode(String operatercode){
        this.operatercode = operatercode;
    }
    public String get_operatercode(){
        return operatercode;
    }
    public void set_operatername(String operatername){
        this.operatername = operatername;
    }
    public String get_operatername(){
        return operatername;
    }
    public void set_operatetime(String operatetime){
        this.operatetime = operatetime;
    }
    public String get_operatetime(){
        return operatetime;
    }
    public void set_rxnf(String rxnf){
        this.rxnf = rxnf;
    }
    public String get_rxnf(){
        return rxnf;
    }
    public void set_sfgsxx(String sfgsxx){
        this.sfgsxx = sfgsxx;
    }
    public String get_sfgsxx(){
        return sfgsxx;
    }
    public void set_sszzjgid(String sszzjgid){
        this.sszzjgid = sszzjgid;
    }
    public String get_sszzjgid(){
        return sszzjgid;
    }
    public void set_versions(String versions){
        this.versions = versions;
    }
    public String get_versions(){
        return versions;
    }


    /**
     * Wraps each value in single quotes; string concatenation prints a null field as the text
     * null, so unset values read as 'null'. sfxz is left out of the output.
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
