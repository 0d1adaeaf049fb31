/*
 * Models one sub-question: string ID, number, topic text, difficulty and ability requirement, a
 * list of possible answers, and the one answer the student picked. Each accessor only stores or
 * returns its field with no checks. Every field starts null until its setter runs, so readers must
 * expect a null answer list and a null selection.
 */
package cn.teltevex.appsupport.tqmanager3.bean;

import java.io.Serializable;
import java.util.List;

public class TyLittleQuestion implements Serializable {

    /**
     * 小题ID
     */
    private String littleQuestionID;

    /**
     * 小题序号
     */
    private String littleQuestionNum;

    /**
     * 小题题目
     */
    private String littleQuestionTopic;

    /**
     * 小题难度
     */
    private String lqDifficulty;

    /**
     * 小题能力要求
     */
    private String abilityRequire;

    /**
     * 小题答案
     */
    private List<TyLittleQuestionAnswer> tyLittleQuestionAnswerList;

    /**
     * 学生选择的答案
     */
    private TyLittleQuestionAnswer selectedTyLittleQuestionAnswer;

    public String getLittleQuestionID() {
        return littleQuestionID;
    }

    public void setLittleQuestionID(String littleQuestionID) {
        this.littleQuestionID = littleQuestionID;
    }

    public String getLittleQuestionNum() {
        return littleQuestionNum;
    }

    public void setLittleQuestionNum(String littleQuestionNum) {
        this.littleQuestionNum = littleQuestionNum;
    }

    public String getLittleQuestionTopic() {
        return littleQuestionTopic;
    }

    public void setLittleQuestionTopic(String littleQuestionTopic) {
        this.littleQuestionTopic = littleQuestionTopic;
    }

    public String getAbilityRequire() {
        return abilityRequire;
    }

    public void setAbilityRequire(String abilityRequire) {
        this.abilityRequire = abilityRequire;
    }

    public List<TyLittleQuestionAnswer> getTyLittleQuestionAnswerList() {
        return tyLittleQuestionAnswerList;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later additions or removals the caller
     * makes on that list are seen through the getter.
     */
    public void setTyLittleQuestionAnswerList(List<TyLittleQuestionAnswer> tyLittleQuestionAnswerList) {
        this.tyLittleQuestionAnswerList = tyLittleQuestionAnswerList;
    }

    /**
     * Nothing requires the selected answer to be one of the objects in tyLittleQuestionAnswerList;
     * a caller that wants that link must pass an element taken from the list.
     */
    public TyLittleQuestionAnswer getSelectedTyLittleQuestionAnswer() {
        return selectedTyLittleQuestionAnswer;
    }

    public void setSelectedTyLittleQuestionAnswer(TyLittleQuestionAnswer selectedTyLittleQuestionAnswer) {
        this.selectedTyLittleQuestionAnswer = selectedTyLittleQuestionAnswer;
    }

    public String getLqDifficulty() {
        return lqDifficulty;
    }

    public void setLqDifficulty(String lqDifficulty) {
        this.lqDifficulty = lqDifficulty;
    }
}
