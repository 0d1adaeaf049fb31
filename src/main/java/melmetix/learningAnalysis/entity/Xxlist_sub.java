/*
 * Maps one element of Stxxlist_sub's xxlist array as three strings under the keys xxnr, xxjx and
 * xxxh. The annotations pin those keys, so renaming a field does not change the JSON it reads or
 * writes.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xxlist_sub implements Serializable {
	@SerializedName("xxnr")
	private String xxnr;
	@SerializedName("xxjx")
	private String xxjx;
	@SerializedName("xxxh")
	private String xxxh;
	public void set_xxnr(String xxnr){
		this.xxnr = xxnr;
	}
	public String get_xxnr() {
		return  xxnr;
	}
	public void set_xxjx(String xxjx){
		this.xxjx = xxjx;
	}
	public String get_xxjx() {
		return  xxjx;
	}
	public void set_xxxh(String xxxh){
		this.xxxh = xxxh;
	}
	public String get_xxxh() {
		return  xxxh;
	}
}
