/*
 * Writes messages to Logcat under one tag; log, debug and String.log use debug level, info uses
 * info level, and e, error and logError use error level.
 */
package com.daldalin.mibandvelabox.utils

import android.util.Log

/**
 * android.util.Log under one tag.
 */
object LogUtil {
    private const val TAG = "MiBandVelaBox"

    @JvmStatic
    fun log(msg: String?) {
        // A null msg is logged as the text "null".
        Log.d(TAG, "$msg")
    }

    @JvmStatic
    fun debug(msg: String?) = log(msg)

    @JvmStatic
    fun info(msg: String?) {
        Log.i(TAG, "$msg")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, "$msg")
    }

    @JvmStatic
    fun error(msg: String?) = e(msg)

    @JvmStatic
    fun logError(msg: String?) = e(msg)
}

fun String?.log() = LogUtil.log(this)
