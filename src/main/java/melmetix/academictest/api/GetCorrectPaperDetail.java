/*
 * Loads the stlist for one id by posting it to getCorrectPaperDetail. Unlike the list endpoints,
 * the reply's data key holds a single object here, so OutParam wraps one Data rather than an
 * ArrayList.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.Stlist_sub;

/**
 * 	优学精练精练详情
 */
public class GetCorrectPaperDetail {

	public static void execute(InParam inParam, ResultListener resultListener){
		HttpMethod.post("/melmetix/academictest/getCorrectPaperDetail", inParam, OutParam.class,resultListener);
	}

	public static class InParam  extends HttpMethod.ParamBase{

		/**
		 * This is the only field sent; if set_id is never called it stays null.
		 */
		@SerializedName("id")
		private String id;        //id

		public void set_id(String id) { this.id = id; }

		public String get_id() { return this.id; }
	}

	public static class OutParam implements Serializable{
		@SerializedName("data")
		private Data data;        //data

		@SerializedName("isSuccess")
		private String isSuccess;        //判断是否调用成功，若不成功才有msgCOde和msg，成功的话接口正常返回，不需要用msgCode判断

		@SerializedName("msgCode")
		private String msgCode;        //返回状态码

		public void set_data(Data data) { this.data = data; }

		public Data get_data() { return this.data; }

		public void set_isSuccess(String isSuccess) { this.isSuccess = isSuccess; }

		public String get_isSuccess() { return this.isSuccess; }

		public void set_msgCode(String msgCode) { this.msgCode = msgCode; }

		public String get_msgCode() { return this.msgCode; }
	}

	/**
	 * Stlist_sub comes from the entity package and is shared with GetPaperDetailForS,
	 * GetPaperFeedback, GetTestHelp and GetTestHelpNew, so changing it affects all of them.
	 */
	public static class Data implements Serializable{

		@SerializedName("stlist")
		private ArrayList<Stlist_sub> stlist;        //stlist

		public void set_stlist(ArrayList<Stlist_sub> stlist) { this.stlist = stlist; }

		public ArrayList<Stlist_sub> get_stlist() { return this.stlist; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
