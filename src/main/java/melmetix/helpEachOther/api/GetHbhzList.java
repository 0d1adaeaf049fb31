/*
 * Posts a paged query for mutual-help posts and describes the reply. InParam has more optional
 * parameters than any other class here, plus pageNum and pageSize. A caller sets only the ones it
 * needs and then calls execute with a ResultListener. The reply's Data carries hbhzList, a list of
 * HbhzList_sub, and a total as text, both reached through OutParam.get_data().
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.helpEachOther.entity.HbhzList_sub;

/** 获取互帮互助问题列表 **/
public class GetHbhzList {
	/**
	 * 输入参数类
	 */
	public static class InParam extends HttpMethod.ParamBase {
		/**
		 * 班级id
		 */
		@SerializedName("classid")
		private String classid;
		public void set_classid(String classid) {
			this.classid = classid;
		}
		public String get_classid() {
			return classid;
		}
		/**
		 * cxlx, like sfpb below, has no description; both are sent under their own keys exactly as
		 * set.
		 */
		@SerializedName("cxlx")
		private String cxlx;
		public void set_cxlx(String cxlx) {
			this.cxlx = cxlx;
		}
		public String get_cxlx() {
			return cxlx;
		}
		/**
		 * 发帖内容
		 */
		@SerializedName("fbnr")
		private String fbnr;
		public void set_fbnr(String fbnr) {
			this.fbnr = fbnr;
		}
		public String get_fbnr() {
			return fbnr;
		}
		/**
		 * 发布人id
		 */
		@SerializedName("fbrid")
		private String fbrid;
		public void set_fbrid(String fbrid) {
			this.fbrid = fbrid;
		}
		public String get_fbrid() {
			return fbrid;
		}
		/**
		 * 发布人类型
		 */
		@SerializedName("fbrlx")
		private String fbrlx;
		public void set_fbrlx(String fbrlx) {
			this.fbrlx = fbrlx;
		}
		public String get_fbrlx() {
			return fbrlx;
		}
		/**
		 * 发布时间结束
		 */
		@SerializedName("fbsjEnd")
		private String fbsjEnd;
		/**
		 * fbsjStart and fbsjEnd are separate text values. Nothing here checks that the start comes
		 * before the end or that either is a valid time.
		 */
		public void set_fbsjEnd(String fbsjEnd) {
			this.fbsjEnd = fbsjEnd;
		}
		public String get_fbsjEnd() {
			return fbsjEnd;
		}
		/**
		 * 发布时间起始
		 */
		@SerializedName("fbsjStart")
		private String fbsjStart;
		public void set_fbsjStart(String fbsjStart) {
			this.fbsjStart = fbsjStart;
		}
		public String get_fbsjStart() {
			return fbsjStart;
		}
		/**
		 * 公开范围
		 */
		@SerializedName("gkfw")
		private String gkfw;
		public void set_gkfw(String gkfw) {
			this.gkfw = gkfw;
		}
		public String get_gkfw() {
			return gkfw;
		}
		/**
		 * 帖子回答人id
		 */
		@SerializedName("hdrid")
		private String hdrid;
		public void set_hdrid(String hdrid) {
			this.hdrid = hdrid;
		}
		public String get_hdrid() {
			return hdrid;
		}
		/**
		 * 登录id
		 */
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}
		public String get_loginid() {
			return loginid;
		}
		/**
		 * 页号
		 */
		@SerializedName("pageNum")
		private String pageNum;
		/**
		 * Paging here uses pageNum and pageSize, not the page and rows keys of GetFeedBackList.
		 * For the third page of twenty posts a caller sets "3" and "20".
		 */
		public void set_pageNum(String pageNum) {
			this.pageNum = pageNum;
		}
		public String get_pageNum() {
			return pageNum;
		}
		/**
		 * 页面数量
		 */
		@SerializedName("pageSize")
		private String pageSize;
		public void set_pageSize(String pageSize) {
			this.pageSize = pageSize;
		}
		public String get_pageSize() {
			return pageSize;
		}
		/**
		 * 墙主对象类型
		 */
		@SerializedName("qzdxlx")
		private String qzdxlx;
		public void set_qzdxlx(String qzdxlx) {
			this.qzdxlx = qzdxlx;
		}
		public String get_qzdxlx() {
			return qzdxlx;
		}
		/**
		 * 墙主对象id
		 */
		@SerializedName("qzfxdxid")
		private String qzfxdxid;
		/**
		 * The key is qzfxdxid while its companion type field is qzdxlx. The accessors keep the
		 * key's spelling, so calls must use set_qzfxdxid.
		 */
		public void set_qzfxdxid(String qzfxdxid) {
			this.qzfxdxid = qzfxdxid;
		}
		public String get_qzfxdxid() {
			return qzfxdxid;
		}
		@SerializedName("sfpb")
		private String sfpb;
		public void set_sfpb(String sfpb) {
			this.sfpb = sfpb;
		}
		public String get_sfpb() {
			return sfpb;
		}
		/**
		 * 问题类型
		 */
		@SerializedName("wtlx")
		private String wtlx;
		public void set_wtlx(String wtlx) {
			this.wtlx = wtlx;
		}
		public String get_wtlx() {
			return wtlx;
		}
		
	}
	/**
	 * data 返回参数
	 */
	public static class Data implements Serializable{
		/**
		 * 互帮互助帖子表
		 */
		@SerializedName("hbhzList")
		private ArrayList<HbhzList_sub> hbhzList;
		public void set_hbhzList(ArrayList<HbhzList_sub> hbhzList) {
			this.hbhzList = hbhzList;
		}
		/**
		 * Returns the stored list itself, not a copy. It is null when the reply has no hbhzList
		 * key, so a caller iterating it must handle that case.
		 */
		public ArrayList<HbhzList_sub> get_hbhzList() {
			return hbhzList;
		}
		/**
		 * 总数
		 */
		@SerializedName("total")
		private String total;
		public void set_total(String total) {
			this.total = total;
		}
		/**
		 * total is text. With total "45" and pageSize "20", a caller that parses both and rounds
		 * 45 / 20 up gets 3 pages.
		 */
		public String get_total() {
			return total;
		}
		
	}
	/**
	 * 输出参数类
	 */
	public static class OutParam implements Serializable {
		/** 
		 * data 返回参数
		 */
		@SerializedName("data")
		private Data data;
		public void set_data(Data data) {
			this.data = data;
		}
		public Data get_data() {
			return data;
		}
		/**
		 * 状态
		 */
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}
		public String get_isSuccess() {
			return isSuccess;
		}
		/**
		 * 返回参数
		 */
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public String get_msgCode() {
			return msgCode;
		}
		
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	/**
	 * /melmetix/helpEachOther/getHbhzList
	 */
	public static void execute(InParam param, ResultListener listener) {
		// The listener type fixes OutParam as the reply, matching the class passed here.
		HttpMethod.post("/melmetix/helpEachOther/getHbhzList", param, OutParam.class, listener);
	}
}
