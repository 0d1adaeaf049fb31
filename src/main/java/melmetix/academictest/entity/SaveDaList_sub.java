/*
 * Three String fields that Gson reads from and writes to JSON through the keys da, stid and tx.
 * The setters accept any value, null included, without checks.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveDaList_sub implements Serializable{

	@SerializedName("da")
	private String da;

	@SerializedName("stid")
	private String stid;

	@SerializedName("tx")
	private String tx;

	public void set_da(String da){
		this.da = da;
	}

	public String get_da(){
		return da;
	}

	public void set_stid(String stid){
		this.stid = stid;
	}

	public String get_stid(){
		return stid;
	}

	public void set_tx(String tx){
		this.tx = tx;
	}

	public String get_tx(){
		return tx;
	}
}
