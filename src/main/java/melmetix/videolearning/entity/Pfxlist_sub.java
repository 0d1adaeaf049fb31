/*
 * Holds one code/value pair of Strings under the JSON keys code and value, with plain accessors
 * that neither check nor convert.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class Pfxlist_sub implements Serializable {
		@com.google.gson.annotations.SerializedName("code")
		private String code;

		public void set_code(String code) {
			this.code = code;
		}

		public String get_code() {
			return code;
		}

		@com.google.gson.annotations.SerializedName("value")
		private String value;

		public void set_value(String value) {
			this.value = value;
		}

		public String get_value() {
			return value;
		}

}
