/*
 * Whole-string mobile check: 13912345678 passes, while 139123456789 and 12912345678 fail. A null
 * argument throws.
 */
package com.brabevia.a.library.utils;

import java.util.regex.Pattern;

public class AccountValidatorUtil {

    /**
     * 手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isMobile(String mobile) {
        return Pattern.matches(REGEX_MOBILE, mobile);
    }
}
