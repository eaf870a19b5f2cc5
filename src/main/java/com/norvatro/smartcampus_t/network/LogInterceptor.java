/*
 * An OkHttp interceptor that logs traffic around each call. Before the request goes down the
 * chain, it logs the method, URL, headers and body text. It then logs the body of successful
 * responses whose declared length is under 1 MiB and returns the same Response object.
 */
package com.norvatro.smartcampus_t.network;

import cn.jmessage.support.okhttp3.internal.Util;

import com.norvatro.smartcampus_t.utils.LogUtil;

import timber.log.Timber;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * HTTP请求拦截器
 */

public class LogInterceptor implements Interceptor {

    private void printRequestMessage(Request request) throws IOException {
        LogUtil.i("printRequestMessage()");
        if (null == request) {
            return;
        }
        RequestBody requestBody = request.body();
        String request_Body = null;
        if (null != requestBody) {
            Buffer buffer = new Buffer();
            // Writes the body into a local Buffer so it can be read as text for the log.
            requestBody.writeTo(buffer);
            Charset charset1 = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            // The charset comes from the content type and falls back to UTF-8, so
            // "application/json" with no charset parameter is decoded as UTF-8.
            if (contentType != null)
                charset1 = contentType.charset(Charset.forName("UTF-8"));
            if (charset1 != null)
                request_Body = buffer.readString(charset1);
        }
        LogUtil.i(
                "发送请求\n"
                        + "method：" + request.method() + '\n'
                        + "url：" + request.url() + '\n'
                        + "请求头：" + request.headers() + '\n'
                        + "请求参数: " + request_Body);
    }

    private void printResponseMessage(Response response) {
        // Null and non-2xx responses are not logged.
        if (response == null || !response.isSuccessful()) return;
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        LogUtil.i("contentLength: " + contentLength);
        // The limit is 1024*1024 = 1,048,576 bytes. A length of -1 (unknown) passes this check, so
        // bodies of unknown size are still buffered and logged.
        if (contentLength >= 1024 * 1024) return;
        BufferedSource responseBodySource = responseBody.source();
        try {
            // Asking for Long.MAX_VALUE bytes buffers the whole body into the source; an
            // IOException is only printed.
            responseBodySource.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer responseBodyBuffer = responseBodySource.buffer();
        Charset responseBodyCharset = null;
        MediaType mediaType = responseBody.contentType();
        if (null != mediaType) {
            responseBodyCharset = mediaType.charset();
        }
        if (null == responseBodyCharset) {
            responseBodyCharset = Util.UTF_8;
        }
        String bodyString = "";

        if (contentLength != 0) {
            // Reading a clone leaves the buffered bytes in place for whoever reads response.body()
            // later. A length of 0 skips this.
            bodyString = responseBodyBuffer.clone().readString(responseBodyCharset);
            Timber.d("result: " + bodyString);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        printRequestMessage(request);
        Response response = chain.proceed(request);
        printResponseMessage(response);
        return response;
    }
}
