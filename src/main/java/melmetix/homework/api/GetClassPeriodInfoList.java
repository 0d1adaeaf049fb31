/*
 * Posts one zjmlid to the getClassPeriodInfoList path and receives a flat list of entries. Each
 * entry carries only an id and a ksmc string. The listener reads isSuccess and msgCode, then walks
 * get_data(); no state is kept between calls.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetClassPeriodInfoList {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		HttpMethod.post("/melmetix/homework/getClassPeriodInfoList", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
		@SerializedName("zjmlid")
		private String zjmlid;
		public void set_zjmlid(String zjmlid) {
			this.zjmlid = zjmlid;
		}		
		public String get_zjmlid() {
			return this.zjmlid;
		}
	}
	//结果处理
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	//输出参数
	public static class OutParam implements Serializable{
		/**
		 * data is a JSON array, and each element becomes one Data_sub. An absent key leaves the
		 * list null, while an empty array yields an empty list.
		 */
		@SerializedName("data")
		private ArrayList<Data_sub> data;
		public void set_data(ArrayList<Data_sub> data) {
			this.data = data;
		}		
		public ArrayList<Data_sub> get_data() {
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
	// List对象数据项
	public static class Data_sub implements Serializable {
		/**
		 * Only these two keys are mapped. Gson ignores any other keys in an element, so they never
		 * reach the caller.
		 */
		@SerializedName("id")
		private String id;		
		public void set_id(String id) {
			this.id = id;
		}		
		public String get_id() {
			return this.id;
		}
		@SerializedName("ksmc")
		private String ksmc;		
		public void set_ksmc(String ksmc) {
			this.ksmc = ksmc;
		}		
		public String get_ksmc() {
			return this.ksmc;
		}
	}
}
