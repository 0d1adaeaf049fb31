/*
 * Holds one step record as six text fields that Gson maps to JSON keys. It is the element type of
 * Stlist_sub's jdbzlist and of each Xtjdlist_sub's list.
 */
package melmetix.wrongSTBook.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every value, even bzfz and bzrzsp, is a String. Read the flag with "true".equals(get_bzrzsp()),
 * and parse scores before adding them, since joining the texts "2" and "3" gives "23".
 */
public class Jdbzlist_sub implements Serializable{
	/** 步骤id */
	@SerializedName("bzid")
	private String bzid;
	/** 步骤内容 */
	@SerializedName("bznr")
	private String bznr;
	/** 对应的知识点id(多个以\",\"拼接，如：zsdid,zsdid) */
	@SerializedName("bzzsdid")
	private String bzzsdid;
	/** 步骤分值 */
	@SerializedName("bzfz")
	private String bzfz;
	/** 步骤所属知识点，id：zsdid,mc:zsdmc(多个以\",\"拼接) */
	@SerializedName("bzzsd")
	private String bzzsd;
	/** true:注释语/false:解答部分 */
	@SerializedName("bzrzsp")
	private String bzrzsp;
	
	public void set_bzfz(String bzfz){
		this.bzfz=bzfz;
	}
	public String get_bzfz(){
		return this.bzfz;
	}
	public void set_bzid(String bzid){
		this.bzid=bzid;
	}
	public String get_bzid(){
		return this.bzid;
	}
	public void set_bznr(String bznr){
		this.bznr=bznr;
	}
	public String get_bznr(){
		return this.bznr;
	}
	public void set_bzrzsp(String bzrzsp){
		this.bzrzsp=bzrzsp;
	}
	public String get_bzrzsp(){
		return this.bzrzsp;
	}
	public void set_bzzsd(String bzzsd){
		this.bzzsd=bzzsd;
	}
	public String get_bzzsd(){
		return this.bzzsd;
	}
	public void set_bzzsdid(String bzzsdid){
		this.bzzsdid=bzzsdid;
	}
	public String get_bzzsdid(){
		return this.bzzsdid;
	}
}
