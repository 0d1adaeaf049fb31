/*
 * Retrieves a directory for one loginid from getDirectory. The reply's data is a list of Data_sub
 * entries, each with cb, mc, nj and percentum plus a nested child list of Child_sub from the
 * entity package. Callers walk two levels: the top entries here, then each entry's child list.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.Child_sub;

/**
 * 	作业目录
 */
public class GetDirectory {

	public static void execute(InParam inParam, ResultListener resultListener){
		// Posts to getDirectory; the reply type given here must stay OutParam for the
		// ResultListener below to receive it.
		HttpMethod.post("/melmetix/academictest/getDirectory", inParam, OutParam.class,resultListener);
	}

	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("loginid")
		private String loginid;        //toperson loginid

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }
	}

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
	 * Every scalar here is a String, so a caller that shows percentum as a number must parse it.
	 * For example, "75" gives 75 through Integer.parseInt, while "75.5" needs Double.parseDouble.
	 */
	public static class Data_sub implements Serializable{

		@SerializedName("cb")
		private String cb;        //册别

		@SerializedName("mc")
		private String mc;        //目录名称

		@SerializedName("nj")
		private String nj;        //nj

		/**
		 * Under Gson this is null when the key is absent and an empty list when the JSON has [],
		 * so callers must handle both cases.
		 */
		@SerializedName("child")
		private ArrayList<Child_sub> child;        //child

		@SerializedName("percentum")
		private String percentum;        //完成百分比

		public void set_cb(String cb) { this.cb = cb; }

		public String get_cb() { return this.cb; }

		public void set_mc(String mc) { this.mc = mc; }

		public String get_mc() { return this.mc; }

		public void set_nj(String nj) { this.nj = nj; }

		public String get_nj() { return this.nj; }

		public void set_child(ArrayList<Child_sub> child) { this.child = child; }

		/**
		 * Returns the stored list itself, so changes a caller makes to it are visible through this
		 * Data_sub.
		 */
		public ArrayList<Child_sub> get_child() { return this.child; }

		public void set_percentum(String percentum) { this.percentum = percentum; }

		public String get_percentum() { return this.percentum; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
