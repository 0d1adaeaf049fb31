/*
 * Carries three strings that Gson reads from the keys per, sfmax and rs; Gson's String adapter
 * also accepts JSON numbers and stores their text, and an absent key leaves its field null.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tbdata_sub implements Serializable {
	@SerializedName("per")
	private String per;
	@SerializedName("sfmax")
	private String sfmax;
	@SerializedName("rs")
	private String rs;
	public void set_per(String per){
		this.per = per;
	}
	public String get_per() {
		return  per;
	}
	public void set_sfmax(String sfmax){
		this.sfmax = sfmax;
	}
	public String get_sfmax() {
		return  sfmax;
	}
	public void set_rs(String rs){
		this.rs = rs;
	}
	public String get_rs() {
		return  rs;
	}
}
