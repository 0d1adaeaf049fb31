/*
 * Request and reply types for uploading end logs. execute posts an Inparam holding a list of log
 * entries to /uploadEndLog through HttpMethod. Outparam describes the reply with an error code, an
 * error message and a Data object carrying the inserted row count. The shape mirrors the
 * behavior-log upload except that Data has no interval field.
 */
package cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.api;

import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.entity.Loglist_sub;
import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadEndLog {
    /**
     * 请求方法
     */
    public static void execute(Inparam param, ResultListener listener) {
        // Outparam.class is the type HttpMethod reads the reply into for the listener.
        HttpMethod.post("/uploadEndLog", param, Outparam.class, listener);
    }
    /**
     * 返回结果监听
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<Outparam> {
        
    }
    /**
     * 请求参数
     */
    public static class Inparam extends HttpMethod.ParamBase {
        //日志信息列表
        @SerializedName("logList")
        private ArrayList<Loglist_sub> loglist;
        /**
         * Sent under the JSON key logList; the list is stored by reference, not copied.
         */
        public void set_loglist(ArrayList<Loglist_sub> loglist) {
            this.loglist = loglist;
        }
        public ArrayList<Loglist_sub> get_loglist() {
            return this.loglist;
        }

    }
    /**
     * 返回参数
     */
    public static class Outparam implements Serializable {
        //返回数据
        @SerializedName("data")
        private Data data;
        public void set_data(Data data) {
            this.data = data;
        }
        public Data get_data() {
            return this.data;
        }
        
        //返回码
        @SerializedName("errcode")
        private String errcode;
        public void set_errcode(String errcode) {
            this.errcode = errcode;
        }
        public String get_errcode() {
            return this.errcode;
        }
        // 错误信息
		@SerializedName("errmsg")
		private String errmsg;
		public void set_errmsg(String errmsg) {
			this.errmsg = errmsg;
		}
		public String get_errmsg() {
			return this.errmsg;
		}

    }
    /**
     * rowCount is kept as a string, so a numeric count must be parsed by the caller.
     */
    public static class Data implements Serializable{

		//插入条数
		@SerializedName("rowCount")
		private String rowcount;
		public void set_rowcount(String rowcount) {
			this.rowcount = rowcount;
		}
		public String get_rowcount() {
			return this.rowcount;
		}
		
	}
    
}
