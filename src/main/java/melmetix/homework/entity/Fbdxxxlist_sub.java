/*
 * Pairs one bjid string with a list of id strings under fbdxidlist, both bound by Gson.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Fbdxxxlist_sub implements Serializable{

/**

* 标记班级id

**/

	@SerializedName("bjid")
	private String bjid;

/**

* 标记班级发布对象id

**/

	@SerializedName("fbdxidlist")
	private ArrayList<String> fbdxidlist;



/**

* set

**/
	public	void	set_bjid(String	bjid){
		this.bjid	=	bjid;
	}

/**

* get

**/
	public	String	get_bjid(){
		return	bjid;
	}



/**

* set

**/
	public	void	set_fbdxidlist(ArrayList<String> fbdxidlist){
		// The list reference is kept as passed, so edits to it after this call change what the
		// getter returns.
		this.fbdxidlist	=	fbdxidlist;
	}

/**

* get

**/
	public	ArrayList<String>	get_fbdxidlist(){
		return	fbdxidlist;
	}


}
