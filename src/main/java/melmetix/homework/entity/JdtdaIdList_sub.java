/*
 * Wraps a single wjid string, bound by Gson, as one entry of DtjgModel's jdtdaIdList.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JdtdaIdList_sub implements Serializable{

/**

* 答案文件id

**/

	@SerializedName("wjid")
	private String wjid;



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


}
