/*
 * Describes one file entry of DtjgModel's jdtpyxxList with six Gson-bound String fields whose
 * accessors only store and return them. The keys match Jdtpyfjlist_sub one for one.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JdtpyxxList_sub implements Serializable{

/**

* 时长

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

* 文件ID

**/

	@SerializedName("wjid")
	private String wjid;

/**

* 文件类型

**/

	@SerializedName("wjlx")
	private String wjlx;

/**

* 展示长 显示时长

**/

	@SerializedName("zsc")
	private String zsc;



/**

* set

**/
	public	void	set_sx(String	sx){
		// The duration is text with no unit fixed by the code, so a caller formatting it must
		// parse it first.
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
	public	void	set_wjid(String	wjid){
		this.wjid	=	wjid;
	}

/**

* get

**/
	public	String	get_wjid(){
		return	wjid;
	}



/**

* set

**/
	public	void	set_wjlx(String	wjlx){
		this.wjlx	=	wjlx;
	}

/**

* get

**/
	public	String	get_wjlx(){
		return	wjlx;
	}



/**

* set

**/
	public	void	set_zsc(String	zsc){
		// Kept apart from sx, and nothing here derives one from the other.
		this.zsc	=	zsc;
	}

/**

* get

**/
	public	String	get_zsc(){
		return	zsc;
	}


}
