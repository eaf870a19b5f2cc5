/*
 * Checks phone and money strings against anchored patterns, and rejects null before matching.
 */
package com.norvatro.smartcampus_t.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class VerifyUtil {

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 金额：整数部分不以多余的0开头，最多两位小数，例如 "0.5"、"12"、"12.30"
     */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    public static boolean verifyPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * "012" fails because of the leading zero, and "1.234" fails because it has three decimals.
     * ".5" fails because the integer part is required.
     */
    public static boolean verifyMoney(String money) {
        return money != null && MONEY.matcher(money).matches();
    }
}
