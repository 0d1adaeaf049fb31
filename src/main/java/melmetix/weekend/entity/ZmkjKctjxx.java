/*
 * Carries one JSON object of three strings under the keys bfcs, id and scs; Gson fills them by key
 * and leaves absent ones null.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZmkjKctjxx implements Serializable {
  /**
   * bfcs and scs are Strings, so a numeric 5 in the JSON is read as "5" and must be parsed before
   * adding.
   */
  @SerializedName("bfcs")
  private String bfcs;//String类型
  @SerializedName("id")
  private String id;//String类型
  @SerializedName("scs")
  private String scs;//String类型

  public void set_bfcs(String bfcs){
    this.bfcs=bfcs;
  }

  public String get_bfcs(){
    return this.bfcs;
  }

  public void set_id(String id){
    this.id=id;
  }

  public String get_id(){
    return this.id;
  }

  public void set_scs(String scs){
    this.scs=scs;
  }

  public String get_scs(){
    return this.scs;
  }
}
