/*
 * Holds one row of the video list shown by PreviewBeforeClassFragment: transformData fills a new
 * instance from each server entry and hands the list to the adapter. All fields are strings except
 * the completion flag sfwc. Fields with no source in the response (lsmc, spsc, gksc_pj) are set to
 * empty strings.
 */
package cn.teltevex.melmetix.learninganalysis.ui.bean;

public class ClassVideoLearnObj {
    private String id;
    private String name;
    private String image;
    private String splx;
    private String spfg;
    private String lsmc;
    private String spsc;
    private String gksc_pj;// 平均时长
    /**
     * Filled from the response's xsljgksc value.
     */
    private String gksc_lj;
    /**
     * The fragment stores the item's index within its own page here as text, so numbering restarts
     * at "0" on every page.
     */
    private String xxrs;
    /**
     * A primitive, so it is false until set; the fragment sets it true only when the source flag
     * is exactly "1".
     */
    private boolean sfwc;
    /**
     * Filled from lxtzqs and lxtzs in the response; both stay unparsed strings.
     */
    private String lxt_zqs;
    private String lxt_zs;
    public boolean isSfwc() {
        return sfwc;
    }
    public String getLxt_zqs() {
        return lxt_zqs;
    }
    public void setLxt_zqs(String lxt_zqs) {
        this.lxt_zqs = lxt_zqs;
    }
    public String getLxt_zs() {
        return lxt_zs;
    }
    public void setLxt_zs(String lxt_zs) {
        this.lxt_zs = lxt_zs;
    }
    public void setSfwc(boolean sfwc) {
        this.sfwc = sfwc;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getSplx() {
        return splx;
    }
    public void setSplx(String splx) {
        this.splx = splx;
    }
    public String getSpfg() {
        return spfg;
    }
    public void setSpfg(String spfg) {
        this.spfg = spfg;
    }
    public String getLsmc() {
        return lsmc;
    }
    public void setLsmc(String lsmc) {
        this.lsmc = lsmc;
    }
    public String getSpsc() {
        return spsc;
    }
    public void setSpsc(String spsc) {
        this.spsc = spsc;
    }
    public String getGksc_pj() {
        return gksc_pj;
    }
    public void setGksc_pj(String gksc_pj) {
        this.gksc_pj = gksc_pj;
    }
    public String getGksc_lj() {
        return gksc_lj;
    }
    public void setGksc_lj(String gksc_lj) {
        this.gksc_lj = gksc_lj;
    }
    public String getXxrs() {
        return xxrs;
    }
    public void setXxrs(String xxrs) {
        this.xxrs = xxrs;
    }

}
