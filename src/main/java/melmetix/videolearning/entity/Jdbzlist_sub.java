/*
 * Holds six String values under the JSON keys bzfz, bzid, bznr, bzrzsp, bzzsd and bzzsdid. Each
 * value sits behind a get_/set_ pair that stores and returns it without checks or conversion.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class  Jdbzlist_sub implements Serializable{
		/**
		 * Each Java field name equals its SerializedName key, but only the annotation decides the
		 * wire name. Renaming a field alone keeps the JSON format, while editing an annotation
		 * changes it.
		 */
		@com.google.gson.annotations.SerializedName("bzfz")
		private String bzfz;

		public void set_bzfz(String bzfz) {
			this.bzfz = bzfz;
		}
	public String get_bzfz() {
		return bzfz;
	}

		@com.google.gson.annotations.SerializedName("bzid")
		private String bzid;

		public void set_bzid(String bzid) {
			this.bzid = bzid;
		}

		public String get_bzid() {
			return bzid;
		}

		@com.google.gson.annotations.SerializedName("bznr")
		private String bznr;

		public void set_bznr(String bznr) {
			this.bznr = bznr;
		}
	public String get_bznr() {
		return bznr;
	}

		@com.google.gson.annotations.SerializedName("bzrzsp")
		private String bzrzsp;

		public void set_bzrzsp(String bzrzsp) {
			this.bzrzsp = bzrzsp;
		}
	public String get_bzrzsp() {
		return bzrzsp;
	}

		@com.google.gson.annotations.SerializedName("bzzsd")
		private String bzzsd;

		public void set_bzzsd(String bzzsd) {
			this.bzzsd = bzzsd;
		}
	public String get_bzzsd() {
		return bzzsd;
	}

		@com.google.gson.annotations.SerializedName("bzzsdid")
		private String bzzsdid;

		public void set_bzzsdid(String bzzsdid) {
			this.bzzsdid = bzzsdid;
		}
	public String get_bzzsdid() {
		return bzzsdid;
	}

	}
