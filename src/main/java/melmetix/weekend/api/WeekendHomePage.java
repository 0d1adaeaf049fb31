/*
 * Posts loginid and sfggb to the weekendHomePage path and reads back three blocks besides the
 * status fields. A caller sets both values on an InParam and passes it with a ResultListener to
 * execute, which forwards the path, the parameters, OutParam.class and the listener to
 * HttpMethod.post. The reply holds the yg list of Yg_sub, the single zzkj object, and the wqhg
 * list of Wqhg_sub. Each wqhg entry in turn holds its own zmkjKcxxList.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.weekend.entity.Wqhg_sub;
import melmetix.weekend.entity.Yg_sub;
import melmetix.weekend.entity.Zzkj;

public class WeekendHomePage {
  public static void execute(InParam inParam, ResultListener resultListener) {
    HttpMethod.post("/melmetix/weekend/weekendHomePage", inParam, OutParam.class,
      resultListener);
  }
  public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
  }
  public static class InParam extends HttpMethod.ParamBase {
    @SerializedName("sfggb")
    private String sfggb;//String类型
    @SerializedName("loginid")
    private String loginid;//String类型

    public void set_loginid(String loginid){
      this.loginid=loginid;
    }

    public String get_loginid(){
      return this.loginid;
    }

    public void set_sfggb(String sfggb){
      this.sfggb=sfggb;
    }

    public String get_sfggb(){
      return this.sfggb;
    }
  }
  public static class OutParam implements Serializable {
    @SerializedName("msgCode")
    private String msgCode;//String类型，数据状态标识
    @SerializedName("isSuccess")
    private String isSuccess;//String类型，请求结果标识
    /**
     * yg and wqhg arrive as JSON arrays and zzkj as one object. A key missing from the reply
     * leaves its field null rather than empty, so callers should check before iterating.
     */
    @SerializedName("yg")
    private ArrayList<Yg_sub> yg;//Array类型
    @SerializedName("zzkj")
    private Zzkj zzkj;//Object类型
    @SerializedName("wqhg")
    private ArrayList<Wqhg_sub> wqhg;//Array类型

    public void set_yg(ArrayList<Yg_sub> yg){
      this.yg=yg;
    }

    public  ArrayList<Yg_sub> get_yg(){
      return this.yg;
    }

    public void set_zzkj(Zzkj zzkj){
      this.zzkj=zzkj;
    }

    public Zzkj get_zzkj(){
      return this.zzkj;
    }

    public void set_wqhg(ArrayList<Wqhg_sub> wqhg){
      this.wqhg=wqhg;
    }

    public ArrayList<Wqhg_sub>  get_wqhg(){
      return this.wqhg;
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
