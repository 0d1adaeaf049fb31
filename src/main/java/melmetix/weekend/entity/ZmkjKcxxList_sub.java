/*
 * Holds one record that Gson decodes from a JSON object into twenty-two String fields with the
 * same names as its keys. Gson fills the fields directly by reflection, so the set_/get_ accessors
 * are only for code that builds or reads records by hand. Every value is kept as text and nothing
 * is parsed or validated, so a key missing from the JSON leaves its field null and callers must
 * convert numbers or dates themselves. All fields are Strings, so a whole record can be written
 * with Java serialization.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZmkjKcxxList_sub implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * The keys id through zjls, plus datetime and sfkbf, are the same as in ZzkjKcxxList_sub, so
     * code copying one record kind into the other can match fields by name.
     */
    @SerializedName("kcbt")
    private String kcbt;
    @SerializedName("kcfm")
    private String kcfm;
    @SerializedName("kclx")
    private String kclx;
    @SerializedName("lsjj")
    private String lsjj;
    @SerializedName("zjls")
    private String zjls;
    @SerializedName("bfcs")
    private String bfcs;
    /**
     * cb and nj also appear as keys in ErrorNoteClassifyList.Data_sub; here they are plain text
     * with no link to that type.
     */
    @SerializedName("cb")
    private String cb;
    @SerializedName("gks")
    private String gks;
    @SerializedName("jmlmc")
    private String jmlmc;
    /**
     * datetime is stored exactly as sent and no date parsing happens here, so comparing two
     * records by it is a string comparison unless the caller parses it first.
     */
    @SerializedName("datetime")
    private String datetime;
    @SerializedName("pjdf")
    private String pjdf;
    @SerializedName("pjrc")
    private String pjrc;
    /**
     * scs, spsc and wjsc are kept as raw text like every other field; a numeric value sent by the
     * server is held as its textual form.
     */
    @SerializedName("scs")
    private String scs;
    @SerializedName("spsc")
    private String spsc;
    @SerializedName("wjsc")
    private String wjsc;
    @SerializedName("zmlmc")
    private String zmlmc;
    @SerializedName("ksmc")
    private String ksmc;
    @SerializedName("sfsc")
    private String sfsc;
    @SerializedName("sfkbf")
    private String sfkbf;
    @SerializedName("scid")
    private String scid;
    @SerializedName("nj")
    private String nj;

    /**
     * The accessors use set_/get_ names rather than JavaBeans setX/getX, so tools that find
     * properties by the bean convention will not see them; Gson is unaffected because it works on
     * the fields.
     */
    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return this.id;
    }

    public void set_kcbt(String kcbt) {
        this.kcbt = kcbt;
    }

    public String get_kcbt() {
        return this.kcbt;
    }

    public void set_kcfm(String kcfm) {
        this.kcfm = kcfm;
    }

    public String get_kcfm() {
        return this.kcfm;
    }

    public void set_kclx(String kclx) {
        this.kclx = kclx;
    }

    public String get_kclx() {
        return this.kclx;
    }

    public void set_lsjj(String lsjj) {
        this.lsjj = lsjj;
    }

    public String get_lsjj() {
        return this.lsjj;
    }

    public void set_zjls(String zjls) {
        this.zjls = zjls;
    }

    public String get_zjls() {
        return this.zjls;
    }

    public void set_bfcs(String bfcs) {
        this.bfcs = bfcs;
    }

    public String get_bfcs() {
        return this.bfcs;
    }

    public void set_cb(String cb) {
        this.cb = cb;
    }

    public String get_cb() {
        return this.cb;
    }

    public void set_gks(String gks) {
        this.gks = gks;
    }

    public String get_gks() {
        return this.gks;
    }

    public void set_jmlmc(String jmlmc) {
        this.jmlmc = jmlmc;
    }

    public String get_jmlmc() {
        return this.jmlmc;
    }

    public void set_datetime(String datetime) {
        this.datetime = datetime;
    }

    public String get_datetime() {
        return this.datetime;
    }

    public void set_pjdf(String pjdf) {
        this.pjdf = pjdf;
    }

    public String get_pjdf() {
        return this.pjdf;
    }

    public void set_pjrc(String pjrc) {
        this.pjrc = pjrc;
    }

    public String get_pjrc() {
        return this.pjrc;
    }

    public void set_scs(String scs) {
        this.scs = scs;
    }

    public String get_scs() {
        return this.scs;
    }

    public void set_spsc(String spsc) {
        this.spsc = spsc;
    }

    public String get_spsc() {
        return this.spsc;
    }

    public void set_wjsc(String wjsc) {
        this.wjsc = wjsc;
    }

    public String get_wjsc() {
        return this.wjsc;
    }

    public void set_zmlmc(String zmlmc) {
        this.zmlmc = zmlmc;
    }

    public String get_zmlmc() {
        return this.zmlmc;
    }

    public void set_ksmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String get_ksmc() {
        return this.ksmc;
    }

    public void set_sfsc(String sfsc) {
        this.sfsc = sfsc;
    }

    public String get_sfsc() {
        return this.sfsc;
    }

    public void set_sfkbf(String sfkbf) {
        this.sfkbf = sfkbf;
    }

    public String get_sfkbf() {
        return this.sfkbf;
    }

    public void set_scid(String scid) {
        this.scid = scid;
    }

    public String get_scid() {
        return this.scid;
    }

    public void set_nj(String nj) {
        this.nj = nj;
    }

    public String get_nj() {
        return this.nj;
    }

}
