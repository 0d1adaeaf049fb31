/*
 * Pairs one class-list entry with a selection flag, so a list of entries can carry a checked state
 * for each.
 */
package cn.teltevex.melmetix.ui.consultation.bean;

import java.io.Serializable;

import melmetix.classmanager.api.GetClassListForS;

public class HelpObjClass implements Serializable {
    private boolean isSelected;
    private GetClassListForS.Data_sub dataSub;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public GetClassListForS.Data_sub getDataSub() {
        return dataSub;
    }

    public void setDataSub(GetClassListForS.Data_sub dataSub) {
        this.dataSub = dataSub;
    }

    /**
     * Sets only the entry; isSelected starts false until setSelected is called.
     */
    public HelpObjClass(GetClassListForS.Data_sub dataSub) {
        this.dataSub = dataSub;
    }
}
