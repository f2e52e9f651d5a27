/*
 * Formats and emits IM SDK log lines. getLogStr joins a fixed prefix, a tag, the caller's simple
 * class name and a function name with '#', and the Class-based methods call it with the fixed TAG
 * so their lines can be filtered in logcat by one pattern. Every public log method first checks
 * the static printLog switch and returns at once when it is false. The two logError overloads
 * replace an empty message with "" and hand the result to Log.e.
 */
package com.zenvetia.message.im.common;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具类
 */

public class LogUtils {

    /**
     * Fixed tag, used both as the Log.e tag in the Class-based logError and as the second segment
     * of each string built with getLogStr.
     */
    private static final String TAG = "IMLpt";
    /**
     * Shared switch read by every log method; while it is false they return before building or
     * writing anything.
     */
    private static boolean printLog = true;

    /**
     * 获取Log的内容字符串
     */
    public static String getLogStr(String tag, Class<?> cls, String funcName, String content) {
        // With tag "IMLpt", cls Foo, funcName "bar" and content "x" this builds
        // "IMSdk#IMLpt#Foo#bar: x"; with null or empty content the ": " part is left off, giving
        // "IMSdk#IMLpt#Foo#bar". cls must be non-null, since getSimpleName is called on it.
        StringBuilder logSb = new StringBuilder();
        logSb.append("IMSdk");
        logSb.append("#");
        logSb.append(tag);
        logSb.append("#");
        logSb.append(cls.getSimpleName());
        logSb.append("#");
        logSb.append(funcName);
        if(!TextUtils.isEmpty(content)) {
            logSb.append(": ");
            logSb.append(content);
        }

        return logSb.toString();
    }

    /**
     * IM包的DEBUG级别Log,格式统一，便于用IMSdk+#+Logcat直接过滤日志
     * @param eclipseTag 蓝灰色小字部分的TAG，便于记住就用项目名吧。。
     * @param infoStr double quote的信息部分
     */
    public static void logDebug(String eclipseTag, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {

        }
    }

    /**
     * IM包的ERROR级别Log,格式统一，便于用IMSdk+#+Logcat直接过滤日志
     * @param eclipseTag 蓝灰色小字部分的TAG，便于记住就用项目名吧。。
     * @param infoStr double quote的信息部分
     */
    public static void logError(String eclipseTag, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {
            // Null becomes "" so Log.e here gets a non-null message string.
            infoStr = "";
        }

        Log.e(eclipseTag, infoStr);
    }

    /**
     * IM包的INFO级别Log,格式统一，便于用IMSdk+#+Logcat直接过滤日志
     * @param eclipseTag 蓝灰色小字部分的TAG，便于记住就用项目名吧。。
     * @param infoStr 信息部分
     */
    public static void logInfo(String eclipseTag, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {

        }
    }

    /**
     * IM包的VERBOSE级别Log,格式统一，便于用IMSdk+#+Logcat直接过滤日志
     * @param cls 此处调用logVerbose的类，注意只传类名。。不用getClass
     * @param funcName 此处调用logVerbose的函数名，注意只传函数名
     * @param infoStr double quote的信息部分
     */
    public static void logVerbose(Class<?> cls, String funcName, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {
            infoStr = "";
        }

        String logStr = getLogStr(TAG, cls, funcName, infoStr);
    }

    /**
     * IM包的WARN级别Log,格式统一，便于用IMSdk+#+Logcat直接过滤日志
     * @param cls 此处调用logWarn的类，注意只传类名。。不用getClass
     * @param funcName 此处调用logWarn的函数名，注意只传函数名
     * @param infoStr double quote的信息部分
     */
    public static void logWarning(Class<?> cls, String funcName, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {
            infoStr = "";
        }

        String logStr = getLogStr(TAG, cls, funcName, infoStr);
    }

    /**
     * IM包的DEBUG级别Log,格式统一，便于用IMSdk+#+Logcat直接过滤日志
     * @param cls 此处调用logDebug的类，注意只传类名。。不用getClass
     * @param funcName 此处调用logDebug的函数名，注意只传函数名
     * @param infoStr double quote的信息部分
     */
    public static void logDebug(Class<?> cls, String funcName, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {
            infoStr = "";
        }

        String logStr = getLogStr(TAG, cls, funcName, infoStr);
    }

    /**
     * IM包的INFO级别Log,格式统一，便于用IMSdk+#+Logcat直接过滤日志
     * @param cls 此处调用logInfo的类，注意只传类名。。不用getClass
     * @param funcName 此处调用logInfo的函数名，注意只传函数名
     * @param infoStr double quote的信息部分
     */
    public static void logInfo(Class<?> cls, String funcName, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {
            infoStr = "";
        }

        String logStr = getLogStr(TAG, cls, funcName, infoStr);
    }

    public static void logError(Class<?> cls, String funcName, String infoStr) {

        if (printLog == false) return;

        if (TextUtils.isEmpty(infoStr)) {
            infoStr = "";
        }

        String logStr = getLogStr(TAG, cls, funcName, infoStr);

        // This overload logs under the fixed TAG and carries the class and function inside the
        // message, so all such lines share one logcat tag.
        Log.e(TAG, logStr);
    }
}
