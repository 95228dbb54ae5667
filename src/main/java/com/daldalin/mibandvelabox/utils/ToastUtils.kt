package com.daldalin.mibandvelabox.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows a short toast with the app context. Calls made off the main thread are posted to the
 * main looper.
 */
object ToastUtils {
    @JvmStatic
    fun show(msg: CharSequence?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { show(msg) }
        }
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(msg)
}

fun CharSequence?.showToast() = ToastUtils.show(this)
