package cn.teltevex.melmetix.resource.ui.bean;

import java.io.Serializable;

/**
 * Every field is a public String with no accessors, so the flags are string codes, not booleans or
 * ints.
 */
public class PaperEntity implements Serializable {
    public String id;  //题目id
    public String score;  //得分
    public String state;  //批改状态 正确（1）错误（0） 未批改（2）如果 is emt  =  1，状态 默认为 0
    public String isEmpty; //是否为空 空（1）非空（0）
    public String isAnswerEmpty; // 是否答案为空 空（1）非空（0）
    public String number;  //编号（保持不变）
    public String isRight;  //是否正确 正确（1）错误（0） 未批改（2）
}
