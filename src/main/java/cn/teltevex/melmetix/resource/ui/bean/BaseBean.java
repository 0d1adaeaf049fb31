package cn.teltevex.melmetix.resource.ui.bean;

/**
 * One first-level resource column of the column tabs: id (column id), mc (name shown on the tab)
 * and qt (the column's other key, set to the id as well).
 */
public class BaseBean {
    private String id;
    private String mc;
    private String qt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }
}
