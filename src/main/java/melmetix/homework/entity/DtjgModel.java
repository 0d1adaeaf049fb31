/*
 * Bundles eight Gson-bound fields: six Strings and two ArrayLists, one of JdtdaIdList_sub entries
 * and one of JdtpyxxList_sub entries. Accessors only store and return references, and nothing here
 * computes one field from another, so df and zt stay whatever the JSON or the caller set.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DtjgModel implements Serializable{

/**

* 答疑答案

**/

	@SerializedName("danr")
	private String danr;

/**

* 得分

**/

	@SerializedName("df")
	private String df;

/**

* 答案列表

**/

	@SerializedName("jdtdaIdList")
	private ArrayList<JdtdaIdList_sub> jdtdaIdList;

/**

* 批阅信息-题批阅结果
学生作业-显示老师点评

**/

	@SerializedName("jdtpyxxList")
	private ArrayList<JdtpyxxList_sub> jdtpyxxList;

/**

* 批阅方式 1 手动 2 自动

**/

	@SerializedName("pyfs")
	private String pyfs;

/**

* 是否追求 1 是；0 否

**/

	@SerializedName("sfzq")
	private String sfzq;

/**

* 试卷答题信息ID

**/

	@SerializedName("stzydtxxid")
	private String stzydtxxid;

/**

* 总状态:0:对错，1：部分对，2 未答 

**/

	@SerializedName("zt")
	private String zt;



/**

* set

**/
	public	void	set_danr(String	danr){
		this.danr	=	danr;
	}

/**

* get

**/
	public	String	get_danr(){
		return	danr;
	}



/**

* set

**/
	public	void	set_df(String	df){
		// The score is text, so parse it before any arithmetic, and expect null when the df key is
		// absent.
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
	public	void	set_zt(String	zt){
		this.zt	=	zt;
	}

/**

* get

**/
	public	String	get_zt(){
		return	zt;
	}



/**

* set

**/
	public	void	set_pyfs(String	pyfs){
		this.pyfs	=	pyfs;
	}

/**

* get

**/
	public	String	get_pyfs(){
		return	pyfs;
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
	public	void	set_jdtdaIdList(ArrayList<JdtdaIdList_sub> jdtdaIdList){
		// Keeps the caller's list itself, not a copy, so later adds or removes on that list show
		// through get_jdtdaIdList.
		this.jdtdaIdList	=	jdtdaIdList;
	}

/**

* get

**/
	public	ArrayList<JdtdaIdList_sub>	get_jdtdaIdList(){
		return	jdtdaIdList;
	}



/**

* set

**/
	public	void	set_jdtpyxxList(ArrayList<JdtpyxxList_sub> jdtpyxxList){
		this.jdtpyxxList	=	jdtpyxxList;
	}

/**

* get

**/
	public	ArrayList<JdtpyxxList_sub>	get_jdtpyxxList(){
		// Returns the live list, or null when the JSON lacked jdtpyxxList, so callers iterating it
		// should check for null first.
		return	jdtpyxxList;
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


}
