package cn.teltevex.appsupport.bean.support;

import java.io.Serializable;

/**
 * A student's answer to one question kept on the device until it is submitted.
 */
public class LocalAnswer implements Serializable {
    public String questionId;
    public String answer;
}
