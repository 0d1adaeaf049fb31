/*
 * Holds one attachment record as a Serializable bean that Gson fills from JSON. Annotated fields
 * take their values from the short keys named in @SerializedName. fileExtName, fileName and
 * fileSize have no annotation, so they match JSON keys spelled like the field names. The class
 * therefore has two parallel sets of name and size fields, and each getter returns only its own
 * field without falling back to the other set.
 */
package cn.teltevex.appsupport.tqmanager.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//附件
public class Enclosure implements Serializable {

    @SerializedName("fjdz")
    private String addr;                    //附件地址

    @SerializedName("fjzmdz")
    private String convertAddr;             //附件转码地址

    @SerializedName("fjdx")
    private String fjSize;                  //附件大小

    @SerializedName("fjmc")
    private String fjName;                  //附件名称

    @SerializedName("fjID")
    private String enclosureID;            //附件id

    @SerializedName("fjgs")
    private String fjFormat;               //附件格式

    private String fileExtName;              //附件扩展名
    private String fileName;                 //附件名称
    private String fileSize;                 //附件大小

    @SerializedName("rowkey")
    private String rowkey;                  //附件rowkey

    public String getRowkey() {
        return rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public String getConvertAddr() {
        return convertAddr;
    }

    public void setConvertAddr(String convertAddr) {
        this.convertAddr = convertAddr;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getFjSize() {
        return fjSize;
    }

    public void setFjSize(String fjSize) {
        this.fjSize = fjSize;
    }

    public String getFjName() {
        return fjName;
    }

    public void setFjName(String fjName) {
        this.fjName = fjName;
    }

    public String getEnclosureID() {
        return enclosureID;
    }

    public void setEnclosureID(String enclosureID) {
        this.enclosureID = enclosureID;
    }

    public String getFjFormat() {
        return fjFormat;
    }

    public void setFjFormat(String fjFormat) {
        this.fjFormat = fjFormat;
    }

    public String getFileExtName() {
        return fileExtName;
    }

    public void setFileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Never returns null or "": TextUtils.isEmpty treats both as empty, and "0" is then written
     * back into the field, so the object itself holds "0" from then on. A blank such as " " is not
     * empty and is returned unchanged.
     */
    public String getFileSize() {
        if (TextUtils.isEmpty(fileSize)) {
            fileSize = "0";
        }
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
