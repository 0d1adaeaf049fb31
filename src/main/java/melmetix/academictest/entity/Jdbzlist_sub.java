/*
 * Flat Gson target of six String fields. Instances are held in the jdbzlist array of Xtjdlist_sub,
 * so one Xtjdlist_sub holds zero or more of these.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Jdbzlist_sub implements Serializable{

	@SerializedName("bzfz")
	private String bzfz;

	@SerializedName("bzzsd")
	private String bzzsd;

	/**
	 * Uses the same JSON key, bzid, as Dflist_sub. Nothing here checks that the value is present,
	 * unique or non-empty.
	 */
	@SerializedName("bzid")
	private String bzid;

	@SerializedName("bznr")
	private String bznr;

	@SerializedName("bzzsdid")
	private String bzzsdid;

	@SerializedName("bzrzsp")
	private String bzrzsp;

	public void set_bzfz(String bzfz){
		this.bzfz = bzfz;
	}

	public String get_bzfz(){
		return bzfz;
	}

	public void set_bzid(String bzid){
		this.bzid = bzid;
	}

	public String get_bzid(){
		return bzid;
	}

	public void set_bznr(String bznr){
		this.bznr = bznr;
	}

	public String get_bznr(){
		return bznr;
	}

	public void set_bzrzsp(String bzrzsp){
		this.bzrzsp = bzrzsp;
	}

	public String get_bzrzsp(){
		return bzrzsp;
	}

	public void set_bzzsd(String bzzsd){
		this.bzzsd = bzzsd;
	}

	public String get_bzzsd(){
		return bzzsd;
	}

	public void set_bzzsdid(String bzzsdid){
		this.bzzsdid = bzzsdid;
	}

	public String get_bzzsdid(){
		return bzzsdid;
	}
}
