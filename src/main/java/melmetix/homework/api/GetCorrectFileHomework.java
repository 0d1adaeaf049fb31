/*
 * Sends a correction request for one zytjid, with zylx, jsloginid and two lists of entity objects,
 * Pyfjlist_sub and Wjzydf_sub. It receives a reply carrying only a status code and a success flag.
 * This is the only request here whose InParam holds lists next to scalar ids, and whose OutParam
 * has no data field.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Pyfjlist_sub;
import melmetix.homework.entity.Wjzydf_sub;

public class GetCorrectFileHomework {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		HttpMethod.post("/melmetix/homework/getCorrectFileHomework", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
		/**
		 * Every field must be set through its setter before execute, since InParam is sent as it
		 * stands when the call is made.
		 */
		@SerializedName("zytjid")
		private String zytjid;
		public void set_zytjid(String zytjid) {
			this.zytjid = zytjid;
		}		
		public String get_zytjid() {
			return this.zytjid;
		}
		@SerializedName("zylx")
		private String zylx;
		public void set_zylx(String zylx) {
			this.zylx = zylx;
		}		
		public String get_zylx() {
			return this.zylx;
		}
		@SerializedName("jsloginid")
		private String jsloginid;
		public void set_jsloginid(String jsloginid) {
			this.jsloginid = jsloginid;
		}		
		public String get_jsloginid() {
			return this.jsloginid;
		}
		/**
		 * pyfjlist and wjzydf are whole lists of entity objects sent with the request, so their
		 * element classes decide what each item contributes to the body.
		 */
		@SerializedName("pyfjlist")
		private ArrayList<Pyfjlist_sub> pyfjlist;		
		public void set_pyfjlist(ArrayList<Pyfjlist_sub> pyfjlist) {
			this.pyfjlist = pyfjlist;
		}		
		public ArrayList<Pyfjlist_sub> get_pyfjlist() {
			return this.pyfjlist;
		}
		@SerializedName("wjzydf")
		private ArrayList<Wjzydf_sub> wjzydf;		
		public void set_wjzydf(ArrayList<Wjzydf_sub> wjzydf) {
			this.wjzydf = wjzydf;
		}		
		public ArrayList<Wjzydf_sub> get_wjzydf() {
			return this.wjzydf;
		}
	}
	//结果处理
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	//输出参数
	public static class OutParam implements Serializable{
		/**
		 * The reply keys here are all lower case, msgcode and issuccess, unlike the msgCode and
		 * isSuccess of the sibling replies. Gson matches keys by exact name, so a reply using the
		 * camel-case keys would leave both fields null.
		 */
		@SerializedName("msgcode")
		private String msgcode;
		public void set_msgcode(String msgcode) {
			this.msgcode = msgcode;
		}		
		public String get_msgcode() {
			return this.msgcode;
		}
		@SerializedName("issuccess")
		private String issuccess;
		public void set_issuccess(String issuccess) {
			this.issuccess = issuccess;
		}		
		public String get_issuccess() {
			return this.issuccess;
		}
	}
}
