/*
 * Maps a JSON object of eleven keys to String fields that Gson fills by reflection using each
 * @SerializedName value, with get_ and set_ pairs for access. It shares the keys splx, spmc, spsc,
 * sptp and zjjs with Xgspxx, so both types read those keys by the same names. Serializable lets
 * whole instances pass through Java serialization, as all fields are Strings.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zxspjbxx implements Serializable{

	/**
	 * Gson keeps a JSON number or boolean under any of these keys as its text, and leaves null for
	 * a key that is absent.
	 */
	@SerializedName("sfqy")
	private String sfqy;
	@SerializedName("spdx")
	private String spdx;
	@SerializedName("spfg")
	private String spfg;
	@SerializedName("splx")
	private String splx;
	@SerializedName("spmc")
	private String spmc;
	@SerializedName("spsc")
	private String spsc;
	@SerializedName("spsm")
	private String spsm;
	@SerializedName("sptp")
	private String sptp;
	@SerializedName("spwjid")
	private String spwjid;
	@SerializedName("zhzt")
	private String zhzt;
	@SerializedName("zjjs")
	private String zjjs;

	public void set_sfqy(String sfqy) {
		this.sfqy = sfqy;
	}

	public String get_sfqy() {
		return this.sfqy;
	}

	public void set_spdx(String spdx) {
		this.spdx = spdx;
	}

	public String get_spdx() {
		return this.spdx;
	}

	public void set_spfg(String spfg) {
		this.spfg = spfg;
	}

	public String get_spfg() {
		return this.spfg;
	}

	public void set_splx(String splx) {
		this.splx = splx;
	}

	public String get_splx() {
		return this.splx;
	}

	public void set_spsm(String spsm) {
		this.spsm = spsm;
	}

	public String get_spsm() {
		return this.spsm;
	}

	public void set_spmc(String spmc) {
		this.spmc = spmc;
	}

	public String get_spmc() {
		return this.spmc;
	}

	public void set_spsc(String spsc) {
		this.spsc = spsc;
	}

	public String get_spsc() {
		return this.spsc;
	}

	public void set_sptp(String sptp) {
		this.sptp = sptp;
	}

	public String get_sptp() {
		return this.sptp;
	}

	public void set_spwjid(String spwjid) {
		this.spwjid = spwjid;
	}

	public String get_spwjid() {
		return this.spwjid;
	}

	public void set_zhzt(String zhzt) {
		this.zhzt = zhzt;
	}

	public String get_zhzt() {
		return this.zhzt;
	}

	/**
	 * Each setter stores its argument unchanged, null included.
	 */
	public void set_zjjs(String zjjs) {
		this.zjjs = zjjs;
	}

	public String get_zjjs() {
		return this.zjjs;
	}
}
