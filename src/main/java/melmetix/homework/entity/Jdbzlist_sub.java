/*
 * Carries six String fields bound by Gson to the keys bzfz, bzid, bznr, bzrzsp, bzzsd and bzzsdid.
 * Every accessor only stores or returns its field, so nothing is validated or derived.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Jdbzlist_sub implements Serializable{

/**

* 标准分值

**/

	@SerializedName("bzfz")
	private String bzfz;

/**

* 标准id

**/

	@SerializedName("bzid")
	private String bzid;

/**

* 标准内容

**/

	@SerializedName("bznr")
	private String bznr;

/**

* 知识或素养

**/

	@SerializedName("bzrzsp")
	private String bzrzsp;

/**

* 知识点

**/

	@SerializedName("bzzsd")
	private String bzzsd;

/**

* 知识点id

**/

	@SerializedName("bzzsdid")
	private String bzzsdid;



/**

* set

**/
	public	void	set_bzfz(String	bzfz){
		// The value is text, so a value such as "2.5" needs Double.parseDouble; Integer.parseInt
		// throws NumberFormatException on a decimal point.
		this.bzfz	=	bzfz;
	}

/**

* get

**/
	public	String	get_bzfz(){
		return	bzfz;
	}



/**

* set

**/
	public	void	set_bzid(String	bzid){
		this.bzid	=	bzid;
	}

/**

* get

**/
	public	String	get_bzid(){
		return	bzid;
	}



/**

* set

**/
	public	void	set_bznr(String	bznr){
		this.bznr	=	bznr;
	}

/**

* get

**/
	public	String	get_bznr(){
		return	bznr;
	}



/**

* set

**/
	public	void	set_bzrzsp(String	bzrzsp){
		this.bzrzsp	=	bzrzsp;
	}

/**

* get

**/
	public	String	get_bzrzsp(){
		return	bzrzsp;
	}



/**

* set

**/
	public	void	set_bzzsd(String	bzzsd){
		this.bzzsd	=	bzzsd;
	}

/**

* get

**/
	public	String	get_bzzsd(){
		return	bzzsd;
	}



/**

* set

**/
	public	void	set_bzzsdid(String	bzzsdid){
		// Kept as text, and no link between bzzsdid and the bzzsd name beside it is checked.
		this.bzzsdid	=	bzzsdid;
	}

/**

* get

**/
	public	String	get_bzzsdid(){
		return	bzzsdid;
	}


}
