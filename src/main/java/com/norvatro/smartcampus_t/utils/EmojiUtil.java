/*
 * Converts between text and an escaped form in which chosen UTF-16 units are written as a
 * backslash, a 'u' and hex digits. emoji2Unicode walks the string one char at a time and asks
 * isEmojiCharacter about the code point at that position. It escapes each char that matches.
 * unicode2Emoji scans for a backslash, a 'u' or 'U' and four more characters, and turns each group
 * that parses into one char. The two mirror each other because every range isEmojiCharacter
 * accepts starts at or above 0x2000, so each escape has exactly four hex digits.
 */
package com.norvatro.smartcampus_t.utils;

import android.text.TextUtils;

/**
 * Description : emoji表情解析工具*/
public class EmojiUtil {

    /**
     * emoji转换成unicode
     *
     * @param source
     * @return
     */
    public static String emoji2Unicode(String source) {
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < source.length(); index++) {
            char c = source.charAt(index);
            if (isEmojiCharacter(source.codePointAt(index))) {
                buffer.append("\\u");
                // Writes the hex of the char, not of the code point; for '☀' (0x2600) this appends
                // "2600".
                buffer.append(Integer.toHexString(c));
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * 判断是否为emoji表情
     *
     * @param codePoint
     * @return
     */
    public static boolean isEmojiCharacter(int codePoint) {
        return (codePoint >= 0x2600 && codePoint <= 0x27BF) // 符号
                || codePoint == 0x303D
                || codePoint == 0x2049
                || codePoint == 0x203C
                || (codePoint >= 0x2000 && codePoint <= 0x200F)
                || (codePoint >= 0x2028 && codePoint <= 0x202F)
                || codePoint == 0x205F
                || (codePoint >= 0x2065 && codePoint <= 0x206F)
                /* 标点符号占用区域 */
                || (codePoint >= 0x2100 && codePoint <= 0x214F)
                /* 字母符号占用区域 */
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0x2900 && codePoint <= 0x297F) //箭头符号
                || (codePoint >= 0x3200 && codePoint <= 0x32FF)
                || (codePoint >= 0xD800 && codePoint <= 0xDFFF)
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF) //非ISO标准符号
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint >= 0x10000; //其他符号
    }

    /**
     * unicode转换成emoji
     *
     * @param source
     * @return
     */
    public static String unicode2Emoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int length = source.length();
        for (int index = 0; index < length; index++) {
            if (source.charAt(index) == '\\' && index < (length - 5) && (source.charAt(index + 1) == 'u' || source.charAt(index + 1) == 'U')) {
                try {
                    // Adding 5 to index, plus the loop's own increment, skips the whole six-char
                    // escape. When parseInt fails, only the backslash is appended, and the
                    // characters after it are copied one by one on later passes.
                    buffer.append((char) Integer.parseInt(source.substring(index + 2, index + 6), 16));
                    index += 5;
                } catch (NumberFormatException nfe) {
                    buffer.append(source.charAt(index));
                }
            } else {
                buffer.append(source.charAt(index));
            }
        }
        return buffer.toString();
    }

}
