/*
 * Holds one element of the wqhg array in the WeekendHomePage reply: ztid and ztmc strings plus a
 * nested zmkjKcxxList of ZmkjKcxxList_sub entries.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Wqhg_sub implements Serializable {
  /**
   * This list is left null, not empty, when the reply omits zmkjKcxxList, so check it before
   * iterating.
   */
  @SerializedName("zmkjKcxxList")
  private ArrayList<ZmkjKcxxList_sub> zmkjKcxxList;//Array类型
  @SerializedName("ztid")
  private String ztid;//String类型
  @SerializedName("ztmc")
  private String ztmc;//String类型

  public void set_zmkjKcxxList(ArrayList<ZmkjKcxxList_sub> zmkjKcxxList){
    this.zmkjKcxxList=zmkjKcxxList;
  }

  public ArrayList<ZmkjKcxxList_sub> get_zmkjKcxxList(){
    return this.zmkjKcxxList;
  }

  public void set_ztid(String ztid){
    this.ztid=ztid;
  }

  public String get_ztid(){
    return this.ztid;
  }

  public void set_ztmc(String ztmc){
    this.ztmc=ztmc;
  }

  public String get_ztmc(){
    return this.ztmc;
  }
}
