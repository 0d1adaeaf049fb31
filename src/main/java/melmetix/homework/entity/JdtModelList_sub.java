/*
 * Carries seven Gson-bound String fields, including the score pair df and fz and the status code
 * zt. Accessors only assign and return, so each value stays text exactly as received.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JdtModelList_sub implements Serializable{

/**

* 答案文件id

**/

	@SerializedName("dawk")
	private String dawk;

/**

* 得分

**/

	@SerializedName("df")
	private String df;

/**

* 分值

**/

	@SerializedName("fz")
	private String fz;

/**

* 批阅方式 默认2 自动 1 手动

**/

	@SerializedName("px")
	private String px;

/**

* 是否追求:0否，1：是

**/

	@SerializedName("sfzq")
	private String sfzq;

/**

* 试题id

**/

	@SerializedName("stid")
	private String stid;

/**

* 总状态:0:对错，1：部分对，2：未答 

**/

	@SerializedName("zt")
	private String zt;



/**

* set

**/
	public	void	set_dawk(String	dawk){
		this.dawk	=	dawk;
	}

/**

* get

**/
	public	String	get_dawk(){
		return	dawk;
	}



/**

* set

**/
	public	void	set_fz(String	fz){
		// fz and df are separate strings, and nothing keeps df within fz. With df "3" and fz "5",
		// a caller parses both and divides as double to get 0.6, since 3 / 5 in int arithmetic
		// gives 0.
		this.fz	=	fz;
	}

/**

* get

**/
	public	String	get_fz(){
		return	fz;
	}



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
	public	void	set_px(String	px){
		this.px	=	px;
	}

/**

* get

**/
	public	String	get_px(){
		return	px;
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
	public	void	set_stid(String	stid){
		this.stid	=	stid;
	}

/**

* get

**/
	public	String	get_stid(){
		return	stid;
	}



/**

* set

**/
	public	void	set_zt(String	zt){
		// Status arrives as a code string, so compare it with equals; == on strings tests
		// identity.
		this.zt	=	zt;
	}

/**

* get

**/
	public	String	get_zt(){
		return	zt;
	}


}
