/*
 * Holds a code and its codedesc text as two Strings bound to JSON keys of the same names, with the
 * same shape as Splx_sub.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class Spfg_sub implements Serializable {
		@com.google.gson.annotations.SerializedName("code")
		private String code;

		public void set_code(String code) {
			this.code = code;
		}

		public String get_code() {
			return code;
		}

		@com.google.gson.annotations.SerializedName("codedesc")
		private String codedesc;

		public void set_codedesc(String codedesc) {
			this.codedesc = codedesc;
		}

		public String get_codedesc() {
			return codedesc;
		}

}
