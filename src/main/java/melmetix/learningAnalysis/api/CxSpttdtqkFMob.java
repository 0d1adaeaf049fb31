/*
 * Wraps one HTTP call: execute posts an InParam carrying bjid and spid to a fixed path, and the
 * reply is typed as OutParam, whose data list holds Data_sub rows. Each row holds values keyed A
 * to D, further text values and an Stxx object. ResultListener fixes the callback's result type to
 * OutParam, so the class token passed to post and the listener's type argument must stay in step.
 * Nothing is kept between calls, because execute is static and holds no state.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Stxx;

public class CxSpttdtqkFMob
{
	/**
	 * 执行网络请求
	 *
	 * @param inParam  请求参数
	 * @param listener HTTP响应回调
	 */

	public static void execute(CxSpttdtqkFMob.InParam inParam, CxSpttdtqkFMob.ResultListener listener)
	{
		// execute returns nothing, so any result reaches the caller only through listener; the
		// path string is fixed and relative.
		HttpMethod.post("/melmetix/learningAnalysis/cxSpttdtqkFMob", inParam, CxSpttdtqkFMob.OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase
	{

		@SerializedName("bjid")
		private String bjid;

		public void set_bjid(String _bjid)
		{
			bjid = _bjid;
		}

		public String get_bjid()
		{
			return bjid;
		}


		@SerializedName("spid")
		private String spid;

		public void set_spid(String _spid)
		{
			spid = _spid;
		}

		public String get_spid()
		{
			return spid;
		}


	}


	public static class OutParam implements Serializable
	{

		/**
		 * Null when the JSON has no data key, so callers need a null check before iterating.
		 */
		@SerializedName("data")
		private ArrayList<Data_sub> data;

		public void set_data(ArrayList<Data_sub> _data)
		{
			data = _data;
		}

		public ArrayList<Data_sub> get_data()
		{
			return data;
		}


		/**
		 * Kept as the raw text of the reply, not a boolean, so success must be decided by
		 * comparing strings.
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


	public interface ResultListener extends HttpMethod.HttpResultListener<CxSpttdtqkFMob.OutParam>
	{

	}

	public static class Data_sub implements Serializable
	{

		/**
		 * The JSON keys are the single capitals A to D, while the fields are optionA to optionD
		 * and the accessors are set_a/get_a and so on. Only the annotation value decides which key
		 * is read, so fields and methods can be renamed without changing the mapping.
		 */
		@SerializedName("A")
		private String optionA;

		public void set_a(String _optionA)
		{
			optionA = _optionA;
		}

		public String get_a()
		{
			return optionA;
		}


		@SerializedName("B")
		private String optionB;

		public void set_b(String _optionB)
		{
			optionB = _optionB;
		}

		public String get_b()
		{
			return optionB;
		}


		@SerializedName("C")
		private String optionC;

		public void set_c(String _optionC)
		{
			optionC = _optionC;
		}

		public String get_c()
		{
			return optionC;
		}


		@SerializedName("D")
		private String optionD;

		public void set_d(String _optionD)
		{
			optionD = _optionD;
		}

		public String get_d()
		{
			return optionD;
		}


		@SerializedName("zqrs")
		private String zqrs;

		public void set_zqrs(String _zqrs)
		{
			zqrs = _zqrs;
		}

		public String get_zqrs()
		{
			return zqrs;
		}


		@SerializedName("dcrs")
		private String dcrs;

		public void set_dcrs(String _dcrs)
		{
			dcrs = _dcrs;
		}

		public String get_dcrs()
		{
			return dcrs;
		}


		@SerializedName("zql")
		private String zql;

		public void set_zql(String _zql)
		{
			zql = _zql;
		}

		public String get_zql()
		{
			return zql;
		}


		@SerializedName("ydrs")
		private String ydrs;

		public void set_ydrs(String _ydrs)
		{
			ydrs = _ydrs;
		}

		public String get_ydrs()
		{
			return ydrs;
		}


		/**
		 * maxABCD is plain text like the A to D values; nothing here derives it from them, and it
		 * is taken as sent.
		 */
		@SerializedName("maxABCD")
		private String maxABCD;

		public void set_maxABCD(String _maxABCD)
		{
			maxABCD = _maxABCD;
		}

		public String get_maxABCD()
		{
			return maxABCD;
		}


		@SerializedName("stxx")
		private Stxx stxx;

		public void set_stxx(Stxx _stxx)
		{
			stxx = _stxx;
		}

		public Stxx get_stxx()
		{
			return stxx;
		}


		@SerializedName("stlx")
		private String stlx;

		public void set_stlx(String _stlx)
		{
			stlx = _stlx;
		}

		public String get_stlx()
		{
			return stlx;
		}
	}

}
