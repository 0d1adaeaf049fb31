package cn.teltevex.melmetix.ui.my.bean;

import java.io.Serializable;

/**
 * One relation a parent can be bound as: its display name, its type code ("1" father, "2" mother, "3" other)
 * and whether it is the selected row.
 */
public class ParentsEntity implements Serializable {
    private String name;
    private String type;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
