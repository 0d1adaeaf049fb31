/*
 * Formats number strings and byte counts for display. getFormatNumber rounds half up to at most
 * one decimal place, with "0" for empty or non-numeric input. getPfFormatNumber builds on it to
 * show single-digit whole numbers with ".0" and to cap values above 10. isGreaterThan compares a
 * size against a threshold in one of the four unit constants.
 */
package cn.teltevex.appsupport.util;

import android.text.TextUtils;

import cn.teltevex.aflibraries.utils.Logger;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字格式化工具
 */
public class NumberFormatUtil {
    /**
     * 数字格式化
     *
     * @param data String
     * @return String
     */
    public static String getFormatNumber(String data) {
        String value;
        if (TextUtils.isEmpty(data)) {
            value = "0";
        } else {
            try {
                // A DecimalFormat built with no pattern uses the device locale's symbols, so the
                // decimal separator follows the locale. Minimum fraction digits stay 0, so "12.0"
                // formats as "12".
                DecimalFormat formater = new DecimalFormat();
                formater.setMaximumFractionDigits(1);//设置保留小数点后一位数字
                formater.setGroupingSize(0);// 整数部分不分组显示
                formater.setRoundingMode(RoundingMode.HALF_UP);
                // Example: "3.25" parses exactly and rounds HALF_UP to "3.3"; text such as "abc"
                // throws NumberFormatException and gives "0".
                double s = Double.valueOf(data);
                value = formater.format(s);
            } catch (NumberFormatException e) {
                Logger.getLogger().e("数据转换异常: " + e.toString());
                value = "0";
            }
        }
        return value;
    }

    /**
     * 转换文件大小
     */
    public static String getFileSizeFormat(long fileS) {
        // The pattern keeps two decimals: 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.50K".
        DecimalFormat df = new DecimalFormat("####.00");
        String fileSizeString = "";
        String wrongSize = "size: error";
        // The limits are 1024, 1024², 1024³ and 1024⁴ bytes; each branch uses the largest unit
        // that keeps the value below 1024, and sizes of 1024⁴ bytes or more give "size: error".
        if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format(fileS / 1024.0F) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format(fileS / 1024.0F / 1024.0F) + "M";
        } else if (fileS < 1099511627776L) {
            fileSizeString = df.format(fileS / 1024.0F / 1024.0F / 1024.0F) + "G";
        } else {
            fileSizeString = wrongSize;
        }
        return fileSizeString;
    }



    /**
     * Unit selectors for isGreaterThan; any other value makes it return false.
     */
    public static final int FILE_SIZE_UNIT_B = 1;
    public static final int FILE_SIZE_UNIT_KB = 2;
    public static final int FILE_SIZE_UNIT_M = 3;
    public static final int FILE_SIZE_UNIT_G = 4;

    /**
     * 比较文件大小
     */
    public static boolean isGreaterThan(long fileSize,int number,int FileSizeUnit){
        Logger.getLogger().d("文件大小："+fileSize);
        boolean isFile = false;

        // True only when fileSize lies below the next unit's limit and is above number units.
        // Example: 3145728 bytes with number 2 and unit M gives true, but the same size with unit
        // KB gives false because it is not below 1048576.
        if(FileSizeUnit == FILE_SIZE_UNIT_B){
            if(fileSize < 1024 && fileSize > number){
               isFile = true;
           }
       }else if(FileSizeUnit == FILE_SIZE_UNIT_KB){
            if(fileSize < 1048576 && fileSize > number * 1024){
               isFile = true;
            }
       }else if(FileSizeUnit == FILE_SIZE_UNIT_M){
           if(fileSize < 1073741824 && fileSize > number * 1024 * 1024){
               isFile = true;
            }
       }else if(FileSizeUnit == FILE_SIZE_UNIT_G){
           // 1024L makes the product long arithmetic, so the gigabyte threshold is computed as a
           // long.
           if(fileSize < 1099511627776L && fileSize > number * 1024L * 1024 * 1024){
               isFile = true;
            }
       }
       return isFile;
    }

    public static String getPfFormatNumber(String str) {
        String numberStr = getFormatNumber(str);
        // Examples: "7" becomes "7.0", "12.34" formats to "12.3" and is capped to "10", while "0"
        // and "10" stay as they are.
        if (numberStr.length() == 1 && !numberStr.equals("0")) {
            numberStr = numberStr + ".0";
        } else if (Double.parseDouble(numberStr) > 10) {
            numberStr = "10";
        }
        return numberStr;
    }
}
