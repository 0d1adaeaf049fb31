/*
 * Describes one comment attachment by its file size, format, id and type, plus sx and zsc, all
 * Strings that Gson fills from the matching JSON keys.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评语(实体类)
 */
public class Pylist_sub implements Serializable {

	/**
	 * sx and zsc carry no label here and are mapped and accessed like the other fields.
	 */
	@SerializedName("sx")
	private String sx;

	/**
	 * The size is text, so any arithmetic or unit formatting on it needs parsing first; a missing
	 * key leaves null.
	 */
	@SerializedName("wjdx")
	private String wjdx;// 文件大小

	@SerializedName("wjgs")
	private String wjgs;// 文件格式

	@SerializedName("wjid")
	private String wjid;// 文件ID

	@SerializedName("wjlx")
	private String wjlx;// 文件类型

	@SerializedName("zsc")
	private String zsc;

	public void set_sx(String sx) {
		this.sx = sx;
	}

	public String get_sx() {
		return sx;
	}

	public void set_wjdx(String wjdx) {
		this.wjdx = wjdx;
	}

	public String get_wjdx() {
		return wjdx;
	}

	public void set_wjgs(String wjgs) {
		this.wjgs = wjgs;
	}

	public String get_wjgs() {
		return wjgs;
	}

	public void set_wjid(String wjid) {
		this.wjid = wjid;
	}

	public String get_wjid() {
		return wjid;
	}

	public void set_wjlx(String wjlx) {
		this.wjlx = wjlx;
	}

	public String get_wjlx() {
		return wjlx;
	}

	public void set_zsc(String zsc) {
		this.zsc = zsc;
	}

	public String get_zsc() {
		return zsc;
	}
}
