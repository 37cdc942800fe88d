/*
 * Thin wrapper over the Logger library where every output method first checks a static flag set by
 * initLogger. Until initLogger runs, the flag is false and nothing is printed. initLogger
 * registers two adapters with Logger: one with a pretty format, and one that rejects every
 * message.
 */
package com.briretra.baseproject.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogUtil {

    private static boolean isShowLog;
    private static String TAG = "lzr";

    /**
     * 初始化日志
     */
    public static void initLogger(boolean isShowLog) {
        LogUtil.isShowLog = isShowLog;
        // Each message is printed with thread info and two call-stack lines under the tag lzr.
        // methodOffset shifts which stack frames are shown.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(7).tag(TAG)
                .build();
        // Logger keeps every added adapter, so calling initLogger again adds more adapters and
        // repeats each message.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

        //默认不打印
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // This adapter refuses every priority and tag, so all visible output comes from
                // the formatted adapter above.
                return false;
            }
        });
    }

    /**
     * 输出debug信息
     */
    public static void d(String message, String tag) {
        if (isShowLog) {
            // Logger.t sets the tag for this single call only. Note that this method takes the
            // message first, while the tagged e takes the tag first.
            Logger.t(tag).d(message);
        }
    }

    /**
     * 输出错误信息
     */
    public static void e(String message) {
        if (isShowLog) {
            Logger.e(message);
        }
    }

    /**
     * 输出一般信息
     */
    public static void i(String message) {
        if (isShowLog) {
            Logger.i(message);
        }
    }

    /**
     * 输出详细信息
     */
    public static void v(String message) {
        if (isShowLog) {
            Logger.v(message);
        }
    }

    /**
     * 输出警告信息
     */
    public static void w(String message) {
        if (isShowLog) {
            Logger.w(message);
        }
    }

    /**
     * 输出Json信息
     */
    public static void json(String message) {
        if (isShowLog) {
            // Logger parses the string and pretty-prints it as JSON.
            Logger.json(message);
        }
    }

    /**
     * 输出xml信息
     */
    public static void xml(String message) {
        if (isShowLog) {
            Logger.xml(message);
        }
    }

    /**
     * 输出对象信息
     */
    public static void other(Object object) {
        if (isShowLog) {
            // Logger.d with an Object formats arrays and collections rather than printing only a
            // plain string.
            Logger.d(object);
        }
    }


    /**
     * 输出错误信息
     */
    public static void e(String tag, String message) {
        if (isShowLog) {
            // Arguments here are tag then message, the reverse of d.
            Logger.t(tag).e(message);
        }
    }

}
