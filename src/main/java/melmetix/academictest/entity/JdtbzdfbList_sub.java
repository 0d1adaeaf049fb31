/*
 * Gson target holding four String values. Under default Gson settings, fields left null are
 * dropped from the output when an instance is written back to JSON.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JdtbzdfbList_sub implements Serializable{

	@SerializedName("dxid")
	private String dxid;

	@SerializedName("df")
	private String df;

	@SerializedName("stzxlx")
	private String stzxlx;

	/**
	 * The key stid also appears in SaveDaList_sub and XtxxList_sub.
	 */
	@SerializedName("stid")
	private String stid;

	public void set_df(String df){
		this.df = df;
	}

	public String get_df(){
		return df;
	}

	public void set_dxid(String dxid){
		this.dxid = dxid;
	}

	public String get_dxid(){
		return dxid;
	}

	public void set_stzxlx(String stzxlx){
		this.stzxlx = stzxlx;
	}

	public String get_stzxlx(){
		return stzxlx;
	}

	public void set_stid(String stid){
		this.stid = stid;
	}

	public String get_stid(){
		return stid;
	}
}
