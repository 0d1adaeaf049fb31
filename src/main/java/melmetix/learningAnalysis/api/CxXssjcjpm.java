/*
 * Sends zsdyid and loginid through HttpMethod.post to a fixed path, with the reply typed as
 * OutParam, whose data is one Data object of seven text values. The listener interface is bound to
 * OutParam, the same type whose class token execute passes, so both must change together. No state
 * lives in the outer class, and each execute call stands alone.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CxXssjcjpm {
	/**
	 * 执行网络请求
	 *
	 * @param inParam  请求参数
	 * @param listener HTTP响应回调
	 */

	public static void execute(CxXssjcjpm.InParam inParam, CxXssjcjpm.ResultListener listener)
	{
		HttpMethod.post("/melmetix/learningAnalysis/cxXssjcjpm", inParam, CxXssjcjpm.OutParam.class, listener);
	}

	/**
	 * Both parameters are plain strings; execute passes this object on exactly as filled, with no
	 * check for null or empty values.
	 */
	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName("zsdyid")
		private String zsdyid;

		public void set_zsdyid(String _zsdyid){
			zsdyid = _zsdyid;
		}
		public String get_zsdyid(){
			return zsdyid;
		}


		@SerializedName("loginid")
		private String loginid;

		public void set_loginid(String _loginid){
			loginid = _loginid;
		}
		public String get_loginid(){
			return loginid;
		}


	}


	public static class OutParam implements Serializable {

		@SerializedName("data")
		private Data data;

		public void set_data(Data _data){
			data = _data;
		}
		public Data get_data(){
			return data;
		}


		/**
		 * 请求是否成功
		 */
		@SerializedName("isSuccess")
		private String isSuccess;

		public void set_isSuccess(String _isSuccess)
		{
			isSuccess = _isSuccess;
		}

		public String get_isSuccess()
		{
			return isSuccess;
		}


		/**
		 * 错误信息代码
		 */
		@SerializedName("msgCode")
		private String msgCode;

		public void set_msgCode(String _msgCode)
		{
			msgCode = _msgCode;
		}

		public String get_msgCode()
		{
			return msgCode;
		}


	}
	/**
	 * 数据
	 */
	public static class Data implements Serializable {

		/**
		 * The four values with the per suffix (qwper, xxper, dqper, bjper) are kept as text, so
		 * any numeric comparison between them must parse them first and allow for null or a
		 * non-numeric string.
		 */
		@SerializedName("qwper")
		private String qwper;

		public void set_qwper(String _qwper){
			qwper = _qwper;
		}
		public String get_qwper(){
			return qwper;
		}


		@SerializedName("xxper")
		private String xxper;

		public void set_xxper(String _xxper){
			xxper = _xxper;
		}
		public String get_xxper(){
			return xxper;
		}


		@SerializedName("dqper")
		private String dqper;

		public void set_dqper(String _dqper){
			dqper = _dqper;
		}
		public String get_dqper(){
			return dqper;
		}


		/**
		 * sjid and sjmc are returned here even though neither is in the request; they come only
		 * from the reply.
		 */
		@SerializedName("sjid")
		private String sjid;

		public void set_sjid(String _sjid){
			sjid = _sjid;
		}
		public String get_sjid(){
			return sjid;
		}


		@SerializedName("bjper")
		private String bjper;

		public void set_bjper(String _bjper){
			bjper = _bjper;
		}
		public String get_bjper(){
			return bjper;
		}


		@SerializedName("sjmc")
		private String sjmc;

		public void set_sjmc(String _sjmc){
			sjmc = _sjmc;
		}
		public String get_sjmc(){
			return sjmc;
		}


		@SerializedName("sjdf")
		private String sjdf;

		public void set_sjdf(String _sjdf){
			sjdf = _sjdf;
		}
		public String get_sjdf(){
			return sjdf;
		}


	}
	public interface ResultListener extends HttpMethod.HttpResultListener<CxXssjcjpm.OutParam> {

	}

}
