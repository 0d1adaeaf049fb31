/*
 * Holds the upload server's reply: a success flag, an error message and a list of MsgObj entries,
 * one per stored file. The field names equal the JSON keys shown in the class comment, so they
 * must stay equal for a name-based mapper to fill them.
 */
package cn.teltevex.afframework.network;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the upload server: {"successFlg":true,"errorMsg":"","msgObj":[{"fileId":..,"fileName":..,"fileExtName":..,"fileSize":..}]}.
 */
public class UploadResultEntity implements Serializable {

    /**
     * A primitive that defaults to false, so an object made with the no-argument constructor
     * reports failure until the flag is filled.
     */
    private boolean successFlg;
    private String errorMsg;
    /**
     * The list stays null unless it is set, so callers must check getMsgObj() for null before
     * iterating.
     */
    private List<MsgObj> msgObj;

    public UploadResultEntity() {
    }

    /**
     * Leaves errorMsg null.
     */
    public UploadResultEntity(boolean successFlg, List<MsgObj> msgObj) {
        this.successFlg = successFlg;
        this.msgObj = msgObj;
    }

    public boolean getSuccessFlg() {
        return successFlg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<MsgObj> getMsgObj() {
        return msgObj;
    }

    /** One uploaded file (or, for a split upload, the part just stored). */
    public static class MsgObj implements Serializable {
        private String fileId;
        private String fileName;
        private String fileExtName;
        /**
         * A long, so sizes above the int limit of about 2GB still fit.
         */
        private long fileSize;
        private int process;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileExtName() {
            return fileExtName;
        }

        public void setFileExtName(String fileExtName) {
            this.fileExtName = fileExtName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setProcess(int process) {
            this.process = process;
        }
    }
}
