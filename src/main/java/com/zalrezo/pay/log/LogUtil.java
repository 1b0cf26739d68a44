/*
 * Sends PrintLog text to the error level of one shared CommonLog.
 */
package com.zalrezo.pay.log;

/**
 * 日志管理工具
 *
 */
public class LogUtil {

    private static CommonLog commonLog = LogFactory.createLog();

    public static void PrintLog(String str) {
        commonLog.e(str);
    }



}
