package cn.teltevex.melmetix.resource.ui.bean;

/**
 * One entry of the column picker of the search screens: a child column's id and its name (mc).
 */
public class AreaBean {
    private String id;
    private String mc;

    public AreaBean(String id, String mc) {
        this.id = id;
        this.mc = mc;
    }

    public String getId() {
        return id;
    }

    public String getMc() {
        return mc;
    }
}
