/*
 * Holds a grade's name, id and selection state in public fields that callers read and change
 * directly; the constructor sets all three.
 */
package cn.teltevex.melmetix.ui.consultation.bean;

import java.io.Serializable;

public class PwGrade implements Serializable {
    public String gradeName;
    public String gradeID;
    public boolean isSelected;

    public PwGrade(String gradeName, String gradeID, boolean isSelected) {
        this.gradeName = gradeName;
        this.gradeID = gradeID;
        this.isSelected = isSelected;
    }
}
