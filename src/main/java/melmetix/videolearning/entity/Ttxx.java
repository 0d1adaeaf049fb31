/*
 * Mirrors one JSON record of fifteen keys as String fields that Gson fills by matching each
 * @SerializedName value, read and written through the get_ and set_ pairs. The keys px, spid and
 * ttwz have the same names as in Ttlist_sub, so both classes read those keys alike. Implementing
 * Serializable lets an instance pass through Java serialization, which works while every field
 * type stays serializable, as String is.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ttxx implements Serializable{

	/**
	 * Every field is a String, so a JSON number or boolean under any key is kept as its text and
	 * must be parsed by the caller before arithmetic or numeric comparison.
	 */
	@SerializedName("creatercode")
	private String creatercode;
	@SerializedName("creatername")
	private String creatername;
	@SerializedName("creatertime")
	private String creatertime;
	@SerializedName("delflag")
	private String delflag;
	/**
	 * Gson skips JSON keys that match no annotation and leaves the fields of absent keys null, so
	 * get_id may return null when the reply lacks that key.
	 */
	@SerializedName("id")
	private String id;
	@SerializedName("operatercode")
	private String operatercode;
	@SerializedName("operatername")
	private String operatername;
	@SerializedName("operatetime")
	private String operatetime;
	@SerializedName("px")
	private String px;
	@SerializedName("sfsztt")
	private String sfsztt;
	@SerializedName("sfyx")
	private String sfyx;
	@SerializedName("spid")
	private String spid;
	@SerializedName("tmid")
	private String tmid;
	@SerializedName("ttwz")
	private String ttwz;
	/**
	 * Setters store the value as given with no check, so a caller can overwrite what Gson parsed.
	 */
	@SerializedName("versions")
	private String versions;

	public void set_creatercode(String creatercode) {
		this.creatercode = creatercode;
	}

	public String get_creatercode() {
		return this.creatercode;
	}

	public void set_creatername(String creatername) {
		this.creatername = creatername;
	}

	public String get_creatername() {
		return this.creatername;
	}

	public void set_creatertime(String creatertime) {
		this.creatertime = creatertime;
	}

	public String get_creatertime() {
		return this.creatertime;
	}

	public void set_delflag(String delflag) {
		this.delflag = delflag;
	}

	public String get_delflag() {
		return this.delflag;
	}

	public void set_id(String id) {
		this.id = id;
	}

	public String get_id() {
		return this.id;
	}

	public void set_operatercode(String operatercode) {
		this.operatercode = operatercode;
	}

	public String get_operatercode() {
		return this.operatercode;
	}

	public void set_operatername(String operatername) {
		this.operatername = operatername;
	}

	public String get_operatername() {
		return this.operatername;
	}

	public void set_operatetime(String operatetime) {
		this.operatetime = operatetime;
	}

	public String get_operatetime() {
		return this.operatetime;
	}

	public void set_px(String px) {
		this.px = px;
	}

	public String get_px() {
		return this.px;
	}

	public void set_sfsztt(String sfsztt) {
		this.sfsztt = sfsztt;
	}

	public String get_sfsztt() {
		return this.sfsztt;
	}

	public void set_sfyx(String sfyx) {
		this.sfyx = sfyx;
	}

	public String get_sfyx() {
		return this.sfyx;
	}

	public void set_spid(String spid) {
		this.spid = spid;
	}

	public String get_spid() {
		return this.spid;
	}

	public void set_tmid(String tmid) {
		this.tmid = tmid;
	}

	public String get_tmid() {
		return this.tmid;
	}

	public void set_ttwz(String ttwz) {
		this.ttwz = ttwz;
	}

	public String get_ttwz() {
		return this.ttwz;
	}

	public void set_versions(String versions) {
		this.versions = versions;
	}

	public String get_versions() {
		return this.versions;
	}
}
