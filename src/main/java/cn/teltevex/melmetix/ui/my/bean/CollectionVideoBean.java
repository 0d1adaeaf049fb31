/*
 * Carries one record of thirty String fields, each with a plain getter and setter in standard
 * get/set naming that pass values through unchanged. It is Serializable and defines no toString,
 * equals or hashCode, so two instances compare equal only when they are the same object.
 */
package cn.teltevex.melmetix.ui.my.bean;

import java.io.Serializable;

/**
 * 收藏视频实体类
 */
public class CollectionVideoBean implements Serializable{
	/**
	 * Fields are declared alphabetically, but the accessors below follow a different order; each
	 * field has exactly one getter and one setter.
	 */
	private String cb;
	private String createname;
	private String creatertime;
	private String delflag;
	private String fzjmlmc;
	private String gkfw;
	private String id;
	private String kcbt;
	private String kcfm;
	private String kcid;
	private String kclx;
	private String ks;
	private String nj;
	private String sc;
	private String scly;
	private String scsj;
	private String sfggb;
	private String sfpb;
	private String sfsc;
	private String shzt;
	/**
	 * spfg, splx, spmc and sptp share names with fields that WatchHistoryAdapter reads from
	 * watch-history records, but this class does not interpret their values.
	 */
	private String spfg;
	private String spid;
	private String splx;
	private String spmc;
	private String sptp;
	private String zjjs;
	private String zjmlmc;
	private String zyfm;
	private String zylx;
	private String zymc;
	
	/**
	 * Getters return the stored reference and setters overwrite it, so an unset field reads as
	 * null.
	 */
	public String getCb() {
		return cb;
	}

	public void setCb(String cb) {
		this.cb = cb;
	}

	public String getCreatertime() {
		return creatertime;
	}

	public void setCreatertime(String creatertime) {
		this.creatertime = creatertime;
	}

	public String getDelflag() {
		return delflag;
	}

	public void setDelflag(String delflag) {
		this.delflag = delflag;
	}

	public String getFzjmlmc() {
		return fzjmlmc;
	}

	public void setFzjmlmc(String fzjmlmc) {
		this.fzjmlmc = fzjmlmc;
	}

	public String getGkfw() {
		return gkfw;
	}

	public void setGkfw(String gkfw) {
		this.gkfw = gkfw;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKs() {
		return ks;
	}

	public void setKs(String ks) {
		this.ks = ks;
	}

	public String getNj() {
		return nj;
	}

	public void setNj(String nj) {
		this.nj = nj;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public String getScsj() {
		return scsj;
	}

	public void setScsj(String scsj) {
		this.scsj = scsj;
	}

	public String getSfggb() {
		return sfggb;
	}

	public void setSfggb(String sfggb) {
		this.sfggb = sfggb;
	}
	
	public String getSfpb() {
		return sfpb;
	}

	public void setSfpb(String sfpb) {
		this.sfpb = sfpb;
	}

	public String getShzt() {
		return shzt;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public String getSpfg() {
		return spfg;
	}

	public void setSpfg(String spfg) {
		this.spfg = spfg;
	}

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getSplx() {
		return splx;
	}

	public void setSplx(String splx) {
		this.splx = splx;
	}

	public String getSpmc() {
		return spmc;
	}

	public void setSpmc(String spmc) {
		this.spmc = spmc;
	}

	public String getSptp() {
		return sptp;
	}

	public void setSptp(String sptp) {
		this.sptp = sptp;
	}

	public String getZjjs() {
		return zjjs;
	}

	public void setZjjs(String zjjs) {
		this.zjjs = zjjs;
	}

	public String getZjmlmc() {
		return zjmlmc;
	}

	public void setZjmlmc(String zjmlmc) {
		this.zjmlmc = zjmlmc;
	}

	public String getSfsc() {
		return sfsc;
	}

	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}

	public String getCreatename() {
		return createname;
	}

	public void setCreatename(String createname) {
		this.createname = createname;
	}

	public String getZyfm() {
		return zyfm;
	}

	public void setZyfm(String zyfm) {
		this.zyfm = zyfm;
	}

	public String getZylx() {
		return zylx;
	}

	public void setZylx(String zylx) {
		this.zylx = zylx;
	}

	public String getZymc() {
		return zymc;
	}

	public void setZymc(String zymc) {
		this.zymc = zymc;
	}

	public String getScly() {
		return scly;
	}

	public void setScly(String scly) {
		this.scly = scly;
	}

	public String getKcbt() {
		return kcbt;
	}

	public void setKcbt(String kcbt) {
		this.kcbt = kcbt;
	}

	public String getKcfm() {
		return kcfm;
	}

	public void setKcfm(String kcfm) {
		this.kcfm = kcfm;
	}

	public String getKcid() {
		return kcid;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public String getKclx() {
		return kclx;
	}

	public void setKclx(String kclx) {
		this.kclx = kclx;
	}
}
