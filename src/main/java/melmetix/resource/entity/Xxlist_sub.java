/*
 * Element of the xxlist array in Stlist_sub, with three String fields bound to the JSON keys xxxh,
 * xxnr and xxjx. Gson sets them through the fields, not through the setters.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xxlist_sub implements Serializable{

	@SerializedName("xxxh")
	private String xxxh;

	@SerializedName("xxnr")
	private String xxnr;

	@SerializedName("xxjx")
	private String xxjx;

	public void set_xxxh(String xxxh){
		this.xxxh = xxxh;
	}

	public String get_xxxh(){
		return xxxh;
	}

	public void set_xxnr(String xxnr){
		this.xxnr = xxnr;
	}

	public String get_xxnr(){
		return xxnr;
	}

	public void set_xxjx(String xxjx){
		this.xxjx = xxjx;
	}

	public String get_xxjx(){
		return xxjx;
	}
}
