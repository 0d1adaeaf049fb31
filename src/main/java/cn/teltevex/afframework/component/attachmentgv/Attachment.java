package cn.teltevex.afframework.component.attachmentgv;

import java.io.Serializable;

/**
 * One file of an AttachmentGridView: a local file being uploaded or an uploaded one (attachmentAddr).
 * uploadFlag: 0 not uploaded or failed, 1 uploading, 2 uploaded.
 */
public class Attachment implements Serializable {
    public static final int UPLOAD_FAILED = 0;
    public static final int UPLOADING = 1;
    public static final int UPLOAD_SUCCESS = 2;

    private String id;
    private String filePath;
    private int uploadFlag;
    private int uploadProgress;
    private String uuid;
    private String attachmentAddr;
    private Long fileSize;
    private String fileName;
    private String fileExtName;
    private String fileThumbnail;

    /**
     * @param filePath       local file path ("" for a file already on the server, "add" for the add button)
     * @param uploadFlag     0 not uploaded, 1 uploading, 2 uploaded
     * @param uploadProgress 0..100
     * @param id             identifies the item in its grid
     */
    public Attachment(String filePath, int uploadFlag, int uploadProgress, String id) {
        this.filePath = filePath;
        this.uploadFlag = uploadFlag;
        this.uploadProgress = uploadProgress;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAttachmentAddr() {
        return attachmentAddr;
    }

    public void setAttachmentAddr(String attachmentAddr) {
        this.attachmentAddr = attachmentAddr;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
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

    public void setFileThumbnail(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }
}
