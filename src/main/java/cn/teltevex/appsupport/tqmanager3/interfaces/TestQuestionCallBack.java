/*
 * A single callback that takes no arguments and returns nothing.
 */
package cn.teltevex.appsupport.tqmanager3.interfaces;

public interface TestQuestionCallBack
{
    //小题选择答案
    void setSelectLittleQuestionAnswer();
}
