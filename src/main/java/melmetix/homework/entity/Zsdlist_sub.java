/*
 * Carries five text values read from JSON by Gson. Its zsdyid key has the same name as the
 * parameter CxXssjcjpm.InParam sends, though nothing here links the two and the class only stores
 * what it is given.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zsdlist_sub implements Serializable {
	
	@SerializedName("rzsp")
	private String rzsp;
	
	public void set_rzsp(String _rzsp){
		rzsp = _rzsp;
	}
	public String get_rzsp(){
		return rzsp;
	}
	
	
	@SerializedName("zjmlid")
	private String zjmlid;
	
	public void set_zjmlid(String _zjmlid){
		zjmlid = _zjmlid;
	}
	public String get_zjmlid(){
		return zjmlid;
	}
	
	
	@SerializedName("zsdid")
	private String zsdid;
	
	public void set_zsdid(String _zsdid){
		zsdid = _zsdid;
	}
	public String get_zsdid(){
		return zsdid;
	}
	
	
	@SerializedName("zsdmc")
	private String zsdmc;
	
	public void set_zsdmc(String _zsdmc){
		zsdmc = _zsdmc;
	}
	public String get_zsdmc(){
		return zsdmc;
	}
	
	
	@SerializedName("zsdyid")
	private String zsdyid;
	
	public void set_zsdyid(String _zsdyid){
		zsdyid = _zsdyid;
	}
	public String get_zsdyid(){
		return zsdyid;
	}
	
	
	
}
