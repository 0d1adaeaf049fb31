/*
 * Carries one flat JSON record as twenty-one String fields, each bound to its key by Gson's
 * @SerializedName, with one set_/get_ pair per field that only stores or returns the value.
 * Nothing is validated, converted or derived, and every field starts as null, so a key absent from
 * the JSON leaves its getter returning null. Counts, flags, times and the version all stay text,
 * so callers parse them where numbers are needed.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization needs no extra code. A field of a
 * non-serializable type added here would make it throw NotSerializableException.
 */
public class BjxxList_sub implements Serializable {

/**

* 班级二维码

**/

	@SerializedName("bjewm")
	private String bjewm;

/**

* 班级码

**/

	@SerializedName("bjm")
	private String bjm;

/**

* 班级名称

**/

	@SerializedName("bjmc")
	private String bjmc;

/**

* 班级性质：教学班、行政班、临时班

**/

	@SerializedName("bjxz")
	private String bjxz;

/**

* 班级状态：有效、无效

**/

	@SerializedName("bjzt")
	private String bjzt;

/**

* creatercode

**/

	@SerializedName("creatercode")
	private String creatercode;

/**

* creatername

**/

	@SerializedName("creatername")
	private String creatername;

/**

* creatertime

**/

	@SerializedName("creatertime")
	private String creatertime;

/**

* delflag

**/

	@SerializedName("delflag")
	private String delflag;

/**

* id

**/

	@SerializedName("id")
	private String id;

/**

* lsid

**/

	@SerializedName("lsid")
	private String lsid;

/**

* 年级

**/

	@SerializedName("nj")
	private String nj;

/**

* operatercode

**/

	@SerializedName("operatercode")
	private String operatercode;

/**

* operatername

**/

	@SerializedName("operatername")
	private String operatername;

/**

* operatetime

**/

	@SerializedName("operatetime")
	private String operatetime;

/**

* 正确题数

**/

	@SerializedName("rightTotal")
	private String rightTotal;

/**

* 入学年份

**/

	@SerializedName("rxnf")
	private String rxnf;

/**

* 是否更新学校

**/

	@SerializedName("sfgsxx")
	private String sfgsxx;

/**

* 所属组织机构ID

**/

	@SerializedName("sszzjgid")
	private String sszzjgid;

/**

* 总题数

**/

	@SerializedName("total")
	private String total;

/**

* 版本号

**/

	@SerializedName("versions")
	private String versions;


	//set
	public	void	set_bjewm(String	bjewm){
		// Accessors use a set_/get_ prefix with an underscore, so tools that look for
		// setBjewm-style bean names will not match them. Gson reads and writes the fields
		// directly.
		this.bjewm	=	bjewm;
	}

	//get
	public	String	get_bjewm(){
		return	 bjewm;
	}
	//set
	public	void	set_bjm(String	bjm){
		this.bjm	=	bjm;
	}

	//get
	public	String	get_bjm(){
		return	 bjm;
	}
	//set
	public	void	set_bjmc(String	bjmc){
		this.bjmc	=	bjmc;
	}

	//get
	public	String	get_bjmc(){
		return	 bjmc;
	}
	//set
	public	void	set_bjxz(String	bjxz){
		this.bjxz	=	bjxz;
	}

	//get
	public	String	get_bjxz(){
		return	 bjxz;
	}
	//set
	public	void	set_bjzt(String	bjzt){
		this.bjzt	=	bjzt;
	}

	//get
	public	String	get_bjzt(){
		return	 bjzt;
	}
	//set
	public	void	set_creatercode(String	creatercode){
		this.creatercode	=	creatercode;
	}

	//get
	public	String	get_creatercode(){
		return	 creatercode;
	}
	//set
	public	void	set_creatername(String	creatername){
		this.creatername	=	creatername;
	}

	//get
	public	String	get_creatername(){
		return	 creatername;
	}
	//set
	public	void	set_creatertime(String	creatertime){
		// The time value is kept as raw text and no format is fixed here, so callers must parse it
		// themselves.
		this.creatertime	=	creatertime;
	}

	//get
	public	String	get_creatertime(){
		return	 creatertime;
	}
	//set
	public	void	set_delflag(String	delflag){
		// The flag stays a string, so compare it with equals rather than treating it as a boolean.
		this.delflag	=	delflag;
	}

	//get
	public	String	get_delflag(){
		return	 delflag;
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
	public	void	set_lsid(String	lsid){
		this.lsid	=	lsid;
	}

	//get
	public	String	get_lsid(){
		return	 lsid;
	}
	//set
	public	void	set_nj(String	nj){
		this.nj	=	nj;
	}

	//get
	public	String	get_nj(){
		return	 nj;
	}
	//set
	public	void	set_operatercode(String	operatercode){
		this.operatercode	=	operatercode;
	}

	//get
	public	String	get_operatercode(){
		return	 operatercode;
	}
	//set
	public	void	set_operatername(String	operatername){
		this.operatername	=	operatername;
	}

	//get
	public	String	get_operatername(){
		return	 operatername;
	}
	//set
	public	void	set_operatetime(String	operatetime){
		this.operatetime	=	operatetime;
	}

	//get
	public	String	get_operatetime(){
		return	 operatetime;
	}
	//set
	public	void	set_rxnf(String	rxnf){
		this.rxnf	=	rxnf;
	}

	//get
	public	String	get_rxnf(){
		return	 rxnf;
	}
	//set
	public	void	set_sfgsxx(String	sfgsxx){
		this.sfgsxx	=	sfgsxx;
	}

	//get
	public	String	get_sfgsxx(){
		return	 sfgsxx;
	}
	//set
	public	void	set_sszzjgid(String	sszzjgid){
		this.sszzjgid	=	sszzjgid;
	}

	//get
	public	String	get_sszzjgid(){
		return	 sszzjgid;
	}

	//set
	public	void	set_versions(String	versions){
		// Version text compares lexically, so "10".compareTo("9") is negative; parse the values
		// before ordering versions.
		this.versions	=	versions;
	}

	//get
	public	String	get_versions(){
		return	 versions;
	}

	//set
	public	void	set_total(String	total){
		// total and rightTotal are both strings. With "20" and "15", a caller parses each, and 15
		// / 20 in int arithmetic gives 0, so divide as double to get 0.75. Integer.parseInt throws
		// NumberFormatException on null or non-numeric text.
		this.total	=	total;
	}

	//get
	public	String	get_total(){
		return	 total;
	}

	//set
	public	void	set_rightTotal(String	rightTotal){
		// Nothing here keeps rightTotal at or below total; the two are set independently.
		this.rightTotal	=	rightTotal;
	}

	//get
	public	String	get_rightTotal(){
		return	 rightTotal;
	}
}
