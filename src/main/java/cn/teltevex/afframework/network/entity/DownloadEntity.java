/*
 * Mutable holder for one download's record, read and written only through getter and setter pairs.
 * No setter checks its value, so a negative size, a null url or any int state is kept as given.
 */
package cn.teltevex.afframework.network.entity;

/**
 * One download task (table DOWNLOAD): its url, local file, sizes in bytes (total -1 when unknown), state (DownloadManager.DOWNLOAD_*) and times in ms.
 */
public class DownloadEntity {

    /**
     * Boxed, unlike the other numbers, so it can be null for a task that has no key yet.
     */
    private Long id;
    private String url;
    private String name;
    private String localFile;
    private long fileTotalSize;
    /**
     * No check ties this to fileTotalSize, so a caller working out progress must handle a total of
     * -1 or 0 itself; for example 512 of 2048 bytes is 25%.
     */
    private long downloadSize;
    /**
     * A fresh entity holds 0 here until setState is called.
     */
    private int state;
    private long startTime;
    private long operTime;

    /**
     * Leaves the strings null and the numbers 0.
     */
    public DownloadEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public long getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(long fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getOperTime() {
        return operTime;
    }

    public void setOperTime(long operTime) {
        this.operTime = operTime;
    }
}
