/*
 * Holds two String values bound to the JSON keys da and sfzq, each read and written through a
 * plain get_/set_ pair with no checks.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public  class Dtxx implements Serializable {
		@com.google.gson.annotations.SerializedName("da")
		private String da;

		public void set_da(String da) {
			this.da = da;
		}

		public String get_da() {
			return da;
		}

		@com.google.gson.annotations.SerializedName("sfzq")
		private String sfzq;

		public void set_sfzq(String sfzq) {
			this.sfzq = sfzq;
		}

		public String get_sfzq() {
			return sfzq;
		}

}
