/*
 * Joins one Flxx node under flxx with a flat list of Children_sub under children, both bound by
 * Gson. The children are not Fltree objects, so this type nests only one level.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Fltree implements Serializable{

/**

* 子节点

**/

	@SerializedName("children")
	private ArrayList<Children_sub> children;

/**

* 目录对象:与父类数据结构一致

**/

	@SerializedName("flxx")
	private Flxx flxx;



/**

* set

**/
	public	void	set_children(ArrayList<Children_sub> children){
		// Stores the list reference as given, so later changes to that list show through
		// get_children.
		this.children	=	children;
	}

/**

* get

**/
	public	ArrayList<Children_sub>	get_children(){
		return	children;
	}



/**

* set

**/
	public	void	set_flxx(Flxx flxx){
		this.flxx	=	flxx;
	}

/**

* get

**/
	public	Flxx	get_flxx(){
		return	flxx;
	}


}
