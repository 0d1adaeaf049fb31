/*
 * Serializable holder for one paper's name, version and an answer flag, set all at once by its
 * single constructor and changed later through setters. It is carried inside Element.
 */
package cn.teltevex.appsupport.ui.entity;

import java.io.Serializable;

public class PaperEntity implements Serializable {
    private String paperA;//A卷
    private String paperAVersion;//A卷版本
    /**
     * Boxed Boolean, so it can be null; unboxing getPaperA_Answer() into a boolean then throws
     * NullPointerException.
     */
    private Boolean isPaperA_Answer;//A卷答案

    /**
     * No no-arg constructor exists, so all three values must be supplied.
     */
    public PaperEntity(String paperA, String paperAVersion, Boolean isPaperA_Answer) {
        this.paperA = paperA;
        this.paperAVersion = paperAVersion;
        this.isPaperA_Answer = isPaperA_Answer;
    }

    public String getPaperA() {
        return paperA;
    }

    public void setPaperA(String paperA) {
        this.paperA = paperA;
    }


    public Boolean getPaperA_Answer() {
        return isPaperA_Answer;
    }

    public void setPaperA_Answer(Boolean paperA_Answer) {
        isPaperA_Answer = paperA_Answer;
    }

    public String getPaperAVersion() {
        return paperAVersion;
    }

    public void setPaperAVersion(String paperAVersion) {
        this.paperAVersion = paperAVersion;
    }
}
