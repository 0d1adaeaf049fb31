/*
 * Sends four string values (loginid, kcid, pjfz and pjnr) to the sendEvaluate path. A caller sets
 * them on an InParam and passes it with a ResultListener to execute. execute forwards the path,
 * the parameters, OutParam.class and the listener to HttpMethod.post. The pjfz and pjnr keys are
 * the same ones PjxxList_sub reads back.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendEvaluate {
  public static void execute(InParam inParam, ResultListener resultListener) {
    // OutParam.class tells the call what to parse the reply into and must agree with the
    // listener's type parameter.
    HttpMethod.post("/melmetix/weekend/sendEvaluate", inParam, OutParam.class,
      resultListener);
  }
  public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
  }
  public static class InParam extends HttpMethod.ParamBase {
    @SerializedName("loginid")
    private String loginid;//String类型
    /**
     * Whatever the caller puts in pjfz is sent as a JSON string, not a number, even if it holds
     * digits.
     */
    @SerializedName("pjfz")
    private String pjfz;//String类型
    @SerializedName("kcid")
    private String kcid;//String类型
    @SerializedName("pjnr")
    private String pjnr;//String类型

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
   * Data has no fields, so nothing under data in the reply is kept; only isSuccess and msgCode
   * carry a result.
   */
  public static class Data implements Serializable{

    public Data () {

    }

  }
}
