/*
 * Holds one list entry of five strings under the keys creatername, datetime, picture, pjnr and
 * pjfz. The last two are the same keys SendEvaluate posts.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PjxxList_sub implements Serializable {
  @SerializedName("creatername")
  private String creatername;//String类型
  /**
   * datetime stays a String, so no date parsing or time zone handling happens when the object is
   * filled; whatever format the server sends is kept as text.
   */
  @SerializedName("datetime")
  private String datetime;//String类型
  @SerializedName("picture")
  private String picture;//String类型
  @SerializedName("pjnr")
  private String pjnr;//String类型
  @SerializedName("pjfz")
  private String pjfz;//String类型

  public void set_creatername(String creatername){
    this.creatername=creatername;
  }

  public String get_creatername(){
    return this.creatername;
  }

  public void set_datetime(String datetime){
    this.datetime=datetime;
  }

  public String get_datetime(){
    return this.datetime;
  }

  public void set_picture(String picture){
    this.picture=picture;
  }

  public String get_picture(){
    return this.picture;
  }

  public void set_pjfz(String pjfz){
    this.pjfz=pjfz;
  }

  public String get_pjfz(){
    return this.pjfz;
  }

  public void set_pjnr(String pjnr){
    this.pjnr=pjnr;
  }

  public String get_pjnr(){
    return this.pjnr;
  }
}
