/*
 * Holds one element of the yg array in the WeekendHomePage reply, a single ygnr string mapped by
 * Gson.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Yg_sub implements Serializable {
  @SerializedName("ygnr")
  private String ygnr;//String类型

  public void set_ygnr(String ygnr){
    this.ygnr=ygnr;
  }

  public String get_ygnr(){
    return this.ygnr;
  }
}
