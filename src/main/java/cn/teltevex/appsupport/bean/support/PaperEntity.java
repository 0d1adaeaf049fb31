package cn.teltevex.appsupport.bean.support;

import java.io.Serializable;

/**
 * One question on an answer sheet. Every value is a string as the server sends it: the flags hold
 * "true"/"false" (isAnswerEmpty, isEmpty: not answered yet) or the server's codes (state: marking
 * state, isRight: "0" wrong / "1" right / "2" partly, shortAnswerQuestionState).
 */
public class PaperEntity implements Serializable {
    public String id;
    public String pageID;
    public String questionID;
    public String number;
    public String questionType;
    public String questionScore;
    public String studentScore;
    public String state;
    public String isRight;
    public String isAnswerEmpty;
    public String isEmpty;
    public String shortAnswerQuestionState;
}
