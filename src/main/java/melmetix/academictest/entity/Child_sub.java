/*
 * Holds one node of a tree read from JSON by Gson. Each String field takes the value under the key
 * named in its @SerializedName annotation, and child holds nested nodes of the same type, so one
 * parse fills the whole tree. Gson fills fields by reflection rather than through the set_/get_
 * accessors, so renaming a Java field changes nothing while changing an annotation string changes
 * the JSON key.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Child_sub implements Serializable{

	@SerializedName("ajid")
	private String ajid;

	@SerializedName("ajifzd")
	private String ajifzd;

	@SerializedName("ajbb")
	private String ajbb;

	@SerializedName("percentum")
	private String percentum;

	@SerializedName("zsdyid")
	private String zsdyid;

	@SerializedName("zsdymc")
	private String zsdymc;

	/**
	 * Only the input sets the nesting depth. A key absent from the JSON leaves this null rather
	 * than empty, so code walking the tree must check for both.
	 */
	@SerializedName("child")
	private ArrayList<Child_sub> child;

	@SerializedName("zjmlid")
	private String zjmlid;

	@SerializedName("zjmlmc")
	private String zjmlmc;

	public void set_ajid(String ajid){
		this.ajid = ajid;
	}

	public String get_ajid(){
		return ajid;
	}

	public void set_ajifzd(String ajifzd){
		this.ajifzd = ajifzd;
	}

	public String get_ajifzd(){
		return ajifzd;
	}

	public void set_ajbb(String ajbb){
		this.ajbb = ajbb;
	}

	public String get_ajbb(){
		return ajbb;
	}

	public void set_percentum(String percentum){
		this.percentum = percentum;
	}

	public String get_percentum(){
		return percentum;
	}

	public void set_zsdyid(String zsdyid){
		this.zsdyid = zsdyid;
	}

	public String get_zsdyid(){
		return zsdyid;
	}

	public void set_zsdymc(String zsdymc){
		this.zsdymc = zsdymc;
	}

	public String get_zsdymc(){
		return zsdymc;
	}

	public void set_child(ArrayList<Child_sub> child){
		this.child = child;
	}

	public ArrayList<Child_sub> get_child(){
		return child;
	}

	public void set_zjmlid(String zjmlid){
		this.zjmlid = zjmlid;
	}

	public String get_zjmlid(){
		return zjmlid;
	}

	public void set_zjmlmc(String zjmlmc){
		this.zjmlmc = zjmlmc;
	}

	public String get_zjmlmc(){
		return zjmlmc;
	}
}
