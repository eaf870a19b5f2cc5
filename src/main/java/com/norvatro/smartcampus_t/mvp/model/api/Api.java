/*
 * Declares two shared string constants: a domain address and a code value.
 */
package com.norvatro.smartcampus_t.mvp.model.api;

public interface Api {
    String APP_DOMAIN = "https://api.github.com";

    String REQUEST_SUCCESS = "0";
}
