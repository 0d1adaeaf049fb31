/*
 * Holds one class record built by Gson from the JSON keys named in @SerializedName, using plain
 * getters and setters. Every value, including counts, times and flags, is a String. So callers
 * parse numbers or dates themselves and must allow for null when the server leaves a key out.
 * Serializable lets a record go through Java serialization as one object.
 */
package melmetix.classmanager.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No field is given an initial value, so a record made with new and no setters has all of its
 * fields null.
 */
public class BjxxList_sub implements Serializable {
   /**
    * 班级二维码
    */
@SerializedName("bjewm")
private String bjewm;

/**
 * 班级码
 */
@SerializedName("bjm")
private String bjm;

/**
 * 班级名称
 */
@SerializedName("bjmc")
private String bjmc;

/**
 * 班级性质
 */
@SerializedName("bjxz")
private String bjxz;

/**
 * 班级状态
 */
@SerializedName("bjzt")
private String bjzt;

/**
 * 创建人编码
 */
@SerializedName("creatercode")
private String creatercode;

/**
 * 创建人名称
 */
@SerializedName("creatername")
private String creatername;

/**
 * 创建时间
 */
@SerializedName("creatertime")
private String creatertime;

/**
 * 删除标记
 */
@SerializedName("delflag")
private String delflag;

/**
 * 班级ID
 */
@SerializedName("id")
private String id;

/**
 * 所属连锁机构
 */
@SerializedName("lsid")
private String lsid;

/**
 * 年级
 */
@SerializedName("nj")
private String nj;

/**
 * 修改人编码
 */
@SerializedName("operatercode")
private String operatercode;

/**
 * 修改人名称
 */
@SerializedName("operatername")
private String operatername;

/**
 * 修改时间
 */
@SerializedName("operatetime")
private String operatetime;

/**
 * 入学年份
 */
@SerializedName("rxnf")
private String rxnf;

/**
 * Unlike the other fields, sfgsxx has no description. It maps the JSON key of the same name as a
 * plain String.
 */
@SerializedName("sfgsxx")
private String sfgsxx;

/**
 * 所属组织机构ID
 */
@SerializedName("sszzjgid")
private String sszzjgid;

/**
 * 已关联班级总数
 */
@SerializedName("total")
private String total;

/**
 * 版本号
 */
@SerializedName("versions")
private String versions;

/**
 * 没有关联班级总数
 */
@SerializedName("rightTotal")
private String rightTotal;

public void set_bjewm(String bjewm) {
      this.bjewm = bjewm ;
      }

      public String get_bjewm() {
      return bjewm;
      }

      public void set_bjm(String bjm) {
      this.bjm = bjm ;
      }

      public String get_bjm() {
      return bjm;
      }

      public void set_bjmc(String bjmc) {
      this.bjmc = bjmc ;
      }

      public String get_bjmc() {
      return bjmc;
      }

      public void set_bjxz(String bjxz) {
      this.bjxz = bjxz ;
      }

      public String get_bjxz() {
      return bjxz;
      }

      public void set_bjzt(String bjzt) {
      this.bjzt = bjzt ;
      }

      public String get_bjzt() {
      return bjzt;
      }

      public void set_creatercode(String creatercode) {
      this.creatercode = creatercode ;
      }

      public String get_creatercode() {
      return creatercode;
      }

      public void set_creatername(String creatername) {
      this.creatername = creatername ;
      }

      public String get_creatername() {
      return creatername;
      }

      /**
       * creatertime is stored exactly as sent, with no parsing or time-zone handling. Comparing
       * two records by time needs the caller to parse both strings in the server's format.
       */
      public void set_creatertime(String creatertime) {
      this.creatertime = creatertime ;
      }

      public String get_creatertime() {
      return creatertime;
      }

      /**
       * delflag is text, so a test such as "1".equals(get_delflag()) also returns false for null,
       * whereas calling equals on the value itself would throw on null.
       */
      public void set_delflag(String delflag) {
      this.delflag = delflag ;
      }

      public String get_delflag() {
      return delflag;
      }

      /**
       * id is the only value this class gives to identify a record, and equals and hashCode are
       * not overridden. Two records with the same id are therefore still unequal in collections.
       */
      public void set_id(String id) {
      this.id = id ;
      }

      public String get_id() {
      return id;
      }

      public void set_lsid(String lsid) {
      this.lsid = lsid ;
      }

      public String get_lsid() {
      return lsid;
      }

      public void set_nj(String nj) {
      this.nj = nj ;
      }

      public String get_nj() {
      return nj;
      }

      public void set_operatercode(String operatercode) {
      this.operatercode = operatercode ;
      }

      public String get_operatercode() {
      return operatercode;
      }

      public void set_operatername(String operatername) {
      this.operatername = operatername ;
      }

      public String get_operatername() {
      return operatername;
      }

      public void set_operatetime(String operatetime) {
      this.operatetime = operatetime ;
      }

      public String get_operatetime() {
      return operatetime;
      }

      public void set_rxnf(String rxnf) {
      this.rxnf = rxnf ;
      }

      public String get_rxnf() {
      return rxnf;
      }

      public void set_sfgsxx(String sfgsxx) {
      this.sfgsxx = sfgsxx ;
      }

      public String get_sfgsxx() {
      return sfgsxx;
      }

      public void set_sszzjgid(String sszzjgid) {
      this.sszzjgid = sszzjgid ;
      }

      public String get_sszzjgid() {
      return sszzjgid;
      }

      /**
       * versions is text, so "10" sorts before "9" when compared as strings; numeric ordering
       * needs parsing first.
       */
      public void set_versions(String versions) {
      this.versions = versions ;
      }

      public String get_versions() {
      return versions;
      }

      /**
       * total and rightTotal are counts held as text, so arithmetic needs parsing first. For
       * example, Integer.parseInt("3") + Integer.parseInt("2") gives 5. Integer.parseInt throws on
       * null or "", which is what an absent key or an empty value would give.
       */
      public void set_total(String total) {
      this.total = total ;
      }

      public String get_total() {
      return total;
      }

      public void set_rightTotal(String rightTotal) {
      this.rightTotal = rightTotal ;
      }

      public String get_rightTotal() {
      return rightTotal;
      }

    }
