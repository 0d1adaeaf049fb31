/*
 * Five String fields that Gson reads for each element of the xtxxList array in DtxxList_sub.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XtxxList_sub implements Serializable{

	@SerializedName("stzt")
	private String stzt;

	@SerializedName("jdtzt")
	private String jdtzt;

	@SerializedName("xtdf")
	private String xtdf;

	@SerializedName("stid")
	private String stid;

	/**
	 * px here and px in Stlist_sub are separate fields of unrelated classes; Gson fills each only
	 * from the object it is parsing.
	 */
	@SerializedName("px")
	private String px;

	public void set_stid(String stid){
		this.stid = stid;
	}

	public String get_stid(){
		return stid;
	}

	public void set_px(String px){
		this.px = px;
	}

	public String get_px(){
		return px;
	}

	public void set_jdtzt(String jdtzt){
		this.jdtzt = jdtzt;
	}

	public String get_jdtzt(){
		return jdtzt;
	}

	public void set_xtdf(String xtdf){
		this.xtdf = xtdf;
	}

	public String get_xtdf(){
		return xtdf;
	}

	public void set_stzt(String stzt){
		this.stzt = stzt;
	}

	public String get_stzt(){
		return stzt;
	}
}
