/*
 * Holds an id string and a Gson-built list of Jdbzlist_sub, read from the JSON array under the key
 * jdbzlist.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtjdlist_sub implements Serializable{

	@SerializedName("xtjdid")
	private String xtjdid;
	/**
	 * Null when the key is absent; the getter hands back this same list, not a copy.
	 */
	@SerializedName("jdbzlist")
	private ArrayList<Jdbzlist_sub> jdbzlist;

	public void set_xtjdid(String xtjdid) {
		this.xtjdid = xtjdid;
	}

	public String get_xtjdid() {
		return this.xtjdid;
	}

	public void set_jdbzlist(ArrayList<Jdbzlist_sub> jdbzlist) {
		this.jdbzlist = jdbzlist;
	}

	public ArrayList<Jdbzlist_sub> get_jdbzlist() {
		return this.jdbzlist;
	}
}
