package cn.teltevex.appsupport.tqmanager2.interfaces;

/**
 * 试题页面监听：每个回调都有空实现，使用者只覆盖需要的事件
 */
public abstract class TestQuestionListener2 {
    /** 翻到某一页 */
    public void onPageSelected(int position) {
    }

    /** 上传答案后，询问是否提交 */
    public void onCompleteAnswerDialog() {
    }
}
