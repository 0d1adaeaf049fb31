/*
 * Pairs a question number with its answer text, both plain strings stored and returned as given;
 * either stays null until set.
 */
package cn.teltevex.appsupport.tqmanager3.bean;

import java.io.Serializable;

public class TyQuestionAnswer implements Serializable {

    /** 题号 */
    private String num;
    /** 答案 */
    private String testQuestionAnswer;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTestQuestionAnswer() {
        return testQuestionAnswer;
    }

    public void setTestQuestionAnswer(String testQuestionAnswer) {
        this.testQuestionAnswer = testQuestionAnswer;
    }
}
