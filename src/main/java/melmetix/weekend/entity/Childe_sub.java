/*
 * Holds one JSON object with id and ztmc strings, mapped by Gson under those keys; both stay null
 * until they are set or parsed.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Childe_sub implements Serializable {
  @SerializedName("ztmc")
  private String ztmc;//String类型
  @SerializedName("id")
  private String id;//String类型

  public void set_ztmc(String ztmc){
    this.ztmc=ztmc;
  }

  public String get_ztmc(){
    return this.ztmc;
  }

  public void set_id(String id){
    this.id=id;
  }

  public String get_id(){
    return this.id;
  }
}
