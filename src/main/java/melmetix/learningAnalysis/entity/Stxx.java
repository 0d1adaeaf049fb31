/*
 * Holds the full detail of one question in a wrong-question analysis, filled by Gson from a JSON
 * object whose keys match each @SerializedName. Scalar data such as scores, answers and flags is
 * kept as Strings. Nested lists hold Xtlist_sub, Xxlist_sub and Zsdlist_sub elements, whose types
 * Gson reads from the generic field types. Ctlist_sub embeds one Stxx under the key stxx. Setters
 * store the given list object itself and getters return it, so edits to a returned list change
 * this entity.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 错题分析试题信息集合(实体类)
 */
public class Stxx implements Serializable {

	@SerializedName("btzql")
	private String btzql;

	@SerializedName("cb")
	private String cb;

	@SerializedName("ctcjsj")
	private String ctcjsj;

	@SerializedName("ctid")
	private String ctid;

	@SerializedName("ctly")
	private String ctly;

	@SerializedName("dtjgbid")
	private String dtjgbid;

	/**
	 * fz is a String like the other scores, and a JSON number under this key is read as its text.
	 */
	@SerializedName("fz")
	private String fz;

	@SerializedName("id")
	private String id;

	@SerializedName("ifzq")
	private String ifzq;

	/**
	 * Elements are read as plain JSON strings, unlike the typed lists further down.
	 */
	@SerializedName("jdbzlist")
	private ArrayList<String> jdbzlist;

	@SerializedName("jx")
	private String jx;

	@SerializedName("nd")
	private String nd;

	@SerializedName("nj")
	private String nj;

	@SerializedName("nlyq")
	private String nlyq;

	@SerializedName("px")
	private String px;

	/**
	 * This is also a list of Strings, so each element must be a JSON string for Gson to read it.
	 */
	@SerializedName("pylist")
	private ArrayList<String> pylist;

	/**
	 * Values such as sfysc and sfyyxycs stay text even when the JSON sends true or false, because
	 * Gson turns a boolean token into its string.
	 */
	@SerializedName("sfysc")
	private String sfysc;

	@SerializedName("sfyyxycs")
	private String sfyyxycs;

	@SerializedName("stlx")
	private String stlx;

	@SerializedName("tg")
	private String tg;

	/**
	 * The student answer xsda and the correct answer zqda are separate strings; comparing them
	 * with equals is case-sensitive.
	 */
	@SerializedName("xsda")
	private String xsda;

	/**
	 * Scores such as xsdf and fz are text, so parse them before summing; "2.5" + "1" would
	 * concatenate to "2.51".
	 */
	@SerializedName("xsdf")
	private String xsdf;

	@SerializedName("xtjdlist")
	private ArrayList<String> xtjdlist;

	/**
	 * Gson builds each element as an Xtlist_sub from the generic type, and a missing key leaves
	 * the list null rather than empty.
	 */
	@SerializedName("xtlist")
	private ArrayList<Xtlist_sub> xtlist;

	@SerializedName("xxlist")
	private ArrayList<Xxlist_sub> xxlist;

	@SerializedName("yycs")
	private String yycs;

	@SerializedName("zqda")
	private String zqda;

	@SerializedName("zsdlist")
	private ArrayList<Zsdlist_sub> zsdlist;

	/**
	 * Every accessor below just assigns or returns its field; Gson fills fields by reflection and
	 * does not call them.
	 */
	public void set_btzql(String btzql) {
		this.btzql = btzql;
	}

	public String get_btzql() {
		return btzql;
	}

	public void set_cb(String cb) {
		this.cb = cb;
	}

	public String get_cb() {
		return cb;
	}

	public void set_ctcjsj(String ctcjsj) {
		this.ctcjsj = ctcjsj;
	}

	public String get_ctcjsj() {
		return ctcjsj;
	}

	public void set_ctid(String ctid) {
		this.ctid = ctid;
	}

	public String get_ctid() {
		return ctid;
	}

	public void set_ctly(String ctly) {
		this.ctly = ctly;
	}

	public String get_ctly() {
		return ctly;
	}

	public void set_dtjgbid(String dtjgbid) {
		this.dtjgbid = dtjgbid;
	}

	public String get_dtjgbid() {
		return dtjgbid;
	}

	public void set_fz(String fz) {
		this.fz = fz;
	}

	public String get_fz() {
		return fz;
	}

	public void set_id(String id) {
		this.id = id;
	}

	public String get_id() {
		return id;
	}

	public void set_ifzq(String ifzq) {
		this.ifzq = ifzq;
	}

	public String get_ifzq() {
		return ifzq;
	}

	public void set_jdbzlist(ArrayList<String> jdbzlist) {
		this.jdbzlist = jdbzlist;
	}

	public ArrayList<String> get_jdbzlist() {
		return jdbzlist;
	}

	public void set_jx(String jx) {
		this.jx = jx;
	}

	public String get_jx() {
		return jx;
	}

	public void set_nd(String nd) {
		this.nd = nd;
	}

	public String get_nd() {
		return nd;
	}

	public void set_nj(String nj) {
		this.nj = nj;
	}

	public String get_nj() {
		return nj;
	}

	public void set_nlyq(String nlyq) {
		this.nlyq = nlyq;
	}

	public String get_nlyq() {
		return nlyq;
	}

	public void set_px(String px) {
		this.px = px;
	}

	public String get_px() {
		return px;
	}

	public void set_pylist(ArrayList<String> pylist) {
		this.pylist = pylist;
	}

	public ArrayList<String> get_pylist() {
		return pylist;
	}

	public void set_sfysc(String sfysc) {
		this.sfysc = sfysc;
	}

	public String get_sfysc() {
		return sfysc;
	}

	public void set_sfyyxycs(String sfyyxycs) {
		this.sfyyxycs = sfyyxycs;
	}

	public String get_sfyyxycs() {
		return sfyyxycs;
	}

	public void set_stlx(String stlx) {
		this.stlx = stlx;
	}

	public String get_stlx() {
		return stlx;
	}

	public void set_tg(String tg) {
		this.tg = tg;
	}

	public String get_tg() {
		return tg;
	}

	public void set_xsda(String xsda) {
		this.xsda = xsda;
	}

	public String get_xsda() {
		return xsda;
	}

	public void set_xsdf(String xsdf) {
		this.xsdf = xsdf;
	}

	public String get_xsdf() {
		return xsdf;
	}

	public void set_xtjdlist(ArrayList<String> xtjdlist) {
		this.xtjdlist = xtjdlist;
	}

	public ArrayList<String> get_xtjdlist() {
		return xtjdlist;
	}

	public void set_xtlist(ArrayList<Xtlist_sub> xtlist) {
		this.xtlist = xtlist;
	}

	public ArrayList<Xtlist_sub> get_xtlist() {
		return xtlist;
	}

	public void set_xxlist(ArrayList<Xxlist_sub> xxlist) {
		this.xxlist = xxlist;
	}

	public ArrayList<Xxlist_sub> get_xxlist() {
		return xxlist;
	}

	public void set_yycs(String yycs) {
		this.yycs = yycs;
	}

	public String get_yycs() {
		return yycs;
	}

	public void set_zqda(String zqda) {
		this.zqda = zqda;
	}

	public String get_zqda() {
		return zqda;
	}

	public void set_zsdlist(ArrayList<Zsdlist_sub> zsdlist) {
		this.zsdlist = zsdlist;
	}

	public ArrayList<Zsdlist_sub> get_zsdlist() {
		return zsdlist;
	}

}
