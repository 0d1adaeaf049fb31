/*
 * Holds three Strings for each element of the xxlist array in Stlist_sub. This class treats all
 * three as plain text and neither checks nor trims them.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xxlist_sub implements Serializable{

	@SerializedName("xxjx")
	private String xxjx;

	@SerializedName("xxnr")
	private String xxnr;

	@SerializedName("xxxh")
	private String xxxh;

	public void set_xxjx(String xxjx){
		this.xxjx = xxjx;
	}

	public String get_xxjx(){
		return xxjx;
	}

	public void set_xxnr(String xxnr){
		this.xxnr = xxnr;
	}

	public String get_xxnr(){
		return xxnr;
	}

	public void set_xxxh(String xxxh){
		this.xxxh = xxxh;
	}

	public String get_xxxh(){
		return xxxh;
	}
}
