/*
 * Callback that a question view uses to toggle answer-analysis hiding and to query it.
 */
package cn.teltevex.appsupport.tqmanager2.interfaces;

public interface TestQuestionCallBack {
    void hideOrShowAnswerAnalysis();    //隐藏显示答案

    boolean isHideAnswerAnalysis();     //该题是否隐藏答案
}
