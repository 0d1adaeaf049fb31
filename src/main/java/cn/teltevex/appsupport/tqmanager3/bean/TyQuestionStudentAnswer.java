/*
 * Records one student answer for a numbered question alongside the correct answer and the score,
 * all as strings, plus two flags that start false. No comparison between the student answer and
 * the correct answer happens here; any grading is left to code that reads both fields.
 */
package cn.teltevex.appsupport.tqmanager3.bean;

import java.io.Serializable;

public class TyQuestionStudentAnswer implements Serializable {

    /** 是否显示题目的答案 */
    private boolean isShowTestQuestionAnswer = false;
    /** 题号 */
    private String num;
    /** 学生答案 */
    private String testQuestionStudentAnswer;
    /** 正确答案 */
    private String testQuestionAnswer;
    /** 题目分值 */
    private String testQuestionScore;
    /** 是否是再练一次题目的答案 */
    private boolean isAnswerQuestionRedoAgain = false;

    public boolean isShowTestQuestionAnswer() {
        return isShowTestQuestionAnswer;
    }

    public void setShowTestQuestionAnswer(boolean showTestQuestionAnswer) {
        isShowTestQuestionAnswer = showTestQuestionAnswer;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTestQuestionStudentAnswer() {
        return testQuestionStudentAnswer;
    }

    public void setTestQuestionStudentAnswer(String testQuestionStudentAnswer) {
        this.testQuestionStudentAnswer = testQuestionStudentAnswer;
    }

    public String getTestQuestionAnswer() {
        return testQuestionAnswer;
    }

    public void setTestQuestionAnswer(String testQuestionAnswer) {
        this.testQuestionAnswer = testQuestionAnswer;
    }

    /**
     * Score kept as text; it must be parsed before arithmetic, and it is null until set.
     */
    public String getTestQuestionScore() {
        return testQuestionScore;
    }

    public void setTestQuestionScore(String testQuestionScore) {
        this.testQuestionScore = testQuestionScore;
    }

    /**
     * Independent of the same-named flag on TyTestQuestion; setting either leaves the other
     * unchanged.
     */
    public boolean isAnswerQuestionRedoAgain() {
        return isAnswerQuestionRedoAgain;
    }

    public void setAnswerQuestionRedoAgain(boolean answerQuestionRedoAgain) {
        isAnswerQuestionRedoAgain = answerQuestionRedoAgain;
    }
}
