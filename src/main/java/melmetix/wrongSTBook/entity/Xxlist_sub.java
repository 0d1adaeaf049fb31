/*
 * Holds one entry of Stlist_sub's xxlist as three String fields, which Gson fills from JSON by
 * their @SerializedName keys.
 */
package melmetix.wrongSTBook.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * xxxh is text, so sorting options by it puts "10" before "9" once there are ten or more; parse it
 * first when a numeric order is wanted.
 */
public class Xxlist_sub implements Serializable{
	/** 选项内容 */
	@SerializedName("xxnr")
	private String xxnr;
	/** 选项解析 */
	@SerializedName("xxjx")
	private String xxjx;
	/** 选项序号 */
	@SerializedName("xxxh")
	private String xxxh;
	
	public void set_xxjx(String xxjx){
		this.xxjx=xxjx;
	}
	public String get_xxjx(){
		return this.xxjx;
	}
	public void set_xxnr(String xxnr){
		this.xxnr=xxnr;
	}
	public String get_xxnr(){
		return this.xxnr;
	}
	public void set_xxxh(String xxxh){
		this.xxxh=xxxh;
	}
	public String get_xxxh(){
		return this.xxxh;
	}
}
