/*
 * Pages through papers for a loginid. The caller sets page and rows on InParam, posts it, and
 * reads Data, which holds records and the current page's list of Rows_sub. Each Rows_sub gives an
 * id, a creatername and a creatertime, all as strings.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 	待批阅精练试卷
 */
public class GetToCorrectPaperList {

	public static void execute(InParam inParam, ResultListener resultListener){
		// The path string is sent exactly as written, including the case of its letters.
		HttpMethod.post("/melmetix/academictest/GetToCorrectPaperList", inParam, OutParam.class,resultListener);
	}

	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("loginid")
		private String loginid;        //loginid

		/**
		 * page and rows are Strings, so callers convert numbers first. For example,
		 * String.valueOf(2) and String.valueOf(20) request the second page of twenty.
		 */
		@SerializedName("page")
		private String page;        //第几页

		@SerializedName("rows")
		private String rows;        //页容

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }

		public void set_page(String page) { this.page = page; }

		public String get_page() { return this.page; }

		public void set_rows(String rows) { this.rows = rows; }

		public String get_rows() { return this.rows; }
	}

	public static class OutParam implements Serializable{
		@SerializedName("data")
		private Data data;        //data

		@SerializedName("msgCode")
		private String msgCode;        //返回状态码

		@SerializedName("isSuccess")
		private String isSuccess;        //判断是否调用成功，若不成功才有msgCOde和msg，成功的话接口正常返回，不需要用msgCode判断

		public void set_data(Data data) { this.data = data; }

		public Data get_data() { return this.data; }

		public void set_isSuccess(String isSuccess) { this.isSuccess = isSuccess; }

		public String get_isSuccess() { return this.isSuccess; }

		public void set_msgCode(String msgCode) { this.msgCode = msgCode; }

		public String get_msgCode() { return this.msgCode; }
	}

	/**
	 * The Gson key rows means the page size in InParam but the returned list of entries here, so
	 * the same key carries different things in each direction.
	 */
	public static class Data implements Serializable{
		/**
		 * records is a String; a caller deciding whether to request another page must parse it
		 * first.
		 */
		@SerializedName("records")
		private String records;        //总页数

		@SerializedName("rows")
		private ArrayList<Rows_sub> rows;        //rows

		public void set_records(String records) { this.records = records; }

		public String get_records() { return this.records; }

		public void set_rows(ArrayList<Rows_sub> rows) { this.rows = rows; }

		public ArrayList<Rows_sub> get_rows() { return this.rows; }
	}

	public static class Rows_sub implements Serializable{
		@SerializedName("creatername")
		private String creatername;        //发布者

		/**
		 * creatertime is kept as sent; nothing here parses it into a date.
		 */
		@SerializedName("creatertime")
		private String creatertime;        //创建时间

		@SerializedName("id")
		private String id;        //id

		public void set_creatername(String creatername) { this.creatername = creatername; }

		public String get_creatername() { return this.creatername; }

		public void set_creatertime(String creatertime) { this.creatertime = creatertime; }

		public String get_creatertime() { return this.creatertime; }

		public void set_id(String id) { this.id = id; }

		public String get_id() { return this.id; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
