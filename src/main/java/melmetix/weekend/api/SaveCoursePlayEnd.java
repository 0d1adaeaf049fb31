/*
 * Posts four string values (ztid, loginid, kcid and gksc) to the saveCoursePlayEnd path and
 * defines the JSON shapes sent and received. A caller fills an InParam through its set_ methods,
 * then passes it with a ResultListener to execute. execute hands the path, that InParam,
 * OutParam.class and the listener to HttpMethod.post. The reply is read as an OutParam holding
 * msgCode, isSuccess and an empty Data.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveCoursePlayEnd {
  /**
   * OutParam.class and the listener's type parameter must name the same class, or the parsed reply
   * would not match the callback.
   */
  public static void execute(InParam inParam, ResultListener resultListener) {
    HttpMethod.post("/melmetix/weekend/saveCoursePlayEnd", inParam, OutParam.class,
      resultListener);
  }
  public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
  }
  public static class InParam extends HttpMethod.ParamBase {
    @SerializedName("ztid")
    private String ztid;//String类型
    @SerializedName("loginid")
    private String loginid;//String类型
    @SerializedName("kcid")
    private String kcid;//String类型
    @SerializedName("gksc")
    private String gksc;//String类型

    public void set_gksc(String gksc){
      this.gksc=gksc;
    }

    public String get_gksc(){
      return this.gksc;
    }

    public void set_kcid(String kcid){
      this.kcid=kcid;
    }

    public String get_kcid(){
      return this.kcid;
    }

    public void set_loginid(String loginid){
      this.loginid=loginid;
    }

    public String get_loginid(){
      return this.loginid;
    }

    public void set_ztid(String ztid){
      this.ztid=ztid;
    }

    public String get_ztid(){
      return this.ztid;
    }
  }
  public static class OutParam implements Serializable {
    @SerializedName("msgCode")
    private String msgCode;//String类型，数据状态标识
    @SerializedName("isSuccess")
    private String isSuccess;//String类型，请求结果标识
    @SerializedName("data")
    private Data data;//Object类型

    public void set_data(Data data){
      this.data=data;
    }

    public Data get_data(){
      return this.data;
    }

    public void set_isSuccess(String isSuccess){
      this.isSuccess=isSuccess;
    }

    public String get_isSuccess(){
      return this.isSuccess;
    }

    public void set_msgCode(String msgCode){
      this.msgCode=msgCode;
    }

    public String get_msgCode(){
      return this.msgCode;
    }
  }
  /**
   * Data has no fields, so it keeps none of the content under data, and callers can only check
   * isSuccess and msgCode.
   */
  public static class Data implements Serializable{

    public Data () {

    }

  }
}
