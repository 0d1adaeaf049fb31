package cn.teltevex.melmetix.ui.homework.bean;

/**
 * 与作业相关的实体
 */

public class Entity {
    /**
     * 类型
     */
    public int type;
    /**
     * 题号
     */
    public String number;
    /**
     * 学生ID（作业答题卡使用）
     */
    public String stid;
    /**
     * 进度状态（作业答题卡使用）
     */
    public String jdtState;
    /**
     * 分数
     */
    public String score;
    /**
     * 分数
     */
    public String questionScore;
    /**
     * 状态
     */
    public String state;
    /**
     * 是否正确（需要根据该字段对布局做出不同的变化）
     */
    public String isRight;
    /**
     * 答案是否为空（需要根据该字段对布局做出不同的变化）
     */
    public String isAnswerEmpty;
}
