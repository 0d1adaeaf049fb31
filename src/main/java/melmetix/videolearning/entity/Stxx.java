/*
 * Carries the same fifteen JSON keys as Stlist_sub: twelve Strings from cb through zqda, plus
 * xtlist, xxlist and zsdlist holding Xtlist_sub, Xxlist_sub and Zsdlist_sub items, each bound by
 * SerializedName. The two classes share no code, so a key renamed in one stays unchanged in the
 * other.
 */
package melmetix.videolearning.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Stxx implements Serializable {
		/**
		 * These are plain fields with pass-through accessors that do no validation, trimming or
		 * defaulting. When Gson parses a response, a JSON key that is absent leaves its field
		 * null.
		 */
		@com.google.gson.annotations.SerializedName("cb")
		private String cb;

		public void set_cb(String cb) {
			this.cb = cb;
		}

		public String get_cb() {
			return cb;
		}

		@com.google.gson.annotations.SerializedName("fz")
		private String fz;

		public void set_fz(String fz) {
			this.fz = fz;
		}

		public String get_fz() {
			return fz;
		}

		@com.google.gson.annotations.SerializedName("id")
		private String id;

		public void set_id(String id) {
			this.id = id;
		}

		public String get_id() {
			return id;
		}

		@com.google.gson.annotations.SerializedName("jx")
		private String jx;

		public void set_jx(String jx) {
			this.jx = jx;
		}

		public String get_jx() {
			return jx;
		}

		@com.google.gson.annotations.SerializedName("nd")
		private String nd;

		public void set_nd(String nd) {
			this.nd = nd;
		}

		public String get_nd() {
			return nd;
		}

		@com.google.gson.annotations.SerializedName("nj")
		private String nj;

		public void set_nj(String nj) {
			this.nj = nj;
		}

		public String get_nj() {
			return nj;
		}

		@com.google.gson.annotations.SerializedName("nlyq")
		private String nlyq;

		public void set_nlyq(String nlyq) {
			this.nlyq = nlyq;
		}

		public String get_nlyq() {
			return nlyq;
		}

		/**
		 * sfyyxycs and yycs arrive under separate keys as separate Strings, and this class does
		 * not check them against each other.
		 */
		@com.google.gson.annotations.SerializedName("sfyyxycs")
		private String sfyyxycs;

		public void set_sfyyxycs(String sfyyxycs) {
			this.sfyyxycs = sfyyxycs;
		}

		public String get_sfyyxycs() {
			return sfyyxycs;
		}

		@com.google.gson.annotations.SerializedName("stlx")
		private String stlx;

		public void set_stlx(String stlx) {
			this.stlx = stlx;
		}

		public String get_stlx() {
			return stlx;
		}

		@com.google.gson.annotations.SerializedName("tg")
		private String tg;

		public void set_tg(String tg) {
			this.tg = tg;
		}

		public String get_tg() {
			return tg;
		}

		/**
		 * The list setters keep the caller's ArrayList itself and the getters return that same
		 * object, so editing a returned list changes this Stxx. A list whose key is missing from
		 * the JSON stays null rather than empty.
		 */
		@com.google.gson.annotations.SerializedName("xtlist")
		private ArrayList<melmetix.videolearning.entity.Xtlist_sub> xtlist;

		public void set_xtlist(ArrayList<melmetix.videolearning.entity.Xtlist_sub> xtlist) {
			this.xtlist = xtlist;
		}

		public ArrayList<melmetix.videolearning.entity.Xtlist_sub> get_xtlist() {
			return this.xtlist;
		}

		@com.google.gson.annotations.SerializedName("xxlist")
		private ArrayList<melmetix.videolearning.entity.Xxlist_sub> xxlist;

		public void set_xxlist(ArrayList<melmetix.videolearning.entity.Xxlist_sub> xxlist) {
			this.xxlist = xxlist;
		}

		public ArrayList<melmetix.videolearning.entity.Xxlist_sub> get_xxlist() {
			return this.xxlist;
		}

		@com.google.gson.annotations.SerializedName("yycs")
		private String yycs;

		public void set_yycs(String yycs) {
			this.yycs = yycs;
		}

		public String get_yycs() {
			return yycs;
		}

		@com.google.gson.annotations.SerializedName("zqda")
		private String zqda;

		public void set_zqda(String zqda) {
			this.zqda = zqda;
		}

		public String get_zqda() {
			return zqda;
		}

		/**
		 * get_zsdlist returns the field without the this. prefix used by the other two list
		 * getters, which makes no difference to the result.
		 */
		@com.google.gson.annotations.SerializedName("zsdlist")
		private ArrayList<melmetix.videolearning.entity.Zsdlist_sub> zsdlist;

		public void set_zsdlist(ArrayList<melmetix.videolearning.entity.Zsdlist_sub> zsdlist) {
			this.zsdlist = zsdlist;
		}

		public ArrayList<melmetix.videolearning.entity.Zsdlist_sub> get_zsdlist() {
			return zsdlist;
		}

	}
