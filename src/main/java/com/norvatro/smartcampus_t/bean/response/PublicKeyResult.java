package com.norvatro.smartcampus_t.bean.response;

/**
 * RSA public key for the login password: Base64 of the X.509 encoded key.
 */
public class PublicKeyResult {
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}
