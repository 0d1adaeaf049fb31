/*
 * Holds fifteen String values bound by Gson SerializedName to JSON keys of the same names. Each
 * value is exposed through a get_/set_ pair that stores and returns it without checks or
 * conversion. It uses the same key name spid that the request classes send, and spfg and splx
 * share names with the Spfg_sub and Splx_sub classes, though here each is only a flat String.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;

public class List_sub implements Serializable{
		/**
		 * spfg is a plain String, not a Spfg_sub object, so Gson can read it only if the JSON
		 * value under this key is a string or number; an object there makes parsing fail.
		 */
		@com.google.gson.annotations.SerializedName("spfg")
		private String spfg;

		public void set_spfg(String spfg) {
			this.spfg = spfg;
		}

		public String get_spfg() {
			return spfg;
		}

		@com.google.gson.annotations.SerializedName("sptp")
		private String sptp;

		public void set_sptp(String sptp) {
			this.sptp = sptp;
		}

		public String get_sptp() {
			return sptp;
		}

		@com.google.gson.annotations.SerializedName("spsc")
		private String spsc;

		public void set_spsc(String spsc) {
			this.spsc = spsc;
		}

		public String get_spsc() {
			return spsc;
		}

		@com.google.gson.annotations.SerializedName("lspjrc")
		private String lspjrc;

		public void set_lspjrc(String lspjrc) {
			this.lspjrc = lspjrc;
		}

		public String get_lspjrc() {
			return lspjrc;
		}

		@com.google.gson.annotations.SerializedName("sfsc")
		private String sfsc;

		public void set_sfsc(String sfsc) {
			this.sfsc = sfsc;
		}

		public String get_sfsc() {
			return sfsc;
		}

		@com.google.gson.annotations.SerializedName("xszhdf")
		private String xszhdf;

		public void set_xszhdf(String xszhdf) {
			this.xszhdf = xszhdf;
		}

		public String get_xszhdf() {
			return xszhdf;
		}

		/**
		 * Because every value, spid included, is a String, callers parse any numeric value
		 * themselves and must handle null.
		 */
		@com.google.gson.annotations.SerializedName("spid")
		private String spid;

		public void set_spid(String spid) {
			this.spid = spid;
		}

		public String get_spid() {
			return spid;
		}

		@com.google.gson.annotations.SerializedName("lsgks")
		private String lsgks;

		public void set_lsgks(String lsgks) {
			this.lsgks = lsgks;
		}

		public String get_lsgks() {
			return lsgks;
		}

		@com.google.gson.annotations.SerializedName("lszhdf")
		private String lszhdf;

		public void set_lszhdf(String lszhdf) {
			this.lszhdf = lszhdf;
		}

		public String get_lszhdf() {
			return lszhdf;
		}

		@com.google.gson.annotations.SerializedName("spmc")
		private String spmc;

		public void set_spmc(String spmc) {
			this.spmc = spmc;
		}

		public String get_spmc() {
			return spmc;
		}

		@com.google.gson.annotations.SerializedName("xsgks")
		private String xsgks;

		public void set_xsgks(String xsgks) {
			this.xsgks = xsgks;
		}

		public String get_xsgks() {
			return xsgks;
		}

		@com.google.gson.annotations.SerializedName("zjjs")
		private String zjjs;

		public void set_zjjs(String zjjs) {
			this.zjjs = zjjs;
		}

		public String get_zjjs() {
			return zjjs;
		}

		@com.google.gson.annotations.SerializedName("splx")
		private String splx;

		public void set_splx(String splx) {
			this.splx = splx;
		}

		public String get_splx() {
			return splx;
		}

		@com.google.gson.annotations.SerializedName("xspjrc")
		private String xspjrc;

		public void set_xspjrc(String xspjrc) {
			this.xspjrc = xspjrc;
		}

		public String get_xspjrc() {
			return xspjrc;
		}

		/**
		 * When Gson parses a response, any of these fields whose key is missing from the JSON
		 * stays null.
		 */
		@com.google.gson.annotations.SerializedName("sfwc")
		private String sfwc;

		public void set_sfwc(String sfwc) {
			this.sfwc = sfwc;
		}

		public String get_sfwc() {
			return sfwc;
		}

	}
