/*
 * Builds an initials string from pinyin: the text is converted with dots between each character's
 * reading and split on the dot, and the first char of each piece is kept, so pieces ZHANG and SAN
 * give ZS.
 */
package com.norvatro.smartcampus_t.utils;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinYinUtil {

    /**
     * 截取汉字的每一个汉字的首字母
     *
     * @param String
     * @return
     */

    public static String getFirstLetterString(String String) {
        StringBuffer pinyinName = new StringBuffer();
        String[] nameChar =Pinyin.toPinyin(String, ".").split("\\.");
        for (int i = 0; i < nameChar.length; i++) {
            pinyinName.append(nameChar[i].toCharArray()[0]);
        }
        return pinyinName.toString();

    }
}
