/*
 * Holds one feedback entry as decoded from the GetFeedBackList reply, one element of Data's
 * yjfkList. Each field is a String bound to its JSON key by @SerializedName, except yjfkfjbList,
 * which nests a list of YjfkfjbList_sub attachment records. This class, its nested list type and
 * ArrayList are all Serializable, so a whole entry, attachments included, can pass through Java
 * serialization. Nothing is parsed or checked: times, flags and ids stay as the text the server
 * sent.
 */
package melmetix.feedback.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 反馈信息
 */
public class YjfkList_sub implements Serializable {
	/**
	 * creatercode and creatername are separate strings, as are hfrid and hfrxm. Keeping a code and
	 * its name in step is up to the sender.
	 */
	@SerializedName("creatercode")
	private String creatercode;

	public void set_creatercode(String creatercode) {
		this.creatercode = creatercode;
	}

	public String get_creatercode() {
		return creatercode;
	}

	@SerializedName("creatername")
	private String creatername;

	public void set_creatername(String creatername) {
		this.creatername = creatername;
	}

	public String get_creatername() {
		return creatername;
	}

	/**
	 * creatertime, datetime, hfsj, operatetime and tcsj are all kept as raw text. To sort or
	 * compare entries by time, a caller must parse them in the format the server uses.
	 */
	@SerializedName("creatertime")
	private String creatertime;

	public void set_creatertime(String creatertime) {
		this.creatertime = creatertime;
	}

	public String get_creatertime() {
		return creatertime;
	}

	@SerializedName("datetime")
	private String datetime;

	public void set_datetime(String datetime) {
		this.datetime = datetime;
	}

	public String get_datetime() {
		return datetime;
	}

	/**
	 * delflag is a text flag passed through unread; nothing in this class filters entries by it.
	 */
	@SerializedName("delflag")
	private String delflag;

	public void set_delflag(String delflag) {
		this.delflag = delflag;
	}

	public String get_delflag() {
		return delflag;
	}

	/**
	 * fklx, loginid, sfcn and zt use the same keys as filter fields of GetFeedBackList.InParam, so
	 * a value read here can be passed to the matching InParam setter.
	 */
	@SerializedName("fklx")
	private String fklx;

	public void set_fklx(String fklx) {
		this.fklx = fklx;
	}

	public String get_fklx() {
		return fklx;
	}

	@SerializedName("hfnr")
	private String hfnr;

	public void set_hfnr(String hfnr) {
		this.hfnr = hfnr;
	}

	public String get_hfnr() {
		return hfnr;
	}

	@SerializedName("hfrid")
	private String hfrid;

	public void set_hfrid(String hfrid) {
		this.hfrid = hfrid;
	}

	public String get_hfrid() {
		return hfrid;
	}

	@SerializedName("hfrxm")
	private String hfrxm;

	public void set_hfrxm(String hfrxm) {
		this.hfrxm = hfrxm;
	}

	public String get_hfrxm() {
		return hfrxm;
	}

	@SerializedName("hfsj")
	private String hfsj;

	public void set_hfsj(String hfsj) {
		this.hfsj = hfsj;
	}

	public String get_hfsj() {
		return hfsj;
	}

	@SerializedName("id")
	private String id;

	public void set_id(String id) {
		this.id = id;
	}

	public String get_id() {
		return id;
	}

	@SerializedName("loginid")
	private String loginid;

	public void set_loginid(String loginid) {
		this.loginid = loginid;
	}

	public String get_loginid() {
		return loginid;
	}

	@SerializedName("lxfs")
	private String lxfs;

	public void set_lxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public String get_lxfs() {
		return lxfs;
	}

	@SerializedName("operatercode")
	private String operatercode;

	public void set_operatercode(String operatercode) {
		this.operatercode = operatercode;
	}

	public String get_operatercode() {
		return operatercode;
	}

	@SerializedName("operatername")
	private String operatername;

	public void set_operatername(String operatername) {
		this.operatername = operatername;
	}

	public String get_operatername() {
		return operatername;
	}

	@SerializedName("operatetime")
	private String operatetime;

	public void set_operatetime(String operatetime) {
		this.operatetime = operatetime;
	}

	public String get_operatetime() {
		return operatetime;
	}

	@SerializedName("sfcn")
	private String sfcn;

	public void set_sfcn(String sfcn) {
		this.sfcn = sfcn;
	}

	public String get_sfcn() {
		return sfcn;
	}

	@SerializedName("sfyd")
	private String sfyd;

	public void set_sfyd(String sfyd) {
		this.sfyd = sfyd;
	}

	public String get_sfyd() {
		return sfyd;
	}

	@SerializedName("tcrid")
	private String tcrid;

	public void set_tcrid(String tcrid) {
		this.tcrid = tcrid;
	}

	public String get_tcrid() {
		return tcrid;
	}

	@SerializedName("tcsj")
	private String tcsj;

	public void set_tcsj(String tcsj) {
		this.tcsj = tcsj;
	}

	public String get_tcsj() {
		return tcsj;
	}

	@SerializedName("versions")
	private String versions;

	public void set_versions(String versions) {
		this.versions = versions;
	}

	public String get_versions() {
		return versions;
	}

	/**
	 * The attachment list is null when the reply has no yjfkfjbList key, and a caller iterating it
	 * must handle that case. The getter hands back the stored list, not a copy.
	 */
	@SerializedName("yjfkfjbList")
	private ArrayList<YjfkfjbList_sub> yjfkfjbList;

	public void set_yjfkfjbList(ArrayList<YjfkfjbList_sub> yjfkfjbList) {
		this.yjfkfjbList = yjfkfjbList;
	}

	public ArrayList<YjfkfjbList_sub> get_yjfkfjbList() {
		return yjfkfjbList;
	}

	@SerializedName("yjnr")
	private String yjnr;

	public void set_yjnr(String yjnr) {
		this.yjnr = yjnr;
	}

	public String get_yjnr() {
		return yjnr;
	}

	@SerializedName("zt")
	private String zt;

	public void set_zt(String zt) {
		this.zt = zt;
	}

	public String get_zt() {
		return zt;
	}

}
