/*
 * Holds six String fields that Gson binds to the JSON keys bznr, bzzsd, bzzsdid, bzrzsp, bzfz and
 * bzid. It is the element type of the jdbzlist array in Xtjdlist_sub.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Jdbzlist_sub implements Serializable{

	@SerializedName("bznr")
	private String bznr;

	@SerializedName("bzzsd")
	private String bzzsd;

	@SerializedName("bzzsdid")
	private String bzzsdid;

	@SerializedName("bzrzsp")
	private String bzrzsp;

	@SerializedName("bzfz")
	private String bzfz;

	@SerializedName("bzid")
	private String bzid;

	public void set_bznr(String bznr){
		this.bznr = bznr;
	}

	public String get_bznr(){
		return bznr;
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

	public void set_bzrzsp(String bzrzsp){
		this.bzrzsp = bzrzsp;
	}

	public String get_bzrzsp(){
		return bzrzsp;
	}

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
}
