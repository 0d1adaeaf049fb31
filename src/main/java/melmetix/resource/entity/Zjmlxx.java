/*
 * Holds a flat JSON record of eight String fields with no nested arrays. Gson creates it through
 * the implicit no-argument constructor, so every field starts null and only keys present in the
 * input get filled.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zjmlxx implements Serializable{

	@SerializedName("ksid")
	private String ksid;

	@SerializedName("jid")
	private String jid;

	@SerializedName("jmc")
	private String jmc;

	@SerializedName("ksmc")
	private String ksmc;

	/**
	 * nj and cb are also keys of Stlist_sub. The two classes share no code, so keep these fields
	 * in step by hand if they must match.
	 */
	@SerializedName("nj")
	private String nj;

	@SerializedName("cb")
	private String cb;

	@SerializedName("zmc")
	private String zmc;

	@SerializedName("zid")
	private String zid;

	public void set_ksid(String ksid){
		this.ksid = ksid;
	}

	public String get_ksid(){
		return ksid;
	}

	public void set_jid(String jid){
		this.jid = jid;
	}

	public String get_jid(){
		return jid;
	}

	public void set_jmc(String jmc){
		this.jmc = jmc;
	}

	public String get_jmc(){
		return jmc;
	}

	public void set_ksmc(String ksmc){
		this.ksmc = ksmc;
	}

	public String get_ksmc(){
		return ksmc;
	}

	public void set_nj(String nj){
		this.nj = nj;
	}

	public String get_nj(){
		return nj;
	}

	public void set_cb(String cb){
		this.cb = cb;
	}

	public String get_cb(){
		return cb;
	}

	public void set_zmc(String zmc){
		this.zmc = zmc;
	}

	public String get_zmc(){
		return zmc;
	}

	public void set_zid(String zid){
		this.zid = zid;
	}

	public String get_zid(){
		return zid;
	}
}
