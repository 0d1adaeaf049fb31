/*
 * Holds one file entry of Pyjglist_sub's pyfjlist as seven Gson-bound String fields: the six file
 * keys shared with Jdtpyfjlist_sub, plus id. Accessors only store and return, and sx's accessor
 * pair sits last in the class, out of field order.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pyfjlist_sub implements Serializable{

/**

* id:主键 新建不需要 修改的时候需要

**/

	@SerializedName("id")
	private String id;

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

* 文件id

**/

	@SerializedName("wjid")
	private String wjid;

/**

* 文件类型 1 	图片
2:音频 
3:视频 
4:文档

**/

	@SerializedName("wjlx")
	private String wjlx;

/**

* 展示长度

**/

	@SerializedName("zsc")
	private String zsc;



/**

* set

**/
	public	void	set_id(String	id){
		// Nothing here fills id; it stays null until the caller sets it or the JSON carries an id
		// key.
		this.id	=	id;
	}

/**

* get

**/
	public	String	get_id(){
		return	id;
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
		// The type code stays a string, so checks should use equals("1") and the like, not number
		// comparisons.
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
	public	void	set_sx(String	sx){
		this.sx	=	sx;
	}

/**

* get

**/
	public	String	get_sx(){
		return	sx;
	}


}
