package cn.teltevex.appsupport.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An item of the two-column wheel: id, name and the items of the second column under it.
 */
public class TyTwoWheelViewBean implements Serializable {
    private String id;
    private String name;
    private List<TyTwoWheelViewBean> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TyTwoWheelViewBean> getChild() {
        return child;
    }

    public void setChild(List<TyTwoWheelViewBean> child) {
        this.child = child;
    }
}
