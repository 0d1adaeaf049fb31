/*
 * Describes one answer step: ID, content text, knowledge point and score, all as strings, plus a
 * selection flag and a flag for showing the step state. Both booleans start false, and the
 * accessors only store and return values.
 */
package cn.teltevex.appsupport.tqmanager3.bean;

import java.io.Serializable;

public class TyLittleQuestionAnswerStep implements Serializable {

    private String stepID;

    private String stepContent;

    private String stepKnowledgePoint;

    private String stepScore;

    private boolean isSelected;

    private boolean isShowStepState = false;

    /**
     * The field is named isSelected but the accessors are isSelected and setSelected, so
     * accessor-based bean tools see a property named selected while field-based ones see
     * isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStepScore() {
        return stepScore;
    }

    public void setStepScore(String stepScore) {
        this.stepScore = stepScore;
    }

    public String getStepID() {
        return stepID;
    }

    public void setStepID(String stepID) {
        this.stepID = stepID;
    }

    public String getStepContent() {
        return stepContent;
    }

    public void setStepContent(String stepContent) {
        this.stepContent = stepContent;
    }

    public String getStepKnowledgePoint() {
        return stepKnowledgePoint;
    }

    public void setStepKnowledgePoint(String stepKnowledgePoint) {
        this.stepKnowledgePoint = stepKnowledgePoint;
    }

    public boolean isShowStepState() {
        return isShowStepState;
    }

    public void setShowStepState(boolean showStepState) {
        isShowStepState = showStepState;
    }
}
