/*
 * Turns ratios into percent text. The % in the pattern makes DecimalFormat multiply by 100.
 */
package com.norvatro.smartcampus_t.utils;

import java.text.DecimalFormat;

/**
 * 计算工具类
 */
public class CalculateUtil {

    /**
     * 小数转百分比字符串，最多保留两位小数，例如 0.75 得 "75%"，1/3 得 "33.33%"
     */
    public static String getPercentData(double data) {
        return new DecimalFormat("0.##%").format(data);
    }
}
