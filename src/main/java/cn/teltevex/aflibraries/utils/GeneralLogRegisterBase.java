/*
 * Callback contract for receiving one log message as a string.
 */
package cn.teltevex.aflibraries.utils;

public interface GeneralLogRegisterBase {
    /**
     *
     * @param msg,日志信息
     */
    public void logInfo(String msg);
}
