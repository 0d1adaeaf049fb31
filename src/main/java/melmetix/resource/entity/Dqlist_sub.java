/*
 * Gson binds the JSON keys dqbh and dqmc to these String fields, and a key missing from the input
 * leaves its field null.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dqlist_sub implements Serializable{

	@SerializedName("dqbh")
	private String dqbh;

	@SerializedName("dqmc")
	private String dqmc;

	public void set_dqbh(String dqbh){
		this.dqbh = dqbh;
	}

	public String get_dqbh(){
		return dqbh;
	}

	public void set_dqmc(String dqmc){
		this.dqmc = dqmc;
	}

	public String get_dqmc(){
		return dqmc;
	}
}
