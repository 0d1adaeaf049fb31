package cn.teltevex.appsupport.bean.errornote;

import java.io.Serializable;

/**
 * A filter of the error note list: its title, the number of questions under it, its code and
 * whether it is picked.
 */
public class ErrorNotePopItem implements Serializable {
    private String title;
    private String num;
    private String code;
    private boolean select;

    public ErrorNotePopItem(String title, String num) {
        this.title = title;
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
