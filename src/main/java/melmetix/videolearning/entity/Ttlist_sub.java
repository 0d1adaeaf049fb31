/*
 * Holds one object from a JSON reply: Gson fills each of the nine String fields from the key named
 * in its @SerializedName, and the get_ and set_ pairs give plain read and write access. Gson sets
 * the fields directly by reflection, so renaming an accessor leaves parsing unchanged, while
 * changing an annotation value breaks it.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ttlist_sub implements Serializable{

	/**
	 * A key absent from the JSON leaves its field null, so any getter here can return null.
	 */
	@SerializedName("spttid")
	private String spttid;
	@SerializedName("stid")
	private String stid;
	@SerializedName("ttwz")
	private String ttwz;
	@SerializedName("px")
	private String px;
	@SerializedName("sm")
	private String sm;
	@SerializedName("tcdxlx")
	private String tcdxlx;
	@SerializedName("spid")
	private String spid;
	@SerializedName("hdlx")
	private String hdlx;
	@SerializedName("djs")
	private String djs;

	public void set_spttid(String spttid) {
		this.spttid = spttid;
	}

	public String get_spttid() {
		return this.spttid;
	}

	public void set_stid(String stid) {
		this.stid = stid;
	}

	public String get_stid() {
		return this.stid;
	}

	public void set_ttwz(String ttwz) {
		this.ttwz = ttwz;
	}

	public String get_ttwz() {
		return this.ttwz;
	}

	public void set_px(String px) {
		this.px = px;
	}

	public String get_px() {
		return this.px;
	}

	public void set_sm(String sm) {
		this.sm = sm;
	}

	public String get_sm() {
		return this.sm;
	}

	public void set_tcdxlx(String tcdxlx) {
		this.tcdxlx = tcdxlx;
	}

	public String get_tcdxlx() {
		return this.tcdxlx;
	}

	public void set_spid(String spid) {
		this.spid = spid;
	}

	public String get_spid() {
		return this.spid;
	}

	public void set_hdlx(String hdlx) {
		this.hdlx = hdlx;
	}

	public String get_hdlx() {
		return this.hdlx;
	}

	public void set_djs(String djs) {
		this.djs = djs;
	}

	public String get_djs() {
		return this.djs;
	}
}
