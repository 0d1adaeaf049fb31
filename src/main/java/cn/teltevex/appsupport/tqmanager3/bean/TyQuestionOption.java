/*
 * Represents one choice of a question: its number and content, plus three display flags that all
 * start false. The flags are independent, so an option can be checked without being marked as the
 * user's answer, and showing the answer changes neither.
 */
package cn.teltevex.appsupport.tqmanager3.bean;

import java.io.Serializable;

public class TyQuestionOption implements Serializable {

    /** 选项号 */
    private String optionNum;
    /** 选项内容 */
    private String optionContent;
    /** 是否选中选项框 */
    private boolean isChecked = false;
    /** 是否是我的答案 */
    private boolean isMyAnswer = false;
    /** 是否显示答案 */
    private boolean isShowAnswer = false;

    public String getOptionNum() {
        return optionNum;
    }

    public void setOptionNum(String optionNum) {
        this.optionNum = optionNum;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only flips this flag; other options in the same list keep theirs, since this object holds no
     * link to them.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isMyAnswer() {
        return isMyAnswer;
    }

    public void setMyAnswer(boolean myAnswer) {
        isMyAnswer = myAnswer;
    }

    public boolean isShowAnswer() {
        return isShowAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }
}
