/*
 * Three String fields filled by Gson from the JSON keys xxjx, xxnr and xxxh, with get_ and set_
 * accessors; any key missing from the JSON leaves its field null.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xxlist_sub implements Serializable{

	@SerializedName("xxjx")
	private String xxjx;
	@SerializedName("xxnr")
	private String xxnr;
	@SerializedName("xxxh")
	private String xxxh;

	public void set_xxjx(String xxjx) {
		this.xxjx = xxjx;
	}

	public String get_xxjx() {
		return this.xxjx;
	}

	public void set_xxnr(String xxnr) {
		this.xxnr = xxnr;
	}

	public String get_xxnr() {
		return this.xxnr;
	}

	public void set_xxxh(String xxxh) {
		this.xxxh = xxxh;
	}

	public String get_xxxh() {
		return this.xxxh;
	}
}
