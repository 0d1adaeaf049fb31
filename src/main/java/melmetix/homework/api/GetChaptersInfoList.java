/*
 * Asks for chapter entries filtered by the nj and cb strings and receives them as a list of
 * Data_sub entries. Each entry carries zjmlmc and id plus a nested children list of Children_sub,
 * so the result forms a tree rooted at the top-level entries. execute posts the two filters once,
 * and the listener walks get_data() and then each entry's get_children().
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Children_sub;

public class GetChaptersInfoList {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		HttpMethod.post("/melmetix/homework/getChaptersInfoList", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
		/**
		 * Both inputs are plain strings. Any that are never set stay null, so a caller must set
		 * the ones the server needs before calling execute.
		 */
		@SerializedName("nj")
		private String nj;
		public void set_nj(String nj) {
			this.nj = nj;
		}		
		public String get_nj() {
			return this.nj;
		}
		@SerializedName("cb")
		private String cb;
		public void set_cb(String cb) {
			this.cb = cb;
		}		
		public String get_cb() {
			return this.cb;
		}
	}
	//结果处理
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	//输出参数
	public static class OutParam implements Serializable{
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
		@SerializedName("zjmlmc")
		private String zjmlmc;		
		public void set_zjmlmc(String zjmlmc) {
			this.zjmlmc = zjmlmc;
		}		
		public String get_zjmlmc() {
			return this.zjmlmc;
		}
		@SerializedName("id")
		private String id;		
		public void set_id(String id) {
			this.id = id;
		}		
		public String get_id() {
			return this.id;
		}
		/**
		 * children holds the next level of the tree. Its depth beyond this level depends on
		 * Children_sub, and a missing key leaves the field null rather than an empty list.
		 */
		@SerializedName("children")
		private ArrayList<Children_sub> children;		
		public void set_children(ArrayList<Children_sub> children) {
			this.children = children;
		}		
		public ArrayList<Children_sub> get_children() {
			return this.children;
		}
	}
}
