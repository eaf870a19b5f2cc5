/*
 * Serializes maps and any other objects to JSON with a fresh, default Gson instance on each call,
 * so no custom configuration applies.
 */
package com.norvatro.smartcampus_t.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Description : Gson解析工具类
 */

public class JsonUtil {

    /**
     * Map对象转Json字符串
     * @param map Map类型对象
     */
    public static String map2json(Map<?, ?> map) {
        return new Gson().toJson(map).toString();
    }

    /**
     * 将Bean对象转换为Json格式字符串
     */
    public static String toJsonStringFromBean(Object o) {
        return new Gson().toJson(o);
    }
}
