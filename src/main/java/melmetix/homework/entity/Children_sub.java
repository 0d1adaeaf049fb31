/*
 * Carries one entry of Fltree's children list as five String fields bound to JSON keys by Gson,
 * with set_/get_ pairs that only store and return them. No field here points to further children.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Children_sub implements Serializable{

/**

* 父级目录编号

**/

	@SerializedName("fjdbh")
	private String fjdbh;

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

* 知识点名称

**/

	@SerializedName("zjmlmc")
	private String zjmlmc;

/**

* 排序

**/

	@SerializedName("zjmlpx")
	private String zjmlpx;


	//set
	public	void	set_fjdbh(String	fjdbh){
		this.fjdbh	=	fjdbh;
	}

	//get
	public	String	get_fjdbh(){
		return	 fjdbh;
	}
	//set
	public	void	set_id(String	id){
		this.id	=	id;
	}

	//get
	public	String	get_id(){
		return	 id;
	}
	//set
	public	void	set_jdmc(String	jdmc){
		this.jdmc	=	jdmc;
	}

	//get
	public	String	get_jdmc(){
		return	 jdmc;
	}
	//set
	public	void	set_zjmlmc(String	zjmlmc){
		this.zjmlmc	=	zjmlmc;
	}

	//get
	public	String	get_zjmlmc(){
		return	 zjmlmc;
	}
	//set
	public	void	set_zjmlpx(String	zjmlpx){
		// The sort value is text, so ordering entries by it directly puts "10" before "2"; parse
		// it to a number first.
		this.zjmlpx	=	zjmlpx;
	}

	//get
	public	String	get_zjmlpx(){
		return	 zjmlpx;
	}
}
