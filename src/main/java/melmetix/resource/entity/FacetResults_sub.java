/*
 * Models a JSON object with a key, a value and an items array. Gson turns each element of that
 * array into an Items_sub, using the generic type of the list field.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FacetResults_sub implements Serializable{

	@SerializedName("items")
	private ArrayList<Items_sub> items;

	@SerializedName("key")
	private String key;

	@SerializedName("value")
	private String value;

	/**
	 * The setter keeps the caller's list itself and the getter returns that same list, so edits
	 * made through either reference change this object.
	 */
	public void set_items(ArrayList<Items_sub> items){
		this.items = items;
	}

	public ArrayList<Items_sub> get_items(){
		return items;
	}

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
