/*
 * Holds one attachment record nested in a YjfkList_sub entry, with seven String fields, each bound
 * to its JSON key by @SerializedName. Nothing is parsed, so sorting records by any of these fields
 * compares text, which puts "10" before "2".
 */
package melmetix.feedback.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 反馈附件表
 */
public class YjfkfjbList_sub implements Serializable {
	@SerializedName("ljm")
	private String ljm;

	public void set_ljm(String ljm) {
		this.ljm = ljm;
	}

	public String get_ljm() {
		return ljm;
	}

	@SerializedName("sx")
	private String sx;

	public void set_sx(String sx) {
		this.sx = sx;
	}

	public String get_sx() {
		return sx;
	}

	@SerializedName("wjdx")
	private String wjdx;

	public void set_wjdx(String wjdx) {
		this.wjdx = wjdx;
	}

	public String get_wjdx() {
		return wjdx;
	}

	@SerializedName("wjgs")
	private String wjgs;

	public void set_wjgs(String wjgs) {
		this.wjgs = wjgs;
	}

	public String get_wjgs() {
		return wjgs;
	}

	@SerializedName("wjid")
	private String wjid;

	public void set_wjid(String wjid) {
		this.wjid = wjid;
	}

	public String get_wjid() {
		return wjid;
	}

	@SerializedName("wjlx")
	private String wjlx;

	public void set_wjlx(String wjlx) {
		this.wjlx = wjlx;
	}

	public String get_wjlx() {
		return wjlx;
	}

	/**
	 * nrlx comes after wjlx instead of keeping the alphabetical order of the other keys. Gson
	 * matches keys by name, so the order does not affect decoding.
	 */
	@SerializedName("nrlx")
	private String nrlx;

	public void set_nrlx(String nrlx) {
		this.nrlx = nrlx;
	}

	public String get_nrlx() {
		return nrlx;
	}

}
