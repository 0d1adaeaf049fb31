/*
 * Models one JSON record that mixes String fields with three nested arrays: zsdlist of
 * Zsdlist_sub, xtlist of Xtlist_sub and xxlist of Xxlist_sub. Gson builds the whole tree in one
 * pass, creating each nested object from the generic type of its ArrayList field. Xtlist_sub nests
 * further, through Xtjdlist_sub down to Jdbzlist_sub. Nothing here links or validates the parts,
 * and each field may be null on its own.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this record also writes its nested lists, which works because ArrayList
 * and every element type used here implement Serializable.
 */
public class Stlist_sub implements Serializable {

	@SerializedName("stsfsc")
	private String stsfsc;

	@SerializedName("sfyyxycs")
	private String sfyyxycs;

	@SerializedName("stlx")
	private String stlx;

	@SerializedName("jx")
	private String jx;

	@SerializedName("nj")
	private String nj;

	/**
	 * A missing or null zsdlist key leaves this field null rather than an empty list, so a caller
	 * iterating it must check for null first.
	 */
	@SerializedName("zsdlist")
	private ArrayList<Zsdlist_sub> zsdlist;

	@SerializedName("nd")
	private String nd;

	@SerializedName("cb")
	private String cb;

	@SerializedName("yycs")
	private String yycs;

	@SerializedName("px")
	private String px;

	@SerializedName("zqda")
	private String zqda;

	/**
	 * Gson learns the element type Xtlist_sub from the field's declared generic type, which is why
	 * the field is ArrayList<Xtlist_sub> and not a raw list.
	 */
	@SerializedName("xtlist")
	private ArrayList<Xtlist_sub> xtlist;

	@SerializedName("tg")
	private String tg;

	@SerializedName("id")
	private String id;

	@SerializedName("nlyq")
	private String nlyq;

	@SerializedName("xxlist")
	private ArrayList<Xxlist_sub> xxlist;

	@SerializedName("fz")
	private String fz;

	public void set_stsfsc(String stsfsc) {
		this.stsfsc = stsfsc;
	}

	public String get_stsfsc() {
		return stsfsc;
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

	public void set_jx(String jx) {
		this.jx = jx;
	}

	public String get_jx() {
		return jx;
	}

	public void set_nj(String nj) {
		this.nj = nj;
	}

	public String get_nj() {
		return nj;
	}

	/**
	 * The list passed in is stored by reference, so later changes the caller makes to it also show
	 * up in this record.
	 */
	public void set_zsdlist(ArrayList<Zsdlist_sub> zsdlist) {
		this.zsdlist = zsdlist;
	}

	public ArrayList<Zsdlist_sub> get_zsdlist() {
		return zsdlist;
	}

	public void set_nd(String nd) {
		this.nd = nd;
	}

	public String get_nd() {
		return nd;
	}

	public void set_cb(String cb) {
		this.cb = cb;
	}

	public String get_cb() {
		return cb;
	}

	public void set_yycs(String yycs) {
		this.yycs = yycs;
	}

	public String get_yycs() {
		return yycs;
	}

	public void set_px(String px) {
		this.px = px;
	}

	public String get_px() {
		return px;
	}

	public void set_zqda(String zqda) {
		this.zqda = zqda;
	}

	public String get_zqda() {
		return zqda;
	}

	public void set_xtlist(ArrayList<Xtlist_sub> xtlist) {
		this.xtlist = xtlist;
	}

	public ArrayList<Xtlist_sub> get_xtlist() {
		return xtlist;
	}

	public void set_tg(String tg) {
		this.tg = tg;
	}

	public String get_tg() {
		return tg;
	}

	public void set_id(String id) {
		this.id = id;
	}

	public String get_id() {
		return id;
	}

	public void set_nlyq(String nlyq) {
		this.nlyq = nlyq;
	}

	public String get_nlyq() {
		return nlyq;
	}

	public void set_fz(String fz) {
		this.fz = fz;
	}

	public String get_fz() {
		return fz;
	}

	public void set_xxlist(ArrayList<Xxlist_sub> xxlist) {
		this.xxlist = xxlist;
	}

	public ArrayList<Xxlist_sub> get_xxlist() {
		return xxlist;
	}
}
