/*
 * Gson binding for a record of three text values, xxjx, xxnr and xxxh, each kept as a String under
 * its JSON key and left null when the key is missing.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xxlist_sub implements Serializable {
	
	@SerializedName("xxjx")
	private String xxjx;
	
	public void set_xxjx(String _xxjx){
		xxjx = _xxjx;
	}
	public String get_xxjx(){
		return xxjx;
	}
	
	
	@SerializedName("xxnr")
	private String xxnr;
	
	public void set_xxnr(String _xxnr){
		xxnr = _xxnr;
	}
	public String get_xxnr(){
		return xxnr;
	}
	
	
	@SerializedName("xxxh")
	private String xxxh;
	
	public void set_xxxh(String _xxxh){
		xxxh = _xxxh;
	}
	public String get_xxxh(){
		return xxxh;
	}
	
	
	
}
