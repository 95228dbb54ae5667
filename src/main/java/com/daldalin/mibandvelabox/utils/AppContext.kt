package com.daldalin.mibandvelabox.utils

import android.content.Context

/**
 * The application context the helpers read. MyApplication.onCreate sets it.
 */
object AppContext {
    @JvmField
    var context: Context? = null

    @JvmStatic
    fun get(): Context = context ?: throw NullPointerException("u should init first")
}
