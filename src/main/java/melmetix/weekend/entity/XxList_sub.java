/*
 * Holds one element of the xxList array in SpttxxList_sub as three strings under the keys xxjx,
 * xxnr and xxxh.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XxList_sub implements Serializable {
  @SerializedName("xxjx")
  private String xxjx;//String类型
  @SerializedName("xxnr")
  private String xxnr;//String类型
  /**
   * xxxh is text, so comparing two values compares characters: "10" comes before "2".
   */
  @SerializedName("xxxh")
  private String xxxh;//String类型

  public void set_xxjx(String xxjx){
    this.xxjx=xxjx;
  }

  public String get_xxjx(){
    return this.xxjx;
  }

  public void set_xxnr(String xxnr){
    this.xxnr=xxnr;
  }

  public String get_xxnr(){
    return this.xxnr;
  }

  public void set_xxxh(String xxxh){
    this.xxxh=xxxh;
  }

  public String get_xxxh(){
    return this.xxxh;
  }
}
