/*
 * Maps one JSON object with eight keys onto String fields that Gson fills through their
 * @SerializedName values, exposed by get_ and set_ pairs. Five keys, splx, spmc, spsc, sptp and
 * zjjs, also appear in Zxspjbxx, so the same JSON names land in both types.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xgspxx implements Serializable{

	/**
	 * Values stay text even when the JSON carries a number, so numeric use needs parsing, and a
	 * missing key leaves null.
	 */
	@SerializedName("lspjrs")
	private String lspjrs;
	@SerializedName("lszhdf")
	private String lszhdf;
	@SerializedName("spid")
	private String spid;
	@SerializedName("splx")
	private String splx;
	@SerializedName("spmc")
	private String spmc;
	@SerializedName("spsc")
	private String spsc;
	@SerializedName("sptp")
	private String sptp;
	@SerializedName("zjjs")
	private String zjjs;

	public void set_lspjrs(String lspjrs) {
		this.lspjrs = lspjrs;
	}

	public String get_lspjrs() {
		return this.lspjrs;
	}

	public void set_lszhdf(String lszhdf) {
		this.lszhdf = lszhdf;
	}

	public String get_lszhdf() {
		return this.lszhdf;
	}

	public void set_spid(String spid) {
		this.spid = spid;
	}

	public String get_spid() {
		return this.spid;
	}

	public void set_splx(String splx) {
		this.splx = splx;
	}

	public String get_splx() {
		return this.splx;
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

	public void set_zjjs(String zjjs) {
		this.zjjs = zjjs;
	}

	public String get_zjjs() {
		return this.zjjs;
	}
}
