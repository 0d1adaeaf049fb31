/*
 * Groups three Gson-bound strings, df, sfzq and stzydtxxid, with an ArrayList of Pyfjlist_sub file
 * entries under pyfjlist. Accessors only assign and return references.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Pyjglist_sub implements Serializable{

/**

* 得分

**/

	@SerializedName("df")
	private String df;

/**

* 批阅反馈列表

**/

	@SerializedName("pyfjlist")
	private ArrayList<Pyfjlist_sub> pyfjlist;

/**

* 是否追求 0：否，1 是；

**/

	@SerializedName("sfzq")
	private String sfzq;

/**

* 试卷答题信息ID

**/

	@SerializedName("stzydtxxid")
	private String stzydtxxid;



/**

* set

**/
	public	void	set_df(String	df){
		this.df	=	df;
	}

/**

* get

**/
	public	String	get_df(){
		return	df;
	}



/**

* set

**/
	public	void	set_sfzq(String	sfzq){
		this.sfzq	=	sfzq;
	}

/**

* get

**/
	public	String	get_sfzq(){
		return	sfzq;
	}



/**

* set

**/
	public	void	set_stzydtxxid(String	stzydtxxid){
		this.stzydtxxid	=	stzydtxxid;
	}

/**

* get

**/
	public	String	get_stzydtxxid(){
		return	stzydtxxid;
	}



/**

* set

**/
	public	void	set_pyfjlist(ArrayList<Pyfjlist_sub> pyfjlist){
		// Stores the caller's list reference, so the list and this object share later changes. The
		// getter returns null when pyfjlist was never set.
		this.pyfjlist	=	pyfjlist;
	}

/**

* get

**/
	public	ArrayList<Pyfjlist_sub>	get_pyfjlist(){
		return	pyfjlist;
	}


}
