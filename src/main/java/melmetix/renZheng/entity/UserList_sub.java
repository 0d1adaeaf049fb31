/*
 * Carries ten String values mapped to JSON by Gson through @SerializedName keys equal to the field
 * names, with accessors that only store and return fields. Because every value is a String, a JSON
 * number such as 3 under status arrives as the text "3", and a missing key leaves the field null.
 */
package melmetix.renZheng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding a field or
 * non-private method changes it, and earlier serialized instances no longer read back.
 */
public class UserList_sub implements Serializable {
	
	@SerializedName("area")
	private String area;
	
	@SerializedName("city")
	private String city;
	
	@SerializedName("createtime")
	private String createtime;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("phonenum")
	private String phonenum;
	
	@SerializedName("picture")
	private String picture;
	
	@SerializedName("province")
	private String province;
	
	@SerializedName("school")
	private String school;
	
	@SerializedName("status")
	private String status;
	
	@SerializedName("username")
	private String username;

	public void set_area(String area){
		this.area = area;
	}

	public String get_area(){
		return area;
	}

	public void set_city(String city){
		this.city = city;
	}

	public String get_city(){
		return city;
	}

	/**
	 * Kept as raw text; no date parsing happens here.
	 */
	public void set_createtime(String createtime){
		this.createtime = createtime;
	}

	public String get_createtime(){
		return createtime;
	}

	public void set_id(String id){
		this.id = id;
	}

	public String get_id(){
		return id;
	}

	public void set_picture(String picture){
		this.picture = picture;
	}

	public String get_picture(){
		return picture;
	}

	public void set_province(String province){
		this.province = province;
	}

	public String get_province(){
		return province;
	}

	public void set_school(String school){
		this.school = school;
	}

	public String get_school(){
		return school;
	}

	public void set_status(String status){
		this.status = status;
	}

	public String get_status(){
		return status;
	}

	public void set_phonenum(String phonenum){
		this.phonenum = phonenum;
	}

	public String get_phonenum(){
		return phonenum;
	}

	public void set_username(String username){
		this.username = username;
	}

	public String get_username(){
		return username;
	}
}
