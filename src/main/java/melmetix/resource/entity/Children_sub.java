/*
 * Holds one JSON object with the keys id and lmmc as Strings. Gson fills the fields directly by
 * reflection, so the setters and getters are only for callers.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Children_sub implements Serializable{

	@SerializedName("id")
	private String id;

	@SerializedName("lmmc")
	private String lmmc;

	public void set_id(String id){
		this.id = id;
	}

	public String get_id(){
		return id;
	}

	public void set_lmmc(String lmmc){
		this.lmmc = lmmc;
	}

	public String get_lmmc(){
		return lmmc;
	}
}
