package cn.teltevex.melmetix.resource.ui.bean;

/**
 * One row of a resource list: id, title, creation time, cover file id (iconImage) and type
 * ("1" one attachment, "2" several attachments, "3" article, "4" video, "5" paper).
 */
public class ResourceCenterBean {
    private String id;
    private String title;
    private String createData;
    private String iconImage;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateData() {
        return createData;
    }

    public void setCreateData(String createData) {
        this.createData = createData;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
