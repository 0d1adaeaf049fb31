/*
 * Posts a loginid, a spid and a list of answer entries to the videoShowTaskAnswer path. A caller
 * sets these on an InParam, then passes it with a ResultListener to execute. execute forwards the
 * path, the parameters, OutParam.class and the listener to HttpMethod.post. Unlike the other
 * endpoints shown, the reply's data member here is a plain String rather than a Data object.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.weekend.entity.Dtlist_sub;

public class SaveVideoShowTaskAnswer {
  public static void execute(InParam inParam, ResultListener resultListener) {
    HttpMethod.post("/melmetix/weekend/videoShowTaskAnswer", inParam, OutParam.class,
      resultListener);
  }
  public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
  }
  public static class InParam extends HttpMethod.ParamBase {
    @SerializedName("loginid")
    private String loginid;//String类型
    @SerializedName("spid")
    private String spid;//String类型
    /**
     * Sent as a JSON array with one object per Dtlist_sub. The list is kept by reference, so
     * changing it after set_dtlist also changes what get_dtlist returns.
     */
    @SerializedName("dtlist")
    private ArrayList<Dtlist_sub> dtlist;//Array类型

    public void set_dtlist(ArrayList<Dtlist_sub> dtlist){
      this.dtlist=dtlist;
    }

    public ArrayList<Dtlist_sub>  get_dtlist(){
      return this.dtlist;
    }
    public void set_loginid(String loginid){
      this.loginid=loginid;
    }

    public String get_loginid(){
      return this.loginid;
    }

    public void set_spid(String spid){
      this.spid=spid;
    }

    public String get_spid(){
      return this.spid;
    }
  }
  public static class OutParam implements Serializable {
    @SerializedName("msgCode")
    private String msgCode;//String类型，数据状态标识
    @SerializedName("isSuccess")
    private String isSuccess;//String类型，请求结果标识

    /**
     * Typed as String, so a JSON object or array under data in the reply would not fit this field.
     */
    @SerializedName("data")
    private String data;
    public void set_data(String data){
      this.data=data;
    }

    public String get_data(){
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
}
