/*
 * Models one JSON object with twenty-six members: twenty-two strings plus four lists. dtjg is a
 * list of plain strings, while tktList, xxList and zsdList hold TktList_sub, XxList_sub and
 * ZsdList_sub objects that Gson builds for each element. Every member has a get_/set_ pair with no
 * logic. Its tmid, tx, spid and dtjg keys also occur in Dtlist_sub and SaveVideoShowTaskAnswer,
 * though dtjg is a single String there.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SpttxxList_sub implements Serializable {
  @SerializedName("cb")
  private String cb;//String类型
  @SerializedName("ckda")
  private String ckda;//String类型
  @SerializedName("dajx")
  private String dajx;//String类型
  /**
   * Typed ArrayList<String>, so the reply must give a JSON array here, and each element, even a
   * number, is kept as text.
   */
  @SerializedName("dtjg")
  private ArrayList<String> dtjg;//Array类型
  /**
   * dtrs, zqrs and every other string field here keep a numeric JSON value as text, so 12 arrives
   * as "12" and must be parsed before any arithmetic.
   */
  @SerializedName("dtrs")
  private String dtrs;//String类型
  @SerializedName("nj")
  private String nj;//String类型
  @SerializedName("sfyyxycs")
  private String sfyyxycs;//String类型
  @SerializedName("tg")
  private String tg;//String类型
  /**
   * tktList, xxList and zsdList hold nested entities. A missing key leaves the list null rather
   * than empty, so callers test for null before looping.
   */
  @SerializedName("tktList")
  private ArrayList<TktList_sub> tktList;//Array类型
  @SerializedName("tx")
  private String tx;//String类型
  @SerializedName("wzhTtwz")
  private String wzhTtwz;//String类型
  @SerializedName("xxList")
  private ArrayList<XxList_sub> xxList;//Array类型
  @SerializedName("zqrs")
  private String zqrs;//String类型
  @SerializedName("spid")
  private String spid;//String类型
  @SerializedName("sfsztt")
  private String sfsztt;//String类型
  /**
   * px is a String, so any ordering by it compares text: "10" sorts before "9" unless both are
   * parsed to numbers first.
   */
  @SerializedName("px")
  private String px;//String类型
  @SerializedName("sfyx")
  private String sfyx;//String类型
  @SerializedName("tmid")
  private String tmid;//String类型
  /**
   * ttwz and wzhTtwz are separate strings; nothing here derives one from the other, so each must
   * be set or parsed on its own.
   */
  @SerializedName("ttwz")
  private String ttwz;//String类型
  @SerializedName("id")
  private String id;//String类型
  @SerializedName("sply")
  private String sply;//String类型
  @SerializedName("tcdxlx")
  private String tcdxlx;//String类型
  @SerializedName("djs")
  private String djs;//String类型
  @SerializedName("hdlx")
  private String hdlx;//String类型
  @SerializedName("sm")
  private String sm;//String类型
  @SerializedName("zsdList")
  private ArrayList<ZsdList_sub> zsdList;//Array类型

  public void set_cb(String cb){
    this.cb=cb;
  }

  public String get_cb(){
    return this.cb;
  }

  public void set_ckda(String ckda){
    this.ckda=ckda;
  }

  public String get_ckda(){
    return this.ckda;
  }

  public void set_id(String id){
    this.id=id;
  }

  public String get_id(){
    return this.id;
  }

  public void set_dajx(String dajx){
    this.dajx=dajx;
  }

  public String get_dajx(){
    return this.dajx;
  }

  public void set_dtjg(ArrayList<String> dtjg){
    this.dtjg=dtjg;
  }

  public ArrayList<String> get_dtjg(){
    return this.dtjg;
  }

  public void set_dtrs(String dtrs){
    this.dtrs=dtrs;
  }

  public String get_dtrs(){
    return this.dtrs;
  }

  public void set_nj(String nj){
    this.nj=nj;
  }

  public String get_nj(){
    return this.nj;
  }

  public void set_sfyyxycs(String sfyyxycs){
    this.sfyyxycs=sfyyxycs;
  }

  public String get_sfyyxycs(){
    return this.sfyyxycs;
  }

  public void set_tg(String tg){
    this.tg=tg;
  }

  public String get_tg(){
    return this.tg;
  }

  /**
   * Setters keep the caller's list by reference, so later changes to that list show through the
   * getters and in any later serialization.
   */
  public void set_tktList(ArrayList<TktList_sub> tktList){
    this.tktList=tktList;
  }

  public ArrayList<TktList_sub> get_tktList(){
    return this.tktList;
  }

  public void set_tx(String tx){
    this.tx=tx;
  }

  public String get_tx(){
    return this.tx;
  }

  public void set_wzhTtwz(String wzhTtwz){
    this.wzhTtwz=wzhTtwz;
  }

  public String get_wzhTtwz(){
    return this.wzhTtwz;
  }

  public void set_xxList(ArrayList<XxList_sub> xxList){
    this.xxList=xxList;
  }

  public ArrayList<XxList_sub> get_xxList(){
    return this.xxList;
  }

  public void set_zqrs(String zqrs){
    this.zqrs=zqrs;
  }

  public String get_zqrs(){
    return this.zqrs;
  }

  public void set_spid(String spid){
    this.spid=spid;
  }

  public String get_spid(){
    return this.spid;
  }

  public void set_sfsztt(String sfsztt){
    this.sfsztt=sfsztt;
  }

  public String get_sfsztt(){
    return this.sfsztt;
  }

  public void set_px(String px){
    this.px=px;
  }

  public String get_px(){
    return this.px;
  }

  public void set_sfyx(String sfyx){
    this.sfyx=sfyx;
  }

  public String get_sfyx(){
    return this.sfyx;
  }

  public void set_tmid(String tmid){
    this.tmid=tmid;
  }

  public String get_tmid(){
    return this.tmid;
  }

  public void set_ttwz(String ttwz){
    this.ttwz=ttwz;
  }

  public String get_ttwz(){
    return this.ttwz;
  }

  public void set_sply(String sply){
    this.sply=sply;
  }

  public String get_sply(){
    return this.sply;
  }

  public void set_tcdxlx(String tcdxlx){
    this.tcdxlx=tcdxlx;
  }

  public String get_tcdxlx(){
    return this.tcdxlx;
  }

  public void set_djs(String djs){
    this.djs=djs;
  }

  public String get_djs(){
    return this.djs;
  }

  public void set_hdlx(String hdlx){
    this.hdlx=hdlx;
  }

  public String get_hdlx(){
    return this.hdlx;
  }

  public void set_sm(String sm){
    this.sm=sm;
  }

  public String get_sm(){
    return this.sm;
  }

  public void set_zsdList(ArrayList<ZsdList_sub> zsdList){
    this.zsdList=zsdList;
  }

  public ArrayList<ZsdList_sub> get_zsdList(){
    return this.zsdList;
  }
}
