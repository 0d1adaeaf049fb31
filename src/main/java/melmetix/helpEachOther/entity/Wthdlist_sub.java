/*
 * Holds one record decoded from JSON by Gson: eight string fields and one list whose elements Gson
 * turns into NrxxList_sub objects. Each field has a get_/set_ pair that stores or returns it
 * unchanged. Keys absent from the JSON leave their fields null.
 */
package melmetix.helpEachOther.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Wthdlist_sub implements Serializable{

   @SerializedName("hddxlx")
   private String hddxlx;
   public void set_hddxlx(String hddxlx) {
    this.hddxlx = hddxlx;
   }
   public String get_hddxlx() {
    return hddxlx;
   }

   @SerializedName("hdnr")
   private String hdnr;
   public void set_hdnr(String hdnr) {
    this.hdnr = hdnr;
   }
   public String get_hdnr() {
    return hdnr;
   }

   @SerializedName("hdrName")
   private String hdrName;
   public void set_hdrName(String hdrName) {
    this.hdrName = hdrName;
   }
   public String get_hdrName() {
    return hdrName;
   }

   @SerializedName("hdrPicture")
   private String hdrPicture;
   public void set_hdrPicture(String hdrPicture) {
    this.hdrPicture = hdrPicture;
   }
   public String get_hdrPicture() {
    return hdrPicture;
   }

   @SerializedName("hdrid")
   private String hdrid;
   public void set_hdrid(String hdrid) {
    this.hdrid = hdrid;
   }
   public String get_hdrid() {
    return hdrid;
   }

   /**
    * The value stays the raw JSON string, and nothing in this class parses or checks it.
    */
   @SerializedName("hdsj")
   private String hdsj;
   public void set_hdsj(String hdsj) {
    this.hdsj = hdsj;
   }
   public String get_hdsj() {
    return hdsj;
   }

   @SerializedName("id")
   private String id;
   public void set_id(String id) {
    this.id = id;
   }
   public String get_id() {
    return id;
   }

   /**
    * Gson reads the element type from the field's generic signature and decodes each array item
    * into a nested NrxxList_sub. A missing key gives null rather than an empty list. The setter
    * and getter share the list by reference, so edits made through either change this record.
    */
   @SerializedName("nrxxList")
   private ArrayList<NrxxList_sub> nrxxList;
   public void set_nrxxList(ArrayList<NrxxList_sub> nrxxList) {
    this.nrxxList = nrxxList;
   }
   public ArrayList<NrxxList_sub> get_nrxxList() {
    return nrxxList;
   }

   @SerializedName("sfpb")
   private String sfpb;
   public void set_sfpb(String sfpb) {
    this.sfpb = sfpb;
   }
   public String get_sfpb() {
    return sfpb;
   }

}
