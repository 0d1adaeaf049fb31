package cn.teltevex.appsupport.bean.support;

import java.io.Serializable;

/**
 * A payment method of the confirm screen: its name, type and whether it is picked.
 */
public class PaymentMethod implements Serializable {
    private String name;
    private int type;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
