/*
 * Posts eight string keys to the getTopicDetail path and gets back a reply whose data is a single
 * Data object, not a list as in most other calls here. Data holds string fields plus stxxList, a
 * list of StxxList_sub from the entity package. Callers fill InParam through its setters, call
 * execute with a ResultListener, and read get_data from the OutParam. As elsewhere, the
 * SerializedName keys fix the JSON names, and the reply uses the lower-case "msgcode" key.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.dengnizuoti.entity.StxxList_sub;

/**
 * Request and reply shapes for "/melmetix/dengnizuoti/getTopicDetail".
 */
public class GetTopicDetail{

	/**
	 * The call works the same as in the sibling classes; only the path and OutParam.class change,
	 * so the listener gets GetTopicDetail.OutParam.
	 */
	public static void execute(InParam in,ResultListener listener){
	HttpMethod.post("/melmetix/dengnizuoti/getTopicDetail",in, GetTopicDetail.OutParam.class,listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}


	/**
	 * Each field is a String mapped to its own key. execute sends whatever has been set and
	 * requires none of them.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("gglx")
		private String gglx;
		public void set_gglx(String gglx) {
		  this.gglx = gglx;
		  }
		public String get_gglx() {
		  return this.gglx;
		  }
		@SerializedName("hdztid")
		private String hdztid;
		public void set_hdztid(String hdztid) {
		  this.hdztid = hdztid;
		  }
		public String get_hdztid() {
		  return this.hdztid;
		  }
		@SerializedName("jjsp")
		private String jjsp;
		public void set_jjsp(String jjsp) {
		  this.jjsp = jjsp;
		  }
		public String get_jjsp() {
		  return this.jjsp;
		  }
		@SerializedName("jzpx")
		private String jzpx;
		public void set_jzpx(String jzpx) {
		  this.jzpx = jzpx;
		  }
		public String get_jzpx() {
		  return this.jzpx;
		  }
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
		  this.loginid = loginid;
		  }
		public String get_loginid() {
		  return this.loginid;
		  }
		@SerializedName("synj")
		private String synj;
		public void set_synj(String synj) {
		  this.synj = synj;
		  }
		public String get_synj() {
		  return this.synj;
		  }
		@SerializedName("xtxj")
		private String xtxj;
		public void set_xtxj(String xtxj) {
		  this.xtxj = xtxj;
		  }
		public String get_xtxj() {
		  return this.xtxj;
		  }
		@SerializedName("stfj")
		private String stfj;
		public void set_stfj(String stfj) {
		  this.stfj = stfj;
		  }
		public String get_stfj() {
		  return this.stfj;
		  }
		}

	/**
	 * Unlike the list replies, data here is one object, so get_data returns null, not an empty
	 * list, when the key is missing.
	 */
	public static class OutParam implements Serializable{
		@SerializedName("data")
		private GetTopicDetail.Data data;
		public void set_data(GetTopicDetail.Data data) {
		  this.data = data;
		  }
		public GetTopicDetail.Data get_data() {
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
		@SerializedName("msgcode")
		private String msgcode;
		public void set_msgcode(String msgcode) {
		  this.msgcode = msgcode;
		  }
		public String get_msgcode() {
		  return this.msgcode;
		  }
		}

	/**
	 * Shares many keys with GetActivityList.Data_sub, such as cyrsxz, hdsfzz, jssj, kssj, ztid,
	 * sfcy, ztmc, ztsm, synj and xzsr. It adds sts and stxxList and has no hdzt, djs, pjjg, sfpj,
	 * sfpy, sjcyzrs or xscyhdid.
	 */
	public static class Data implements Serializable{
		@SerializedName("cyrsxz")
		private String cyrsxz;
		public void set_cyrsxz(String cyrsxz) {
		  this.cyrsxz = cyrsxz;
		  }
		public String get_cyrsxz() {
		  return this.cyrsxz;
		  }
		@SerializedName("hdsfzz")
		private String hdsfzz;
		public void set_hdsfzz(String hdsfzz) {
		  this.hdsfzz = hdsfzz;
		  }
		public String get_hdsfzz() {
		  return this.hdsfzz;
		  }
		@SerializedName("jssj")
		private String jssj;
		public void set_jssj(String jssj) {
		  this.jssj = jssj;
		  }
		public String get_jssj() {
		  return this.jssj;
		  }
		@SerializedName("kssj")
		private String kssj;
		public void set_kssj(String kssj) {
		  this.kssj = kssj;
		  }
		public String get_kssj() {
		  return this.kssj;
		  }
		@SerializedName("sts")
		private String sts;
		public void set_sts(String sts) {
		  this.sts = sts;
		  }
		public String get_sts() {
		  return this.sts;
		  }
		/**
		 * The setter and getter pass the same list reference, so any change a caller makes to the
		 * returned list also changes what this object holds.
		 */
		@SerializedName("stxxList")
		private ArrayList<StxxList_sub> stxxList;
		public void set_stxxList(ArrayList<StxxList_sub> stxxList) {
		  this.stxxList = stxxList;
		  }
		public ArrayList<StxxList_sub> get_stxxList() {
			  return this.stxxList;
			  }
		@SerializedName("synj")
		private String synj;
		public void set_synj(String synj) {
		  this.synj = synj;
		  }
		public String get_synj() {
		  return this.synj;
		  }
		@SerializedName("xzsr")
		private String xzsr;
		public void set_xzsr(String xzsr) {
		  this.xzsr = xzsr;
		  }
		public String get_xzsr() {
		  return this.xzsr;
		  }
		@SerializedName("ztid")
		private String ztid;
		public void set_ztid(String ztid) {
		  this.ztid = ztid;
		  }
		public String get_ztid() {
		  return this.ztid;
		  }
		@SerializedName("sfcy")
		private String sfcy;
		public void set_sfcy(String sfcy) {
		  this.sfcy = sfcy;
		  }
		public String get_sfcy() {
		  return this.sfcy;
		  }
		@SerializedName("ztmc")
		private String ztmc;
		public void set_ztmc(String ztmc) {
		  this.ztmc = ztmc;
		  }
		public String get_ztmc() {
		  return this.ztmc;
		  }
		@SerializedName("ztsm")
		private String ztsm;
		public void set_ztsm(String ztsm) {
		  this.ztsm = ztsm;
		  }
		public String get_ztsm() {
		  return this.ztsm;
		  }
		}

  }
