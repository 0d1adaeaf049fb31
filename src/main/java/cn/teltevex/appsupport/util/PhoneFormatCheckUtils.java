package cn.teltevex.appsupport.util;

import java.util.regex.Pattern;

/**
 * Mobile phone number check: 11 digits, a mainland mobile number (1, then 3-9, then nine digits).
 */
public class PhoneFormatCheckUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneLegal(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
