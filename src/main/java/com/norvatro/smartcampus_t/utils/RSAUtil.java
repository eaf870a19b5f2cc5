/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 bytes and returns Base64
 * ciphertext without line breaks. Below API 28 the key factory comes from the "BC" provider by
 * name; from API 28 on it comes from the default provider lookup.
 */
package com.norvatro.smartcampus_t.utils;

import android.os.Build;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * RSA公钥加密
     *
     * @param data           需要加密的字符串
     * @param publicKeyValue 公钥
     * @return 加密后的字符串
     */
    public static String encryptByPublicKey(String data, String publicKeyValue) throws Exception {

        byte[] publicEncode = Base64.decode(publicKeyValue.getBytes(), Base64.NO_WRAP);
        //编码格式化公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicEncode);
        //生成RSA公钥

        KeyFactory keyFactory ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance("RSA");
        }else {
            keyFactory = KeyFactory.getInstance("RSA", "BC");
        }

        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        //加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // data.getBytes uses the default charset. PKCS#1 v1.5 padding caps the input at the key
        // size minus 11 bytes, e.g. 245 bytes for a 2048-bit key, and doFinal throws beyond that.
        // The padding is random, so the same input gives different output on each call.
        return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.NO_WRAP);
    }
}
