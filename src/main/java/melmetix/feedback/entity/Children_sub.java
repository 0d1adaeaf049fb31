/*
 * Holds one id and wtbt pair, read from or written to JSON under those key names; both are plain
 * Strings with no checks.
 */
package melmetix.feedback.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 问题标题列表
 */
public class Children_sub implements Serializable {
	@SerializedName("id")
	private String id;

	public void set_id(String id) {
		this.id = id;
	}

	public String get_id() {
		return id;
	}

	@SerializedName("wtbt")
	private String wtbt;

	public void set_wtbt(String wtbt) {
		this.wtbt = wtbt;
	}

	public String get_wtbt() {
		return wtbt;
	}

}
