/*
 * Holds one item of Sppjlist_sub's sppjfzlist, made of two Strings under the JSON keys pfx and
 * pjfz and read and written through plain accessors.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class Sppjfzlist_sub implements Serializable {
		@com.google.gson.annotations.SerializedName("pfx")
		private String pfx;

		public void set_pfx(String pfx) {
			this.pfx = pfx;
		}

		public String get_pfx() {
			return pfx;
		}

		@com.google.gson.annotations.SerializedName("pjfz")
		private String pjfz;

		public void set_pjfz(String pjfz) {
			this.pjfz = pjfz;
		}

		public String get_pjfz() {
			return pjfz;
		}

}
