/*
 * Requests papers for one zsdyid: the single field set on InParam is posted to getABPaper. The
 * reply is parsed into OutParam, whose data list holds one Data_sub per entry. Callers read id,
 * sjbt and sjlx from each entry.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 	优学精练获取试卷数据
 */
public class GetABPaper {

	public static void execute(InParam inParam, ResultListener resultListener){
		// Follows the same call shape as the other endpoint classes: path, request, OutParam.class
		// and listener all go to HttpMethod.post.
		HttpMethod.post("/melmetix/academictest/getABPaper", inParam, OutParam.class,resultListener);
	}

	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("zsdyid")
		private String zsdyid;        //知识点ID

		public void set_zsdyid(String zsdyid) { this.zsdyid = zsdyid; }

		public String get_zsdyid() { return this.zsdyid; }
	}

	/**
	 * If the reply has no data key, Gson leaves data null, so callers must check it before
	 * iterating. get_data returns the stored list itself, not a copy.
	 */
	public static class OutParam implements Serializable{
		@SerializedName("data")
		private ArrayList<Data_sub> data;        //data

		@SerializedName("msgCode")
		private String msgCode;        //返回状态码

		@SerializedName("isSuccess")
		private String isSuccess;        //判断是否调用成功，若不成功才有msgCOde和msg，成功的话接口正常返回，不需要用msgCode判断

		public void set_data(ArrayList<Data_sub> data) { this.data = data; }

		public ArrayList<Data_sub> get_data() { return this.data; }

		public void set_msgCode(String msgCode) { this.msgCode = msgCode; }

		public String get_msgCode() { return this.msgCode; }

		public void set_isSuccess(String isSuccess) { this.isSuccess = isSuccess; }

		public String get_isSuccess() { return this.isSuccess; }
	}

	/**
	 * Implements Serializable, as OutParam does, so an OutParam can be serialized together with
	 * its list.
	 */
	public static class Data_sub implements Serializable{
		@SerializedName("id")
		private String id;        //id

		@SerializedName("sjbt")
		private String sjbt;        //试卷标题

		@SerializedName("sjlx")
		private String sjlx;        //sjlx

		public void set_id(String id) { this.id = id; }

		public String get_id() { return this.id; }

		public void set_sjbt(String sjbt) { this.sjbt = sjbt; }

		public String get_sjbt() { return this.sjbt; }

		public void set_sjlx(String sjlx) { this.sjlx = sjlx; }

		public String get_sjlx() { return this.sjlx; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
