/*
 * Returns the text before the first '.', or the whole string if it has none: "12.5" gives "12" and
 * ".5" gives "". A null input throws.
 */
package cn.teltevex.appsupport.util;

public class StringUtil {


    /**
     * 获取字符串中小数点前的部分
     */
    public static String getPositiveIntegerString(String oldString) {
        String positiveIntegerString = "";
        int position = oldString.indexOf(".");
        if (position >= 0) {
            positiveIntegerString = oldString.substring(0, position);
        } else {
            positiveIntegerString = oldString;
        }
        return positiveIntegerString;
    }
}
