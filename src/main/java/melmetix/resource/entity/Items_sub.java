/*
 * A plain key/value pair of Strings, read from the elements of the items array in
 * FacetResults_sub. Either field stays null if its key is missing.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Items_sub implements Serializable{

	@SerializedName("key")
	private String key;

	@SerializedName("value")
	private String value;

	public void set_key(String key){
		this.key = key;
	}

	public String get_key(){
		return key;
	}

	public void set_value(String value){
		this.value = value;
	}

	public String get_value(){
		return value;
	}
}
