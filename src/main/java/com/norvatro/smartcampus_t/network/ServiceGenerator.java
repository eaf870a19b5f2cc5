package com.norvatro.smartcampus_t.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求服务生成器
 * <p>
 * Builds the Retrofit services (RxJava2 call adapter, Gson converter) over one OkHttp client with
 * {@link LogInterceptor} registered. The server address comes from the Java system property
 * {@value #SERVER_PROPERTY} (the start and the tests point it at this machine, e.g.
 * "http://127.0.0.1:8080/"); without it, {@link #DEFAULT_BASE_URL} is used.
 */
public class ServiceGenerator {

    /**
     * 服务器地址设置项
     */
    public static final String SERVER_PROPERTY = "smartcampus.server";

    /**
     * 默认服务器地址（文件地址前缀所用的主机）
     */
    public static final String DEFAULT_BASE_URL = "http://campus-server.example:8888/";

    private static final int TIMEOUT_SECONDS = 30;

    private static OkHttpClient okHttpClient;

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit(getBaseUrl()).create(serviceClass);
    }

    /**
     * Read on every call, so a setting changed at run time takes effect at the next request.
     * Retrofit needs the base to end in "/".
     */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty(SERVER_PROPERTY);
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            baseUrl = DEFAULT_BASE_URL;
        }
        baseUrl = baseUrl.trim();
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    private static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .build();
        }
        return okHttpClient;
    }
}
