/*
 * Holds a pair of String values under the JSON keys gkfwid and gkfwmc, with accessors that store
 * and return them unchanged.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class Gkfw_sub implements Serializable {
		@com.google.gson.annotations.SerializedName("gkfwid")
		private String gkfwid;

		public void set_gkfwid(String gkfwid) {
			this.gkfwid = gkfwid;
		}

		public String get_gkfwid() {
			return gkfwid;
		}

		@com.google.gson.annotations.SerializedName("gkfwmc")
		private String gkfwmc;

		public void set_gkfwmc(String gkfwmc) {
			this.gkfwmc = gkfwmc;
		}

		public String get_gkfwmc() {
			return gkfwmc;
		}

	}
