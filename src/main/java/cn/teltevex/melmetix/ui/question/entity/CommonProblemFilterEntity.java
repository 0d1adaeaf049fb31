/*
 * A plain serializable holder with getters and setters and no checks; selected starts as false,
 * and the id and name stay null until set.
 */
package cn.teltevex.melmetix.ui.question.entity;

import java.io.Serializable;

/**
 * One common-problem filter: its id, its name and whether it is selected.
 */
public class CommonProblemFilterEntity implements Serializable {
    private String problemID;
    private String problemName;
    /**
     * The selection flag travels with the data, so serializing an entry also keeps whether it was
     * chosen.
     */
    private boolean selected;

    public String getProblemID() {
        return problemID;
    }

    public void setProblemID(String problemID) {
        this.problemID = problemID;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
