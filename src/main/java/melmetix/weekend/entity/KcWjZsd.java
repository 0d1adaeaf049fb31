/*
 * Carries one flat JSON object of fourteen string fields, each mapped to its key by
 * @SerializedName and read or written through a get_/set_ pair. Nothing in it is computed or
 * checked. Every value is whatever the JSON held, or null when the key was absent.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KcWjZsd implements Serializable {
  /**
   * cb and nj also appear as String keys in SpttxxList_sub.
   */
  @SerializedName("cb")
  private String cb;//String类型
  @SerializedName("jmlmc")
  private String jmlmc;//String类型
  @SerializedName("kcbt")
  private String kcbt;//String类型
  /**
   * Held as a String, so a JSON true or 1 here is read as the text "true" or "1"; callers compare
   * strings, not booleans or numbers.
   */
  @SerializedName("sfsc")
  private String sfsc;//String类型
  @SerializedName("lszp")
  private String lszp;//String类型
  @SerializedName("kcjj")
  private String kcjj;//String类型
  @SerializedName("ksmc")
  private String ksmc;//String类型
  @SerializedName("lsjj")
  private String lsjj;//String类型
  @SerializedName("zhzt")
  private String zhzt;//String类型
  @SerializedName("nj")
  private String nj;//String类型
  @SerializedName("wjid")
  private String wjid;//String类型
  @SerializedName("zjls")
  private String zjls;//String类型
  @SerializedName("zmlmc")
  private String zmlmc;//String类型
  @SerializedName("zsdmc")
  private String zsdmc;//String类型

  /**
   * Setters replace the value outright with no check, so null or empty strings are stored as
   * given.
   */
  public void set_cb(String cb){
    this.cb=cb;
  }

  public String get_cb(){
    return this.cb;
  }

  public void set_jmlmc(String jmlmc){
    this.jmlmc=jmlmc;
  }

  public String get_jmlmc(){
    return this.jmlmc;
  }

  public void set_kcbt(String kcbt){
    this.kcbt=kcbt;
  }

  public String get_kcbt(){
    return this.kcbt;
  }

  public void set_sfsc(String sfsc){
    this.sfsc=sfsc;
  }

  public String get_sfsc(){
    return this.sfsc;
  }

  public void set_lszp(String lszp){
    this.lszp=lszp;
  }

  public String get_lszp(){
    return this.lszp;
  }

  public void set_kcjj(String kcjj){
    this.kcjj=kcjj;
  }

  public String get_kcjj(){
    return this.kcjj;
  }

  public void set_ksmc(String ksmc){
    this.ksmc=ksmc;
  }

  public String get_ksmc(){
    return this.ksmc;
  }

  public void set_lsjj(String lsjj){
    this.lsjj=lsjj;
  }

  public String get_lsjj(){
    return this.lsjj;
  }

  public void set_zhzt(String zhzt){
    this.zhzt=zhzt;
  }

  public String get_zhzt(){
    return this.zhzt;
  }

  public void set_nj(String nj){
    this.nj=nj;
  }

  public String get_nj(){
    return this.nj;
  }

  public void set_wjid(String wjid){
    this.wjid=wjid;
  }

  public String get_wjid(){
    return this.wjid;
  }

  public void set_zjls(String zjls){
    this.zjls=zjls;
  }

  public String get_zjls(){
    return this.zjls;
  }

  public void set_zmlmc(String zmlmc){
    this.zmlmc=zmlmc;
  }

  public String get_zmlmc(){
    return this.zmlmc;
  }

  public void set_zsdmc(String zsdmc){
    this.zsdmc=zsdmc;
  }

  public String get_zsdmc(){
    return this.zsdmc;
  }
}
