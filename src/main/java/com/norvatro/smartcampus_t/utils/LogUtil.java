/*
 * Level-named log calls that check the IS_PRINT_LOG switch and then build a message prefixed with
 * the caller's class and method. x cuts long text into pieces of at most 2048 chars and sends each
 * through d. The switch is given no value in this class, so it holds Java's default of false.
 */
package com.norvatro.smartcampus_t.utils;

/**
 * Description : LogUtil.java
 */
public class LogUtil {
    //本地式开关，用来设置是否打印log
    private static boolean IS_PRINT_LOG;
    //TAG
    private static final String TAG = "IntelliCampusT";

    //为防止这个类被实例化
    private LogUtil() {

    }

    /**
     * 获取log的基本信息
     *
     * @param msg
     * @return
     */
    private static String buildMessage(String msg) {
        // Frame 0 is buildMessage, frame 1 the level method, frame 2 whoever called that; when x
        // calls d, frame 2 is x itself. Only the simple class name after the last dot is kept,
        // e.g. "Foo.bar(): ---->msg".
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String clazzName = caller.getClassName();
        clazzName = clazzName.substring(clazzName.lastIndexOf(".") + 1);
        return clazzName + "." + caller.getMethodName() + "(): ----" + ">" + msg;
    }

    /**
     * d为debug级别
     *
     * @param msg
     */
    public static void d(String msg) {
        if (IS_PRINT_LOG) {
            buildMessage(msg);
        }
    }

    /**
     * e为error级别
     *
     * @param msg
     */
    public static void e(String msg) {
        if (IS_PRINT_LOG) {
            buildMessage(msg);
        }
    }

    /**
     * i为info级别
     *
     * @param msg
     */
    public static void i(String msg) {
        if (IS_PRINT_LOG) {
            buildMessage(msg);
        }
    }

    /**
     * v为verbose级别
     *
     * @param msg
     */
    public static void v(String msg) {
        if (IS_PRINT_LOG) {
            buildMessage(msg);
        }
    }

    /**
     * w为Warn级别
     *
     * @param msg
     */
    public static void w(String msg) {
        if (IS_PRINT_LOG) {
            buildMessage(msg);
        }
    }

    /**
     * x为所有
     *
     * @param msg
     */

    // 每段打印的最大长度
    private static final int MAX_PRINT_LENGTH = 2048;

    public static void x(String msg) {
        if (IS_PRINT_LOG) {

            // Messages of up to 2048 chars, the limit included, go out in one piece.
            if (msg.length() < MAX_PRINT_LENGTH || msg.length() == MAX_PRINT_LENGTH) {
                d(msg);
            } else if (msg.length() > MAX_PRINT_LENGTH) {    //  分段打印msg内容
                for (; msg.length() > MAX_PRINT_LENGTH; ) {
                    String subStr = msg.substring(0, MAX_PRINT_LENGTH); // subStr用来装截取之前（原）的msg字符串
                    // replace removes every occurrence of the chunk's text. With no repeated text,
                    // a 5000-char message goes out as 2048, 2048 and 904 chars.
                    msg = msg.replace(subStr, "");    //  删除原本msg中已经被截取的那部分字符串

                    d(subStr);
                }
                d(msg);
            }

        }
    }
}
