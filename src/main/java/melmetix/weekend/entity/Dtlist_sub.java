/*
 * Holds one entry of the dtlist array that SaveVideoShowTaskAnswer posts, as four strings under
 * the keys dtjg, tmid, ttid and tx.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dtlist_sub implements Serializable {
  /**
   * Here dtjg is a single String, while SpttxxList_sub keeps a key of the same name as a list of
   * strings, so the two shapes are not interchangeable.
   */
  @SerializedName("dtjg")
  private String dtjg;//String类型
  @SerializedName("tmid")
  private String tmid;//String类型
  @SerializedName("ttid")
  private String ttid;//String类型
  @SerializedName("tx")
  private String tx;//String类型

  public void set_dtjg(String dtjg){
    this.dtjg=dtjg;
  }

  public String get_dtjg(){
    return this.dtjg;
  }

  public void set_tmid(String tmid){
    this.tmid=tmid;
  }

  public String get_tmid(){
    return this.tmid;
  }

  public void set_ttid(String ttid){
    this.ttid=ttid;
  }

  public String get_ttid(){
    return this.ttid;
  }

  public void set_tx(String tx){
    this.tx=tx;
  }

  public String get_tx(){
    return this.tx;
  }
}
