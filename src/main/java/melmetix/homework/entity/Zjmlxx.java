/*
 * Gson-mapped record of eight text values, each bound to its JSON key by @SerializedName and
 * exposed by a set_/get_ pair that writes or reads the field with no checks.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zjmlxx implements Serializable {
	
	/**
	 * The JSON key and the Java field share a name here, but Gson matches on the annotation, so
	 * renaming the field leaves the wire format as it is.
	 */
	@SerializedName("cb")
	private String cb;
	
	public void set_cb(String _cb){
		cb = _cb;
	}
	public String get_cb(){
		return cb;
	}
	
	
	@SerializedName("jid")
	private String jid;
	
	public void set_jid(String _jid){
		jid = _jid;
	}
	public String get_jid(){
		return jid;
	}
	
	
	@SerializedName("jmc")
	private String jmc;
	
	public void set_jmc(String _jmc){
		jmc = _jmc;
	}
	public String get_jmc(){
		return jmc;
	}
	
	
	@SerializedName("ksid")
	private String ksid;
	
	public void set_ksid(String _ksid){
		ksid = _ksid;
	}
	public String get_ksid(){
		return ksid;
	}
	
	
	@SerializedName("ksmc")
	private String ksmc;
	
	public void set_ksmc(String _ksmc){
		ksmc = _ksmc;
	}
	public String get_ksmc(){
		return ksmc;
	}
	
	
	@SerializedName("nj")
	private String nj;
	
	public void set_nj(String _nj){
		nj = _nj;
	}
	public String get_nj(){
		return nj;
	}
	
	
	@SerializedName("zid")
	private String zid;
	
	public void set_zid(String _zid){
		zid = _zid;
	}
	public String get_zid(){
		return zid;
	}
	
	
	@SerializedName("zmc")
	private String zmc;
	
	public void set_zmc(String _zmc){
		zmc = _zmc;
	}
	public String get_zmc(){
		return zmc;
	}
	
	
	
}
