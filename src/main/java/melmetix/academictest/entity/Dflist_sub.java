/*
 * Carries a single String that Gson reads from the JSON key bzid; if the key is missing, the field
 * stays null.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dflist_sub implements Serializable{

	@SerializedName("bzid")
	private String bzid;

	public void set_bzid(String bzid){
		this.bzid = bzid;
	}

	public String get_bzid(){
		return bzid;
	}
}
