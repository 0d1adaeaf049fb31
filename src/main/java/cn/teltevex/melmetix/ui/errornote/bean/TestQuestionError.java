/*
 * Adds four string fields from the error-note records to TestQuestion, so one object carries both
 * the question content and its error-note state. It is Serializable so lists of it can be passed
 * as Intent extras and compared by position.
 */
package cn.teltevex.melmetix.ui.errornote.bean;

import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;

import java.io.Serializable;

/**
 * Describe: 扩展 TestQuestion
 **/

public class TestQuestionError extends TestQuestion implements Serializable {

    /** 是否正确 1：正确；0：错误 */
    private String ctifzq;
    /** 错题流水id */
    private String czctlsid;
    /** 原答案 */
    private String czda;

    /**
     * The value sent as the ctid of the remove-error-note request by both detail screens.
     */
    private String ctid;

    public String getCtifzq() {
        return ctifzq;
    }

    public void setCtifzq(String ctifzq) {
        this.ctifzq = ctifzq;
    }

    public String getCzctlsid() {
        return czctlsid;
    }

    public void setCzctlsid(String czctlsid) {
        this.czctlsid = czctlsid;
    }

    public String getCzda() {
        return czda;
    }

    public void setCzda(String czda) {
        this.czda = czda;
    }

    public String getCtid() {
        return ctid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }
}
