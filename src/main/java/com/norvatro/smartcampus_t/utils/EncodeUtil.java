/*
 * Wraps Android Base64 so that encoded strings carry a literal "base64" marker.
 * encodeStringToBase64String prepends the marker. decodeBase64String decodes only input that
 * contains the marker and returns any other input unchanged.
 */
package com.norvatro.smartcampus_t.utils;

import android.util.Base64;

public class EncodeUtil {

    public static final String BASE64_SUFFIX = "base64";


    /**
     * 解码Base64字符串（如果原字符串中包含 base64 则会去除,解码并返回）
     *
     * @param strBase64
     * @return
     */
    public static String decodeBase64String(String strBase64) {
        String result = strBase64;
        // replace strips every occurrence of the marker, not only a leading one, and the decoded
        // bytes are turned into text with the platform default charset.
        if (strBase64.contains(BASE64_SUFFIX)) {
            String base64 = strBase64.replace(BASE64_SUFFIX, "");
            LogUtil.i("base64String: " + base64);

            // The log argument is built before LogUtil.i checks its switch, so this extra decode
            // runs on every call.
            LogUtil.i("new String(Base64.decode(base64, Base64.DEFAULT)): " + new String(Base64.decode(base64, Base64.DEFAULT)));

            result = new String(Base64.decode(base64, Base64.DEFAULT));
        }
        return result;
    }


    /**
     * 编码字符串为Base64字符串
     *
     * @param strBase64
     * @return
     */

    public static String encodeStringToBase64String(String strBase64) {
        return BASE64_SUFFIX + Base64.encodeToString(strBase64.getBytes(), Base64.DEFAULT);
    }

}
