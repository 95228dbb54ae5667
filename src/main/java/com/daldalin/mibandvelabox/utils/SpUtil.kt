/*
 * Reads and writes typed values in one private SharedPreferences file, which is looked up again
 * through AppContext on every access, so AppContext.context must be set before any call. Writes go
 * through apply, which saves in the background. put picks the setter by the value's runtime type,
 * and the token helpers wrap a single key.
 */
package com.daldalin.mibandvelabox.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file.
 */
object SpUtil {
    private const val SP_NAME = "mibandvelabox"
    private const val KEY_TOKEN = "token"

    private val sp: SharedPreferences
        get() = AppContext.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * getString on SharedPreferences may return null, so the elvis keeps the result non-null by
     * falling back to defValue.
     */
    @JvmStatic
    fun getString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    @JvmStatic
    fun get(key: String, defValue: String): String = getString(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    /** Stores any number as a long, so getLong reads it back. */
    @JvmStatic
    fun putNumber(key: String, value: Number) = putLong(key, value.toLong())

    @JvmStatic
    fun put(key: String, value: Any?) {
        // Only Int and Long keep their types. For example, put(k, true) stores "true" as a string,
        // and put(k, null) passes null on to putString.
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            else -> putString(key, value?.toString())
        }
    }

    /** The login token, "" when none is stored. */
    @JvmStatic
    fun getToken(): String = getString(KEY_TOKEN, "")

    @JvmStatic
    fun saveToken(token: String?) = putString(KEY_TOKEN, token)

    @JvmStatic
    fun setToken(token: String?) = saveToken(token)
}

fun putSp(key: String, value: String?) = SpUtil.putString(key, value)
