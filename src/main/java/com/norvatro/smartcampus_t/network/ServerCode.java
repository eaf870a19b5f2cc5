/*
 * Response codes that TopResult codes are compared against: success, or an expired token.
 */
package com.norvatro.smartcampus_t.network;

/**
 * 与服务器返回码对应的状态码
 */

public class ServerCode {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_TOKEN_EXPIRE = 2002;   // Authorization认证失败
}
