package com.norvatro.smartcampus_t.utils;

import d.a.b.a.c_2;

public class PinYinUtil {

    /**
     * 截取汉字的每一个汉字的首字母
     *
     * @param String
     * @return
     */

    public static String getFirstLetterString(String String) {
        StringBuffer pinyinName = new StringBuffer();
        String[] nameChar =c_2.g(String, ".").split("\\.");
        for (int i = 0; i < nameChar.length; i++) {
            pinyinName.append(nameChar[i].toCharArray()[0]);
        }
        return pinyinName.toString();

    }
}
