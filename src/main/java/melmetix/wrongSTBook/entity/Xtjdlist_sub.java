/*
 * Pairs one xtjdid with its ordered ArrayList of Jdbzlist_sub steps. It is the element type of
 * Xtlist_sub's xtjdlist, so it links a sub-question to its steps.
 */
package melmetix.wrongSTBook.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtjdlist_sub implements Serializable{
	/** 小题解答id */
	@SerializedName("xtjdid")
	private String xtjdid;
	/** 步骤 */
	@SerializedName("jdbzlist")
	private ArrayList<Jdbzlist_sub> jdbzlist;
	
	public void set_jdbzlist(ArrayList<Jdbzlist_sub> jdbzlist){
		this.jdbzlist=jdbzlist;
	}
	public ArrayList<Jdbzlist_sub> get_jdbzlist(){
		return this.jdbzlist;
	}
	public void set_xtjdid(String xtjdid){
		this.xtjdid=xtjdid;
	}
	public String get_xtjdid(){
		return this.xtjdid;
	}
}
