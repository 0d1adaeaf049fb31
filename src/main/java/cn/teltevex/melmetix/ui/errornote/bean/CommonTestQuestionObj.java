/*
 * Wraps a list of TestQuestionError objects as one Serializable value. The list screens turn it
 * into JSON and back with Gson so the whole list can travel as one string.
 */
package cn.teltevex.melmetix.ui.errornote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 错题订正传参
 **/

public class CommonTestQuestionObj implements Serializable {

    /**
     * Null until set by the one-argument constructor or the setter. Gson also fills it when
     * parsing.
     */
    private List<TestQuestionError> testQuestionError;

    public CommonTestQuestionObj() {

    }

    public CommonTestQuestionObj(List<TestQuestionError> testQuestionError) {
        this.testQuestionError = testQuestionError;
    }

    /**
     * 获取错误题目列表
     *
     * @return
     */
    public List<TestQuestionError> getTestQuestionError() {
        return testQuestionError;
    }

    /**
     * 确定错误题目列表
     *
     * @param testQuestionError
     */
    public void setTestQuestionError(List<TestQuestionError> testQuestionError) {
        this.testQuestionError = testQuestionError;
    }
}
