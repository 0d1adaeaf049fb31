/*
 * Holds one entry with six String values (creatercode, tx, username, zhdf, pjnr, creatertime) and
 * a nested sppjfzlist of Sppjfzlist_sub items, all bound to JSON keys by SerializedName. Gson
 * fills the nested list from a JSON array under sppjfzlist and builds one Sppjfzlist_sub per array
 * element.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Sppjlist_sub implements Serializable {
		@com.google.gson.annotations.SerializedName("creatercode")
		private String creatercode;

		public void set_creatercode(String creatercode) {
			this.creatercode = creatercode;
		}

		public String get_creatercode() {
			return creatercode;
		}

		@com.google.gson.annotations.SerializedName("tx")
		private String tx;

		public void set_tx(String tx) {
			this.tx = tx;
		}

		public String get_tx() {
			return tx;
		}

		@com.google.gson.annotations.SerializedName("username")
		private String username;

		public void set_username(String username) {
			this.username = username;
		}

		public String get_username() {
			return username;
		}

		@com.google.gson.annotations.SerializedName("zhdf")
		private String zhdf;

		public void set_zhdf(String zhdf) {
			this.zhdf = zhdf;
		}

		public String get_zhdf() {
			return zhdf;
		}

		/**
		 * set_sppjfzlist stores the caller's ArrayList and get_sppjfzlist hands back that same
		 * object, so edits made through either side change this entry. The list is null until it
		 * is set or parsed.
		 */
		@com.google.gson.annotations.SerializedName("sppjfzlist")
		private ArrayList<melmetix.videolearning.entity.Sppjfzlist_sub> sppjfzlist;

		public void set_sppjfzlist(ArrayList<melmetix.videolearning.entity.Sppjfzlist_sub> sppjfzlist) {
			this.sppjfzlist = sppjfzlist;
		}

		public ArrayList<melmetix.videolearning.entity.Sppjfzlist_sub> get_sppjfzlist() {
			return sppjfzlist;
		}

		@com.google.gson.annotations.SerializedName("pjnr")
		private String pjnr;

		public void set_pjnr(String pjnr) {
			this.pjnr = pjnr;
		}

		public String get_pjnr() {
			return pjnr;
		}

		/**
		 * creatertime is kept as raw text, and no method here parses it as a date.
		 */
		@com.google.gson.annotations.SerializedName("creatertime")
		private String creatertime;

		public void set_creatertime(String creatertime) {
			this.creatertime = creatertime;
		}

		public String get_creatertime() {
			return creatertime;
		}

	}
