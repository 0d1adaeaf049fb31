/*
 * Groups one answer to a sub-question with its full list of answer steps and a second list of
 * chosen steps. The two lists are separate references; nothing here keeps the chosen list a subset
 * of the full one, or keeps either list non-null.
 */
package cn.teltevex.appsupport.tqmanager3.bean;

import java.io.Serializable;
import java.util.List;

public class TyLittleQuestionAnswer implements Serializable {

    private String littleQuestionAnswerID;

    private List<TyLittleQuestionAnswerStep> answerStepList;

    private List<TyLittleQuestionAnswerStep> selectedAnswerStepList;

    public String getLittleQuestionAnswerID() {
        return littleQuestionAnswerID;
    }

    public void setLittleQuestionAnswerID(String littleQuestionAnswerID) {
        this.littleQuestionAnswerID = littleQuestionAnswerID;
    }

    public List<TyLittleQuestionAnswerStep> getAnswerStepList() {
        return answerStepList;
    }

    public void setAnswerStepList(List<TyLittleQuestionAnswerStep> answerStepList) {
        this.answerStepList = answerStepList;
    }

    public List<TyLittleQuestionAnswerStep> getSelectedAnswerStepList() {
        return selectedAnswerStepList;
    }

    /**
     * Stores the reference as given; if the same step object is placed in both lists, changing its
     * selected flag shows in both.
     */
    public void setSelectedAnswerStepList(List<TyLittleQuestionAnswerStep> selectedAnswerStepList) {
        this.selectedAnswerStepList = selectedAnswerStepList;
    }
}
