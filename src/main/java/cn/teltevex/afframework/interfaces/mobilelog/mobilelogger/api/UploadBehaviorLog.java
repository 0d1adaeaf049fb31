/*
 * Request and reply types for uploading user behavior logs. execute posts an Inparam carrying a
 * list of behavior records to the /uploadBehaviorLog path through HttpMethod. The reply is
 * described by Outparam, which holds an error code, an error message and a Data object with the
 * inserted row count and the upload interval. The Gson SerializedName annotations fix the JSON
 * keys, so Java field names can differ from the wire names.
 */
package cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.api;

import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.entity.Behaviorloglist_sub;
import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadBehaviorLog {
    /**
     * 请求方法
     */
    public static void execute(Inparam param, ResultListener listener) {
        // Outparam.class tells HttpMethod which type the reply is read into before it reaches the
        // listener.
        HttpMethod.post("/uploadBehaviorLog", param, Outparam.class, listener);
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
        //行为数据列表
        @SerializedName("behaviorLogList")
        private ArrayList<Behaviorloglist_sub> behaviorloglist;
        /**
         * The list is stored by reference, not copied, so changes made to it before the request is
         * sent are included.
         */
        public void set_behaviorloglist(ArrayList<Behaviorloglist_sub> behaviorloglist) {
            this.behaviorloglist = behaviorloglist;
        }
        public ArrayList<Behaviorloglist_sub> get_behaviorloglist() {
            return this.behaviorloglist;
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
        
        //错误信息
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
	 * Both values are kept as strings even though they hold a count and an interval, so a caller
	 * wanting numbers must convert them.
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
		//上传时间间隔
		@SerializedName("interval")
		private String interval;
		public void set_interval(String interval) {
			this.interval = interval;
		}
		public String get_interval() {
			return this.interval;
		}
		
	}
    
}
