/*
 * Has the same two JSON keys as Dqlist_sub, dqbh and dqmc, but is a separate type, so a list of
 * one type can't hold objects of the other.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Qtdqlist_sub implements Serializable{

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
