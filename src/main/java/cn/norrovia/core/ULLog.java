/*
 * Writes every message at Android's error level, whatever its weight.
 */
package cn.norrovia.core;

import android.util.Log;

public class ULLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
