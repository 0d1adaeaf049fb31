/*
 * Requests the result for one zytjid and receives a structured answer paper. The reply's Data
 * holds three lists whose elements are entity classes XztModelList_sub, TktModelList_sub and
 * JdtModelList_sub, alongside the scalar strings zf and zytjid. execute posts the request, and the
 * listener gets the built OutParam with isSuccess and msgCode next to the data.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.JdtModelList_sub;
import melmetix.homework.entity.TktModelList_sub;
import melmetix.homework.entity.XztModelList_sub;

public class GetAnswerPaperResult {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		// The path string is sent exactly as written, including its leading capital letter, so
		// keep its spelling when editing.
		HttpMethod.post("/melmetix/homework/GetAnswerPaperResult", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
		@SerializedName("zytjid")
		private String zytjid;
		public void set_zytjid(String zytjid) {
			this.zytjid = zytjid;
		}		
		public String get_zytjid() {
			return this.zytjid;
		}
	}
	//结果处理
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	//输出参数
	public static class OutParam implements Serializable{
		@SerializedName("data")
		private Data data;
		public void set_data(Data data) {
			this.data = data;
		}		
		public Data get_data() {
			return this.data;
		}
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}		
		public String get_isSuccess() {
			return this.isSuccess;
		}
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}		
		public String get_msgCode() {
			return this.msgCode;
		}
	}
	// 对象数据项
	public static class Data implements Serializable {
		/**
		 * Because Data is Serializable, the element classes of this list and of the two lists
		 * below must also be Serializable, or Java serialization of an OutParam fails with
		 * NotSerializableException.
		 */
		@SerializedName("xztModelList")
		private ArrayList<XztModelList_sub> xztModelList;		
		public void set_xztModelList(ArrayList<XztModelList_sub> xztModelList) {
			this.xztModelList = xztModelList;
		}		
		public ArrayList<XztModelList_sub> get_xztModelList() {
			return this.xztModelList;
		}
		/**
		 * zf is kept as a String, so any arithmetic on it needs parsing first.
		 */
		@SerializedName("zf")
		private String zf;		
		public void set_zf(String zf) {
			this.zf = zf;
		}		
		public String get_zf() {
			return this.zf;
		}
		/**
		 * The zytjid key appears both in the request and inside the returned Data.
		 */
		@SerializedName("zytjid")
		private String zytjid;		
		public void set_zytjid(String zytjid) {
			this.zytjid = zytjid;
		}		
		public String get_zytjid() {
			return this.zytjid;
		}
		@SerializedName("tktModelList")
		private ArrayList<TktModelList_sub> tktModelList;		
		public void set_tktModelList(ArrayList<TktModelList_sub> tktModelList) {
			this.tktModelList = tktModelList;
		}		
		public ArrayList<TktModelList_sub> get_tktModelList() {
			return this.tktModelList;
		}
		@SerializedName("jdtModelList")
		private ArrayList<JdtModelList_sub> jdtModelList;		
		public void set_jdtModelList(ArrayList<JdtModelList_sub> jdtModelList) {
			this.jdtModelList = jdtModelList;
		}		
		public ArrayList<JdtModelList_sub> get_jdtModelList() {
			return this.jdtModelList;
		}
	}
}
