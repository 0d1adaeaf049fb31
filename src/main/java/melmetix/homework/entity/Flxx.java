/*
 * Holds a node's id and jdmc strings, bound by Gson. Fltree stores one of these under flxx, and
 * Children_sub uses the same two keys.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Flxx implements Serializable{

/**

* 目录ID

**/

	@SerializedName("id")
	private String id;

/**

* 目录名称

**/

	@SerializedName("jdmc")
	private String jdmc;



/**

* set

**/
	public	void	set_id(String	id){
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
	public	void	set_jdmc(String	jdmc){
		this.jdmc	=	jdmc;
	}

/**

* get

**/
	public	String	get_jdmc(){
		return	jdmc;
	}


}
