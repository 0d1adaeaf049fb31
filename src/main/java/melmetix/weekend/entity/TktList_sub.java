/*
 * Wraps the single tktda string of one tktList element in SpttxxList_sub, mapped by Gson under
 * that key.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TktList_sub implements Serializable {
  @SerializedName("tktda")
  private String tktda;//String类型

  public void set_tktda(String tktda){
    this.tktda=tktda;
  }

  public String get_tktda(){
    return this.tktda;
  }
}
