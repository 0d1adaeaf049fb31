/*
 * Holds one item of the dtlist that SaveVideoShowTaskAnswer.InParam sends, made of four String
 * values under the JSON keys dtjg, tx, tmid and ttid. Each value has a plain get_/set_ pair that
 * stores and returns it unchanged.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class Dtlist_sub implements Serializable {
	@com.google.gson.annotations.SerializedName("dtjg")
	private String dtjg;

	public void set_dtjg(String dtjg) {
		this.dtjg = dtjg;
	}

	public String get_dtjg() {
		return dtjg;
	}
	@com.google.gson.annotations.SerializedName("tx")
	private String tx;

	public void set_tx(String tx) {
		this.tx = tx;
	}

	public String get_tx() {
		return tx;
	}

	@com.google.gson.annotations.SerializedName("tmid")
	private String tmid;

	public void set_tmid(String tmid) {
		this.tmid = tmid;
	}

	public String get_tmid() {
		return tmid;
	}

	@com.google.gson.annotations.SerializedName("ttid")
	private String ttid;

	public void set_ttid(String ttid) {
		this.ttid = ttid;
	}

	public String get_ttid() {
		return ttid;
	}

}
