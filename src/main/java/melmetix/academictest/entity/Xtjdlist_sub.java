/*
 * Pairs one String (xtjdid) with a list of Jdbzlist_sub entries. Gson fills both, leaving the list
 * null if the jdbzlist key is missing and empty if its array is empty.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtjdlist_sub implements Serializable{

	@SerializedName("xtjdid")
	private String xtjdid;

	@SerializedName("jdbzlist")
	private ArrayList<Jdbzlist_sub> jdbzlist;

	public void set_jdbzlist(ArrayList<Jdbzlist_sub> jdbzlist){
		this.jdbzlist = jdbzlist;
	}

	public ArrayList<Jdbzlist_sub> get_jdbzlist(){
		return jdbzlist;
	}

	public void set_xtjdid(String xtjdid){
		this.xtjdid = xtjdid;
	}

	public String get_xtjdid(){
		return xtjdid;
	}
}
