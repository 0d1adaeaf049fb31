/*
 * Describes one attachment with seven String fields bound by Gson to their JSON keys, and the
 * set_/get_ pairs only assign and return. Size, order and type code are all text, so callers
 * convert them before comparing or computing.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fjlist_sub implements Serializable{

/**

* 路径码

**/

	@SerializedName("ljm")
	private String ljm;

/**

* 顺序

**/

	@SerializedName("sx")
	private String sx;

/**

* 文件大小

**/

	@SerializedName("wjdx")
	private String wjdx;

/**

* 文件格式

**/

	@SerializedName("wjgs")
	private String wjgs;

/**

* 展示长

**/

	@SerializedName("zsc")
	private String zsc;

/**

* 作业附件

**/

	@SerializedName("zyfj")
	private String zyfj;

/**

* 作业附件类型：1-领取任务 2-答案 3-解析

**/

	@SerializedName("zyfjlx")
	private String zyfjlx;



/**

* set

**/
	public	void	set_ljm(String	ljm){
		this.ljm	=	ljm;
	}

/**

* get

**/
	public	String	get_ljm(){
		return	ljm;
	}



/**

* set

**/
	public	void	set_sx(String	sx){
		// Order is a string, so sorting by it as text ranks "10" ahead of "9"; parse it to int for
		// numeric order.
		this.sx	=	sx;
	}

/**

* get

**/
	public	String	get_sx(){
		return	sx;
	}



/**

* set

**/
	public	void	set_wjdx(String	wjdx){
		// The size stays text, and no unit or format is enforced by this setter.
		this.wjdx	=	wjdx;
	}

/**

* get

**/
	public	String	get_wjdx(){
		return	wjdx;
	}



/**

* set

**/
	public	void	set_wjgs(String	wjgs){
		this.wjgs	=	wjgs;
	}

/**

* get

**/
	public	String	get_wjgs(){
		return	wjgs;
	}



/**

* set

**/
	public	void	set_zsc(String	zsc){
		this.zsc	=	zsc;
	}

/**

* get

**/
	public	String	get_zsc(){
		return	zsc;
	}



/**

* set

**/
	public	void	set_zyfj(String	zyfj){
		this.zyfj	=	zyfj;
	}

/**

* get

**/
	public	String	get_zyfj(){
		return	zyfj;
	}



/**

* set

**/
	public	void	set_zyfjlx(String	zyfjlx){
		// Any string is kept, and the three type codes from the field comment are not checked
		// here.
		this.zyfjlx	=	zyfjlx;
	}

/**

* get

**/
	public	String	get_zyfjlx(){
		return	zyfjlx;
	}


}
