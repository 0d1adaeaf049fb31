package cn.teltevex.appsupport.tqmanager3.interfaces;

import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;

/**
 * 试题页面监听：每个回调都有空实现，使用者只覆盖需要的事件
 */
public abstract class TestQuestionListener {
    /** 翻到某一页 */
    public void onPageSelected(int position) {
    }

    /** 填空题批改结果 */
    public void onFillBlankCorrect(TyTestQuestion testQuestion) {
    }

    /** 提交该题答案 */
    public void onSubmitQuestionAnswer(TyTestQuestion testQuestion) {
    }

    /** 简答题分步提交 */
    public void onStepSubmit() {
    }

    /** 显示分步批改提示 */
    public void onQuestionCorrectTip(TyTestQuestion tyTestQuestion) {
    }

    /** 保存本地学生答案 */
    public void onSaveLocalStudentAnswer(String questionID, String answer) {
    }
}
