/*
 * Maps one JSON object of seven text values onto fields through @SerializedName; the accessors
 * only store and return them, with no parsing or checks.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XztModelList_sub implements Serializable {
	
	@SerializedName("dawk")
	private String dawk;
	
	public void set_dawk(String _dawk){
		dawk = _dawk;
	}
	public String get_dawk(){
		return dawk;
	}
	
	
	@SerializedName("fz")
	private String fz;
	
	public void set_fz(String _fz){
		fz = _fz;
	}
	public String get_fz(){
		return fz;
	}
	
	
	@SerializedName("df")
	private String df;
	
	public void set_df(String _df){
		df = _df;
	}
	public String get_df(){
		return df;
	}
	
	/**
	 * Like every field here, px is held as a String, so a caller that needs a number must parse it
	 * and allow for null when the key is absent.
	 */
	@SerializedName("px")
	private String px;
	
	public void set_px(String _px){
		px = _px;
	}
	public String get_px(){
		return px;
	}
	
	@SerializedName("sfzq")
	private String sfzq;
	
	public void set_sfzq(String _sfzq){
		sfzq = _sfzq;
	}
	public String get_sfzq(){
		return sfzq;
	}
	
	@SerializedName("stid")
	private String stid;
	
	public void set_stid(String _stid){
		stid = _stid;
	}
	public String get_stid(){
		return stid;
	}
	
	@SerializedName("zt")
	private String zt;
	
	public void set_zt(String _zt){
		zt = _zt;
	}
	public String get_zt(){
		return zt;
	}
	
	
	
}
