package cn.teltevex.appsupport.ui.entity;

import java.io.Serializable;

/**
 * One filter of the course search: its attribute id (key), shown name (value) and whether it is picked.
 */
public class TySearchFilterEntity implements Serializable {
    private String key;
    private String value;
    private boolean select;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
