/*
 * Holds three String values under the JSON keys id, wjmc and wjid, each stored and returned
 * unchanged by its get_/set_ pair. When Gson parses a response, a field whose key is absent stays
 * null.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class Spfzzlxx_sub implements Serializable {
		@com.google.gson.annotations.SerializedName("id")
		private String id;

		public void set_id(String id) {
			this.id = id;
		}

		public String get_id() {
			return id;
		}

		@com.google.gson.annotations.SerializedName("wjmc")
		private String wjmc;

		public void set_wjmc(String wjmc) {
			this.wjmc = wjmc;
		}

		public String get_wjmc() {
			return wjmc;
		}

		@com.google.gson.annotations.SerializedName("wjid")
		private String wjid;

		public void set_wjid(String wjid) {
			this.wjid = wjid;
		}

		public String get_wjid() {
			return wjid;
		}

}
