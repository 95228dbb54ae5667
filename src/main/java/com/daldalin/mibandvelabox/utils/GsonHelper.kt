package com.daldalin.mibandvelabox.utils

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * com.google.gson.Gson under the names the app uses.
 */
class GsonHelper {
    private val gson = Gson()

    fun toJson(src: Any?): String = gson.toJson(src)

    fun <T> fromJson(json: String?, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    companion object {
        /** Reads an asset file and parses it as typeOfT. */
        @JvmStatic
        fun <T> fromAsset(context: Context, fileName: String, typeOfT: Type): T =
            context.assets.open(fileName).bufferedReader().use { Gson().fromJson(it, typeOfT) }
    }
}

fun <T> String.parseJsonToBean(cls: Class<T>): T = Gson().fromJson(this, cls)
