package cn.teltevex.appsupport.tqmanager2.bean;

import java.io.Serializable;

/**
 * 试题附件（题目附件、学生答案、标准答案）；fileType "01" 图片，"99" 其他文件
 */
public class TyQuestionAttachment implements Serializable {
    /** 顺序 */
    private String order;
    /** 文件名 */
    private String logicalName;
    /** 文件类型 */
    private String fileType;
    /** 文件大小 */
    private String fileSize;
    /** 文件地址（文件ID） */
    private String filePath;
    /** 文件格式 */
    private String fileFormat;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String logicalName) {
        this.logicalName = logicalName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
}
