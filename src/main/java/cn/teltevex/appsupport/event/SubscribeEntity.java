package cn.teltevex.appsupport.event;

import java.io.Serializable;

/**
 * One subscription plan as shown in the list: price (dj), payment method (fffs) and sale price
 * (sjsj); selected marks the plan the user picked.
 */
public class SubscribeEntity implements Serializable {
    private String _dj;
    private String _fffs;
    private String _sjsj;
    private boolean selected;

    public String get_dj() {
        return _dj;
    }

    public void set_dj(String _dj) {
        this._dj = _dj;
    }

    public String get_fffs() {
        return _fffs;
    }

    public void set_fffs(String _fffs) {
        this._fffs = _fffs;
    }

    public String get_sjsj() {
        return _sjsj;
    }

    public void set_sjsj(String _sjsj) {
        this._sjsj = _sjsj;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
